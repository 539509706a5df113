/*
 * Binds the activity_feed_add_question layout, rooted in a CoordinatorLayout, to typed fields for
 * a KnifeText editor, a LoaderImageView, a NestedScrollView, a tags RecyclerView and two
 * LinearLayout strips. inflate builds the tree and passes it to bind. bind checks the six children
 * in order and either builds the binding or reports the first missing ID. Unlike some layouts, the
 * scroll view here is a child found by ID, not the root.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.views.LoaderImageView;

import io.github.mthli.knife.KnifeText;

public final class ActivityFeedAddQuestionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as the knife library's KnifeText, so the findViewById result is cast to that class and a
   * view of another type throws ClassCastException.
   */
  @NonNull
  public final KnifeText editTextPostQuestion;

  @NonNull
  public final LoaderImageView imageViewPostQuestion;

  /**
   * Found as a descendant of the CoordinatorLayout root, not as the root itself.
   */
  @NonNull
  public final NestedScrollView nestedScrollViewAddFeed;

  @NonNull
  public final RecyclerView tagsRecyclerView;

  /**
   * textOptionsStrip and textTextFormatStrip are separate required LinearLayouts, and bind fails
   * if either is missing.
   */
  @NonNull
  public final LinearLayout textOptionsStrip;

  @NonNull
  public final LinearLayout textTextFormatStrip;

  /**
   * Private, so callers must go through bind, which guarantees that every argument is non-null.
   */
  private ActivityFeedAddQuestionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull KnifeText editTextPostQuestion, @NonNull LoaderImageView imageViewPostQuestion,
      @NonNull NestedScrollView nestedScrollViewAddFeed, @NonNull RecyclerView tagsRecyclerView,
      @NonNull LinearLayout textOptionsStrip, @NonNull LinearLayout textTextFormatStrip) {
    this.rootView = rootView;
    this.editTextPostQuestion = editTextPostQuestion;
    this.imageViewPostQuestion = imageViewPostQuestion;
    this.nestedScrollViewAddFeed = nestedScrollViewAddFeed;
    this.tagsRecyclerView = tagsRecyclerView;
    this.textOptionsStrip = textOptionsStrip;
    this.textTextFormatStrip = textTextFormatStrip;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedAddQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedAddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then optionally added by hand; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_feed_add_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedAddQuestionBinding bind(@NonNull View rootView) {
    int id;
    // The first null in this order, from editText_post_question to text_text_format_strip, records
    // its ID and skips construction. With both tags_recycler_view and text_options_strip missing,
    // tags_recycler_view is reported.
    missingId: {
      KnifeText editTextPostQuestion = rootView.findViewById(R.id.editText_post_question);
      if (editTextPostQuestion == null) {
        id = R.id.editText_post_question;
        break missingId;
      }
      LoaderImageView imageViewPostQuestion = rootView.findViewById(R.id.imageView_post_question);
      if (imageViewPostQuestion == null) {
        id = R.id.imageView_post_question;
        break missingId;
      }
      NestedScrollView nestedScrollViewAddFeed = rootView.findViewById(R.id.nestedScrollView_add_feed);
      if (nestedScrollViewAddFeed == null) {
        id = R.id.nestedScrollView_add_feed;
        break missingId;
      }
      RecyclerView tagsRecyclerView = rootView.findViewById(R.id.tags_recycler_view);
      if (tagsRecyclerView == null) {
        id = R.id.tags_recycler_view;
        break missingId;
      }
      LinearLayout textOptionsStrip = rootView.findViewById(R.id.text_options_strip);
      if (textOptionsStrip == null) {
        id = R.id.text_options_strip;
        break missingId;
      }
      LinearLayout textTextFormatStrip = rootView.findViewById(R.id.text_text_format_strip);
      if (textTextFormatStrip == null) {
        id = R.id.text_text_format_strip;
        break missingId;
      }
      // The root must be a CoordinatorLayout; any other root type throws ClassCastException here,
      // after all six lookups have passed.
      return new ActivityFeedAddQuestionBinding((CoordinatorLayout) rootView,
          editTextPostQuestion, imageViewPostQuestion, nestedScrollViewAddFeed, tagsRecyclerView,
          textOptionsStrip, textTextFormatStrip);
    }
    // Builds the failure message from the resource name of the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
