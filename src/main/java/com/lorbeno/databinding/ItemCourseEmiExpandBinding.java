/*
 * Binds the item_course_emi_expand layout to typed fields: a ConstraintLayout with two buttons, a
 * FlatHorizontalStepsIndicator, four text views and a plain view. The inflate overloads produce
 * the root and pass it to bind. bind finds each child under the root in a fixed order and throws
 * for the first one it misses. itemCourseEmiExpand is taken from the root itself, so it and
 * getRoot return the same object.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.views.FlatHorizontalStepsIndicator;

public final class ItemCourseEmiExpandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPayNext;

  @NonNull
  public final Button btnPayOff;

  /**
   * Refers to the root view itself, not a child found by lookup.
   */
  @NonNull
  public final ConstraintLayout itemCourseEmiExpand;

  @NonNull
  public final FlatHorizontalStepsIndicator stepsIndicator;

  @NonNull
  public final TextView txtEMI;

  @NonNull
  public final TextView txtEMIHead;

  @NonNull
  public final TextView txtLastPaid;

  @NonNull
  public final TextView txtLastPaidHead;

  @NonNull
  public final View viewCenter;

  private ItemCourseEmiExpandBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPayNext, @NonNull Button btnPayOff,
      @NonNull ConstraintLayout itemCourseEmiExpand,
      @NonNull FlatHorizontalStepsIndicator stepsIndicator, @NonNull TextView txtEMI,
      @NonNull TextView txtEMIHead, @NonNull TextView txtLastPaid,
      @NonNull TextView txtLastPaidHead, @NonNull View viewCenter) {
    this.rootView = rootView;
    this.btnPayNext = btnPayNext;
    this.btnPayOff = btnPayOff;
    this.itemCourseEmiExpand = itemCourseEmiExpand;
    this.stepsIndicator = stepsIndicator;
    this.txtEMI = txtEMI;
    this.txtEMIHead = txtEMIHead;
    this.txtLastPaid = txtLastPaid;
    this.txtLastPaidHead = txtLastPaidHead;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseEmiExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseEmiExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only sets layout params. The next step attaches on
    // request and needs a non-null parent for that.
    View root = inflater.inflate(R.layout.item_course_emi_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseEmiExpandBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id pointing at the view
    // that was not found.
    missingId: {
      id = R.id.btn_pay_next;
      Button btnPayNext = rootView.findViewById(id);
      if (btnPayNext == null) {
        break missingId;
      }

      id = R.id.btn_pay_off;
      Button btnPayOff = rootView.findViewById(id);
      if (btnPayOff == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast and reused. Because the cast happens before the
      // steps_indicator lookup, a root of another type fails with ClassCastException even if later
      // views are also missing.
      ConstraintLayout itemCourseEmiExpand = (ConstraintLayout) rootView;

      // The found view is implicitly cast to FlatHorizontalStepsIndicator. A view with this ID but
      // of another class therefore throws ClassCastException rather than reaching the missing-view
      // error.
      id = R.id.steps_indicator;
      FlatHorizontalStepsIndicator stepsIndicator = rootView.findViewById(id);
      if (stepsIndicator == null) {
        break missingId;
      }

      id = R.id.txtEMI;
      TextView txtEMI = rootView.findViewById(id);
      if (txtEMI == null) {
        break missingId;
      }

      id = R.id.txtEMIHead;
      TextView txtEMIHead = rootView.findViewById(id);
      if (txtEMIHead == null) {
        break missingId;
      }

      id = R.id.txtLastPaid;
      TextView txtLastPaid = rootView.findViewById(id);
      if (txtLastPaid == null) {
        break missingId;
      }

      id = R.id.txtLastPaidHead;
      TextView txtLastPaidHead = rootView.findViewById(id);
      if (txtLastPaidHead == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = rootView.findViewById(id);
      if (viewCenter == null) {
        break missingId;
      }

      // The root appears twice in this call: once as rootView and once as itemCourseEmiExpand.
      return new ItemCourseEmiExpandBinding((ConstraintLayout) rootView, btnPayNext, btnPayOff,
          itemCourseEmiExpand, stepsIndicator, txtEMI, txtEMIHead, txtLastPaid, txtLastPaidHead,
          viewCenter);
    }
    // For example, a layout without txtLastPaidHead leaves id at R.id.txtLastPaidHead, and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
