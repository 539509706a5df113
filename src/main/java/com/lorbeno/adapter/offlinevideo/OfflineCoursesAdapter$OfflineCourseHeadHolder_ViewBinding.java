/*
 * Binds the header holder of OfflineCoursesAdapter: the constructor looks up the required txtHead
 * view by id and stores it on the holder. unbind clears it again and throws if it is called a
 * second time.
 */
package com.lorbeno.adapter.offlinevideo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class OfflineCoursesAdapter$OfflineCourseHeadHolder_ViewBinding implements Unbinder {
  private OfflineCoursesAdapter.OfflineCourseHeadHolder target;

  @UiThread
  public OfflineCoursesAdapter$OfflineCourseHeadHolder_ViewBinding(
      OfflineCoursesAdapter.OfflineCourseHeadHolder target, View source) {
    this.target = target;

    // Fails with the quoted field description if the layout lacks R.id.txtHead or the view is not
    // a TextView.
    target.txtHead = Utils.findRequiredViewAsType(source, R.id.txtHead, "field 'txtHead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineCoursesAdapter.OfflineCourseHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHead = null;
  }
}
