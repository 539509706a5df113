/*
 * Looks up the payment sheet's package grid, price text and Continue button by id in the inflated
 * view and assigns them to the sheet's fields. unbind sets those fields to null and drops the
 * sheet. A missing or wrongly typed view throws during construction, and a second unbind throws.
 */
package com.lorbeno.fragments.courses;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CoursePaymentSheet_ViewBinding implements Unbinder {
  private CoursePaymentSheet target;

  @UiThread
  public CoursePaymentSheet_ViewBinding(CoursePaymentSheet target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_course_package, "field 'recyclerView'", RecyclerView.class);
    target.textFinalPrice = Utils.findRequiredViewAsType(source, R.id.textView_course_package_price, "field 'textFinalPrice'", TextView.class);
    target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.button_course_package, "field 'buttonContinue'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePaymentSheet target = this.target;
    // The first unbind sets target to null, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textFinalPrice = null;
    target.buttonContinue = null;
  }
}
