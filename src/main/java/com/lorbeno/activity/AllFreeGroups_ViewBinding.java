package com.lorbeno.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorbeno.R;

/**
 * Binds the annotated fields of AllFreeGroups to views by id and clears them again on unbind.
 */
public class AllFreeGroups_ViewBinding implements Unbinder {
  private AllFreeGroups target;

  /**
   * Uses the window's decor view as the root, so every id must exist in the activity's content.
   */
  @UiThread
  public AllFreeGroups_ViewBinding(AllFreeGroups target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllFreeGroups_ViewBinding(AllFreeGroups target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.idRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.linearLayoutSearch, "field 'mSearchLayout'", LinearLayout.class);
    target.mSearchBack = Utils.findRequiredViewAsType(source, R.id.search_back, "field 'mSearchBack'", ImageView.class);
    target.mSearchCancel = Utils.findRequiredViewAsType(source, R.id.search_cancel, "field 'mSearchCancel'", ImageView.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.search_Edit_Text, "field 'mSearchEditText'", EditText.class);
    target.shimmerLoader = Utils.findRequiredViewAsType(source, R.id.idShimmerLoader, "field 'shimmerLoader'", ShimmerFrameLayout.class);
    target.normalLayout = Utils.findRequiredViewAsType(source, R.id.idNormalLayout, "field 'normalLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so a second call throws instead of running again.
    AllFreeGroups target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSearchLayout = null;
    target.mSearchBack = null;
    target.mSearchCancel = null;
    target.mSearchEditText = null;
    target.shimmerLoader = null;
    target.normalLayout = null;
  }
}
