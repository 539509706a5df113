/*
 * Binds a layout whose root is a CoordinatorLayout containing a KnifeText editor, two
 * LoaderImageView images, a NestedScrollView, two LinearLayout strips and a text view. inflate
 * creates that root separately, optionally adds it to a parent, and passes it to bind. bind
 * resolves seven descendants by ID and casts the root, so holders of a binding can rely on every
 * field being non-null. The first unresolved ID aborts binding with an exception naming it.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.views.LoaderImageView;

import io.github.mthli.knife.KnifeText;

public final class FeedAddAnswerReplyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The view with this ID must be a KnifeText or a subclass for the lookup's cast to pass.
   */
  @NonNull
  public final KnifeText editTextPostQuestion;

  @NonNull
  public final LoaderImageView imageViewPostQuestion;

  @NonNull
  public final LoaderImageView imageViewQuestionCreateAnswer;

  @NonNull
  public final NestedScrollView nestedScrollViewAddFeed;

  /**
   * textOptionsStrip and textTextFormatStrip are exposed only as container views; any buttons
   * inside them are not fields of this binding.
   */
  @NonNull
  public final LinearLayout textOptionsStrip;

  @NonNull
  public final LinearLayout textTextFormatStrip;

  @NonNull
  public final TextView textViewQuestionAddUpdate;

  private FeedAddAnswerReplyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull KnifeText editTextPostQuestion, @NonNull LoaderImageView imageViewPostQuestion,
      @NonNull LoaderImageView imageViewQuestionCreateAnswer,
      @NonNull NestedScrollView nestedScrollViewAddFeed,
      @NonNull LinearLayout textOptionsStrip, @NonNull LinearLayout textTextFormatStrip,
      @NonNull TextView textViewQuestionAddUpdate) {
    this.rootView = rootView;
    this.editTextPostQuestion = editTextPostQuestion;
    this.imageViewPostQuestion = imageViewPostQuestion;
    this.imageViewQuestionCreateAnswer = imageViewQuestionCreateAnswer;
    this.nestedScrollViewAddFeed = nestedScrollViewAddFeed;
    this.textOptionsStrip = textOptionsStrip;
    this.textTextFormatStrip = textTextFormatStrip;
    this.textViewQuestionAddUpdate = textViewQuestionAddUpdate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is built without a parent, so its own layout
   * params are not resolved against one.
   */
  @NonNull
  public static FeedAddAnswerReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedAddAnswerReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root. Attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.feed_add_answer_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedAddAnswerReplyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom. If the nested scroll view is absent, the editor and both images
    // have already been found, id holds nestedScrollView_add_feed, and the exception names that
    // entry.
    missingId: {
      id = R.id.editText_post_question;
      KnifeText editTextPostQuestion = rootView.findViewById(id);
      if (editTextPostQuestion == null) {
        break missingId;
      }

      id = R.id.imageView_post_question;
      LoaderImageView imageViewPostQuestion = rootView.findViewById(id);
      if (imageViewPostQuestion == null) {
        break missingId;
      }

      id = R.id.imageView_question_create_answer;
      LoaderImageView imageViewQuestionCreateAnswer = rootView.findViewById(id);
      if (imageViewQuestionCreateAnswer == null) {
        break missingId;
      }

      id = R.id.nestedScrollView_add_feed;
      NestedScrollView nestedScrollViewAddFeed = rootView.findViewById(id);
      if (nestedScrollViewAddFeed == null) {
        break missingId;
      }

      id = R.id.text_options_strip;
      LinearLayout textOptionsStrip = rootView.findViewById(id);
      if (textOptionsStrip == null) {
        break missingId;
      }

      id = R.id.text_text_format_strip;
      LinearLayout textTextFormatStrip = rootView.findViewById(id);
      if (textTextFormatStrip == null) {
        break missingId;
      }

      id = R.id.textView_question_add_update;
      TextView textViewQuestionAddUpdate = rootView.findViewById(id);
      if (textViewQuestionAddUpdate == null) {
        break missingId;
      }

      // Casting the root to CoordinatorLayout here means bind on any other root type fails with
      // ClassCastException, even after every lookup succeeded.
      return new FeedAddAnswerReplyBinding((CoordinatorLayout) rootView, editTextPostQuestion,
          imageViewPostQuestion, imageViewQuestionCreateAnswer, nestedScrollViewAddFeed,
          textOptionsStrip, textTextFormatStrip, textViewQuestionAddUpdate);
    }
    // getResourceName yields the full package:type/entry name; for example, the message ends in
    // id/textView_question_add_update when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
