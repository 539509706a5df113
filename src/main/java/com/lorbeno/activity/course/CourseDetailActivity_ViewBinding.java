/*
 * Binds the views of a course detail screen to fields of the activity by resource id, and wires
 * two of them to click handlers on the activity. The parent binding binds the shared player views
 * first, then this constructor fills in the course-specific ones from the same root view. The two
 * clickable views are also kept in this object, so that unbind() can remove their listeners after
 * the activity's fields have been nulled. unbind() clears everything in reverse: this class's
 * fields and listeners first, then the parent's.
 */
package com.lorbeno.activity.course;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorbeno.R;
import com.lorbeno.activity.ExoPlayerBaseActivity_ViewBinding;
import com.lorbeno.libs.VideoEnabledWebView.VideoEnabledWebView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CourseDetailActivity_ViewBinding extends ExoPlayerBaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind(); unbind() nulls it, and a second unbind() call then
   * fails.
   */
  private CourseDetailActivity target;

  /**
   * Kept apart from target.layoutJoinLive because unbind() nulls that field but still needs this
   * view to detach its click listener.
   */
  private View joinLiveView;

  private View downloadView;

  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    // The parent binding must run first so the shared player views are bound before the course
    // views below, which are looked up under the same root.
    super(target, source);

    this.target = target;

    // Scratch variable, used only for the two views that need both a typed field and a click
    // listener.
    View view;
    // Each lookup is required: a missing id or a view of a different class fails at once, and the
    // quoted string names the field in that error.
    target.previousButtonImage = Utils.findRequiredViewAsType(source, R.id.button_previous_video, "field 'previousButtonImage'", ImageView.class);
    target.nextButtonImage = Utils.findRequiredViewAsType(source, R.id.button_next_video, "field 'nextButtonImage'", ImageView.class);
    target.previousButtonText = Utils.findRequiredViewAsType(source, R.id.button_previous_text, "field 'previousButtonText'", TextView.class);
    target.nextButtonText = Utils.findRequiredViewAsType(source, R.id.button_next_text, "field 'nextButtonText'", TextView.class);
    target.previousButtonBase = Utils.findRequiredViewAsType(source, R.id.button_previous_video_base, "field 'previousButtonBase'", LinearLayout.class);
    target.nextButtonBase = Utils.findRequiredViewAsType(source, R.id.button_next_video_base, "field 'nextButtonBase'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.nativePlayerContainer = Utils.findRequiredViewAsType(source, R.id.videoView_network_container, "field 'nativePlayerContainer'", RelativeLayout.class);
    target.youtubeFragmentContainer = Utils.findRequiredViewAsType(source, R.id.youtube_fragment_container, "field 'youtubeFragmentContainer'", LinearLayout.class);
    target.layoutVideoButtons = Utils.findRequiredViewAsType(source, R.id.layout_video_title_buttons, "field 'layoutVideoButtons'", ConstraintLayout.class);
    target.videoNotReadyContainer = Utils.findRequiredViewAsType(source, R.id.video_not_ready_container, "field 'videoNotReadyContainer'", FrameLayout.class);
    target.videoAllContainerBase = Utils.findRequiredViewAsType(source, R.id.videoLayoutForFullScreen, "field 'videoAllContainerBase'", LinearLayout.class);
    target.videoOthersContainerBase = Utils.findRequiredViewAsType(source, R.id.video_container_base_other, "field 'videoOthersContainerBase'", RelativeLayout.class);
    target.videoNotReadyRetry = Utils.findRequiredViewAsType(source, R.id.video_not_ready_retry, "field 'videoNotReadyRetry'", TextView.class);
    target.videoNotReadyloader = Utils.findRequiredViewAsType(source, R.id.video_not_ready_loader, "field 'videoNotReadyloader'", ProgressBar.class);
    target.backupVideoWebView = Utils.findRequiredViewAsType(source, R.id.videoView_webview_backup, "field 'backupVideoWebView'", VideoEnabledWebView.class);
    target.containerOtherModes = Utils.findRequiredViewAsType(source, R.id.container_course_others, "field 'containerOtherModes'", RelativeLayout.class);
    target.buttonOtherModesStart = Utils.findRequiredViewAsType(source, R.id.button_start_content_course, "field 'buttonOtherModesStart'", Button.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_course_resources, "field 'tabLayout'", TabLayout.class);
    target.playNextWhenEnd = Utils.findRequiredViewAsType(source, R.id.idPlayNext, "field 'playNextWhenEnd'", Button.class);
    target.currentTopicTextView = Utils.findRequiredViewAsType(source, R.id.idCurrentTopic, "field 'currentTopicTextView'", TextView.class);
    target.layoutUnderProcessing = Utils.findRequiredViewAsType(source, R.id.layout_under_process, "field 'layoutUnderProcessing'", ConstraintLayout.class);
    target.layoutJoinZoom = Utils.findRequiredViewAsType(source, R.id.layout_join_zoom, "field 'layoutJoinZoom'", ConstraintLayout.class);
    // Looked up untyped first because the raw View is needed to attach the listener; castView then
    // checks the type for the field.
    view = Utils.findRequiredView(source, R.id.cons_join_live, "field 'layoutJoinLive' and method 'onLiveClassJoinClick'");
    target.layoutJoinLive = Utils.castView(view, R.id.cons_join_live, "field 'layoutJoinLive'", ConstraintLayout.class);
    joinLiveView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not call
    // onLiveClassJoinClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClassJoinClick();
      }
    });
    target.layoutScheduled = Utils.findRequiredViewAsType(source, R.id.cons_scheduled, "field 'layoutScheduled'", ConstraintLayout.class);
    target.txtLiveClassDetails = Utils.findRequiredViewAsType(source, R.id.txt_class_live_details, "field 'txtLiveClassDetails'", TextView.class);
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txtTimer, "field 'txtTimer'", TextView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_live, "field 'animationView'", LottieAnimationView.class);
    target.txtTimerHead = Utils.findRequiredViewAsType(source, R.id.txtTimerHead, "field 'txtTimerHead'", TextView.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'imgDownload'", ImageView.class);
    // Same pattern as the join-live view: keep the raw view for the listener and cast a typed copy
    // for the activity's field.
    view = Utils.findRequiredView(source, R.id.txtDownload, "field 'downloadBtn' and method 'onLectureVideoDownloadClick'");
    target.downloadBtn = Utils.castView(view, R.id.txtDownload, "field 'downloadBtn'", TextView.class);
    downloadView = view;
    // The click is forwarded to the activity's download handler, with repeat taps debounced as
    // above.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLectureVideoDownloadClick();
      }
    });
    target.progressLoading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", MaterialProgressBar.class);
    target.layoutBookmark = Utils.findRequiredViewAsType(source, R.id.layout_youtube_bookmarks, "field 'layoutBookmark'", LinearLayout.class);
    target.txtBookmarkSeekTime = Utils.findRequiredViewAsType(source, R.id.bookmark_time, "field 'txtBookmarkSeekTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before any clearing, so a repeated unbind() throws
    // instead of clearing twice.
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding references to views of a hierarchy
    // that is being torn down.
    target.previousButtonImage = null;
    target.nextButtonImage = null;
    target.previousButtonText = null;
    target.nextButtonText = null;
    target.previousButtonBase = null;
    target.nextButtonBase = null;
    target.appBarLayout = null;
    target.nativePlayerContainer = null;
    target.youtubeFragmentContainer = null;
    target.layoutVideoButtons = null;
    target.videoNotReadyContainer = null;
    target.videoAllContainerBase = null;
    target.videoOthersContainerBase = null;
    target.videoNotReadyRetry = null;
    target.videoNotReadyloader = null;
    target.backupVideoWebView = null;
    target.containerOtherModes = null;
    target.buttonOtherModesStart = null;
    target.mViewPager = null;
    target.tabLayout = null;
    target.playNextWhenEnd = null;
    target.currentTopicTextView = null;
    target.layoutUnderProcessing = null;
    target.layoutJoinZoom = null;
    target.layoutJoinLive = null;
    target.layoutScheduled = null;
    target.txtLiveClassDetails = null;
    target.txtTimer = null;
    target.animationView = null;
    target.txtTimerHead = null;
    target.imgDownload = null;
    target.downloadBtn = null;
    target.progressLoading = null;
    target.layoutBookmark = null;
    target.txtBookmarkSeekTime = null;

    // The anonymous listeners capture target, so they are detached here. Otherwise the views would
    // keep the activity reachable after unbind().
    joinLiveView.setOnClickListener(null);
    joinLiveView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;

    // The parent's unbind() runs last, reversing the order of the constructor.
    super.unbind();
  }
}
