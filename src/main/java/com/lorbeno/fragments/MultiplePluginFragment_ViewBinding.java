package com.lorbeno.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

/**
 * Binds the plugin list, its progress bar and the showcase pager with its dots by id. Each lookup
 * throws if the view is missing or of another type, and the message names the field.
 */
public class MultiplePluginFragment_ViewBinding implements Unbinder {
  private MultiplePluginFragment target;

  @UiThread
  public MultiplePluginFragment_ViewBinding(MultiplePluginFragment target, View source) {
    this.target = target;

    target.mPluginRecyclerView = Utils.findRequiredViewAsType(source, R.id.plugin_list_recylerview, "field 'mPluginRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pbHeaderProgress, "field 'mProgressBar'", ProgressBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerCountDots, "field 'pagerIndicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiplePluginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPluginRecyclerView = null;
    target.mProgressBar = null;
    target.mViewPager = null;
    target.pagerIndicator = null;
  }
}
