/*
 * Binds the six views of activity_paytm, including a PagerBullet, a RecyclerView and a Toolbar, to
 * typed fields. inflate builds the tree and passes the root to bind. bind resolves each id under
 * that root and returns a binding only when all six are present, otherwise throwing with the first
 * missing id's name.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.robohorse.pagerbullet.PagerBullet;

public final class ActivityPaytmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView choosePlanTextView;

  /**
   * PagerBullet comes from the pagerbullet library, so the view with id pager must be that class
   * or a subclass.
   */
  @NonNull
  public final PagerBullet pager;

  @NonNull
  public final TextView paymentTextView;

  @NonNull
  public final Toolbar paymentToolbar;

  @NonNull
  public final TextView paynowButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind is the only path here, so no field is null.
   */
  private ActivityPaytmBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView choosePlanTextView, @NonNull PagerBullet pager,
      @NonNull TextView paymentTextView, @NonNull Toolbar paymentToolbar,
      @NonNull TextView paynowButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.choosePlanTextView = choosePlanTextView;
    this.pager = pager;
    this.paymentTextView = paymentTextView;
    this.paymentToolbar = paymentToolbar;
    this.paynowButton = paynowButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaytmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaytmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent, if non-null, only sets layout params, and an attach with a null
    // parent fails on the next line.
    View root = inflater.inflate(R.layout.activity_paytm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaytmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A null lookup breaks out with id left at that view; if paynowButton is absent, the first
    // four pass and R.id.paynowButton is named.
    missingId: {
      id = R.id.choosePlanTextView;
      TextView choosePlanTextView = rootView.findViewById(id);
      if (choosePlanTextView == null) {
        break missingId;
      }

      id = R.id.pager;
      PagerBullet pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.paymentTextView;
      TextView paymentTextView = rootView.findViewById(id);
      if (paymentTextView == null) {
        break missingId;
      }

      id = R.id.payment_toolbar;
      Toolbar paymentToolbar = rootView.findViewById(id);
      if (paymentToolbar == null) {
        break missingId;
      }

      id = R.id.paynowButton;
      TextView paynowButton = rootView.findViewById(id);
      if (paynowButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all six checks; a root other than RelativeLayout throws
      // ClassCastException on this cast.
      return new ActivityPaytmBinding((RelativeLayout) rootView, choosePlanTextView, pager,
          paymentTextView, paymentToolbar, paynowButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the resolved package:type/entry name as the NullPointerException message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
