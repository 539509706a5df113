/*
 * View holder for image messages in the chat list. It adds the image, a cancel button, two
 * progress views and a download button to the shared row views. Each annotated handler reads the
 * holder's current adapter position, fetches that message from the sorted list and hands the
 * position, view and message to the matching ChatListener method. Any exception is logged at debug
 * level and dropped, so a stale position only makes the tap do nothing.
 */
package com.lorbeno.holders.chat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.SortedList;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lorbeno.R;
import com.lorbeno.interfaces.ChatListener;
import com.lorbeno.model.GroupChat;
import com.lorbeno.utility.CustomLog;

/**
 * is used to show the Image message in chat
 */

public class ChatImageViewHolder extends ChatBaseViewHolder {
    private static final String TAG = ChatImageViewHolder.class.getName();

    @BindView(R.id.imageChatImageView)
    public ImageView chatImageView;

    @BindView(R.id.cancel_download)
    public ImageButton chatCancelImageButton;

    @BindView(R.id.donutProgressWithPercentage)
    public DonutProgress chatImageDonutProgress;

    @BindView(R.id.dummyProgressBar)
    public ProgressBar chatImageProgressDummy;

    @BindView(R.id.downloadButton)
    public ImageButton buttonDownloadImage;

    /**
     * The listener and the list are passed up, and the handlers read them back through the
     * inherited fields.
     */
    public ChatImageViewHolder(View itemView, ChatListener chatListener,
                               final SortedList<GroupChat> sortedList) {
        super(itemView, chatListener,sortedList);

    }

    @OnClick(R.id.imageChatImageView)
    void onImageClick(View v) {
        try {
            // If the holder is no longer bound, getAdapterPosition is NO_POSITION (-1) and get(-1)
            // throws. The catch turns the tap into a logged no-op.
            chatListener.onImageClick(getAdapterPosition(), v, sortedList.get(getAdapterPosition()));
        } catch (Exception e) {
            CustomLog.getInstance().d(TAG, e.getMessage());
        }

    }

    @OnLongClick(R.id.imageChatImageView)
    boolean onImageLongClick(View v) {
        try {
            chatListener.onImageLongClick(getAdapterPosition(), v, sortedList.get(getAdapterPosition()));
            return true;
        } catch (Exception e) {
            CustomLog.getInstance().d(TAG, e.getMessage());
            return false;
        }

    }

    /**
     * The cancel button, the donut and the dummy progress bar each call onImageCancelClick, so
     * whichever of them is visible acts as cancel.
     */
    @OnClick(R.id.cancel_download)
    void onImageCancelClick(View v) {
        try {
            chatListener.onImageCancelClick(getAdapterPosition(), v, sortedList.get(getAdapterPosition()));
        } catch (Exception e) {
            CustomLog.getInstance().d(TAG, e.getMessage());
        }

    }

    @OnClick(R.id.donutProgressWithPercentage)
    void onImageDonutCancelClick(View v) {
        try {
            chatListener.onImageCancelClick(getAdapterPosition(), v, sortedList.get(getAdapterPosition()));
        } catch (Exception e) {
            CustomLog.getInstance().d(TAG, e.getMessage());
        }

    }

    @OnClick(R.id.dummyProgressBar)
    void onImageProgressCancelClick(View v) {
        try {
            chatListener.onImageCancelClick(getAdapterPosition(), v, sortedList.get(getAdapterPosition()));
        } catch (Exception e) {
            CustomLog.getInstance().d(TAG, e.getMessage());
        }
    }

    /**
     * Download and upload share this one callback. The listener gets only the position, the view
     * and the message to act on.
     */
    @OnClick(R.id.downloadButton)
    void onImageDownloadUploadClick(View v) {
        try {
            chatListener.onImageDownloadUploadClick(getAdapterPosition(), v, sortedList.get(getAdapterPosition()));
        } catch (Exception e) {
            CustomLog.getInstance().d(TAG, e.getMessage());
        }
    }

}
