/*
 * Assigns the individual course holder's eight view fields from a row view and clears them on
 * unbind. Every lookup is required, so a row layout missing any of these ids, or holding a view of
 * another class there, fails when the holder is built. After one unbind the binding holds no
 * holder and rejects further calls.
 */
package com.lorbeno.holders.mycourses;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;
import com.lorbeno.views.ProgressStateView;

public class MyCoursesIndividualHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * cleared.
   */
  private MyCoursesIndividualHolder target;

  public MyCoursesIndividualHolder_ViewBinding(MyCoursesIndividualHolder target, View source) {
    this.target = target;

    // Lookups run in a different order from the field declarations; each is independent, so the
    // order has no effect.
    target.courseName = Utils.findRequiredViewAsType(source, R.id.idIndividualCourceName, "field 'courseName'", TextView.class);
    target.coursePercentage = Utils.findRequiredViewAsType(source, R.id.indi_course_card_completion_bar, "field 'coursePercentage'", ProgressStateView.class);
    target.coursePercentageText = Utils.findRequiredViewAsType(source, R.id.indi_course_percentage, "field 'coursePercentageText'", TextView.class);
    target.accessText = Utils.findRequiredViewAsType(source, R.id.idAccessText, "field 'accessText'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.idDuration, "field 'duration'", AppCompatTextView.class);
    // R.id.prtv is also bound by the resume holder; the search is limited to source, so only this
    // row's view is found.
    target.prtv = Utils.findRequiredViewAsType(source, R.id.prtv, "field 'prtv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.idCrsImgIndividual, "field 'imageView'", ImageView.class);
    target.individualCourceItem = Utils.findRequiredViewAsType(source, R.id.idIndividualCourceItem, "field 'individualCourceItem'", CardView.class);
  }

  @Override
  public void unbind() {
    MyCoursesIndividualHolder target = this.target;
    // Guards against a second unbind, which would otherwise find a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the row's views, so a holder that outlives unbind does not
    // keep them reachable.
    target.courseName = null;
    target.coursePercentage = null;
    target.coursePercentageText = null;
    target.accessText = null;
    target.duration = null;
    target.prtv = null;
    target.imageView = null;
    target.individualCourceItem = null;
  }
}
