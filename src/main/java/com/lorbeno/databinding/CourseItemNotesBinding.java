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

/**
 * Holds the views of R.layout.course_item_notes. The root is a ConstraintLayout.
 */
public final class CourseItemNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consHolder;

  @NonNull
  public final ImageView imgOption;

  @NonNull
  public final TextView txtHead;

  @NonNull
  public final TextView txtSubhead;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final View viewBottom;

  private CourseItemNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consHolder, @NonNull ImageView imgOption,
      @NonNull TextView txtHead, @NonNull TextView txtSubhead, @NonNull TextView txtTime,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.consHolder = consHolder;
    this.imgOption = imgOption;
    this.txtHead = txtHead;
    this.txtSubhead = txtSubhead;
    this.txtTime = txtTime;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root comes back. parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.course_item_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemNotesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // consHolder is the root itself, not a child lookup, so consHolder and getRoot() are the
      // same object. This cast runs before any lookup, so a root of another type fails with
      // ClassCastException rather than a missing-id message.
      ConstraintLayout consHolder = (ConstraintLayout) rootView;

      // The remaining four lookups run in field order, and the first missing id is the one
      // reported.
      id = R.id.img_option;
      ImageView imgOption = rootView.findViewById(id);
      if (imgOption == null) {
        break missingId;
      }

      id = R.id.txt_head;
      TextView txtHead = rootView.findViewById(id);
      if (txtHead == null) {
        break missingId;
      }

      id = R.id.txt_subhead;
      TextView txtSubhead = rootView.findViewById(id);
      if (txtSubhead == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      return new CourseItemNotesBinding((ConstraintLayout) rootView, consHolder, imgOption, txtHead,
          txtSubhead, txtTime, viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
