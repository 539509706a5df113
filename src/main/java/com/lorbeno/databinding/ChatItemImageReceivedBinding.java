/*
 * Binds the views of the chat_item_image_received layout to typed public fields. The inflate
 * overloads build the layout and delegate to bind. bind resolves each required id under the root,
 * turns the dateView child into its own ChatItemDateViewBinding, and only then calls the private
 * constructor. A missing id makes bind throw, so a returned binding never holds a null field.
 * getRoot gives back the ConstraintLayout that was bound.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lorbeno.R;

public final class ChatItemImageReceivedBinding implements ViewBinding {
  /**
   * Stored as the ConstraintLayout produced by the cast in bind, so getRoot can return that type
   * without another cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cancelDownload;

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
  public final LinearLayout layoutChat;

  /**
   * Typed as a plain View, so whatever view class the layout places at roleStrip is accepted.
   */
  @NonNull
  public final View roleStrip;

  /**
   * Only bind calls this, once every view has been found.
   */
  private ChatItemImageReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cancelDownload, @NonNull ChatItemDateViewBinding dateView,
      @NonNull DonutProgress donutProgressWithPercentage, @NonNull ImageButton downloadButton,
      @NonNull ProgressBar dummyProgressBar, @NonNull Guideline guidelineChatItemVertical,
      @NonNull ImageView imageChatImageView, @NonNull LinearLayout layoutChat,
      @NonNull View roleStrip) {
    this.rootView = rootView;
    this.cancelDownload = cancelDownload;
    this.dateView = dateView;
    this.donutProgressWithPercentage = donutProgressWithPercentage;
    this.downloadButton = downloadButton;
    this.dummyProgressBar = dummyProgressBar;
    this.guidelineChatItemVertical = guidelineChatItemVertical;
    this.imageChatImageView = imageChatImageView;
    this.layoutChat = layoutChat;
    this.roleStrip = roleStrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemImageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemImageReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the item root, even when a parent is given for
    // layout parameters.
    View root = inflater.inflate(R.layout.chat_item_image_received, parent, false);
    // A null parent combined with attachToParent true fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemImageReceivedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Every find in this block searches the whole tree under rootView. The first null result stops
    // the block with id still naming that view, so only one missing view is ever reported per
    // call.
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
      // Built right after dateView is confirmed non-null; the nested binding, not the raw view, is
      // stored in the dateView field.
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

      id = R.id.layout_chat;
      LinearLayout layoutChat = rootView.findViewById(id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.roleStrip;
      View roleStrip = rootView.findViewById(id);
      if (roleStrip == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ChatItemImageReceivedBinding((ConstraintLayout) rootView, cancelDownload,
          binding_dateView, donutProgressWithPercentage, downloadButton, dummyProgressBar,
          guidelineChatItemVertical, imageChatImageView, layoutChat, roleStrip);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
