/*
 * Binds the activity_course_resources layout to a ViewPager, a TabLayout and its LinearLayout
 * root. inflate creates the views and passes the root to bind. bind resolves the two children by
 * ID and reuses the root as mainContent. When either child is missing, it throws with the absent
 * ID.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorbeno.R;

public final class ActivityCourseResourcesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager container;

  /**
   * Same object as rootView, so changes made through mainContent and through getRoot affect one
   * view.
   */
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TabLayout tabCourseResources;

  private ActivityCourseResourcesBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager container, @NonNull LinearLayout mainContent,
      @NonNull TabLayout tabCourseResources) {
    this.rootView = rootView;
    this.container = container;
    this.mainContent = mainContent;
    this.tabCourseResources = tabCourseResources;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout root that bind casts, not the
    // supplied parent.
    View root = inflater.inflate(R.layout.activity_course_resources, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseResourcesBinding bind(@NonNull View rootView) {
    int id;
    // Only container and tab_course_resources are searched for; a null result from either breaks
    // out with id naming it.
    missingId: {
      id = R.id.container;
      ViewPager container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The root view itself serves as the main content layout.
      LinearLayout mainContent = (LinearLayout) rootView;

      // id is reassigned here, so a missing TabLayout is reported under tab_course_resources
      // rather than container.
      id = R.id.tab_course_resources;
      TabLayout tabCourseResources = rootView.findViewById(id);
      if (tabCourseResources == null) {
        break missingId;
      }

      // rootView is cast twice, once for mainContent and once here; both casts need the root to be
      // a LinearLayout.
      return new ActivityCourseResourcesBinding((LinearLayout) rootView, container, mainContent,
          tabCourseResources);
    }
    // Example: with the ViewPager absent, id holds R.id.container and the message ends with that
    // entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
