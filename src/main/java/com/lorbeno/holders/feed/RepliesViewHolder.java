/*
 * Handles taps on one reply row. Most handlers first bail out through checkInValidPosition, then
 * look up the adapter position in the shared objects list. When FeedAnswer.isThisReply accepts the
 * entry, they cast it and pass it to the CommentsListener. Link taps go to the
 * FeedsGenericsListener instead. Long-press and the options button both lead to
 * onRepliesOptionsClick, and plain row taps do nothing.
 */
package com.lorbeno.holders.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbeno.R;
import com.lorbeno.interfaces.feed.CommentsListener;
import com.lorbeno.interfaces.feed.FeedsGenericsListener;
import com.lorbeno.model.feed.FeedAnswer;

import java.util.List;

public class RepliesViewHolder extends BaseFeedViewHolder {

    @BindView(R.id.text_hide_replies)
    public TextView textViewHideReplies;

    @BindView(R.id.text_load_more_replies)
    public TextView textViewLoadMoreReplies;

    @BindView(R.id.reply_edit_box)
    public TextView textViewReplyEditBox;

    @BindView(R.id.imageView_profile_add_reply)
    public ImageView textViewReplyProfile;

    @BindView(R.id.add_reply_container)
    public LinearLayout addReplyContainer;

    private final CommentsListener listener;

    /**
     * This is the same list the adapter binds from; adapter positions index directly into it.
     */
    private final List<Object> objects;

    private FeedsGenericsListener mGenericListener;

    public RepliesViewHolder(View itemView, final List<Object> objects, final CommentsListener listener,
                             final FeedsGenericsListener feedsGenericsListener) {

        super(itemView);

        this.objects = objects;
        this.listener = listener;
        this.mGenericListener = feedsGenericsListener;

        // Returns false for an invalid position, so the long-press is not consumed. Otherwise it
        // returns true even when the entry isn't a reply or no listener is set.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (checkInValidPosition()) {
                    return false;
                }

                int position = getAdapterPosition();

                Object object = objects.get(position);

                if (FeedAnswer.isThisReply(object)) {

                    if (listener != null) {
                        // This uses the same callback and anchor view as onMoreOptionsClick.
                        listener.onRepliesOptionsClick(position, mButtonOptions, (FeedAnswer) object);
                    }

                }

                return true;

            }
        });

    }

    @OnClick(R.id.text_hide_replies)
    void onHideRepliesClick() {

        if (checkInValidPosition()) {
            return;
        }

        int position = getAdapterPosition();

        Object object = this.objects.get(position);

        if (FeedAnswer.isThisReply(object)) {

            if (listener != null) {
                // The base holder's mFeedImage is passed as the view argument here, as in the
                // load-more, add-reply and image callbacks.
                listener.onHideRepliesClick(position, mFeedImage, (FeedAnswer) object);
            }

        }

    }

    @OnClick(R.id.text_load_more_replies)
    void onLoadMoreRepliesClick() {

        if (checkInValidPosition()) {
            return;
        }

        int position = getAdapterPosition();

        Object object = this.objects.get(position);

        if (FeedAnswer.isThisReply(object)) {

            if (listener != null) {
                listener.onLoadMoreRepliesClick(position, mFeedImage, (FeedAnswer) object);
            }

        }

    }

    @OnClick(R.id.reply_edit_box)
    void onReplyClick() {

        if (checkInValidPosition()) {
            return;
        }

        int position = getAdapterPosition();

        Object object = this.objects.get(position);

        if (FeedAnswer.isThisReply(object)) {

            if (listener != null) {
                listener.onAddReplyClick(position, mFeedImage, (FeedAnswer) object);
            }

        }

    }

    /**
     * Row taps are deliberately ignored for replies.
     */
    @Override
    public void onItemClick() {
    }

    @Override
    public void openWebPage(int position, String link) {
        if (mGenericListener != null) {
            mGenericListener.onLinkClick(position, link);
        }
    }

    @Override
    public void onImageClick(ImageView imageView) {

        if (checkInValidPosition()) {
            return;
        }

        int position = getAdapterPosition();

        Object object = this.objects.get(position);

        if (FeedAnswer.isThisReply(object)) {

            if (listener != null) {
                // The tapped imageView argument is not forwarded; mFeedImage is reported instead.
                listener.onRepliesImageClick(position, mFeedImage, (FeedAnswer) object);
            }

        }

    }

    @Override
    public void onReadLessClick() {

        if (checkInValidPosition()) {
            return;
        }

        int position = getAdapterPosition();

        if (listener != null) {
            // Only the position is reported, and the entry is not checked to be a reply.
            listener.onRepliesReadLess(position);
        }

    }

    @Override
    public void onMoreOptionsClick(View view) {

        if (checkInValidPosition()) {
            return;
        }

        int position = getAdapterPosition();

        Object object = this.objects.get(position);

        if (FeedAnswer.isThisReply(object)) {

            if (listener != null) {
                listener.onRepliesOptionsClick(position, mButtonOptions, (FeedAnswer) object);
            }

        }

    }

    @Override
    public void notifyAdapter(Object object) {

        if (checkInValidPosition()) {
            return;
        }

        if (listener != null) {
            // Forwards the payload for the current position once the position is valid.
            listener.onNotifyPayload(getAdapterPosition(), object);
        }

    }
}
