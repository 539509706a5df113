package com.lorbeno.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

/**
 * Binds the toolbar, two buttons and image view of AskToSend by id; unbind sets them back to null.
 */
public class AskToSend_ViewBinding implements Unbinder {
  private AskToSend target;

  @UiThread
  public AskToSend_ViewBinding(AskToSend target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskToSend_ViewBinding(AskToSend target, View source) {
    this.target = target;

    // Throws, naming the field, when a view is absent or not of the expected type.
    target.mGroupChatToolbar = Utils.findRequiredViewAsType(source, R.id.imageShowToolbar, "field 'mGroupChatToolbar'", Toolbar.class);
    target.notsend_imageView = Utils.findRequiredViewAsType(source, R.id.notsend, "field 'notsend_imageView'", Button.class);
    target.send_imageView = Utils.findRequiredViewAsType(source, R.id.send, "field 'send_imageView'", Button.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_show, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target first makes a repeated unbind throw.
    AskToSend target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupChatToolbar = null;
    target.notsend_imageView = null;
    target.send_imageView = null;
    target.imageView = null;
  }
}
