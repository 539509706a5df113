/*
 * Connects GroupChatNewFragment's view fields and click handlers to an inflated layout using
 * ButterKnife. The constructor looks up each required view in source by id and stores it on the
 * fragment. Four buttons (record voice, stop recording, don't send, send chat) also get a
 * debouncing click listener that forwards to a fragment method. unbind reverses this: it nulls
 * every bound field, detaches the four listeners and drops its own references, and it can succeed
 * only once per binding.
 */
package com.lorbeno.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;
import com.lorbeno.views.RecordCircleBeatsView;

public class GroupChatNewFragment_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind, where setting it to null marks the binding as
   * cleared.
   */
  private GroupChatNewFragment target;

  /**
   * This and the next three View fields keep the clickable views so unbind can still reach them to
   * remove listeners after the fragment's own fields are nulled.
   */
  private View recordVoiceView;

  private View stopRecordingView;

  private View dontSendView;

  private View sendChatView;

  public GroupChatNewFragment_ViewBinding(final GroupChatNewFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not found or the view is not the requested type,
    // and the quoted description names the field in that error.
    target.mGroupChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.groupChatRecyclerView, "field 'mGroupChatRecyclerView'", RecyclerView.class);
    target.mMessageLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mMessageLoadingView'", LinearLayout.class);
    target.mRecordingTimerTextView = Utils.findRequiredViewAsType(source, R.id.recordingTimer, "field 'mRecordingTimerTextView'", TextView.class);
    target.mRecordingDisplayTextView = Utils.findRequiredViewAsType(source, R.id.recordingDisplay, "field 'mRecordingDisplayTextView'", TextView.class);
    // Clickable views are first fetched as plain Views and then cast, so the same object can be
    // stored on the fragment, kept for unbind and given a listener.
    View view = Utils.findRequiredView(source, R.id.record_voice, "field 'mRecordVoiceImageButton' and method 'onRecordVoiceClick'");
    target.mRecordVoiceImageButton = Utils.castView(view, R.id.record_voice, "field 'mRecordVoiceImageButton'", ImageButton.class);
    recordVoiceView = view;
    // The debouncing listener ignores further clicks until the main thread has processed a reset,
    // so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler receives the clicked view; the other three call their fragment methods
        // with no argument.
        target.onRecordVoiceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stopRecording, "field 'mStopSendRecordingButton' and method 'stopRecordingClick'");
    target.mStopSendRecordingButton = Utils.castView(view, R.id.stopRecording, "field 'mStopSendRecordingButton'", ImageView.class);
    stopRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopRecordingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dontsend, "field 'mDontSendAudioButton' and method 'dontSendRecordingClick'");
    target.mDontSendAudioButton = Utils.castView(view, R.id.dontsend, "field 'mDontSendAudioButton'", ImageView.class);
    dontSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dontSendRecordingClick();
      }
    });
    // The text field, attach button, layout, beat view, alert and error text are bound without
    // listeners, so unbind only nulls them.
    target.mChatMessageEditText = Utils.findRequiredViewAsType(source, R.id.chat_editText, "field 'mChatMessageEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_chat, "field 'mSendChatButton' and method 'onSendButtonClick'");
    target.mSendChatButton = Utils.castView(view, R.id.send_chat, "field 'mSendChatButton'", ImageButton.class);
    sendChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClick();
      }
    });
    target.mAttachButton = Utils.findRequiredViewAsType(source, R.id.attach_button, "field 'mAttachButton'", ImageButton.class);
    target.mChatBoxLayout = Utils.findRequiredViewAsType(source, R.id.activity_group_chat_box, "field 'mChatBoxLayout'", LinearLayout.class);
    target.mRecordCircleBeats = Utils.findRequiredViewAsType(source, R.id.record_circle_beats, "field 'mRecordCircleBeats'", RecordCircleBeatsView.class);
    target.newMessageAlert = Utils.findRequiredViewAsType(source, R.id.newMessageAlert, "field 'newMessageAlert'", AppCompatTextView.class);
    target.alertTextView = Utils.findRequiredViewAsType(source, R.id.chat_error_text, "field 'alertTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupChatNewFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupChatRecyclerView = null;
    target.mMessageLoadingView = null;
    target.mRecordingTimerTextView = null;
    target.mRecordingDisplayTextView = null;
    target.mRecordVoiceImageButton = null;
    target.mStopSendRecordingButton = null;
    target.mDontSendAudioButton = null;
    target.mChatMessageEditText = null;
    target.mSendChatButton = null;
    target.mAttachButton = null;
    target.mChatBoxLayout = null;
    target.mRecordCircleBeats = null;
    target.newMessageAlert = null;
    target.alertTextView = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // the fragment reachable after unbind.
    recordVoiceView.setOnClickListener(null);
    recordVoiceView = null;
    stopRecordingView.setOnClickListener(null);
    stopRecordingView = null;
    dontSendView.setOnClickListener(null);
    dontSendView = null;
    sendChatView.setOnClickListener(null);
    sendChatView = null;
  }
}
