/*
 * Holds typed references to the normalgroup_showcase_view layout: a RelativeLayout root holding a
 * clickable LinearLayout, its text view, a WebView and a Toolbar. The inflate overloads inflate
 * the layout and pass its root to bind. bind looks up the four children in order and throws on the
 * first one missing. Unlike several sibling bindings, no field here aliases the root.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class NormalgroupShowcaseViewBinding implements ViewBinding {
    /**
     * This is a LinearLayout, not a Button, so any click handling is set on this container view.
     */
    public final @NonNull LinearLayout continueToPaymentButton;

    public final @NonNull TextView continueToPaymentTextView;

    public final @NonNull WebView showcaseWebView;

    /**
     * The type is the androidx Toolbar, so the layout must declare that class for this id, or the
     * assignment in bind throws ClassCastException.
     */
    public final @NonNull Toolbar webToolbar;

    private final @NonNull RelativeLayout rootView;

    private NormalgroupShowcaseViewBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout continueToPaymentButton,
            @NonNull TextView continueToPaymentTextView, @NonNull WebView showcaseWebView,
            @NonNull Toolbar webToolbar) {
        this.rootView = rootView;
        this.continueToPaymentButton = continueToPaymentButton;
        this.continueToPaymentTextView = continueToPaymentTextView;
        this.showcaseWebView = showcaseWebView;
        this.webToolbar = webToolbar;
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        return rootView;
    }

    public static @NonNull NormalgroupShowcaseViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull NormalgroupShowcaseViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root even when a parent supplies LayoutParams.
        // Attaching follows and requires a non-null parent.
        View root = inflater.inflate(R.layout.normalgroup_showcase_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is continueToPaymentButton, continueToPaymentTextView, showcase_web_view,
     * then web_toolbar. If the text view and the toolbar are both missing, only the text view is
     * reported.
     */
    public static @NonNull NormalgroupShowcaseViewBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error below.
        int id;
        missingId: {
            id = R.id.continueToPaymentButton;
            // findViewById is generic, so the assignment casts, and a view of the wrong type
            // throws ClassCastException instead of being treated as missing.
            LinearLayout continueToPaymentButton = rootView.findViewById(id);
            if (continueToPaymentButton == null) {
                break missingId;
            }

            id = R.id.continueToPaymentTextView;
            TextView continueToPaymentTextView = rootView.findViewById(id);
            if (continueToPaymentTextView == null) {
                break missingId;
            }

            id = R.id.showcase_web_view;
            WebView showcaseWebView = rootView.findViewById(id);
            if (showcaseWebView == null) {
                break missingId;
            }

            id = R.id.web_toolbar;
            Toolbar webToolbar = rootView.findViewById(id);
            if (webToolbar == null) {
                break missingId;
            }

            // The root is cast only here, after all four lookups succeed. A root that is not a
            // RelativeLayout fails late, with ClassCastException rather than the missing-view
            // error.
            return new NormalgroupShowcaseViewBinding((RelativeLayout) rootView,
                    continueToPaymentButton, continueToPaymentTextView, showcaseWebView,
                    webToolbar);
        }
        // The id holds the lookup that returned null and is expanded to its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
