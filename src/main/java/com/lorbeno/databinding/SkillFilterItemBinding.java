/*
 * Binds the skill_filter_item layout, a LinearLayout root with one CheckBox found by id. Both
 * inflate overloads pass the inflated root to bind. bind either wraps the root and the checkbox or
 * throws a NullPointerException naming the checkbox id.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class SkillFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference; the binding gives no typed access to any other views in the row.
   */
  @NonNull
  public final CheckBox idSkillCheckBox;

  private SkillFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox idSkillCheckBox) {
    this.rootView = rootView;
    this.idSkillCheckBox = idSkillCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkillFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkillFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attaching by addView requires a non-null parent.
    View root = inflater.inflate(R.layout.skill_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkillFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the null check, so a non-CheckBox view with this id throws
      // ClassCastException.
      id = R.id.idSkillCheckBox;
      CheckBox idSkillCheckBox = (CheckBox) rootView.findViewById(id);
      if (idSkillCheckBox == null) {
        break missingId;
      }

      return new SkillFilterItemBinding((LinearLayout) rootView, idSkillCheckBox);
    }
    // This lookup is the only one that can break out, so the message always names idSkillCheckBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
