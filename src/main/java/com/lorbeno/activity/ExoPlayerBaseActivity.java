package com.lorbeno.activity;

import static android.view.View.SYSTEM_UI_FLAG_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
import static android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;

import icepick.State;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Base for screens that play one video with ExoPlayer in the PlayerView R.id.video_view_exo; the
 * activity counterpart of ExoPlayerBaseFragment. Subclasses call setExoUri (and, for encrypted
 * offline files, setExoDataSourceFactory) and then initializePlayer. The player is created and
 * released with the lifecycle; position, window and play state survive each release. The views
 * are bound here, through the subclass's ViewBinding, right after the layout is set.
 */
public abstract class ExoPlayerBaseActivity extends BaseActivity implements Player.EventListener {

    @BindView(R.id.video_view_exo)
    protected PlayerView exoPlayerView;
    /**
     * Public: the bookmark callback BookmarkNoteSheetListener resumes it from another package.
     */
    public SimpleExoPlayer exoPlayer;

    @State
    boolean playWhenReady = true;
    @State
    int currentWindow;
    @State
    long playbackPosition;
    @State
    Uri uri;
    @State
    boolean isHls;
    @State
    boolean isFullScreen = false;

    /**
     * Source of the media bytes; null reads the uri over HTTP.
     */
    private DataSource.Factory dataSourceFactory;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
    }

    protected void setExoUri(Uri uri) {
        this.uri = uri;
    }

    protected void setExoDataSourceFactory(DataSource.Factory factory) {
        this.dataSourceFactory = factory;
    }

    /**
     * Throws if setExoUri has not set a uri. The player is created once and reused; each call
     * prepares a new source from the current uri.
     */
    protected void initializePlayer(boolean isHls) throws Exception {
        if (uri == null)
            throw new Exception("Uri should not be null");
        this.isHls = isHls;
        if (exoPlayer == null) {
            exoPlayer = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).build();
            exoPlayerView.setPlayer(exoPlayer);
            exoPlayer.setPlayWhenReady(playWhenReady);
            exoPlayer.seekTo(currentWindow, playbackPosition);
            exoPlayer.addListener(this);
        }
        exoPlayer.setMediaSource(buildMediaSource(uri), false);
        exoPlayer.prepare();
    }

    private MediaSource buildMediaSource(@NonNull Uri uri) {
        DataSource.Factory factory = dataSourceFactory != null ? dataSourceFactory
                : new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "ExampleApp"), 8000, 8000, true);
        if (isHls)
            return new HlsMediaSource.Factory(factory).createMediaSource(uri);
        return new ProgressiveMediaSource.Factory(factory).createMediaSource(uri);
    }

    /**
     * Releases the player and forgets its position, so the next source starts from the beginning.
     */
    protected void rewindPlayer() {
        releasePlayer();
        playbackPosition = 0;
        currentWindow = 0;
        playWhenReady = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23 && uri != null) {
            try {
                initializePlayer(isHls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ((Util.SDK_INT <= 23 || exoPlayer == null) && uri != null) {
            try {
                initializePlayer(isHls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * Saves position, window and play state, so the next initializePlayer resumes from them.
     */
    protected void releasePlayer() {
        if (exoPlayer != null) {
            playbackPosition = exoPlayer.getCurrentPosition();
            currentWindow = exoPlayer.getCurrentWindowIndex();
            playWhenReady = exoPlayer.getPlayWhenReady();
            exoPlayer.removeListener(this);
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Sticky immersive mode: status and navigation bars hide, a swipe shows them briefly.
     */
    protected void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE
                | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    protected void showSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (isFinishing())
            return;
        // The screen stays on only while playback is wanted.
        if (playWhenReady && playbackState != Player.STATE_ENDED) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (playbackState == Player.STATE_READY) {
            onExoVideoReady();
        } else if (playbackState == Player.STATE_ENDED) {
            onExoVideoEnded();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Lorbeno.showDefaultErrorDialog(this);
    }

    /**
     * The video has loaded enough to play.
     */
    protected abstract void onExoVideoReady();

    /**
     * Playback reached the end of the video.
     */
    protected abstract void onExoVideoEnded();

    /**
     * Reads a file written by DownloadAndEncryptFileWorker (AES/CTR/NoPadding, no header) and
     * hands ExoPlayer the plain bytes. CTR lets a read start anywhere: the counter is the IV plus
     * the block index, and the bytes before the position inside its block are decrypted and
     * dropped.
     */
    public static class EncryptedFileDataSource extends BaseDataSource {
        private final File file;
        private final byte[] key;
        private final byte[] iv;
        private RandomAccessFile input;
        private Cipher cipher;
        private Uri openedUri;
        private long bytesRemaining;

        public EncryptedFileDataSource(File file, byte[] key, byte[] iv) {
            super(false);
            this.file = file;
            this.key = key;
            this.iv = iv;
        }

        /**
         * Factory for setExoDataSourceFactory; every source it makes reads the same file.
         */
        public static DataSource.Factory factory(File file, byte[] key, byte[] iv) {
            return () -> new EncryptedFileDataSource(file, key, iv);
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            transferInitializing(dataSpec);
            openedUri = dataSpec.uri;
            input = new RandomAccessFile(file, "r");
            long position = dataSpec.position;
            input.seek(position);
            try {
                byte[] counter = new BigInteger(1, iv).add(BigInteger.valueOf(position / 16)).toByteArray();
                byte[] block = new byte[16];
                // toByteArray may add a sign byte or drop leading zeros; keep the low 16 bytes.
                for (int i = 0; i < 16 && i < counter.length; i++) {
                    block[15 - i] = counter[counter.length - 1 - i];
                }
                cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(block));
                int skip = (int) (position % 16);
                if (skip > 0) {
                    cipher.update(new byte[skip]);
                }
            } catch (Exception e) {
                throw new IOException(e);
            }
            bytesRemaining = dataSpec.length != -1 ? dataSpec.length : file.length() - position;
            if (bytesRemaining < 0) {
                throw new EOFException();
            }
            transferStarted(dataSpec);
            return bytesRemaining;
        }

        @Override
        public int read(byte[] target, int offset, int length) throws IOException {
            if (length == 0) {
                return 0;
            }
            if (bytesRemaining == 0) {
                return -1;
            }
            byte[] buffer = new byte[(int) Math.min(length, bytesRemaining)];
            int read = input.read(buffer, 0, buffer.length);
            if (read == -1) {
                return -1;
            }
            try {
                cipher.update(buffer, 0, read, target, offset);
            } catch (Exception e) {
                throw new IOException(e);
            }
            bytesRemaining -= read;
            bytesTransferred(read);
            return read;
        }

        @Override
        public Uri getUri() {
            return openedUri;
        }

        @Override
        public void close() throws IOException {
            openedUri = null;
            if (input != null) {
                input.close();
                input = null;
                transferEnded();
            }
        }
    }
}
