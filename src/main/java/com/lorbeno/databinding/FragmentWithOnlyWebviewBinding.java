/*
 * Binds the fragment_with_only_webview layout, a FrameLayout root holding a ProgressBar and a
 * WebView, so code can reach both without its own id lookups. inflate produces the tree and
 * forwards its root to bind. bind finds the two ids under that root and builds the binding only
 * when both exist; otherwise it throws with the missing id's name.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FragmentWithOnlyWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressbarFragment;

  @NonNull
  public final WebView webviewFragment;

  private FragmentWithOnlyWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressbarFragment, @NonNull WebView webviewFragment) {
    this.rootView = rootView;
    this.progressbarFragment = progressbarFragment;
    this.webviewFragment = webviewFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithOnlyWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithOnlyWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root manually when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_with_only_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithOnlyWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.progressbar_fragment;
      ProgressBar progressbarFragment = rootView.findViewById(id);
      if (progressbarFragment == null) {
        break missingId;
      }

      id = R.id.webview_fragment;
      WebView webviewFragment = rootView.findViewById(id);
      if (webviewFragment == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast requires rootView itself to be a FrameLayout.
      return new FragmentWithOnlyWebviewBinding((FrameLayout) rootView, progressbarFragment,
          webviewFragment);
    }
    // If progressbar_fragment is missing, id still equals that id, so the message names it and the
    // WebView is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
