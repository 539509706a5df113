/*
 * Binds the eleven views of activity_payment_select_fee to final typed fields: mostly TextViews,
 * plus a RecyclerView, an ImageView, a LinearLayout and a Toolbar. Control runs from inflate,
 * which creates the tree, into bind, which checks each id in turn. bind constructs the binding
 * once all are found, or throws with the name of the first absent id. Ids such as payment_toolbar
 * and line_divider also appear in ActivityPaymentSelectBinding, but each binding resolves them
 * only within its own root.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ActivityPaymentSelectFeeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView finalFee;

  @NonNull
  public final TextView finalFeeLabel;

  /**
   * Declared as plain View, so the layout may use any view class for line_divider.
   */
  @NonNull
  public final View lineDivider;

  @NonNull
  public final LinearLayout paymentAmountLinear;

  @NonNull
  public final TextView paymentAmountTextview;

  @NonNull
  public final ImageView paymentNextButton;

  @NonNull
  public final Toolbar paymentToolbar;

  @NonNull
  public final RecyclerView rvPayment;

  @NonNull
  public final TextView totalFee;

  @NonNull
  public final TextView totalTransactionFee;

  @NonNull
  public final TextView totalTransactionFeeLabel;

  /**
   * Receives views already checked by bind, which is the only caller.
   */
  private ActivityPaymentSelectFeeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView finalFee, @NonNull TextView finalFeeLabel, @NonNull View lineDivider,
      @NonNull LinearLayout paymentAmountLinear, @NonNull TextView paymentAmountTextview,
      @NonNull ImageView paymentNextButton, @NonNull Toolbar paymentToolbar,
      @NonNull RecyclerView rvPayment, @NonNull TextView totalFee,
      @NonNull TextView totalTransactionFee, @NonNull TextView totalTransactionFeeLabel) {
    this.rootView = rootView;
    this.finalFee = finalFee;
    this.finalFeeLabel = finalFeeLabel;
    this.lineDivider = lineDivider;
    this.paymentAmountLinear = paymentAmountLinear;
    this.paymentAmountTextview = paymentAmountTextview;
    this.paymentNextButton = paymentNextButton;
    this.paymentToolbar = paymentToolbar;
    this.rvPayment = rvPayment;
    this.totalFee = totalFee;
    this.totalTransactionFee = totalTransactionFee;
    this.totalTransactionFeeLabel = totalTransactionFeeLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentSelectFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentSelectFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only provides layout params, and the
    // real attach follows.
    View root = inflater.inflate(R.layout.activity_payment_select_fee, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentSelectFeeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so breaking out leaves it naming the failing view; if
    // total_fee is missing, the first eight lookups pass and R.id.total_fee is reported.
    missingId: {
      id = R.id.final_fee;
      // If the id appears more than once under rootView, findViewById returns only one match, and
      // a match of the wrong class throws ClassCastException on assignment.
      TextView finalFee = rootView.findViewById(id);
      if (finalFee == null) {
        break missingId;
      }

      id = R.id.final_fee_label;
      TextView finalFeeLabel = rootView.findViewById(id);
      if (finalFeeLabel == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = rootView.findViewById(id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.payment_amountLinear;
      LinearLayout paymentAmountLinear = rootView.findViewById(id);
      if (paymentAmountLinear == null) {
        break missingId;
      }

      id = R.id.payment_amountTextview;
      TextView paymentAmountTextview = rootView.findViewById(id);
      if (paymentAmountTextview == null) {
        break missingId;
      }

      id = R.id.paymentNextButton;
      ImageView paymentNextButton = rootView.findViewById(id);
      if (paymentNextButton == null) {
        break missingId;
      }

      id = R.id.payment_toolbar;
      Toolbar paymentToolbar = rootView.findViewById(id);
      if (paymentToolbar == null) {
        break missingId;
      }

      id = R.id.rvPayment;
      RecyclerView rvPayment = rootView.findViewById(id);
      if (rvPayment == null) {
        break missingId;
      }

      id = R.id.total_fee;
      TextView totalFee = rootView.findViewById(id);
      if (totalFee == null) {
        break missingId;
      }

      id = R.id.total_transaction_fee;
      TextView totalTransactionFee = rootView.findViewById(id);
      if (totalTransactionFee == null) {
        break missingId;
      }

      id = R.id.total_transaction_fee_label;
      TextView totalTransactionFeeLabel = rootView.findViewById(id);
      if (totalTransactionFeeLabel == null) {
        break missingId;
      }

      // Built only after all eleven lookups succeed; the root must itself be a RelativeLayout for
      // this cast.
      return new ActivityPaymentSelectFeeBinding((RelativeLayout) rootView, finalFee, finalFeeLabel,
          lineDivider, paymentAmountLinear, paymentAmountTextview, paymentNextButton, paymentToolbar,
          rvPayment, totalFee, totalTransactionFee, totalTransactionFeeLabel);
    }
    // getResourceName resolves the number to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
