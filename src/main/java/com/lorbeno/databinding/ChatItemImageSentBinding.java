/*
 * Wraps the views of the chat_item_image_sent layout in one object with typed fields. Inflation
 * happens in the inflate overloads, which give the new root to bind. bind looks up each required
 * child, including a TextView for imageDateTextView, binds the nested date view through
 * ChatItemDateViewBinding, and builds the instance. A lookup that finds nothing aborts bind with
 * an exception naming the missing id, so partial bindings are never returned.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lorbeno.R;

public final class ChatItemImageSentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind was given, after the ConstraintLayout cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cancelDownload;

  /**
   * Holds the nested date binding built from the dateView child rather than the child view itself.
   */
  @NonNull
  public final ChatItemDateViewBinding dateView;

  @NonNull
  public final DonutProgress donutProgressWithPercentage;

  @NonNull
  public final ImageButton downloadButton;

  @NonNull
  public final ProgressBar dummyProgressBar;

  @NonNull
  public final Guideline guidelineChatItemVertical;

  @NonNull
  public final ImageView imageChatImageView;

  @NonNull
  public final TextView imageDateTextView;

  @NonNull
  public final LinearLayout layoutChat;

  /**
   * Private so that construction goes through bind and its checks.
   */
  private ChatItemImageSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cancelDownload, @NonNull ChatItemDateViewBinding dateView,
      @NonNull DonutProgress donutProgressWithPercentage, @NonNull ImageButton downloadButton,
      @NonNull ProgressBar dummyProgressBar, @NonNull Guideline guidelineChatItemVertical,
      @NonNull ImageView imageChatImageView, @NonNull TextView imageDateTextView,
      @NonNull LinearLayout layoutChat) {
    this.rootView = rootView;
    this.cancelDownload = cancelDownload;
    this.dateView = dateView;
    this.donutProgressWithPercentage = donutProgressWithPercentage;
    this.downloadButton = downloadButton;
    this.dummyProgressBar = dummyProgressBar;
    this.guidelineChatItemVertical = guidelineChatItemVertical;
    this.imageChatImageView = imageChatImageView;
    this.imageDateTextView = imageDateTextView;
    this.layoutChat = layoutChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemImageSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout parameters are left for the caller's
    // container to supply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemImageSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the item root is what gets bound whether
    // or not it is attached afterwards.
    View root = inflater.inflate(R.layout.chat_item_image_sent, parent, false);
    // With attachToParent true the parent must not be null, since it receives the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemImageSentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order of the fields below. If, say, downloadButton is missing, every
    // earlier find has already succeeded, id holds R.id.downloadButton, and the later views are
    // never searched.
    missingId: {
      id = R.id.cancel_download;
      ImageButton cancelDownload = rootView.findViewById(id);
      if (cancelDownload == null) {
        break missingId;
      }

      id = R.id.dateView;
      View dateView = rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }
      // Runs only once dateView is known to exist, so the nested bind never gets null.
      ChatItemDateViewBinding binding_dateView = ChatItemDateViewBinding.bind(dateView);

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

      id = R.id.imageChatImageView;
      ImageView imageChatImageView = rootView.findViewById(id);
      if (imageChatImageView == null) {
        break missingId;
      }

      id = R.id.imageDateTextView;
      TextView imageDateTextView = rootView.findViewById(id);
      if (imageDateTextView == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      LinearLayout layoutChat = rootView.findViewById(id);
      if (layoutChat == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed; otherwise a
      // ClassCastException is thrown after all lookups.
      return new ChatItemImageSentBinding((ConstraintLayout) rootView, cancelDownload,
          binding_dateView, donutProgressWithPercentage, downloadButton, dummyProgressBar,
          guidelineChatItemVertical, imageChatImageView, imageDateTextView, layoutChat);
    }
    // Resolves the id that stopped the block into its package:id/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
