/*
 * Connects the fields of a VideoTopicListActivity to the views of its layout and releases them
 * again. The constructor looks each view up by id under one root view and assigns it to the
 * activity. unbind clears the same seven fields and the stored target, so it can run only once for
 * each binding, and only after construction.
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

public class VideoTopicListActivity_ViewBinding implements Unbinder {
  private VideoTopicListActivity target;

  @UiThread
  public VideoTopicListActivity_ViewBinding(VideoTopicListActivity target) {
    // With no root given, the lookup starts at the window's decor view, so the activity's content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoTopicListActivity_ViewBinding(VideoTopicListActivity target, View source) {
    this.target = target;

    // Every lookup is required: Butter Knife throws if the id is missing or the view has another
    // type, and the quoted field name appears in that error message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_video_tuts, "field 'recyclerView'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.progressBar_quiz_topic, "field 'loader'", ProgressBar.class);
    target.imageNoContent = Utils.findRequiredViewAsType(source, R.id.imageView_no_content, "field 'imageNoContent'", ImageView.class);
    target.textNoContent = Utils.findRequiredViewAsType(source, R.id.textView_no_content, "field 'textNoContent'", TextView.class);
    target.buttonRefresh = Utils.findRequiredViewAsType(source, R.id.button_refresh_content, "field 'buttonRefresh'", Button.class);
    target.addNewTutorialButton = Utils.findRequiredViewAsType(source, R.id.add_new_tutorial, "field 'addNewTutorialButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTopicListActivity target = this.target;
    // A second call finds the target already null and throws, instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.loader = null;
    target.imageNoContent = null;
    target.textNoContent = null;
    target.buttonRefresh = null;
    target.addNewTutorialButton = null;
  }
}
