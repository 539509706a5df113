/*
 * Holds direct references to the views of the content_course_detail layout so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or hand an already inflated view tree straight to bind. bind
 * looks up each required id under the root in a fixed order. At the first absent id it throws a
 * NullPointerException naming that id; otherwise it passes all found views to the private
 * constructor. Once built, the binding holds fixed references and does no further work.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.lorbeno.R;
import com.lorbeno.libs.VideoEnabledWebView.VideoEnabledWebView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * A view binding for the R.layout.content_course_detail layout.
 */
public final class ContentCourseDetailBinding implements ViewBinding {
  /**
   * Root of the layout as given to bind, returned by getRoot; unlike the view fields it stays
   * private and is exposed only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are final and set once by the private constructor. That constructor is
   * reached only from bind, after a null check on each lookup, so none of them is null on a built
   * binding.
   */
  @NonNull
  public final LottieAnimationView animationLive;

  @NonNull
  public final TextView bookmarkTime;

  @NonNull
  public final TextView buttonNextText;

  @NonNull
  public final ImageView buttonNextVideo;

  /**
   * Bound under its own id, separately from buttonNextVideo, so the layout must define both
   * button_next_video and button_next_video_base or bind fails.
   */
  @NonNull
  public final LinearLayout buttonNextVideoBase;

  @NonNull
  public final TextView buttonPreviousText;

  @NonNull
  public final ImageView buttonPreviousVideo;

  @NonNull
  public final LinearLayout buttonPreviousVideoBase;

  @NonNull
  public final Button buttonStartContentCourse;

  @NonNull
  public final ConstraintLayout consJoinLive;

  @NonNull
  public final ConstraintLayout consScheduled;

  /**
   * Bound from R.id.container; whatever the generic field name suggests, the view with that id
   * must be a ViewPager, because the lookup assigns it to that type.
   */
  @NonNull
  public final ViewPager container;

  @NonNull
  public final RelativeLayout containerCourseOthers;

  @NonNull
  public final Button idCancel;

  @NonNull
  public final TextView idCurrentTopic;

  @NonNull
  public final Button idPlayNext;

  @NonNull
  public final TextView idTickingTextview;

  @NonNull
  public final FrameLayout idVideoEndLayout;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgProcessing;

  @NonNull
  public final ConstraintLayout layoutJoinZoom;

  @NonNull
  public final ConstraintLayout layoutUnderProcess;

  @NonNull
  public final ConstraintLayout layoutVideoTitleButtons;

  @NonNull
  public final LinearLayout layoutYoutubeBookmarks;

  /**
   * Typed as the MaterialProgressBar library class rather than the platform ProgressBar used for
   * videoNotReadyLoader, so the layout element under progress_loading must be that library view.
   */
  @NonNull
  public final MaterialProgressBar progressLoading;

  @NonNull
  public final TabLayout tabCourseResources;

  @NonNull
  public final TextView txtClassLiveDetails;

  /**
   * The id here is txtDownload, not in the txt_ underscore style of the neighbouring ids, so
   * renaming it in the layout also means changing the matching lookup in bind.
   */
  @NonNull
  public final TextView txtDownload;

  @NonNull
  public final TextView txtJoinLive;

  @NonNull
  public final TextView txtProcessing;

  @NonNull
  public final TextView txtScheduled;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextView txtTimerHead;

  @NonNull
  public final LinearLayout videoLayoutForFullScreen;

  @NonNull
  public final FrameLayout videoNotReadyContainer;

  @NonNull
  public final ProgressBar videoNotReadyLoader;

  @NonNull
  public final TextView videoNotReadyRetry;

  /**
   * Player UI view; the binding only stores the reference and never attaches a player to it.
   */
  @NonNull
  public final PlayerView videoViewExo;

  @NonNull
  public final RelativeLayout videoViewNetworkContainer;

