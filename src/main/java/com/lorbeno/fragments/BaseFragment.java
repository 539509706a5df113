/*
 * Abstract fragment base that sets up crash reporting, restores and saves annotated fields through
 * Icepick across recreation, and records a screen view each time the fragment starts. It also
 * offers a keyboard-hiding helper. onAttach stores the context that hideKeyboard relies on, so
 * hideKeyboard must run only after the fragment is attached.
 */
package com.lorbeno.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lorbeno.Lorbeno;
import com.lorbeno.utility.CrashReporterHelper;

import icepick.Icepick;

/**
 * Base fragment class contains all the commonly used functions to be used.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Static, so every subclass shares it: each onCreate overwrites it with that subclass's
     * canonical name, and it reflects the fragment created most recently.
     */
    protected static String TAG;
    private Context fContext;

    public BaseFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReporterHelper.setUp(getActivity());
        TAG = getClass().getCanonicalName();
        // Runs after super.onCreate so annotated fields are refilled from the saved bundle; on
        // first creation the bundle is null and fields keep their initial values.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.fContext = context;
    }

    @Override
    public void onSaveInstanceState(Bundle icicle) {
        super.onSaveInstanceState(icicle);
        Icepick.saveInstanceState(this, icicle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null) {
            // The screen name is the runtime subclass's full class name, not this base class.
            Lorbeno.getInstance().trackScreenView(getClass().getName(), getActivity());
        }
    }

    public void hideKeyboard(){
        InputMethodManager inputManager = (InputMethodManager)
                fContext.
                        getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder binder = null;
        // The attached context is cast to AppCompatActivity; a context of another type throws
        // ClassCastException.
        View currentFocusedView = ((AppCompatActivity) fContext).getCurrentFocus();
        if(currentFocusedView == null){
            // With nothing focused, a new detached view is used instead; a detached view's window
            // token is null.
            currentFocusedView = new View(fContext);
        }
        binder = currentFocusedView .getWindowToken();
        inputManager.hideSoftInputFromWindow(binder,
                0);
    }
}
