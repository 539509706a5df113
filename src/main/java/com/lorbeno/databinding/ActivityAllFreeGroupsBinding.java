/*
 * Binds the activity_all_free_groups layout to typed fields so callers can reach its views without
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind. bind
 * resolves eight child views by ID and hands them, with the FrameLayout root, to the private
 * constructor. The resulting object holds only view references, each set once and non-null after
 * bind returns.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorbeno.R;

public final class ActivityAllFreeGroupsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as FrameLayout because bind casts the view it
   * receives to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout idNormalLayout;

  @NonNull
  public final RecyclerView idRecyclerView;

  @NonNull
  public final ShimmerFrameLayout idShimmerLoader;

  @NonNull
  public final LinearLayout linearLayoutSearch;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final ImageView searchCancel;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so instances come only from bind, after every lookup has succeeded; each argument is
   * stored as given.
   */
  private ActivityAllFreeGroupsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout idNormalLayout, @NonNull RecyclerView idRecyclerView,
      @NonNull ShimmerFrameLayout idShimmerLoader, @NonNull LinearLayout linearLayoutSearch,
      @NonNull ImageView searchBack, @NonNull ImageView searchCancel,
      @NonNull EditText searchEditText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.idNormalLayout = idNormalLayout;
    this.idRecyclerView = idRecyclerView;
    this.idShimmerLoader = idShimmerLoader;
    this.linearLayoutSearch = linearLayoutSearch;
    this.searchBack = searchBack;
    this.searchCancel = searchCancel;
    this.searchEditText = searchEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllFreeGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's layout attributes get no parent to
    // turn them into layout params, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllFreeGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent, which is what bind expects; a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_all_free_groups, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllFreeGroupsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after any break it still
    // holds the ID of the view that was not found.
    int id;
    // Any missing view breaks out of this block, so reaching the return means all eight were
    // found; lookups run in field order, so when several are absent only the first is reported.
    missingId: {
      id = R.id.idNormalLayout;
      // findViewById searches the root and its descendants; if the view with this ID has an
      // incompatible type, the assignment throws ClassCastException instead of reaching the null
      // check.
      LinearLayout idNormalLayout = rootView.findViewById(id);
      if (idNormalLayout == null) {
        break missingId;
      }

      id = R.id.idRecyclerView;
      RecyclerView idRecyclerView = rootView.findViewById(id);
      if (idRecyclerView == null) {
        break missingId;
      }

      id = R.id.idShimmerLoader;
      ShimmerFrameLayout idShimmerLoader = rootView.findViewById(id);
      if (idShimmerLoader == null) {
        break missingId;
      }

      id = R.id.linearLayoutSearch;
      LinearLayout linearLayoutSearch = rootView.findViewById(id);
      if (linearLayoutSearch == null) {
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

      // The cast requires the layout's root to be a FrameLayout; any other root throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityAllFreeGroupsBinding((FrameLayout) rootView, idNormalLayout, idRecyclerView,
          idShimmerLoader, linearLayoutSearch, searchBack, searchCancel, searchEditText, toolbar);
    }
    // Worked case: if search_cancel is absent, id holds R.id.search_cancel, getResourceName
    // returns its full package:id/search_cancel name, and the exception message ends with that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
