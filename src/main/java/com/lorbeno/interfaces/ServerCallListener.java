package com.lorbeno.interfaces;

import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;

import retrofit2.Response;

/**
 * Outcome of a Retrofit call made through ServerInterface.doServerCall. Exactly one method is
 * called per call, on the main thread: onSuccess for a 2xx reply (the caller casts the body to the
 * type its Call declares), onTokenRefreshed after an expired token (498) was renewed so the caller
 * can repeat the call, onFailedCustom for an error reply or a failed request, onGenericFailure when
 * the error reply could not be read, onNoNetworkFound when offline, and onSpecialSuccess with the
 * raw body of a non-2xx reply that still reports success.
 * <p>
 * Not generic: the Kotlin callers implement it as a plain type with onSuccess(Response&lt;*&gt;).
 */
public interface ServerCallListener {

    void onSuccess(Response response);

    void onTokenRefreshed();

    void onGenericFailure(GenericException genericException);

    void onFailedCustom(GeneralException generalException);

    void onNoNetworkFound();

    void onSpecialSuccess(String json);
}
