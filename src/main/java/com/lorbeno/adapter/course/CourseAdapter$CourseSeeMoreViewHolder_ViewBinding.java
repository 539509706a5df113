/*
 * Binds the single see-more text button of CourseAdapter.CourseSeeMoreViewHolder. The
 * textView_button_see_more view is cast to TextView, stored in txtBtnSeeMore and given a debounced
 * listener that calls onBtnSeeMoreClick. unbind clears the field and removes the listener.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CourseAdapter$CourseSeeMoreViewHolder_ViewBinding implements Unbinder {
  private CourseAdapter.CourseSeeMoreViewHolder target;

  /**
   * Retained so unbind can still remove the listener once the holder field has been nulled.
   */
  private View viewSeeMore;

  @UiThread
  public CourseAdapter$CourseSeeMoreViewHolder_ViewBinding(final CourseAdapter.CourseSeeMoreViewHolder target,
      View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.textView_button_see_more, "field 'txtBtnSeeMore' and method 'onBtnSeeMoreClick'");
    target.txtBtnSeeMore = Utils.castView(view, R.id.textView_button_see_more, "field 'txtBtnSeeMore'", TextView.class);
    viewSeeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSeeMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAdapter.CourseSeeMoreViewHolder target = this.target;
    // Throws if unbind runs twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBtnSeeMore = null;

    viewSeeMore.setOnClickListener(null);
    viewSeeMore = null;
  }
}