  /**
   * Typed as the project's VideoEnabledWebView, so the view under videoView_webview_backup must be
   * that class or a subclass, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final VideoEnabledWebView videoViewWebviewBackup;

  @NonNull
  public final LinearLayout youtubeFragmentContainer;

  /**
   * Private, so bind is the only way to build an instance. Arguments arrive in field order and
   * each is stored as given with no checks, so it depends on bind having rejected nulls first.
   */
  private ContentCourseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLive, @NonNull TextView bookmarkTime,
      @NonNull TextView buttonNextText, @NonNull ImageView buttonNextVideo,
      @NonNull LinearLayout buttonNextVideoBase, @NonNull TextView buttonPreviousText,
      @NonNull ImageView buttonPreviousVideo, @NonNull LinearLayout buttonPreviousVideoBase,
      @NonNull Button buttonStartContentCourse, @NonNull ConstraintLayout consJoinLive,
      @NonNull ConstraintLayout consScheduled, @NonNull ViewPager container,
      @NonNull RelativeLayout containerCourseOthers, @NonNull Button idCancel,
      @NonNull TextView idCurrentTopic, @NonNull Button idPlayNext, @NonNull TextView idTickingTextview,
      @NonNull FrameLayout idVideoEndLayout, @NonNull ImageView imgDownload,
      @NonNull ImageView imgProcessing, @NonNull ConstraintLayout layoutJoinZoom,
      @NonNull ConstraintLayout layoutUnderProcess, @NonNull ConstraintLayout layoutVideoTitleButtons,
      @NonNull LinearLayout layoutYoutubeBookmarks, @NonNull MaterialProgressBar progressLoading,
      @NonNull TabLayout tabCourseResources, @NonNull TextView txtClassLiveDetails,
      @NonNull TextView txtDownload, @NonNull TextView txtJoinLive, @NonNull TextView txtProcessing,
      @NonNull TextView txtScheduled, @NonNull TextView txtTimer, @NonNull TextView txtTimerHead,
      @NonNull LinearLayout videoLayoutForFullScreen, @NonNull FrameLayout videoNotReadyContainer,
      @NonNull ProgressBar videoNotReadyLoader, @NonNull TextView videoNotReadyRetry,
      @NonNull PlayerView videoViewExo, @NonNull RelativeLayout videoViewNetworkContainer,
      @NonNull VideoEnabledWebView videoViewWebviewBackup,
      @NonNull LinearLayout youtubeFragmentContainer) {
    this.rootView = rootView;
    this.animationLive = animationLive;
    this.bookmarkTime = bookmarkTime;
    this.buttonNextText = buttonNextText;
    this.buttonNextVideo = buttonNextVideo;
    this.buttonNextVideoBase = buttonNextVideoBase;
    this.buttonPreviousText = buttonPreviousText;
    this.buttonPreviousVideo = buttonPreviousVideo;
    this.buttonPreviousVideoBase = buttonPreviousVideoBase;
    this.buttonStartContentCourse = buttonStartContentCourse;
    this.consJoinLive = consJoinLive;
    this.consScheduled = consScheduled;
    this.container = container;
    this.containerCourseOthers = containerCourseOthers;
    this.idCancel = idCancel;
    this.idCurrentTopic = idCurrentTopic;
    this.idPlayNext = idPlayNext;
    this.idTickingTextview = idTickingTextview;
    this.idVideoEndLayout = idVideoEndLayout;
    this.imgDownload = imgDownload;
    this.imgProcessing = imgProcessing;
    this.layoutJoinZoom = layoutJoinZoom;
    this.layoutUnderProcess = layoutUnderProcess;
    this.layoutVideoTitleButtons = layoutVideoTitleButtons;
    this.layoutYoutubeBookmarks = layoutYoutubeBookmarks;
    this.progressLoading = progressLoading;
    this.tabCourseResources = tabCourseResources;
    this.txtClassLiveDetails = txtClassLiveDetails;
    this.txtDownload = txtDownload;
    this.txtJoinLive = txtJoinLive;
    this.txtProcessing = txtProcessing;
    this.txtScheduled = txtScheduled;
    this.txtTimer = txtTimer;
    this.txtTimerHead = txtTimerHead;
    this.videoLayoutForFullScreen = videoLayoutForFullScreen;
    this.videoNotReadyContainer = videoNotReadyContainer;
    this.videoNotReadyLoader = videoNotReadyLoader;
    this.videoNotReadyRetry = videoNotReadyRetry;
    this.videoViewExo = videoViewExo;
    this.videoViewNetworkContainer = videoViewNetworkContainer;
    this.videoViewWebviewBackup = videoViewWebviewBackup;
    this.youtubeFragmentContainer = youtubeFragmentContainer;
  }

  /**
   * Meets the ViewBinding contract with the narrower ConstraintLayout return type, so callers get
   * the root without a cast; it is the same view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and is not
   * attached anywhere; the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static ContentCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout parameters can be built from it.
   * Attaching afterwards with addView means bind always receives the layout's own root; if the
   * inflater attached it, the inflater would return the parent instead.
   */
  @NonNull
  public static ContentCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_course_detail, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent, addView
    // throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a layout that then fails bind has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout with all the required ids, whether
   * inflated here or elsewhere. findViewById searches the root and its descendants; where an id
   * appears twice, the view it reaches first is the one bound.
   */
  @NonNull
  public static ContentCourseDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // The return inside the block is the only way out on success, so running past the block always
    // means one lookup came back null.
    missingId: {
      // id is reassigned before each lookup, so at a break it still holds exactly the id that
      // failed.
      id = R.id.animation_live;
      // Assigning the result casts it to the local's type, so a view of another class under this
      // id throws ClassCastException rather than being reported as absent.
      LottieAnimationView animationLive = rootView.findViewById(id);
      if (animationLive == null) {
        break missingId;
      }

      // Lookups stop at the first failure: if both bookmark_time and container were absent, only
      // bookmark_time is reported, and the views already found are dropped.
      id = R.id.bookmark_time;
      TextView bookmarkTime = rootView.findViewById(id);
      if (bookmarkTime == null) {
        break missingId;
      }

      id = R.id.button_next_text;
      TextView buttonNextText = rootView.findViewById(id);
      if (buttonNextText == null) {
        break missingId;
      }

      id = R.id.button_next_video;
      ImageView buttonNextVideo = rootView.findViewById(id);
      if (buttonNextVideo == null) {
        break missingId;
      }

      id = R.id.button_next_video_base;
      LinearLayout buttonNextVideoBase = rootView.findViewById(id);
      if (buttonNextVideoBase == null) {
        break missingId;
      }

      id = R.id.button_previous_text;
      TextView buttonPreviousText = rootView.findViewById(id);
      if (buttonPreviousText == null) {
        break missingId;
      }

      id = R.id.button_previous_video;
      ImageView buttonPreviousVideo = rootView.findViewById(id);
      if (buttonPreviousVideo == null) {
        break missingId;
      }

      id = R.id.button_previous_video_base;
      LinearLayout buttonPreviousVideoBase = rootView.findViewById(id);
      if (buttonPreviousVideoBase == null) {
        break missingId;
      }

      id = R.id.button_start_content_course;
      Button buttonStartContentCourse = rootView.findViewById(id);
      if (buttonStartContentCourse == null) {
        break missingId;
      }

      id = R.id.cons_join_live;
      ConstraintLayout consJoinLive = rootView.findViewById(id);
      if (consJoinLive == null) {
        break missingId;
      }

      id = R.id.cons_scheduled;
      ConstraintLayout consScheduled = rootView.findViewById(id);
      if (consScheduled == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_course_others;
      RelativeLayout containerCourseOthers = rootView.findViewById(id);
      if (containerCourseOthers == null) {
        break missingId;
      }

      id = R.id.idCancel;
      Button idCancel = rootView.findViewById(id);
      if (idCancel == null) {
        break missingId;
      }

      id = R.id.idCurrentTopic;
      TextView idCurrentTopic = rootView.findViewById(id);
      if (idCurrentTopic == null) {
        break missingId;
      }

      id = R.id.idPlayNext;
      Button idPlayNext = rootView.findViewById(id);
      if (idPlayNext == null) {
        break missingId;
      }

      id = R.id.idTickingTextview;
      TextView idTickingTextview = rootView.findViewById(id);
      if (idTickingTextview == null) {
        break missingId;
      }

      id = R.id.idVideoEndLayout;
      FrameLayout idVideoEndLayout = rootView.findViewById(id);
      if (idVideoEndLayout == null) {
        break missingId;
      }

      id = R.id.img_download;
      ImageView imgDownload = rootView.findViewById(id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.img_processing;
      ImageView imgProcessing = rootView.findViewById(id);
      if (imgProcessing == null) {
        break missingId;
      }

      id = R.id.layout_join_zoom;
      ConstraintLayout layoutJoinZoom = rootView.findViewById(id);
      if (layoutJoinZoom == null) {
        break missingId;
      }

      id = R.id.layout_under_process;
      ConstraintLayout layoutUnderProcess = rootView.findViewById(id);
      if (layoutUnderProcess == null) {
        break missingId;
      }

      id = R.id.layout_video_title_buttons;
      ConstraintLayout layoutVideoTitleButtons = rootView.findViewById(id);
      if (layoutVideoTitleButtons == null) {
        break missingId;
      }

      id = R.id.layout_youtube_bookmarks;
      LinearLayout layoutYoutubeBookmarks = rootView.findViewById(id);
      if (layoutYoutubeBookmarks == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      MaterialProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.tab_course_resources;
      TabLayout tabCourseResources = rootView.findViewById(id);
      if (tabCourseResources == null) {
        break missingId;
      }

      id = R.id.txt_class_live_details;
      TextView txtClassLiveDetails = rootView.findViewById(id);
      if (txtClassLiveDetails == null) {
        break missingId;
      }

      id = R.id.txtDownload;
      TextView txtDownload = rootView.findViewById(id);
      if (txtDownload == null) {
        break missingId;
      }

      id = R.id.txt_join_live;
      TextView txtJoinLive = rootView.findViewById(id);
      if (txtJoinLive == null) {
        break missingId;
      }

      id = R.id.txt_processing;
      TextView txtProcessing = rootView.findViewById(id);
      if (txtProcessing == null) {
        break missingId;
      }

      id = R.id.txt_scheduled;
      TextView txtScheduled = rootView.findViewById(id);
      if (txtScheduled == null) {
        break missingId;
      }

      id = R.id.txtTimer;
      TextView txtTimer = rootView.findViewById(id);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.txtTimerHead;
      TextView txtTimerHead = rootView.findViewById(id);
      if (txtTimerHead == null) {
        break missingId;
      }

      id = R.id.videoLayoutForFullScreen;
      LinearLayout videoLayoutForFullScreen = rootView.findViewById(id);
      if (videoLayoutForFullScreen == null) {
        break missingId;
      }

      id = R.id.video_not_ready_container;
      FrameLayout videoNotReadyContainer = rootView.findViewById(id);
      if (videoNotReadyContainer == null) {
        break missingId;
      }

      id = R.id.video_not_ready_loader;
      ProgressBar videoNotReadyLoader = rootView.findViewById(id);
      if (videoNotReadyLoader == null) {
        break missingId;
      }

      id = R.id.video_not_ready_retry;
      TextView videoNotReadyRetry = rootView.findViewById(id);
      if (videoNotReadyRetry == null) {
        break missingId;
      }

      id = R.id.video_view_exo;
      PlayerView videoViewExo = rootView.findViewById(id);
      if (videoViewExo == null) {
        break missingId;
      }

      id = R.id.videoView_network_container;
      RelativeLayout videoViewNetworkContainer = rootView.findViewById(id);
      if (videoViewNetworkContainer == null) {
        break missingId;
      }

      id = R.id.videoView_webview_backup;
      VideoEnabledWebView videoViewWebviewBackup = rootView.findViewById(id);
      if (videoViewWebviewBackup == null) {
        break missingId;
      }

      id = R.id.youtube_fragment_container;
      LinearLayout youtubeFragmentContainer = rootView.findViewById(id);
      if (youtubeFragmentContainer == null) {
        break missingId;
      }

      // Every local here has passed its null check. The root is cast to ConstraintLayout only now,
      // after all lookups succeed, so a wrong root type surfaces as ClassCastException rather than
      // as an absent id.
      return new ContentCourseDetailBinding((ConstraintLayout) rootView, animationLive, bookmarkTime,
          buttonNextText, buttonNextVideo, buttonNextVideoBase, buttonPreviousText,
          buttonPreviousVideo, buttonPreviousVideoBase, buttonStartContentCourse, consJoinLive,
          consScheduled, container, containerCourseOthers, idCancel, idCurrentTopic, idPlayNext,
          idTickingTextview, idVideoEndLayout, imgDownload, imgProcessing, layoutJoinZoom,
          layoutUnderProcess, layoutVideoTitleButtons, layoutYoutubeBookmarks, progressLoading,
          tabCourseResources, txtClassLiveDetails, txtDownload, txtJoinLive, txtProcessing,
          txtScheduled, txtTimer, txtTimerHead, videoLayoutForFullScreen, videoNotReadyContainer,
          videoNotReadyLoader, videoNotReadyRetry, videoViewExo, videoViewNetworkContainer,
          videoViewWebviewBackup, youtubeFragmentContainer);
    }
    // Reached only after a break. getResourceName turns the numeric id into the package:type/entry
    // form, so an absent bookmark_time yields a message ending in id/bookmark_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a fully populated binding or an
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
