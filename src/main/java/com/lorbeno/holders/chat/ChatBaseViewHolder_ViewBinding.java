/*
 * Binds the shared chat-row views of a ChatBaseViewHolder from its item view and later releases
 * them. The constructor looks up each view in source and stores it straight into the holder's
 * fields, and unbind sets those same fields back to null. Subclass bindings call this constructor
 * before binding their own views and call this unbind at the end of theirs, so the shared fields
 * are filled first and cleared last.
 */
package com.lorbeno.holders.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class ChatBaseViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets it to null so that a second unbind call is rejected.
     */
    private ChatBaseViewHolder target;

    public ChatBaseViewHolder_ViewBinding(ChatBaseViewHolder target, View source) {
        this.target = target;

        // Optional lookups leave the field null when the layout has no view with that id, so one
        // binding serves layouts with and without sender details; a view of the wrong type still
        // fails.
        target.senderProfileImageView = Utils.findOptionalViewAsType(source, R.id.senderProfileImageView, "field 'senderProfileImageView'", ImageView.class);
        target.senderProfileName = Utils.findOptionalViewAsType(source, R.id.senderNameTextView, "field 'senderProfileName'", TextView.class);
        // Plain findViewById with no type check or error message, so the field is null when the id
        // is absent.
        target.roleStrip = source.findViewById(R.id.roleStrip);
        target.adminBadge = Utils.findOptionalViewAsType(source, R.id.senderProfileAdminBadge, "field 'adminBadge'", ImageView.class);
        target.chatLayoutForBg = Utils.findOptionalViewAsType(source, R.id.layout_chat, "field 'chatLayoutForBg'", LinearLayout.class);

        // From here the lookups are required, and a layout missing any of these ids makes the
        // constructor throw. The exception is imageDateTextView below, which is optional.
        target.seenLinearLayout = Utils.findRequiredViewAsType(source, R.id.seenListLayerLayout, "field 'seenLinearLayout'", LinearLayout.class);
        target.sentIconTick = Utils.findRequiredViewAsType(source, R.id.sentIconImageView, "field 'sentIconTick'", ImageView.class);
        target.seenTextViewLabel = Utils.findRequiredViewAsType(source, R.id.timexTextView, "field 'seenTextViewLabel'", TextView.class);
        target.seenEyeImageView = Utils.findRequiredViewAsType(source, R.id.viewedIconImageView, "field 'seenEyeImageView'", ImageView.class);
        target.noOfViewsTextView = Utils.findRequiredViewAsType(source, R.id.viewedStatusTextView, "field 'noOfViewsTextView'", TextView.class);
        target.datetextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'datetextView'", TextView.class);
        target.dateView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dateView'", LinearLayout.class);
        target.imageDateTextView = Utils.findOptionalViewAsType(source, R.id.imageDateTextView, "field 'imageDateTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read and cleared before any field is touched, so a repeated call reaches
        // the exception instead of silently nulling an already cleared holder.
        ChatBaseViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.senderProfileImageView = null;
        target.senderProfileName = null;
        target.roleStrip = null;
        target.adminBadge = null;
        target.chatLayoutForBg = null;
        target.seenLinearLayout = null;
        target.sentIconTick = null;
        target.seenTextViewLabel = null;
        target.seenEyeImageView = null;
        target.noOfViewsTextView = null;
        target.datetextView = null;
        target.dateView = null;
        target.imageDateTextView = null;
    }
}
