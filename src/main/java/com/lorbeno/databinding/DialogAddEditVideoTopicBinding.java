/*
 * Binds the dialog_add_edit_video_topic layout, a LinearLayout holding a submit button and four
 * text fields, to a typed holder. The inflate overloads create the view tree and pass its root to
 * bind, which resolves every child once so callers read fields instead of searching the tree.
 * Binding is all-or-nothing: the first absent view stops it with an exception naming its id.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lorbeno.R;

public final class DialogAddEditVideoTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonSubmitVideo;

  @NonNull
  public final TextInputEditText editTextVideoTopicDesc;

  @NonNull
  public final TextInputEditText editTextVideoTopicName;

  @NonNull
  public final TextInputEditText editTextVideoTopicPdf;

  @NonNull
  public final TextInputEditText editTextVideoTopicVideo;

  private DialogAddEditVideoTopicBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonSubmitVideo,
      @NonNull TextInputEditText editTextVideoTopicDesc,
      @NonNull TextInputEditText editTextVideoTopicName,
      @NonNull TextInputEditText editTextVideoTopicPdf,
      @NonNull TextInputEditText editTextVideoTopicVideo) {
    this.rootView = rootView;
    this.buttonSubmitVideo = buttonSubmitVideo;
    this.editTextVideoTopicDesc = editTextVideoTopicDesc;
    this.editTextVideoTopicName = editTextVideoTopicName;
    this.editTextVideoTopicPdf = editTextVideoTopicPdf;
    this.editTextVideoTopicVideo = editTextVideoTopicVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddEditVideoTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddEditVideoTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only supplies layout params, and the
    // root is added explicitly afterwards so the same bind path runs in both cases.
    View root = inflater.inflate(R.layout.dialog_add_edit_video_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddEditVideoTopicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order and each one first records its id, so a break reports the
    // earliest missing view. For example, if both the pdf and video fields are missing, the error
    // names edit_text_video_topic_pdf.
    missingId: {
      id = R.id.button_submit_video;
      AppCompatButton buttonSubmitVideo = rootView.findViewById(id);
      if (buttonSubmitVideo == null) {
        break missingId;
      }

      id = R.id.edit_text_video_topic_desc;
      TextInputEditText editTextVideoTopicDesc = rootView.findViewById(id);
      if (editTextVideoTopicDesc == null) {
        break missingId;
      }

      id = R.id.edit_text_video_topic_name;
      TextInputEditText editTextVideoTopicName = rootView.findViewById(id);
      if (editTextVideoTopicName == null) {
        break missingId;
      }

      id = R.id.edit_text_video_topic_pdf;
      TextInputEditText editTextVideoTopicPdf = rootView.findViewById(id);
      if (editTextVideoTopicPdf == null) {
        break missingId;
      }

      id = R.id.edit_text_video_topic_video;
      TextInputEditText editTextVideoTopicVideo = rootView.findViewById(id);
      if (editTextVideoTopicVideo == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast assumes the layout's top
      // element is a LinearLayout.
      return new DialogAddEditVideoTopicBinding((LinearLayout) rootView, buttonSubmitVideo,
          editTextVideoTopicDesc, editTextVideoTopicName, editTextVideoTopicPdf,
          editTextVideoTopicVideo);
    }
    // getResourceName turns the numeric id into package:type/entry form, e.g.
    // com.lorbeno:id/button_submit_video, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
