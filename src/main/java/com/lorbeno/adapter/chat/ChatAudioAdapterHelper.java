package com.lorbeno.adapter.chat;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.lorbeno.R;
import com.lorbeno.helper.DbHelperFunctions;
import com.lorbeno.holders.chat.ChatAudioViewHolder;
import com.lorbeno.model.GroupChat;

import java.io.File;
import java.util.Locale;

public class ChatAudioAdapterHelper {


    /**
     * Binds view-holder for audio item
     *  @param mContext Context of this adapter
     * @param holder   Audio viewholder
     * @param chat     group chat item
     * @param position chat item's position
     */
    public static void bindAudioViewHolder(Context mContext, ChatAudioViewHolder holder, GroupChat chat, int position) {

        // Direction type 1 takes the sent path. Every other value, including unexpected ones, is
        // bound as received audio.
        if (chat.getMessageDirectionType() == GroupChat.DIRECTION_TYPE_SENT) {
            bindSentAudio(holder, chat, position);
        } else {
            bindReceivedAudio(holder, chat, position);
        }

    }


    /**
     * Bind views for the sent-audio item
     *
     * @param holder   viewholder
     * @param chat     group chat item
     * @param position position of the item
     */
    private static void bindSentAudio(ChatAudioViewHolder holder, GroupChat chat, int position) {

        // Sent status -1 shows only the download button, and 2 shows only play. Any other status
        // is resolved from the upload media state.
        if (chat.getSentStatus() == GroupChat.CHAT_SENT_STATUS.UNABLE_TO_SEND) {

            holder.chatProgressBar.setVisibility(View.GONE);
            holder.chatProgressPercentageDonut.setVisibility(View.GONE);
            holder.chatCancelImageButton.setVisibility(View.GONE);
            holder.pauseButton.setVisibility(View.GONE);
            holder.playButton.setVisibility(View.GONE);
            holder.buttonDownloadImage.setVisibility(View.VISIBLE);

        } else if (chat.getSentStatus() == GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED) {

            holder.chatProgressBar.setVisibility(View.GONE);
            holder.chatProgressPercentageDonut.setVisibility(View.GONE);
            holder.chatCancelImageButton.setVisibility(View.GONE);
            holder.buttonDownloadImage.setVisibility(View.GONE);
            holder.pauseButton.setVisibility(View.GONE);
            holder.playButton.setVisibility(View.VISIBLE);

        } else {

            bindAudioWhenNotAlreadyUploaded(holder, chat, position);

        }


    }


    /**
     * Binds the bindings when the media is still not upload to server
     *
     * @param holder   ref
     * @param chat     chat item
     * @param position position in list
     */
    private static void bindAudioWhenNotAlreadyUploaded(ChatAudioViewHolder holder, GroupChat chat, int position) {

        // Upload state -1 or 0 shows the download button, and 1 or 2 shows the progress bar with
        // cancel. Any other value is treated as uploaded and shows play.
        switch (DbHelperFunctions.fetchUploadMediaState(chat)) {

            case -1:
            case 0:
                holder.chatProgressBar.setVisibility(View.GONE);
                holder.chatProgressPercentageDonut.setVisibility(View.GONE);
                holder.chatCancelImageButton.setVisibility(View.GONE);
                holder.pauseButton.setVisibility(View.GONE);
                holder.playButton.setVisibility(View.GONE);
                holder.buttonDownloadImage.setVisibility(View.VISIBLE);

                break;


            case 1:
            case 2:
                holder.chatProgressBar.setVisibility(View.VISIBLE);
                holder.chatProgressPercentageDonut.setVisibility(View.GONE);
                holder.pauseButton.setVisibility(View.GONE);
                holder.playButton.setVisibility(View.GONE);
                holder.chatCancelImageButton.setVisibility(View.VISIBLE);
                holder.buttonDownloadImage.setVisibility(View.GONE);

                break;


            default:
                holder.chatProgressBar.setVisibility(View.GONE);
                holder.chatProgressPercentageDonut.setVisibility(View.GONE);
                holder.chatCancelImageButton.setVisibility(View.GONE);
                holder.buttonDownloadImage.setVisibility(View.GONE);
                holder.pauseButton.setVisibility(View.GONE);
                holder.playButton.setVisibility(View.VISIBLE);
                break;
        }

    }


