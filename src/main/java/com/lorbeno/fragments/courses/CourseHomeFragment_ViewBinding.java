/*
 * Connects a CourseHomeFragment to its inflated views and later disconnects them. The constructor
 * finds five views by id in the source view and stores them in the fragment's fields, and unbind
 * sets those fields to null and forgets the fragment. One binding serves one view hierarchy, and
 * unbind may run only once.
 */
package com.lorbeno.fragments.courses;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorbeno.R;

public class CourseHomeFragment_ViewBinding implements Unbinder {
  private CourseHomeFragment target;

  @UiThread
  public CourseHomeFragment_ViewBinding(CourseHomeFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type. The quoted
    // field name goes into that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_quiz_topic, "field 'recyclerView'", RecyclerView.class);
    target.shimmerLoader = Utils.findRequiredViewAsType(source, R.id.idShimmerLoader, "field 'shimmerLoader'", ShimmerFrameLayout.class);
    target.shimmerScrollView = Utils.findRequiredViewAsType(source, R.id.shimmer_scrollview, "field 'shimmerScrollView'", NestedScrollView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // supportShimmer is bound as a plain View, so its type is not checked.
    target.supportShimmer = Utils.findRequiredView(source, R.id.supportShimmer, "field 'supportShimmer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseHomeFragment target = this.target;
    // The first unbind sets target to null, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.shimmerLoader = null;
    target.shimmerScrollView = null;
    target.swipeLayout = null;
    target.supportShimmer = null;
  }
}
