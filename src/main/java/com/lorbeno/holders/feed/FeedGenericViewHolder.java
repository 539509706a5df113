/*
 * Binds one feed row and turns taps on it into listener callbacks. Each handler reads the adapter
 * position and looks up that slot in the shared objects list. It acts only when the entry is a
 * Feed, and it skips the call whenever the listener is null. Feed actions go to the FeedsListener
 * and link taps go to the FeedsGenericsListener. Follow or unfollow is chosen by whether the feed
 * id is a key in the map passed as mUpvoteMap, which this class reads but never writes.
 */
package com.lorbeno.holders.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbeno.R;
import com.lorbeno.interfaces.feed.FeedsGenericsListener;
import com.lorbeno.interfaces.feed.FeedsListener;
import com.lorbeno.model.feed.Feed;

import java.util.HashMap;
import java.util.List;

public class FeedGenericViewHolder extends BaseFeedViewHolder {

    @BindView(R.id.all_answers_from_question)
    public TextView textViewAnswers;

    @BindView(R.id.follow_feed_question)
    public TextView followFeed;

    private final FeedsListener mFeedsListener;
    /**
     * This is the list instance the adapter binds from. Positions from getAdapterPosition index
     * straight into it, so it must stay in step with the adapter's items.
     */
    private final List<Object> objects;

    /**
     * Keyed by feed id. Only the presence of a key is checked here; the Boolean values are never
     * read.
     */
    private HashMap<String, Boolean> mSelfUpVotes;

    private FeedsGenericsListener mGenericListener;


    public FeedGenericViewHolder(final View itemView,
                                 final List<Object> objects,
                                 final HashMap<String, Boolean> mUpvoteMap,
                                 final FeedsListener listener, FeedsGenericsListener mGenericListener) {
        super(itemView);

        this.mFeedsListener = listener;
        this.objects = objects;
        this.mSelfUpVotes = mUpvoteMap;
        this.mGenericListener = mGenericListener;

    }

    @OnClick(R.id.follow_feed_question)
    public void onFollowClick() {

        int position = getAdapterPosition();

        // getAdapterPosition is negative when the holder is detached or its item was removed, and
        // get() would throw on it.
        if (position < 0) {
            return;
        }

        Object object = this.objects.get(position);

        if (object instanceof Feed) {

            Feed feed = (Feed) object;

            // An absent id means follow. With an empty map, every tap calls onFeedFollow and
            // selects the button. Once the id is present as a key, the next tap calls
            // onFeedUnFollow and deselects it.
            if (!mSelfUpVotes.containsKey(feed.getId())) {

                if (mFeedsListener != null) {
                    mFeedsListener.onFeedFollow(getAdapterPosition(), followFeed, feed);
                }
                // The selected state flips even when no listener is set.
                followFeed.setSelected(true);

            } else {
                if (mFeedsListener != null) {
                    mFeedsListener.onFeedUnFollow(getAdapterPosition(), followFeed, feed);
                }
                followFeed.setSelected(false);
            }
        }
    }

    @Override
    public void openWebPage(int position, String link) {
        // Link taps skip the list lookup and forward the given position and link unchanged.
        if (mGenericListener != null) {
            mGenericListener.onLinkClick(position, link);
        }
    }


    @Override
    public void onItemClick() {

        int position = getAdapterPosition();

        Object object = this.objects.get(position);

        if (object instanceof Feed) {

            Feed feed = (Feed) object;

            if (mFeedsListener != null) {
                // The shared-views map is built only when a listener will receive it.
                ArrayMap<String, View> sharedMap = createSharedViewsMap(feed);
                mFeedsListener.onItemClick(getAdapterPosition(), itemView, feed, sharedMap);
            }

        }

    }

    @Override
    public void onImageClick(ImageView imageView) {

        int position = getAdapterPosition();

        Object object = this.objects.get(position);

        if (object instanceof Feed) {

            Feed feed = (Feed) object;

            if (mFeedsListener != null) {
                mFeedsListener.onFeedImageClick(getAdapterPosition(), itemView, imageView, feed);
            }

        }

    }

    @Override
    public void onReadLessClick() {

        int position = getAdapterPosition();

        Object object = this.objects.get(position);

        if (object instanceof Feed) {

            Feed feed = (Feed) object;

            if (mFeedsListener != null) {
                mFeedsListener.onFeedReadLessClicked(getAdapterPosition(), feed);
            }

        }

    }

    /**
     * The view argument is not used; the base holder's mButtonOptions is reported as the anchor
     * instead.
     */
    @Override
    public void onMoreOptionsClick(View view) {


        int position = getAdapterPosition();

        Object object = this.objects.get(position);

        if (object instanceof Feed) {

            Feed feed = (Feed) object;

            if (mFeedsListener != null) {
                mFeedsListener.onFeedOptionsClick(getAdapterPosition(), mButtonOptions, feed);
            }

        }

    }

    @Override
    public void notifyAdapter(Object object) {

        if (mFeedsListener != null) {
            // Forwards the payload with the current adapter position, without looking up the list
            // entry.
            mFeedsListener.onNotifyPayload(getAdapterPosition(), object);
        }

    }

    /**
     * The three header views and the follow button are always included. The text view is added
     * only when the feed has text, and the image view only when its image list is non-empty. For
     * example, a feed with text and no images yields five entries.
     */
    private ArrayMap<String, View> createSharedViewsMap(Feed feed) {
        ArrayMap<String, View> sharedMaps = new ArrayMap<>();
        sharedMaps.put("feed_profile_image", mProfileImageView);
        sharedMaps.put("feed_profile_name", mName);
        sharedMaps.put("feed_profile_time", mDate);
        sharedMaps.put("feed_follow", followFeed);

        if (feed.getText() != null) {
            sharedMaps.put("feed_text", mFeedText);
        }

        if (feed.getImage() != null && feed.getImage().size() > 0) {
            sharedMaps.put("feed_image", mFeedImage);
        }

        return sharedMaps;
    }

}
