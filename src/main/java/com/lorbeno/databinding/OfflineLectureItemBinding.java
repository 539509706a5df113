/*
 * Gives typed access to the views of the offline_lecture_item layout, one of which is the
 * ConstraintLayout root itself. inflate creates the layout from R.layout.offline_lecture_item and
 * hands the new root to bind; bind can also be called directly on a view inflated elsewhere. bind
 * resolves each child id in a fixed order and constructs the instance only if every lookup
 * succeeds. Otherwise it throws, naming the first missing id, so no instance holds a null field.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class OfflineLectureItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxLecture;

  @NonNull
  public final ConstraintLayout consLiveFooter;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout expandedViewCourseBase;

  @NonNull
  public final ImageView expandedViewCourseCompleteTick;

  @NonNull
  public final ImageView expandedViewCourseIcon;

  @NonNull
  public final TextView expandedViewCourseText;

  @NonNull
  public final TextView expandedViewCourseTime;

  @NonNull
  public final TextView txtRecordedClassTag;

  @NonNull
  public final TextView txtTimeStart;

  private OfflineLectureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkboxLecture, @NonNull ConstraintLayout consLiveFooter,
      @NonNull ConstraintLayout expandedViewCourseBase,
      @NonNull ImageView expandedViewCourseCompleteTick,
      @NonNull ImageView expandedViewCourseIcon, @NonNull TextView expandedViewCourseText,
      @NonNull TextView expandedViewCourseTime, @NonNull TextView txtRecordedClassTag,
      @NonNull TextView txtTimeStart) {
    this.rootView = rootView;
    this.checkboxLecture = checkboxLecture;
    this.consLiveFooter = consLiveFooter;
    this.expandedViewCourseBase = expandedViewCourseBase;
    this.expandedViewCourseCompleteTick = expandedViewCourseCompleteTick;
    this.expandedViewCourseIcon = expandedViewCourseIcon;
    this.expandedViewCourseText = expandedViewCourseText;
    this.expandedViewCourseTime = expandedViewCourseTime;
    this.txtRecordedClassTag = txtRecordedClassTag;
    this.txtTimeStart = txtTimeStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineLectureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineLectureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root, not parent; the
    // parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.offline_lecture_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineLectureItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so on a break it holds the first missing id in check order;
    // e.g. with checkbox_lecture and cons_live_footer present but
    // expanded_view_course_complete_tick absent, id is R.id.expanded_view_course_complete_tick.
    missingId: {
      id = R.id.checkbox_lecture;
      AppCompatCheckBox checkboxLecture = rootView.findViewById(id);
      if (checkboxLecture == null) {
        break missingId;
      }

      id = R.id.cons_live_footer;
      ConstraintLayout consLiveFooter = rootView.findViewById(id);
      if (consLiveFooter == null) {
        break missingId;
      }

      // This cast runs midway through the checks, so a root that is not a ConstraintLayout throws
      // ClassCastException even if later children would also be missing.
      ConstraintLayout expandedViewCourseBase = (ConstraintLayout) rootView;

      id = R.id.expanded_view_course_complete_tick;
      ImageView expandedViewCourseCompleteTick = rootView.findViewById(id);
      if (expandedViewCourseCompleteTick == null) {
        break missingId;
      }

      id = R.id.expanded_view_course_icon;
      ImageView expandedViewCourseIcon = rootView.findViewById(id);
      if (expandedViewCourseIcon == null) {
        break missingId;
      }

      id = R.id.expanded_view_course_text;
      TextView expandedViewCourseText = rootView.findViewById(id);
      if (expandedViewCourseText == null) {
        break missingId;
      }

      id = R.id.expanded_view_course_time;
      TextView expandedViewCourseTime = rootView.findViewById(id);
      if (expandedViewCourseTime == null) {
        break missingId;
      }

      id = R.id.txt_recorded_class_tag;
      TextView txtRecordedClassTag = rootView.findViewById(id);
      if (txtRecordedClassTag == null) {
        break missingId;
      }

      id = R.id.txt_time_start;
      TextView txtTimeStart = rootView.findViewById(id);
      if (txtTimeStart == null) {
        break missingId;
      }

      // rootView reaches the instance twice: as the root returned by getRoot and again through
      // expandedViewCourseBase.
      return new OfflineLectureItemBinding((ConstraintLayout) rootView, checkboxLecture,
          consLiveFooter, expandedViewCourseBase, expandedViewCourseCompleteTick,
          expandedViewCourseIcon, expandedViewCourseText, expandedViewCourseTime,
          txtRecordedClassTag, txtTimeStart);
    }
    // Converts the failing numeric id into its resource name so the exception message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
