/*
 * Shows an audio chat message with play, pause, download and cancel controls plus a seek bar.
 * Every user action goes to the shared ChatListener with the adapter position and the GroupChat at
 * that position in the sorted list. The base constructor binds all the views, including this
 * class's, before the tint and seek bar setup below runs. Each handler wraps its callback in
 * try/catch and only logs a failure, so an invalid position or a null listener never escapes from
 * a click or a drag.
 */
package com.lorbeno.holders.chat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.SortedList;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lorbeno.R;
import com.lorbeno.interfaces.ChatListener;
import com.lorbeno.model.GroupChat;
import com.lorbeno.utility.CustomLog;

public class ChatAudioViewHolder extends ChatBaseViewHolder {
    private static final String TAG = ChatAudioViewHolder.class.getName();

    @BindView(R.id.play)
    public ImageButton playButton;

    @BindView(R.id.pause)
    public ImageButton pauseButton;

    @BindView(R.id.cancel_download)
    public ImageButton chatCancelImageButton;

    @BindView(R.id.donutProgressWithPercentage)
    public DonutProgress chatProgressPercentageDonut;


    @BindView(R.id.dummyProgressBar)
    public ProgressBar chatProgressBar;


    @BindView(R.id.downloadButton)
    public ImageButton buttonDownloadImage;


    @BindView(R.id.media_seekbar)
    public SeekBar seekBarAudio;

    @BindView(R.id.played_time)
    public TextView playTimeTextView;



    public ChatAudioViewHolder(
            final View itemView
            , final ChatListener chatListener
            , final SortedList<GroupChat> sortedList)
    {
        // super calls ButterKnife.bind on this object, and its runtime class selects
        // ChatAudioViewHolder_ViewBinding. That is why playButton and the other fields are already
        // set when the next lines use them.
        super(itemView, chatListener, sortedList);

        playButton.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.warm_grey));
        pauseButton.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.warm_grey));

        // Progress is limited to 0..100, so every progress value handed to onAudioSeekBarChanged
        // lies in that range, for example 50 at the midpoint of the bar.
        seekBarAudio.setMax(100);
        seekBarAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // No NO_POSITION check is made here. If the holder has no adapter position,
                    // sortedList.get(-1) throws and the catch logs the message instead.
                    chatListener.onAudioSeekBarChanged(getAdapterPosition(), sortedList.get(getAdapterPosition()), seekBar,progress,fromUser);

                } catch (Exception e) {
                    CustomLog.getInstance().d(TAG, e.getMessage());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                try {
                    chatListener.onAudioSeekBarStartTouch(getAdapterPosition(), sortedList.get(getAdapterPosition()), seekBar);

                } catch (Exception e) {
                    CustomLog.getInstance().d(TAG, e.getMessage());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                try {
                    chatListener.onAudioSeekBarEndTouch(getAdapterPosition(), sortedList.get(getAdapterPosition()), seekBar);

                } catch (Exception e) {
                    CustomLog.getInstance().d(TAG, e.getMessage());
                }

            }
        });

    }


    /**
     * The cancel button, the donut and the progress bar all end in onAudioCancelClick, so a tap on
     * whichever of them is showing produces the same callback. These handlers are package-private
     * so the binding class in this package can call them.
     */
    @OnClick(R.id.cancel_download)
    void onAudioCancelClick(View view) {
        try {

            chatListener.onAudioCancelClick(getAdapterPosition(), view, sortedList.get(getAdapterPosition()));

        } catch (Exception e) {
            CustomLog.getInstance().d(TAG, e.getMessage());
        }
    }

    @OnClick(R.id.donutProgressWithPercentage)
    void onAudioDonutCancelClick(View view) {
        try {
            chatListener.onAudioCancelClick(getAdapterPosition(), view, sortedList.get(getAdapterPosition()));

        } catch (Exception e) {
            CustomLog.getInstance().d(TAG, e.getMessage());
        }
    }


    @OnClick(R.id.dummyProgressBar)
    void onAudioProgressCancelClick(View view) {
        try {
            chatListener.onAudioCancelClick(getAdapterPosition(), view, sortedList.get(getAdapterPosition()));
        } catch (Exception e) {
            CustomLog.getInstance().d(TAG, e.getMessage());
        }
    }




    @OnClick(R.id.downloadButton)
    void onAudioDownloadUploadClick(View view) {
        try {
            chatListener.onAudioDownloadUploadClick(getAdapterPosition(), view, sortedList.get(getAdapterPosition()));

        } catch (Exception e) {
            CustomLog.getInstance().d(TAG, e.getMessage());
        }
    }

    /**
     * Play and pause pass seekBarAudio to the listener in place of the tapped view, which gives
     * the listener the bar whose progress it may update.
     */
    @OnClick(R.id.play)
    void onAudioPlayClick(View view) {
        try {
            chatListener.onAudioPlayClick(getAdapterPosition(), seekBarAudio, sortedList.get(getAdapterPosition()));

        } catch (Exception e) {

            CustomLog.getInstance().d(TAG, e.getMessage());
        }
    }


    @OnClick(R.id.pause)
    void onAudioPauseClick(View view) {
        try {
            chatListener.onAudioPauseClick(getAdapterPosition(), seekBarAudio, sortedList.get(getAdapterPosition()));

        } catch (Exception e) {

            CustomLog.getInstance().d(TAG, e.getMessage());
        }
    }
}
