/*
 * Inflates or wraps the paidgroup_showcase_view layout: a RelativeLayout root holding an appcompat
 * Toolbar, a WebView, and a LinearLayout field named continueToPaymentButton together with a
 * TextView. Both inflate overloads build the tree and delegate to bind. bind resolves the four
 * children by id and returns a binding only when every one is present; otherwise it throws, naming
 * the first id that was not found.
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

public final class PaidgroupShowcaseViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a LinearLayout rather than a Button, so a caller sets click handling through the
   * listener that every View has.
   */
  @NonNull
  public final LinearLayout continueToPaymentButton;

  @NonNull
  public final TextView continueToPaymentTextView;

  @NonNull
  public final WebView showcaseWebView;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar, so the assignment in bind
   * needs the layout to declare that same class or it throws ClassCastException.
   */
  @NonNull
  public final Toolbar webToolbar;

  private PaidgroupShowcaseViewBinding(@NonNull RelativeLayout rootView,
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
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaidgroupShowcaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaidgroupShowcaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that the RelativeLayout root, not the parent, is what
    // gets wrapped. A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.paidgroup_showcase_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaidgroupShowcaseViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run toolbar-last in this order, and the first null one decides the id in the
    // exception; a layout missing both the WebView and the Toolbar reports showcase_web_view.
    missingId: {
      id = R.id.continueToPaymentButton;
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

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new PaidgroupShowcaseViewBinding((RelativeLayout) rootView, continueToPaymentButton,
          continueToPaymentTextView, showcaseWebView, webToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
