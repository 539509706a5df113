/*
 * Binds the fragment's recyclerView and loader fields to their layout views, and clears both
 * fields on unbind.
 */
package com.lorbeno.activity.quiz;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class QuizAdminTopicFragment_ViewBinding implements Unbinder {
  private QuizAdminTopicFragment target;

  @UiThread
  public QuizAdminTopicFragment_ViewBinding(QuizAdminTopicFragment target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing from the layout or has a different type; the quoted
    // field name is used in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_quiz_topic, "field 'recyclerView'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.progressBar_quiz_topic, "field 'loader'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizAdminTopicFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loader = null;
  }
}
