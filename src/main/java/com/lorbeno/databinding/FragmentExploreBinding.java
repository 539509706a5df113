/*
 * Binds the fragment_explore layout, a FrameLayout root holding two RecyclerViews, two TextViews,
 * a LinearLayout, a NestedScrollView, a ShimmerFrameLayout and an included subtree exposed as a
 * nested RecommendedGroupsAcitvityBinding. bind resolves each view in turn and hands the included
 * subtree's root to the nested binding's bind, so callers reach its views through idSearchLayout
 * rather than by id. Both inflate overloads inflate the resource and end in bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorbeno.R;

public final class FragmentExploreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView idComboRecyclerView;

  @NonNull
  public final RecyclerView idFeaturedRecyclerView;

  @NonNull
  public final TextView idLabel1;

  @NonNull
  public final TextView idLabel2;

  @NonNull
  public final LinearLayout idMainLayout;

  @NonNull
  public final NestedScrollView idNormalLayout;

  /**
   * Unlike the other fields this is a binding object, not a view; it is the result of
   * RecommendedGroupsAcitvityBinding.bind on the included subtree.
   */
  @NonNull
  public final RecommendedGroupsAcitvityBinding idSearchLayout;

  @NonNull
  public final ShimmerFrameLayout idShimmerLoader;

  private FragmentExploreBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView idComboRecyclerView, @NonNull RecyclerView idFeaturedRecyclerView,
      @NonNull TextView idLabel1, @NonNull TextView idLabel2, @NonNull LinearLayout idMainLayout,
      @NonNull NestedScrollView idNormalLayout, @NonNull RecommendedGroupsAcitvityBinding idSearchLayout,
      @NonNull ShimmerFrameLayout idShimmerLoader) {
    this.rootView = rootView;
    this.idComboRecyclerView = idComboRecyclerView;
    this.idFeaturedRecyclerView = idFeaturedRecyclerView;
    this.idLabel1 = idLabel1;
    this.idLabel2 = idLabel2;
    this.idMainLayout = idMainLayout;
    this.idNormalLayout = idNormalLayout;
    this.idSearchLayout = idSearchLayout;
    this.idShimmerLoader = idShimmerLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from idComboRecyclerView to idShimmerLoader, and the first missing view breaks
    // out with id naming it; for example, a layout lacking idLabel2 reports a name ending in
    // id/idLabel2.
    missingId: {
      id = R.id.idComboRecyclerView;
      RecyclerView idComboRecyclerView = rootView.findViewById(id);
      if (idComboRecyclerView == null) {
        break missingId;
      }

      id = R.id.idFeaturedRecyclerView;
      RecyclerView idFeaturedRecyclerView = rootView.findViewById(id);
      if (idFeaturedRecyclerView == null) {
        break missingId;
      }

      id = R.id.idLabel1;
      TextView idLabel1 = rootView.findViewById(id);
      if (idLabel1 == null) {
        break missingId;
      }

      id = R.id.idLabel2;
      TextView idLabel2 = rootView.findViewById(id);
      if (idLabel2 == null) {
        break missingId;
      }

      id = R.id.idMainLayout;
      LinearLayout idMainLayout = rootView.findViewById(id);
      if (idMainLayout == null) {
        break missingId;
      }

      id = R.id.idNormalLayout;
      NestedScrollView idNormalLayout = rootView.findViewById(id);
      if (idNormalLayout == null) {
        break missingId;
      }

      id = R.id.idSearchLayout;
      // The included subtree's root is found by the id it carries in this layout, idSearchLayout,
      // and must be present before it is passed on.
      View idSearchLayout = rootView.findViewById(id);
      if (idSearchLayout == null) {
        break missingId;
      }
      // The nested bind runs before idShimmerLoader is looked up, so anything it does with a
      // subtree that lacks its own views happens first.
      RecommendedGroupsAcitvityBinding binding_idSearchLayout = RecommendedGroupsAcitvityBinding.bind(idSearchLayout);

      id = R.id.idShimmerLoader;
      ShimmerFrameLayout idShimmerLoader = rootView.findViewById(id);
      if (idShimmerLoader == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new FragmentExploreBinding((FrameLayout) rootView, idComboRecyclerView,
          idFeaturedRecyclerView, idLabel1, idLabel2, idMainLayout, idNormalLayout,
          binding_idSearchLayout, idShimmerLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
