/*
 * View holder for notification-style chat messages. It adds only a text view to the shared row
 * views and defines no click handlers, so no ChatListener method is called from this holder.
 */
package com.lorbeno.holders.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.SortedList;

import butterknife.BindView;

import com.lorbeno.R;
import com.lorbeno.interfaces.ChatListener;
import com.lorbeno.model.GroupChat;

/**
 * Used to show the Notification type of messages in chat
 */

public class ChatNotificationViewHolder extends ChatBaseViewHolder {
    @BindView(R.id.textChatTextView)
    public TextView textChatTextView;

    public ChatNotificationViewHolder(View itemView, ChatListener chatListener,
                                      final SortedList<GroupChat> sortedList) {
        super(itemView, chatListener,sortedList);
    }
}
