/*
 * Binds the twelve views of the EMI row into the holder and clears them on unbind: texts for due
 * date, fee or total, last paid and EMI, plus a loader, a step indicator, an expandable layout and
 * three buttons. Each lookup throws an IllegalStateException naming the field if its id is missing
 * or the view has the wrong type. No click handlers are attached in this binding, so unbind only
 * nulls fields.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;
import com.lorbeno.views.FlatHorizontalStepsIndicator;

public class CourseAdapter$CourseEMIViewHolder_ViewBinding implements Unbinder {
  private CourseAdapter.CourseEMIViewHolder target;

  public CourseAdapter$CourseEMIViewHolder_ViewBinding(CourseAdapter.CourseEMIViewHolder target,
      View source) {
    this.target = target;

    target.txtMore = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txtMore'", TextView.class);
    target.txtDueDate = Utils.findRequiredViewAsType(source, R.id.txtduedate, "field 'txtDueDate'", TextView.class);
    target.txtFeeOrTotalHead = Utils.findRequiredViewAsType(source, R.id.txtFeeOrTotalHead, "field 'txtFeeOrTotalHead'", TextView.class);
    target.txtFeeOrTotal = Utils.findRequiredViewAsType(source, R.id.txtFeeOrTotal, "field 'txtFeeOrTotal'", TextView.class);
    target.idLoader = Utils.findRequiredViewAsType(source, R.id.idLoader, "field 'idLoader'", ProgressBar.class);
    // btnEMIPay is looked up under btn_download_course, the same id the card, graduation,
    // internship and kit rows use for their buttons, so this row's layout must define it as a
    // Button.
    target.btnEMIPay = Utils.findRequiredViewAsType(source, R.id.btn_download_course, "field 'btnEMIPay'", Button.class);
    target.emiExpandLayout = Utils.findRequiredViewAsType(source, R.id.item_course_emi_expand, "field 'emiExpandLayout'", ConstraintLayout.class);
    target.txtLastPaid = Utils.findRequiredViewAsType(source, R.id.txtLastPaid, "field 'txtLastPaid'", TextView.class);
    target.txtEMI = Utils.findRequiredViewAsType(source, R.id.txtEMI, "field 'txtEMI'", TextView.class);
    // The step indicator is cast to the custom FlatHorizontalStepsIndicator; any other view type
    // under steps_indicator makes binding fail.
    target.stepProgressIndicator = Utils.findRequiredViewAsType(source, R.id.steps_indicator, "field 'stepProgressIndicator'", FlatHorizontalStepsIndicator.class);
    target.btnPayNext = Utils.findRequiredViewAsType(source, R.id.btn_pay_next, "field 'btnPayNext'", Button.class);
    target.btnPayOff = Utils.findRequiredViewAsType(source, R.id.btn_pay_off, "field 'btnPayOff'", Button.class);
  }

  @Override
  public void unbind() {
    CourseAdapter.CourseEMIViewHolder target = this.target;
    // A second unbind throws here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMore = null;
    target.txtDueDate = null;
    target.txtFeeOrTotalHead = null;
    target.txtFeeOrTotal = null;
    target.idLoader = null;
    target.btnEMIPay = null;
    target.emiExpandLayout = null;
    target.txtLastPaid = null;
    target.txtEMI = null;
    target.stepProgressIndicator = null;
    target.btnPayNext = null;
    target.btnPayOff = null;
  }
}
