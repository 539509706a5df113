/*
 * Binds the course_add_notes_sheet layout: a ConstraintLayout root with a text input, a floating
 * action button and two text views. The inflate methods hand off to bind, which resolves
 * edit_notes, fab_notes, txtCancel and txt_time in that order. It throws a NullPointerException
 * naming the first id that is absent; otherwise all four views go to the private constructor.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lorbeno.R;

/**
 * A view binding for the R.layout.course_add_notes_sheet layout.
 */
public final class CourseAddNotesSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Material text input; the binding only holds it, so reading or clearing the entered text is up
   * to the caller.
   */
  @NonNull
  public final TextInputEditText editNotes;

  @NonNull
  public final FloatingActionButton fabNotes;

  /**
   * A plain TextView, not a Button. Its id txtCancel is camel case while txt_time uses
   * underscores, and bind must use each id exactly as the layout spells it.
   */
  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtTime;

  private CourseAddNotesSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editNotes, @NonNull FloatingActionButton fabNotes,
      @NonNull TextView txtCancel, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.editNotes = editNotes;
    this.fabNotes = fabNotes;
    this.txtCancel = txtCancel;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseAddNotesSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws NullPointerException from addView;
   * otherwise the root is added before bind validates it.
   */
  @NonNull
  public static CourseAddNotesSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_add_notes_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseAddNotesSheetBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.edit_notes;
      TextInputEditText editNotes = rootView.findViewById(id);
      if (editNotes == null) {
        break missingId;
      }

      id = R.id.fab_notes;
      FloatingActionButton fabNotes = rootView.findViewById(id);
      if (fabNotes == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only when all four lookups are non-null; the root must be a ConstraintLayout or
      // the cast throws.
      return new CourseAddNotesSheetBinding((ConstraintLayout) rootView, editNotes, fabNotes,
          txtCancel, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
