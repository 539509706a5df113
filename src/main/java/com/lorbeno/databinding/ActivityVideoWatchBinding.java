/*
 * Binds the activity_video_watch layout: inflate builds the view tree and hands its root to bind,
 * which looks up the video container and the toolbar by id and wraps them with the root in one
 * immutable object. The root is exposed through getRoot as a CoordinatorLayout, so the layout's
 * top element must be of that type. A missing child aborts with a NullPointerException naming the
 * first id not found.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ActivityVideoWatchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout containerVideo;

  @NonNull
  public final Toolbar toolbar;

  private ActivityVideoWatchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout containerVideo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerVideo = containerVideo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attaching false lets the root take layout parameters built by the
    // parent while the inflater still returns the root, not the parent.
    View root = inflater.inflate(R.layout.activity_video_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoWatchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so if both views are missing only container_video is named in
      // the error.
      id = R.id.container_video;
      FrameLayout containerVideo = rootView.findViewById(id);
      if (containerVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityVideoWatchBinding((CoordinatorLayout) rootView, containerVideo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
