/*
 * Lets ButterKnife wire a GroupMemberAdapter.DescriptionViewHolder: the constructor finds the
 * required descriptionCardview text view in the row and stores it in the holder's description
 * field, and unbind nulls it. A second unbind call throws IllegalStateException because the target
 * is cleared first.
 */
package com.lorbeno.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class GroupMemberAdapter$DescriptionViewHolder_ViewBinding implements Unbinder {
  private GroupMemberAdapter.DescriptionViewHolder target;

  public GroupMemberAdapter$DescriptionViewHolder_ViewBinding(
      GroupMemberAdapter.DescriptionViewHolder target, View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.descriptionCardview, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupMemberAdapter.DescriptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
  }
}
