/*
 * Binds the dialog_add_edit_video_chapter layout to a typed holder whose one public field is its
 * chapter-name text field. Either inflate overload builds the view tree and hands its root to
 * bind, which looks the field up and fails at once if it is absent.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lorbeno.R;

public final class DialogAddEditVideoChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editTextVideoChapterName;

  private DialogAddEditVideoChapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editTextVideoChapterName) {
    this.rootView = rootView;
    this.editTextVideoChapterName = editTextVideoChapterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddEditVideoChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddEditVideoChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // without adding the view. Adding happens below only when asked for, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_edit_video_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddEditVideoChapterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.edit_text_video_chapter_name;
      TextInputEditText editTextVideoChapterName = rootView.findViewById(id);
      if (editTextVideoChapterName == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogAddEditVideoChapterBinding((LinearLayout) rootView,
          editTextVideoChapterName);
    }
    // Reached only by break, with id still holding the lookup that returned null; a missing field
    // gives a message ending in com.lorbeno:id/edit_text_video_chapter_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
