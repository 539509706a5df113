/*
 * Binds the fragment_course_more layout, a ConstraintLayout root with two TextViews and two plain
 * Views found by id. The root is exposed twice, as rootView through getRoot and as the public
 * constraintLayout field, and both point to the same object. inflate and bind follow one path:
 * inflate the resource, then bind looks up the children and constructs the binding.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FragmentCourseMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView txtBkmrk;

  @NonNull
  public final TextView txtResources;

  /**
   * viewBkmrk and viewRes are typed as plain View, so only the View API is available without a
   * cast.
   */
  @NonNull
  public final View viewBkmrk;

  @NonNull
  public final View viewRes;

  private FragmentCourseMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView txtBkmrk,
      @NonNull TextView txtResources, @NonNull View viewBkmrk, @NonNull View viewRes) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.txtBkmrk = txtBkmrk;
    this.txtResources = txtResources;
    this.viewBkmrk = viewBkmrk;
    this.viewRes = viewRes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params without attaching it; a
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_course_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before a missing child could be reported.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // Lookups go txt_bkmrk, txt_resources, view_bkmrk, view_res; the first null breaks out with
      // id naming that view.
      id = R.id.txt_bkmrk;
      TextView txtBkmrk = rootView.findViewById(id);
      if (txtBkmrk == null) {
        break missingId;
      }

      id = R.id.txt_resources;
      TextView txtResources = rootView.findViewById(id);
      if (txtResources == null) {
        break missingId;
      }

      id = R.id.view_bkmrk;
      View viewBkmrk = rootView.findViewById(id);
      if (viewBkmrk == null) {
        break missingId;
      }

      id = R.id.view_res;
      View viewRes = rootView.findViewById(id);
      if (viewRes == null) {
        break missingId;
      }

      return new FragmentCourseMoreBinding((ConstraintLayout) rootView, constraintLayout, txtBkmrk,
          txtResources, viewBkmrk, viewRes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
