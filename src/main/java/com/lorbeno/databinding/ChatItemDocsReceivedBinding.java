/*
 * Binds the layout for a received document chat message: a file name text, a document icon inside
 * its container, download controls (download and cancel buttons, donut progress ring, plain
 * progress bar), a role strip, a layout guideline and a nested date header. bind walks the ids in
 * a fixed order and stops at the first missing one, handing the header to
 * ChatItemDateViewBinding.bind. inflate produces the view and then relies on bind, so any returned
 * instance has every field set.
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

public final class ChatItemDocsReceivedBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout; bind casts to that type only after all lookups
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cancelDownload;

  @NonNull
  public final ImageView chatDocIcon;

  @NonNull
  public final TextView chatDocsFileName;

  /**
   * Nested header binding built from the included header view, not the raw view itself.
   */
  @NonNull
  public final ChatItemDateViewBinding dateView;

  @NonNull
  public final LinearLayout docImageIconContainer;

  @NonNull
  public final DonutProgress donutProgressWithPercentage;

  @NonNull
  public final ImageButton downloadButton;

  @NonNull
  public final ProgressBar dummyProgressBar;

  @NonNull
  public final Guideline guidelineChatItemVertical;

  @NonNull
  public final LinearLayout layoutChat;

  @NonNull
  public final View roleStrip;

  private ChatItemDocsReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cancelDownload, @NonNull ImageView chatDocIcon,
      @NonNull TextView chatDocsFileName, @NonNull ChatItemDateViewBinding dateView,
      @NonNull LinearLayout docImageIconContainer,
      @NonNull DonutProgress donutProgressWithPercentage, @NonNull ImageButton downloadButton,
      @NonNull ProgressBar dummyProgressBar, @NonNull Guideline guidelineChatItemVertical,
      @NonNull LinearLayout layoutChat, @NonNull View roleStrip) {
    this.rootView = rootView;
    this.cancelDownload = cancelDownload;
    this.chatDocIcon = chatDocIcon;
    this.chatDocsFileName = chatDocsFileName;
    this.dateView = dateView;
    this.docImageIconContainer = docImageIconContainer;
    this.donutProgressWithPercentage = donutProgressWithPercentage;
    this.downloadButton = downloadButton;
    this.dummyProgressBar = dummyProgressBar;
    this.guidelineChatItemVertical = guidelineChatItemVertical;
    this.layoutChat = layoutChat;
    this.roleStrip = roleStrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemDocsReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemDocsReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and attaching with addView afterwards lets the inflater
    // create layout params suited to parent; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.chat_item_docs_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemDocsReceivedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.cancel_download;
      ImageButton cancelDownload = rootView.findViewById(id);
      if (cancelDownload == null) {
        break missingId;
      }

      id = R.id.chat_doc_icon;
      ImageView chatDocIcon = rootView.findViewById(id);
      if (chatDocIcon == null) {
        break missingId;
      }

      id = R.id.chat_docs_file_name;
      TextView chatDocsFileName = rootView.findViewById(id);
      if (chatDocsFileName == null) {
        break missingId;
      }

      id = R.id.dateView;
      // Only existence is tested here; the typed inner lookups happen in the nested bind below.
      View dateView = rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }
      // If the header lacks one of its own views, the nested bind throws with that inner id, so
      // the error may name a header view rather than one of this layout's.
      ChatItemDateViewBinding binddateView = ChatItemDateViewBinding.bind(dateView);

      id = R.id.doc_image_icon_container;
      LinearLayout docImageIconContainer = rootView.findViewById(id);
      if (docImageIconContainer == null) {
        break missingId;
      }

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

      // Casting here, after the lookups, means a root that is not a ConstraintLayout throws
      // ClassCastException only once every child has been found.
      return new ChatItemDocsReceivedBinding((ConstraintLayout) rootView, cancelDownload,
          chatDocIcon, chatDocsFileName, binddateView, docImageIconContainer,
          donutProgressWithPercentage, downloadButton, dummyProgressBar, guidelineChatItemVertical,
          layoutChat, roleStrip);
    }
    // Reached only via a break; id holds the first missing view's id, and getResourceName turns it
    // into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
