/*
 * Binds the bottom_sheet_groups layout, a LinearLayout root holding two text views and a plain
 * view. inflate creates the tree and calls bind, which reuses the root as one field and looks up
 * the other three by id. A missing child stops bind with a NullPointerException naming it.
 * Otherwise all views are stored once in final fields.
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

/**
 * Instances exist only through bind, so every field below is non-null.
 */
public final class BottomSheetGroupsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; bind takes it from the root instead of searching for
   * it.
   */
  @NonNull
  public final LinearLayout bottomSheetGroups;

  @NonNull
  public final TextView fabCreate;

  @NonNull
  public final TextView fabJoin;

  /**
   * Any view type is accepted here, since the field is declared as a plain View.
   */
  @NonNull
  public final View view;

  private BottomSheetGroupsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetGroups, @NonNull TextView fabCreate,
      @NonNull TextView fabJoin, @NonNull View view) {
    this.rootView = rootView;
    this.bottomSheetGroups = bottomSheetGroups;
    this.fabCreate = fabCreate;
    this.fabJoin = fabJoin;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned root is the bottom sheet layout itself, even
    // when a parent is given for layout parameters.
    View root = inflater.inflate(R.layout.bottom_sheet_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a LinearLayout root and the fab_create, fab_join and view ids somewhere beneath it or on
   * it.
   */
  @NonNull
  public static BottomSheetGroupsBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required view was not found; id names it.
    int id;
    missingId: {
      // No null check is needed because rootView is non-null; a root of another type throws
      // ClassCastException on this cast.
      LinearLayout bottomSheetGroups = (LinearLayout) rootView;

      // First of the three lookups, so it is the one reported if several are missing.
      TextView fabCreate = rootView.findViewById(R.id.fab_create);
      if (fabCreate == null) {
        id = R.id.fab_create;
        break missingId;
      }

      TextView fabJoin = rootView.findViewById(R.id.fab_join);
      if (fabJoin == null) {
        id = R.id.fab_join;
        break missingId;
      }

      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        id = R.id.view;
        break missingId;
      }

      // rootView and bottomSheetGroups receive the same object.
      return new BottomSheetGroupsBinding((LinearLayout) rootView, bottomSheetGroups, fabCreate,
          fabJoin, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, with id set to the first lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
