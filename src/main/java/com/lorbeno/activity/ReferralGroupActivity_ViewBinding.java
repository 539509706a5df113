/*
 * Binds ReferralGroupActivity's toolbar, code text and tagline views from a root view, and routes
 * taps on the join button to onJoinGroupButtonClick through a debouncing listener. The
 * one-argument constructor uses the window's decor view as the root. unbind clears the fields and
 * the listener and can succeed only once.
 */
package com.lorbeno.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class ReferralGroupActivity_ViewBinding implements Unbinder {
  private ReferralGroupActivity target;

  private View referJoinGroupButton;

  @UiThread
  public ReferralGroupActivity_ViewBinding(ReferralGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferralGroupActivity_ViewBinding(final ReferralGroupActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.referGroupToolbar, "field 'mToolbar'", Toolbar.class);
    target.mCodeTextView = Utils.findRequiredViewAsType(source, R.id.referralCodeTextview, "field 'mCodeTextView'", TextView.class);
    target.mGroupNameTagTexView = Utils.findRequiredViewAsType(source, R.id.referralGroupTaglineTextview, "field 'mGroupNameTagTexView'", TextView.class);
    // The button is kept only in this object, not in the activity, so unbind can detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.referJoinGroupButton, "method 'onJoinGroupButtonClick'");
    referJoinGroupButton = view;
    // DebouncingOnClickListener drops clicks that follow too closely, which adds to the activity's
    // own joinGroupRequestCheck gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinGroupButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralGroupActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently clearing
    // already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCodeTextView = null;
    target.mGroupNameTagTexView = null;

    referJoinGroupButton.setOnClickListener(null);
    referJoinGroupButton = null;
  }
}
