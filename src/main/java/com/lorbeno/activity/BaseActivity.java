package com.lorbeno.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lorbeno.R;
import com.lorbeno.utility.NetworkStateReceiver;

import icepick.Icepick;

/**
 * Common base of the app's screens. onCreate runs doSomethingBeforeInflatingLayout, inflates
 * getLayout() and, when the layout has a view with id toolbar, makes it the support action bar.
 * Icepick state is restored before doSomethingBeforeInflatingLayout, so getLayout may depend on
 * it. While resumed, connectivity changes arrive in networkAvailable / networkUnavailable.
 */
public abstract class BaseActivity extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener {

    protected final String TAG = getClass().getSimpleName();

    protected Context mContext;
    protected Toolbar toolbar;
    protected Typeface fontBold;

    private NetworkStateReceiver mNetworkStateReceiver;

    /**
     * Layout resource inflated by onCreate, read after doSomethingBeforeInflatingLayout.
     */
    public abstract int getLayout();

    /**
     * Runs in onCreate after the saved state is restored and before the layout is inflated.
     */
    public abstract void doSomethingBeforeInflatingLayout(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Icepick.restoreInstanceState(this, savedInstanceState);
        doSomethingBeforeInflatingLayout(savedInstanceState);
        setContentView(getLayout());

        try {
            fontBold = Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
        } catch (RuntimeException e) {
            Log.e(TAG, "Bold font asset missing", e);
            fontBold = Typeface.DEFAULT_BOLD;
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A theme with a window action bar already supplies one; setting a toolbar would throw.
        if (toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNetworkStateReceiver = new NetworkStateReceiver();
        mNetworkStateReceiver.addListener(this);
        registerReceiver(mNetworkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        if (mNetworkStateReceiver != null) {
            mNetworkStateReceiver.removeListener(this);
            unregisterReceiver(mNetworkStateReceiver);
            mNetworkStateReceiver = null;
        }
        super.onPause();
    }

    /**
     * Sets the title on the support action bar, or on the toolbar when there is none.
     */
    public void changeTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Hides the soft keyboard from whichever view holds the focus; does nothing without one.
     */
    public void hideKeyboard() {
        View focused = getCurrentFocus();
        if (focused == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    @Override
    public void networkAvailable() {
        Log.d(TAG, "network available");
    }

    @Override
    public void networkUnavailable() {
        Log.d(TAG, "network unavailable");
    }
}
