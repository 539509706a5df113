package com.lorbeno.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.exception.SpecialSuccess;
import com.lorbeno.exception.TokenExpiredException;
import com.lorbeno.model.APIError;
import com.lorbeno.model.HTTPStatusCodes;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.OnSuccessfulMethodListener;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Turns a Retrofit reply into success or into the exception that matches its error, and renews an
 * expired access token.
 */
public class ServerErrorUtil {

    private static final String TAG = "ServerErrorUtil";

    /**
     * Returns true for a 2xx reply. Otherwise throws: TokenExpiredException for 498 (the caller
     * refreshes the token and repeats the call), SpecialSuccess with the raw body when the error
     * body says {"success": true}, GeneralException with the parsed {code, message} and the HTTP
     * status for any other error reply (an unreadable or non-JSON body gives code 0 and the HTTP
     * message), and GenericException when there is no reply or its error body cannot be read.
     */
    public static boolean checkResponseSanity(Response<?> response)
            throws TokenExpiredException, GenericException, GeneralException, SpecialSuccess {
        if (response == null) {
            throw new GenericException("No response from the server");
        }
        if (response.isSuccessful()) {
            return true;
        }
        if (response.code() == HTTPStatusCodes.ACCESS_TOKEN_EXPIRED) {
            throw new TokenExpiredException();
        }

        String json = null;
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                json = errorBody.string();
            } catch (IOException e) {
                throw new GenericException("Unable to read the server reply: " + e.getMessage());
            } finally {
                errorBody.close();
            }
        }

        APIError error = null;
        if (json != null && !json.trim().isEmpty()) {
            try {
                error = new Gson().fromJson(json, APIError.class);
            } catch (JsonParseException | IllegalStateException e) {
                Log.d(TAG, "Error body is not an API error: " + json);
            }
        }
        if (error != null && error.isSuccess()) {
            throw new SpecialSuccess(json);
        }
        if (error == null) {
            error = new APIError();
            error.setMessage(response.message());
        } else if (error.getMessage() == null) {
            error.setMessage(response.message());
        }
        error.setSuccess(false);
        error.setHttpCode(response.code());
        throw new GeneralException(error);
    }

    /**
     * Requests a new access token and runs the listener once it is stored, on the main thread. The
     * listener is not run when the refresh fails (the refresh utility signs out on a rejected
     * refresh token).
     */
    public static void refreshToken(Context context, OnSuccessfulMethodListener listener) {
        if (context instanceof Activity) {
            GenericGetTokenUtility.getAccessToken(listener, context);
        } else {
            GenericGetTokenUtility.getAccessTokenForService(listener, context);
        }
    }
}
