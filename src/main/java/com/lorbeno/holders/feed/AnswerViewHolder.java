/*
 * Handles taps on one answer row in a mixed feed list and passes them, with the answer and its
 * list position, to an AnswersListener. Each handler reads the current adapter position, fetches
 * the item from the shared objects list, and acts only when FeedAnswer.isThisAnswer accepts it.
 * The upvote and bookmark handlers choose between two listener calls by checking whether the
 * answer's id is a key in the maps handed in by the creator, which this class only reads. Link
 * taps go to the separate FeedsGenericsListener.
 */
package com.lorbeno.holders.feed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.lorbeno.R;
import com.lorbeno.interfaces.feed.AnswersListener;
import com.lorbeno.interfaces.feed.FeedsGenericsListener;
import com.lorbeno.model.feed.FeedAnswer;

import java.util.HashMap;
import java.util.List;

public class AnswerViewHolder extends BaseFeedViewHolder {


    @BindView(R.id.button_feed_upvote)
    public TextView buttonUpvote;

    @BindView(R.id.button_bookmark_answer)
    public ImageButton buttonBookmark;

    @BindView(R.id.textView_answer_readmore)
    public TextView mAnswerReadComments;

    @BindView(R.id.answer_divider_line)
    public View dividerLine;

    private final AnswersListener listener;

    /**
     * The same list the adapter shows; adapter positions index straight into it, so it must stay
     * in step with the adapter's contents.
     */
    private final List<Object> objects;
    /**
     * Keyed by answer id; only the presence of a key is checked, and the Boolean values are never
     * read here.
     */
    private HashMap<String, Boolean> mSelfUpVotes;

    private HashMap<String, Boolean> mSelfBookmarks;

    private FeedsGenericsListener mGenericListener;

    public AnswerViewHolder(View itemView, List<Object> objects,
                            HashMap<String, Boolean> selfUpVotes,
                            HashMap<String, Boolean> selfBookmarks, AnswersListener listener,
                            FeedsGenericsListener genericsListener) {
        super(itemView);
        this.objects = objects;
        this.listener = listener;
        mSelfUpVotes = selfUpVotes;
        mSelfBookmarks = selfBookmarks;
        mGenericListener = genericsListener;
    }

    @Optional
    @OnClick(R.id.textView_answer_readmore)
    void onRepliedClicked() {
        // A negative position, such as NO_POSITION (-1), means the holder is no longer tied to an
        // item, so the tap is ignored.
        int position = getAdapterPosition();
        if (position < 0) {
            return;
        }
        Object object = objects.get(position);
        if (!FeedAnswer.isThisAnswer(object)) {
            return;
        }
        FeedAnswer answer = (FeedAnswer) object;
        // Replies are requested only while none are loaded. The text is then disabled, so further
        // taps on it are not delivered while it stays disabled.
        if (answer.getCommentsLoaded() == 0) {
            if (listener != null) {
                listener.onAnswerLoadRepliesClick(mAnswerReadComments, position, answer);
            }
            if (mAnswerReadComments != null) {
                mAnswerReadComments.setEnabled(false);
            }
        }
    }

    @OnClick(R.id.button_feed_upvote)
    void onUpvoteClick(final View view) {
        int position = getAdapterPosition();
        if (position < 0) {
            return;
        }
        Object object = objects.get(position);
        if (!FeedAnswer.isThisAnswer(object)) {
            return;
        }
        FeedAnswer answer = (FeedAnswer) object;

        // An id absent from mSelfUpVotes sends onAnswerUpVoteClick, and a present one sends
        // onAnswerDownvoteClick. The map is not updated here, so the choice flips only once its
        // owner changes it.
        if (!mSelfUpVotes.containsKey(answer.getId())) {
            if (listener != null) {
                listener.onAnswerUpVoteClick(getAdapterPosition(), view, answer);
            }
        } else {
            if (listener != null) {
                listener.onAnswerDownvoteClick(getAdapterPosition(), view, answer);
            }
        }
    }

    @OnClick(R.id.button_bookmark_answer)
    void onBookmarkClick(final View view) {
        // With no listener nothing happens, not even the selected-state change below.
        if (listener == null) {
            return;
        }
        int position = getAdapterPosition();
        if (position < 0) {
            return;
        }
        Object object = objects.get(position);
        if (!FeedAnswer.isThisAnswer(object)) {
            return;
        }
        FeedAnswer answer = (FeedAnswer) object;

        if (!mSelfBookmarks.containsKey(answer.getId())) {
            listener.onAnswerBookmarkClick(getAdapterPosition(), view, answer);
            // The button's selected state is set at once from the branch taken, before the
            // bookmark map reflects the change.
            buttonBookmark.setSelected(true);
        } else {
            listener.onAnswerRemoveBookmarkClick(getAdapterPosition(), view, answer);
            buttonBookmark.setSelected(false);
        }
    }

    @Override
    public void openWebPage(int position, String link) {
        if (mGenericListener != null) {
            mGenericListener.onLinkClick(position, link);
        }
    }

    @Override
    public void onItemClick() {
        // No -1 check here: every caller in BaseFeedViewHolder screens out NO_POSITION before
        // calling this.
        int position = getAdapterPosition();
        Object object = objects.get(position);
        if (FeedAnswer.isThisAnswer(object)) {
            FeedAnswer answer = (FeedAnswer) object;

            if (listener != null) {
                listener.onAnswerItemClick(position, itemView, answer);
            }
        }
    }

    @Override
    public void onImageClick(ImageView imageView) {
        int position = getAdapterPosition();
        Object object = objects.get(position);
        if (FeedAnswer.isThisAnswer(object)) {
            FeedAnswer answer = (FeedAnswer) object;
            if (listener != null) {
                // Passes the base class's mFeedImage rather than the argument; the base class
                // always calls this with that same view.
                listener.onAnswerImageClick(position, mFeedImage, answer);
            }
        }
    }

    @Override
    public void onReadLessClick() {
        int position = getAdapterPosition();
        if (listener != null) {
            // Only the position is passed, with no item type check, so the listener gets this for
            // any row this holder shows.
            listener.onAnswerReadLess(position);
        }
    }

    @Override
    public void onMoreOptionsClick(View view) {
        int position = getAdapterPosition();
        Object object = objects.get(position);
        if (FeedAnswer.isThisAnswer(object)) {
            FeedAnswer answer = (FeedAnswer) object;
            if (listener != null) {
                listener.onAnswerOptionsClick(position, mButtonOptions, answer);
            }
        }
    }


    @Override
    public void notifyAdapter(Object notifyObject) {
        if (listener != null) {
            // The payload is the read-more or read-less marker string sent by the base class,
            // paired with the current adapter position.
            listener.onNotifyPayload(getAdapterPosition(), notifyObject);
        }
    }


}
