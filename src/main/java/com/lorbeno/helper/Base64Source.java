package com.lorbeno.helper;

import java.io.IOException;
import java.util.Base64;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

/**
 * Okio Source that Base64-decodes what its delegate yields. Timeout and close pass through to the
 * delegate.
 */
public class Base64Source implements Source{

    private Source delegate;
    private Base64.Decoder decoder;
    private final Buffer pending = new Buffer();

    public Base64Source(Source delegate) {
        this(delegate, Base64.getDecoder());
    }

    public Base64Source(Source delegate, Base64.Decoder decoder) {
        this.delegate = delegate;
        this.decoder = decoder;
    }

    /**
     * Each call decodes the whole four-byte groups read so far and keeps any remainder for the
     * next call (the remainder is decoded once the delegate ends), so the count returned is smaller than
     * the count read: 8 encoded bytes give 6. A -1 from the delegate ends the stream.
     */
    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        Buffer input = this.pending;
        long bytesRead =  this.delegate.read(input, byteCount);
        while (bytesRead != -1 && input.size() < 4) bytesRead = this.delegate.read(input, byteCount);
        if (bytesRead == -1 && input.size() == 0) return -1;
        long usable = bytesRead == -1 ? input.size() : input.size() - input.size() % 4;
        byte[] bytes = input.readByteArray(usable);
        byte[] decodedBytes = this.decoder.decode(bytes);
        sink.write(decodedBytes);
        return decodedBytes.length;
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }
}
