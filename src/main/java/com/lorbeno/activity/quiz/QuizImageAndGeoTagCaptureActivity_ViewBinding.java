/*
 * Binds QuizImageAndGeoTagCaptureActivity's view fields by id, wires click handlers to its
 * methods, and undoes all of it in unbind. The one-argument constructor binds against the window's
 * decor view. Each required lookup throws if the id is missing or the view has the wrong type, and
 * the quoted description goes into the message. Views that carry a click listener are also kept in
 * private fields, so unbind can remove those listeners after nulling the activity's fields.
 */
package com.lorbeno.activity.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.lorbeno.R;

public class QuizImageAndGeoTagCaptureActivity_ViewBinding implements Unbinder {
  private QuizImageAndGeoTagCaptureActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity holds its own typed references to
   * these views.
   */
  private View btnGetLocationView;

  private View imgLocationRefreshView;

  private View imgProfilePicView;

  private View btnStartQuizView;

  private View imgEditImageView;

  @UiThread
  public QuizImageAndGeoTagCaptureActivity_ViewBinding(QuizImageAndGeoTagCaptureActivity target) {
    // Looks up views under the decor view, so the activity's content must be set before binding or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizImageAndGeoTagCaptureActivity_ViewBinding(final QuizImageAndGeoTagCaptureActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtLocationInfo = Utils.findRequiredViewAsType(source, R.id.txtLocationInfo, "field 'txtLocationInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnGetLocation, "field 'btnGetLocation' and method 'onBtnGetLocationClick'");
    target.btnGetLocation = Utils.castView(view, R.id.btnGetLocation, "field 'btnGetLocation'", MaterialButton.class);
    btnGetLocationView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted back
    // on the main thread, so rapid taps call onBtnGetLocationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnGetLocationClick();
      }
    });
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.imgLocationTick = Utils.findRequiredViewAsType(source, R.id.img_location_tick, "field 'imgLocationTick'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_location_refresh, "field 'imgLocationRefresh' and method 'onImgLocationRefreshClick'");
    target.imgLocationRefresh = Utils.castView(view, R.id.img_location_refresh, "field 'imgLocationRefresh'", ImageView.class);
    imgLocationRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgLocationRefreshClick();
      }
    });
    target.progressImgUpload = Utils.findRequiredViewAsType(source, R.id.progress_img_upload, "field 'progressImgUpload'", ProgressBar.class);
    target.txtImageInfo = Utils.findRequiredViewAsType(source, R.id.txtImageInfo, "field 'txtImageInfo'", TextView.class);
    target.imgProfileTick = Utils.findRequiredViewAsType(source, R.id.img_profile_tick, "field 'imgProfileTick'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgProfilePic, "field 'imgProfilePic' and method 'ProfileCaptureClick'");
    target.imgProfilePic = Utils.castView(view, R.id.imgProfilePic, "field 'imgProfilePic'", ImageView.class);
    imgProfilePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ProfileCaptureClick();
      }
    });
    // The field fabStartQuiz is bound to the id btn_start_quiz, and the cast requires the layout
    // to use an ExtendedFloatingActionButton there.
    view = Utils.findRequiredView(source, R.id.btn_start_quiz, "field 'fabStartQuiz' and method 'btnStartQuizClicked'");
    target.fabStartQuiz = Utils.castView(view, R.id.btn_start_quiz, "field 'fabStartQuiz'", ExtendedFloatingActionButton.class);
    btnStartQuizView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnStartQuizClicked();
      }
    });
    // No field is bound for imgEditImage. The view is looked up only to attach the same
    // ProfileCaptureClick handler as imgProfilePic, so both views start the same action.
    view = Utils.findRequiredView(source, R.id.imgEditImage, "method 'ProfileCaptureClick'");
    imgEditImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ProfileCaptureClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizImageAndGeoTagCaptureActivity target = this.target;
    // A second call throws instead of doing nothing, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references, so they are null after unbind.
    target.txtLocationInfo = null;
    target.btnGetLocation = null;
    target.txtLocation = null;
    target.txtAddress = null;
    target.imgLocationTick = null;
    target.imgLocationRefresh = null;
    target.progressImgUpload = null;
    target.txtImageInfo = null;
    target.imgProfileTick = null;
    target.imgProfilePic = null;
    target.fabStartQuiz = null;

    // Each listener holds the activity through target, so the listeners are removed before the
    // stored views are dropped.
    btnGetLocationView.setOnClickListener(null);
    btnGetLocationView = null;
    imgLocationRefreshView.setOnClickListener(null);
    imgLocationRefreshView = null;
    imgProfilePicView.setOnClickListener(null);
    imgProfilePicView = null;
    btnStartQuizView.setOnClickListener(null);
    btnStartQuizView = null;
    imgEditImageView.setOnClickListener(null);
    imgEditImageView = null;
  }
}
