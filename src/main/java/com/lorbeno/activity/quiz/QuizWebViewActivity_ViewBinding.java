/*
 * Binds the activity's appBarLayout field to the R.id.appBarLayout view and clears it on unbind;
 * the one-argument constructor searches the window's decor view.
 */
package com.lorbeno.activity.quiz;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.lorbeno.R;

public class QuizWebViewActivity_ViewBinding implements Unbinder {
  private QuizWebViewActivity target;

  public QuizWebViewActivity_ViewBinding(QuizWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuizWebViewActivity_ViewBinding(QuizWebViewActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    QuizWebViewActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
  }
}
