/*
 * Binds VideoListFragment's views to its fields by id: the constructor looks up each view in the
 * given root and assigns it, and unbind clears them all. The stored target also acts as the bound
 * flag, so unbind can run only once per binding.
 */
package com.lorbeno.activity.video;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorbeno.R;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment target;

  /**
   * Each lookup throws if the id is missing from the view tree or the view has a different type,
   * so the fragment's layout must contain all eight ids with these widget classes.
   */
  @UiThread
  public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_video_tuts, "field 'recyclerView'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.progressBar_quiz_topic, "field 'loader'", ProgressBar.class);
    target.imageNoContent = Utils.findRequiredViewAsType(source, R.id.imageView_no_content, "field 'imageNoContent'", ImageView.class);
    target.textNoContent = Utils.findRequiredViewAsType(source, R.id.textView_no_content, "field 'textNoContent'", TextView.class);
    target.buttonSubscribe = Utils.findRequiredViewAsType(source, R.id.button_subscription_ended, "field 'buttonSubscribe'", Button.class);
    target.buttonRefresh = Utils.findRequiredViewAsType(source, R.id.button_refresh_content, "field 'buttonRefresh'", Button.class);
    target.addNewTutorialButton = Utils.findRequiredViewAsType(source, R.id.add_new_tutorial, "field 'addNewTutorialButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views, so a fragment that
    // outlives its view does not keep them.
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.loader = null;
    target.imageNoContent = null;
    target.textNoContent = null;
    target.buttonSubscribe = null;
    target.buttonRefresh = null;
    target.addNewTutorialButton = null;
  }
}
