/*
 * Binds QrCodeDialog's four view fields and routes clicks on the share icon to
 * onQRGroupShareClick. The icon view is kept only in this binding so unbind can detach its click
 * listener. unbind also nulls the target and its fields, and throws if called a second time.
 */
package com.lorbeno.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class QrCodeDialog_ViewBinding implements Unbinder {
  private QrCodeDialog target;

  private View imgShareView;

  @UiThread
  public QrCodeDialog_ViewBinding(final QrCodeDialog target, View source) {
    this.target = target;

    View view;
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.imageView_qrCode, "field 'qrCode'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.textView_heading_qrCode, "field 'title'", TextView.class);
    target.imgGroup = Utils.findRequiredViewAsType(source, R.id.img_group, "field 'imgGroup'", CircleImageView.class);
    target.txtGroupName = Utils.findRequiredViewAsType(source, R.id.txt_group_name, "field 'txtGroupName'", TextView.class);
    // The quoted description names the bound method in the error thrown when the id is missing.
    // The debouncing listener drops rapid repeat clicks, so one quick tap starts a single share.
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onQRGroupShareClick'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQRGroupShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCode = null;
    target.title = null;
    target.imgGroup = null;
    target.txtGroupName = null;

    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
