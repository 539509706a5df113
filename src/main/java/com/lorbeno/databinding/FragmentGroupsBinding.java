/*
 * Binds the groups screen layout: a CoordinatorLayout root holding a list, a SwipeRefreshLayout,
 * an error text, an empty-state frame and a floating action button. Here swipeRefresh is looked up
 * by ID like the other children, not taken from the root. inflate builds the tree from
 * fragment_groups and passes it to bind. bind resolves the five children in order and builds the
 * binding, throwing on the first absent one.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorbeno.R;

public final class FragmentGroupsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FloatingActionButton fabMenu;

  @NonNull
  public final FrameLayout idEmptyStateBackground;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentGroupsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView errorText,
      @NonNull FloatingActionButton fabMenu, @NonNull FrameLayout idEmptyStateBackground,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.fabMenu = fabMenu;
    this.idEmptyStateBackground = idEmptyStateBackground;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the check below, while a non-null parent still sets the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_groups, parent, false);
    // parent is dereferenced whenever attachToParent is true, so it must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_text;
      TextView errorText = (TextView) rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.fab_menu;
      // FloatingActionButton comes from the Material library, so fab_menu must use that class, or
      // a subclass, or the cast fails.
      FloatingActionButton fabMenu = (FloatingActionButton) rootView.findViewById(id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.idEmptyStateBackground;
      FrameLayout idEmptyStateBackground = (FrameLayout) rootView.findViewById(id);
      if (idEmptyStateBackground == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // swipeRefresh is a descendant found by ID, not the root, so the root's own type stays
      // CoordinatorLayout.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentGroupsBinding((CoordinatorLayout) rootView, errorText, fabMenu,
          idEmptyStateBackground, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
