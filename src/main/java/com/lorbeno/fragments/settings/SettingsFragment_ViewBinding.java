/*
 * Binds each annotated view field of SettingsFragment to its view, found by id in the inflated
 * layout. findRequiredViewAsType fails when an id is missing or the view has another type, and the
 * quoted field name goes into that error message. unbind nulls every field, so views are not kept
 * after the layout is gone. A second call to unbind throws, because the cleared target marks the
 * binding as done.
 */
package com.lorbeno.fragments.settings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; this is what lets unbind detect a repeated call.
   */
  private SettingsFragment target;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.profileSettings = Utils.findRequiredViewAsType(source, R.id.profile_settings, "field 'profileSettings'", FrameLayout.class);
    target.generalSettings = Utils.findRequiredViewAsType(source, R.id.general_settings, "field 'generalSettings'", FrameLayout.class);
    target.wallet = Utils.findRequiredViewAsType(source, R.id.wallet, "field 'wallet'", FrameLayout.class);
    target.playstore = Utils.findRequiredViewAsType(source, R.id.playstore, "field 'playstore'", CardView.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", CardView.class);
    target.profileName = Utils.findRequiredViewAsType(source, R.id.idProfileName, "field 'profileName'", TextView.class);
    target.ps_text = Utils.findRequiredViewAsType(source, R.id.playstor_text, "field 'ps_text'", TextView.class);
    target.feedback_text = Utils.findRequiredViewAsType(source, R.id.feedback_text, "field 'feedback_text'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", ImageView.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // This makes repeated unbind calls fail loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a partly run unbind counts as done.
    this.target = null;

    target.profileSettings = null;
    target.generalSettings = null;
    target.wallet = null;
    target.playstore = null;
    target.feedback = null;
    target.profileName = null;
    target.ps_text = null;
    target.feedback_text = null;
    target.profileImage = null;
    target.txtVersion = null;
  }
}
