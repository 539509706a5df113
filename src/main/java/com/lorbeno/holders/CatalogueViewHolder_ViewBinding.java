/*
 * Sets a CatalogueViewHolder's public fields to views found by id in the item view, and clears
 * them again on unbind. The constructor fills all seven fields in one pass. unbind may be called
 * once, and afterwards the holder's fields read as null.
 */
package com.lorbeno.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;
import com.lorbeno.views.RatingBarVectorFix;

public class CatalogueViewHolder_ViewBinding implements Unbinder {
  private CatalogueViewHolder target;

  @UiThread
  public CatalogueViewHolder_ViewBinding(CatalogueViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field from the quoted string, when the
    // id is absent or the view is not of the given class.
    target.groupPic = Utils.findRequiredViewAsType(source, R.id.idGroupPic, "field 'groupPic'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.idTitle, "field 'title'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.idRating, "field 'rating'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.idRatingBar, "field 'ratingBar'", RatingBarVectorFix.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.idDuration, "field 'duration'", AppCompatTextView.class);
    target.enrollments = Utils.findRequiredViewAsType(source, R.id.idEnrollments, "field 'enrollments'", AppCompatTextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.idCatalogueContainer, "field 'container'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogueViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views, so any later read of them
    // yields null.
    target.groupPic = null;
    target.title = null;
    target.rating = null;
    target.ratingBar = null;
    target.duration = null;
    target.enrollments = null;
    target.container = null;
  }
}
