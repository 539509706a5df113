package com.lorbeno.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.soundcloud.android.crop.Crop;

import java.io.File;

/**
 * Picks a picture from the gallery or the camera and sends it through a crop step. Start the
 * intent from getImagePickerIntent with request code PICK_IMAGE_ID and pass every
 * onActivityResult to onActivityResult here: the pick result opens the cropper through the
 * listener, and the crop result ends in onImagePickerSuccess with the cropped file's path or in
 * onImagePickerError. The camera writes to Pictures/Lorbeno under the external files dir through
 * the app's FileProvider ("com.lorbeno.provider").
 */
public class ImagePicker {

    private static final String TAG = "ImagePicker";

    /** Request code the pick intent must be started with. */
    public static final int PICK_IMAGE_ID = 234;
    /** Sources for the three-argument getImagePickerIntent; any other value offers both. */
    public static final int SOURCE_GALLERY = 546;
    public static final int SOURCE_CAMERA = 566;

    private static final String PREFS = "image_picker";
    private static final String KEY_CAMERA_FILE = "camera_file";

    public interface ImagePickerListener {
        void onImagePickerSuccess(String filePath);

        void onImagePickerError(String message);

        /** Start the given crop so its result comes back to onActivityResult. */
        void openCropImageActivity(Crop crop);
    }

    private ImagePicker() {
    }

    public static Intent getImagePickerIntent(Activity activity, String fileName) {
        return getImagePickerIntent(activity, fileName, 0);
    }

    /**
     * source picks the gallery, the camera, or (any other value) a chooser offering both. Returns
     * null only for the camera when no photo file can be prepared.
     */
    public static Intent getImagePickerIntent(Activity activity, String fileName, int source) {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (source == SOURCE_GALLERY) {
            return gallery;
        }
        Intent camera = getCameraIntent(activity, fileName);
        if (source == SOURCE_CAMERA) {
            return camera;
        }
        if (camera == null) {
            return gallery;
        }
        Intent chooser = Intent.createChooser(gallery, "Select picture");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
        return chooser;
    }

    private static Intent getCameraIntent(Context context, String fileName) {
        File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (pictures == null) {
            return null;
        }
        File dir = new File(pictures, "Lorbeno");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        // An old picture under the same name must not pass for a new shot.
        file.delete();
        try {
            Uri uri = FileProvider.getUriForFile(context, "com.lorbeno.provider", file);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Kept in prefs because the app may be killed while the camera is open.
            context.getSharedPreferences(PREFS, 0).edit().putString(KEY_CAMERA_FILE, file.getAbsolutePath()).apply();
            return camera;
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "No FileProvider path for " + file, e);
            return null;
        }
    }

    /**
     * Returns true when the result belonged to the picker (pick or crop), false otherwise.
     */
    public static boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                           ImagePickerListener listener) {
        if (requestCode == PICK_IMAGE_ID) {
            if (resultCode != Activity.RESULT_OK) {
                listener.onImagePickerError("No picture selected");
                return true;
            }
            Uri source = data == null ? null : data.getData();
            if (source == null) {
                String cameraPath = activity.getSharedPreferences(PREFS, 0).getString(KEY_CAMERA_FILE, null);
                activity.getSharedPreferences(PREFS, 0).edit().remove(KEY_CAMERA_FILE).apply();
                File cameraFile = cameraPath == null ? null : new File(cameraPath);
                if (cameraFile != null && cameraFile.length() > 0) {
                    source = Uri.fromFile(cameraFile);
                }
            }
            if (source == null) {
                listener.onImagePickerError("Could not read the selected picture");
                return true;
            }
            Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "picked-" + System.currentTimeMillis() + ".jpg"));
            listener.openCropImageActivity(Crop.of(source, destination));
            return true;
        }
        if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK && Crop.getOutput(data) != null) {
                listener.onImagePickerSuccess(Crop.getOutput(data).getPath());
            } else if (resultCode == Crop.RESULT_ERROR) {
                Throwable error = Crop.getError(data);
                listener.onImagePickerError(error == null ? "Crop failed" : error.getMessage());
            } else {
                listener.onImagePickerError("Crop cancelled");
            }
            return true;
        }
        return false;
    }
}
