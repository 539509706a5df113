/*
 * Gives typed access to the RecyclerView in the activity_debug_profile_populate layout, so callers
 * never look it up by ID. Either inflate builds the view tree and hands it to bind, or bind is
 * called on a tree inflated elsewhere; both paths end in the same null check and construction.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ActivityDebugProfilePopulateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView profileList;

  /**
   * Private, so the only way to get an instance is through bind, after the child lookup has
   * succeeded.
   */
  private ActivityDebugProfilePopulateBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView profileList) {
    this.rootView = rootView;
    this.profileList = profileList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugProfilePopulateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugProfilePopulateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses the parent's layout params; the manual addView
    // that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_debug_profile_populate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugProfilePopulateBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records the ID and breaks out of this block, and the code after the block
    // turns that ID into the exception message.
    missingId: {
      RecyclerView profileList = rootView.findViewById(R.id.profileList);
      if (profileList == null) {
        id = R.id.profileList;
        break missingId;
      }
      // The root is cast to LinearLayout, so a tree with any other root type throws
      // ClassCastException here.
      return new ActivityDebugProfilePopulateBinding((LinearLayout) rootView, profileList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
