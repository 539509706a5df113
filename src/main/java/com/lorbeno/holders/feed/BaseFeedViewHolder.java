/*
 * Gives every feed row its shared text, image, profile and options views, and turns their taps
 * into abstract callbacks that subclasses handle for their item type. The constructor binds the
 * views, installs click listeners that ignore taps while the holder has no adapter position, and
 * registers an anchor handler on htmlSpanner so links and the read-more and read-less markers in
 * rendered text call back into this holder. A tap on a span also reaches mFeedText's own click
 * listener, so isLinkClicked records that the span took it, and the text listener then does not
 * pass the tap on to the row.
 */
package com.lorbeno.holders.feed;

import android.text.TextPaint;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.utility.text.CustomLinkClickable;

import java.util.concurrent.atomic.AtomicBoolean;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public abstract class BaseFeedViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    @BindView(R.id.imageView_profile)
    public ImageView mProfileImageView;

    @Nullable
    @BindView(R.id.feed_profile_name)
    public TextView mName;

    @Nullable
    @BindView(R.id.feed_datetime)
    public TextView mDate;

    @BindView(R.id.comment_text)
    public TextView mFeedText;

    @BindView(R.id.feed_image)
    public ImageView mFeedImage;

    @Nullable
    @BindView(R.id.imageButton_feed_options)
    public ImageButton mButtonOptions;


    /**
     * Set when a link, read-more or read-less span takes a tap, and consumed by the next click on
     * mFeedText.
     */
    private AtomicBoolean isLinkClicked = new AtomicBoolean(false);


    /**
     * Set up in the constructor with styling on and the anchor handler; text rendered through
     * another spanner gets none of these callbacks.
     */
    public final HtmlSpanner htmlSpanner = new HtmlSpanner();

    private final CustomLinkClickable customLinkClickable = new CustomLinkClickable(new CustomLinkClickable.OnLinkClickListener() {
        @Override
        public void onLinkClick(String url) {
            if (checkInValidPosition()) {
                return;
            }
            openWebPage(getAdapterPosition(), url);
            isLinkClicked.set(true);

        }

        @Override
        public void onReadMoreClick() {
            // No position check and no subclass hook here: only the " (see more)" marker is sent
            // to notifyAdapter.
            notifyAdapter(" (see more)");
            isLinkClicked.set(true);
        }

        @Override
        public void onReadLessClick() {
            if (checkInValidPosition()) {
                return;
            }
            // The subclass hook runs before the adapter is notified with the " (see less)" marker.
            BaseFeedViewHolder.this.onReadLessClick();
            notifyAdapter(" (see less)");
            isLinkClicked.set(true);
        }

        @Override
        public void updateLinkPaint(TextPaint ds, String url) {
            // The marker strings double as the url of the read-more and read-less anchors; any
            // other url is styled as a normal underlined link. Example: with a 40 px text size, a
            // marker draws at 20 px in the hint colour with no underline.
            switch (url) {
                case " (see less)":
                case " (see more)":
                    ds.setColor(mFeedText.getCurrentHintTextColor());
                    ds.setUnderlineText(false);
                    ds.setFakeBoldText(false);
                    ds.setTextSize(mFeedText.getTextSize() / 2);
                    break;
                default:
                    ds.setColor(mFeedText.getLinkTextColors().getDefaultColor());
                    ds.setUnderlineText(true);
            }
        }
    });

    public BaseFeedViewHolder(final View itemView) {
        super(itemView);
        // Binding must come first, because the listener setup below reads mFeedImage and
        // mFeedText, which are null until bound.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkInValidPosition()) {
                    return;
                }
                onItemClick();
            }
        });
        mFeedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkInValidPosition()) {
                    return;
                }
                onImageClick(mFeedImage);
            }
        });
        // The options button is optional in the layout, so its listener is set only when the view
        // was found.
        if (mButtonOptions != null) {
            mButtonOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkInValidPosition()) {
                        return;
                    }
                    onMoreOptionsClick(v);
                }
            });
        }

        htmlSpanner.setAllowStyling(true);
        // Registering on "a" routes every anchor in the rendered HTML through customLinkClickable.
        htmlSpanner.registerHandler("a", customLinkClickable);
        mFeedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInValidPosition()) {
                    return;
                }
                // A link inside the text already handled this click
                if (isLinkClicked.get()) {
                    // The flag is reset by the click that consumes it, so one span tap suppresses
                    // exactly one row click.
                    isLinkClicked.set(false);
                } else {
                    // performClick runs itemView's listener, so a plain tap on the text acts like
                    // a tap on the row.
                    itemView.performClick();
                }
            }
        });


    }

    boolean checkInValidPosition() {
        // NO_POSITION is -1, which RecyclerView reports while the item is being removed or the
        // holder is not attached to an adapter.
        return getAdapterPosition() == RecyclerView.NO_POSITION;
    }

    public abstract void onItemClick();

    public abstract void onImageClick(ImageView image);

    public abstract void onReadLessClick();

    public abstract void openWebPage(int position, String url);


    public abstract void onMoreOptionsClick(View view);

    public abstract void notifyAdapter(Object object);

    @Override
    public String toString() {
        // Appends the current feed text to the default description; this throws
        // NullPointerException once unbind has nulled mFeedText.
        return super.toString() + " '" + mFeedText.getText() + "'";
    }
}
