/*
 * Holds typed references to the views of the activity_update_profile_name layout, so callers need
 * not look them up by id. Either inflate method builds the layout and passes its root to bind.
 * bind can also be called directly on a root inflated elsewhere. It finds each required child by
 * id in a fixed order and only then builds the immutable holder. If any child is missing,
 * construction stops at the first one and a NullPointerException names its resource id, so a
 * partly filled holder never exists.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.R;

public final class ActivityUpdateProfileNameBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as the RelativeLayout type
   * that bind casts it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final TextInputLayout groupNameContainer;

  @NonNull
  public final Toolbar updateUpdateNameToolbar;

  private ActivityUpdateProfileNameBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etGroupName, @NonNull TextInputLayout groupNameContainer,
      @NonNull Toolbar updateUpdateNameToolbar) {
    this.rootView = rootView;
    this.etGroupName = etGroupName;
    this.groupNameContainer = groupNameContainer;
    this.updateUpdateNameToolbar = updateUpdateNameToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateProfileNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateProfileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters built for it. Attaching stays
    // false so the inflater returns the layout root itself instead of the parent, and the add is
    // done separately below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_update_profile_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateProfileNameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.etGroupName;
      EditText etGroupName = rootView.findViewById(id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.groupNameContainer;
      TextInputLayout groupNameContainer = rootView.findViewById(id);
      if (groupNameContainer == null) {
        break missingId;
      }

      id = R.id.updateUpdateNameToolbar;
      Toolbar updateUpdateNameToolbar = rootView.findViewById(id);
      if (updateUpdateNameToolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type fails here with
      // ClassCastException after all three lookups have passed.
      return new ActivityUpdateProfileNameBinding((RelativeLayout) rootView, etGroupName,
          groupNameContainer, updateUpdateNameToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
