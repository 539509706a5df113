package com.lorbeno.utility;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Request body that streams a file in 2 KB segments and reports the running total of bytes
 * written after each one. The content type string is parsed leniently; an unparsable one (such
 * as a bare "image") gives a body without a media type, and the caller sets the header itself.
 */
public class CountingFileRequestBody extends RequestBody {

    private static final int SEGMENT_SIZE = 2048;

    public interface ProgressListener {
        void transferred(long num);
    }

    private final File mFile;
    private final String mContentType;
    private final ProgressListener mListener;

    public CountingFileRequestBody(File file, String contentType, ProgressListener listener) {
        mFile = file;
        mContentType = contentType;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mContentType == null ? null : MediaType.parse(mContentType);
    }

    @Override
    public long contentLength() {
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try (Source source = Okio.source(mFile)) {
            long total = 0;
            long read;
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                total += read;
                sink.flush();
                if (mListener != null) {
                    mListener.transferred(total);
                }
            }
        }
    }
}
