/*
 * View holder for document messages in the chat list, adding a file icon, a file name, a download
 * button and progress views to the shared row views. The binding class wires each annotated method
 * to its view. Each handler reads the holder's current adapter position, fetches that message from
 * the sorted list and passes the position, view and message to a ChatListener method. Exceptions
 * in a handler are logged at debug level and swallowed, so a failed tap does nothing.
 */
package com.lorbeno.holders.chat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
 * is Used to show Docs type messages in chat
 */

public class ChatDocsViewHolder extends ChatBaseViewHolder {
    /**
     * Log tag for the handler errors that the catch blocks swallow.
     */
    private static final String TAG = ChatDocsViewHolder.class.getName();

    @BindView(R.id.chat_doc_icon)
    public ImageView docIcon;
    @BindView(R.id.cancel_download)
    public ImageButton chatCancelImageButton;
    @BindView(R.id.donutProgressWithPercentage)
    public DonutProgress chatProgressPercentageDonut;
    @BindView(R.id.dummyProgressBar)
    public ProgressBar chatProgressBar;
    @BindView(R.id.downloadButton)
    public
    ImageButton buttonDownloadImage;
    @BindView(R.id.chat_docs_file_name)
    public TextView fileName;
    @BindView(R.id.doc_image_icon_container)
    public LinearLayout docContainer;

    /**
     * The listener and the list are passed to the base class, and the handlers below read them
     * back through the inherited chatListener and sortedList fields.
     */
    public ChatDocsViewHolder(View itemView, final ChatListener chatListener,
                              final SortedList<GroupChat> sortedList) {
        super(itemView, chatListener,sortedList);
    }

    @OnClick(R.id.doc_image_icon_container)
    void onDocsClick(View v) {
        // When the holder is no longer bound to an adapter item, getAdapterPosition returns
        // NO_POSITION (-1) and sortedList.get(-1) throws. The catch turns that case into a logged
        // no-op.
        try {
            chatListener.onDocsClick(getAdapterPosition(), v, sortedList.get(getAdapterPosition()));
        } catch (Exception e) {
            CustomLog.getInstance().d(TAG, e.getMessage());
        }


    }


    @OnLongClick(R.id.doc_image_icon_container)
    boolean onDocsLongClick(View v) {
        try {
            chatListener.onDocsLongClick(getAdapterPosition(), v, sortedList.get(getAdapterPosition()));
            return true;
        } catch (Exception e) {
            CustomLog.getInstance().d(TAG, e.getMessage());
            return false;
        }

    }

    /**
     * The cancel button, the donut and the dummy progress bar all call onDocsCancelClick, so
     * whichever of them is on screen reports a cancel.
     */
    @OnClick(R.id.cancel_download)
    void onAudioCancelClick(View v) {
        try {
            chatListener.onDocsCancelClick(getAdapterPosition(), v, sortedList.get(getAdapterPosition()));
        } catch (Exception e) {
            CustomLog.getInstance().d(TAG, e.getMessage());
        }

    }

    @OnClick(R.id.donutProgressWithPercentage)
    void onAudioDonutCancelClick(View v) {
        try {
            chatListener.onDocsCancelClick(getAdapterPosition(), v, sortedList.get(getAdapterPosition()));
        } catch (Exception e) {
            CustomLog.getInstance().d(TAG, e.getMessage());
        }

    }

    @OnClick(R.id.dummyProgressBar)
    void onAudioDummyCancelClick(View v) {
        try {
            chatListener.onDocsCancelClick(getAdapterPosition(), v, sortedList.get(getAdapterPosition()));
        } catch (Exception e) {
            CustomLog.getInstance().d(TAG, e.getMessage());
        }
    }

    /**
     * One download button serves a single callback for both download and upload. The listener
     * receives only the position, the view and the message.
     */
    @OnClick(R.id.downloadButton)
    void onAudioDownloadUploadClick(View v) {
        try {
            chatListener.onDocsDownloadUploadClick(getAdapterPosition(), v, sortedList.get(getAdapterPosition()));
        } catch (Exception e) {
            CustomLog.getInstance().d(TAG, e.getMessage());
        }
    }
}
