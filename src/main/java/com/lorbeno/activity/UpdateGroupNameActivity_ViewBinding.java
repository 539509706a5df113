/*
 * Binds the description field, the update button frame and its label from a source view onto
 * UpdateGroupNameActivity's fields. The toolbar and name field are not bound here, since the
 * activity finds them itself.
 */
package com.lorbeno.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class UpdateGroupNameActivity_ViewBinding implements Unbinder {
  private UpdateGroupNameActivity target;

  public UpdateGroupNameActivity_ViewBinding(UpdateGroupNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateGroupNameActivity_ViewBinding(UpdateGroupNameActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view is of another type, so the layout must
    // contain all three ids.
    target.etGroupDesc = Utils.findRequiredViewAsType(source, R.id.descriptionEditTextview, "field 'etGroupDesc'", EditText.class);
    target.updateButton = Utils.findRequiredViewAsType(source, R.id.limkit_packUpdateButton, "field 'updateButton'", FrameLayout.class);
    target.updateButtonText = Utils.findRequiredViewAsType(source, R.id.updateButtonText, "field 'updateButtonText'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateGroupNameActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGroupDesc = null;
    target.updateButton = null;
    target.updateButtonText = null;
  }
}
