/*
 * Stand-in for at.huber.youtubeExtractor.YtFile (android-youtubeExtractor, not served by any
 * registry).
 */
package at.huber.youtubeExtractor;

/**
 * One stream file of a video: its format and URL.
 */
public class YtFile {
    private final Format mFormat;
    private final String mUrl;

    YtFile(Format format, String url) {
        mFormat = format;
        mUrl = url;
    }

    public Format getFormat() {
        return mFormat;
    }

    public String getUrl() {
        return mUrl;
    }
}
