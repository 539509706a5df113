package com.lorbeno.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.lorbeno.R;
import com.lorbeno.libs.VideoEnabledWebView.VideoEnabledWebView;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.video.VideoRegister;
import com.lorbeno.model.video.VideoTopics;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

/**
 * One video of a video plugin chapter, shown by VideoWatchActivity: the player (ExoPlayer for
 * files and YouTube streams, the web view for other pages), title, previous / next, the
 * description and the material PDF. When the video ends the next one starts.
 */
public class VideoWatchFragment extends ExoPlayerBaseFragment {

    private static final String KEY_TOPIC = "key_topic";
    private static final String KEY_PROFILE_ID = "profile_id";
    private static final String KEY_GROUP_ID = "group_id";
    private static final String KEY_USER = "key_user";
    private static final String KEY_PLUGIN_ID = "plugin_id";
    private static final String KEY_GROUP_PLUGIN = "group_plugin";
    private static final String KEY_IS_FIRST = "is_first";
    private static final String KEY_IS_LAST = "is_last";
    private static final String KEY_ONLY_VIDEO = "only_video";
    private static final String KEY_TOPIC_NAME = "topic_name";

    @BindView(R.id.videoView_network_container) RelativeLayout vidstaPlayerContainer;
    @BindView(R.id.youtube_fragment_container) LinearLayout youtubeFragmentContainer;
    @BindView(R.id.layout_video_title_buttons) LinearLayout layoutVideoButtons;
    @BindView(R.id.textView_video_title) TextView titleTextView;
    @BindView(R.id.webview_description_video) WebView webViewDescription;
    @BindView(R.id.button_pdf_download) Button downloadPdfButton;
    @BindView(R.id.button_next_video) ImageButton nextButton;
    @BindView(R.id.button_previous_video) ImageButton previousButton;
    @BindView(R.id.video_not_ready_container) FrameLayout videoNotReadyContainer;
    @BindView(R.id.video_container_base) RelativeLayout videoAllContainerBase;
    @BindView(R.id.video_container_base_other) RelativeLayout videoOthersContainerBase;
    @BindView(R.id.video_not_ready_retry) TextView videoNotReadyRetry;
    @BindView(R.id.video_not_ready_loader) ProgressBar videoNotReadyloader;
    @BindView(R.id.videoView_webview_backup) VideoEnabledWebView backupVideoWebView;

    private VideoTopics.DataEntity.TopicsEntity topic;
    private boolean isFirst, isLast, onlyVideo;
    private onVideoListener listener;
    private Unbinder unbinder;

    /**
     * The host moves to the next or previous video and downloads the material.
     */
    public interface onVideoListener {
        void onVideoEnded(boolean isNext);

        void onVideoMaterialDownload(Uri uri, String title);
    }

