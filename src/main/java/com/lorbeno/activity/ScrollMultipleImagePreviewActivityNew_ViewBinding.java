/*
 * Binds the scroll_gallery_view found under a root view, the window's decor view by default, into
 * the activity's scrollGalleryView field, and clears that field on unbind.
 */
package com.lorbeno.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;

public class ScrollMultipleImagePreviewActivityNew_ViewBinding implements Unbinder {
  private ScrollMultipleImagePreviewActivityNew target;

  @UiThread
  public ScrollMultipleImagePreviewActivityNew_ViewBinding(
      ScrollMultipleImagePreviewActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScrollMultipleImagePreviewActivityNew_ViewBinding(
      ScrollMultipleImagePreviewActivityNew target, View source) {
    this.target = target;

    target.scrollGalleryView = Utils.findRequiredViewAsType(source, R.id.scroll_gallery_view, "field 'scrollGalleryView'", ScrollGalleryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrollMultipleImagePreviewActivityNew target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollGalleryView = null;
  }
}
