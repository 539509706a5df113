/*
 * Binds the my_course_join_item layout, a LinearLayout root holding one required TextView, through
 * inflate or bind; bind uses the root itself as idJoinCourseCardView and throws when join_course
 * is absent.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class MyCourseJoinItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idJoinCourseCardView;

  @NonNull
  public final TextView joinCourse;

  private MyCourseJoinItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idJoinCourseCardView, @NonNull TextView joinCourse) {
    this.rootView = rootView;
    this.idJoinCourseCardView = idJoinCourseCardView;
    this.joinCourse = joinCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCourseJoinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCourseJoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new layout rather than the parent; addView then attaches
    // it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.my_course_join_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCourseJoinItemBinding bind(@NonNull View rootView) {
    // Cast outside the labeled block: a root of another class throws ClassCastException before
    // join_course is searched.
    LinearLayout idJoinCourseCardView = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.join_course;
      TextView joinCourse = rootView.findViewById(id);
      if (joinCourse == null) {
        break missingId;
      }

      // One view fills both the root and idJoinCourseCardView, so getRoot and that field return
      // the same object.
      return new MyCourseJoinItemBinding(idJoinCourseCardView, idJoinCourseCardView, joinCourse);
    }
    // Reached only when join_course is missing, the sole id this bind can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
