/*
 * Gives typed access to the three child views of the course_live_resource_item layout, whose root
 * is a CardView. inflate creates the layout and calls bind. bind finds the description text, icon
 * button and title text by id, in that order, and throws a NullPointerException naming the first
 * one not found.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class CourseLiveResourceItemBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView courseResourseDesc;

  @NonNull
  public final ImageButton courseResourseIcon;

  @NonNull
  public final TextView courseResourseText;

  private CourseLiveResourceItemBinding(@NonNull CardView rootView,
      @NonNull TextView courseResourseDesc, @NonNull ImageButton courseResourseIcon,
      @NonNull TextView courseResourseText) {
    this.rootView = rootView;
    this.courseResourseDesc = courseResourseDesc;
    this.courseResourseIcon = courseResourseIcon;
    this.courseResourseText = courseResourseText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseLiveResourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLiveResourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached by the explicit addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.course_live_resource_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLiveResourceItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding exactly the id that came
    // back null.
    missingId: {
      id = R.id.course_resourse_desc;
      TextView courseResourseDesc = rootView.findViewById(id);
      if (courseResourseDesc == null) {
        break missingId;
      }

      id = R.id.course_resourse_icon;
      ImageButton courseResourseIcon = rootView.findViewById(id);
      if (courseResourseIcon == null) {
        break missingId;
      }

      id = R.id.course_resourse_text;
      TextView courseResourseText = rootView.findViewById(id);
      if (courseResourseText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a CardView throws
      // ClassCastException at this cast.
      return new CourseLiveResourceItemBinding((CardView) rootView, courseResourseDesc,
          courseResourseIcon, courseResourseText);
    }
    // A missing view is reported by resource name, for example course_resourse_icon, rather than
    // by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
