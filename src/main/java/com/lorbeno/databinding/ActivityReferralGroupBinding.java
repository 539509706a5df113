/*
 * Gives typed access to the views of the activity_referral_group layout, so callers use fields
 * instead of repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind resolves five child views by id in a fixed order and hands them, with the root, to
 * the private constructor. If any child is absent, bind stops at the first one and throws a
 * NullPointerException naming its resource. The root RelativeLayout also serves as the joinGroup
 * view, so that field and getRoot return the same object.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ActivityReferralGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Never looked up by id: bind stores the cast root here, so joinGroup and getRoot() are always
   * the same object.
   */
  @NonNull
  public final RelativeLayout joinGroup;

  @NonNull
  public final TextView referGroupInstructionLine1TextView;

  @NonNull
  public final Toolbar referGroupToolbar;

  @NonNull
  public final LinearLayout referJoinGroupButton;

  @NonNull
  public final TextView referralCodeTextview;

  @NonNull
  public final TextView referralGroupTaglineTextview;

  private ActivityReferralGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout joinGroup, @NonNull TextView referGroupInstructionLine1TextView,
      @NonNull Toolbar referGroupToolbar, @NonNull LinearLayout referJoinGroupButton,
      @NonNull TextView referralCodeTextview, @NonNull TextView referralGroupTaglineTextview) {
    this.rootView = rootView;
    this.joinGroup = joinGroup;
    this.referGroupInstructionLine1TextView = referGroupInstructionLine1TextView;
    this.referGroupToolbar = referGroupToolbar;
    this.referJoinGroupButton = referJoinGroupButton;
    this.referralCodeTextview = referralCodeTextview;
    this.referralGroupTaglineTextview = referralGroupTaglineTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout parameters are not resolved against any container.
   */
  @NonNull
  public static ActivityReferralGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. A given parent only supplies layout parameters, and the root is
   * added by hand afterwards, so attachToParent true with a null parent throws a
   * NullPointerException from addView.
   */
  @NonNull
  public static ActivityReferralGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_referral_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Casting first means a root that is not a RelativeLayout fails with ClassCastException
      // before any child is checked.
      RelativeLayout joinGroup = (RelativeLayout) rootView;

      id = R.id.referGroupInstructionLine1TextView;
      TextView referGroupInstructionLine1TextView = rootView.findViewById(id);
      if (referGroupInstructionLine1TextView == null) {
        break missingId;
      }

      id = R.id.referGroupToolbar;
      Toolbar referGroupToolbar = rootView.findViewById(id);
      if (referGroupToolbar == null) {
        break missingId;
      }

      id = R.id.referJoinGroupButton;
      LinearLayout referJoinGroupButton = rootView.findViewById(id);
      if (referJoinGroupButton == null) {
        break missingId;
      }

      id = R.id.referralCodeTextview;
      TextView referralCodeTextview = rootView.findViewById(id);
      if (referralCodeTextview == null) {
        break missingId;
      }

      id = R.id.referralGroupTaglineTextview;
      TextView referralGroupTaglineTextview = rootView.findViewById(id);
      if (referralGroupTaglineTextview == null) {
        break missingId;
      }

      return new ActivityReferralGroupBinding((RelativeLayout) rootView, joinGroup,
          referGroupInstructionLine1TextView, referGroupToolbar, referJoinGroupButton,
          referralCodeTextview, referralGroupTaglineTextview);
    }
    // Reached only by a break, with id still holding the failed lookup. For example, a missing
    // toolbar yields a message ending in :id/referGroupToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
