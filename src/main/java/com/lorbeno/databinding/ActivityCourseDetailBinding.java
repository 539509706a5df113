/*
 * Binds the activity_course_detail layout, whose root is a CoordinatorLayout, to three typed
 * fields: an AppBarLayout, a Toolbar and a RelativeLayout. inflate turns the layout resource into
 * views and passes the root to bind. bind resolves the three children by ID and constructs the
 * binding only when all of them are present, throwing otherwise.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lorbeno.R;

public final class ActivityCourseDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot with the CoordinatorLayout type; bind's cast enforces that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout videoContainerBaseOther;

  /**
   * Only bind calls this, after confirming each view exists.
   */
  private ActivityCourseDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout videoContainerBaseOther) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.videoContainerBaseOther = videoContainerBaseOther;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller is responsible for attaching getRoot(), for example as the
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root even when a parent is given; the
    // parent then only shapes layout params.
    View root = inflater.inflate(R.layout.activity_course_detail, parent, false);
    // attachToParent true with a null parent fails here, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view, checked in the order appBarLayout, toolbar,
    // video_container_base_other, breaks out with id still naming it.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_container_base_other;
      RelativeLayout videoContainerBaseOther = rootView.findViewById(id);
      if (videoContainerBaseOther == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException once all
      // lookups have passed.
      return new ActivityCourseDetailBinding((CoordinatorLayout) rootView, appBarLayout, toolbar,
          videoContainerBaseOther);
    }
    // Example: when video_container_base_other is absent, id holds that ID and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
