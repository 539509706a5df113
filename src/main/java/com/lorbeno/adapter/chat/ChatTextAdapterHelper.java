/*
 * Fills and toggles text chat rows. bindTextViewHolder sets the message, cuts it to 340 characters
 * with a clickable "Read More" once it reaches the holder's maximum length, and shows the
 * open-link view when a remote media path is present. expandShrinkTextView, driven by the
 * adapter's text payloads, swaps between the full text with "Read Less" and the cut form.
 */
package com.lorbeno.adapter.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorbeno.R;
import com.lorbeno.holders.chat.ChatTextViewHolder;
import com.lorbeno.model.GroupChat;
import com.lorbeno.utility.LongClickLinkMovementMethod;

class ChatTextAdapterHelper {

  static void bindTextViewHolder(Context mContext, ChatTextViewHolder viewHolder, GroupChat curChat, int position) {

    viewHolder.textChatTextView.setText(curChat.getTextMessage());

    // truncate long text and append a clickable "Read More"
    if (viewHolder.textChatTextView.getText().length() >= ChatTextViewHolder.MAX_LENGTH_OF_TEXT) {
      // Needs MAX_LENGTH_OF_TEXT to be at least 340 so subSequence stays in range; e.g. a
      // 500-character message becomes 340 characters, "..." and the 11-character label, 354 in
      // all. The plain string is set, then replaced by the holder's spannable for the label, and
      // the movement method lets that span receive clicks.
      String dt = viewHolder.textChatTextView.getText().subSequence(0,340) + "..." + "\"Read More\"";
      viewHolder.textChatTextView.setText(dt);
      viewHolder.textChatTextView.setText(viewHolder.addClickablePartTextViewResizable("\"Read More\"", curChat), TextView.BufferType.SPANNABLE);
      viewHolder.textChatTextView.setMovementMethod(LongClickLinkMovementMethod.getInstance());
    }


    // Padding is set in both branches because holders are recycled; the keyline bottom padding
    // appears only while the open-link view is visible.
    if (viewHolder.openLinkTextView != null) {
      if (curChat.getRemoteMediaPath() != null) {
        viewHolder.openLinkTextView.setVisibility(View.VISIBLE);
        // keyline height
        int padBottom = mContext.getResources().getDimensionPixelSize(R.dimen.keyline_16x);
        if(viewHolder.chatLayoutForBg != null)
          viewHolder.chatLayoutForBg.setPadding(0, 0, 0, padBottom);
      } else {
        viewHolder.openLinkTextView.setVisibility(View.GONE);
        if (viewHolder.chatLayoutForBg != null)
          viewHolder.chatLayoutForBg.setPadding(0, 0, 0, 0);
      }
    }
  }


  public static void expandShrinkTextView(ChatTextViewHolder viewHolder, boolean shouldExpand, GroupChat curChat) {

    if(!shouldExpand) {
      // Collapsing cuts the text currently shown, which is the expanded form, so that text must
      // hold at least 340 characters.
      String dt = viewHolder.textChatTextView.getText().subSequence(0,340) + "..." + "\"Read More\"";
      viewHolder.textChatTextView.setText(dt);
      viewHolder.textChatTextView.setText(viewHolder.addClickablePartTextViewResizable("\"Read More\"", curChat), TextView.BufferType.SPANNABLE);
      viewHolder.textChatTextView.setMovementMethod(LongClickLinkMovementMethod.getInstance());
    } else {
      // Expanding shows the whole message followed by a space and the "Read Less" label.
      String dt = curChat.getTextMessage() + " \"Read Less\"";
      viewHolder.textChatTextView.setText(dt);
      viewHolder.textChatTextView.setText(viewHolder.addClickablePartTextViewResizable("\"Read Less\"", curChat), TextView.BufferType.SPANNABLE);
      viewHolder.textChatTextView.setMovementMethod(LongClickLinkMovementMethod.getInstance());
    }

  }
}
