/*
 * Connects SeenListActivity's five view fields to the views with matching ids in its window, and
 * clears them again. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails when an id is missing or has the wrong view type. unbind nulls the
 * target and each field, so a second call throws IllegalStateException.
 */
package com.lorbeno.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class SeenListActivity_ViewBinding implements Unbinder {
  /**
   * The target is set to null by unbind, and that null is what marks the bindings as cleared.
   */
  private SeenListActivity target;

  public SeenListActivity_ViewBinding(SeenListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeenListActivity_ViewBinding(SeenListActivity target, View source) {
    this.target = target;

    target.countText = Utils.findRequiredViewAsType(source, R.id.countText, "field 'countText'", TextView.class);
    target.mSeenListRecyclerView = Utils.findRequiredViewAsType(source, R.id.seenListRecyclerView, "field 'mSeenListRecyclerView'", RecyclerView.class);
    target.middleProgressFrameLayout = Utils.findRequiredViewAsType(source, R.id.centerProgress, "field 'middleProgressFrameLayout'", FrameLayout.class);
    target.bottomProgressFrameLayout = Utils.findRequiredViewAsType(source, R.id.progress, "field 'bottomProgressFrameLayout'", FrameLayout.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SeenListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countText = null;
    target.mSeenListRecyclerView = null;
    target.middleProgressFrameLayout = null;
    target.bottomProgressFrameLayout = null;
    target.emptyTextView = null;
  }
}
