/*
 * Fills a resource row holder's title and three icon-button fields with the views found by id in
 * the row, and clears them again on unbind.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CourseResourcesAdapter$ResourcesViewHolder_ViewBinding implements Unbinder {
  private CourseResourcesAdapter.ResourcesViewHolder target;

  public CourseResourcesAdapter$ResourcesViewHolder_ViewBinding(
      CourseResourcesAdapter.ResourcesViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.course_resourse_text, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.course_resourse_icon, "field 'icon'", ImageButton.class);
    target.pdfIcon = Utils.findRequiredViewAsType(source, R.id.course_resourse_icon_pdf, "field 'pdfIcon'", ImageButton.class);
    target.psdIcon = Utils.findRequiredViewAsType(source, R.id.course_resourse_icon_psd, "field 'psdIcon'", ImageButton.class);
  }

  @Override
  public void unbind() {
    CourseResourcesAdapter.ResourcesViewHolder target = this.target;
    // Unbind works once; a second call throws because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
    target.pdfIcon = null;
    target.psdIcon = null;
  }
}
