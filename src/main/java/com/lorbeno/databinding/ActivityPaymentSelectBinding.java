/*
 * Binds the ten views of activity_payment_select to final typed fields: an EditText inside a
 * TextInputLayout, a Button, a RecyclerView, a Toolbar and several TextViews among them. inflate
 * creates the tree and hands the root to bind. bind resolves each id under that root in field
 * order, then either builds the binding or stops at the first missing view and throws with its
 * resource name. The private constructor sets every field once.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.R;

public final class ActivityPaymentSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView discountAmtTextview;

  @NonNull
  public final EditText etPromoName;

  /**
   * Typed only as View, so any view class carrying line_divider satisfies the lookup.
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
  public final Button promoCodeApplyButton;

  @NonNull
  public final TextInputLayout promoNameContainer;

  @NonNull
  public final RecyclerView rvPayment;

  /**
   * Only bind calls this, so every reference stored here is non-null.
   */
  private ActivityPaymentSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView discountAmtTextview, @NonNull EditText etPromoName,
      @NonNull View lineDivider, @NonNull LinearLayout paymentAmountLinear,
      @NonNull TextView paymentAmountTextview, @NonNull ImageView paymentNextButton,
      @NonNull Toolbar paymentToolbar, @NonNull Button promoCodeApplyButton,
      @NonNull TextInputLayout promoNameContainer, @NonNull RecyclerView rvPayment) {
    this.rootView = rootView;
    this.discountAmtTextview = discountAmtTextview;
    this.etPromoName = etPromoName;
    this.lineDivider = lineDivider;
    this.paymentAmountLinear = paymentAmountLinear;
    this.paymentAmountTextview = paymentAmountTextview;
    this.paymentNextButton = paymentNextButton;
    this.paymentToolbar = paymentToolbar;
    this.promoCodeApplyButton = promoCodeApplyButton;
    this.promoNameContainer = promoNameContainer;
    this.rvPayment = rvPayment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; parent, if given, only shapes the root's layout params, and the
    // attach is done by hand just below.
    View root = inflater.inflate(R.layout.activity_payment_select, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent fails here, so callers must supply one in that
      // case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block stands in for ten nested ifs: any lookup that comes back null breaks out
    // with id still holding its own id, skipping the constructor call.
    missingId: {
      id = R.id.discount_amt_textview;
      // findViewById searches rootView and its descendants; a view found under this id but of
      // another class makes this assignment throw ClassCastException.
      TextView discountAmtTextview = rootView.findViewById(id);
      if (discountAmtTextview == null) {
        break missingId;
      }

      id = R.id.etPromoName;
      EditText etPromoName = rootView.findViewById(id);
      if (etPromoName == null) {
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

      id = R.id.promoCodeApplyButton;
      Button promoCodeApplyButton = rootView.findViewById(id);
      if (promoCodeApplyButton == null) {
        break missingId;
      }

      id = R.id.promoNameContainer;
      // TextInputLayout comes from the Material components library, so the view with id
      // promoNameContainer must be that class or a subclass.
      TextInputLayout promoNameContainer = rootView.findViewById(id);
      if (promoNameContainer == null) {
        break missingId;
      }

      id = R.id.rvPayment;
      RecyclerView rvPayment = rootView.findViewById(id);
      if (rvPayment == null) {
        break missingId;
      }

      // Runs only after all ten checks pass, with arguments in the constructor's order; the root
      // cast needs a RelativeLayout.
      return new ActivityPaymentSelectBinding((RelativeLayout) rootView, discountAmtTextview,
          etPromoName, lineDivider, paymentAmountLinear, paymentAmountTextview, paymentNextButton,
          paymentToolbar, promoCodeApplyButton, promoNameContainer, rvPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resolved name, for example
    // one ending in id/rvPayment if only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
