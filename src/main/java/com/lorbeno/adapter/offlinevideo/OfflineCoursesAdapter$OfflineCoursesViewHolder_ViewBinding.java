/*
 * Binds an OfflineCoursesAdapter.OfflineCoursesViewHolder to its course card layout. The
 * constructor looks up five required child views by id and stores each in the matching holder
 * field. unbind nulls those fields and clears target. No click listener is attached here; the
 * adapter sets the card's click handler while binding.
 */
package com.lorbeno.adapter.offlinevideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class OfflineCoursesAdapter$OfflineCoursesViewHolder_ViewBinding implements Unbinder {
  private OfflineCoursesAdapter.OfflineCoursesViewHolder target;

  @UiThread
  public OfflineCoursesAdapter$OfflineCoursesViewHolder_ViewBinding(
      OfflineCoursesAdapter.OfflineCoursesViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with its quoted field description if the id is missing or the view is not
    // of the given class, so a layout mismatch shows up as soon as the holder is built.
    target.courseName = Utils.findRequiredViewAsType(source, R.id.idIndividualCourceName, "field 'courseName'", TextView.class);
    target.accessText = Utils.findRequiredViewAsType(source, R.id.idAccessText, "field 'accessText'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.idDuration, "field 'duration'", AppCompatTextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.idCrsImgIndividual, "field 'imageView'", ImageView.class);
    target.individualCourceItem = Utils.findRequiredViewAsType(source, R.id.idIndividualCourceItem, "field 'individualCourceItem'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineCoursesAdapter.OfflineCoursesViewHolder target = this.target;
    // A second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseName = null;
    target.accessText = null;
    target.duration = null;
    target.imageView = null;
    target.individualCourceItem = null;
  }
}
