/*
 * Looks up ten views of an ongoing-live course row by id and assigns them to fields of
 * CourseAdapter.CourseOngoingLiveViewHolder, each cast to its declared type (TextView, Button,
 * ImageView, ProgressBar, LottieAnimationView). No click listeners are attached, so unbind only
 * clears those same fields and drops the target. If an id is missing or a view has the wrong type,
 * the constructor fails with a message naming the field.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lorbeno.R;

public class CourseAdapter$CourseOngoingLiveViewHolder_ViewBinding implements Unbinder {
  private CourseAdapter.CourseOngoingLiveViewHolder target;

  @UiThread
  public CourseAdapter$CourseOngoingLiveViewHolder_ViewBinding(
      CourseAdapter.CourseOngoingLiveViewHolder target, View source) {
    this.target = target;

    target.txtLive = Utils.findRequiredViewAsType(source, R.id.txt_live, "field 'txtLive'", TextView.class);
    target.txtLecture = Utils.findRequiredViewAsType(source, R.id.txt_lecture, "field 'txtLecture'", TextView.class);
    target.txtTopic = Utils.findRequiredViewAsType(source, R.id.txt_topic, "field 'txtTopic'", TextView.class);
    // The resource is named idLoader rather than following the snake_case style of its neighbours,
    // and the layout must use that exact name.
    target.idLoader = Utils.findRequiredViewAsType(source, R.id.idLoader, "field 'idLoader'", ProgressBar.class);
    target.btnLive = Utils.findRequiredViewAsType(source, R.id.btn_live, "field 'btnLive'", Button.class);
    target.imgLive = Utils.findRequiredViewAsType(source, R.id.img_live, "field 'imgLive'", ImageView.class);
    target.txtStartDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txtStartDateTime'", TextView.class);
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txtTimer, "field 'txtTimer'", TextView.class);
    // animation_live must be a LottieAnimationView in the layout, since the cast targets that
    // class rather than a plain View.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_live, "field 'animationView'", LottieAnimationView.class);
    target.txtTimerHead = Utils.findRequiredViewAsType(source, R.id.txtTimerHead, "field 'txtTimerHead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAdapter.CourseOngoingLiveViewHolder target = this.target;
    // Clearing target first makes a repeated unbind fail fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLive = null;
    target.txtLecture = null;
    target.txtTopic = null;
    target.idLoader = null;
    target.btnLive = null;
    target.imgLive = null;
    target.txtStartDateTime = null;
    target.txtTimer = null;
    target.animationView = null;
    target.txtTimerHead = null;
  }
}
