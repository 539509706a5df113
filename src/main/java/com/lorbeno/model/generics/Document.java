/*
 * Carries a file's Uri, name, extension, size and an integer source tag taken from the FROM_
 * constants. The constructor fixes every field except filePath, which is filled in later through
 * its setter, and toString prints every field.
 */
package com.lorbeno.model.generics;

import android.net.Uri;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Document {
    public static final int FROM_FEED = 1;
    public static final int FROM_CHAT = 2;
    public static final int FROM_COURSE = 3;
    /**
     * With source retention this annotation is dropped at compile time, so it only marks the
     * source field for readers; the constructor stores whatever int it is given.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceFrom {
    }

    private Uri uri;
    private String fileName;
    /**
     * Not set by the constructor, so it stays null until setFilePath is called.
     */
    private String filePath;
    private String fileExtension;
    private long size;
    private @SourceFrom
    int source;

    public Document(Uri uri, String fileName, String fileExtension, long size, int source) {
        this.uri = uri;
        this.fileName = fileName;
        this.fileExtension = fileExtension;
        this.size = size;
        this.source = source;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String toString() {
        return "Document{" +
                "uri=" + uri +
                ", fileName='" + fileName + '\'' +
                ", fileExtension='" + fileExtension + '\'' +
                ", size=" + size +
                ", source=" + source +
                ", filePath='" + filePath + '\'' +
                '}';
    }

    public Uri getUri() {
        return uri;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public long getSize() {
        return size;
    }

    public int getSource() {
        return source;
    }
}