    public static VideoWatchFragment newInstance(VideoTopics.DataEntity.TopicsEntity topic, String profileId, String groupId,
                                                 VideoRegister userBundle, String pluginId, GroupPlugin groupPlugin,
                                                 boolean isFirst, boolean isLast, boolean onlyVideo, String topicName) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_TOPIC, topic);
        args.putString(KEY_PROFILE_ID, profileId);
        args.putString(KEY_GROUP_ID, groupId);
        args.putParcelable(KEY_USER, userBundle);
        args.putString(KEY_PLUGIN_ID, pluginId);
        args.putParcelable(KEY_GROUP_PLUGIN, groupPlugin);
        args.putBoolean(KEY_IS_FIRST, isFirst);
        args.putBoolean(KEY_IS_LAST, isLast);
        args.putBoolean(KEY_ONLY_VIDEO, onlyVideo);
        args.putString(KEY_TOPIC_NAME, topicName);
        VideoWatchFragment fragment = new VideoWatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof onVideoListener) {
            listener = (onVideoListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        topic = args.getParcelable(KEY_TOPIC);
        isFirst = args.getBoolean(KEY_IS_FIRST);
        isLast = args.getBoolean(KEY_IS_LAST);
        onlyVideo = args.getBoolean(KEY_ONLY_VIDEO);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_watch, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        VideoTopics.DataEntity.TopicsEntity.TopicsDataEntity data = topic == null ? null : topic.getTpc();
        if (data == null) {
            showNotReady();
            return;
        }
        titleTextView.setText(data.getName());
        previousButton.setVisibility(isFirst || onlyVideo ? View.INVISIBLE : View.VISIBLE);
        nextButton.setVisibility(isLast || onlyVideo ? View.INVISIBLE : View.VISIBLE);
        webViewDescription.loadDataWithBaseURL(null, data.getDesc() == null ? "" : data.getDesc(), "text/html", "utf-8", null);
        downloadPdfButton.setVisibility(TextUtils.isEmpty(data.getPdfUrl()) ? View.GONE : View.VISIBLE);
        downloadPdfButton.setOnClickListener(v -> {
            if (listener != null) listener.onVideoMaterialDownload(Uri.parse(data.getPdfUrl()), data.getName());
        });
        videoNotReadyRetry.setOnClickListener(v -> playUrl(data.getVideoUrl()));
        backupVideoWebView.getSettings().setJavaScriptEnabled(true);
        if (uri == null) {
            playUrl(data.getVideoUrl());
        }
    }

    @Override
    public void onDestroyView() {
        backupVideoWebView.loadUrl("about:blank");
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * Files and HLS play natively; a YouTube page plays the stream the extractor finds; any other
     * page opens in the web view.
     */
    private void playUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            showNotReady();
            return;
        }
        Uri videoUri = Uri.parse(url);
        String host = videoUri.getHost() == null ? "" : videoUri.getHost();
        String path = videoUri.getPath() == null ? "" : videoUri.getPath();
        videoNotReadyContainer.setVisibility(View.GONE);
        if (host.contains("youtube.com") || host.contains("youtu.be")) {
            videoNotReadyContainer.setVisibility(View.VISIBLE);
            videoNotReadyloader.setVisibility(View.VISIBLE);
            videoNotReadyRetry.setVisibility(View.GONE);
            new YoutubeLookup(this, url).extract(url, true, true);
        } else if (path.endsWith(".mp4") || path.endsWith(".m3u8") || path.endsWith(".webm") || !host.contains("vimeo.com")) {
            playNative(videoUri, path.endsWith(".m3u8"));
        } else {
            playInWebView("https://player.vimeo.com/video/" + videoUri.getLastPathSegment());
        }
    }

    void playNative(Uri videoUri, boolean hls) {
        if (!isAdded()) return;
        videoNotReadyContainer.setVisibility(View.GONE);
        vidstaPlayerContainer.setVisibility(View.VISIBLE);
        youtubeFragmentContainer.setVisibility(View.GONE);
        setExoUri(videoUri);
        isHls = hls;
        if (isResumed()) {
            try {
                initializePlayer(hls);
            } catch (Exception e) {
                showNotReady();
            }
        }
    }

    void playInWebView(String url) {
        if (!isAdded()) return;
        videoNotReadyContainer.setVisibility(View.GONE);
        vidstaPlayerContainer.setVisibility(View.GONE);
        youtubeFragmentContainer.setVisibility(View.VISIBLE);
        backupVideoWebView.loadUrl(url);
    }

    private void showNotReady() {
        if (videoNotReadyContainer == null) return;
        videoNotReadyContainer.setVisibility(View.VISIBLE);
        videoNotReadyloader.setVisibility(View.GONE);
        videoNotReadyRetry.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getExoPlayerLayoutId() {
        return R.id.video_view_exo;
    }

    @Override
    protected void onExoVideoLoadingCompleted() {
        if (videoNotReadyContainer != null) videoNotReadyContainer.setVisibility(View.GONE);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        super.onPlayerStateChanged(playWhenReady, playbackState);
        // The next video follows on its own.
        if (playbackState == Player.STATE_ENDED && !isLast && !onlyVideo && listener != null) {
            listener.onVideoEnded(true);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        releasePlayer();
        showNotReady();
    }

    @OnClick(R.id.button_next_video)
    void nextVideoClick() {
        if (listener != null) listener.onVideoEnded(true);
    }

    @OnClick(R.id.button_previous_video)
    void previousVideoClick() {
        if (listener != null) listener.onVideoEnded(false);
    }

    /**
     * Leaves full screen first; returns true when back was used for that.
     */
    public boolean onCustomBack() {
        if (isFullScreen) {
            isFullScreen = false;
            showSystemUi();
            layoutVideoButtons.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Plays the best mp4 stream with sound; without one, the page plays in the web view.
     */
    static class YoutubeLookup extends YouTubeExtractor {
        private final VideoWatchFragment fragment;
        private final String pageUrl;

        YoutubeLookup(VideoWatchFragment fragment, String pageUrl) {
            super(fragment.requireContext());
            this.fragment = fragment;
            this.pageUrl = pageUrl;
        }

        @Override
        protected void onExtractionComplete(SparseArray<YtFile> streams, VideoMeta videoMeta) {
            YtFile best = null;
            for (int i = 0; streams != null && i < streams.size(); i++) {
                YtFile file = streams.valueAt(i);
                if ("mp4".equalsIgnoreCase(file.getFormat().getExt()) && file.getFormat().getAudioBitrate() != -1
                        && (best == null || file.getFormat().getHeight() > best.getFormat().getHeight())) {
                    best = file;
                }
            }
            if (best != null) {
                fragment.playNative(Uri.parse(best.getUrl()), false);
            } else {
                fragment.playInWebView(pageUrl);
            }
        }
    }
}
