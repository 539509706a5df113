/*
 * Looks up the inner RecyclerView for ExploreGridContainerHolder and clears it on unbind. The
 * lookup throws if the id is missing or the view is not a RecyclerView.
 */
package com.lorbeno.holders.explore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class ExploreGridContainerHolder_ViewBinding implements Unbinder {
  private ExploreGridContainerHolder target;

  public ExploreGridContainerHolder_ViewBinding(ExploreGridContainerHolder target, View source) {
    this.target = target;

    target.recyclerViewInner = Utils.findRequiredViewAsType(source, R.id.recyclerViewExploreInner, "field 'recyclerViewInner'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExploreGridContainerHolder target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewInner = null;

  }
}
