/*
 * Fills the five view fields of a PluginListAvailableAdapter.ViewHolder from its row view by
 * resource id, throwing if any view is missing or of another type, and clears them again in
 * unbind, which throws if called a second time.
 */
package com.lorbeno.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class PluginListAvailableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PluginListAvailableAdapter.ViewHolder target;

  public PluginListAvailableAdapter$ViewHolder_ViewBinding(PluginListAvailableAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.plugin_title, "field 'mTitle'", TextView.class);
    target.mCategory = Utils.findRequiredViewAsType(source, R.id.textView__plugin_category, "field 'mCategory'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.textView_plugin_approval, "field 'mStatus'", TextView.class);
    target.pluginImage = Utils.findRequiredViewAsType(source, R.id.plugin_Image, "field 'pluginImage'", ImageView.class);
    target.mPaid = Utils.findRequiredViewAsType(source, R.id.textView__plugin_isPaid, "field 'mPaid'", TextView.class);
  }

  @Override
  public void unbind() {
    PluginListAvailableAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind reaches the check above and
    // throws.
    this.target = null;

    target.mTitle = null;
    target.mCategory = null;
    target.mStatus = null;
    target.pluginImage = null;
    target.mPaid = null;
  }
}
