/*
 * Gives typed access to the eighteen views of the fragment_video_watch layout under a FrameLayout
 * root: an ExoPlayer PlayerView, a VideoEnabledWebView, a plain WebView, two
 * AppCompatImageButtons, an AppCompatButton, three TextViews, a ProgressBar, a plain View, and two
 * LinearLayouts, three RelativeLayouts and two FrameLayouts. inflate builds the tree from the
 * layout resource and forwards the root to bind, and bind can also wrap a tree inflated elsewhere.
 * bind looks up each id beneath the root in declaration order and returns a binding only if all
 * eighteen are present; otherwise it throws with the name of the first missing id. The binding
 * holds final references and does no further work on the views.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.lorbeno.R;
import com.lorbeno.libs.VideoEnabledWebView.VideoEnabledWebView;

public final class FragmentVideoWatchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonNextVideo;

  @NonNull
  public final AppCompatButton buttonPdfDownload;

  @NonNull
  public final AppCompatImageButton buttonPreviousVideo;

  @NonNull
  public final LinearLayout layoutVideoTitleButtons;

  /**
   * Typed as a plain View, so the layout element with this id may be any view class, and callers
   * get no narrower type.
   */
  @NonNull
  public final View lineBelowVideo;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textViewVideoTitle;

  @NonNull
  public final RelativeLayout videoContainerBase;

  @NonNull
  public final FrameLayout videoContainerBaseInner;

  @NonNull
  public final RelativeLayout videoContainerBaseOther;

  @NonNull
  public final FrameLayout videoNotReadyContainer;

  @NonNull
  public final ProgressBar videoNotReadyLoader;

  @NonNull
  public final TextView videoNotReadyRetry;

  @NonNull
  public final PlayerView videoViewExo;

  @NonNull
  public final RelativeLayout videoViewNetworkContainer;

  /**
   * This element must be a VideoEnabledWebView, whereas webviewDescriptionVideo below only needs
   * to be a WebView.
   */
  @NonNull
  public final VideoEnabledWebView videoViewWebviewBackup;

  @NonNull
  public final WebView webviewDescriptionVideo;

  @NonNull
  public final LinearLayout youtubeFragmentContainer;

  /**
   * Private, so instances come only from bind, after every argument has been checked to be
   * non-null.
   */
  private FragmentVideoWatchBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton buttonNextVideo, @NonNull AppCompatButton buttonPdfDownload,
      @NonNull AppCompatImageButton buttonPreviousVideo,
      @NonNull LinearLayout layoutVideoTitleButtons, @NonNull View lineBelowVideo,
      @NonNull TextView textView7, @NonNull TextView textViewVideoTitle,
      @NonNull RelativeLayout videoContainerBase,
      @NonNull FrameLayout videoContainerBaseInner,
      @NonNull RelativeLayout videoContainerBaseOther,
      @NonNull FrameLayout videoNotReadyContainer, @NonNull ProgressBar videoNotReadyLoader,
      @NonNull TextView videoNotReadyRetry, @NonNull PlayerView videoViewExo,
      @NonNull RelativeLayout videoViewNetworkContainer,
      @NonNull VideoEnabledWebView videoViewWebviewBackup, @NonNull WebView webviewDescriptionVideo,
      @NonNull LinearLayout youtubeFragmentContainer) {
    this.rootView = rootView;
    this.buttonNextVideo = buttonNextVideo;
    this.buttonPdfDownload = buttonPdfDownload;
    this.buttonPreviousVideo = buttonPreviousVideo;
    this.layoutVideoTitleButtons = layoutVideoTitleButtons;
    this.lineBelowVideo = lineBelowVideo;
    this.textView7 = textView7;
    this.textViewVideoTitle = textViewVideoTitle;
    this.videoContainerBase = videoContainerBase;
    this.videoContainerBaseInner = videoContainerBaseInner;
    this.videoContainerBaseOther = videoContainerBaseOther;
    this.videoNotReadyContainer = videoNotReadyContainer;
    this.videoNotReadyLoader = videoNotReadyLoader;
    this.videoNotReadyRetry = videoNotReadyRetry;
    this.videoViewExo = videoViewExo;
    this.videoViewNetworkContainer = videoViewNetworkContainer;
    this.videoViewWebviewBackup = videoViewWebviewBackup;
    this.webviewDescriptionVideo = webviewDescriptionVideo;
    this.youtubeFragmentContainer = youtubeFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the binding, not LayoutInflater, handles attaching; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_video_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoWatchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      // First of eighteen lookups; each returns null when no view under rootView, rootView
      // included, has the id, and a null sends control past the return to the error path.
      id = R.id.button_next_video;
      AppCompatImageButton buttonNextVideo = rootView.findViewById(id);
      if (buttonNextVideo == null) {
        break missingId;
      }

      id = R.id.button_pdf_download;
      AppCompatButton buttonPdfDownload = rootView.findViewById(id);
      if (buttonPdfDownload == null) {
        break missingId;
      }

      id = R.id.button_previous_video;
      AppCompatImageButton buttonPreviousVideo = rootView.findViewById(id);
      if (buttonPreviousVideo == null) {
        break missingId;
      }

      id = R.id.layout_video_title_buttons;
      LinearLayout layoutVideoTitleButtons = rootView.findViewById(id);
      if (layoutVideoTitleButtons == null) {
        break missingId;
      }

      id = R.id.line_below_video;
      View lineBelowVideo = rootView.findViewById(id);
      if (lineBelowVideo == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView_video_title;
      TextView textViewVideoTitle = rootView.findViewById(id);
      if (textViewVideoTitle == null) {
        break missingId;
      }

      id = R.id.video_container_base;
      RelativeLayout videoContainerBase = rootView.findViewById(id);
      if (videoContainerBase == null) {
        break missingId;
      }

      id = R.id.video_container_base_inner;
      FrameLayout videoContainerBaseInner = rootView.findViewById(id);
      if (videoContainerBaseInner == null) {
        break missingId;
      }

      id = R.id.video_container_base_other;
      RelativeLayout videoContainerBaseOther = rootView.findViewById(id);
      if (videoContainerBaseOther == null) {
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
      // findViewById is generic, so the assignment casts implicitly; a view with this id that is
      // not a PlayerView raises a ClassCastException here instead of the missing-view error.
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

      id = R.id.webview_description_video;
      WebView webviewDescriptionVideo = rootView.findViewById(id);
      if (webviewDescriptionVideo == null) {
        break missingId;
      }

      id = R.id.youtube_fragment_container;
      LinearLayout youtubeFragmentContainer = rootView.findViewById(id);
      if (youtubeFragmentContainer == null) {
        break missingId;
      }

      // All eighteen lookups succeeded; the explicit cast requires the view given to bind to be a
      // FrameLayout itself, not merely to contain one.
      return new FragmentVideoWatchBinding((FrameLayout) rootView, buttonNextVideo, buttonPdfDownload,
          buttonPreviousVideo, layoutVideoTitleButtons, lineBelowVideo, textView7, textViewVideoTitle,
          videoContainerBase, videoContainerBaseInner, videoContainerBaseOther, videoNotReadyContainer,
          videoNotReadyLoader, videoNotReadyRetry, videoViewExo, videoViewNetworkContainer,
          videoViewWebviewBackup, webviewDescriptionVideo, youtubeFragmentContainer);
    }
    // id still holds the failing lookup; for example, if only youtube_fragment_container is
    // absent, the seventeen earlier lookups succeed and the message names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so catch that type to handle a layout that
    // lacks one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
