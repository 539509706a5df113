/*
 * Carries what one encrypted download needs: the URL, the target file and its path, the key, the
 * IV and the file key. It can be passed as a Parcelable or as a Java Serializable. The File is
 * transient and is never parcelled, so after either transfer only mFilePath is left, and the
 * receiver must rebuild the File from it. writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.lorbeno.helper.encryptionhelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.Serializable;

public class InitializeEncryptionObject implements Parcelable, Serializable {
    private String mUrl;
    private String mFilePath;
    /**
     * Transient, so Java serialization skips it; parcelling skips it too.
     */
    private transient File mFile;
    private byte[] iv;
    private byte[] key;
    private String fileKey;

    public InitializeEncryptionObject(String mUrl, File mFile, String mFilePath, byte[] iv, byte[] key, String fileKey) {
        this.mUrl = mUrl;
        this.mFile = mFile;
        this.mFilePath = mFilePath;
        this.iv = iv;
        this.key = key;
        this.fileKey = fileKey;
    }

    /**
     * Reads in the write order: URL, IV, key, file key, path. mFile stays null here.
     */
    protected InitializeEncryptionObject(Parcel in) {
        mUrl= in.readString();
        iv = in.createByteArray();
        key = in.createByteArray();
        fileKey = in.readString();
        mFilePath= in.readString();
    }

    public static final Creator<InitializeEncryptionObject> CREATOR = new Creator<InitializeEncryptionObject>() {
        @Override
        public InitializeEncryptionObject createFromParcel(Parcel in) {
            return new InitializeEncryptionObject(in);
        }

        @Override
        public InitializeEncryptionObject[] newArray(int size) {
            return new InitializeEncryptionObject[size];
        }
    };

    public String getmUrl() {
        return mUrl;
    }

    public File getmFile() {
        return mFile;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] getKey() {
        return key;
    }

    public String getFileKey() {
        return fileKey;
    }


    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public void setmFile(File mFile) {
        this.mFile = mFile;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }


    public String getmFilePath() {
        return mFilePath;
    }

    public void setmFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.mUrl);
        parcel.writeByteArray(this.iv);
        parcel.writeByteArray(this.key);
        parcel.writeString(this.fileKey);
        parcel.writeString(this.mFilePath);
    }
}
