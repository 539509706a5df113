/*
 * Binds the member_list_item layout, whose root is a CardView, to typed fields through inflate or
 * bind. bind finds four child views by id, takes the root itself as idProfileContainer, and throws
 * a NullPointerException naming the first missing child; the instance only holds these fixed
 * references.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class MemberListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView currentNotifCountTextView;

  /**
   * Same object as rootView, taken from the root rather than found by id, so getRoot and this
   * field return the one card.
   */
  @NonNull
  public final CardView idProfileContainer;

  @NonNull
  public final TextView primaryName;

  @NonNull
  public final TextView profileTypeLabel;

  private MemberListItemBinding(@NonNull CardView rootView, @NonNull ImageView avatarImageView,
      @NonNull TextView currentNotifCountTextView, @NonNull CardView idProfileContainer,
      @NonNull TextView primaryName, @NonNull TextView profileTypeLabel) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.currentNotifCountTextView = currentNotifCountTextView;
    this.idProfileContainer = idProfileContainer;
    this.primaryName = primaryName;
    this.profileTypeLabel = profileTypeLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new card rather than the parent; addView then attaches it
    // when asked, and needs a non-null parent for that.
    View root = inflater.inflate(R.layout.member_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatarImageView;
      ImageView avatarImageView = rootView.findViewById(id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.currentNotifCountTextView;
      TextView currentNotifCountTextView = rootView.findViewById(id);
      if (currentNotifCountTextView == null) {
        break missingId;
      }

      // No lookup and no id update: a root that is not a CardView throws ClassCastException here,
      // never the missing-view message, and id still holds currentNotifCountTextView's id.
      CardView idProfileContainer = (CardView) rootView;

      id = R.id.primaryName;
      TextView primaryName = rootView.findViewById(id);
      if (primaryName == null) {
        break missingId;
      }

      id = R.id.profileTypeLabel;
      TextView profileTypeLabel = rootView.findViewById(id);
      if (profileTypeLabel == null) {
        break missingId;
      }

      return new MemberListItemBinding((CardView) rootView, avatarImageView,
          currentNotifCountTextView, idProfileContainer, primaryName, profileTypeLabel);
    }
    // Worked case: a card lacking primaryName breaks at that check with id = R.id.primaryName, so
    // profileTypeLabel is never searched and the message carries primaryName's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
