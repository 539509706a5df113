/*
 * Adapts the ServerCallListener callbacks into two abstract hooks for subclasses: onSuccess with
 * the typed body, and onError with a display message plus a detail string. The context is held
 * weakly so a pending call does not keep it alive; once it is collected, callbacks that need it
 * return silently without calling either hook.
 */
package com.lorbeno.utility.network;

import android.content.Context;

import com.lorbeno.R;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.interfaces.ServerCallListener;

import java.lang.ref.WeakReference;

import retrofit2.Response;

public abstract class SimpleServerCallListener<T> implements ServerCallListener {


    private WeakReference<Context> contextWeakReference;

    public SimpleServerCallListener(Context context) {
        contextWeakReference = new WeakReference<Context>(context);
    }

    @Override
    public void onSuccess(Response response) {
        Context context = contextWeakReference.get();
        if (context == null) {
            return;
        }

        T body;
        try {
            // This cast is unchecked. Exceptions thrown from the subclass onSuccess are not
            // caught here and are not reported as a parse failure.
            body = (T) response.body();
            // A null body counts as failure, so onSuccess(T) never receives null.
            if (body == null) {
                onError(context.getString(R.string.generic_failed_message), "Empty response");
                return;
            }
        } catch (Exception e) {
            onError(context.getString(R.string.generic_failed_message), "Failed to parse response");
            return;
        }
        onSuccess(body);
    }

    @Override
    public void onFailedCustom(GeneralException error) {
        Context context = contextWeakReference.get();
        if (context == null) {
            return;
        }

        // The error's payload, converted with toString, becomes the detail string.
        onError(context.getString(R.string.generic_failed_message), error.getError().toString());
    }

    @Override
    public void onGenericFailure(GenericException genericException) {
        // Needs no context, so this forwards even after the context is gone.
        onError(genericException.getMessage(), genericException.getLocalizedMessage());
    }

    @Override
    public void onNoNetworkFound() {
        Context context = contextWeakReference.get();
        if (context == null) {
            return;
        }

        // The same no-connection text is passed as both message and detail.
        onError(context.getString(R.string.no_internet_found_longer), context.getString(R.string.no_internet_found_longer));

    }

    @Override
    public void onSpecialSuccess(String successMessage) {

    }

    public abstract void onSuccess(T object);

    public abstract void onError(String message, String error);

}
