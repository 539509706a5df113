/*
 * Connects the views of a PluginCategoryAdapter.PluginSettingViewHolder to its three fields when
 * constructed, and unbind sets those fields back to null.
 */
package com.lorbeno.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class PluginCategoryAdapter$PluginSettingViewHolder_ViewBinding implements Unbinder {
  private PluginCategoryAdapter.PluginSettingViewHolder target;

  public PluginCategoryAdapter$PluginSettingViewHolder_ViewBinding(
      PluginCategoryAdapter.PluginSettingViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or has the wrong view type, so the
    // item layout must provide all three views.
    target.pluginImage = Utils.findRequiredViewAsType(source, R.id.plugin_Image, "field 'pluginImage'", ImageView.class);
    target.pluginName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'pluginName'", TextView.class);
    target.pluginDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'pluginDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    PluginCategoryAdapter.PluginSettingViewHolder target = this.target;
    // unbind can run only once per binding; the second call throws because target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pluginImage = null;
    target.pluginName = null;
    target.pluginDescription = null;
  }
}
