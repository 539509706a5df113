/*
 * Connects the fragment's seven view fields to the views of its inflated layout and clears them
 * again. The constructor looks up each view by its resource id in the given root and requires it
 * to be present with the declared type, so a layout that lacks one of these ids fails at bind
 * time. unbind sets the target and every field to null.
 */
package com.lorbeno.fragments.courses;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CourseSingleEntryFragment_ViewBinding implements Unbinder {
  private CourseSingleEntryFragment target;

  @UiThread
  public CourseSingleEntryFragment_ViewBinding(CourseSingleEntryFragment target, View source) {
    this.target = target;

    target.baseContainer = Utils.findRequiredViewAsType(source, R.id.container_generic_list, "field 'baseContainer'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.generic_list, "field 'recyclerView'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.progressBar_generic, "field 'loader'", ProgressBar.class);
    target.imageNoContent = Utils.findRequiredViewAsType(source, R.id.imageView_no_content, "field 'imageNoContent'", ImageView.class);
    target.textNoContent = Utils.findRequiredViewAsType(source, R.id.textView_no_content, "field 'textNoContent'", TextView.class);
    target.textSwipeUp = Utils.findRequiredViewAsType(source, R.id.textView_swipe_for_course, "field 'textSwipeUp'", TextView.class);
    target.imageSwipeUp = Utils.findRequiredViewAsType(source, R.id.imageView_swipe_for_course, "field 'imageSwipeUp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSingleEntryFragment target = this.target;
    // A second unbind finds the target already null and throws, so callers must unbind each
    // binding only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the binding holds no reference to the fragment after this
    // call.
    this.target = null;

    target.baseContainer = null;
    target.recyclerView = null;
    target.loader = null;
    target.imageNoContent = null;
    target.textNoContent = null;
    target.textSwipeUp = null;
    target.imageSwipeUp = null;
  }
}
