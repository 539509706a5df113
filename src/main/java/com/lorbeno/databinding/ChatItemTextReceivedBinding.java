/*
 * Provides typed references to the views of the chat_item_text_received layout. The inflate
 * overloads create the layout and forward its root to bind. bind first resolves and binds the
 * nested date view, then finds the guideline, container, link button, role strip and text view. It
 * constructs the binding only when all of them exist. If one is missing, an exception naming it is
 * thrown, so callers never see null fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ChatItemTextReceivedBinding implements ViewBinding {
  /**
   * Holds the bound root after bind casts it to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested date binding, built from the child with id dateView.
   */
  @NonNull
  public final ChatItemDateViewBinding dateView;

  @NonNull
  public final Guideline guidelineChatItemVertical;

  @NonNull
  public final LinearLayout layoutChat;

  @NonNull
  public final Button openLinkView;

  /**
   * Declared as a plain View, so any view class placed at roleStrip in the layout will bind.
   */
  @NonNull
  public final View roleStrip;

  @NonNull
  public final TextView textChatTextView;

  /**
   * Private constructor, used only by bind after every view is confirmed.
   */
  private ChatItemTextReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatItemDateViewBinding dateView, @NonNull Guideline guidelineChatItemVertical,
      @NonNull LinearLayout layoutChat, @NonNull Button openLinkView, @NonNull View roleStrip,
      @NonNull TextView textChatTextView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.guidelineChatItemVertical = guidelineChatItemVertical;
    this.layoutChat = layoutChat;
    this.openLinkView = openLinkView;
    this.roleStrip = roleStrip;
    this.textChatTextView = textChatTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemTextReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemTextReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachment separate so that inflate returns the item root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.chat_item_text_received, parent, false);
    // The parent has to be non-null here, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemTextReceivedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // dateView is checked first, so if it is missing none of the other ids are searched and it
    // alone is reported.
    missingId: {
      id = R.id.dateView;
      View dateView = rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it always gets an existing view.
      ChatItemDateViewBinding binding_dateView = ChatItemDateViewBinding.bind(dateView);

      id = R.id.guideline_chat_item_vertical;
      Guideline guidelineChatItemVertical = rootView.findViewById(id);
      if (guidelineChatItemVertical == null) {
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

      id = R.id.roleStrip;
      View roleStrip = rootView.findViewById(id);
      if (roleStrip == null) {
        break missingId;
      }

      id = R.id.textChatTextView;
      TextView textChatTextView = rootView.findViewById(id);
      if (textChatTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException once every
      // lookup has passed.
      return new ChatItemTextReceivedBinding((ConstraintLayout) rootView, binding_dateView,
          guidelineChatItemVertical, layoutChat, openLinkView, roleStrip, textChatTextView);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
