/*
 * Binds a toolbar layout with a post text view, a Toolbar and a title text, either attaching it
 * into a caller's parent through inflate or wrapping an existing view through bind. bind finds the
 * three views under the root in order and throws, naming the first absent ID, if any is missing.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FeedAddToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView postQuestionButton;

  /**
   * Bound as the androidx Toolbar, so a framework android.widget.Toolbar carrying this ID would
   * fail the cast.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleAddUpdateFeed;

  private FeedAddToolbarBinding(@NonNull View rootView, @NonNull TextView postQuestionButton,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitleAddUpdateFeed) {
    this.rootView = rootView;
    this.postQuestionButton = postQuestionButton;
    this.toolbar = toolbar;
    this.toolbarTitleAddUpdateFeed = toolbarTitleAddUpdateFeed;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedAddToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the inflated views are attached to parent and then looked up
    // through it; getRoot then returns parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.feed_add_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static FeedAddToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // postQuestionButton is typed as TextView, so any TextView, including a Button, satisfies
      // the lookup.
      id = R.id.postQuestionButton;
      TextView postQuestionButton = rootView.findViewById(id);
      if (postQuestionButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_add_update_feed;
      TextView toolbarTitleAddUpdateFeed = rootView.findViewById(id);
      if (toolbarTitleAddUpdateFeed == null) {
        break missingId;
      }

      return new FeedAddToolbarBinding(rootView, postQuestionButton, toolbar,
          toolbarTitleAddUpdateFeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
