/*
 * Binds the activity_feed_tag_detail layout, rooted in a CoordinatorLayout, to typed fields. These
 * are an AppBarLayout, a RelativeLayout, a back ImageButton, a FrameLayout container and three
 * TextViews for the topic label, the name and the follow action. inflate builds the tree and hands
 * it to bind. bind checks the seven children in field order and constructs the binding, or throws
 * naming the first absent ID. The container uses the same feed_detail_container ID as
 * ActivityFeedDetailBinding.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lorbeno.R;

public final class ActivityFeedTagDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout detailToolbarDummy;

  @NonNull
  public final ImageButton feedDetailBack;

  /**
   * Found by feed_detail_container, the same ID that ActivityFeedDetailBinding resolves in its own
   * layout.
   */
  @NonNull
  public final FrameLayout feedDetailContainer;

  @NonNull
  public final TextView feedTopicLabel;

  @NonNull
  public final TextView feedTopicName;

  /**
   * Typed as a TextView, not a Button, so callers get only TextView and View methods on it.
   */
  @NonNull
  public final TextView followFeedTopic;

  /**
   * Private, so instances come only from bind, once all seven lookups have returned non-null
   * views.
   */
  private ActivityFeedTagDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout detailToolbarDummy,
      @NonNull ImageButton feedDetailBack, @NonNull FrameLayout feedDetailContainer,
      @NonNull TextView feedTopicLabel, @NonNull TextView feedTopicName,
      @NonNull TextView followFeedTopic) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.detailToolbarDummy = detailToolbarDummy;
    this.feedDetailBack = feedDetailBack;
    this.feedDetailContainer = feedDetailContainer;
    this.feedTopicLabel = feedTopicLabel;
    this.feedTopicName = feedTopicName;
    this.followFeedTopic = followFeedTopic;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedTagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and no attach returns a detached tree sized only by its own layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedTagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, with the attach done afterwards by addView;
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_feed_tag_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedTagDetailBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from appBarLayout through follow_feed_topic, and the first null ends the
    // block with its ID. For example, if feed_detail_back and feed_topic_name are both missing,
    // the message names feed_detail_back.
    missingId: {
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        id = R.id.appBarLayout;
        break missingId;
      }
      RelativeLayout detailToolbarDummy = rootView.findViewById(R.id.detail_toolbar_dummy);
      if (detailToolbarDummy == null) {
        id = R.id.detail_toolbar_dummy;
        break missingId;
      }
      ImageButton feedDetailBack = rootView.findViewById(R.id.feed_detail_back);
      if (feedDetailBack == null) {
        id = R.id.feed_detail_back;
        break missingId;
      }
      // A missing container stops binding even when the app bar and back button were found.
      FrameLayout feedDetailContainer = rootView.findViewById(R.id.feed_detail_container);
      if (feedDetailContainer == null) {
        id = R.id.feed_detail_container;
        break missingId;
      }
      TextView feedTopicLabel = rootView.findViewById(R.id.feed_topic_label);
      if (feedTopicLabel == null) {
        id = R.id.feed_topic_label;
        break missingId;
      }
      TextView feedTopicName = rootView.findViewById(R.id.feed_topic_name);
      if (feedTopicName == null) {
        id = R.id.feed_topic_name;
        break missingId;
      }
      TextView followFeedTopic = rootView.findViewById(R.id.follow_feed_topic);
      if (followFeedTopic == null) {
        id = R.id.follow_feed_topic;
        break missingId;
      }
      // This runs only after all seven views were found; a root that is not a CoordinatorLayout
      // throws ClassCastException here.
      return new ActivityFeedTagDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          detailToolbarDummy, feedDetailBack, feedDetailContainer, feedTopicLabel, feedTopicName,
          followFeedTopic);
    }
    // getResourceName maps the stored ID to a package:type/name string, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
