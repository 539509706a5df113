/*
 * Provides the shared binding for feed posts: author name, date, avatar, post text with links, an
 * attached image and an options button. Subclasses supply the data through the abstract getters.
 * Each getter takes the adapter position, the list index from getManipulatedPosition and the item
 * from getItem. Long text is shown cut short with a see-more link. A payload bind with one of the
 * two link texts swaps between the short and full version without rebinding the rest. Image
 * requests carry a token model that is created once per post and stored back through
 * setTokenGlideModel.
 */
package com.lorbeno.adapter.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorbeno.R;
import com.lorbeno.helper.feed.FeedTokenGlideModel;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.holders.feed.BaseFeedViewHolder;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.text.BetterLinkMovementMethod;
import com.lorbeno.views.ProfileNameDrawable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class FeedBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These strings serve as both link target and link text. They are also the payload values that
     * onBindViewHolder compares against.
     */
    public static final String EXPAND_TEXT = " (see more)";
    public static final String SHRINK_TEXT = " (see less)";
    /**
     * Text of this length or more is cut to its first 340 characters before the see-more link is
     * added.
     */
    public static final int MAX_LENGTH_OF_TEXT = 350;
    /**
     * These fields are static and reassigned by each constructor call, so they hold the keyline
     * pixel sizes from the latest context.
     */
    protected static int twoDps, fourDps, eightDps;
    protected final Drawable avatarDrawable;
    /**
     * Formats creation dates as abbreviated month, day and 12-hour time with AM/PM, in the device
     * locale.
     */
    private static final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault());
    protected final Context mContext;
    protected final String profileId, groupId;

    public FeedBaseAdapter(Context context, String profileId, String groupId) {
        mContext = context;
        this.profileId = profileId;
        this.groupId = groupId;
        avatarDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_avatar_vector);
        twoDps = context.getResources().getDimensionPixelSize(R.dimen.keyline_2x);
        fourDps = context.getResources().getDimensionPixelSize(R.dimen.keyline_4x);
        eightDps = context.getResources().getDimensionPixelSize(R.dimen.keyline_8x);
    }

    /**
     * Partial rebind of the feed text: a String payload of {@link #SHRINK_TEXT} or {@link #EXPAND_TEXT}
     * switches between the short and the full text, any other String payload re-renders the text.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload a full rebind is needed, and the base class routes it to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        if (holder instanceof BaseFeedViewHolder) {
            int listPosition = getManipulatedPosition(position);
            T listItem = getItem(position, listPosition);
            BaseFeedViewHolder baseFeedVH = (BaseFeedViewHolder) holder;
            String fullText = getFullText(position, listPosition, listItem);
            // Only the first payload is read, and a payload that is not a String leaves the views
            // as they are.
            if (payloads.get(0) instanceof String) {
                if (payloads.get(0).equals(SHRINK_TEXT)) {
                    setLongText(baseFeedVH, fullText, false, position);
                } else if (payloads.get(0).equals(EXPAND_TEXT)) {
                    setLongText(baseFeedVH, fullText, true, position);
                } else {
                    setTextWithLinks(baseFeedVH, position, fullText);
                }
            }
        }
    }

    /**
     * Maps the adapter position to an index into the subclass's data; both values reach every
     * getter below.
     */
    abstract protected int getManipulatedPosition(int position);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int listPosition = getManipulatedPosition(position);
        T listItem = getItem(position, listPosition);
        if (holder instanceof BaseFeedViewHolder) {
            bindCommonViews((BaseFeedViewHolder) holder, position, listPosition, listItem);
        }
    }

    private void bindCommonViews(BaseFeedViewHolder bvh, int adapterPosition, int listPosition, T listItem) {

        String nameString = getProfileName(adapterPosition, listPosition, listItem);

        // The name, date, profile image and options views are null-checked because a holder layout
        // may lack them. mFeedText and mFeedImage are used without checks, so every layout must
        // have them.
        if (bvh.mName != null) {
            if (nameString != null) {
                bvh.mName.setVisibility(View.VISIBLE);
                bvh.mName.setText(nameString);
            } else {
                bvh.mName.setVisibility(View.GONE);
            }
        }
        if (bvh.mDate != null) {
            String timeFromApi = getTime(adapterPosition, listPosition, listItem);
            Date date = getCreationTime(adapterPosition, listPosition, listItem);
            // The time string from the API takes priority, and a Date is formatted only when that
            // string is null. With neither, the date view becomes INVISIBLE and keeps its space.
            if (timeFromApi != null) {
                bvh.mDate.setText(timeFromApi);
                bvh.mDate.setVisibility(View.VISIBLE);
            } else if (date != null) {
                String formattedTime = mSimpleDateFormat.format(date);
                bvh.mDate.setText(formattedTime);
                bvh.mDate.setVisibility(View.VISIBLE);
            } else {
                bvh.mDate.setVisibility(View.INVISIBLE);
            }
        }

        if (bvh.mProfileImageView != null) {
            String profilePic = getProfilePic(adapterPosition, listPosition, listItem);
            // Clearing first cancels any request still running for this recycled view, so a
            // previous post's picture cannot land here.
            GlideApp.with(mContext).clear(bvh.mProfileImageView);
            // There are three cases. A picture URL loads circle-cropped over a name drawable, a
            // name alone gives the name drawable, and neither gives the shared avatar.
            if (profilePic != null) {
                ProfileNameDrawable placeholderDrawable = new ProfileNameDrawable(mContext, nameString, false);
                GlideApp.with(mContext)
                        .load(profilePic)
                        .placeholder(placeholderDrawable)
                        .circleCrop().thumbnail(.5f)
                        .into(bvh.mProfileImageView);
            } else if (nameString != null) {
                ProfileNameDrawable profileNameDrawable = new ProfileNameDrawable(mContext, nameString, false);
                bvh.mProfileImageView.setImageDrawable(profileNameDrawable);
            } else {
                bvh.mProfileImageView.setImageDrawable(avatarDrawable);
            }
        }


        String fullText = getFullText(adapterPosition, listPosition, listItem);
        if (fullText == null) {
            bvh.mFeedText.setVisibility(View.GONE);
        } else {
            bvh.mFeedText.setVisibility(View.VISIBLE);
            // A 350-character post takes the long path and shows 340 characters plus the see-more
            // link; a 349-character post is rendered whole.
            if (fullText.length() >= MAX_LENGTH_OF_TEXT) {
                setLongText(bvh, fullText, false, adapterPosition);
            } else {
                setTextWithLinks(bvh, adapterPosition, fullText);
            }
        }
        String imageLink = getImageLink(adapterPosition, listPosition, listItem);
        if (imageLink != null) {
            bvh.mFeedImage.setVisibility(View.VISIBLE);
            FeedTokenGlideModel glideUrlObject = getTokenGlideModel(adapterPosition, listPosition, listItem);
            //one model instance is kept for every post
            if (glideUrlObject == null) {
                final String FEED_MEDIA_TOKEN = mContext.getString(R.string.FEED_MEDIA_TOKEN);
                final String lorbenoAccessToken = TokenSecurityUtility.getAccessToken(mContext.getApplicationContext());
                glideUrlObject = new FeedTokenGlideModel(FEED_MEDIA_TOKEN, lorbenoAccessToken, profileId, groupId, imageLink);
                setTokenGlideModel(adapterPosition, listPosition, listItem, glideUrlObject);
            }

            // The token model is the load key and disk caching is off, so Glide does not keep this
            // image on disk between loads.
            GlideApp.with(mContext)
                    .load(glideUrlObject)
                    .centerCrop().placeholder(R.drawable.bg_cream_round)
                    .dontAnimate()
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(bvh.mFeedImage);
        } else {
            bvh.mFeedImage.setVisibility(View.GONE);
        }
        if (bvh.mButtonOptions != null) {
            // The subclass decides for each post whether the options button shows. Posts that are
            // not allowed get GONE, so the button takes no space.
            if (isAllowedToManipulatePost(adapterPosition, listPosition, listItem)) {
                bvh.mButtonOptions.setVisibility(View.VISIBLE);
            } else {
                bvh.mButtonOptions.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When toExpand is false, fullText needs at least 340 characters or subSequence throws.
     * bindCommonViews calls it only with 350 or more.
     */
    private void setLongText(BaseFeedViewHolder bvh, String fullText, boolean toExpand, int position) {
        String html;
        if (!toExpand) {
            String shortText = (String) fullText.subSequence(0, 340);
            html = String.format("%s <a href=\"%s\">%s</a>", shortText, EXPAND_TEXT, EXPAND_TEXT);
        } else {
            html = String.format("%s <a href=\"%s\">%s</a>", fullText, SHRINK_TEXT, SHRINK_TEXT);
        }

        // Line breaks become br tags because the text is parsed as HTML, where raw newlines count
        // as plain whitespace.
        String updatedHtml = html.replaceAll("(\r\n|\n)", "<br />");
        setTextWithLinks(bvh, position, updatedHtml);
    }

    /**
     * Every text path ends here. The string is parsed by the holder's htmlSpanner and set as
     * SPANNABLE so link spans can be applied to it.
     */
    private void setTextWithLinks(BaseFeedViewHolder bvh, int adapterPosition, final String text) {
        bvh.mFeedText.setText(bvh.htmlSpanner
                .fromHtml(text), TextView.BufferType.SPANNABLE);
        if (!bvh.mFeedText.getLinksClickable()) {
            BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, bvh.mFeedText);
        }
    }


    //item at the given adapter and list position
    abstract protected T getItem(int adapterPosition, int listPosition);

    //name of user who posted this
    abstract protected String getProfileName(int adapterPosition, int listPosition, T item);

    //time extracted directly from api
    abstract protected String getTime(int adapterPosition, int ListPosition, T item);

    //creation time that needs to be formatted
    abstract protected Date getCreationTime(int adapterPosition, int listPosition, T item);

    //an url of profile pic
    abstract protected String getProfilePic(int adapterPosition, int listPosition, T item);

    //text that the feed body contains for a text feed
    abstract protected String getFullText(int adapterPosition, int listPosition, T item);

    //link of the image attached to the feed
    abstract protected String getImageLink(int adapterPosition, int listPosition, T item);

    //the token model stored for the image url of a feed, null if none is set yet
    abstract protected FeedTokenGlideModel getTokenGlideModel(int adapterPosition, int listPosition, T item);

    //stores the token model created for the image url of a feed
    abstract protected void setTokenGlideModel(int adapterPosition, int listPosition, T item, FeedTokenGlideModel glideUrl);

    //is user allowed to manipulate this object? view should be GONE?
    abstract protected boolean isAllowedToManipulatePost(int adapterPosition, int listPosition, T item);

}
