package com.lorbeno.activity.feed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

/**
 * Binds the list fragment's views and its try-again click by id. unbind releases them again.
 */
public class FeedListFragment_ViewBinding implements Unbinder {
  private FeedListFragment target;

  private View viewTryAgain;

  @UiThread
  public FeedListFragment_ViewBinding(final FeedListFragment target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_feed_list, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feed_list, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.feed_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.idNoInternetLayout, "field 'noInternetLayout'", FrameLayout.class);
    target.noFeedsLayout = Utils.findRequiredViewAsType(source, R.id.idNoFeedsLayout, "field 'noFeedsLayout'", FrameLayout.class);
    target.noBookmarksFound = Utils.findRequiredViewAsType(source, R.id.idNoBookmarksFound, "field 'noBookmarksFound'", FrameLayout.class);
    target.somethingWrong = Utils.findRequiredViewAsType(source, R.id.idSomethingWrong, "field 'somethingWrong'", FrameLayout.class);
    target.noQuestionFollowed = Utils.findRequiredViewAsType(source, R.id.idNoQuestionFollowed, "field 'noQuestionFollowed'", FrameLayout.class);
    target.noUnansweredQuestion = Utils.findRequiredViewAsType(source, R.id.idNoUnansweredQuestion, "field 'noUnansweredQuestion'", FrameLayout.class);
    target.noAnswerPosted = Utils.findRequiredViewAsType(source, R.id.idNoAnswerPosted, "field 'noAnswerPosted'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.idTryAgain, "method 'tryAgainForInternet'");
    viewTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryAgainForInternet();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.noInternetLayout = null;
    target.noFeedsLayout = null;
    target.noBookmarksFound = null;
    target.somethingWrong = null;
    target.noQuestionFollowed = null;
    target.noUnansweredQuestion = null;
    target.noAnswerPosted = null;

    viewTryAgain.setOnClickListener(null);
    viewTryAgain = null;
  }
}
