/*
 * Binds the item_gradebook_table_item layout: a ConstraintLayout root with one LinearLayout and
 * four TextViews. inflate builds the tree, and bind resolves the five children by ID, throwing a
 * NullPointerException that names the first missing one, so any returned binding has every field
 * set. The fields are final, so an instance cannot be pointed at another tree; binding a different
 * tree means calling bind again.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ItemGradebookTableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView txtTableGrade;

  @NonNull
  public final TextView txtTableMarks;

  @NonNull
  public final TextView txtTableTopic;

  @NonNull
  public final TextView txtTableWeightage;

  private ItemGradebookTableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout5, @NonNull TextView txtTableGrade,
      @NonNull TextView txtTableMarks, @NonNull TextView txtTableTopic,
      @NonNull TextView txtTableWeightage) {
    this.rootView = rootView;
    this.linearLayout5 = linearLayout5;
    this.txtTableGrade = txtTableGrade;
    this.txtTableMarks = txtTableMarks;
    this.txtTableTopic = txtTableTopic;
    this.txtTableWeightage = txtTableWeightage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGradebookTableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGradebookTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root instead of the parent; that root goes to bind, and
    // when attachToParent is true the parent, which must then be non-null, receives it through
    // addView.
    View root = inflater.inflate(R.layout.item_gradebook_table_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGradebookTableItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run linearLayout5, then grade, marks, topic and weightage; if both txt_table_marks
    // and txt_table_topic were missing, the message would name txt_table_marks because it is tried
    // first.
    missingId: {
      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.txt_table_grade;
      TextView txtTableGrade = rootView.findViewById(id);
      if (txtTableGrade == null) {
        break missingId;
      }

      id = R.id.txt_table_marks;
      TextView txtTableMarks = rootView.findViewById(id);
      if (txtTableMarks == null) {
        break missingId;
      }

      id = R.id.txt_table_topic;
      TextView txtTableTopic = rootView.findViewById(id);
      if (txtTableTopic == null) {
        break missingId;
      }

      id = R.id.txt_table_weightage;
      TextView txtTableWeightage = rootView.findViewById(id);
      if (txtTableWeightage == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemGradebookTableItemBinding((ConstraintLayout) rootView, linearLayout5,
          txtTableGrade, txtTableMarks, txtTableTopic, txtTableWeightage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
