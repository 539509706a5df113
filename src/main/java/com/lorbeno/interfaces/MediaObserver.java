package com.lorbeno.interfaces;

import android.app.Activity;
import android.media.MediaPlayer;

/**
 * Runs on its own thread while a chat audio plays and reports the playing progress in percent to
 * the listener on the UI thread, a few times a second, until {@link #stop()} is called or the
 * player is released.
 */
public class MediaObserver implements Runnable {

    private static final long UPDATE_INTERVAL_MS = 200;

    private final Activity mActivity;
    private final MediaPlayer mPlayer;
    private final ChatListener mListener;
    private volatile boolean mStopped = false;

    public MediaObserver(Activity activity, MediaPlayer player, ChatListener listener) {
        mActivity = activity;
        mPlayer = player;
        mListener = listener;
    }

    public void stop() {
        mStopped = true;
    }

    @Override
    public void run() {
        while (!mStopped) {
            final int progress;
            try {
                int duration = mPlayer.getDuration();
                progress = duration > 0 ? (int) (100L * mPlayer.getCurrentPosition() / duration) : 0;
            } catch (IllegalStateException e) {
                // The player was released under us: nothing more to observe.
                return;
            }
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!mStopped) {
                        mListener.onAudioMediaProgressChange(progress);
                    }
                }
            });
            try {
                Thread.sleep(UPDATE_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
