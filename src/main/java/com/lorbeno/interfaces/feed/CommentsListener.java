package com.lorbeno.interfaces.feed;

import android.view.View;
import android.widget.ImageView;

import com.lorbeno.model.feed.FeedAnswer;

/**
 * Clicks on reply rows (replies are FeedAnswers with a parent answer).
 */
public interface CommentsListener {

    void onAddReplyClick(int position, View view, FeedAnswer reply);

    void onLoadMoreRepliesClick(int position, View view, FeedAnswer feedAnswer);

    void onHideRepliesClick(int position, View view, FeedAnswer feedAnswer);

    void onRepliesImageClick(int position, ImageView imageView, FeedAnswer feedAnswer);

    void onRepliesOptionsClick(int position, View view, FeedAnswer feedAnswer);

    void onRepliesReadLess(int position);

    /**
     * Asks the host to re-bind the row with the given payload.
     */
    void onNotifyPayload(int position, Object payload);
}
