/*
 * Connects a RepliesViewHolder's reply-row fields to its layout after the base feed bindings, and
 * disconnects them on unbind. Three text views, for hide, load more and the reply box, are
 * required and forward debounced clicks to the holder's matching handlers. The profile image and
 * the add-reply container are required fields with no click handling. Each clickable view is also
 * kept in its own field so unbind can remove its listener.
 */
package com.lorbeno.holders.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class RepliesViewHolder_ViewBinding extends BaseFeedViewHolder_ViewBinding {
    private RepliesViewHolder target;

    private View hideRepliesView;
    private View loadMoreRepliesView;
    private View replyEditBoxView;

    public RepliesViewHolder_ViewBinding(final RepliesViewHolder target, View source) {
        // The base bindings run first, so the views they set on the holder already exist before
        // this class adds its own.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The message names both the field and the
        // click method, so a failure shows which binding broke.
        view = Utils.findRequiredView(source, R.id.text_hide_replies, "field 'textViewHideReplies' and method 'onHideRepliesClick'");
        target.textViewHideReplies = Utils.castView(view, R.id.text_hide_replies, "field 'textViewHideReplies'", TextView.class);
        hideRepliesView = view;
        // The debouncing listener ignores a repeated tap that arrives before the previous one is
        // handled, so one double tap doesn't fire onHideRepliesClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHideRepliesClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.text_load_more_replies, "field 'textViewLoadMoreReplies' and method 'onLoadMoreRepliesClick'");
        target.textViewLoadMoreReplies = Utils.castView(view, R.id.text_load_more_replies, "field 'textViewLoadMoreReplies'", TextView.class);
        loadMoreRepliesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoadMoreRepliesClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.reply_edit_box, "field 'textViewReplyEditBox' and method 'onReplyClick'");
        target.textViewReplyEditBox = Utils.castView(view, R.id.reply_edit_box, "field 'textViewReplyEditBox'", TextView.class);
        replyEditBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReplyClick();
            }
        });

        // These two views are required but get no click listener, so unbind only has to null them.
        target.textViewReplyProfile = Utils.findRequiredViewAsType(source, R.id.imageView_profile_add_reply, "field 'textViewReplyProfile'", ImageView.class);
        target.addReplyContainer = Utils.findRequiredViewAsType(source, R.id.add_reply_container, "field 'addReplyContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RepliesViewHolder target = this.target;
        // A second unbind throws; target is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewHideReplies = null;
        target.textViewLoadMoreReplies = null;
        target.textViewReplyEditBox = null;
        target.textViewReplyProfile = null;
        target.addReplyContainer = null;

        // Listeners are removed so the views no longer call back into a holder whose fields are
        // now null.
        hideRepliesView.setOnClickListener(null);
        hideRepliesView = null;
        loadMoreRepliesView.setOnClickListener(null);
        loadMoreRepliesView = null;
        replyEditBoxView.setOnClickListener(null);
        replyEditBoxView = null;

        // The base bindings are released last, mirroring the constructor, which set them up first.
        super.unbind();
    }
}
