/*
 * Wires a FeedGenericViewHolder's follow button and answers text view onto its layout, on top of
 * the base feed bindings, and undoes this on unbind. The follow view is required and routes
 * debounced clicks to onFollowClick. The answers view is optional and may stay null.
 */
package com.lorbeno.holders.feed;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class FeedGenericViewHolder_ViewBinding extends BaseFeedViewHolder_ViewBinding {
    private FeedGenericViewHolder target;

    private View followFeedView;

    public FeedGenericViewHolder_ViewBinding(final FeedGenericViewHolder target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the id is missing. The view is kept in followFeedView so that unbind can
        // detach its click listener.
        view = Utils.findRequiredView(source, R.id.follow_feed_question, "field 'followFeed' and method 'onFollowClick'");
        target.followFeed = Utils.castView(view, R.id.follow_feed_question, "field 'followFeed'", TextView.class);
        followFeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFollowClick();
            }
        });
        target.textViewAnswers = Utils.findOptionalViewAsType(source, R.id.all_answers_from_question, "field 'textViewAnswers'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedGenericViewHolder target = this.target;
        // A second unbind fails fast instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.followFeed = null;
        target.textViewAnswers = null;

        followFeedView.setOnClickListener(null);
        followFeedView = null;

        // The base class fields are released after this class's own.
        super.unbind();
    }

}
