/*
 * Connects the fragment's view fields to views inside the given root view and wires the
 * empty-state button to onBtnGoToGroupsClick; unbind undoes both. The button gets no field, only a
 * listener, and its view is kept so that unbind can detach that listener. Each lookup requires the
 * view to exist, and the listener ignores rapid repeat taps.
 */
package com.lorbeno.activity.offlinevideo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class OfflineCoursesFragment_ViewBinding implements Unbinder {
  private OfflineCoursesFragment target;

  private View btnGoToGroupsView;

  public OfflineCoursesFragment_ViewBinding(final OfflineCoursesFragment target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.noDownloadedVid = Utils.findRequiredViewAsType(source, R.id.idNoDownloadedVid, "field 'noDownloadedVid'", FrameLayout.class);
    View view = Utils.findRequiredView(source, R.id.btn_no_down, "method 'onBtnGoToGroupsClick'");
    btnGoToGroupsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnGoToGroupsClick();
      }
    });
  }

  @Override
  public void unbind() {
    OfflineCoursesFragment target = this.target;
    // Calling unbind twice throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.recyclerView = null;
    target.noDownloadedVid = null;

    btnGoToGroupsView.setOnClickListener(null);
    btnGoToGroupsView = null;
  }
}
