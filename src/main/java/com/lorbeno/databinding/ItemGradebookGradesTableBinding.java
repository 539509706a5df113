/*
 * Binds the item_gradebook_grades_table layout, whose ConstraintLayout root holds twelve required
 * views: seven TextViews, two LinearLayouts, an ImageView, a plain View and a RecyclerView.
 * inflate produces the tree and hands its root to bind; bind resolves each child by ID in field
 * order and either builds the holder with all of them or throws. The binding only holds
 * references: the RecyclerView gets no adapter or layout manager here, so the code using this
 * binding must set them before any rows can show.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ItemGradebookGradesTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayoutBottom;

  /**
   * Found with findViewById like the others, so it is the RecyclerView inside this tree; its
   * adapter and layout manager are set outside this class.
   */
  @NonNull
  public final RecyclerView recyclerviewTable;

  @NonNull
  public final TextView txtMyGradesTitle;

  @NonNull
  public final TextView txtTableBottomGrade;

  @NonNull
  public final TextView txtTableBottomTotal;

  @NonNull
  public final TextView txtTableGradeHead;

  @NonNull
  public final TextView txtTableMarksHead;

  @NonNull
  public final TextView txtTableTopicHead;

  @NonNull
  public final TextView txtTableWeightageHead;

  @NonNull
  public final View view8;

  /**
   * Private; bind is the only path that creates instances, which is what guarantees all twelve
   * references are non-null.
   */
  private ItemGradebookGradesTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgInfo, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayoutBottom, @NonNull RecyclerView recyclerviewTable,
      @NonNull TextView txtMyGradesTitle, @NonNull TextView txtTableBottomGrade,
      @NonNull TextView txtTableBottomTotal, @NonNull TextView txtTableGradeHead,
      @NonNull TextView txtTableMarksHead, @NonNull TextView txtTableTopicHead,
      @NonNull TextView txtTableWeightageHead, @NonNull View view8) {
    this.rootView = rootView;
    this.imgInfo = imgInfo;
    this.linearLayout3 = linearLayout3;
    this.linearLayoutBottom = linearLayoutBottom;
    this.recyclerviewTable = recyclerviewTable;
    this.txtMyGradesTitle = txtMyGradesTitle;
    this.txtTableBottomGrade = txtTableBottomGrade;
    this.txtTableBottomTotal = txtTableBottomTotal;
    this.txtTableGradeHead = txtTableGradeHead;
    this.txtTableMarksHead = txtTableMarksHead;
    this.txtTableTopicHead = txtTableTopicHead;
    this.txtTableWeightageHead = txtTableWeightageHead;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGradebookGradesTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGradebookGradesTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false applies the parent's layout parameters to the root while
    // returning the root itself, which bind needs; attachToParent true then requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_gradebook_grades_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGradebookGradesTableBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the ID just tried; for example, if recyclerview_table is absent, img_info, linearLayout3
    // and linearLayoutBottom have already been found and the message names recyclerview_table.
    missingId: {
      id = R.id.img_info;
      ImageView imgInfo = rootView.findViewById(id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayoutBottom;
      LinearLayout linearLayoutBottom = rootView.findViewById(id);
      if (linearLayoutBottom == null) {
        break missingId;
      }

      id = R.id.recyclerview_table;
      RecyclerView recyclerviewTable = rootView.findViewById(id);
      if (recyclerviewTable == null) {
        break missingId;
      }

      id = R.id.txt_my_grades_title;
      TextView txtMyGradesTitle = rootView.findViewById(id);
      if (txtMyGradesTitle == null) {
        break missingId;
      }

      id = R.id.txt_table_bottom_grade;
      TextView txtTableBottomGrade = rootView.findViewById(id);
      if (txtTableBottomGrade == null) {
        break missingId;
      }

      id = R.id.txt_table_bottom_total;
      TextView txtTableBottomTotal = rootView.findViewById(id);
      if (txtTableBottomTotal == null) {
        break missingId;
      }

      id = R.id.txt_table_grade_head;
      TextView txtTableGradeHead = rootView.findViewById(id);
      if (txtTableGradeHead == null) {
        break missingId;
      }

      id = R.id.txt_table_marks_head;
      TextView txtTableMarksHead = rootView.findViewById(id);
      if (txtTableMarksHead == null) {
        break missingId;
      }

      id = R.id.txt_table_topic_head;
      TextView txtTableTopicHead = rootView.findViewById(id);
      if (txtTableTopicHead == null) {
        break missingId;
      }

      id = R.id.txt_table_weightage_head;
      TextView txtTableWeightageHead = rootView.findViewById(id);
      if (txtTableWeightageHead == null) {
        break missingId;
      }

      // view8 is the last lookup, so its absence is reported only when all eleven earlier views
      // exist.
      id = R.id.view8;
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      return new ItemGradebookGradesTableBinding((ConstraintLayout) rootView, imgInfo,
          linearLayout3, linearLayoutBottom, recyclerviewTable, txtMyGradesTitle,
          txtTableBottomGrade, txtTableBottomTotal, txtTableGradeHead, txtTableMarksHead,
          txtTableTopicHead, txtTableWeightageHead, view8);
    }
    // Reached only by a break, so id is always an ID that was just looked up; getResourceName
    // renders it as package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
