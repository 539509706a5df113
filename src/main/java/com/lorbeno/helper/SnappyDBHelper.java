package com.lorbeno.helper;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.lorbeno.Lorbeno;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Small key-value store for cached screens and offline-video bookkeeping, one file per key under
 * files/snappydb. Values are stored as Gson JSON; a value Gson cannot write (e.g. two fields with
 * the same serialized name) is stored as its Parcel bytes instead, when it is Parcelable. Every
 * failure is logged: put then stores nothing and getObject returns null.
 */
public class SnappyDBHelper {
    private static final String TAG = SnappyDBHelper.class.getSimpleName();
    private static final byte FORMAT_GSON = 'G';
    private static final byte FORMAT_PARCEL = 'P';
    private static final Gson GSON = new Gson();
    private static File mDirectory;

    private SnappyDBHelper() {
    }

    public static synchronized void openDb(Context context) {
        mDirectory = new File(context.getFilesDir(), "snappydb");
        if (!mDirectory.exists() && !mDirectory.mkdirs()) {
            Log.e(TAG, "Failed to create " + mDirectory);
        }
    }

    public static synchronized void put(String key, Object value) {
        if (value == null) {
            delete(key);
            return;
        }
        byte format = FORMAT_GSON;
        byte[] data;
        try {
            data = GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            if (!(value instanceof Parcelable)) {
                Log.e(TAG, "put: cannot store " + key, e);
                return;
            }
            format = FORMAT_PARCEL;
            Parcel parcel = Parcel.obtain();
            try {
                ((Parcelable) value).writeToParcel(parcel, 0);
                data = parcel.marshall();
            } finally {
                parcel.recycle();
            }
        }
        File file = fileFor(key);
        File temp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(format);
            out.write(data);
        } catch (IOException e) {
            Log.e(TAG, "put: cannot write " + key, e);
            return;
        }
        if (!temp.renameTo(file)) {
            Log.e(TAG, "put: cannot replace " + file);
        }
    }

    public static synchronized <T> T getObject(String key, Class<T> type) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            if (bytes.length == 0) {
                return null;
            }
            if (bytes[0] == FORMAT_PARCEL) {
                return fromParcel(bytes, type);
            }
            return GSON.fromJson(new String(bytes, 1, bytes.length - 1, StandardCharsets.UTF_8), type);
        } catch (Exception e) {
            Log.e(TAG, "getObject: cannot read " + key, e);
            return null;
        }
    }

    public static synchronized void delete(String key) {
        File file = fileFor(key);
        if (file.exists() && !file.delete()) {
            Log.e(TAG, "delete: cannot delete " + key);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T fromParcel(byte[] bytes, Class<T> type) throws ReflectiveOperationException {
        Parcelable.Creator<T> creator = (Parcelable.Creator<T>) type.getField("CREATOR").get(null);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 1, bytes.length - 1);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Keys are free text (class names plus ids), so the file name is their SHA-1 in hex.
     */
    private static File fileFor(String key) {
        if (mDirectory == null) {
            openDb(Lorbeno.getInstance());
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return new File(mDirectory, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
