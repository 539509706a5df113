/*
 * Collects the ten child views of the activity_wallet layout, plus its LinearLayout root, into one
 * object whose fields are set once in the private constructor. Callers obtain it through inflate,
 * which creates the view tree and forwards its root to bind, or through bind on a root they
 * already have. bind finds every child by id under that root and only then constructs the object.
 * So either all fields are non-null, or construction fails with a NullPointerException naming the
 * first id not found.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountReferralCodeTextview;

  @NonNull
  public final LinearLayout idDottedLineContainer;

  @NonNull
  public final LinearLayout idReferContainer;

  @NonNull
  public final Button inviteFriendsButton;

  @NonNull
  public final TextView referId;

  @NonNull
  public final Button requestPaymentButton;

  @NonNull
  public final TextView text1;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView walletBalanceTextview;

  @NonNull
  public final TextView walletReferralTextTextview;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view, which is
   * what backs the NonNull marks on the fields.
   */
  private ActivityWalletBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountReferralCodeTextview, @NonNull LinearLayout idDottedLineContainer,
      @NonNull LinearLayout idReferContainer, @NonNull Button inviteFriendsButton,
      @NonNull TextView referId, @NonNull Button requestPaymentButton, @NonNull TextView text1,
      @NonNull Toolbar toolbar, @NonNull TextView walletBalanceTextview,
      @NonNull TextView walletReferralTextTextview) {
    this.rootView = rootView;
    this.accountReferralCodeTextview = accountReferralCodeTextview;
    this.idDottedLineContainer = idDottedLineContainer;
    this.idReferContainer = idReferContainer;
    this.inviteFriendsButton = inviteFriendsButton;
    this.referId = referId;
    this.requestPaymentButton = requestPaymentButton;
    this.text1 = text1;
    this.toolbar = toolbar;
    this.walletBalanceTextview = walletBalanceTextview;
    this.walletReferralTextTextview = walletReferralTextTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here because with true the inflater would return the
    // parent instead of the layout root that bind needs. Attachment is done by addView when asked,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so each id must occur inside this
      // layout, not elsewhere in the activity. Checks follow field order: with refer_id and text1
      // both absent, the block breaks at refer_id and only that name appears in the message.
      id = R.id.account_referral_code_textview;
      TextView accountReferralCodeTextview = rootView.findViewById(id);
      if (accountReferralCodeTextview == null) {
        break missingId;
      }

      id = R.id.idDottedLineContainer;
      LinearLayout idDottedLineContainer = rootView.findViewById(id);
      if (idDottedLineContainer == null) {
        break missingId;
      }

      id = R.id.idReferContainer;
      LinearLayout idReferContainer = rootView.findViewById(id);
      if (idReferContainer == null) {
        break missingId;
      }

      id = R.id.invite_friends_button;
      Button inviteFriendsButton = rootView.findViewById(id);
      if (inviteFriendsButton == null) {
        break missingId;
      }

      id = R.id.refer_id;
      TextView referId = rootView.findViewById(id);
      if (referId == null) {
        break missingId;
      }

      id = R.id.request_payment_button;
      Button requestPaymentButton = rootView.findViewById(id);
      if (requestPaymentButton == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wallet_balance_textview;
      TextView walletBalanceTextview = rootView.findViewById(id);
      if (walletBalanceTextview == null) {
        break missingId;
      }

      id = R.id.wallet_referral_text_textview;
      TextView walletReferralTextTextview = rootView.findViewById(id);
      if (walletReferralTextTextview == null) {
        break missingId;
      }

      return new ActivityWalletBinding((LinearLayout) rootView, accountReferralCodeTextview,
          idDottedLineContainer, idReferContainer, inviteFriendsButton, referId,
          requestPaymentButton, text1, toolbar, walletBalanceTextview, walletReferralTextTextview);
    }
    // id still holds the value set just before the failed lookup, so getResourceName turns it into
    // the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
