/*
 * Binds the views of chat_item_profile_layout, which is inflated straight into a caller-supplied
 * parent. inflate adds the layout's content to that parent and then calls bind on the parent
 * itself. That makes the parent the binding's root, and the child views are found by searching
 * beneath it. As in the other bindings, bind throws if any required id is absent.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ChatItemProfileLayoutBinding implements ViewBinding {
  /**
   * A plain View, because the root here is whatever parent was inflated into, with no cast to a
   * particular layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView imageDateTextView;

  @NonNull
  public final RelativeLayout senderContainer;

  @NonNull
  public final TextView senderNameTextView;

  @NonNull
  public final ImageView senderProfileAdminBadge;

  @NonNull
  public final ImageView senderProfileImageView;

  private ChatItemProfileLayoutBinding(@NonNull View rootView,
      @NonNull TextView imageDateTextView, @NonNull RelativeLayout senderContainer,
      @NonNull TextView senderNameTextView, @NonNull ImageView senderProfileAdminBadge,
      @NonNull ImageView senderProfileImageView) {
    this.rootView = rootView;
    this.imageDateTextView = imageDateTextView;
    this.senderContainer = senderContainer;
    this.senderNameTextView = senderNameTextView;
    this.senderProfileAdminBadge = senderProfileAdminBadge;
    this.senderProfileImageView = senderProfileImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check that throws with the message parent before any inflation happens, even though
    // the parameter is annotated non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches to parent, so the content becomes part of the parent's
    // hierarchy at once.
    inflater.inflate(R.layout.chat_item_profile_layout, parent);
    // Binds the parent rather than the inflated content, so getRoot later returns the caller's
    // parent.
    return bind(parent);
  }

  @NonNull
  public static ChatItemProfileLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Ids are looked up in field order anywhere under rootView; the first one not found ends the
    // block with id naming it.
    missingId: {
      id = R.id.imageDateTextView;
      TextView imageDateTextView = rootView.findViewById(id);
      if (imageDateTextView == null) {
        break missingId;
      }

      id = R.id.senderContainer;
      RelativeLayout senderContainer = rootView.findViewById(id);
      if (senderContainer == null) {
        break missingId;
      }

      id = R.id.senderNameTextView;
      TextView senderNameTextView = rootView.findViewById(id);
      if (senderNameTextView == null) {
        break missingId;
      }

      id = R.id.senderProfileAdminBadge;
      ImageView senderProfileAdminBadge = rootView.findViewById(id);
      if (senderProfileAdminBadge == null) {
        break missingId;
      }

      id = R.id.senderProfileImageView;
      ImageView senderProfileImageView = rootView.findViewById(id);
      if (senderProfileImageView == null) {
        break missingId;
      }

      // No cast is needed, since the root is stored as a plain View.
      return new ChatItemProfileLayoutBinding(rootView, imageDateTextView, senderContainer,
          senderNameTextView, senderProfileAdminBadge, senderProfileImageView);
    }
    // Reports the failed id by resource name so the exception shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
