/*
 * Binds the toolbar, two switches and three text views of a GroupSettingsActivity, and routes
 * clicks on the plugin_visibility switch to its VisibilityChangeClick method. Besides the target,
 * it keeps the clicked view so that unbind can both null the fields and detach the listener. Every
 * lookup is required, so the constructor fails if the root lacks any of these ids.
 */
package com.lorbeno.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class GroupSettingsActivity_ViewBinding implements Unbinder {
  private GroupSettingsActivity target;

  private View visibilityView;

  public GroupSettingsActivity_ViewBinding(GroupSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupSettingsActivity_ViewBinding(final GroupSettingsActivity target, View source) {
    this.target = target;

    target.mMemberListToolbar = Utils.findRequiredViewAsType(source, R.id.pluginSettingToolbar, "field 'mMemberListToolbar'", Toolbar.class);
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.plugin_switch, "field 'mSwitchCompat'", SwitchCompat.class);
    target.mCommunicationTextview = Utils.findRequiredViewAsType(source, R.id.two_way_group_textview, "field 'mCommunicationTextview'", TextView.class);
    target.mPluginTitle = Utils.findRequiredViewAsType(source, R.id.plugin_settings_title, "field 'mPluginTitle'", TextView.class);
    target.mPluginSubTitle = Utils.findRequiredViewAsType(source, R.id.plugin_settings_subtitle, "field 'mPluginSubTitle'", TextView.class);
    // This view is found once without a type and then cast, because it serves both the field and
    // the click binding. The error text names both, so a missing id reports everything that
    // depended on it.
    View view = Utils.findRequiredView(source, R.id.plugin_visibility, "field 'mVisibilitySwitchCompat' and method 'VisibilityChangeClick'");
    target.mVisibilitySwitchCompat = Utils.castView(view, R.id.plugin_visibility, "field 'mVisibilitySwitchCompat'", SwitchCompat.class);
    visibilityView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks and forwards the rest
    // to doClick. This calls the target captured as final by the constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.VisibilityChangeClick();
      }
    });
    target.mVisibilityTextview = Utils.findRequiredViewAsType(source, R.id.change_visibility_textview, "field 'mVisibilityTextview'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberListToolbar = null;
    target.mSwitchCompat = null;
    target.mCommunicationTextview = null;
    target.mPluginTitle = null;
    target.mPluginSubTitle = null;
    target.mVisibilitySwitchCompat = null;
    target.mVisibilityTextview = null;

    // Removing the listener drops the anonymous class's reference to the target, which nulling the
    // fields alone would leave in place.
    visibilityView.setOnClickListener(null);
    visibilityView = null;
  }
}
