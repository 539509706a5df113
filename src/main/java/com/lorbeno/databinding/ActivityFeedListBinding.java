/*
 * Binds the activity_feed_list layout, a FrameLayout root that holds a ViewPager and a TabLayout.
 * inflate creates the tree and forwards it to bind. bind resolves the pager first, then the tab
 * strip, and builds the binding only when both exist. Any link between the tabs and the pager is
 * left to the caller.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorbeno.R;

public final class ActivityFeedListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager pagerFeedList;

  @NonNull
  public final TabLayout tabFeedList;

  private ActivityFeedListBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager pagerFeedList, @NonNull TabLayout tabFeedList) {
    this.rootView = rootView;
    this.pagerFeedList = pagerFeedList;
    this.tabFeedList = tabFeedList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedListBinding bind(@NonNull View rootView) {
    int id;
    // The pager is checked before the tabs, so a layout missing both reports pager_feed_list.
    missingId: {
      ViewPager pagerFeedList = rootView.findViewById(R.id.pager_feed_list);
      if (pagerFeedList == null) {
        id = R.id.pager_feed_list;
        break missingId;
      }
      TabLayout tabFeedList = rootView.findViewById(R.id.tab_feed_list);
      if (tabFeedList == null) {
        id = R.id.tab_feed_list;
        break missingId;
      }
      // Both children are non-null here, and the root cast to FrameLayout throws
      // ClassCastException for any other root type.
      return new ActivityFeedListBinding((FrameLayout) rootView, pagerFeedList, tabFeedList);
    }
    // Turns the first missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
