package com.lorbeno.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.lorbeno.R;

/**
 * Binds the PlayerView that ExoPlayerBaseActivity declares. Subclass bindings call this
 * constructor first and this unbind last.
 */
public class ExoPlayerBaseActivity_ViewBinding implements Unbinder {
  private ExoPlayerBaseActivity target;

  @UiThread
  public ExoPlayerBaseActivity_ViewBinding(ExoPlayerBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExoPlayerBaseActivity_ViewBinding(ExoPlayerBaseActivity target, View source) {
    this.target = target;

    target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view_exo, "field 'exoPlayerView'", PlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExoPlayerBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exoPlayerView = null;
  }
}
