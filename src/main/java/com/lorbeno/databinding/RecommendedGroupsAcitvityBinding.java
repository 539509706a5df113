/*
 * Wraps the recommended-groups screen layout, whose root is a RelativeLayout, and exposes its
 * shimmer loader, grid RecyclerView and toolbar as final fields. Both inflate overloads load
 * R.layout.recommended_groups_acitvity and pass the result to bind, which looks up each child by
 * id and throws as soon as one is missing, naming its resource. bind can also be called directly
 * on a view that is already inflated. The private constructor sets the fields once, so each
 * binding stays tied to the single view tree it was built from.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorbeno.R;

public final class RecommendedGroupsAcitvityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShimmerFrameLayout idShimmerSearchLoader;

  @NonNull
  public final RecyclerView recommendedGroupsGridView;

  @NonNull
  public final Toolbar toolbar;

  private RecommendedGroupsAcitvityBinding(@NonNull RelativeLayout rootView,
      @NonNull ShimmerFrameLayout idShimmerSearchLoader,
      @NonNull RecyclerView recommendedGroupsGridView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.idShimmerSearchLoader = idShimmerSearchLoader;
    this.recommendedGroupsGridView = recommendedGroupsGridView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedGroupsAcitvityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedGroupsAcitvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the parent's
    // type, while still returning the new root rather than parent; attaching is then done by hand
    // below. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.recommended_groups_acitvity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedGroupsAcitvityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.idShimmerSearchLoader;
      ShimmerFrameLayout idShimmerSearchLoader = rootView.findViewById(id);
      if (idShimmerSearchLoader == null) {
        break missingId;
      }

      id = R.id.recommendedGroupsGridView;
      RecyclerView recommendedGroupsGridView = rootView.findViewById(id);
      if (recommendedGroupsGridView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException even after all three lookups succeeded.
      return new RecommendedGroupsAcitvityBinding((RelativeLayout) rootView, idShimmerSearchLoader,
          recommendedGroupsGridView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
