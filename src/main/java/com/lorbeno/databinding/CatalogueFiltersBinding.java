/*
 * Binds the catalogue_filters layout: apply, clear-all and close controls, a free-course checkbox,
 * a load-more text, and a skills RecyclerView, all under a LinearLayout root. inflate creates the
 * tree and calls bind. bind looks up six child views by id and reuses the root as the filters
 * layout. It throws a NullPointerException naming the first id not found; otherwise it stores
 * every view in final fields of a new instance.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

/**
 * The private constructor means bind is the only source of instances, and bind returns one only
 * with all views present.
 */
public final class CatalogueFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idApplyFilters;

  @NonNull
  public final TextView idClearAll;

  @NonNull
  public final ImageButton idCloseButton;

  /**
   * The same object as rootView; bind takes it from the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout idFiltersLayout;

  /**
   * Checked after the root is taken as idFiltersLayout, so that step never ends the scan.
   */
  @NonNull
  public final CheckBox idFreeCourseCheckbox;

  @NonNull
  public final TextView idLoadMoreSkills;

  /**
   * The AndroidX RecyclerView. The generic lookup throws ClassCastException if the view with this
   * id is another class.
   */
  @NonNull
  public final RecyclerView idSkillsRecyclerView;

  private CatalogueFiltersBinding(@NonNull LinearLayout rootView, @NonNull TextView idApplyFilters,
      @NonNull TextView idClearAll, @NonNull ImageButton idCloseButton,
      @NonNull LinearLayout idFiltersLayout, @NonNull CheckBox idFreeCourseCheckbox,
      @NonNull TextView idLoadMoreSkills, @NonNull RecyclerView idSkillsRecyclerView) {
    this.rootView = rootView;
    this.idApplyFilters = idApplyFilters;
    this.idClearAll = idClearAll;
    this.idCloseButton = idCloseButton;
    this.idFiltersLayout = idFiltersLayout;
    this.idFreeCourseCheckbox = idFreeCourseCheckbox;
    this.idLoadMoreSkills = idLoadMoreSkills;
    this.idSkillsRecyclerView = idSkillsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogueFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogueFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the filters layout itself; a given parent supplies
    // only the root's layout parameters.
    View root = inflater.inflate(R.layout.catalogue_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if idApplyFilters, idClearAll and idCloseButton are found but idFreeCourseCheckbox is
   * not, id becomes R.id.idFreeCourseCheckbox and the last two ids are never searched.
   */
  @NonNull
  public static CatalogueFiltersBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required view was not found; id names it.
    int id;
    missingId: {
      TextView idApplyFilters = rootView.findViewById(R.id.idApplyFilters);
      if (idApplyFilters == null) {
        id = R.id.idApplyFilters;
        break missingId;
      }

      TextView idClearAll = rootView.findViewById(R.id.idClearAll);
      if (idClearAll == null) {
        id = R.id.idClearAll;
        break missingId;
      }

      ImageButton idCloseButton = rootView.findViewById(R.id.idCloseButton);
      if (idCloseButton == null) {
        id = R.id.idCloseButton;
        break missingId;
      }

      // rootView is never null here, so no check is needed; a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout idFiltersLayout = (LinearLayout) rootView;

      // Searches the root and its descendants; if the id repeats, only the first view found is
      // bound.
      CheckBox idFreeCourseCheckbox = rootView.findViewById(R.id.idFreeCourseCheckbox);
      if (idFreeCourseCheckbox == null) {
        id = R.id.idFreeCourseCheckbox;
        break missingId;
      }

      TextView idLoadMoreSkills = rootView.findViewById(R.id.idLoadMoreSkills);
      if (idLoadMoreSkills == null) {
        id = R.id.idLoadMoreSkills;
        break missingId;
      }

      // Last lookup, reached only if every earlier view exists.
      RecyclerView idSkillsRecyclerView = rootView.findViewById(R.id.idSkillsRecyclerView);
      if (idSkillsRecyclerView == null) {
        id = R.id.idSkillsRecyclerView;
        break missingId;
      }

      // rootView and idFiltersLayout receive the same object.
      return new CatalogueFiltersBinding((LinearLayout) rootView, idApplyFilters, idClearAll,
          idCloseButton, idFiltersLayout, idFreeCourseCheckbox, idLoadMoreSkills,
          idSkillsRecyclerView);
    }
    // id always holds the first failed lookup here, because the only way out of the block without
    // returning is a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
