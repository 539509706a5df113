/*
 * Binds the sheet_course_need_help layout. inflate builds it from R.layout.sheet_course_need_help,
 * and bind collects ten descendant views under the ConstraintLayout root into public fields.
 * Callers reach the two EditText fields, etSub and etMsg, and the text, image, divider and
 * button-layout views through these fields instead of repeated findViewById calls. Any missing
 * view stops binding with a NullPointerException naming the first missing ID.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class SheetCourseNeedHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final EditText etSub;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtHead;

  @NonNull
  public final TextView txtMsghead;

  @NonNull
  public final TextView txtSpEmail;

  @NonNull
  public final TextView txtSpEmailHead;

  @NonNull
  public final TextView txtSubhead;

  @NonNull
  public final View viewHoriz;

  private SheetCourseNeedHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull EditText etMsg, @NonNull EditText etSub,
      @NonNull ImageView imgClose, @NonNull TextView txtHead, @NonNull TextView txtMsghead,
      @NonNull TextView txtSpEmail, @NonNull TextView txtSpEmailHead, @NonNull TextView txtSubhead,
      @NonNull View viewHoriz) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.etMsg = etMsg;
    this.etSub = etSub;
    this.imgClose = imgClose;
    this.txtHead = txtHead;
    this.txtMsghead = txtMsghead;
    this.txtSpEmail = txtSpEmail;
    this.txtSpEmailHead = txtSpEmailHead;
    this.txtSubhead = txtSubhead;
    this.viewHoriz = viewHoriz;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCourseNeedHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCourseNeedHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params; with attachToParent true,
    // addView adds the root once and requires a non-null parent.
    View root = inflater.inflate(R.layout.sheet_course_need_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCourseNeedHelpBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    // Ten lookups run in declared order, each setting id first, and the first null breaks to the
    // error path. If several views are absent, only the earliest is reported: with both et_sub and
    // txt_head missing, the error names et_sub.
    missingId: {
      id = R.id.btn_layout;
      LinearLayout btnLayout = (LinearLayout) rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.et_msg;
      // If the element with this ID is of another type, the EditText cast throws
      // ClassCastException, which is separate from the missing-view check.
      EditText etMsg = (EditText) rootView.findViewById(id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.et_sub;
      EditText etSub = (EditText) rootView.findViewById(id);
      if (etSub == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txt_head;
      TextView txtHead = (TextView) rootView.findViewById(id);
      if (txtHead == null) {
        break missingId;
      }

      id = R.id.txt_msghead;
      TextView txtMsghead = (TextView) rootView.findViewById(id);
      if (txtMsghead == null) {
        break missingId;
      }

      id = R.id.txt_sp_email;
      TextView txtSpEmail = (TextView) rootView.findViewById(id);
      if (txtSpEmail == null) {
        break missingId;
      }

      id = R.id.txt_sp_email_head;
      TextView txtSpEmailHead = (TextView) rootView.findViewById(id);
      if (txtSpEmailHead == null) {
        break missingId;
      }

      id = R.id.txt_subhead;
      TextView txtSubhead = (TextView) rootView.findViewById(id);
      if (txtSubhead == null) {
        break missingId;
      }

      // view_horiz is kept as a plain View, so any widget type is accepted here and no cast can
      // fail for it.
      id = R.id.view_horiz;
      View viewHoriz = rootView.findViewById(id);
      if (viewHoriz == null) {
        break missingId;
      }

      // This is reached only once all ten views are non-null; the root itself must be a
      // ConstraintLayout for the cast to succeed.
      return new SheetCourseNeedHelpBinding((ConstraintLayout) rootView, btnLayout, etMsg, etSub,
          imgClose, txtHead, txtMsghead, txtSpEmail, txtSpEmailHead, txtSubhead, viewHoriz);
    }
    // This converts the numeric ID left in id into its package:type/name resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
