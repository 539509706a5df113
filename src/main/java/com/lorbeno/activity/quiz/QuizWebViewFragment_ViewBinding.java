/*
 * Binds the fragment's webView and loader fields to their views under the given root and nulls
 * them on unbind; the field names in the messages identify which required view is missing.
 */
package com.lorbeno.activity.quiz;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class QuizWebViewFragment_ViewBinding implements Unbinder {
  private QuizWebViewFragment target;

  public QuizWebViewFragment_ViewBinding(QuizWebViewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_fragment, "field 'webView'", WebView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.progressbar_fragment, "field 'loader'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    QuizWebViewFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loader = null;
  }
}
