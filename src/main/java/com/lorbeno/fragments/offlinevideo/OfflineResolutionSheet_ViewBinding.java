/*
 * Binds the title text, the close icon and the resolution list from the sheet's layout into the
 * fragment's fields. Clicks on the close icon go through a debouncing listener to onImgCloseClick.
 * unbind clears those fields and removes the listener, using its own reference to the close view
 * because the fragment's field is nulled first.
 */
package com.lorbeno.fragments.offlinevideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class OfflineResolutionSheet_ViewBinding implements Unbinder {
  private OfflineResolutionSheet target;

  private View imgCloseView;

  @UiThread
  public OfflineResolutionSheet_ViewBinding(final OfflineResolutionSheet target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.idTitle, "field 'txtTitle'", TextView.class);
    // The close icon is both a field and a click source, so it is looked up once, cast for the
    // field, and kept as a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onImgCloseClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgCloseClick();
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.res_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineResolutionSheet target = this.target;
    // this.target is cleared first, so a repeated unbind call is caught and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgClose = null;
    target.mRecyclerview = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
