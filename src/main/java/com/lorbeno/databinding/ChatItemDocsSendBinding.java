/*
 * Gives typed access to the views of the chat_item_docs_send layout, so callers need not look each
 * one up by id. Both inflate overloads create the layout and pass its root to bind. bind finds
 * every required child by id, wraps the nested date view in its own binding, and hands them all to
 * the private constructor. If any view is absent, bind throws instead of returning a partial
 * binding, so every public field of a returned instance refers to a real view.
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

public final class ChatItemDocsSendBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts whatever root it receives to
   * ConstraintLayout, so the layout's top-level view must be one.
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
   * Holds the nested binding that ChatItemDateViewBinding.bind builds from the view with id
   * dateView, not that view itself.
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
  public final TextView imageDateTextView;

  @NonNull
  public final LinearLayout layoutChat;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ChatItemDocsSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cancelDownload, @NonNull ImageView chatDocIcon,
      @NonNull TextView chatDocsFileName, @NonNull ChatItemDateViewBinding dateView,
      @NonNull LinearLayout docImageIconContainer,
      @NonNull DonutProgress donutProgressWithPercentage, @NonNull ImageButton downloadButton,
      @NonNull ProgressBar dummyProgressBar, @NonNull Guideline guidelineChatItemVertical,
      @NonNull TextView imageDateTextView, @NonNull LinearLayout layoutChat) {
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
    this.imageDateTextView = imageDateTextView;
    this.layoutChat = layoutChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent until the caller adds it somewhere.
   */
  @NonNull
  public static ChatItemDocsSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemDocsSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are resolved against it, but attaching
    // is left to the next step; that way inflate returns the new root rather than the parent, and
    // bind always receives the item itself.
    View root = inflater.inflate(R.layout.chat_item_docs_send, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first id not found. For example, with
   * cancel_download present but chat_doc_icon absent, id is left as R.id.chat_doc_icon and the
   * exception names that resource.
   */
  @NonNull
  public static ChatItemDocsSendBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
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
      View dateView = rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives an existing view.
      ChatItemDateViewBinding binding_dateView = ChatItemDateViewBinding.bind(dateView);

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

      // The cast assumes the root itself is a ConstraintLayout; any other root type fails here
      // with ClassCastException, after all lookups have passed.
      return new ChatItemDocsSendBinding((ConstraintLayout) rootView, cancelDownload, chatDocIcon,
          chatDocsFileName, binding_dateView, docImageIconContainer, donutProgressWithPercentage,
          downloadButton, dummyProgressBar, guidelineChatItemVertical, imageDateTextView,
          layoutChat);
    }
    // getResourceName turns the int id into a full name of the form package:id/entry, so the
    // message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
