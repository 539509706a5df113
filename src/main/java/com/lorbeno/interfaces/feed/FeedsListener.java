package com.lorbeno.interfaces.feed;

import android.view.View;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import com.lorbeno.model.feed.Feed;

/**
 * Clicks on question rows and on the "ask a question" row of the feed list.
 */
public interface FeedsListener {

    /**
     * @param sharedViewsMap views for the shared-element transition, by transition name
     */
    void onItemClick(int position, View view, Feed feed, ArrayMap<String, View> sharedViewsMap);

    void onNewCreate();

    void onFeedImageClick(int position, View itemView, ImageView imageView, Feed feed);

    void onFeedFollow(int position, View view, Feed feed);

    void onFeedUnFollow(int position, View view, Feed feed);

    void onFeedOptionsClick(int position, View view, Feed feed);

    void onFeedReadLessClicked(int position, Feed feed);

    /**
     * The list has no question rows left.
     */
    void onNoFeeds();

    /**
     * Asks the host to re-bind the row with the given payload.
     */
    void onNotifyPayload(int position, Object payload);
}
