/*
 * Stand-in for at.huber.youtubeExtractor.VideoMeta (android-youtubeExtractor, not served by any
 * registry).
 */
package at.huber.youtubeExtractor;

/**
 * Metadata of a video.
 */
public class VideoMeta {
    private final String mTitle;

    VideoMeta(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
