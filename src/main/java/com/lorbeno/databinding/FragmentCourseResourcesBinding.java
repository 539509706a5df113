/*
 * Binds the fragment_course_resources layout, a ScrollView root containing a TextView with id
 * course_about_text. The root is exposed both through getRoot and through the public
 * constraintLayout field, which holds the same ScrollView object.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FragmentCourseResourcesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView constraintLayout;

  @NonNull
  public final TextView courseAboutText;

  private FragmentCourseResourcesBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView constraintLayout, @NonNull TextView courseAboutText) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.courseAboutText = courseAboutText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_course_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseResourcesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast happens before the lookup, so a root that is not a ScrollView throws
      // ClassCastException rather than reaching the missing-id report.
      ScrollView constraintLayout = (ScrollView) rootView;

      // course_about_text is the only required child, so it is the only name the exception can
      // carry.
      id = R.id.course_about_text;
      TextView courseAboutText = rootView.findViewById(id);
      if (courseAboutText == null) {
        break missingId;
      }

      return new FragmentCourseResourcesBinding((ScrollView) rootView, constraintLayout,
          courseAboutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
