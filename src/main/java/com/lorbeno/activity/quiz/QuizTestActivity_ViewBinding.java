/*
 * Binds QuizTestActivity's list, loader and empty-state views by id and clears them in unbind.
 * There are no click handlers, so no views are kept beyond the activity's own fields.
 */
package com.lorbeno.activity.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class QuizTestActivity_ViewBinding implements Unbinder {
  private QuizTestActivity target;

  @UiThread
  public QuizTestActivity_ViewBinding(QuizTestActivity target) {
    // Searches under the window's decor view, so the content view must be set first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizTestActivity_ViewBinding(QuizTestActivity target, View source) {
    this.target = target;

    // All four lookups are required: a missing id or a wrong view type throws
    // IllegalStateException naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_quiz_topic, "field 'recyclerView'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.progressBar_quiz_topic, "field 'loader'", ProgressBar.class);
    target.imageNoContent = Utils.findRequiredViewAsType(source, R.id.imageView_no_content, "field 'imageNoContent'", ImageView.class);
    target.textNoContent = Utils.findRequiredViewAsType(source, R.id.textView_no_content, "field 'textNoContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizTestActivity target = this.target;
    // Throws on a repeated unbind, because target is cleared here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loader = null;
    target.imageNoContent = null;
    target.textNoContent = null;
  }
}
