/*
 * Fills the toolbar and TouchImageView fields of an ImageShowFragmentActivity from the given root,
 * failing if either id is missing or of another type. ButterKnife.bind in that activity leads to
 * this class. unbind nulls both fields and throws if it is called a second time.
 */
package com.lorbeno.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;
import com.lorbeno.utility.TouchImageView;

public class ImageShowFragmentActivity_ViewBinding implements Unbinder {
  private ImageShowFragmentActivity target;

  public ImageShowFragmentActivity_ViewBinding(ImageShowFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageShowFragmentActivity_ViewBinding(ImageShowFragmentActivity target, View source) {
    this.target = target;

    target.mGroupChatToolbar = Utils.findRequiredViewAsType(source, R.id.imageShowToolbar, "field 'mGroupChatToolbar'", Toolbar.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_show, "field 'imageView'", TouchImageView.class);
  }

  @Override
  public void unbind() {
    ImageShowFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupChatToolbar = null;
    target.imageView = null;
  }
}
