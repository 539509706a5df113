/*
 * Wraps an inflated item_chat_attachment layout in an object that holds its root ConstraintLayout
 * and three child views as typed fields. Both inflate overloads end in bind, and bind can also be
 * called alone on a view inflated elsewhere. bind resolves every child once, so later code reads
 * fields instead of repeating lookups.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ItemChatAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewAttachment;

  @NonNull
  public final TextView textViewSubheading;

  @NonNull
  public final TextView textViewTitle;

  private ItemChatAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewAttachment, @NonNull TextView textViewSubheading,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewAttachment = imageViewAttachment;
    this.textViewSubheading = textViewSubheading;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so a given parent only supplies layout params here.
    // Attaching is left to the explicit addView below, which means bind always receives the
    // layout's own root. A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_chat_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAttachmentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageView_attachment;
      ImageView imageViewAttachment = rootView.findViewById(id);
      if (imageViewAttachment == null) {
        break missingId;
      }

      id = R.id.textView_subheading;
      TextView textViewSubheading = rootView.findViewById(id);
      if (textViewSubheading == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, when the root is not a
      // ConstraintLayout.
      return new ItemChatAttachmentBinding((ConstraintLayout) rootView, imageViewAttachment,
          textViewSubheading, textViewTitle);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null. For example,
    // a layout lacking textView_title leaves id at R.id.textView_title, and the message ends with
    // that name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
