/*
 * Extends the base feed binding to attach the answer row's own views and click handlers to an
 * AnswerViewHolder. The base constructor runs first, so the shared feed fields are bound before
 * these. Each click listener is a debouncing one that forwards to the holder's handler, and the
 * clicked views are kept so unbind can detach those listeners. unbind clears this class's fields
 * and listeners, then calls the base unbind to clear the shared ones.
 */
package com.lorbeno.holders.feed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class AnswerViewHolder_ViewBinding extends BaseFeedViewHolder_ViewBinding {
  private AnswerViewHolder target;

  private View readMoreView;
  private View upvoteView;
  private View bookmarkView;

  @UiThread
  public AnswerViewHolder_ViewBinding(final AnswerViewHolder target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // The read-more view is optional: the plain lookup may return null, the cast then yields null,
    // and no listener is set.
    view = source.findViewById(R.id.textView_answer_readmore);
    target.mAnswerReadComments = Utils.castView(view, R.id.textView_answer_readmore, "field 'mAnswerReadComments'", TextView.class);
    if (view != null) {
      readMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRepliedClicked();
        }
      });
    }
    // Upvote and bookmark are required; a missing view throws with a message naming both the field
    // and its handler method.
    view = Utils.findRequiredView(source, R.id.button_feed_upvote, "field 'buttonUpvote' and method 'onUpvoteClick'");
    target.buttonUpvote = Utils.castView(view, R.id.button_feed_upvote, "field 'buttonUpvote'", TextView.class);
    upvoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpvoteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_bookmark_answer, "field 'buttonBookmark' and method 'onBookmarkClick'");
    target.buttonBookmark = Utils.castView(view, R.id.button_bookmark_answer, "field 'buttonBookmark'", ImageButton.class);
    bookmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookmarkClick(p0);
      }
    });
    target.dividerLine = Utils.findRequiredView(source, R.id.answer_divider_line, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    AnswerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnswerReadComments = null;
    target.buttonUpvote = null;
    target.buttonBookmark = null;
    target.dividerLine = null;

    // Only the optional read-more view can be null here; the other two were required at bind time,
    // so they are cleared without a check.
    if (readMoreView != null) {
      readMoreView.setOnClickListener(null);
      readMoreView = null;
    }
    upvoteView.setOnClickListener(null);
    upvoteView = null;
    bookmarkView.setOnClickListener(null);
    bookmarkView = null;

    // The base unbind runs last and checks its own copy of the target, so it is not affected by
    // this class having already cleared its own.
    super.unbind();
  }
}
