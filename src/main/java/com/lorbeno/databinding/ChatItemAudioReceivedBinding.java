/*
 * Binds the layout for a received audio chat message, gathering its download controls (download
 * and cancel buttons, a donut progress ring and a plain progress bar), its playback controls
 * (play, pause, seek bar, played time), layout helpers and a nested date header. bind resolves
 * every child in a fixed order and stops at the first absent one; the date header is handed to
 * ChatItemDateViewBinding.bind, so its inner views are checked there too. inflate routes through
 * bind, so both entry points yield a fully populated instance or throw.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lorbeno.R;

public final class ChatItemAudioReceivedBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a ConstraintLayout; bind casts to that type only
   * after every child lookup succeeds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cancelDownload;

  /**
   * A nested binding rather than a raw view, built from the included date header, so callers reach
   * its text one level down through dateView.dateTextView.
   */
  @NonNull
  public final ChatItemDateViewBinding dateView;

  @NonNull
  public final DonutProgress donutProgressWithPercentage;

  @NonNull
  public final ImageButton downloadButton;

  @NonNull
  public final View dummyAudioSpace;

  @NonNull
  public final ProgressBar dummyProgressBar;

  @NonNull
  public final Guideline guidelineChatItemVertical;

  @NonNull
  public final LinearLayout layoutChat;

  @NonNull
  public final AppCompatSeekBar mediaSeekbar;

  @NonNull
  public final ImageButton pause;

  @NonNull
  public final ImageButton play;

  @NonNull
  public final TextView playedTime;

  @NonNull
  public final View roleStrip;

  private ChatItemAudioReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cancelDownload, @NonNull ChatItemDateViewBinding dateView,
      @NonNull DonutProgress donutProgressWithPercentage, @NonNull ImageButton downloadButton,
      @NonNull View dummyAudioSpace, @NonNull ProgressBar dummyProgressBar,
      @NonNull Guideline guidelineChatItemVertical, @NonNull LinearLayout layoutChat,
      @NonNull AppCompatSeekBar mediaSeekbar, @NonNull ImageButton pause, @NonNull ImageButton play,
      @NonNull TextView playedTime, @NonNull View roleStrip) {
    this.rootView = rootView;
    this.cancelDownload = cancelDownload;
    this.dateView = dateView;
    this.donutProgressWithPercentage = donutProgressWithPercentage;
    this.downloadButton = downloadButton;
    this.dummyAudioSpace = dummyAudioSpace;
    this.dummyProgressBar = dummyProgressBar;
    this.guidelineChatItemVertical = guidelineChatItemVertical;
    this.layoutChat = layoutChat;
    this.mediaSeekbar = mediaSeekbar;
    this.pause = pause;
    this.play = play;
    this.playedTime = playedTime;
    this.roleStrip = roleStrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment; the caller places getRoot() itself.
   */
  @NonNull
  public static ChatItemAudioReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemAudioReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true: parent only supplies layout
    // params here, and addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_item_audio_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemAudioReceivedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.cancel_download;
      ImageButton cancelDownload = rootView.findViewById(id);
      if (cancelDownload == null) {
        break missingId;
      }

      id = R.id.dateView;
      // Looked up as a plain View because only its presence is checked here; the typed lookups
      // happen in the nested bind.
      View dateView = rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }
      // A view missing inside the header throws from the nested bind naming that inner id, not
      // from the handler below; the nested findViewById also matches the header view itself, so
      // its own R.id.dateView lookup can return this same view.
      ChatItemDateViewBinding binddateView = ChatItemDateViewBinding.bind(dateView);

      id = R.id.donutProgressWithPercentage;
      DonutProgress donutProgressWithPercentage = rootView.findViewById(id);
      if (donutProgressWithPercentage == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      ImageButton downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.dummyAudioSpace;
      View dummyAudioSpace = rootView.findViewById(id);
      if (dummyAudioSpace == null) {
        break missingId;
      }

      id = R.id.dummyProgressBar;
      ProgressBar dummyProgressBar = rootView.findViewById(id);
      if (dummyProgressBar == null) {
        break missingId;
      }

      id = R.id.guideline_chat_item_vertical;
      Guideline guidelineChatItemVertical = rootView.findViewById(id);
      if (guidelineChatItemVertical == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      LinearLayout layoutChat = rootView.findViewById(id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.media_seekbar;
      AppCompatSeekBar mediaSeekbar = rootView.findViewById(id);
      if (mediaSeekbar == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageButton pause = rootView.findViewById(id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.play;
      ImageButton play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.played_time;
      TextView playedTime = rootView.findViewById(id);
      if (playedTime == null) {
        break missingId;
      }

      id = R.id.roleStrip;
      View roleStrip = rootView.findViewById(id);
      if (roleStrip == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root of another type surfaces as a
      // ClassCastException only once all children have been found.
      return new ChatItemAudioReceivedBinding((ConstraintLayout) rootView, cancelDownload,
          binddateView, donutProgressWithPercentage, downloadButton, dummyAudioSpace,
          dummyProgressBar, guidelineChatItemVertical, layoutChat, mediaSeekbar, pause, play,
          playedTime, roleStrip);
    }
    // Reached only through a break; id then holds the first missing view's id, which
    // getResourceName turns into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
