/*
 * Binds views to typed fields. inflate builds the tree from activity_payment_result and passes its
 * root to bind. bind looks up each required child by id and returns a binding holding them all, or
 * throws naming the first one missing.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ActivityPaymentResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnEditEmail;

  @NonNull
  public final TextView donePaymentButton;

  @NonNull
  public final TextView paymentOrderid;

  @NonNull
  public final TextView paymentResultText;

  @NonNull
  public final Toolbar paymentToolbar;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityPaymentResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnEditEmail, @NonNull TextView donePaymentButton,
      @NonNull TextView paymentOrderid, @NonNull TextView paymentResultText,
      @NonNull Toolbar paymentToolbar) {
    this.rootView = rootView;
    this.btnEditEmail = btnEditEmail;
    this.donePaymentButton = donePaymentButton;
    this.paymentOrderid = paymentOrderid;
    this.paymentResultText = paymentResultText;
    this.paymentToolbar = paymentToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent only supplies layout params, and attaching
    // happens next, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its check, so a break leaves id at the failing view; if
    // payment_orderid is absent, the first two lookups pass and R.id.payment_orderid is reported.
    missingId: {
      id = R.id.btnEditEmail;
      ImageButton btnEditEmail = rootView.findViewById(id);
      if (btnEditEmail == null) {
        break missingId;
      }

      id = R.id.donePaymentButton;
      TextView donePaymentButton = rootView.findViewById(id);
      if (donePaymentButton == null) {
        break missingId;
      }

      id = R.id.payment_orderid;
      TextView paymentOrderid = rootView.findViewById(id);
      if (paymentOrderid == null) {
        break missingId;
      }

      id = R.id.payment_result_text;
      TextView paymentResultText = rootView.findViewById(id);
      if (paymentResultText == null) {
        break missingId;
      }

      id = R.id.payment_toolbar;
      Toolbar paymentToolbar = rootView.findViewById(id);
      if (paymentToolbar == null) {
        break missingId;
      }

      // Reached only when all five views were found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityPaymentResultBinding((RelativeLayout) rootView, btnEditEmail,
          donePaymentButton, paymentOrderid, paymentResultText, paymentToolbar);
    }
    // getResourceName turns the number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
