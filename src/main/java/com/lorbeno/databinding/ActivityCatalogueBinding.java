/*
 * Binds the activity_catalogue layout, a CoordinatorLayout root with twelve named children, to
 * public typed fields. inflate builds the tree from the layout resource and calls bind. bind looks
 * up each child by ID in a fixed order and calls the private constructor only when none is
 * missing. Otherwise it throws and names the first absent ID. Callers then use the fields and
 * getRoot; the object keeps no other state and never re-queries the hierarchy.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ActivityCatalogueBinding implements ViewBinding {
  /**
   * Stored with the CoordinatorLayout type that bind casts to, so getRoot can return that narrower
   * type instead of plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView filterBtnText;

  @NonNull
  public final AppCompatTextView idCatagoryButton;

  @NonNull
  public final ImageView idFilterApplied;

  @NonNull
  public final RelativeLayout idFilters;

  @NonNull
  public final TextView idNoCourseFound;

  @NonNull
  public final RecyclerView idRecyclerView;

  @NonNull
  public final LinearLayout linearLayoutSearch;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final ImageView searchCancel;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only through bind, which guarantees every argument is non-null; the constructor
   * itself performs no checks.
   */
  private ActivityCatalogueBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView filterBtnText, @NonNull AppCompatTextView idCatagoryButton,
      @NonNull ImageView idFilterApplied, @NonNull RelativeLayout idFilters,
      @NonNull TextView idNoCourseFound, @NonNull RecyclerView idRecyclerView,
      @NonNull LinearLayout linearLayoutSearch, @NonNull ProgressBar loadingProgressBar,
      @NonNull ImageView searchBack, @NonNull ImageView searchCancel,
      @NonNull EditText searchEditText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.filterBtnText = filterBtnText;
    this.idCatagoryButton = idCatagoryButton;
    this.idFilterApplied = idFilterApplied;
    this.idFilters = idFilters;
    this.idNoCourseFound = idNoCourseFound;
    this.idRecyclerView = idRecyclerView;
    this.linearLayoutSearch = linearLayoutSearch;
    this.loadingProgressBar = loadingProgressBar;
    this.searchBack = searchBack;
    this.searchCancel = searchCancel;
    this.searchEditText = searchEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflation without a parent: no layout params come from a container, and adding
    // the root to a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the catalogue root; with
    // true, inflate would return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_catalogue, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatalogueBinding bind(@NonNull View rootView) {
    // Written before every findViewById so that, at a break, it identifies exactly which lookup
    // came back null.
    int id;
    // Labeled block used as an early exit: the first null result jumps past the return to the
    // error path, so later views are not looked up at all.
    missingId: {
      id = R.id.filterBtnText;
      // Typed as AppCompatTextView, so a plain TextView under this ID would fail the assignment
      // with ClassCastException, not the null check.
      AppCompatTextView filterBtnText = rootView.findViewById(id);
      if (filterBtnText == null) {
        break missingId;
      }

      id = R.id.idCatagoryButton;
      AppCompatTextView idCatagoryButton = rootView.findViewById(id);
      if (idCatagoryButton == null) {
        break missingId;
      }

      id = R.id.idFilterApplied;
      ImageView idFilterApplied = rootView.findViewById(id);
      if (idFilterApplied == null) {
        break missingId;
      }

      id = R.id.idFilters;
      RelativeLayout idFilters = rootView.findViewById(id);
      if (idFilters == null) {
        break missingId;
      }

      id = R.id.idNoCourseFound;
      TextView idNoCourseFound = rootView.findViewById(id);
      if (idNoCourseFound == null) {
        break missingId;
      }

      id = R.id.idRecyclerView;
      RecyclerView idRecyclerView = rootView.findViewById(id);
      if (idRecyclerView == null) {
        break missingId;
      }

      id = R.id.linearLayoutSearch;
      LinearLayout linearLayoutSearch = rootView.findViewById(id);
      if (linearLayoutSearch == null) {
        break missingId;
      }

      // The resource ID is loading_progress_bar while the field is loadingProgressBar; renaming
      // the ID in the layout requires changing this lookup too, or bind will throw.
      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.search_back;
      ImageView searchBack = rootView.findViewById(id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      ImageView searchCancel = rootView.findViewById(id);
      if (searchCancel == null) {
        break missingId;
      }

      // The ID's mixed case (search_Edit_Text) must match the layout exactly; a lookup by any
      // other spelling returns null and triggers the exception.
      id = R.id.search_Edit_Text;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Cast of the root to CoordinatorLayout happens only after all twelve lookups pass, so a
      // wrong root type surfaces as ClassCastException rather than the missing-view message.
      return new ActivityCatalogueBinding((CoordinatorLayout) rootView, filterBtnText,
          idCatagoryButton, idFilterApplied, idFilters, idNoCourseFound, idRecyclerView,
          linearLayoutSearch, loadingProgressBar, searchBack, searchCancel, searchEditText, toolbar);
    }
    // Example: if idFilters is missing, the four lookups before it succeed, id then holds
    // R.id.idFilters, and the thrown message reports that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
