/*
 * Holds typed references to the views of the answer_sublist_content layout. Either inflate
 * overload creates that layout's tree and passes its root to bind. bind looks up nine child views
 * by id, one after another, and stops at the first that is absent by throwing a
 * NullPointerException that names it. When every lookup succeeds, bind passes the views with the
 * ConstraintLayout root to the private constructor, which stores each in a final field.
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

/**
 * The private constructor leaves bind as the only way to get an instance, so every field is
 * non-null.
 */
public final class AnswerSublistContentBinding implements ViewBinding {
  /**
   * bind casts the layout root to ConstraintLayout, so this field and getRoot assume that root
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View answerDividerLine;

  @NonNull
  public final ImageButton buttonBookmarkAnswer;

  @NonNull
  public final TextView buttonFeedUpvote;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView feedDatetime;

  @NonNull
  public final ImageView feedImage;

  @NonNull
  public final TextView feedProfileName;

  @NonNull
  public final ImageView imageViewProfile;

  /**
   * Looked up last, so it is checked only after the eight earlier views have been found.
   */
  @NonNull
  public final TextView textTopAnswersFilter;

  private AnswerSublistContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View answerDividerLine, @NonNull ImageButton buttonBookmarkAnswer,
      @NonNull TextView buttonFeedUpvote, @NonNull TextView commentText,
      @NonNull TextView feedDatetime, @NonNull ImageView feedImage,
      @NonNull TextView feedProfileName, @NonNull ImageView imageViewProfile,
      @NonNull TextView textTopAnswersFilter) {
    this.rootView = rootView;
    this.answerDividerLine = answerDividerLine;
    this.buttonBookmarkAnswer = buttonBookmarkAnswer;
    this.buttonFeedUpvote = buttonFeedUpvote;
    this.commentText = commentText;
    this.feedDatetime = feedDatetime;
    this.feedImage = feedImage;
    this.feedProfileName = feedProfileName;
    this.imageViewProfile = imageViewProfile;
    this.textTopAnswersFilter = textTopAnswersFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached with a null parent, so the caller must add getRoot to a container itself.
   */
  @NonNull
  public static AnswerSublistContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerSublistContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root; parent, when given, only
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.answer_sublist_content, parent, false);
    // Needs a non-null parent when true; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains these ids, whether or not one of the inflate methods built it.
   * Lookups search rootView and all of its descendants.
   */
  @NonNull
  public static AnswerSublistContentBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required view was not found; id names it.
    int id;
    missingId: {
      // The order of the checks decides which id the error reports when several views are missing;
      // this one is checked first.
      View answerDividerLine = rootView.findViewById(R.id.answer_divider_line);
      if (answerDividerLine == null) {
        id = R.id.answer_divider_line;
        break missingId;
      }

      ImageButton buttonBookmarkAnswer = rootView.findViewById(R.id.button_bookmark_answer);
      if (buttonBookmarkAnswer == null) {
        id = R.id.button_bookmark_answer;
        break missingId;
      }

      TextView buttonFeedUpvote = rootView.findViewById(R.id.button_feed_upvote);
      if (buttonFeedUpvote == null) {
        id = R.id.button_feed_upvote;
        break missingId;
      }

      TextView commentText = rootView.findViewById(R.id.comment_text);
      if (commentText == null) {
        id = R.id.comment_text;
        break missingId;
      }

      TextView feedDatetime = rootView.findViewById(R.id.feed_datetime);
      if (feedDatetime == null) {
        id = R.id.feed_datetime;
        break missingId;
      }

      ImageView feedImage = rootView.findViewById(R.id.feed_image);
      if (feedImage == null) {
        id = R.id.feed_image;
        break missingId;
      }

      TextView feedProfileName = rootView.findViewById(R.id.feed_profile_name);
      if (feedProfileName == null) {
        id = R.id.feed_profile_name;
        break missingId;
      }

      ImageView imageViewProfile = rootView.findViewById(R.id.imageView_profile);
      if (imageViewProfile == null) {
        id = R.id.imageView_profile;
        break missingId;
      }

      TextView textTopAnswersFilter = rootView.findViewById(R.id.text_top_answers_filter);
      if (textTopAnswersFilter == null) {
        id = R.id.text_top_answers_filter;
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root is of another
      // type.
      return new AnswerSublistContentBinding((ConstraintLayout) rootView, answerDividerLine,
          buttonBookmarkAnswer, buttonFeedUpvote, commentText, feedDatetime, feedImage,
          feedProfileName, imageViewProfile, textTopAnswersFilter);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
