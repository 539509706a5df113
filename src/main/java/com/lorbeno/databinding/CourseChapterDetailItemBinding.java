/*
 * Wraps an inflated course_chapter_detail_item layout: a FrameLayout root holding one title text
 * view. inflate creates the layout and passes its root to bind. bind casts the root and looks up
 * the title by id, throwing NullPointerException with the title's resource name if it is absent.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class CourseChapterDetailItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not found by id: bind assigns the root itself, so this field and getRoot return the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout chapterDetailViewCourseBase;

  @NonNull
  public final TextView courseChapterDetailTitle;

  private CourseChapterDetailItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chapterDetailViewCourseBase,
      @NonNull TextView courseChapterDetailTitle) {
    this.rootView = rootView;
    this.chapterDetailViewCourseBase = chapterDetailViewCourseBase;
    this.courseChapterDetailTitle = courseChapterDetailTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseChapterDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseChapterDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the FrameLayout root is returned. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.course_chapter_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseChapterDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs first, so a non-FrameLayout root throws ClassCastException before the title
      // is checked.
      FrameLayout chapterDetailViewCourseBase = (FrameLayout) rootView;

      id = R.id.course_chapter_detail_title;
      TextView courseChapterDetailTitle = rootView.findViewById(id);
      if (courseChapterDetailTitle == null) {
        break missingId;
      }

      return new CourseChapterDetailItemBinding((FrameLayout) rootView,
          chapterDetailViewCourseBase, courseChapterDetailTitle);
    }
    // The title is the only lookup, so this path always reports course_chapter_detail_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
