/*
 * Binds the my_course_section_header layout, a LinearLayout root holding one required titleTag
 * TextView, through inflate or bind; the root itself doubles as idSectionLayout.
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

public final class MyCourseSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idSectionLayout;

  @NonNull
  public final TextView titleTag;

  private MyCourseSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idSectionLayout, @NonNull TextView titleTag) {
    this.rootView = rootView;
    this.idSectionLayout = idSectionLayout;
    this.titleTag = titleTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCourseSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater cannot build layout params from the root's attributes, so a
    // caller adding this view later supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCourseSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_course_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCourseSectionHeaderBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
    // instead of the missing-view message.
    LinearLayout idSectionLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.titleTag;
      TextView titleTag = rootView.findViewById(id);
      if (titleTag == null) {
        break missingId;
      }

      // idSectionLayout is passed twice, as rootView and as the field, so both refer to the same
      // view.
      return new MyCourseSectionHeaderBinding(idSectionLayout, idSectionLayout, titleTag);
    }
    // Only titleTag can be missing at this point, so the message always ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
