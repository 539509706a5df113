/*
 * Binds the subscribe button of a GeneralWebViewActivity from the id button_subscribe_webview and
 * nulls it in unbind. As in the other bindings, a missing view fails the lookup, and a second
 * unbind throws because the target is already null.
 */
package com.lorbeno.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class GeneralWebViewActivity_ViewBinding implements Unbinder {
  private GeneralWebViewActivity target;

  public GeneralWebViewActivity_ViewBinding(GeneralWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GeneralWebViewActivity_ViewBinding(GeneralWebViewActivity target, View source) {
    this.target = target;

    target.buttonSubscribe = Utils.findRequiredViewAsType(source, R.id.button_subscribe_webview, "field 'buttonSubscribe'", Button.class);
  }

  @Override
  public void unbind() {
    GeneralWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonSubscribe = null;
  }
}
