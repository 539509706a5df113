/*
 * Connects FeedTagDetailActivity's three TextView fields and two click handlers to views in its
 * layout, and undoes that in unbind. Required views are looked up by id, and a missing one makes
 * the lookup fail with a message naming the field or method.
 */
package com.lorbeno.activity.feed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class FeedTagDetailActivity_ViewBinding implements Unbinder {
  private FeedTagDetailActivity target;

  private View view2131363134;

  private View view2131363064;

  @UiThread
  public FeedTagDetailActivity_ViewBinding(FeedTagDetailActivity target) {
    // With only the activity given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedTagDetailActivity_ViewBinding(final FeedTagDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.follow_feed_topic, "field 'buttonFollowTopic' and method 'onFollowButtonClick'");
    target.buttonFollowTopic = Utils.castView(view, R.id.follow_feed_topic, "field 'buttonFollowTopic'", TextView.class);
    view2131363134 = view;
    // Debouncing listener, so a rapid second tap on the follow button is dropped rather than
    // starting a second toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowButtonClick();
      }
    });
    target.textTopicName = Utils.findRequiredViewAsType(source, R.id.feed_topic_name, "field 'textTopicName'", TextView.class);
    target.textTopicsCount = Utils.findRequiredViewAsType(source, R.id.text_number_of_comments, "field 'textTopicsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feed_detail_back, "method 'onBackIconClick'");
    view2131363064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackIconClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedTagDetailActivity target = this.target;
    // Unbinding twice is an error: the cleared target makes the second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonFollowTopic = null;
    target.textTopicName = null;
    target.textTopicsCount = null;

    // The kept view references exist so their listeners can be removed here.
    view2131363134.setOnClickListener(null);
    view2131363134 = null;
    view2131363064.setOnClickListener(null);
    view2131363064 = null;
  }
}
