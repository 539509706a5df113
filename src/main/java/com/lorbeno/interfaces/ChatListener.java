package com.lorbeno.interfaces;

import android.view.View;
import android.widget.SeekBar;

import com.lorbeno.model.GroupChat;

/**
 * Clicks and audio events from the chat rows, with the row's adapter position and message.
 */
public interface ChatListener {

    void onItemClick(int position, View v, GroupChat chat);

    void onItemLongClick(int position, View v, GroupChat chat);

    void onItemSeenClick(int position, View v, GroupChat chat);

    void onProfileNameClick(int position, View v, GroupChat chat);

    void onTextLinkButtonClick(int position, View v, GroupChat chat);

    void onTextReadMoreClick(int position, View v, GroupChat chat);

    void onTextReadLessClick(int position, View v, GroupChat chat);

    void onImageClick(int position, View v, GroupChat chat);

    void onImageLongClick(int position, View v, GroupChat chat);

    void onImageDownloadUploadClick(int position, View v, GroupChat chat);

    void onImageCancelClick(int position, View v, GroupChat chat);

    void onDocsClick(int position, View v, GroupChat chat);

    void onDocsLongClick(int position, View v, GroupChat chat);

    void onDocsDownloadUploadClick(int position, View v, GroupChat chat);

    void onDocsCancelClick(int position, View v, GroupChat chat);

    void onAudioDownloadUploadClick(int position, View v, GroupChat chat);

    void onAudioCancelClick(int position, View v, GroupChat chat);

    void onAudioPlayClick(int position, SeekBar seekBar, GroupChat chat);

    void onAudioPauseClick(int position, SeekBar seekBar, GroupChat chat);

    void onAudioSeekBarChanged(int position, GroupChat chat, SeekBar seekBar, int progress, boolean fromUser);

    void onAudioSeekBarStartTouch(int position, GroupChat chat, SeekBar seekBar);

    void onAudioSeekBarEndTouch(int position, GroupChat chat, SeekBar seekBar);

    /**
     * Progress of the audio now playing, in percent (0-100); called on the UI thread by
     * {@link MediaObserver}.
     */
    void onAudioMediaProgressChange(int progress);
}
