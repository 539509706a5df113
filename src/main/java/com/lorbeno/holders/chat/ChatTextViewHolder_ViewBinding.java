/*
 * Binds ChatTextViewHolder's two views after the base binding has run and clears them on unbind.
 * findRequiredViewAsType fails at once if a layout lacks either id or the view has another type.
 */
package com.lorbeno.holders.chat;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorbeno.R;

public class ChatTextViewHolder_ViewBinding extends ChatBaseViewHolder_ViewBinding {
  private ChatTextViewHolder target;

  public ChatTextViewHolder_ViewBinding(ChatTextViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.textChatTextView = Utils.findRequiredViewAsType(source, R.id.textChatTextView, "field 'textChatTextView'", TextView.class);
    target.openLinkTextView = Utils.findRequiredViewAsType(source, R.id.openLinkView, "field 'openLinkTextView'", Button.class);
  }

  @Override
  public void unbind() {
    ChatTextViewHolder target = this.target;
    // A second unbind throws because target is already null. The own fields are cleared before
    // super.unbind, so the base fields are cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textChatTextView = null;
    target.openLinkTextView = null;

    super.unbind();
  }
}
