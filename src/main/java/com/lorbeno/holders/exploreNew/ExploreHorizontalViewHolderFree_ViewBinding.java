/*
 * Wires an ExploreHorizontalViewHolderFree to the views inside its row and later clears those
 * links. The constructor fills every field at once, failing when a required view is absent and
 * leaving optional ones null. unbind drops the holder reference first, so a second call throws,
 * then nulls each field so the holder no longer holds the views.
 */
package com.lorbeno.holders.exploreNew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class ExploreHorizontalViewHolderFree_ViewBinding implements Unbinder {
  private ExploreHorizontalViewHolderFree target;

  @UiThread
  public ExploreHorizontalViewHolderFree_ViewBinding(ExploreHorizontalViewHolderFree target,
      View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view is of the wrong class, and the
    // message names the field.
    target.image = Utils.findRequiredViewAsType(source, R.id.group_img, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'title'", TextView.class);
    target.memberCount = Utils.findRequiredViewAsType(source, R.id.group_member_count, "field 'memberCount'", TextView.class);
    // A plain findViewById gives null when the id is absent and needs no cast, since the field is
    // typed View.
    target.divider = source.findViewById(R.id.idDivider);
    // Optional lookups return null for a missing view, but still fail when the view found is of
    // another class.
    target.join_group_textview = Utils.findOptionalViewAsType(source, R.id.join_group_textview, "field 'join_group_textview'", TextView.class);
    target.join = Utils.findOptionalViewAsType(source, R.id.group_join_button, "field 'join'", LinearLayout.class);
    target.joinCard = Utils.findOptionalViewAsType(source, R.id.group_join_button_card, "field 'joinCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreHorizontalViewHolderFree target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.memberCount = null;
    target.divider = null;
    target.join_group_textview = null;
    target.join = null;
    target.joinCard = null;
  }
}
