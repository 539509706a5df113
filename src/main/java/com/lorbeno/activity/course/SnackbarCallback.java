package com.lorbeno.activity.course;

import android.app.Activity;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.interfaces.ServerCallListener;

/**
 * ServerCallListener of the assignment and track screens: a refreshed token repeats the call, a
 * failure shows the generic message (no network, its own message) in an error snackbar.
 */
abstract class SnackbarCallback implements ServerCallListener {
    private final Activity mActivity;
    private final Runnable mRetry;

    SnackbarCallback(Activity activity, Runnable retry) {
        mActivity = activity;
        mRetry = retry;
    }

    @Override
    public void onTokenRefreshed() {
        mRetry.run();
    }

    @Override
    public void onGenericFailure(GenericException genericException) {
        failed();
    }

    @Override
    public void onFailedCustom(GeneralException generalException) {
        failed();
    }

    @Override
    public void onNoNetworkFound() {
        showError(R.string.no_internet_found_longer);
    }

    @Override
    public void onSpecialSuccess(String json) {
        failed();
    }

    void failed() {
        showError(R.string.generic_failed_message);
    }

    void showError(int message) {
        Lorbeno.showErrorSnackBar(mActivity, mActivity.getString(message));
    }
}
