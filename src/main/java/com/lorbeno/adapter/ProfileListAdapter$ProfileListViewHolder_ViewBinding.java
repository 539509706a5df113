/*
 * Fills the five view fields of a ProfileListAdapter.ProfileListViewHolder by looking up their IDs
 * in the row view, and clears them again on unbind. Each lookup is required and checked against
 * the expected type, so a missing or mismatched view fails at bind time with the field name in the
 * message.
 */
package com.lorbeno.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class ProfileListAdapter$ProfileListViewHolder_ViewBinding implements Unbinder {
  private ProfileListAdapter.ProfileListViewHolder target;

  /**
   * Binding happens once, during construction, against the given source view.
   */
  public ProfileListAdapter$ProfileListViewHolder_ViewBinding(ProfileListAdapter.ProfileListViewHolder target,
      View source) {
    this.target = target;

    target.primaryName = Utils.findRequiredViewAsType(source, R.id.primaryName, "field 'primaryName'", TextView.class);
    target.profileTypeLabel = Utils.findRequiredViewAsType(source, R.id.profileTypeLabel, "field 'profileTypeLabel'", TextView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.idProfileContainer, "field 'container'", CardView.class);
    target.currentNotifCountTextView = Utils.findRequiredViewAsType(source, R.id.currentNotifCountTextView, "field 'currentNotifCountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileListAdapter.ProfileListViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.primaryName = null;
    target.profileTypeLabel = null;
    target.avatarImageView = null;
    target.container = null;
    target.currentNotifCountTextView = null;
  }
}
