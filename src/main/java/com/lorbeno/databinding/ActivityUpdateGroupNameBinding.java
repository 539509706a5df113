/*
 * Gives typed access to the activity_update_group_name layout under a LinearLayout root. It holds
 * two editable text fields, the TextInputLayout held as groupNameContainer, a FrameLayout update
 * control, a separate TextView for update text, and a Toolbar. The inflate overloads build the
 * tree and hand the root to bind. bind resolves the six children by id in a fixed order and either
 * constructs the binding or throws a NullPointerException for the first id missing.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.R;

public final class ActivityUpdateGroupNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText descriptionEditTextview;

  /**
   * AppCompatEditText rather than a plain EditText, so a layout view with this id of another class
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etGroupName;

  /**
   * Looked up by its own id; bind does not check whether it contains etGroupName.
   */
  @NonNull
  public final TextInputLayout groupNameContainer;

  /**
   * updateButton and updateButtonText are separate lookups, so changing the shown text goes
   * through updateButtonText, not the FrameLayout.
   */
  @NonNull
  public final FrameLayout updateButton;

  @NonNull
  public final TextView updateButtonText;

  @NonNull
  public final Toolbar updateUpdateNameToolbar;

  private ActivityUpdateGroupNameBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText descriptionEditTextview, @NonNull AppCompatEditText etGroupName,
      @NonNull TextInputLayout groupNameContainer, @NonNull FrameLayout updateButton,
      @NonNull TextView updateButtonText, @NonNull Toolbar updateUpdateNameToolbar) {
    this.rootView = rootView;
    this.descriptionEditTextview = descriptionEditTextview;
    this.etGroupName = etGroupName;
    this.groupNameContainer = groupNameContainer;
    this.updateButton = updateButton;
    this.updateButtonText = updateButtonText;
    this.updateUpdateNameToolbar = updateUpdateNameToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root is added to parent only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateGroupNameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.descriptionEditTextview;
      AppCompatEditText descriptionEditTextview = rootView.findViewById(id);
      if (descriptionEditTextview == null) {
        break missingId;
      }

      // Checked after descriptionEditTextview, so if both edit fields are missing the error names
      // only descriptionEditTextview.
      id = R.id.etGroupName;
      AppCompatEditText etGroupName = rootView.findViewById(id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.groupNameContainer;
      TextInputLayout groupNameContainer = rootView.findViewById(id);
      if (groupNameContainer == null) {
        break missingId;
      }

      id = R.id.updateButton;
      FrameLayout updateButton = rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.updateButtonText;
      TextView updateButtonText = rootView.findViewById(id);
      if (updateButtonText == null) {
        break missingId;
      }

      id = R.id.updateUpdateNameToolbar;
      Toolbar updateUpdateNameToolbar = rootView.findViewById(id);
      if (updateUpdateNameToolbar == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all six lookups, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-id error.
      return new ActivityUpdateGroupNameBinding((LinearLayout) rootView, descriptionEditTextview,
          etGroupName, groupNameContainer, updateButton, updateButtonText, updateUpdateNameToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
