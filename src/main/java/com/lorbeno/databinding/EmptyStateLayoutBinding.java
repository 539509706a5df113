/*
 * Binds a layout whose root is a FrameLayout holding a text view, a button and an image view.
 * Unlike the strip bindings, inflate here creates a separate root view, attaches it to parent only
 * on request, and then binds against that new root. The root doubles as the firstTimeLayout field,
 * so bind needs a FrameLayout root and looks up only three child IDs.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class EmptyStateLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView feedEmptyText;

  @NonNull
  public final Button firstTimeCreateButton;

  @NonNull
  public final FrameLayout firstTimeLayout;

  @NonNull
  public final ImageView imageViewEmptyState;

  private EmptyStateLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView feedEmptyText,
      @NonNull Button firstTimeCreateButton, @NonNull FrameLayout firstTimeLayout,
      @NonNull ImageView imageViewEmptyState) {
    this.rootView = rootView;
    this.feedEmptyText = feedEmptyText;
    this.firstTimeCreateButton = firstTimeCreateButton;
    this.firstTimeLayout = firstTimeLayout;
    this.imageViewEmptyState = imageViewEmptyState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root's layout params are not
   * resolved against any parent.
   */
  @NonNull
  public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent, while parent still
    // supplies layout params; attaching is left to the next step. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.empty_state_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_empty_text;
      TextView feedEmptyText = rootView.findViewById(id);
      if (feedEmptyText == null) {
        break missingId;
      }

      id = R.id.firstTimeCreateButton;
      Button firstTimeCreateButton = rootView.findViewById(id);
      if (firstTimeCreateButton == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly, so firstTimeLayout and getRoot are the
      // same object. A root that is not a FrameLayout fails here with ClassCastException. id is
      // not updated because this step cannot take the missing-ID path.
      FrameLayout firstTimeLayout = (FrameLayout) rootView;

      id = R.id.imageView_empty_state;
      ImageView imageViewEmptyState = rootView.findViewById(id);
      if (imageViewEmptyState == null) {
        break missingId;
      }

      return new EmptyStateLayoutBinding((FrameLayout) rootView, feedEmptyText,
          firstTimeCreateButton, firstTimeLayout, imageViewEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
