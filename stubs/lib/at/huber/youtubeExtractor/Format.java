/*
 * Stand-in for at.huber.youtubeExtractor.Format (android-youtubeExtractor, not served by any
 * registry).
 */
package at.huber.youtubeExtractor;

/**
 * Container and quality of a stream file.
 */
public class Format {
    private final String mExt;
    private final int mHeight;
    private final int mAudioBitrate;

    /** audioBitrate is -1 for a stream without audio. */
    Format(String ext, int height, int audioBitrate) {
        mExt = ext;
        mHeight = height;
        mAudioBitrate = audioBitrate;
    }

    /** File extension, e.g. "mp4". */
    public String getExt() {
        return mExt;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getAudioBitrate() {
        return mAudioBitrate;
    }
}
