/*
 * Holds typed references to the feed list layout's views, so callers reach the list, its progress
 * bar and the pull-to-refresh container without looking them up. Either inflate overload builds
 * the view tree and hands it to bind. bind can also be called on a tree inflated elsewhere. The
 * root is itself the refresh container, so getRoot and feedSwipeRefreshLayout return the same
 * object.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FragmentFeedListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView feedList;

  @NonNull
  public final SwipeRefreshLayout feedSwipeRefreshLayout;

  @NonNull
  public final ProgressBar progressFeedList;

  private FragmentFeedListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView feedList, @NonNull SwipeRefreshLayout feedSwipeRefreshLayout,
      @NonNull ProgressBar progressFeedList) {
    this.rootView = rootView;
    this.feedList = feedList;
    this.feedSwipeRefreshLayout = feedSwipeRefreshLayout;
    this.progressFeedList = progressFeedList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, but a non-null parent still supplies the root's
    // layout parameters. Attaching happens below only on request, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_list;
      RecyclerView feedList = (RecyclerView) rootView.findViewById(id);
      if (feedList == null) {
        break missingId;
      }

      // This is a cast, not a lookup: the layout's root must be the SwipeRefreshLayout, and a root
      // of any other type throws ClassCastException instead of the missing-view error.
      SwipeRefreshLayout feedSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.progress_feed_list;
      ProgressBar progressFeedList = (ProgressBar) rootView.findViewById(id);
      if (progressFeedList == null) {
        break missingId;
      }

      return new FragmentFeedListBinding((SwipeRefreshLayout) rootView, feedList,
          feedSwipeRefreshLayout, progressFeedList);
    }
    // Each step assigns id before its lookup, so a break leaves the ID of the first missing view.
    // getResourceName turns that ID into its full name, for example one ending in
    // id/progress_feed_list, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
