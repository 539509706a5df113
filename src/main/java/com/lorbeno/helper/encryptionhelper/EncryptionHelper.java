/*
 * Maps a file key to its encrypted video file and decides whether that download has finished. In
 * both directions the file key and the lecture id are the same string.
 */
package com.lorbeno.helper.encryptionhelper;

import com.lorbeno.helper.SnappyDBHelper;

import java.io.File;

public class EncryptionHelper {

    /**
     * For the key "abc" this gives "abc.eck" in the encrypted-video folder.
     */
    public static File getEncryptedVideoFile(String fileKey) {
        String fileName = String.format("%s%s", fileKey, ".eck");
        File file = new File(InitialiazeEncryption.getVideoEncryptFilePath(), fileName);
        return file;
    }

    /**
     * Returns true only when a SnappyDB record exists for the key and the file exists with a
     * non-zero length. The file is never null here, because getEncryptedVideoFile always builds
     * one.
     */
    public static Boolean isFileCompleteDownloaded(String fileKey) {
        File file = getEncryptedVideoFile(fileKey);
        EncryptVideoDBModel encryptVideoDBModel = null;
        encryptVideoDBModel = SnappyDBHelper.getObject(fileKey, EncryptVideoDBModel.class);
        if (encryptVideoDBModel != null) {
            if (file != null) {
                if (file.exists() && file.length() > 0) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    public static String getFileKey(String lectureId) {
        return lectureId;
    }

    public static String getLectureId(String fileKey) {
        return fileKey;
    }
}
