/*
 * Binds the activity_course_web layout to five typed views under a RelativeLayout root: a
 * LinearLayout, a TextView, a ProgressBar, a Toolbar and a WebView. inflate builds the tree and
 * hands it to bind. bind finds each view by ID and calls the private constructor only if all are
 * found. The instance holds only these references, each assigned once.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ActivityCourseWebBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a RelativeLayout, the type bind casts to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout although its name says button; the binding only holds the reference, and
   * click handling is up to the caller.
   */
  @NonNull
  public final LinearLayout continueToEnrollButton;

  @NonNull
  public final TextView continueToPaymentTextView;

  @NonNull
  public final ProgressBar progressbarCourseWeb;

  @NonNull
  public final Toolbar webToolbar;

  @NonNull
  public final WebView webviewCourseWeb;

  /**
   * Invoked solely from bind, so each argument has passed its null check.
   */
  private ActivityCourseWebBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout continueToEnrollButton,
      @NonNull TextView continueToPaymentTextView, @NonNull ProgressBar progressbarCourseWeb,
      @NonNull Toolbar webToolbar, @NonNull WebView webviewCourseWeb) {
    this.rootView = rootView;
    this.continueToEnrollButton = continueToEnrollButton;
    this.continueToPaymentTextView = continueToPaymentTextView;
    this.progressbarCourseWeb = progressbarCourseWeb;
    this.webToolbar = webToolbar;
    this.webviewCourseWeb = webviewCourseWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent, leaving the root detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root; with true it would return
    // the parent and bind would search the wrong view tree.
    View root = inflater.inflate(R.layout.activity_course_web, parent, false);
    // Attaching happens here instead, and requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseWebBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null result exits the block with id still set to that
    // view's ID, and later views are not searched.
    missingId: {
      id = R.id.continueToEnrollButton;
      LinearLayout continueToEnrollButton = rootView.findViewById(id);
      if (continueToEnrollButton == null) {
        break missingId;
      }

      id = R.id.continueToPaymentTextView;
      TextView continueToPaymentTextView = rootView.findViewById(id);
      if (continueToPaymentTextView == null) {
        break missingId;
      }

      id = R.id.progressbar_course_web;
      ProgressBar progressbarCourseWeb = rootView.findViewById(id);
      if (progressbarCourseWeb == null) {
        break missingId;
      }

      // The ID is web_toolbar, unlike the plain toolbar ID used in other layouts, so this lookup
      // must match this layout.
      id = R.id.web_toolbar;
      Toolbar webToolbar = rootView.findViewById(id);
      if (webToolbar == null) {
        break missingId;
      }

      id = R.id.webview_course_web;
      WebView webviewCourseWeb = rootView.findViewById(id);
      if (webviewCourseWeb == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException after all five
      // lookups pass.
      return new ActivityCourseWebBinding((RelativeLayout) rootView, continueToEnrollButton,
          continueToPaymentTextView, progressbarCourseWeb, webToolbar, webviewCourseWeb);
    }
    // Example: if webview_course_web is absent, the first four lookups succeed, id holds
    // R.id.webview_course_web, and the message names it in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
