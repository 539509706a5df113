/*
 * Binds the grade book layout: a SwipeRefreshLayout root that holds a RecyclerView and an included
 * empty-state layout. The inflate methods build the tree and pass it to bind. bind resolves each
 * child by ID in a fixed order and wraps the included layout in its own binding, so callers reach
 * nested views through layoutGradebookEmpty without further lookups. Every field is final and is
 * set once in the private constructor.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FragmentGradeBookBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LayoutEmptyGradebookBinding layoutGradebookEmpty;

  @NonNull
  public final RecyclerView recyclerviewGradeBook;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  private FragmentGradeBookBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LayoutEmptyGradebookBinding layoutGradebookEmpty,
      @NonNull RecyclerView recyclerviewGradeBook, @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.layoutGradebookEmpty = layoutGradebookEmpty;
    this.recyclerviewGradeBook = recyclerviewGradeBook;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGradeBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGradeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the tree. When attachToParent is true, the tree is added to
    // parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_grade_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGradeBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_gradebook_empty;
      View layoutGradebookEmpty = rootView.findViewById(id);
      if (layoutGradebookEmpty == null) {
        break missingId;
      }
      // The found container is passed to LayoutEmptyGradebookBinding.bind, so the sub-layout's own
      // children are resolved before the RecyclerView lookup below.
      LayoutEmptyGradebookBinding binding_layoutGradebookEmpty = LayoutEmptyGradebookBinding.bind(layoutGradebookEmpty);

      id = R.id.recyclerview_gradeBook;
      RecyclerView recyclerviewGradeBook = (RecyclerView) rootView.findViewById(id);
      if (recyclerviewGradeBook == null) {
        break missingId;
      }

      // swiperefresh is the root itself, cast rather than looked up, so it and getRoot return the
      // same object; a root of another type throws ClassCastException.
      SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) rootView;

      return new FragmentGradeBookBinding((SwipeRefreshLayout) rootView,
          binding_layoutGradebookEmpty, recyclerviewGradeBook, swiperefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
