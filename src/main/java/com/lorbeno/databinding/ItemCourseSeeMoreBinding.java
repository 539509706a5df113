/*
 * Binds the item_course_see_more layout, whose LinearLayout root holds a single required TextView;
 * inflate builds the tree and passes its root to bind, which finds that child or throws.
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

public final class ItemCourseSeeMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewButtonSeeMore;

  private ItemCourseSeeMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewButtonSeeMore) {
    this.rootView = rootView;
    this.textViewButtonSeeMore = textViewButtonSeeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new root rather than the parent, so bind receives the layout root;
    // attachment is done by hand afterwards and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.item_course_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseSeeMoreBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means textView_button_see_more was absent, and the
    // message names it through getResourceName.
    missingId: {
      id = R.id.textView_button_see_more;
      TextView textViewButtonSeeMore = rootView.findViewById(id);
      if (textViewButtonSeeMore == null) {
        break missingId;
      }

      return new ItemCourseSeeMoreBinding((LinearLayout) rootView, textViewButtonSeeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
