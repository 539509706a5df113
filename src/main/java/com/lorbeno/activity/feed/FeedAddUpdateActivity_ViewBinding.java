package com.lorbeno.activity.feed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;
import com.lorbeno.views.LoaderImageView;

import io.github.mthli.knife.KnifeText;

/**
 * Binds the editor's views and clicks by id. Both of its layouts (activity_feed_add_question and
 * feed_add_answer_reply) hold every id. unbind releases them again.
 */
public class FeedAddUpdateActivity_ViewBinding implements Unbinder {
  private FeedAddUpdateActivity target;

  private View[] clickViews;

  @UiThread
  public FeedAddUpdateActivity_ViewBinding(FeedAddUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedAddUpdateActivity_ViewBinding(final FeedAddUpdateActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText_post_question, "field 'editText'", KnifeText.class);
    target.recyclerViewGallery = Utils.findRequiredViewAsType(source, R.id.recycler_view_editor_gallery, "field 'recyclerViewGallery'", RecyclerView.class);
    target.recyclerViewGalleryFrame = Utils.findRequiredViewAsType(source, R.id.recycler_view_editor_gallery_container, "field 'recyclerViewGalleryFrame'", FrameLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView_post_question, "field 'imageView'", LoaderImageView.class);
    target.postButton = Utils.findRequiredViewAsType(source, R.id.postQuestionButton, "field 'postButton'", TextView.class);
    target.postAnswer = Utils.findRequiredViewAsType(source, R.id.editor_post_answer, "field 'postAnswer'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_add_update_feed, "field 'title'", TextView.class);
    target.recyclerViewTags = Utils.findRequiredViewAsType(source, R.id.tags_recycler_view, "field 'recyclerViewTags'", RecyclerView.class);
    target.buttonAddTags = Utils.findRequiredViewAsType(source, R.id.editor_add_tags_button, "field 'buttonAddTags'", TextView.class);
    target.buttonAddTagsContainer = Utils.findRequiredViewAsType(source, R.id.editor_add_tags_container, "field 'buttonAddTagsContainer'", LinearLayout.class);
    target.buttonTagsEditorContainer = Utils.findRequiredViewAsType(source, R.id.add_new_tag_editor_container, "field 'buttonTagsEditorContainer'", LinearLayout.class);
    target.tagsBoxClose = Utils.findRequiredViewAsType(source, R.id.editor_add_tags_close, "field 'tagsBoxClose'", ImageView.class);
    target.tagsEditText = Utils.findRequiredViewAsType(source, R.id.editor_add_tags_box, "field 'tagsEditText'", EditText.class);
    target.tagsAddNewTag = Utils.findRequiredViewAsType(source, R.id.editor_add_tags_submit, "field 'tagsAddNewTag'", Button.class);
    target.textFormatStrip = Utils.findRequiredViewAsType(source, R.id.text_text_format_strip, "field 'textFormatStrip'", LinearLayout.class);
    target.buttonFormatBold = Utils.findRequiredViewAsType(source, R.id.editor_text_format_bold, "field 'buttonFormatBold'", ImageButton.class);
    target.optionsContainer = Utils.findRequiredViewAsType(source, R.id.text_options_strip, "field 'optionsContainer'", LinearLayout.class);
    clickViews = new View[15];
    clickViews[0] = Utils.findRequiredView(source, R.id.postQuestionButton, "method 'postQuestionClick'");
    clickViews[0].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postQuestionClick();
      }
    });
    clickViews[1] = Utils.findRequiredView(source, R.id.editor_post_answer, "method 'postAnswerClick'");
    clickViews[1].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postAnswerClick();
      }
    });
    clickViews[2] = Utils.findRequiredView(source, R.id.editor_text_format, "method 'onTextFormatClick'");
    clickViews[2].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextFormatClick(p0);
      }
    });
    clickViews[3] = Utils.findRequiredView(source, R.id.editor_attach_camera, "method 'attachCamera'");
    clickViews[3].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attachCamera(p0);
      }
    });
    clickViews[4] = Utils.findRequiredView(source, R.id.editor_attach_image, "method 'attachGallery'");
    clickViews[4].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attachGallery(p0);
      }
    });
    clickViews[5] = Utils.findRequiredView(source, R.id.editor_open_gallery_lorbeno, "method 'onOpenGalleryClick'");
    clickViews[5].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenGalleryClick(p0);
      }
    });
    clickViews[6] = Utils.findRequiredView(source, R.id.editor_add_document, "method 'attachDocument'");
    clickViews[6].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attachDocument(p0);
      }
    });
    clickViews[7] = Utils.findRequiredView(source, R.id.editor_text_format_bold, "method 'onFormatBold'");
    clickViews[7].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormatBold(p0);
      }
    });
    clickViews[8] = Utils.findRequiredView(source, R.id.editor_text_format_italic, "method 'onFormatItalics'");
    clickViews[8].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormatItalics(p0);
      }
    });
    clickViews[9] = Utils.findRequiredView(source, R.id.editor_text_format_underline, "method 'onFormatUnderline'");
    clickViews[9].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormatUnderline(p0);
      }
    });
    clickViews[10] = Utils.findRequiredView(source, R.id.editor_text_format_bullets, "method 'onFormatBulltets'");
    clickViews[10].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormatBulltets(p0);
      }
    });
    clickViews[11] = Utils.findRequiredView(source, R.id.editor_text_format_link, "method 'onFormatLink'");
    clickViews[11].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormatLink(p0);
      }
    });
    clickViews[12] = Utils.findRequiredView(source, R.id.editor_text_format_quote, "method 'onFormatQuote'");
    clickViews[12].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormatQuote(p0);
      }
    });
    clickViews[13] = Utils.findRequiredView(source, R.id.editor_text_format_close, "method 'onFormatClose'");
    clickViews[13].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormatClose(p0);
      }
    });
    clickViews[14] = Utils.findRequiredView(source, R.id.editor_add_tags_submit, "method 'onAddNewTag'");
    clickViews[14].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewTag(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedAddUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.editText = null;
    target.recyclerViewGallery = null;
    target.recyclerViewGalleryFrame = null;
    target.imageView = null;
    target.postButton = null;
    target.postAnswer = null;
    target.title = null;
    target.recyclerViewTags = null;
    target.buttonAddTags = null;
    target.buttonAddTagsContainer = null;
    target.buttonTagsEditorContainer = null;
    target.tagsBoxClose = null;
    target.tagsEditText = null;
    target.tagsAddNewTag = null;
    target.textFormatStrip = null;
    target.buttonFormatBold = null;
    target.optionsContainer = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
