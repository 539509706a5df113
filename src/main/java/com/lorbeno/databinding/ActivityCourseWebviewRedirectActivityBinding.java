/*
 * Binds the activity_course_webview_redirect_activity layout to a ContentLoadingProgressBar and a
 * WebView under a RelativeLayout root. inflate builds the views and passes the root to bind. bind
 * resolves both children by ID and constructs the binding only when both exist, throwing with the
 * first missing ID otherwise.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ActivityCourseWebviewRedirectActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to RelativeLayout before it is stored here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private ActivityCourseWebviewRedirectActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseWebviewRedirectActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must attach getRoot() to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseWebviewRedirectActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; attachment
    // follows separately.
    View root = inflater.inflate(R.layout.activity_course_webview_redirect_activity, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseWebviewRedirectActivityBinding bind(@NonNull View rootView) {
    int id;
    // progress_bar is checked before webView, so if both are missing the error names progress_bar.
    missingId: {
      id = R.id.progress_bar;
      // The view under this ID must be a ContentLoadingProgressBar or a subclass; a plain
      // ProgressBar fails the assignment with ClassCastException.
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityCourseWebviewRedirectActivityBinding((RelativeLayout) rootView,
          progressBar, webView);
    }
    // id holds the ID whose lookup returned null, and getResourceName expands it into the full
    // resource name placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
