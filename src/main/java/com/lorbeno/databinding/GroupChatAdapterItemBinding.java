/*
 * Gives typed access to the seven children of the group_chat_adapter_item layout: an avatar image,
 * a mute-status row and icon, and four text views, all under a ConstraintLayout root. The inflate
 * overloads inflate the layout and pass its root to bind. bind resolves each child by id in
 * sequence and builds the instance only when all seven are present. A missing child ends binding
 * with a NullPointerException that names its resource.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class GroupChatAdapterItemBinding implements ViewBinding {
  /**
   * The root passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImageView;

  @NonNull
  public final LinearLayout linearNotifMute;

  @NonNull
  public final TextView messagePreviewTextView;

  @NonNull
  public final TextView messageTimePreviewTextView;

  @NonNull
  public final ImageView muteStatusImageView;

  @NonNull
  public final TextView notificationCountTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only bind calls this, after it has checked every argument for null.
   */
  private GroupChatAdapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarImageView, @NonNull LinearLayout linearNotifMute,
      @NonNull TextView messagePreviewTextView, @NonNull TextView messageTimePreviewTextView,
      @NonNull ImageView muteStatusImageView, @NonNull TextView notificationCountTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.linearNotifMute = linearNotifMute;
    this.messagePreviewTextView = messagePreviewTextView;
    this.messageTimePreviewTextView = messageTimePreviewTextView;
    this.muteStatusImageView = muteStatusImageView;
    this.notificationCountTextView = notificationCountTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupChatAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupChatAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false keeps the return value equal to the layout root.
    // The attachToParent flag then decides whether that root is added to the parent, which must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.group_chat_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupChatAdapterItemBinding bind(@NonNull View rootView) {
    // Written before each findViewById call and read only after a break, so it always names the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.avatarImageView;
      // findViewById is generic, so each lookup is cast to the declared field type. A view of an
      // unrelated class under this id throws ClassCastException.
      AppCompatImageView avatarImageView = rootView.findViewById(id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.linear_notif_mute;
      LinearLayout linearNotifMute = rootView.findViewById(id);
      if (linearNotifMute == null) {
        break missingId;
      }

      id = R.id.messagePreviewTextView;
      TextView messagePreviewTextView = rootView.findViewById(id);
      if (messagePreviewTextView == null) {
        break missingId;
      }

      id = R.id.messageTimePreviewTextView;
      TextView messageTimePreviewTextView = rootView.findViewById(id);
      if (messageTimePreviewTextView == null) {
        break missingId;
      }

      id = R.id.muteStatusImageView;
      ImageView muteStatusImageView = rootView.findViewById(id);
      if (muteStatusImageView == null) {
        break missingId;
      }

      id = R.id.notificationCountTextView;
      TextView notificationCountTextView = rootView.findViewById(id);
      if (notificationCountTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // At this point all seven lookups returned non-null. The root must still be a
      // ConstraintLayout for the cast to succeed.
      return new GroupChatAdapterItemBinding((ConstraintLayout) rootView, avatarImageView,
          linearNotifMute, messagePreviewTextView, messageTimePreviewTextView, muteStatusImageView,
          notificationCountTextView, titleTextView);
    }
    // Converts the failing id into its resource name, so the exception message carries a readable
    // identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
