/*
 * Fills the combo holder's six public view fields from a row view, and empties them again on
 * unbind. The constructor does all lookups in one pass against the given source view. unbind can
 * succeed only once, because it drops its reference to the holder before clearing the fields.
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

public class MyCoursesComboHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MyCoursesComboHolder target;

  public MyCoursesComboHolder_ViewBinding(MyCoursesComboHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view is not of the given
    // class, and the quoted field name appears in the error, so a layout change fails here at bind
    // time rather than later during display.
    target.courseName = Utils.findRequiredViewAsType(source, R.id.idComboCourseName, "field 'courseName'", TextView.class);
    target.comboCourseImage = Utils.findRequiredViewAsType(source, R.id.idComboCourseImage, "field 'comboCourseImage'", ImageView.class);
    target.comboCourseDuration = Utils.findRequiredViewAsType(source, R.id.idComboCourseDuration, "field 'comboCourseDuration'", AppCompatTextView.class);
    target.comboCourseItem = Utils.findRequiredViewAsType(source, R.id.idComboCourseItem, "field 'comboCourseItem'", CardView.class);
    target.comboCourseItemBack1 = Utils.findRequiredViewAsType(source, R.id.idComboCourseItemBack1, "field 'comboCourseItemBack1'", CardView.class);
    target.comboCourseItemBack2 = Utils.findRequiredViewAsType(source, R.id.idComboCourseItemBack2, "field 'comboCourseItemBack2'", CardView.class);
  }

  @Override
  public void unbind() {
    MyCoursesComboHolder target = this.target;
    // A second unbind fails fast instead of quietly running over a holder that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views, so a holder kept after
    // unbind does not keep those views reachable.
    target.courseName = null;
    target.comboCourseImage = null;
    target.comboCourseDuration = null;
    target.comboCourseItem = null;
    target.comboCourseItemBack1 = null;
    target.comboCourseItemBack2 = null;
  }
}
