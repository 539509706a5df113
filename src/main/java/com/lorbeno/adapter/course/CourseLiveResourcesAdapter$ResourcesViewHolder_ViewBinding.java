/*
 * Binds the three views of a course_live_resource_item row to
 * CourseLiveResourcesAdapter.ResourcesViewHolder: the resource title text, the icon as an
 * ImageButton and the description text. Each lookup fails with the field name if the id is missing
 * or the view has the wrong type. unbind clears all three fields and throws if called again.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CourseLiveResourcesAdapter$ResourcesViewHolder_ViewBinding implements Unbinder {
  private CourseLiveResourcesAdapter.ResourcesViewHolder target;

  @UiThread
  public CourseLiveResourcesAdapter$ResourcesViewHolder_ViewBinding(
      CourseLiveResourcesAdapter.ResourcesViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.course_resourse_text, "field 'title'", TextView.class);
    // icon is typed ImageButton, so the course_resourse_icon view must be an ImageButton or a
    // subclass in the layout.
    target.icon = Utils.findRequiredViewAsType(source, R.id.course_resourse_icon, "field 'icon'", ImageButton.class);
    target.txtResDesc = Utils.findRequiredViewAsType(source, R.id.course_resourse_desc, "field 'txtResDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseLiveResourcesAdapter.ResourcesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
    target.txtResDesc = null;
  }
}
