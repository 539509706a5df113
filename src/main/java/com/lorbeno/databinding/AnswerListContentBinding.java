/*
 * Holds typed references to the views of the answer_list_content layout, so callers avoid repeated
 * lookups. Both inflate overloads build the view tree from that layout and pass its root to bind.
 * bind finds ten child views by id in a fixed order and hands them, with the root, to the private
 * constructor. bind can also be called directly on a tree that already exists. Every field is
 * final and set once, so the binding keeps the views found at bind time.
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
 * Only bind creates instances, because the constructor is private, and bind returns only after all
 * ten lookups have found a view.
 */
public final class AnswerListContentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the layout root to ConstraintLayout, so a layout with a
   * different root type fails there with a ClassCastException.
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
  public final ImageButton imageButtonFeedOptions;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final TextView textViewAnswerReadmore;

  private AnswerListContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View answerDividerLine, @NonNull ImageButton buttonBookmarkAnswer,
      @NonNull TextView buttonFeedUpvote, @NonNull TextView commentText,
      @NonNull TextView feedDatetime, @NonNull ImageView feedImage,
      @NonNull TextView feedProfileName, @NonNull ImageButton imageButtonFeedOptions,
      @NonNull ImageView imageViewProfile, @NonNull TextView textViewAnswerReadmore) {
    this.rootView = rootView;
    this.answerDividerLine = answerDividerLine;
    this.buttonBookmarkAnswer = buttonBookmarkAnswer;
    this.buttonFeedUpvote = buttonFeedUpvote;
    this.commentText = commentText;
    this.feedDatetime = feedDatetime;
    this.feedImage = feedImage;
    this.feedProfileName = feedProfileName;
    this.imageButtonFeedOptions = imageButtonFeedOptions;
    this.imageViewProfile = imageViewProfile;
    this.textViewAnswerReadmore = textViewAnswerReadmore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout attributes that need a container, and
   * nothing is attached; the caller places the root itself.
   */
  @NonNull
  public static AnswerListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always given to the inflater and attaching is done by hand below, so root is the
    // layout root and not the parent. Passing parent still lets the inflater build the root's
    // layout parameters from it.
    View root = inflater.inflate(R.layout.answer_list_content, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView, so
    // attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants. The first id that finds nothing ends
   * the scan, so the error names only that view even when later ones are also absent. Example: if
   * the divider line and bookmark button are found but button_feed_upvote is not, id becomes
   * R.id.button_feed_upvote and comment_text is never looked up.
   */
  @NonNull
  public static AnswerListContentBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required view was not found; id names it.
    int id;
    missingId: {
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

      ImageButton imageButtonFeedOptions = rootView.findViewById(R.id.imageButton_feed_options);
      if (imageButtonFeedOptions == null) {
        id = R.id.imageButton_feed_options;
        break missingId;
      }

      ImageView imageViewProfile = rootView.findViewById(R.id.imageView_profile);
      if (imageViewProfile == null) {
        id = R.id.imageView_profile;
        break missingId;
      }

      TextView textViewAnswerReadmore = rootView.findViewById(R.id.textView_answer_readmore);
      if (textViewAnswerReadmore == null) {
        id = R.id.textView_answer_readmore;
        break missingId;
      }

      // Reached only when all ten lookups returned a view; the fields are filled from these locals
      // in the constructor's parameter order.
      return new AnswerListContentBinding((ConstraintLayout) rootView, answerDividerLine,
          buttonBookmarkAnswer, buttonFeedUpvote, commentText, feedDatetime, feedImage,
          feedProfileName, imageButtonFeedOptions, imageViewProfile, textViewAnswerReadmore);
    }
    // The id is turned into its resource name, such as com.lorbeno:id/comment_text, so the
    // message names the view and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails here at bind time, rather than later when a null field would
    // be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
