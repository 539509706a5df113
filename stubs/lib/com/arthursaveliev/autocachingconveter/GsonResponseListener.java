/*
 * Stand-in for com.arthursaveliev.autocachingconveter.GsonResponseListener (auto-caching Gson
 * converter, not served by any registry).
 */
package com.arthursaveliev.autocachingconveter;

/**
 * Told of every response body {@link GsonCacheableConverter} has parsed, with the class it was
 * parsed into, so that it can be cached.
 */
public interface GsonResponseListener {
    void onCacheableResponse(Class clazz, Object object);
}
