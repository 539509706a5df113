/*
 * Connects MyCoursesFragment to its inflated layout. The constructor looks up each required view
 * by id and stores it in the matching fragment field. It also sets the two try-again buttons to
 * call tryAgainNI and tryAgainSWW through DebouncingOnClickListener. unbind clears those fields
 * and listeners and may run only once.
 */
package com.lorbeno.fragments.mycourses;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorbeno.R;

public class MyCoursesFragment_ViewBinding implements Unbinder {
  private MyCoursesFragment target;

  /**
   * The two button views are kept so unbind can detach their click listeners.
   */
  private View view7f0a0685;

  private View view7f0a0687;

  @UiThread
  public MyCoursesFragment_ViewBinding(final MyCoursesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing from the
    // layout or has another view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.idMyCrsRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.idNoInternetLayout, "field 'noInternetLayout'", FrameLayout.class);
    target.somethingWrong = Utils.findRequiredViewAsType(source, R.id.idSomethingWrong, "field 'somethingWrong'", FrameLayout.class);
    target.shimmerLoader = Utils.findRequiredViewAsType(source, R.id.idShimmerLoader, "field 'shimmerLoader'", ShimmerFrameLayout.class);
    target.normalLayout = Utils.findRequiredViewAsType(source, R.id.idNormalLayout, "field 'normalLayout'", LinearLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.group_join_progress_explore, "field 'loader'", ProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.idTryAgainBtnNI, "method 'tryAgainNI'");
    view7f0a0685 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start two
    // fetches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryAgainNI();
      }
    });
    view = Utils.findRequiredView(source, R.id.idTryAgainSWW, "method 'tryAgainSWW'");
    view7f0a0687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryAgainSWW();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCoursesFragment target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noInternetLayout = null;
    target.somethingWrong = null;
    target.shimmerLoader = null;
    target.normalLayout = null;
    target.loader = null;
    target.swipeRefresh = null;

    view7f0a0685.setOnClickListener(null);
    view7f0a0685 = null;
    view7f0a0687.setOnClickListener(null);
    view7f0a0687 = null;
  }
}
