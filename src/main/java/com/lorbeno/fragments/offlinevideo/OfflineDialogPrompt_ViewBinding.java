/*
 * Looks up the prompt's six views in the inflated layout, stores them in the fragment's fields,
 * and attaches debouncing click listeners to the continue and cancel buttons. It keeps its own
 * references to those two buttons, so unbind can still detach their listeners after the fragment's
 * fields are cleared.
 */
package com.lorbeno.fragments.offlinevideo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class OfflineDialogPrompt_ViewBinding implements Unbinder {
  private OfflineDialogPrompt target;

  private View btnContinueView;

  private View btnCancelView;

  @UiThread
  public OfflineDialogPrompt_ViewBinding(final OfflineDialogPrompt target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // another type.
    target.txtBar = Utils.findRequiredViewAsType(source, R.id.txt_top, "field 'txtBar'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img'", ImageView.class);
    target.textHead = Utils.findRequiredViewAsType(source, R.id.txt_head, "field 'textHead'", TextView.class);
    target.txtSubhead = Utils.findRequiredViewAsType(source, R.id.txt_subhead, "field 'txtSubhead'", TextView.class);
    // Each button needs both a field and a click handler. The view is found once, cast for the
    // field, and kept as a plain View for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btn_continue' and method 'onContinueClick'");
    target.btn_continue = Utils.castView(view, R.id.btnContinue, "field 'btn_continue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so its view fields can still be
    // cleared. A second call finds null and throws.
    OfflineDialogPrompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBar = null;
    target.img = null;
    target.textHead = null;
    target.txtSubhead = null;
    target.btn_continue = null;
    target.btnCancel = null;

    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
