/*
 * Abstract fragment that plays a video with ExoPlayer inside a PlayerView supplied by the
 * subclass. The subclass sets the uri with setExoUri. The lifecycle then builds the player in
 * onStart or onResume and releases it in onPause or onStop, split at API level 23. releasePlayer
 * keeps the position, window and play flag, so the next build resumes where playback stopped.
 * These fields and the uri survive recreation through Icepick. The fragment listens to its own
 * player: it keeps the screen on while play is requested and hands loading events to the subclass
 * hook.
 */
package com.lorbeno.fragments;

import static android.view.View.SYSTEM_UI_FLAG_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
import static android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;

abstract public class ExoPlayerBaseFragment extends BaseFragment implements Player.EventListener, MediaSourceEventListener, BandwidthMeter.EventListener {

    /**
     * Built in onCreate from the activity and passed to every HTTP data source, so it must exist
     * before initializePlayer runs.
     */
    protected DefaultBandwidthMeter BANDWIDTH_METER;
    protected SimpleExoPlayer exoPlayer;
    protected PlayerView exoPlayerView;
    protected ImageButton fullScreen;
    /**
     * Starting true means a new player plays as soon as it is ready; releasePlayer overwrites it
     * with the player's last value.
     */
    boolean playWhenReady = true;
    int currentWindow;
    long playbackPosition;
    Uri uri;
    boolean isHls;
    /**
     * Starts false; saved and restored along with the playback fields.
     */
    boolean isFullScreen = false;
    private Handler mainHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Handler() binds to the calling thread's looper, which is the main thread since onCreate
        // runs there.
        mainHandler = new Handler();
        BANDWIDTH_METER = new DefaultBandwidthMeter.Builder(getActivity()).build();


        Log.d("Location: ", "Exo Player Fragment onCreate");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getExoPlayerLayoutId must name a PlayerView present in the inflated view; otherwise
        // findViewById returns null and setUseArtwork throws.
        exoPlayerView = view.findViewById(getExoPlayerLayoutId());
        exoPlayerView.setUseArtwork(true);
        // The button is looked up inside the player view, so the player's controls layout must
        // contain video_fullscreen; otherwise fullScreen is null.
        fullScreen = exoPlayerView.findViewById(R.id.video_fullscreen);
    }

    protected void setExoUri(Uri uri) {
        this.uri = uri;
    }

    protected void initializePlayer(boolean isHls) throws Exception {
        // setExoUri must be called first; with no uri, no player is created.
        if(uri == null)
            throw new Exception("Uri should not be null");

        // An existing player is re-prepared with resetPosition true, so the new source starts from
        // its default position. A new player instead seeks to the saved window and position, and
        // preparing with false keeps that seek.
        boolean resetPosition = exoPlayer != null;
        if(exoPlayer == null) {
            // isHls is taken from the argument only when a player is created; with an existing
            // player, the value stored by the earlier call still chooses the source type.
            this.isHls = isHls;
            ExoTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            exoPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), new DefaultRenderersFactory(getActivity()), new DefaultTrackSelector(trackSelectionFactory), new DefaultLoadControl());
            exoPlayerView.setPlayer(exoPlayer);
            exoPlayer.setPlayWhenReady(playWhenReady);
            // Example: if releasePlayer saved window 0 at 42000 ms, the rebuilt player seeks there
            // and resumes 42 seconds in.
            exoPlayer.seekTo(currentWindow, playbackPosition);
            // Registered so player events reach this fragment's callbacks; releasePlayer removes
            // it before releasing.
            exoPlayer.addListener(this);

        }

        MediaSource mediaSource = buildMediaSource(uri);
        exoPlayer.prepare(mediaSource, resetPosition, false);
    }

    private MediaSource buildMediaSource(@NonNull Uri uri) {
        // Connect and read timeouts are 8000 ms each, true allows redirects between http and
        // https, and the bandwidth meter receives transfer samples.
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(getContext(), "ExampleApp"), BANDWIDTH_METER, 8000, 8000, true);
        // isHls selects an HLS playlist source; anything else goes through the extractor source
        // for single progressive media files.
        if(isHls)
            return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        else
            return new ExtractorMediaSource.Factory(dataSourceFactory).setExtractorsFactory(new DefaultExtractorsFactory()).createMediaSource(uri);
    }

    @Override
    public void onStart() {
        super.onStart();
        // From API 24 the player is built in onStart, because multi-window can keep a paused
        // activity visible; up to API 23 it waits for onResume.
        if (Util.SDK_INT > 23) {
            try {
                initializePlayer(isHls);
            }
            catch(Exception e) {
                // Failures such as a missing uri are only printed and leave exoPlayer null, so
                // onResume tries again.
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // On API 24 and up this runs only when onStart left no player, for example because the uri
        // was not set yet; on API 23 and below it is the only build point.
        if ((Util.SDK_INT <= 23 || exoPlayer == null)) {
            try {
                initializePlayer(isHls);
            }
            catch (Exception e) {e.printStackTrace();}
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Releases mirror the build points, onPause up to API 23 and onStop above it, so each
        // build meets one release.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }


    /**
     * Hide Android Status bar & hide Bottom Navigation bar & enable full screen.
     */
    protected void hideSystemUi() {
        // Immersive sticky brings the bars back briefly on a swipe and hides them again; the
        // layout flags lay content out as if the bars were absent.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Show Android Status bar & Bottom Navigation bar, keeping the full screen layout.
     */
    protected void showSystemUi() {
        // The layout flags stay set, so content does not shift when the bars return.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    }

    protected void releasePlayer() {

        if (exoPlayer != null) {
            // State is read before release because a released player no longer reports it; these
            // values seed the next initializePlayer and the Icepick save.
            playbackPosition = exoPlayer.getCurrentPosition();
            currentWindow = exoPlayer.getCurrentWindowIndex();
            playWhenReady = exoPlayer.getPlayWhenReady();
            exoPlayer.removeListener(this);
            exoPlayer.release();
            // The null marks the player as gone, which onResume tests to decide on a rebuild.
            exoPlayer = null;
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

        Log.d(TAG, "onLoadingChanged() called with: isLoading = [" + isLoading + "]");
        // The subclass hook runs each time the player reports isLoading true, which can happen
        // several times for one video; false reports are ignored.
        if(isLoading) {
            onExoVideoLoadingCompleted();
        }
    }

    protected abstract void onExoVideoLoadingCompleted();

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.d(TAG, "onPlayerStateChanged() called with: playWhenReady = [" + playWhenReady + "], playbackState = [" + playbackState + "]");

        // Callbacks can arrive after the fragment is detached, when getActivity would return null.
        if(!isAdded())
            return;

        // This is the play-when-ready flag, not the playback state, so the screen stays on while
        // play is requested even during buffering or after the end.
        if (playWhenReady) {
            getActivity().getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Shows the default error dialog but does not release the player; fillInStackTrace only
        // refreshes the exception's trace and logs nothing.
        Lorbeno.showDefaultErrorDialog(getContext());
        error.fillInStackTrace();
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrate) {

    }

    /**
     * Resource id of the PlayerView in the subclass layout, read in onViewCreated.
     */
    protected abstract int getExoPlayerLayoutId();
}
