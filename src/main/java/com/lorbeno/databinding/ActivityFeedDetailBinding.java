/*
 * Binds the activity_feed_detail layout, a FrameLayout root that holds one required FrameLayout
 * container. inflate creates the tree and passes it to bind. bind finds the container, or throws
 * with its resource name, and wraps both views in an instance.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ActivityFeedDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A separate child FrameLayout, looked up by feed_detail_container; ActivityFeedTagDetailBinding
   * looks up the same ID in its own layout.
   */
  @NonNull
  public final FrameLayout feedDetailContainer;

  private ActivityFeedDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout feedDetailContainer) {
    this.rootView = rootView;
    this.feedDetailContainer = feedDetailContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation; the following addView handles attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required lookup, so a missing container is the only case that reaches the
      // exception below.
      FrameLayout feedDetailContainer = rootView.findViewById(R.id.feed_detail_container);
      if (feedDetailContainer == null) {
        id = R.id.feed_detail_container;
        break missingId;
      }
      // Casting the root to FrameLayout throws ClassCastException if the layout's root is of
      // another type.
      return new ActivityFeedDetailBinding((FrameLayout) rootView, feedDetailContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
