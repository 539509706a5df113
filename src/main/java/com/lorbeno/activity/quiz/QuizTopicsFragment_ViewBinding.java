/*
 * Binds the six view fields of QuizTopicsFragment from the inflated layout and clears them again.
 * The constructor looks up each view by id and casts it to the field's type.
 * Utils.findRequiredViewAsType fails when a view is missing or of another type. unbind sets every
 * field to null and may run only once per binding.
 */
package com.lorbeno.activity.quiz;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class QuizTopicsFragment_ViewBinding implements Unbinder {
  private QuizTopicsFragment target;

  @UiThread
  public QuizTopicsFragment_ViewBinding(QuizTopicsFragment target, View source) {
    this.target = target;

    // Each id must exist in fragment_quiz_topics with the declared widget type, or binding fails
    // here.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_quiz_topic, "field 'recyclerView'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.progressBar_quiz_topic, "field 'loader'", ProgressBar.class);
    target.imageNoContent = Utils.findRequiredViewAsType(source, R.id.imageView_no_content, "field 'imageNoContent'", ImageView.class);
    target.buttonSubscribe = Utils.findRequiredViewAsType(source, R.id.button_subscription_ended, "field 'buttonSubscribe'", Button.class);
    target.textNoContent = Utils.findRequiredViewAsType(source, R.id.textView_no_content, "field 'textNoContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizTopicsFragment target = this.target;
    // A second unbind throws because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields are nulled, so a repeat call is detected.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.loader = null;
    target.imageNoContent = null;
    target.buttonSubscribe = null;
    target.textNoContent = null;
  }
}
