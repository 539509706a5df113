/*
 * Binds ChatAudioViewHolder's audio controls and attaches their click handlers, on top of the
 * bindings made by ChatBaseViewHolder_ViewBinding. Each of the six clickable views is looked up,
 * cast into its holder field, kept in a private field and given a debouncing listener that calls
 * the matching holder method. The seek bar and the played-time text are only bound. unbind
 * reverses this by nulling the holder fields, detaching the listeners, and then handing over to
 * the base unbind.
 */
package com.lorbeno.holders.chat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lorbeno.R;

public class ChatAudioViewHolder_ViewBinding extends ChatBaseViewHolder_ViewBinding {
  private ChatAudioViewHolder target;

  private View playButtonView;
  private View pauseButtonView;
  private View cancelButtonView;
  private View donutView;
  private View progressBarView;
  private View downloadButtonView;

  @UiThread
  public ChatAudioViewHolder_ViewBinding(final ChatAudioViewHolder target, View source) {
    // The base views are bound first, so the row layout, date and seen views are set before the
    // audio controls.
    super(target, source);

    this.target = target;

    // Lookup and cast are separate steps so that the same View can fill the field and also receive
    // the listener. The description string names both the field and the method in any exception.
    View view = Utils.findRequiredView(source, R.id.play, "field 'playButton' and method 'onAudioPlayClick'");
    target.playButton = Utils.castView(view, R.id.play, "field 'playButton'", ImageButton.class);
    // Kept here so unbind can detach the listener even after target.playButton has been nulled.
    playButtonView = view;
    // DebouncingOnClickListener shares one enabled flag across all instances and re-enables it
    // with a posted main-thread task. Any click arriving before that task runs, such as the second
    // tap of a double tap, is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioPlayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pause, "field 'pauseButton' and method 'onAudioPauseClick'");
    target.pauseButton = Utils.castView(view, R.id.pause, "field 'pauseButton'", ImageButton.class);
    pauseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioPauseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_download, "field 'chatCancelImageButton' and method 'onAudioCancelClick'");
    target.chatCancelImageButton = Utils.castView(view, R.id.cancel_download, "field 'chatCancelImageButton'", ImageButton.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioCancelClick(p0);
      }
    });
    // The donut and the progress bar call their own holder methods, but both of those methods end
    // in the same cancel callback.
    view = Utils.findRequiredView(source, R.id.donutProgressWithPercentage, "field 'chatProgressPercentageDonut' and method 'onAudioDonutCancelClick'");
    target.chatProgressPercentageDonut = Utils.castView(view, R.id.donutProgressWithPercentage, "field 'chatProgressPercentageDonut'", DonutProgress.class);
    donutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioDonutCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dummyProgressBar, "field 'chatProgressBar' and method 'onAudioProgressCancelClick'");
    target.chatProgressBar = Utils.castView(view, R.id.dummyProgressBar, "field 'chatProgressBar'", ProgressBar.class);
    progressBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioProgressCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadButton, "field 'buttonDownloadImage' and method 'onAudioDownloadUploadClick'");
    target.buttonDownloadImage = Utils.castView(view, R.id.downloadButton, "field 'buttonDownloadImage'", ImageButton.class);
    downloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioDownloadUploadClick(p0);
      }
    });
    // These views are not clickable here, so only a typed lookup is needed. The seek bar's change
    // listener is attached in the holder's constructor.
    target.seekBarAudio = Utils.findRequiredViewAsType(source, R.id.media_seekbar, "field 'seekBarAudio'", SeekBar.class);
    target.playTimeTextView = Utils.findRequiredViewAsType(source, R.id.played_time, "field 'playTimeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAudioViewHolder target = this.target;
    // A repeated unbind throws here, before anything has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playButton = null;
    target.pauseButton = null;
    target.chatCancelImageButton = null;
    target.chatProgressPercentageDonut = null;
    target.chatProgressBar = null;
    target.buttonDownloadImage = null;
    target.seekBarAudio = null;
    target.playTimeTextView = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // holder reachable.
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    pauseButtonView.setOnClickListener(null);
    pauseButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    donutView.setOnClickListener(null);
    donutView = null;
    progressBarView.setOnClickListener(null);
    progressBarView = null;
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;

    // The base unbind runs last, after this class's own fields are cleared, as @CallSuper requires
    // of overrides.
    super.unbind();
  }
}
