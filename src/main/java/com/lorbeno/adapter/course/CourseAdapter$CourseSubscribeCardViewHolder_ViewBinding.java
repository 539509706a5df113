/*
 * Assigns the five views of a subscribe card row (group picture, title, rating text, rating bar,
 * submit button) to CourseAdapter.CourseSubscribeCardViewHolder, each looked up by id and cast to
 * its declared type. No listeners are attached here, so unbind just clears the fields and can do
 * so only once.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;
import com.lorbeno.views.RatingBarVectorFix;

public class CourseAdapter$CourseSubscribeCardViewHolder_ViewBinding implements Unbinder {
  private CourseAdapter.CourseSubscribeCardViewHolder target;

  @UiThread
  public CourseAdapter$CourseSubscribeCardViewHolder_ViewBinding(
      CourseAdapter.CourseSubscribeCardViewHolder target, View source) {
    this.target = target;

    target.groupPic = Utils.findRequiredViewAsType(source, R.id.idGroupPic, "field 'groupPic'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.idTitle, "field 'title'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.idRating, "field 'rating'", TextView.class);
    // idRatingBar must be a RatingBarVectorFix in the layout, otherwise the cast fails when the
    // holder is built.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.idRatingBar, "field 'ratingBar'", RatingBarVectorFix.class);
    // submitBtn is typed as a TextView, so the idSubmitBtn view only needs to be a TextView or one
    // of its subclasses.
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.idSubmitBtn, "field 'submitBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAdapter.CourseSubscribeCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupPic = null;
    target.title = null;
    target.rating = null;
    target.ratingBar = null;
    target.submitBtn = null;
  }
}
