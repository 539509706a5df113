/*
 * Binds the views of a MediaSettingsActivity to its fields and clears them again. The one-argument
 * constructor searches the activity's window decor view. The two-argument one takes any root view,
 * looks up each view by id with a checked cast and stores it in the matching field. unbind clears
 * the stored target before it nulls every field it set, so it can run only once.
 */
package com.lorbeno.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class MediaSettingsActivity_ViewBinding implements Unbinder {
  private MediaSettingsActivity target;

  public MediaSettingsActivity_ViewBinding(MediaSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MediaSettingsActivity_ViewBinding(MediaSettingsActivity target, View source) {
    this.target = target;

    // Every lookup here is required: a view missing from the layout, or of another type, makes the
    // lookup throw, and the quoted field name is used in that error message.
    target.mobileDataText = Utils.findRequiredViewAsType(source, R.id.idMobileDataText, "field 'mobileDataText'", TextView.class);
    target.mobileDataSelected = Utils.findRequiredViewAsType(source, R.id.idMobileDataSelected, "field 'mobileDataSelected'", TextView.class);
    target.mobileDataLayout = Utils.findRequiredViewAsType(source, R.id.idMobileDataLayout, "field 'mobileDataLayout'", LinearLayout.class);
    target.wifiText = Utils.findRequiredViewAsType(source, R.id.idWifiText, "field 'wifiText'", TextView.class);
    target.wifiSelected = Utils.findRequiredViewAsType(source, R.id.idWifiSelected, "field 'wifiSelected'", TextView.class);
    target.wifiLayout = Utils.findRequiredViewAsType(source, R.id.idWifiLayout, "field 'wifiLayout'", LinearLayout.class);
    target.layoutOfflineSettings = Utils.findRequiredViewAsType(source, R.id.layoutOfflineSettings, "field 'layoutOfflineSettings'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MediaSettingsActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileDataText = null;
    target.mobileDataSelected = null;
    target.mobileDataLayout = null;
    target.wifiText = null;
    target.wifiSelected = null;
    target.wifiLayout = null;
    target.layoutOfflineSettings = null;
  }
}
