/*
 * Looks up EditProfilePic's remove, choose and cancel text views by id in the given layout and
 * assigns them to its fields. unbind sets them back to null and throws if the bindings were
 * already cleared.
 */
package com.lorbeno.fragments.Dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class EditProfilePic_ViewBinding implements Unbinder {
  private EditProfilePic target;

  public EditProfilePic_ViewBinding(EditProfilePic target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or is not a TextView.
    target.removePhoto = Utils.findRequiredViewAsType(source, R.id.idRemoveUpdate, "field 'removePhoto'", TextView.class);
    target.choosePhoto = Utils.findRequiredViewAsType(source, R.id.idUpdatePhoto, "field 'choosePhoto'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.idCancel, "field 'cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    EditProfilePic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.removePhoto = null;
    target.choosePhoto = null;
    target.cancel = null;
  }
}
