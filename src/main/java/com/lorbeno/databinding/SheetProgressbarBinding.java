/*
 * Binds the sheet_progressbar layout. inflate builds it from R.layout.sheet_progressbar, and bind
 * gathers five descendant views, including the app's own ProgressStateView, under a
 * ConstraintLayout root. Callers reach the cancel and upload images, the two text views and the
 * progress view through public fields. The first view not found ends binding with a
 * NullPointerException naming its resource.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.views.ProgressStateView;

public final class SheetProgressbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelProgress;

  @NonNull
  public final ImageView imgUpload;

  @NonNull
  public final TextView txtImgUpload;

  @NonNull
  public final TextView txtUploadProgress;

  @NonNull
  public final ProgressStateView uploadProgress;

  private SheetProgressbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelProgress, @NonNull ImageView imgUpload,
      @NonNull TextView txtImgUpload, @NonNull TextView txtUploadProgress,
      @NonNull ProgressStateView uploadProgress) {
    this.rootView = rootView;
    this.cancelProgress = cancelProgress;
    this.imgUpload = imgUpload;
    this.txtImgUpload = txtImgUpload;
    this.txtUploadProgress = txtUploadProgress;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is added to it solely by addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetProgressbarBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    // The order is cancel_progress, img_upload, txt_img_upload, txt_upload_progress,
    // upload_progress, and id is updated before each lookup. If only upload_progress is missing,
    // the four earlier views are found and the error names upload_progress.
    missingId: {
      id = R.id.cancel_progress;
      ImageView cancelProgress = (ImageView) rootView.findViewById(id);
      if (cancelProgress == null) {
        break missingId;
      }

      id = R.id.img_upload;
      ImageView imgUpload = (ImageView) rootView.findViewById(id);
      if (imgUpload == null) {
        break missingId;
      }

      id = R.id.txt_img_upload;
      TextView txtImgUpload = (TextView) rootView.findViewById(id);
      if (txtImgUpload == null) {
        break missingId;
      }

      id = R.id.txt_upload_progress;
      TextView txtUploadProgress = (TextView) rootView.findViewById(id);
      if (txtUploadProgress == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      // The element with this ID must be a ProgressStateView or a subclass; otherwise the cast
      // throws ClassCastException rather than reporting a missing view.
      ProgressStateView uploadProgress = (ProgressStateView) rootView.findViewById(id);
      if (uploadProgress == null) {
        break missingId;
      }

      // This is reached only with all five views present; the root must be a ConstraintLayout or
      // the cast fails.
      return new SheetProgressbarBinding((ConstraintLayout) rootView, cancelProgress, imgUpload,
          txtImgUpload, txtUploadProgress, uploadProgress);
    }
    // This runs only after a break, with id still naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
