package com.lorbeno.interfaces.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbeno.model.feed.FeedAnswer;

/**
 * Clicks on answer rows.
 */
public interface AnswersListener {

    void onAnswerItemClick(int position, View view, FeedAnswer feedAnswer);

    void onAnswerImageClick(int position, ImageView imageView, FeedAnswer feedAnswer);

    void onAnswerOptionsClick(int position, View view, FeedAnswer feedAnswer);

    void onAnswerUpVoteClick(int position, View view, FeedAnswer feedAnswer);

    void onAnswerDownvoteClick(int position, View view, FeedAnswer feedAnswer);

    void onAnswerBookmarkClick(int position, View view, FeedAnswer feedAnswer);

    void onAnswerRemoveBookmarkClick(int position, View view, FeedAnswer feedAnswer);

    void onAnswerLoadRepliesClick(TextView readComments, int position, FeedAnswer feedAnswer);

    void onAnswerReadLess(int position);

    /**
     * Asks the host to re-bind the row with the given payload.
     */
    void onNotifyPayload(int position, Object payload);
}
