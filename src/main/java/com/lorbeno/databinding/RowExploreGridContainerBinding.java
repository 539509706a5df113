/*
 * Holds the views of an explore grid container whose root is a NestedScrollView: an inner
 * RecyclerView and a see-more button. inflate loads row_explore_grid_container and hands the root
 * to bind. bind finds both children by id and throws NullPointerException naming the first one
 * that is absent. The root itself is kept only for getRoot and is not one of the looked-up views.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class RowExploreGridContainerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button idSeeMoreTrends;

  @NonNull
  public final RecyclerView recyclerViewExploreInner;

  private RowExploreGridContainerBinding(@NonNull NestedScrollView rootView,
      @NonNull Button idSeeMoreTrends, @NonNull RecyclerView recyclerViewExploreInner) {
    this.rootView = rootView;
    this.idSeeMoreTrends = idSeeMoreTrends;
    this.recyclerViewExploreInner = recyclerViewExploreInner;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExploreGridContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExploreGridContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the LayoutParams, and attaching is left to addView below; attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.row_explore_grid_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExploreGridContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The button is checked before the RecyclerView, so when both are missing the message names
      // idSeeMoreTrends.
      id = R.id.idSeeMoreTrends;
      Button idSeeMoreTrends = rootView.findViewById(id);
      if (idSeeMoreTrends == null) {
        break missingId;
      }

      id = R.id.recyclerViewExploreInner;
      RecyclerView recyclerViewExploreInner = rootView.findViewById(id);
      if (recyclerViewExploreInner == null) {
        break missingId;
      }

      // Because the cast comes last, a root of another type throws ClassCastException only after
      // both children were found.
      return new RowExploreGridContainerBinding((NestedScrollView) rootView, idSeeMoreTrends,
          recyclerViewExploreInner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
