/*
 * Gives typed, non-null handles to the fifteen views of the
 * activity_quiz_image_and_geo_tag_capture layout, whose root is a RelativeLayout. Views are
 * obtained either by inflating the layout through one of the two inflate methods or by passing an
 * existing tree to bind. bind checks each child in a fixed order, throws on the first missing one,
 * and otherwise passes all fifteen to the private constructor. The resulting object holds only
 * final references, and getRoot returns the root for the caller to display.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.lorbeno.R;

public final class ActivityQuizImageAndGeoTagCaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The MaterialButton and ExtendedFloatingActionButton fields come from the Material Components
   * library, so the layout must declare those exact classes under these IDs or bind fails its
   * casts.
   */
  @NonNull
  public final MaterialButton btnGetLocation;

  @NonNull
  public final ExtendedFloatingActionButton btnStartQuiz;

  @NonNull
  public final ImageButton imgEditImage;

  @NonNull
  public final ImageView imgLocationRefresh;

  @NonNull
  public final ImageView imgLocationTick;

  @NonNull
  public final ImageView imgProfilePic;

  @NonNull
  public final ImageView imgProfileTick;

  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final ProgressBar progressImgUpload;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtImageInfo;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtLocationInfo;

  private ActivityQuizImageAndGeoTagCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnGetLocation,
      @NonNull ExtendedFloatingActionButton btnStartQuiz, @NonNull ImageButton imgEditImage,
      @NonNull ImageView imgLocationRefresh, @NonNull ImageView imgLocationTick,
      @NonNull ImageView imgProfilePic, @NonNull ImageView imgProfileTick,
      @NonNull LinearLayout layoutLocation, @NonNull LinearLayout ly,
      @NonNull ProgressBar progressImgUpload, @NonNull Toolbar toolbar,
      @NonNull TextView txtAddress, @NonNull TextView txtImageInfo, @NonNull TextView txtLocation,
      @NonNull TextView txtLocationInfo) {
    this.rootView = rootView;
    this.btnGetLocation = btnGetLocation;
    this.btnStartQuiz = btnStartQuiz;
    this.imgEditImage = imgEditImage;
    this.imgLocationRefresh = imgLocationRefresh;
    this.imgLocationTick = imgLocationTick;
    this.imgProfilePic = imgProfilePic;
    this.imgProfileTick = imgProfileTick;
    this.layoutLocation = layoutLocation;
    this.ly = ly;
    this.progressImgUpload = progressImgUpload;
    this.toolbar = toolbar;
    this.txtAddress = txtAddress;
    this.txtImageInfo = txtImageInfo;
    this.txtLocation = txtLocation;
    this.txtLocationInfo = txtLocationInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizImageAndGeoTagCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizImageAndGeoTagCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root instead of the parent. Attaching happens only
    // through the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_quiz_image_and_geo_tag_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizImageAndGeoTagCaptureBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The IDs mix snake_case, such as btn_start_quiz, and camelCase, such as btnGetLocation, while
    // every field is camelCase. id tracks the current lookup: if txtAddress is missing, eleven
    // lookups succeed and id ends as R.id.txtAddress.
    missingId: {
      id = R.id.btnGetLocation;
      // findViewById is generic; a view with this ID but of another class throws
      // ClassCastException on this assignment rather than reaching the null check.
      MaterialButton btnGetLocation = rootView.findViewById(id);
      if (btnGetLocation == null) {
        break missingId;
      }

      id = R.id.btn_start_quiz;
      ExtendedFloatingActionButton btnStartQuiz = rootView.findViewById(id);
      if (btnStartQuiz == null) {
        break missingId;
      }

      id = R.id.imgEditImage;
      ImageButton imgEditImage = rootView.findViewById(id);
      if (imgEditImage == null) {
        break missingId;
      }

      id = R.id.img_location_refresh;
      ImageView imgLocationRefresh = rootView.findViewById(id);
      if (imgLocationRefresh == null) {
        break missingId;
      }

      id = R.id.img_location_tick;
      ImageView imgLocationTick = rootView.findViewById(id);
      if (imgLocationTick == null) {
        break missingId;
      }

      id = R.id.imgProfilePic;
      ImageView imgProfilePic = rootView.findViewById(id);
      if (imgProfilePic == null) {
        break missingId;
      }

      id = R.id.img_profile_tick;
      ImageView imgProfileTick = rootView.findViewById(id);
      if (imgProfileTick == null) {
        break missingId;
      }

      id = R.id.layout_location;
      LinearLayout layoutLocation = rootView.findViewById(id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.ly;
      LinearLayout ly = rootView.findViewById(id);
      if (ly == null) {
        break missingId;
      }

      id = R.id.progress_img_upload;
      ProgressBar progressImgUpload = rootView.findViewById(id);
      if (progressImgUpload == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = rootView.findViewById(id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtImageInfo;
      TextView txtImageInfo = rootView.findViewById(id);
      if (txtImageInfo == null) {
        break missingId;
      }

      id = R.id.txtLocation;
      TextView txtLocation = rootView.findViewById(id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txtLocationInfo;
      TextView txtLocationInfo = rootView.findViewById(id);
      if (txtLocationInfo == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found. The cast requires the root passed to bind
      // to be a RelativeLayout.
      return new ActivityQuizImageAndGeoTagCaptureBinding((RelativeLayout) rootView, btnGetLocation,
          btnStartQuiz, imgEditImage, imgLocationRefresh, imgLocationTick, imgProfilePic,
          imgProfileTick, layoutLocation, ly, progressImgUpload, toolbar, txtAddress, txtImageInfo,
          txtLocation, txtLocationInfo);
    }
    // The message uses the resource name, so a missing btn_start_quiz is reported as an entry
    // ending in :id/btn_start_quiz, not by the field name btnStartQuiz.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
