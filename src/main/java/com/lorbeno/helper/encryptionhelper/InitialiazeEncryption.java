/*
 * Holds the AES/CTR key, IV and cipher for one encrypted video file, named fileKey plus ".eck" in
 * the app's external files folder. A fresh random 16-byte key and IV are made each time. If the
 * file is recorded as fully downloaded, they are replaced by the pair stored in SnappyDB under
 * fileKey, so the existing file can still be read. The cipher is set up in decrypt mode, and the
 * getters hand the key, IV and specs to other code.
 */
package com.lorbeno.helper.encryptionhelper;

import android.content.Context;

import com.lorbeno.Lorbeno;
import com.lorbeno.helper.SnappyDBHelper;

import java.io.File;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class InitialiazeEncryption {

    public static final String AES_ALGORITHM = "AES";
    public static final String AES_TRANSFORMATION = "AES/CTR/NoPadding";
    public static final String FOLDER_NAME = "/.Lorbeno/";
    private static final String TAG = "InitialiazeEncryption";
    byte[] iv = new byte[16];
    byte[] key = new byte[16];
    private SecretKeySpec mSecretKeySpec;
    private IvParameterSpec mIvParameterSpec;
    private Cipher mCipher;
    private File mEncryptedFile;
    private Context mContext;
    private String ENCRYPTED_FILE_NAME;
    private String fileKey;

    /**
     * The folder of the encrypted videos; asked for at each use, as the application must exist.
     */
    public static String getVideoEncryptFilePath() {
        // getExternalFilesDir(null) is the app-specific external folder, which needs no storage
        // permission.
        return Lorbeno.getInstance().getExternalFilesDir(null).getAbsolutePath() + FOLDER_NAME;
    }

    public InitialiazeEncryption(Context context, String fileKey) {
        this.mContext = context;
        this.fileKey = fileKey;
        // For example, fileKey "lec12" gives "lec12.eck".
        this.ENCRYPTED_FILE_NAME = String.format("%s%s", fileKey, ".eck");
        this.mEncryptedFile = new File(getVideoEncryptFilePath(), ENCRYPTED_FILE_NAME);
        // Sixteen random bytes each give an AES-128 key and a full-block IV.
        SecureRandom random = new SecureRandom();
        random.nextBytes(key);
        random.nextBytes(iv);
        // The stored pair must override the random one, or a finished file would be decrypted with
        // a new, wrong key.
        if (EncryptionHelper.isFileCompleteDownloaded(fileKey)) {
            EncryptVideoDBModel encryptVideoDBModel = SnappyDBHelper.getObject(fileKey, EncryptVideoDBModel.class);
            iv = encryptVideoDBModel.getIv();
            key = encryptVideoDBModel.getKey();
        }
        this.mSecretKeySpec = new SecretKeySpec(key, AES_ALGORITHM);
        this.mIvParameterSpec = new IvParameterSpec(iv);
        try {
            // CTR is a stream mode, so no padding is needed and the data can be any length. On
            // failure the exception is only printed and getmCipher returns null.
            this.mCipher = Cipher.getInstance(AES_TRANSFORMATION);
            mCipher.init(Cipher.DECRYPT_MODE, mSecretKeySpec, mIvParameterSpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Cipher getmCipher() {
        return mCipher;
    }

    public SecretKeySpec getmSecretKeySpec() {
        return mSecretKeySpec;
    }

    public IvParameterSpec getmIvParameterSpec() {
        return mIvParameterSpec;
    }

    public File getmEncryptedFile() {
        return mEncryptedFile;
    }

    public String getFileKey() {
        return fileKey;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] getKey() {
        return key;
    }
}
