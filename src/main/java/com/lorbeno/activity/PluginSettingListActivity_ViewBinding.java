/*
 * Puts the views of PluginSettingListActivity's layout into the activity's fields and wires two
 * click handlers to it, then undoes both on unbind. The one-argument constructor searches under
 * the window's decor view. The two-argument constructor does each lookup with Utils required-view
 * calls, which fail if an id is missing or the view has the wrong type. The two clickable views
 * are also kept here, so unbind can remove their listeners after the activity's fields are nulled.
 */
package com.lorbeno.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorbeno.R;

public class PluginSettingListActivity_ViewBinding implements Unbinder {
  private PluginSettingListActivity target;

  /**
   * Kept only so unbind can detach the click listener from this button.
   */
  private View firstTimeAddPluginButtonView;

  private View fabAddView;

  @UiThread
  public PluginSettingListActivity_ViewBinding(PluginSettingListActivity target) {
    // The decor view is the search root, so the activity's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PluginSettingListActivity_ViewBinding(final PluginSettingListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mMemberListToolbar = Utils.findRequiredViewAsType(source, R.id.pluginSettingToolbar, "field 'mMemberListToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.firstTimepluginCreateButton, "field 'mFirstTimeAddPluginButton' and method 'emptyViewButtonClick'");
    target.mFirstTimeAddPluginButton = Utils.castView(view, R.id.firstTimepluginCreateButton, "field 'mFirstTimeAddPluginButton'", Button.class);
    firstTimeAddPluginButtonView = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables
    // clicks, so a rapid double tap runs emptyViewButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyViewButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_create, "field 'fabAdd' and method 'floatingButtonClick'");
    target.fabAdd = Utils.castView(view, R.id.fab_create, "field 'fabAdd'", FloatingActionButton.class);
    fabAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatingButtonClick(p0);
      }
    });
    target.mFirstTimeLayout = Utils.findRequiredViewAsType(source, R.id.firstTimeLayout, "field 'mFirstTimeLayout'", RelativeLayout.class);
    target.mRelativeContainer = Utils.findRequiredViewAsType(source, R.id.relative_container, "field 'mRelativeContainer'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PluginSettingListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberListToolbar = null;
    target.mFirstTimeAddPluginButton = null;
    target.fabAdd = null;
    target.mFirstTimeLayout = null;
    target.mRelativeContainer = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by the
    // two views.
    firstTimeAddPluginButtonView.setOnClickListener(null);
    firstTimeAddPluginButtonView = null;
    fabAddView.setOnClickListener(null);
    fabAddView = null;
  }
}
