/*
 * Fills ExploreGridItemHolder's views from a row layout and nulls them on unbind. Image, title and
 * member count are required, so the bind fails when any of them is absent. The rating bar and join
 * button use optional lookups and stay null in layouts without them, which matches their @Nullable
 * fields.
 */
package com.lorbeno.holders.explore;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class ExploreGridItemHolder_ViewBinding implements Unbinder {
  private ExploreGridItemHolder target;

  public ExploreGridItemHolder_ViewBinding(ExploreGridItemHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.group_img, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'title'", TextView.class);
    target.memberCount = Utils.findRequiredViewAsType(source, R.id.group_member_count, "field 'memberCount'", TextView.class);
    target.ratingBar = Utils.findOptionalViewAsType(source, R.id.ratebar_explore_grid, "field 'ratingBar'", RatingBar.class);
    target.joinButton = Utils.findOptionalViewAsType(source, R.id.group_join_button, "field 'joinButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ExploreGridItemHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.memberCount = null;
    target.ratingBar = null;
    target.joinButton = null;

  }
}
