/*
 * Small helpers for the offline video screens: a short vibration, a long snackbar, the fixed list
 * of download resolutions and a recursive size of the downloads folder.
 */
package com.lorbeno.helper.offlinevideo;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.lorbeno.helper.encryptionhelper.VideoFileModel;

import java.io.File;
import java.util.ArrayList;

public class OfflineHelperFunction {

    public static void hapticFeedBack(Context context){
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(50);
    }

    public static void showSnackBar(Activity activity, String message){
        View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    public static ArrayList<VideoFileModel> getVideoResolutionList(){
        ArrayList<VideoFileModel> resolutionList = new ArrayList<>();

        // Five heights in ascending order; every other field of each model is zero or empty.
        int [] resolutions = new int[]{240,360,540,720,1080};

        for(int i = 0;i< resolutions.length;i++){
            resolutionList.add(new VideoFileModel(resolutions[i],0,
                    "","",0));
        }

        return resolutionList;
    }

    /**
     * Adds up file lengths recursively in bytes, then integer-divides by 1048576 (1024 × 1024), so
     * the result is whole mebibytes rounded down: 5,000,000 bytes gives 4.
     */
    public static long getOfflineDownloadsFolderSize(final File file) {
        long size = 0;
        if (file.isDirectory()) {
            for (final File child : file.listFiles()) {
                size = child.isFile() ? size + child.length() : size + getFolderSizeInBytes(child);
            }
        } else if (file.isFile()) {
            size += file.length();
        }

        size = size/1048576;
        return size;
    }

    /**
     * Plain recursive byte total with no unit conversion, so the division happens only once, at
     * the top.
     */
    private static long getFolderSizeInBytes(final File file) {
        long size = 0;
        if (file.isDirectory()) {
            for (final File child : file.listFiles()) {
                size += getFolderSizeInBytes(child);
            }
        } else if (file.isFile()) {
            size += file.length();
        }
        return size;
    }

}
