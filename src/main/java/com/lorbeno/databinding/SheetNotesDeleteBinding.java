/*
 * Binds the sheet_notes_delete layout. inflate builds it from R.layout.sheet_notes_delete, and
 * bind fetches six descendant views under the ConstraintLayout root. The views form edit and
 * delete groups, each a ConstraintLayout container with an image and a label, exposed as public
 * fields. Binding fails with a NullPointerException naming the first ID it cannot find.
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

public final class SheetNotesDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consDelete;

  @NonNull
  public final ConstraintLayout consEdit;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtEdit;

  private SheetNotesDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consDelete, @NonNull ConstraintLayout consEdit,
      @NonNull ImageView imgDelete, @NonNull ImageView imgEdit, @NonNull TextView txtDelete,
      @NonNull TextView txtEdit) {
    this.rootView = rootView;
    this.consDelete = consDelete;
    this.consEdit = consEdit;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.txtDelete = txtDelete;
    this.txtEdit = txtEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetNotesDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetNotesDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView below does, and only when attachToParent is true
    // with a non-null parent.
    View root = inflater.inflate(R.layout.sheet_notes_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetNotesDeleteBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    // Lookups proceed in declared order, cons_delete first, with id set before each search, so a
    // break leaves id on the first missing view. For example, if both containers and img_delete
    // exist but img_edit does not, the error names img_edit.
    missingId: {
      id = R.id.cons_delete;
      // A match of another type throws ClassCastException here instead of taking the missing-view
      // path.
      ConstraintLayout consDelete = (ConstraintLayout) rootView.findViewById(id);
      if (consDelete == null) {
        break missingId;
      }

      id = R.id.cons_edit;
      ConstraintLayout consEdit = (ConstraintLayout) rootView.findViewById(id);
      if (consEdit == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = (ImageView) rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = (ImageView) rootView.findViewById(id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.txt_delete;
      TextView txtDelete = (TextView) rootView.findViewById(id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txt_edit;
      TextView txtEdit = (TextView) rootView.findViewById(id);
      if (txtEdit == null) {
        break missingId;
      }

      // This is built only after every lookup has succeeded; the root cast requires the layout's
      // top element to be a ConstraintLayout.
      return new SheetNotesDeleteBinding((ConstraintLayout) rootView, consDelete, consEdit,
          imgDelete, imgEdit, txtDelete, txtEdit);
    }
    // id still holds the failed lookup, and getResourceName turns it into readable text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
