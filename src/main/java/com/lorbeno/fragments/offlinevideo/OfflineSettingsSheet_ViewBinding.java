/*
 * Binds the views of an OfflineSettingsSheet layout to the sheet's fields and sends clicks on the
 * quality and delete-all containers to its handler methods. The constructor does every lookup once
 * against the given source view. Butter Knife fails fast if a required id is missing or has the
 * wrong type. The two clickable views are kept so that unbind can detach their listeners after it
 * nulls the sheet's six bound fields, and unbind may run only once.
 */
package com.lorbeno.fragments.offlinevideo;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class OfflineSettingsSheet_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and a null value afterwards marks the binding as cleared.
   */
  private OfflineSettingsSheet target;

  /**
   * Kept only so that unbind can remove the quality click listener.
   */
  private View view7f0a035f;

  private View view7f0a0356;

  public OfflineSettingsSheet_ViewBinding(final OfflineSettingsSheet target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so the failure message for a missing
    // view points at both.
    view = Utils.findRequiredView(source, R.id.cons_quality, "field 'consQuality' and method 'onConsQualityClick'");
    target.consQuality = Utils.castView(view, R.id.cons_quality, "field 'consQuality'", ConstraintLayout.class);
    view7f0a035f = view;
    // A debouncing listener stops rapid repeat taps from calling the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsQualityClick();
      }
    });
    target.txtQuality = Utils.findRequiredViewAsType(source, R.id.txt_quality, "field 'txtQuality'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cons_delete_all, "field 'consDeleteAll' and method 'onDeleteAllClick'");
    target.consDeleteAll = Utils.castView(view, R.id.cons_delete_all, "field 'consDeleteAll'", ConstraintLayout.class);
    view7f0a0356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAllClick();
      }
    });
    target.txtUsed = Utils.findRequiredViewAsType(source, R.id.txt_used, "field 'txtUsed'", TextView.class);
    target.txtFree = Utils.findRequiredViewAsType(source, R.id.txt_free, "field 'txtFree'", TextView.class);
    target.progressStorage = Utils.findRequiredViewAsType(source, R.id.progress_storage, "field 'progressStorage'", MaterialProgressBar.class);
  }

  @Override
  public void unbind() {
    OfflineSettingsSheet target = this.target;
    // A second unbind throws instead of doing nothing, because the target reference is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consQuality = null;
    target.txtQuality = null;
    target.consDeleteAll = null;
    target.txtUsed = null;
    target.txtFree = null;
    target.progressStorage = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // sheet reachable.
    view7f0a035f.setOnClickListener(null);
    view7f0a035f = null;
    view7f0a0356.setOnClickListener(null);
    view7f0a0356 = null;
  }
}
