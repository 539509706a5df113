/*
 * Binds the item_offline_courses_head layout, which has a single text view under a
 * ConstraintLayout root. inflate creates the tree and bind looks up that one child.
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

public final class ItemOfflineCoursesHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtHead;

  private ItemOfflineCoursesHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtHead) {
    this.rootView = rootView;
    this.txtHead = txtHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfflineCoursesHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfflineCoursesHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_offline_courses_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfflineCoursesHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // With only one lookup, a failure always reports txtHead.
      id = R.id.txtHead;
      TextView txtHead = rootView.findViewById(id);
      if (txtHead == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ItemOfflineCoursesHeadBinding((ConstraintLayout) rootView, txtHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
