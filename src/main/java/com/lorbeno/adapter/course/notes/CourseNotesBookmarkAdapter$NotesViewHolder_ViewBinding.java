/*
 * Wires the five views of a notes row into a NotesViewHolder and later clears them. The
 * constructor resolves each view from the row by id. unbind drops the holder reference first and
 * then nulls every field, so a second unbind finds no target and throws.
 */
package com.lorbeno.adapter.course.notes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CourseNotesBookmarkAdapter$NotesViewHolder_ViewBinding implements Unbinder {
  private CourseNotesBookmarkAdapter.NotesViewHolder target;

  @UiThread
  public CourseNotesBookmarkAdapter$NotesViewHolder_ViewBinding(
      CourseNotesBookmarkAdapter.NotesViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so course_item_notes
    // must contain all five views with these classes.
    target.txtHead = Utils.findRequiredViewAsType(source, R.id.txt_head, "field 'txtHead'", TextView.class);
    target.txtSubhead = Utils.findRequiredViewAsType(source, R.id.txt_subhead, "field 'txtSubhead'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.imgOption = Utils.findRequiredViewAsType(source, R.id.img_option, "field 'imgOption'", ImageView.class);
    target.consHolder = Utils.findRequiredViewAsType(source, R.id.consHolder, "field 'consHolder'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseNotesBookmarkAdapter.NotesViewHolder target = this.target;
    // The target is nulled on the first unbind, so this check fails on any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHead = null;
    target.txtSubhead = null;
    target.txtTime = null;
    target.imgOption = null;
    target.consHolder = null;
  }
}
