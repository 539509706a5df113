/*
 * Binds the permission dialog's message and OK views from an inflated layout into the fragment's
 * fields and clears them again on unbind.
 */
package com.lorbeno.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class PermissionDialogFragment_ViewBinding implements Unbinder {
  private PermissionDialogFragment target;

  @UiThread
  public PermissionDialogFragment_ViewBinding(PermissionDialogFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to be a TextView; the quoted field name is used
    // in the error when it is not.
    target.content = Utils.findRequiredViewAsType(source, R.id.textView_perm_content, "field 'content'", TextView.class);
    target.buttonOk = Utils.findRequiredViewAsType(source, R.id.button_perm_ok, "field 'buttonOk'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionDialogFragment target = this.target;
    // A second unbind fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.buttonOk = null;
  }
}
