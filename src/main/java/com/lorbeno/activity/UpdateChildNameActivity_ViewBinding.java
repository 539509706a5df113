/*
 * Binds the toolbar, the name field and its TextInputLayout from a source view onto
 * UpdateChildNameActivity's fields, and clears them again on unbind. The activity-only constructor
 * uses the window's decor view as the source.
 */
package com.lorbeno.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.R;

public class UpdateChildNameActivity_ViewBinding implements Unbinder {
  private UpdateChildNameActivity target;

  public UpdateChildNameActivity_ViewBinding(UpdateChildNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateChildNameActivity_ViewBinding(UpdateChildNameActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the source or the view is of
    // another type, naming the field in the message.
    target.mMemberListToolbar = Utils.findRequiredViewAsType(source, R.id.updateUpdateNameToolbar, "field 'mMemberListToolbar'", Toolbar.class);
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.etGroupName, "field 'etGroupName'", EditText.class);
    target.mGroupNameContainer = Utils.findRequiredViewAsType(source, R.id.groupNameContainer, "field 'mGroupNameContainer'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    UpdateChildNameActivity target = this.target;
    // unbind can run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberListToolbar = null;
    target.etGroupName = null;
    target.mGroupNameContainer = null;
  }
}
