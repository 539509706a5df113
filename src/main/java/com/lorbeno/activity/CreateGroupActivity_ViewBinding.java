/*
 * Binds the views of a group-creation screen from a root view into fields of the activity and
 * clears them on unbind. The activity reference is kept only until unbind, and a second unbind
 * call throws.
 */
package com.lorbeno.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  private CreateGroupActivity target;

  /**
   * Uses the window's decor view as the root, which holds the views only once the content view is
   * set.
   */
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateGroupActivity_ViewBinding(CreateGroupActivity target, View source) {
    this.target = target;

    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", ImageView.class);
    target.groupImageButton = Utils.findRequiredViewAsType(source, R.id.groupImageUpdate, "field 'groupImageButton'", ImageButton.class);
    // The field is found through the generic id edit_text, so renaming the field alone does not
    // change which view is bound.
    target.groupNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'groupNameEditText'", EditText.class);
    target.createGroupButton = Utils.findRequiredViewAsType(source, R.id.createGroupButton, "field 'createGroupButton'", FrameLayout.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'textInputLayout'", TextInputLayout.class);
    // Both toggles are requested as Switch, so the views with these ids must be Switch instances
    // or binding throws.
    target.adminOnlyCheckBox = Utils.findRequiredViewAsType(source, R.id.adminOnlyCheckBox, "field 'adminOnlyCheckBox'", Switch.class);
    target.publicVisibilityCheckBox = Utils.findRequiredViewAsType(source, R.id.publicVisibilityCheckBox, "field 'publicVisibilityCheckBox'", Switch.class);
  }

  @Override
  public void unbind() {
    CreateGroupActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's assignments one for one.
    target.profileImage = null;
    target.groupImageButton = null;
    target.groupNameEditText = null;
    target.createGroupButton = null;
    target.textInputLayout = null;
    target.adminOnlyCheckBox = null;
    target.publicVisibilityCheckBox = null;
  }
}
