package com.lorbeno.activity.feed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;
import com.lorbeno.views.LoaderImageView;

import io.github.mthli.knife.KnifeText;

/**
 * Binds the question detail's views and its reply editor's clicks by id. unbind releases them
 * again.
 */
public class FeedDetailFragment_ViewBinding implements Unbinder {
  private FeedDetailFragment target;

  private View[] clickViews;

  @UiThread
  public FeedDetailFragment_ViewBinding(final FeedDetailFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_feed_comments, "field 'mRecyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar_feed_comments, "field 'loading'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.feed_detail_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.imageViewUserProfile = Utils.findRequiredViewAsType(source, R.id.feed_detail_user_image, "field 'imageViewUserProfile'", ImageView.class);
    target.imageViewQuestionProfile = Utils.findRequiredViewAsType(source, R.id.imageView_profile, "field 'imageViewQuestionProfile'", ImageView.class);
    target.imageViewReply = Utils.findRequiredViewAsType(source, R.id.imageView_post_reply, "field 'imageViewReply'", LoaderImageView.class);
    target.textFeedTime = Utils.findRequiredViewAsType(source, R.id.feed_datetime, "field 'textFeedTime'", TextView.class);
    target.textReplyingTo = Utils.findRequiredViewAsType(source, R.id.replying_to_text, "field 'textReplyingTo'", TextView.class);
    target.textFeedUserName = Utils.findRequiredViewAsType(source, R.id.feed_profile_name, "field 'textFeedUserName'", TextView.class);
    target.editTextReply = Utils.findRequiredViewAsType(source, R.id.editText_post_reply, "field 'editTextReply'", KnifeText.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.feed_detail_back, "field 'backButton'", ImageButton.class);
    target.replyButton = Utils.findRequiredViewAsType(source, R.id.layout_add_new_reply_dummy, "field 'replyButton'", LinearLayout.class);
    target.replySubmit = Utils.findRequiredViewAsType(source, R.id.editor_post_answer, "field 'replySubmit'", TextView.class);
    target.replyFormatStrip = Utils.findRequiredViewAsType(source, R.id.text_text_format_strip, "field 'replyFormatStrip'", LinearLayout.class);
    target.replyOptionsStrip = Utils.findRequiredViewAsType(source, R.id.text_options_strip, "field 'replyOptionsStrip'", LinearLayout.class);
    target.replyContainer = Utils.findRequiredViewAsType(source, R.id.reply_container, "field 'replyContainer'", LinearLayout.class);
    target.recyclerViewGallery = Utils.findRequiredViewAsType(source, R.id.recycler_view_editor_gallery, "field 'recyclerViewGallery'", RecyclerView.class);
    target.recyclerViewGalleryFrame = Utils.findRequiredViewAsType(source, R.id.recycler_view_editor_gallery_container, "field 'recyclerViewGalleryFrame'", FrameLayout.class);
    clickViews = new View[13];
    clickViews[0] = Utils.findRequiredView(source, R.id.text_text_format, "method 'onTextFormatClick'");
    clickViews[0].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextFormatClick(p0);
      }
    });
    clickViews[1] = Utils.findRequiredView(source, R.id.text_attach_camera, "method 'attachCamera'");
    clickViews[1].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attachCamera(p0);
      }
    });
    clickViews[2] = Utils.findRequiredView(source, R.id.text_attach_gallery, "method 'attachGallery'");
    clickViews[2].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attachGallery(p0);
      }
    });
    clickViews[3] = Utils.findRequiredView(source, R.id.text_open_gallery, "method 'onOpenGalleryClick'");
    clickViews[3].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenGalleryClick(p0);
      }
    });
    clickViews[4] = Utils.findRequiredView(source, R.id.text_attach_document, "method 'attachDocument'");
    clickViews[4].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attachDocument(p0);
      }
    });
    clickViews[5] = Utils.findRequiredView(source, R.id.text_bold_text, "method 'onFormatBold'");
    clickViews[5].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormatBold(p0);
      }
    });
    clickViews[6] = Utils.findRequiredView(source, R.id.text_italic_text, "method 'onFormatItalics'");
    clickViews[6].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormatItalics(p0);
      }
    });
    clickViews[7] = Utils.findRequiredView(source, R.id.text_underline_text, "method 'onFormatUnderline'");
    clickViews[7].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormatUnderline(p0);
      }
    });
    clickViews[8] = Utils.findRequiredView(source, R.id.text_bullet, "method 'onFormatBulltets'");
    clickViews[8].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormatBulltets(p0);
      }
    });
    clickViews[9] = Utils.findRequiredView(source, R.id.text_info, "method 'onFormatLink'");
    clickViews[9].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormatLink(p0);
      }
    });
    clickViews[10] = Utils.findRequiredView(source, R.id.text_quote_text, "method 'onFormatQuote'");
    clickViews[10].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormatQuote(p0);
      }
    });
    clickViews[11] = Utils.findRequiredView(source, R.id.text_close_strip, "method 'onFormatClose'");
    clickViews[11].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormatClose(p0);
      }
    });
    clickViews[12] = Utils.findRequiredView(source, R.id.feed_detail_back, "method 'onBackIconClick'");
    clickViews[12].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackIconClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.loading = null;
    target.swipeRefreshLayout = null;
    target.imageViewUserProfile = null;
    target.imageViewQuestionProfile = null;
    target.imageViewReply = null;
    target.textFeedTime = null;
    target.textReplyingTo = null;
    target.textFeedUserName = null;
    target.editTextReply = null;
    target.backButton = null;
    target.replyButton = null;
    target.replySubmit = null;
    target.replyFormatStrip = null;
    target.replyOptionsStrip = null;
    target.replyContainer = null;
    target.recyclerViewGallery = null;
    target.recyclerViewGalleryFrame = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
