/*
 * Binds the header, toolbar, list and progress views of a MemberListActivity to its fields and
 * clears them again. The constructors must run after the activity's layout is set, because each
 * view is looked up by id under the given root and cast to the field's type. unbind is the reverse
 * step and may be called once only: it drops the stored target and then sets every bound field
 * back to null, so the activity keeps no views after unbinding.
 */
package com.lorbeno.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorbeno.R;

public class MemberListActivity_ViewBinding implements Unbinder {
  private MemberListActivity target;

  public MemberListActivity_ViewBinding(MemberListActivity target) {
    // Using the decor view as the root lets the lookups find any view in the activity's window,
    // including the app bar and toolbar.
    this(target, target.getWindow().getDecorView());
  }

  public MemberListActivity_ViewBinding(MemberListActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class throws here rather than
    // leaving a null field.
    target.mToolbarImage = Utils.findRequiredViewAsType(source, R.id.bgheader, "field 'mToolbarImage'", ImageView.class);
    target.mMemberListToolbar = Utils.findRequiredViewAsType(source, R.id.memberListToolbar, "field 'mMemberListToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.contactRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bottomProgressFrameLayout = Utils.findRequiredViewAsType(source, R.id.progress, "field 'bottomProgressFrameLayout'", FrameLayout.class);
    target.middleProgressFrameLayout = Utils.findRequiredViewAsType(source, R.id.centerProgress, "field 'middleProgressFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MemberListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated unbind hits the check
    // above and throws.
    this.target = null;

    target.mToolbarImage = null;
    target.mMemberListToolbar = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mRecyclerView = null;
    target.bottomProgressFrameLayout = null;
    target.middleProgressFrameLayout = null;
  }
}
