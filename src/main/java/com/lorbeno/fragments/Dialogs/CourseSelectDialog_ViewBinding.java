/*
 * Connects CourseSelectDialog's three annotated fields to the views with matching ids in the
 * inflated layout, and clears them again on unbind.
 */
package com.lorbeno.fragments.Dialogs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CourseSelectDialog_ViewBinding implements Unbinder {
  private CourseSelectDialog target;

  public CourseSelectDialog_ViewBinding(CourseSelectDialog target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view is of another type; the
    // string names the field in that error.
    target.courseSelectClose = Utils.findRequiredViewAsType(source, R.id.idCloseButton, "field 'courseSelectClose'", ImageButton.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loading'", ProgressBar.class);
    target.courseSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.idRecyclerView, "field 'courseSelectRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseSelectDialog target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseSelectClose = null;
    target.loading = null;
    target.courseSelectRecyclerView = null;
  }
}
