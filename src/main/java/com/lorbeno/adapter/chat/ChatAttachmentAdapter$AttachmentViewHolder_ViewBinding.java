/*
 * Connects an attachment row's holder to the title, subheading and icon views found under the
 * given root view; unbind later sets those holder fields back to null.
 */
package com.lorbeno.adapter.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class ChatAttachmentAdapter$AttachmentViewHolder_ViewBinding implements Unbinder {
  private ChatAttachmentAdapter.AttachmentViewHolder target;

  @UiThread
  public ChatAttachmentAdapter$AttachmentViewHolder_ViewBinding(
      ChatAttachmentAdapter.AttachmentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of that
    // class, and the quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.textView_subheading, "field 'subTitle'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.imageView_attachment, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAttachmentAdapter.AttachmentViewHolder target = this.target;
    // Because target is nulled just below, a second unbind call fails here rather than clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subTitle = null;
    target.icon = null;
  }
}
