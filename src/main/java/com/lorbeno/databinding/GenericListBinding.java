/*
 * Wraps the views of the generic_list layout in typed final fields, so callers need not look them
 * up by id. Both inflate overloads end in bind. bind finds each required child under the root and
 * builds the instance only when all six are present. The first absent id is reported by its
 * resource name in a NullPointerException, and the root ConstraintLayout also serves as
 * containerGenericList.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class GenericListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerGenericList;

  @NonNull
  public final RecyclerView genericList;

  @NonNull
  public final ImageView imageViewNoContent;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ProgressBar progressBarGeneric;

  @NonNull
  public final TextView textViewNoContent;

  @NonNull
  public final TextView txtHead;

  private GenericListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerGenericList, @NonNull RecyclerView genericList,
      @NonNull ImageView imageViewNoContent, @NonNull ImageView imgClose,
      @NonNull ProgressBar progressBarGeneric, @NonNull TextView textViewNoContent,
      @NonNull TextView txtHead) {
    this.rootView = rootView;
    this.containerGenericList = containerGenericList;
    this.genericList = genericList;
    this.imageViewNoContent = imageViewNoContent;
    this.imgClose = imgClose;
    this.progressBarGeneric = progressBarGeneric;
    this.textViewNoContent = textViewNoContent;
    this.txtHead = txtHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so layout
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params get created; attaching is done by addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.generic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout containerGenericList = (ConstraintLayout) rootView;

      id = R.id.generic_list;
      RecyclerView genericList = rootView.findViewById(id);
      if (genericList == null) {
        break missingId;
      }

      id = R.id.imageView_no_content;
      ImageView imageViewNoContent = rootView.findViewById(id);
      if (imageViewNoContent == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        // The lookups stop at the first gap: if img_close and txt_head were both absent, id would
        // still hold img_close, and only that one is named.
        break missingId;
      }

      id = R.id.progressBar_generic;
      ProgressBar progressBarGeneric = rootView.findViewById(id);
      if (progressBarGeneric == null) {
        break missingId;
      }

      id = R.id.textView_no_content;
      TextView textViewNoContent = rootView.findViewById(id);
      if (textViewNoContent == null) {
        break missingId;
      }

      id = R.id.txt_head;
      TextView txtHead = rootView.findViewById(id);
      if (txtHead == null) {
        break missingId;
      }

      return new GenericListBinding((ConstraintLayout) rootView, containerGenericList, genericList,
          imageViewNoContent, imgClose, progressBarGeneric, textViewNoContent, txtHead);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
