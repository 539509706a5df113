/*
 * Inflates or binds the comments_list_content layout and exposes its ConstraintLayout root with
 * twelve child views: two LinearLayout containers, six TextViews, three ImageViews and one
 * ImageButton. inflate hands the new root to bind. bind resolves all twelve ids in turn and builds
 * the binding only when none is missing; otherwise it throws a NullPointerException naming the
 * first missing resource. Callers then use the public final fields, which do not change after
 * construction.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class CommentsListContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addReplyContainer;

  @NonNull
  public final LinearLayout commentDividerLineContainer;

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
  public final ImageView imageViewProfileAddReply;

  /**
   * Looked up and stored as a TextView, so callers see only TextView methods on it.
   */
  @NonNull
  public final TextView replyEditBox;

  @NonNull
  public final TextView textHideReplies;

  @NonNull
  public final TextView textLoadMoreReplies;

  /**
   * The argument order must match the call in bind exactly; several parameters share a type, so a
   * swap would still compile.
   */
  private CommentsListContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addReplyContainer, @NonNull LinearLayout commentDividerLineContainer,
      @NonNull TextView commentText, @NonNull TextView feedDatetime, @NonNull ImageView feedImage,
      @NonNull TextView feedProfileName, @NonNull ImageButton imageButtonFeedOptions,
      @NonNull ImageView imageViewProfile, @NonNull ImageView imageViewProfileAddReply,
      @NonNull TextView replyEditBox, @NonNull TextView textHideReplies,
      @NonNull TextView textLoadMoreReplies) {
    this.rootView = rootView;
    this.addReplyContainer = addReplyContainer;
    this.commentDividerLineContainer = commentDividerLineContainer;
    this.commentText = commentText;
    this.feedDatetime = feedDatetime;
    this.feedImage = feedImage;
    this.feedProfileName = feedProfileName;
    this.imageButtonFeedOptions = imageButtonFeedOptions;
    this.imageViewProfile = imageViewProfile;
    this.imageViewProfileAddReply = imageViewProfileAddReply;
    this.replyEditBox = replyEditBox;
    this.textHideReplies = textHideReplies;
    this.textLoadMoreReplies = textLoadMoreReplies;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with no parent: the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view. With true the inflater would return
    // parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.comments_list_content, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsListContentBinding bind(@NonNull View rootView) {
    // On leaving the block early, id names the view that could not be found.
    int id;
    // Each step sets id first, so a break leaves id pointing at the lookup that failed. For
    // example, a layout lacking only text_hide_replies passes the first ten checks and breaks with
    // id = R.id.text_hide_replies.
    missingId: {
      id = R.id.add_reply_container;
      LinearLayout addReplyContainer = rootView.findViewById(id);
      if (addReplyContainer == null) {
        break missingId;
      }

      id = R.id.comment_divider_line_container;
      LinearLayout commentDividerLineContainer = rootView.findViewById(id);
      if (commentDividerLineContainer == null) {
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

      // findViewById is generic, so the result is cast to ImageButton on assignment. A view of
      // another class under this id throws ClassCastException rather than breaking out of the
      // block.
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

      id = R.id.imageView_profile_add_reply;
      ImageView imageViewProfileAddReply = rootView.findViewById(id);
      if (imageViewProfileAddReply == null) {
        break missingId;
      }

      id = R.id.reply_edit_box;
      TextView replyEditBox = rootView.findViewById(id);
      if (replyEditBox == null) {
        break missingId;
      }

      id = R.id.text_hide_replies;
      TextView textHideReplies = rootView.findViewById(id);
      if (textHideReplies == null) {
        break missingId;
      }

      id = R.id.text_load_more_replies;
      TextView textLoadMoreReplies = rootView.findViewById(id);
      if (textLoadMoreReplies == null) {
        break missingId;
      }

      // All twelve views are known non-null here; the cast to ConstraintLayout is the last way
      // bind can fail.
      return new CommentsListContentBinding((ConstraintLayout) rootView, addReplyContainer,
          commentDividerLineContainer, commentText, feedDatetime, feedImage, feedProfileName,
          imageButtonFeedOptions, imageViewProfile, imageViewProfileAddReply, replyEditBox,
          textHideReplies, textLoadMoreReplies);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers of bind or inflate always receive either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
