/*
 * Binds VideoWatchFragment's fourteen view fields from the inflated layout, including a
 * video-capable web view, and routes the next and previous buttons to nextVideoClick and
 * previousVideoClick. The two button views are also kept in this binding so unbind can remove
 * their click listeners after it has nulled the target and every field. Calling unbind twice
 * throws, because the first call clears the target reference.
 */
package com.lorbeno.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;
import com.lorbeno.libs.VideoEnabledWebView.VideoEnabledWebView;

public class VideoWatchFragment_ViewBinding implements Unbinder {
  private VideoWatchFragment target;

  private View nextButtonView;

  private View previousButtonView;

  /**
   * Every lookup is required: a missing id or a view of another type throws with the field or
   * method named in the description, so the layout must carry all of these ids.
   */
  @UiThread
  public VideoWatchFragment_ViewBinding(final VideoWatchFragment target, View source) {
    this.target = target;

    View view;
    target.vidstaPlayerContainer = Utils.findRequiredViewAsType(source, R.id.videoView_network_container, "field 'vidstaPlayerContainer'", RelativeLayout.class);
    target.youtubeFragmentContainer = Utils.findRequiredViewAsType(source, R.id.youtube_fragment_container, "field 'youtubeFragmentContainer'", LinearLayout.class);
    target.layoutVideoButtons = Utils.findRequiredViewAsType(source, R.id.layout_video_title_buttons, "field 'layoutVideoButtons'", LinearLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textView_video_title, "field 'titleTextView'", TextView.class);
    target.webViewDescription = Utils.findRequiredViewAsType(source, R.id.webview_description_video, "field 'webViewDescription'", WebView.class);
    target.downloadPdfButton = Utils.findRequiredViewAsType(source, R.id.button_pdf_download, "field 'downloadPdfButton'", Button.class);
    // The next button is both a field and a click target, so it is found once as a plain view and
    // cast to ImageButton for the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.button_next_video, "field 'nextButton' and method 'nextVideoClick'");
    target.nextButton = Utils.castView(view, R.id.button_next_video, "field 'nextButton'", ImageButton.class);
    nextButtonView = view;
    // Debounced, so rapid repeat taps are dropped rather than each one calling nextVideoClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextVideoClick();
      }
    });
    // The previous button follows the same pattern, wired to previousVideoClick.
    view = Utils.findRequiredView(source, R.id.button_previous_video, "field 'previousButton' and method 'previousVideoClick'");
    target.previousButton = Utils.castView(view, R.id.button_previous_video, "field 'previousButton'", ImageButton.class);
    previousButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousVideoClick();
      }
    });
    target.videoNotReadyContainer = Utils.findRequiredViewAsType(source, R.id.video_not_ready_container, "field 'videoNotReadyContainer'", FrameLayout.class);
    target.videoAllContainerBase = Utils.findRequiredViewAsType(source, R.id.video_container_base, "field 'videoAllContainerBase'", RelativeLayout.class);
    target.videoOthersContainerBase = Utils.findRequiredViewAsType(source, R.id.video_container_base_other, "field 'videoOthersContainerBase'", RelativeLayout.class);
    target.videoNotReadyRetry = Utils.findRequiredViewAsType(source, R.id.video_not_ready_retry, "field 'videoNotReadyRetry'", TextView.class);
    target.videoNotReadyloader = Utils.findRequiredViewAsType(source, R.id.video_not_ready_loader, "field 'videoNotReadyloader'", ProgressBar.class);
    // The backup player must be the custom VideoEnabledWebView class in the layout, or the type
    // check fails.
    target.backupVideoWebView = Utils.findRequiredViewAsType(source, R.id.videoView_webview_backup, "field 'backupVideoWebView'", VideoEnabledWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoWatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vidstaPlayerContainer = null;
    target.youtubeFragmentContainer = null;
    target.layoutVideoButtons = null;
    target.titleTextView = null;
    target.webViewDescription = null;
    target.downloadPdfButton = null;
    target.nextButton = null;
    target.previousButton = null;
    target.videoNotReadyContainer = null;
    target.videoAllContainerBase = null;
    target.videoOthersContainerBase = null;
    target.videoNotReadyRetry = null;
    target.videoNotReadyloader = null;
    target.backupVideoWebView = null;

    // Listeners are removed so the detached buttons stop calling into a fragment whose view fields
    // are now null.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    previousButtonView.setOnClickListener(null);
    previousButtonView = null;
  }
}
