/*
 * Binds the feed_list_content layout, a ConstraintLayout root with five TextViews, two ImageViews
 * and an ImageButton, and exposes them as final public fields. Callers either inflate the layout
 * through one of the two inflate overloads or hand an existing root to bind. Both routes end in
 * the private constructor, so every instance holds all eight views. A missing view fails binding
 * outright instead of leaving a null field.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FeedListContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allAnswersFromQuestion;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView feedDatetime;

  @NonNull
  public final ImageView feedImage;

  @NonNull
  public final TextView feedProfileName;

  @NonNull
  public final TextView followFeedQuestion;

  @NonNull
  public final ImageButton imageButtonFeedOptions;

  @NonNull
  public final ImageView imageViewProfile;

  /**
   * Only reachable from bind, which has already checked every argument for null.
   */
  private FeedListContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allAnswersFromQuestion, @NonNull TextView commentText,
      @NonNull TextView feedDatetime, @NonNull ImageView feedImage,
      @NonNull TextView feedProfileName, @NonNull TextView followFeedQuestion,
      @NonNull ImageButton imageButtonFeedOptions, @NonNull ImageView imageViewProfile) {
    this.rootView = rootView;
    this.allAnswersFromQuestion = allAnswersFromQuestion;
    this.commentText = commentText;
    this.feedDatetime = feedDatetime;
    this.feedImage = feedImage;
    this.feedProfileName = feedProfileName;
    this.followFeedQuestion = followFeedQuestion;
    this.imageButtonFeedOptions = imageButtonFeedOptions;
    this.imageViewProfile = imageViewProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce layout params for the root;
    // attachToRoot stays false and addView below does the attaching, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.feed_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedListContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The views are checked in the order listed, and the first null jumps out of this block with
    // id still holding that view's id; when several are missing, only the earliest one, starting
    // with all_answers_from_question, is reported.
    missingId: {
      id = R.id.all_answers_from_question;
      TextView allAnswersFromQuestion = rootView.findViewById(id);
      if (allAnswersFromQuestion == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.feed_datetime;
      TextView feedDatetime = rootView.findViewById(id);
      if (feedDatetime == null) {
        break missingId;
      }

      id = R.id.feed_image;
      ImageView feedImage = rootView.findViewById(id);
      if (feedImage == null) {
        break missingId;
      }

      id = R.id.feed_profile_name;
      TextView feedProfileName = rootView.findViewById(id);
      if (feedProfileName == null) {
        break missingId;
      }

      id = R.id.follow_feed_question;
      TextView followFeedQuestion = rootView.findViewById(id);
      if (followFeedQuestion == null) {
        break missingId;
      }

      id = R.id.imageButton_feed_options;
      ImageButton imageButtonFeedOptions = rootView.findViewById(id);
      if (imageButtonFeedOptions == null) {
        break missingId;
      }

      id = R.id.imageView_profile;
      ImageView imageViewProfile = rootView.findViewById(id);
      if (imageViewProfile == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FeedListContentBinding((ConstraintLayout) rootView, allAnswersFromQuestion,
          commentText, feedDatetime, feedImage, feedProfileName, followFeedQuestion,
          imageButtonFeedOptions, imageViewProfile);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message; for
    // example, a missing feed_datetime reports a name ending in id/feed_datetime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