    /**
     * Bind the received-audio item in the viewholder
     *
     * @param holder   reference
     * @param chat     get localpath
     * @param position position of the item in the list
     */
    private static void bindReceivedAudio(ChatAudioViewHolder holder, GroupChat chat, int position) {
        // A null or empty path falls back to the download-state binding. So does a path whose file
        // is missing or unreadable, which means a deleted local file shows the download controls
        // again.
        if (chat.getLocalMediaPath() == null || chat.getLocalMediaPath().isEmpty()) {
            // No local media path for this audio
            bindAudioWhenNotAlreadyDownloaded(holder, chat, position);


        } else {
            // The media path for this audio has been found
            // Check if that path-file has existence
            File mediaFile = new File(chat.getLocalMediaPath());
            if (mediaFile.exists()
                    && mediaFile.canRead()) {

                holder.chatProgressBar.setVisibility(View.GONE);
                holder.chatProgressPercentageDonut.setVisibility(View.GONE);
                holder.chatCancelImageButton.setVisibility(View.GONE);
                holder.buttonDownloadImage.setVisibility(View.GONE);
                holder.pauseButton.setVisibility(View.GONE);
                holder.playButton.setVisibility(View.VISIBLE);

            } else {
                bindAudioWhenNotAlreadyDownloaded(holder, chat, position);

            }
        }
    }


    /**
     * All controls except the download button are hidden first, because a recycled holder may
     * carry another item's state. The switch below then turns on only what applies.
     */
    private static void bindAudioWhenNotAlreadyDownloaded(ChatAudioViewHolder holder, GroupChat chat, int position) {

        holder.chatProgressPercentageDonut.setVisibility(View.GONE);
        holder.chatCancelImageButton.setVisibility(View.GONE);
        holder.chatProgressBar.setVisibility(View.GONE);
        holder.pauseButton.setVisibility(View.GONE);
        holder.playButton.setVisibility(View.GONE);


        // Media state -1 or 0 shows only the download button. Any other state hides it and shows
        // either the donut or the bar with cancel.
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

                // The donut's progress is set whether or not it is visible, so it already holds
                // the current value if a later bind shows it.
                holder.chatProgressPercentageDonut.setProgress(chat.getDownloadProgress());

                break;
        }


    }


    /**
     * Switch between play and pause button
     *
     * @param holder ref
     * @param start  start play-pause visibility
     */
    public static void switchAudioPlayBindings(ChatAudioViewHolder holder, boolean start) {

        // When start is true the pause button replaces play. When it is false, play replaces
        // pause.
        if (start) {
            // Switching to pause binding
            holder.playButton.setVisibility(View.GONE);
            holder.pauseButton.setVisibility(View.VISIBLE);
        } else {
            // It has stopped
            holder.playButton.setVisibility(View.VISIBLE);
            holder.pauseButton.setVisibility(View.GONE);
        }

    }


    /**
     * Stops the play and bindings for audio
     *
     * @param holder holder reference
     */
    public static void stopPlayBindings(ChatAudioViewHolder holder) {

        holder.playButton.setVisibility(View.VISIBLE);
        holder.pauseButton.setVisibility(View.GONE);


        // Resets the time text and the seek bar to zero, so a stopped item looks unplayed.
        holder.playTimeTextView.setText(R.string.zero_time);

        // The animated setProgress(int, boolean) exists only from API 24 (N). Older versions set
        // the value without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.seekBarAudio.setProgress(0, true);
        } else {
            holder.seekBarAudio.setProgress(0);
        }

    }


    /**
     * Updates the seek bar and the play time of the audio
     *
     * @param holder             viewHolder
     * @param percentage         get percentage value
     * @param currentDurationInMS current audio duration
     */
    public static void updateAudioProgress(ChatAudioViewHolder holder, int percentage, int currentDurationInMS, int totalDurationInMS) {

        // Integer division truncates to whole seconds. For example, 125999 ms gives 125 s, which
        // is shown as 02:05.
        long currentSeconds = currentDurationInMS / 1000;
        int currentMins = (int) (currentSeconds / 60);
        long currentRemainingSeconds = currentSeconds % 60;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.seekBarAudio.setProgress(percentage, true);
        } else {
            holder.seekBarAudio.setProgress(percentage);
        }
        // Minutes are not capped at 59. For example, 3725000 ms is shown as 62:05.
        holder.playTimeTextView.setText(String.format(Locale.getDefault(), "%02d:%02d", currentMins, currentRemainingSeconds));
    }
}
