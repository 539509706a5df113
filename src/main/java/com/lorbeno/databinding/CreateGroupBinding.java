/*
 * Gives typed access to the create_group layout: a LinearLayout root holding a Toolbar, an
 * ImageView, an ImageButton, an AppCompatEditText inside a TextInputLayout, two Switches and a
 * FrameLayout. inflate turns the layout into views and passes the root to bind. bind resolves all
 * eight children by id in turn. Either every field is set in the returned instance, or a
 * NullPointerException names the first id not found. Callers then read the public final fields
 * directly.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.R;

public final class CreateGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under id adminOnlyCheckBox; the layout must declare a Switch or subclass there, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch adminOnlyCheckBox;

  @NonNull
  public final FrameLayout createGroupButton;

  /**
   * Looked up by R.id.edit_text: snake_case ids map to camelCase fields, as text_input_layout does
   * for textInputLayout.
   */
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final ImageButton groupImageUpdate;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final Switch publicVisibilityCheckBox;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final Toolbar toolbar;

  private CreateGroupBinding(@NonNull LinearLayout rootView, @NonNull Switch adminOnlyCheckBox,
      @NonNull FrameLayout createGroupButton, @NonNull AppCompatEditText editText,
      @NonNull ImageButton groupImageUpdate, @NonNull ImageView profileImage,
      @NonNull Switch publicVisibilityCheckBox, @NonNull TextInputLayout textInputLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adminOnlyCheckBox = adminOnlyCheckBox;
    this.createGroupButton = createGroupButton;
    this.editText = editText;
    this.groupImageUpdate = groupImageUpdate;
    this.profileImage = profileImage;
    this.publicVisibilityCheckBox = publicVisibilityCheckBox;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor sized by a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_group, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this reaches addView on null and throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.adminOnlyCheckBox;
      // Each lookup sets id before searching, so the exception below reports the id being searched
      // when the block was left.
      Switch adminOnlyCheckBox = rootView.findViewById(id);
      if (adminOnlyCheckBox == null) {
        break missingId;
      }

      id = R.id.createGroupButton;
      FrameLayout createGroupButton = rootView.findViewById(id);
      if (createGroupButton == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.groupImageUpdate;
      ImageButton groupImageUpdate = rootView.findViewById(id);
      if (groupImageUpdate == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.publicVisibilityCheckBox;
      Switch publicVisibilityCheckBox = rootView.findViewById(id);
      if (publicVisibilityCheckBox == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = rootView.findViewById(id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout root to be of that type.
      return new CreateGroupBinding((LinearLayout) rootView, adminOnlyCheckBox, createGroupButton,
          editText, groupImageUpdate, profileImage, publicVisibilityCheckBox, textInputLayout,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
