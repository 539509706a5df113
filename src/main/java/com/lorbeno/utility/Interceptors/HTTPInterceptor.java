/*
 * Logs each OkHttp request and response, with headers and elapsed time, but only when the saved
 * account ID is one that Lorbeno.isDebuggingAccountID accepts.
 */
package com.lorbeno.utility.Interceptors;

import android.util.Log;

import com.lorbeno.Lorbeno;
import com.lorbeno.model.SharedPref;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HTTPInterceptor implements Interceptor {
    private final String TAG = HTTPInterceptor.class.getSimpleName();

    /**
     * Logging is on only for accounts that Lorbeno.isDebuggingAccountID accepts.
     */
    private static Boolean canIOutputLog() {
        return Lorbeno.isDebuggingAccountID(SharedPref.getAccountId(Lorbeno.getInstance().getApplicationContext()));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read once per call so both log blocks follow the same decision.
        Boolean shouldDebug = canIOutputLog();
        Request request = chain.request();
        long t1 = System.nanoTime();
        if (shouldDebug) {

            Log.d(TAG, String.format("Sending request %s on %s%n%s",
                    request.url(), chain.connection(), request.headers()));
        }

        // If the chain throws, the exception propagates and no response line is logged.
        Response response = chain.proceed(request);

        if (shouldDebug) {
            long t2 = System.nanoTime();
            // Nanoseconds divided by 1e6 give milliseconds, so 2,500,000 ns prints as 2.5ms.
            Log.d(TAG, String.format("Received response for %s in %.1fms%n%s",
                    response.request().url(), (t2 - t1) / 1e6d, response.headers()));
        }

        return response;
    }
}
