/*
 * Fills the fields of an ExploreHorizontalViewHolder from its row view and clears them on unbind.
 * The image, title, member count and card container must exist. The rating bar and rating count
 * are optional, so a layout without them still binds and leaves those two fields null.
 */
package com.lorbeno.holders.exploreNew;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class ExploreHorizontalViewHolder_ViewBinding implements Unbinder {
  private ExploreHorizontalViewHolder target;

  @UiThread
  public ExploreHorizontalViewHolder_ViewBinding(ExploreHorizontalViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.group_img, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'title'", TextView.class);
    target.memberCount = Utils.findRequiredViewAsType(source, R.id.group_member_count, "field 'memberCount'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.explore_grid_container, "field 'container'", CardView.class);
    // A missing view gives null here, but a view of another class still fails the cast.
    target.ratingBar = Utils.findOptionalViewAsType(source, R.id.ratebar_explore_grid, "field 'ratingBar'", RatingBar.class);
    target.ratingcount = Utils.findOptionalViewAsType(source, R.id.ratingcount, "field 'ratingcount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreHorizontalViewHolder target = this.target;
    // Each binding can be unbound once; the cleared target marks it as used, so a repeat call
    // lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.memberCount = null;
    target.container = null;
    target.ratingBar = null;
    target.ratingcount = null;
  }
}
