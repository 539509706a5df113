/*
 * Binds the single required text view of a notification holder on top of the shared views. Unbind
 * clears that field before the base fields. Since no listeners are attached, no views need to be
 * kept for detaching.
 */
package com.lorbeno.holders.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorbeno.R;

public class ChatNotificationViewHolder_ViewBinding extends ChatBaseViewHolder_ViewBinding {
    private ChatNotificationViewHolder target;

    public ChatNotificationViewHolder_ViewBinding(ChatNotificationViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.textChatTextView = Utils.findRequiredViewAsType(source, R.id.textChatTextView, "field 'textChatTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatNotificationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind throws here before the base unbind runs.
        this.target = null;

        target.textChatTextView = null;

        super.unbind();
    }
}
