/*
 * Assigns eight views of a ProfileView to its fields by resource id, casting each to the field's
 * declared type, and clears them again on unbind. No click listeners are attached, so unbind only
 * nulls the fields and the activity reference. The one-argument constructor searches the window's
 * decor view, so the content view must be set before binding.
 */
package com.lorbeno.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class ProfileView_ViewBinding implements Unbinder {
  private ProfileView target;

  public ProfileView_ViewBinding(ProfileView target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent or the view has a different type, so the layout must
   * hold all eight views.
   */
  public ProfileView_ViewBinding(ProfileView target, View source) {
    this.target = target;

    target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.imgProfilePic, "field 'mProfileImageView'", ImageView.class);
    target.btnEditImage = Utils.findRequiredViewAsType(source, R.id.imgEditImage, "field 'btnEditImage'", ImageButton.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.idEdit, "field 'edit'", TextView.class);
    target.deleteProfileButton = Utils.findRequiredViewAsType(source, R.id.deleteProfileButton, "field 'deleteProfileButton'", Button.class);
    target.profileName = Utils.findRequiredViewAsType(source, R.id.idProfileName, "field 'profileName'", EditText.class);
    target.childName = Utils.findRequiredViewAsType(source, R.id.idChildName, "field 'childName'", EditText.class);
    target.childNameLabel = Utils.findRequiredViewAsType(source, R.id.idChildNameLabel, "field 'childNameLabel'", TextView.class);
    target.switchProfile = Utils.findRequiredViewAsType(source, R.id.idSwitchProfile, "field 'switchProfile'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ProfileView target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views once its layout is no longer in
    // use.
    target.mProfileImageView = null;
    target.btnEditImage = null;
    target.edit = null;
    target.deleteProfileButton = null;
    target.profileName = null;
    target.childName = null;
    target.childNameLabel = null;
    target.switchProfile = null;
  }
}
