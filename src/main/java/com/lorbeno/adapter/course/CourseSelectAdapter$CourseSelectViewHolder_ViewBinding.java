/*
 * Fills a course row holder's picture, title, rating text, rating bar and button fields with the
 * views found by id in the row, and sets them back to null on unbind.
 */
package com.lorbeno.adapter.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;
import com.lorbeno.views.RatingBarVectorFix;

public class CourseSelectAdapter$CourseSelectViewHolder_ViewBinding implements Unbinder {
  private CourseSelectAdapter.CourseSelectViewHolder target;

  public CourseSelectAdapter$CourseSelectViewHolder_ViewBinding(
      CourseSelectAdapter.CourseSelectViewHolder target, View source) {
    this.target = target;

    target.groupPic = Utils.findRequiredViewAsType(source, R.id.idGroupPic, "field 'groupPic'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.idTitle, "field 'title'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.idRating, "field 'rating'", TextView.class);
    // The view at this id must be the custom RatingBarVectorFix type, or the lookup throws.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.idRatingBar, "field 'ratingBar'", RatingBarVectorFix.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.idSubmitBtn, "field 'submitBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseSelectAdapter.CourseSelectViewHolder target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupPic = null;
    target.title = null;
    target.rating = null;
    target.ratingBar = null;
    target.submitBtn = null;
  }
}
