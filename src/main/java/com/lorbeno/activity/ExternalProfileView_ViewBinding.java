/*
 * Binds seven views of an ExternalProfileView to its fields and clears them again, following
 * ButterKnife's Unbinder contract. The one-argument constructor searches the activity's decor
 * view, while the two-argument one accepts any root view. Each id is resolved with
 * findRequiredViewAsType, which fails when the view is absent or of another type. unbind can
 * succeed once: it nulls the held target before the fields, so a second call throws
 * IllegalStateException.
 */
package com.lorbeno.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class ExternalProfileView_ViewBinding implements Unbinder {
  private ExternalProfileView target;

  public ExternalProfileView_ViewBinding(ExternalProfileView target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExternalProfileView_ViewBinding(ExternalProfileView target, View source) {
    this.target = target;

    target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.imgProfilePic, "field 'mProfileImageView'", ImageView.class);
    target.mProfileViewToolbar = Utils.findRequiredViewAsType(source, R.id.profileViewToolbar, "field 'mProfileViewToolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", TextView.class);
    // The field nameCard is filled from the id childNameCard, so the layout id and the field name
    // do not match here.
    target.nameCard = Utils.findRequiredViewAsType(source, R.id.childNameCard, "field 'nameCard'", RelativeLayout.class);
    target.childEtName = Utils.findRequiredViewAsType(source, R.id.childEtName, "field 'childEtName'", TextView.class);
    target.mPhoneCard = Utils.findRequiredViewAsType(source, R.id.phoneCard, "field 'mPhoneCard'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExternalProfileView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileImageView = null;
    target.mProfileViewToolbar = null;
    target.etName = null;
    target.etPhone = null;
    target.nameCard = null;
    target.childEtName = null;
    // After this the activity keeps no view references from this binding, so the views can be
    // freed with the layout.
    target.mPhoneCard = null;
  }
}
