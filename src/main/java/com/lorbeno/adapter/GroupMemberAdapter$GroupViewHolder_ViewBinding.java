/*
 * Lets ButterKnife wire a GroupMemberAdapter.GroupViewHolder: the constructor finds each of the
 * five required views in the row by id and stores it in the matching holder field, and unbind
 * nulls all of them. Each label string names the field in the error raised when a view is missing
 * or has the wrong type.
 */
package com.lorbeno.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class GroupMemberAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private GroupMemberAdapter.GroupViewHolder target;

  public GroupMemberAdapter$GroupViewHolder_ViewBinding(GroupMemberAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", ImageView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.primaryName, "field 'contactName'", TextView.class);
    target.contactSecondaryName = Utils.findRequiredViewAsType(source, R.id.secondaryName, "field 'contactSecondaryName'", TextView.class);
    target.memberTypeLabel = Utils.findRequiredViewAsType(source, R.id.memberTypeLabelTextView, "field 'memberTypeLabel'", TextView.class);
    target.iconIdentifier = Utils.findRequiredViewAsType(source, R.id.iconIdentifier, "field 'iconIdentifier'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupMemberAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind stop at the null check above.
    this.target = null;

    target.avatarImageView = null;
    target.contactName = null;
    target.contactSecondaryName = null;
    target.memberTypeLabel = null;
    target.iconIdentifier = null;
  }
}
