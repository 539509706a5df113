/*
 * Exposes the views of activity_profile_view, whose root is a CoordinatorLayout, as seven typed
 * fields. inflate builds the view tree and passes it to bind; bind can also be called directly on
 * an existing tree. bind finds each child by ID and throws on the first one that is absent.
 * Otherwise it builds the object through the private constructor, after which the references never
 * change.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.utility.SquareImageView;

public final class ActivityProfileViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView childEtName;

  @NonNull
  public final RelativeLayout childNameCard;

  @NonNull
  public final TextView etName;

  @NonNull
  public final TextView etPhone;

  /**
   * Typed as SquareImageView, so the element with this ID in this layout must be of that class; a
   * plain ImageView there would fail the generic cast in bind.
   */
  @NonNull
  public final SquareImageView imgProfilePic;

  @NonNull
  public final RelativeLayout phoneCard;

  @NonNull
  public final Toolbar profileViewToolbar;

  private ActivityProfileViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView childEtName, @NonNull RelativeLayout childNameCard,
      @NonNull TextView etName, @NonNull TextView etPhone, @NonNull SquareImageView imgProfilePic,
      @NonNull RelativeLayout phoneCard, @NonNull Toolbar profileViewToolbar) {
    this.rootView = rootView;
    this.childEtName = childEtName;
    this.childNameCard = childNameCard;
    this.etName = etName;
    this.etPhone = etPhone;
    this.imgProfilePic = imgProfilePic;
    this.phoneCard = phoneCard;
    this.profileViewToolbar = profileViewToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent; an attachToParent of true
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // If phoneCard is missing, the five earlier lookups succeed, id is left at R.id.phoneCard, and
    // the exception names that ID.
    missingId: {
      id = R.id.childEtName;
      TextView childEtName = rootView.findViewById(id);
      if (childEtName == null) {
        break missingId;
      }

      id = R.id.childNameCard;
      RelativeLayout childNameCard = rootView.findViewById(id);
      if (childNameCard == null) {
        break missingId;
      }

      id = R.id.etName;
      TextView etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextView etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.imgProfilePic;
      SquareImageView imgProfilePic = rootView.findViewById(id);
      if (imgProfilePic == null) {
        break missingId;
      }

      id = R.id.phoneCard;
      RelativeLayout phoneCard = rootView.findViewById(id);
      if (phoneCard == null) {
        break missingId;
      }

      id = R.id.profileViewToolbar;
      Toolbar profileViewToolbar = rootView.findViewById(id);
      if (profileViewToolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout, which matches the declared type of
      // rootView and getRoot.
      return new ActivityProfileViewBinding((CoordinatorLayout) rootView, childEtName,
          childNameCard, etName, etPhone, imgProfilePic, phoneCard, profileViewToolbar);
    }
    // Only the first missing view in lookup order is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
