/*
 * Inflates or binds the chat_item_text_sent layout and holds typed references to its
 * RelativeLayout root and five child views, one of them a nested date-view binding. Both inflate
 * overloads end in bind. bind looks up every required id under the root and either builds the
 * instance through the private constructor or throws, naming the first id it could not find. The
 * public fields are final and set once, so callers read them directly instead of repeating
 * findViewById.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ChatItemTextSentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the date sub-layout, so that layout's own children are reached through
   * dateView rather than through this class.
   */
  @NonNull
  public final ChatItemDateViewBinding dateView;

  @NonNull
  public final TextView imageDateTextView;

  @NonNull
  public final LinearLayout layoutChat;

  @NonNull
  public final Button openLinkView;

  @NonNull
  public final TextView textChatTextView;

  private ChatItemTextSentBinding(@NonNull RelativeLayout rootView,
      @NonNull ChatItemDateViewBinding dateView, @NonNull TextView imageDateTextView,
      @NonNull LinearLayout layoutChat, @NonNull Button openLinkView,
      @NonNull TextView textChatTextView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.imageDateTextView = imageDateTextView;
    this.layoutChat = layoutChat;
    this.openLinkView = openLinkView;
    this.textChatTextView = textChatTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemTextSentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemTextSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching. Attaching happens on the next line only when asked, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.chat_item_text_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemTextSentBinding bind(@NonNull View rootView) {
    // On leaving the block early, id names the view that could not be found.
    int id;
    missingId: {
      id = R.id.dateView;
      View dateView = rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }
      // The found view is handed to ChatItemDateViewBinding.bind before the remaining ids are
      // checked.
      ChatItemDateViewBinding binding_dateView = ChatItemDateViewBinding.bind(dateView);

      id = R.id.imageDateTextView;
      TextView imageDateTextView = rootView.findViewById(id);
      if (imageDateTextView == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      LinearLayout layoutChat = rootView.findViewById(id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.openLinkView;
      Button openLinkView = rootView.findViewById(id);
      if (openLinkView == null) {
        break missingId;
      }

      id = R.id.textChatTextView;
      TextView textChatTextView = rootView.findViewById(id);
      if (textChatTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ChatItemTextSentBinding((RelativeLayout) rootView, binding_dateView,
          imageDateTextView, layoutChat, openLinkView, textChatTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
