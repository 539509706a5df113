/*
 * Looks up three views under a source view by resource id and stores them in the activity's
 * fields, and unbind clears those fields again. No click listeners are attached, so unbind only
 * has to drop references.
 */
package com.lorbeno.activity.course;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorbeno.R;

public class CourseWebViewActivity_ViewBinding implements Unbinder {
  private CourseWebViewActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set or each
   * lookup throws.
   */
  public CourseWebViewActivity_ViewBinding(CourseWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseWebViewActivity_ViewBinding(CourseWebViewActivity target, View source) {
    this.target = target;

    target.buttonSubscribe = Utils.findRequiredViewAsType(source, R.id.button_subscribe_webview, "field 'buttonSubscribe'", Button.class);
    target.base = Utils.findRequiredViewAsType(source, R.id.webview_generic_base, "field 'base'", RelativeLayout.class);
    target.fabButton = Utils.findRequiredViewAsType(source, R.id.fab_webview_generic, "field 'fabButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CourseWebViewActivity target = this.target;
    // target was nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonSubscribe = null;
    target.base = null;
    target.fabButton = null;
  }
}
