/*
 * Binds a layout whose root is a SwipeRefreshLayout and exposes seventeen views. These are text
 * and image views, a RecyclerView with a ProgressBar, a KnifeText editor with a LoaderImageView,
 * LinearLayout containers and strips, and a plain View. inflate builds the root without attaching
 * it, adds it to parent only when asked, and hands it to bind. bind looks up sixteen IDs in a
 * fixed order and reuses the root itself as feedDetailSwipeRefreshLayout, so that field and
 * getRoot return the same object. Any missing ID aborts with a NullPointerException naming it, so
 * a returned binding has no null fields.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.views.LoaderImageView;

import io.github.mthli.knife.KnifeText;

public final class FeedDetailBinding implements ViewBinding {
  /**
   * Typed as SwipeRefreshLayout, so getRoot returns that type without a cast at the call site.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout detailToolbarDummy;

  @NonNull
  public final KnifeText editTextPostReply;

  @NonNull
  public final TextView feedDatetime;

  @NonNull
  public final ImageButton feedDetailBack;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final SwipeRefreshLayout feedDetailSwipeRefreshLayout;

  @NonNull
  public final ImageView feedDetailUserImage;

  @NonNull
  public final TextView feedProfileName;

  /**
   * The view with this ID must be a LoaderImageView or a subclass for the lookup's cast to pass.
   */
  @NonNull
  public final LoaderImageView imageViewPostReply;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final LinearLayout layoutAddNewReplyDummy;

  @NonNull
  public final ProgressBar loadingProgressBarFeedComments;

  @NonNull
  public final RecyclerView recyclerViewFeedComments;

  @NonNull
  public final LinearLayout replyContainer;

  @NonNull
  public final TextView replyingToText;

  @NonNull
  public final LinearLayout textOptionsStrip;

  @NonNull
  public final LinearLayout textTextFormatStrip;

  /**
   * Bound as a plain View, so any view type with this ID passes the lookup, and callers get only
   * View methods.
   */
  @NonNull
  public final View view7;

  /**
   * Private, so the only way to get an instance is through bind, after all sixteen lookups have
   * succeeded.
   */
  private FeedDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout detailToolbarDummy, @NonNull KnifeText editTextPostReply,
      @NonNull TextView feedDatetime, @NonNull ImageButton feedDetailBack,
      @NonNull SwipeRefreshLayout feedDetailSwipeRefreshLayout, @NonNull ImageView feedDetailUserImage,
      @NonNull TextView feedProfileName, @NonNull LoaderImageView imageViewPostReply,
      @NonNull ImageView imageViewProfile, @NonNull LinearLayout layoutAddNewReplyDummy,
      @NonNull ProgressBar loadingProgressBarFeedComments,
      @NonNull RecyclerView recyclerViewFeedComments, @NonNull LinearLayout replyContainer,
      @NonNull TextView replyingToText, @NonNull LinearLayout textOptionsStrip,
      @NonNull LinearLayout textTextFormatStrip, @NonNull View view7) {
    this.rootView = rootView;
    this.detailToolbarDummy = detailToolbarDummy;
    this.editTextPostReply = editTextPostReply;
    this.feedDatetime = feedDatetime;
    this.feedDetailBack = feedDetailBack;
    this.feedDetailSwipeRefreshLayout = feedDetailSwipeRefreshLayout;
    this.feedDetailUserImage = feedDetailUserImage;
    this.feedProfileName = feedProfileName;
    this.imageViewPostReply = imageViewPostReply;
    this.imageViewProfile = imageViewProfile;
    this.layoutAddNewReplyDummy = layoutAddNewReplyDummy;
    this.loadingProgressBarFeedComments = loadingProgressBarFeedComments;
    this.recyclerViewFeedComments = recyclerViewFeedComments;
    this.replyContainer = replyContainer;
    this.replyingToText = replyingToText;
    this.textOptionsStrip = textOptionsStrip;
    this.textTextFormatStrip = textTextFormatStrip;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false); the returned root is unattached, and the caller
   * must add it to a hierarchy.
   */
  @NonNull
  public static FeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the new root rather than parent. Attaching happens
    // only through addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.feed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves the failing view's ID in id. For
    // example, if replying_to_text is absent, twelve lookups have already succeeded and the
    // message names replying_to_text.
    missingId: {
      id = R.id.detail_toolbar_dummy;
      LinearLayout detailToolbarDummy = rootView.findViewById(id);
      if (detailToolbarDummy == null) {
        break missingId;
      }

      id = R.id.editText_post_reply;
      KnifeText editTextPostReply = rootView.findViewById(id);
      if (editTextPostReply == null) {
        break missingId;
      }

      id = R.id.feed_datetime;
      TextView feedDatetime = rootView.findViewById(id);
      if (feedDatetime == null) {
        break missingId;
      }

      id = R.id.feed_detail_back;
      ImageButton feedDetailBack = rootView.findViewById(id);
      if (feedDetailBack == null) {
        break missingId;
      }

      // The root is cast, not searched. A root that is not a SwipeRefreshLayout fails here with
      // ClassCastException, and id still holds feed_detail_back because this step never breaks.
      SwipeRefreshLayout feedDetailSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.feed_detail_user_image;
      ImageView feedDetailUserImage = rootView.findViewById(id);
      if (feedDetailUserImage == null) {
        break missingId;
      }

      id = R.id.feed_profile_name;
      TextView feedProfileName = rootView.findViewById(id);
      if (feedProfileName == null) {
        break missingId;
      }

      id = R.id.imageView_post_reply;
      LoaderImageView imageViewPostReply = rootView.findViewById(id);
      if (imageViewPostReply == null) {
        break missingId;
      }

      id = R.id.imageView_profile;
      ImageView imageViewProfile = rootView.findViewById(id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.layout_add_new_reply_dummy;
      LinearLayout layoutAddNewReplyDummy = rootView.findViewById(id);
      if (layoutAddNewReplyDummy == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar_feed_comments;
      ProgressBar loadingProgressBarFeedComments = rootView.findViewById(id);
      if (loadingProgressBarFeedComments == null) {
        break missingId;
      }

      id = R.id.recyclerView_feed_comments;
      // The RecyclerView is only located here; nothing in this binding sets an adapter or layout
      // manager on it.
      RecyclerView recyclerViewFeedComments = rootView.findViewById(id);
      if (recyclerViewFeedComments == null) {
        break missingId;
      }

      id = R.id.reply_container;
      LinearLayout replyContainer = rootView.findViewById(id);
      if (replyContainer == null) {
        break missingId;
      }

      id = R.id.replying_to_text;
      TextView replyingToText = rootView.findViewById(id);
      if (replyingToText == null) {
        break missingId;
      }

      // text_options_strip and text_text_format_strip are bound only as containers; the views
      // inside them are not fields here.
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

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; by this point it is the same object
      // already held in feedDetailSwipeRefreshLayout.
      return new FeedDetailBinding((SwipeRefreshLayout) rootView, detailToolbarDummy,
          editTextPostReply, feedDatetime, feedDetailBack, feedDetailSwipeRefreshLayout,
          feedDetailUserImage, feedProfileName, imageViewPostReply, imageViewProfile,
          layoutAddNewReplyDummy, loadingProgressBarFeedComments, recyclerViewFeedComments,
          replyContainer, replyingToText, textOptionsStrip, textTextFormatStrip, view7);
    }
    // The name is resolved only on failure, so a successful bind never calls getResourceName. The
    // message carries the full package:type/entry name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
