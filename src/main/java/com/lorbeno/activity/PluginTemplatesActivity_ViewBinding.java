/*
 * Puts the toolbar from PluginTemplatesActivity's layout into mMemberListToolbar, searching under
 * the window's decor view by default, and nulls it on unbind. Because unbind clears target first,
 * a second call throws IllegalStateException.
 */
package com.lorbeno.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class PluginTemplatesActivity_ViewBinding implements Unbinder {
  private PluginTemplatesActivity target;

  @UiThread
  public PluginTemplatesActivity_ViewBinding(PluginTemplatesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PluginTemplatesActivity_ViewBinding(PluginTemplatesActivity target, View source) {
    this.target = target;

    // The lookup fails if the layout has no pluginSettingToolbar or that view is not a Toolbar.
    target.mMemberListToolbar = Utils.findRequiredViewAsType(source, R.id.pluginSettingToolbar, "field 'mMemberListToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PluginTemplatesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberListToolbar = null;
  }
}
