package com.lorbeno.adapter.chat;

import android.content.Context;
import android.view.View;

import com.lorbeno.helper.DbHelperFunctions;
import com.lorbeno.holders.chat.ChatDocsViewHolder;
import com.lorbeno.model.GroupChat;
import com.lorbeno.model.GroupChatFileDetail;

public class ChatDocsAdapterHelper {

    private static final String TAG = ChatDocsAdapterHelper.class.getName();

    /**
     * The file detail must be non-null. Its name and type icon are set before any
     * direction-specific state.
     */
    public static void bindDocsViewHolder(Context mContext, ChatDocsViewHolder holder, final GroupChat chat, int position) {

        final GroupChatFileDetail detail = chat.getGroupChatFileDetail();
        holder.fileName.setText(detail.getFileName());

        // The icon resource is chosen from the file type alone.
        int resDrawId = GroupChatFileDetail.getIconResourceForDoc(detail.getFileType());
        holder.docIcon.setImageResource(resDrawId);


        // Direction type 1 is bound as sent. Every other value is bound as received.
        if (chat.getMessageDirectionType() == GroupChat.DIRECTION_TYPE_SENT) {
            bindSentDocs(holder, chat, position, detail);
        } else {    // If received doc
            bindReceivedDocs(holder, chat, position, detail);
        }

    }


    /**
     * Binds the items for the viewholder when its sent
     *
     * @param holder   viewholder
     * @param chat     item
     * @param position position of item
     * @param detail   file details
     */
    private static void bindSentDocs(ChatDocsViewHolder holder, GroupChat chat, int position, GroupChatFileDetail detail) {
        // Sent status -1 shows the download button and hides the doc icon. Status 2 shows only the
        // icon, and other statuses defer to the upload state.
        if (chat.getSentStatus() == GroupChat.CHAT_SENT_STATUS.UNABLE_TO_SEND) {

            // Set unsent messages
            holder.chatProgressBar.setVisibility(View.GONE);
            holder.chatProgressPercentageDonut.setVisibility(View.GONE);
            holder.chatCancelImageButton.setVisibility(View.GONE);
            holder.buttonDownloadImage.setVisibility(View.VISIBLE);
            holder.docIcon.setVisibility(View.GONE);

        } else if (chat.getSentStatus() == GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED) {
            // If they were sent, show only the doc icon
            holder.chatProgressBar.setVisibility(View.GONE);
            holder.chatProgressPercentageDonut.setVisibility(View.GONE);
            holder.chatCancelImageButton.setVisibility(View.GONE);
            holder.buttonDownloadImage.setVisibility(View.GONE);

            holder.docIcon.setVisibility(View.VISIBLE);

        } else {
            // Otherwise bind by the upload state
            bindDocWhenNotAlreadyUploaded(holder, chat, position);
        }

    }


    /**
     * Binds the received doc viewholder depending on whether a local URL
     * is present.
     *
     * @param holder    viewholder
     * @param chat      item
     * @param position  position in the list
     * @param detail    file details
     */
    private static void bindReceivedDocs(ChatDocsViewHolder holder, GroupChat chat,
                                         int position, GroupChatFileDetail detail) {

        // A received doc counts as downloaded as soon as its local URL is non-empty. The file
        // itself is not checked for existence, unlike received audio.
        if (detail.getURLLocal() != null
                && !detail.getURLLocal().isEmpty()) {

            // if the receieved message is downloaded
            holder.chatProgressBar.setVisibility(View.GONE);
            holder.chatProgressPercentageDonut.setVisibility(View.GONE);
            holder.chatCancelImageButton.setVisibility(View.GONE);
            holder.buttonDownloadImage.setVisibility(View.GONE);
            holder.docIcon.setVisibility(View.VISIBLE);
        } else {
            // If the received message is already not downloaded
            bindDocWhenNotAlreadyDownloaded(holder, chat, position);

        }
    }


    /**
     * Binds the doc viewholder when the doc has no local URL yet,
     * based on its download state
     *
     * @param holder    viewholder
     * @param chat      item
     * @param position  position in the list
     */
    private static void bindDocWhenNotAlreadyDownloaded(ChatDocsViewHolder holder, GroupChat chat, int position) {

        // Hide everything first
        holder.chatProgressPercentageDonut.setVisibility(View.GONE);
        holder.chatCancelImageButton.setVisibility(View.GONE);
        holder.docIcon.setVisibility(View.GONE);
        holder.chatProgressBar.setVisibility(View.GONE);

        // Both branches set the download button, which is why it is left out of the reset above.
        // Media state -1 or 0 means nothing is downloading yet.
        int mediaState = DbHelperFunctions.fetchMediaState(chat);
        switch (mediaState) {
            case -1:
            case 0:
                holder.buttonDownloadImage.setVisibility(View.VISIBLE);
                break;
            default:
                holder.buttonDownloadImage.setVisibility(View.GONE);
                // Download status 3 shows the percentage donut
                if (chat.getDownloadStatus()
                        == 3) {
                    holder.chatProgressPercentageDonut.setVisibility(View.VISIBLE);
                    holder.chatProgressBar.setVisibility(View.GONE);
                } else {
                    // Otherwise show the progress bar with the cancel button
                    holder.chatProgressBar.setVisibility(View.VISIBLE);
                    holder.chatCancelImageButton.setVisibility(View.VISIBLE);
                    holder.chatProgressPercentageDonut.setVisibility(View.GONE);
                }
                // Progress is stored on the donut even while it is hidden, so a later bind that
                // shows it has the current value.
                holder.chatProgressPercentageDonut.setProgress(chat.getDownloadProgress());
                break;
        }
    }


    /**
     * Binds the doc item when the doc has already not been uploaded to the server.
     *
     * @param holder    viewholder
     * @param chat      item
     * @param position  position in the list
     */
    private static void bindDocWhenNotAlreadyUploaded(ChatDocsViewHolder holder, GroupChat chat, int position) {
        // Upload state -1 or 0 shows the download button, and 1 or 2 shows the bar with cancel.
        // Any other value is treated as uploaded and shows only the doc icon.
        switch (DbHelperFunctions.fetchUploadMediaState(chat)) {
            case -1:
            case 0:
                holder.chatProgressBar.setVisibility(View.GONE);
                holder.chatProgressPercentageDonut.setVisibility(View.GONE);
                holder.chatCancelImageButton.setVisibility(View.GONE);
                holder.buttonDownloadImage.setVisibility(View.VISIBLE);
                holder.docIcon.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                holder.chatProgressBar.setVisibility(View.VISIBLE);
                holder.chatProgressPercentageDonut.setVisibility(View.GONE);
                holder.chatCancelImageButton.setVisibility(View.VISIBLE);
                holder.buttonDownloadImage.setVisibility(View.GONE);
                holder.docIcon.setVisibility(View.GONE);
                break;
            default:
                holder.chatProgressBar.setVisibility(View.GONE);
                holder.chatProgressPercentageDonut.setVisibility(View.GONE);
                holder.chatCancelImageButton.setVisibility(View.GONE);
                holder.buttonDownloadImage.setVisibility(View.GONE);
                holder.docIcon.setVisibility(View.VISIBLE);
                break;
        }
    }



}
