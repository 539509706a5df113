/*
 * Holds typed references to the eight children of the graduation_item_photo layout, whose root is
 * a ConstraintLayout. Callers inflate through either inflate overload or pass an existing root to
 * bind, and both paths build the instance inside bind. bind checks the children one at a time in
 * declaration order and stops at the first missing one, throwing a NullPointerException with that
 * id's resource name. After construction the references never change.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.views.ProgressStateView;

public final class GraduationItemPhotoBinding implements ViewBinding {
  /**
   * The same object bind received, typed as ConstraintLayout so that getRoot needs no cast at the
   * call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonGraduationPhoto;

  @NonNull
  public final ImageButton buttonGraduationPhotoUpload;

  @NonNull
  public final Button buttonOldPhoto;

  /**
   * Guidelines are views in the hierarchy, so bind needs them under their ids just as it needs the
   * visible children. A layout without them fails to bind.
   */
  @NonNull
  public final Guideline guidelineIdGVE;

  @NonNull
  public final Guideline guidelineIdGVS;

  /**
   * A custom view class. Its declared type has to match the class used in the layout, or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressStateView progressBarGraduationPhoto;

  @NonNull
  public final TextView textGraduationPhotoFile;

  @NonNull
  public final AppCompatTextView textView14;

  private GraduationItemPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonGraduationPhoto, @NonNull ImageButton buttonGraduationPhotoUpload,
      @NonNull Button buttonOldPhoto, @NonNull Guideline guidelineIdGVE,
      @NonNull Guideline guidelineIdGVS, @NonNull ProgressStateView progressBarGraduationPhoto,
      @NonNull TextView textGraduationPhotoFile, @NonNull AppCompatTextView textView14) {
    this.rootView = rootView;
    this.buttonGraduationPhoto = buttonGraduationPhoto;
    this.buttonGraduationPhotoUpload = buttonGraduationPhotoUpload;
    this.buttonOldPhoto = buttonOldPhoto;
    this.guidelineIdGVE = guidelineIdGVE;
    this.guidelineIdGVS = guidelineIdGVS;
    this.progressBarGraduationPhoto = progressBarGraduationPhoto;
    this.textGraduationPhotoFile = textGraduationPhotoFile;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraduationItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so the returned root is detached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraduationItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself, which is
    // the view bind has to receive.
    View root = inflater.inflate(R.layout.graduation_item_photo, parent, false);
    // Attaching manually after inflation. A true flag with a null parent throws at the addView
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraduationItemPhotoBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress; the throw after the block reads it to name the
    // failing view.
    int id;
    // Lookup order decides which id is reported. If several views are absent, only the first in
    // this sequence is named.
    missingId: {
      id = R.id.button_graduation_photo;
      Button buttonGraduationPhoto = rootView.findViewById(id);
      if (buttonGraduationPhoto == null) {
        break missingId;
      }

      id = R.id.button_graduation_photo_upload;
      ImageButton buttonGraduationPhotoUpload = rootView.findViewById(id);
      if (buttonGraduationPhotoUpload == null) {
        break missingId;
      }

      id = R.id.button_old_photo;
      Button buttonOldPhoto = rootView.findViewById(id);
      if (buttonOldPhoto == null) {
        break missingId;
      }

      id = R.id.guideline_id_g_v_e;
      Guideline guidelineIdGVE = rootView.findViewById(id);
      if (guidelineIdGVE == null) {
        break missingId;
      }

      id = R.id.guideline_id_g_v_s;
      Guideline guidelineIdGVS = rootView.findViewById(id);
      if (guidelineIdGVS == null) {
        break missingId;
      }

      id = R.id.progress_bar_graduation_photo;
      ProgressStateView progressBarGraduationPhoto = rootView.findViewById(id);
      if (progressBarGraduationPhoto == null) {
        break missingId;
      }

      id = R.id.text_graduation_photo_file;
      TextView textGraduationPhotoFile = rootView.findViewById(id);
      if (textGraduationPhotoFile == null) {
        break missingId;
      }

      id = R.id.textView14;
      AppCompatTextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails if bind is called on a view whose root is of another
      // type.
      return new GraduationItemPhotoBinding((ConstraintLayout) rootView, buttonGraduationPhoto,
          buttonGraduationPhotoUpload, buttonOldPhoto, guidelineIdGVE, guidelineIdGVS,
          progressBarGraduationPhoto, textGraduationPhotoFile, textView14);
    }
    // Resolving the name requires the id to exist in the resources of rootView's context, which
    // holds for the R ids used above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
