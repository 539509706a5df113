/*
 * Implements GsonResponseListener with an onCacheableResponse callback that ignores the class and
 * object it receives.
 */
package com.lorbeno.helper;

import com.arthursaveliev.autocachingconveter.GsonResponseListener;

public class ResponseDbCacheListener implements GsonResponseListener {
    @Override
    public void onCacheableResponse(Class clazz, Object object) {
    }
}
