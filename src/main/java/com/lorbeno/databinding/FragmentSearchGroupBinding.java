/*
 * Binds the fragment_search_group layout, a RelativeLayout root with a normal layout, a progress
 * bar, a list and an included sub-layout. bind looks up each child and wraps the included one in
 * its own RecommendedGroupsAcitvityBinding. It returns a binding, or throws naming the first
 * missing ID.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FragmentSearchGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout idNormalLayout;

  /**
   * A nested binding over the included view, not the view itself; that view's children are reached
   * through this object.
   */
  @NonNull
  public final RecommendedGroupsAcitvityBinding idSearchLayout;

  @NonNull
  public final ProgressBar progressExplore;

  @NonNull
  public final RecyclerView recyclerViewSearch;

  private FragmentSearchGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout idNormalLayout,
      @NonNull RecommendedGroupsAcitvityBinding idSearchLayout,
      @NonNull ProgressBar progressExplore, @NonNull RecyclerView recyclerViewSearch) {
    this.rootView = rootView;
    this.idNormalLayout = idNormalLayout;
    this.idSearchLayout = idSearchLayout;
    this.progressExplore = progressExplore;
    this.recyclerViewSearch = recyclerViewSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.idNormalLayout;
      RelativeLayout idNormalLayout = rootView.findViewById(id);
      if (idNormalLayout == null) {
        break missingId;
      }

      id = R.id.idSearchLayout;
      // Found as a plain View because only its nested binding is stored.
      View idSearchLayout = rootView.findViewById(id);
      if (idSearchLayout == null) {
        break missingId;
      }
      // Delegates child lookups for the included view to that binding's bind. Any exception it
      // throws passes straight out, since only nulls in this method break to the label below.
      RecommendedGroupsAcitvityBinding binding_idSearchLayout = RecommendedGroupsAcitvityBinding.bind(idSearchLayout);

      id = R.id.progressExplore;
      ProgressBar progressExplore = rootView.findViewById(id);
      if (progressExplore == null) {
        break missingId;
      }

      id = R.id.recyclerViewSearch;
      RecyclerView recyclerViewSearch = rootView.findViewById(id);
      if (recyclerViewSearch == null) {
        break missingId;
      }

      return new FragmentSearchGroupBinding((RelativeLayout) rootView, idNormalLayout,
          binding_idSearchLayout, progressExplore, recyclerViewSearch);
    }
    // Reached only through a break; id names the failed lookup among idNormalLayout,
    // idSearchLayout, progressExplore and recyclerViewSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
