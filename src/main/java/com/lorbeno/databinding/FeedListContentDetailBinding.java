/*
 * Binds the feed_list_content_detail layout, a ConstraintLayout root carrying two TextViews, an
 * ImageView and an ImageButton, to public final fields. Both inflate overloads inflate the layout
 * resource and then call bind, and bind can also be used on an already inflated root. Either way
 * the object is built only after all four views are found.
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

public final class FeedListContentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final ImageView feedImage;

  @NonNull
  public final TextView followFeedQuestion;

  @NonNull
  public final ImageButton imageButtonFeedOptions;

  private FeedListContentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentText, @NonNull ImageView feedImage,
      @NonNull TextView followFeedQuestion, @NonNull ImageButton imageButtonFeedOptions) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.feedImage = feedImage;
    this.followFeedQuestion = followFeedQuestion;
    this.imageButtonFeedOptions = imageButtonFeedOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedListContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedListContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent;
    // when attachToParent is true the parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.feed_list_content_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedListContentDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup control leaves this block with id naming that view; for example, if
    // follow_feed_question is absent the exception names it even when imageButton_feed_options is
    // also absent, because that one is never searched.
    missingId: {
      id = R.id.comment_text;
      TextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.feed_image;
      ImageView feedImage = rootView.findViewById(id);
      if (feedImage == null) {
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

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FeedListContentDetailBinding((ConstraintLayout) rootView, commentText, feedImage,
          followFeedQuestion, imageButtonFeedOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
