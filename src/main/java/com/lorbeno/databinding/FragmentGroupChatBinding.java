/*
 * Binds the group chat layout and gives callers direct typed references to its fourteen named
 * child views: the message list, input box, send and attach buttons, voice-recording controls,
 * loading and error views, and a new-message alert. Either inflate overload creates the view tree
 * and delegates to bind, which is also the entry point for a tree inflated elsewhere. bind
 * resolves every child by resource ID in one fixed sequence and builds the object only once all
 * fourteen are present. The RelativeLayout root is kept privately and exposed through getRoot.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.lorbeno.views.RecordCircleBeatsView;

public final class FragmentGroupChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityGroupChatBox;

  @NonNull
  public final ImageButton attachButton;

  @NonNull
  public final EditText chatEditText;

  @NonNull
  public final TextView chatErrorText;

  @NonNull
  public final ImageView dontsend;

  @NonNull
  public final RecyclerView groupChatRecyclerView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final AppCompatTextView newMessageAlert;

  /**
   * This field is typed as the app's own view class, so the layout must declare that class, or a
   * subclass, under record_circle_beats. A view of any other class under that ID fails the cast in
   * bind.
   */
  @NonNull
  public final RecordCircleBeatsView recordCircleBeats;

  @NonNull
  public final ImageButton recordVoice;

  @NonNull
  public final TextView recordingDisplay;

  @NonNull
  public final TextView recordingTimer;

  @NonNull
  public final ImageButton sendChat;

  @NonNull
  public final ImageButton stopRecording;

  /**
   * The constructor is private, so instances come only from bind, which passes only views it has
   * already checked for null. Argument order must match the call in bind. Several parameters share
   * a type, such as ImageButton and TextView, so a swap would still compile but put views in the
   * wrong fields.
   */
  private FragmentGroupChatBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityGroupChatBox, @NonNull ImageButton attachButton,
      @NonNull EditText chatEditText, @NonNull TextView chatErrorText,
      @NonNull ImageView dontsend, @NonNull RecyclerView groupChatRecyclerView,
      @NonNull LinearLayout loadingView, @NonNull AppCompatTextView newMessageAlert,
      @NonNull RecordCircleBeatsView recordCircleBeats, @NonNull ImageButton recordVoice,
      @NonNull TextView recordingDisplay, @NonNull TextView recordingTimer,
      @NonNull ImageButton sendChat, @NonNull ImageButton stopRecording) {
    this.rootView = rootView;
    this.activityGroupChatBox = activityGroupChatBox;
    this.attachButton = attachButton;
    this.chatEditText = chatEditText;
    this.chatErrorText = chatErrorText;
    this.dontsend = dontsend;
    this.groupChatRecyclerView = groupChatRecyclerView;
    this.loadingView = loadingView;
    this.newMessageAlert = newMessageAlert;
    this.recordCircleBeats = recordCircleBeats;
    this.recordVoice = recordVoice;
    this.recordingDisplay = recordingDisplay;
    this.recordingTimer = recordingTimer;
    this.sendChat = sendChat;
    this.stopRecording = stopRecording;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below only on request, so parent must be non-null
    // whenever attachToParent is true. Otherwise a non-null parent only provides layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_group_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupChatBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so breaking out of this block leaves id naming the
    // view that was not found. The fourteen checks run in this order, and only the first missing
    // view is reported.
    missingId: {
      id = R.id.activity_group_chat_box;
      LinearLayout activityGroupChatBox = (LinearLayout) rootView.findViewById(id);
      if (activityGroupChatBox == null) {
        break missingId;
      }

      id = R.id.attach_button;
      ImageButton attachButton = (ImageButton) rootView.findViewById(id);
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.chat_editText;
      EditText chatEditText = (EditText) rootView.findViewById(id);
      if (chatEditText == null) {
        break missingId;
      }

      id = R.id.chat_error_text;
      TextView chatErrorText = (TextView) rootView.findViewById(id);
      if (chatErrorText == null) {
        break missingId;
      }

      id = R.id.dontsend;
      ImageView dontsend = (ImageView) rootView.findViewById(id);
      if (dontsend == null) {
        break missingId;
      }

      id = R.id.groupChatRecyclerView;
      RecyclerView groupChatRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (groupChatRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = (LinearLayout) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.newMessageAlert;
      AppCompatTextView newMessageAlert = (AppCompatTextView) rootView.findViewById(id);
      if (newMessageAlert == null) {
        break missingId;
      }

      id = R.id.record_circle_beats;
      // findViewById returns a plain View, so a view of another class under this ID throws
      // ClassCastException here instead of the missing-view error.
      RecordCircleBeatsView recordCircleBeats = (RecordCircleBeatsView) rootView.findViewById(id);
      if (recordCircleBeats == null) {
        break missingId;
      }

      id = R.id.record_voice;
      ImageButton recordVoice = (ImageButton) rootView.findViewById(id);
      if (recordVoice == null) {
        break missingId;
      }

      id = R.id.recordingDisplay;
      TextView recordingDisplay = (TextView) rootView.findViewById(id);
      if (recordingDisplay == null) {
        break missingId;
      }

      id = R.id.recordingTimer;
      TextView recordingTimer = (TextView) rootView.findViewById(id);
      if (recordingTimer == null) {
        break missingId;
      }

      id = R.id.send_chat;
      ImageButton sendChat = (ImageButton) rootView.findViewById(id);
      if (sendChat == null) {
        break missingId;
      }

      id = R.id.stopRecording;
      ImageButton stopRecording = (ImageButton) rootView.findViewById(id);
      if (stopRecording == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast requires the layout's top element
      // to be a RelativeLayout.
      return new FragmentGroupChatBinding((RelativeLayout) rootView, activityGroupChatBox,
          attachButton, chatEditText, chatErrorText, dontsend, groupChatRecyclerView, loadingView,
          newMessageAlert, recordCircleBeats, recordVoice, recordingDisplay, recordingTimer,
          sendChat, stopRecording);
    }
    // getResourceName turns the failing numeric ID into its full resource name. For example, a
    // missing send button yields a message ending in id/send_chat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
