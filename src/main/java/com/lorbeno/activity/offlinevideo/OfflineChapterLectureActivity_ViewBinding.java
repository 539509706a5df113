/*
 * Connects the activity's view fields to the views in its layout and wires the empty-state button
 * to onNoDownloadClick. Unbind reverses both. Each lookup requires the view to exist, and the
 * click listener ignores rapid repeat taps.
 */
package com.lorbeno.activity.offlinevideo;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class OfflineChapterLectureActivity_ViewBinding implements Unbinder {
  private OfflineChapterLectureActivity target;

  private View btnNoDownloadView;

  public OfflineChapterLectureActivity_ViewBinding(OfflineChapterLectureActivity target) {
    // When only the activity is given, views are searched under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OfflineChapterLectureActivity_ViewBinding(final OfflineChapterLectureActivity target,
      View source) {
    this.target = target;

    target.noDownloadedVid = Utils.findRequiredViewAsType(source, R.id.idNoDownloadedVid, "field 'noDownloadedVid'", FrameLayout.class);
    View view = Utils.findRequiredView(source, R.id.btn_no_down, "field 'btnNoDownloads' and method 'onNoDownloadClick'");
    target.btnNoDownloads = Utils.castView(view, R.id.btn_no_down, "field 'btnNoDownloads'", Button.class);
    // Kept so that unbind can remove the click listener.
    btnNoDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoDownloadClick();
      }
    });
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OfflineChapterLectureActivity target = this.target;
    // A second unbind fails, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDownloadedVid = null;
    target.btnNoDownloads = null;
    target.swipeLayout = null;
    target.toolbar = null;
    target.recyclerView = null;

    // Detaching the listener releases the button's hold on the anonymous class, which refers to
    // the target.
    btnNoDownloadView.setOnClickListener(null);
    btnNoDownloadView = null;
  }
}
