/*
 * Inflates or binds the chat_list_item_notification layout, keeping its LinearLayout root and a
 * single text view. Each inflate path ends in bind, which either returns a binding or throws a
 * NullPointerException naming the missing id.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ChatListItemNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textChatTextView;

  private ChatListItemNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textChatTextView) {
    this.rootView = rootView;
    this.textChatTextView = textChatTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself: parent only supplies layout params, and addView below
    // does the attaching when it is requested.
    View root = inflater.inflate(R.layout.chat_list_item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListItemNotificationBinding bind(@NonNull View rootView) {
    // On leaving the block early, id names the view that could not be found.
    int id;
    missingId: {
      id = R.id.textChatTextView;
      TextView textChatTextView = rootView.findViewById(id);
      if (textChatTextView == null) {
        break missingId;
      }

      // Reached only when textChatTextView was found; the root must be a LinearLayout or the cast
      // throws.
      return new ChatListItemNotificationBinding((LinearLayout) rootView, textChatTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
