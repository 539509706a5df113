/*
 * Binds the fragment_course_home layout, whose root is a SwipeRefreshLayout containing a
 * ShimmerFrameLayout, a RecyclerView, a NestedScrollView and a plain View found by id. The root is
 * also exposed a second time as swiperefresh, so the field and getRoot refer to one object. Views
 * are looked up once in bind, which both inflate overloads call after inflating.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorbeno.R;

public final class FragmentCourseHomeBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ShimmerFrameLayout idShimmerLoader;

  @NonNull
  public final RecyclerView recyclerViewQuizTopic;

  @NonNull
  public final NestedScrollView shimmerScrollview;

  /**
   * Typed only as View, so callers need a cast for anything beyond the View API.
   */
  @NonNull
  public final View supportShimmer;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  private FragmentCourseHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ShimmerFrameLayout idShimmerLoader, @NonNull RecyclerView recyclerViewQuizTopic,
      @NonNull NestedScrollView shimmerScrollview, @NonNull View supportShimmer,
      @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.idShimmerLoader = idShimmerLoader;
    this.recyclerViewQuizTopic = recyclerViewQuizTopic;
    this.shimmerScrollview = shimmerScrollview;
    this.supportShimmer = supportShimmer;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_course_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four child lookups run in order, and the first missing one ends the block with id set to
    // it; for example, a layout without shimmer_scrollview reports a name ending in
    // id/shimmer_scrollview.
    missingId: {
      id = R.id.idShimmerLoader;
      ShimmerFrameLayout idShimmerLoader = rootView.findViewById(id);
      if (idShimmerLoader == null) {
        break missingId;
      }

      id = R.id.recycler_view_quiz_topic;
      RecyclerView recyclerViewQuizTopic = rootView.findViewById(id);
      if (recyclerViewQuizTopic == null) {
        break missingId;
      }

      id = R.id.shimmer_scrollview;
      NestedScrollView shimmerScrollview = rootView.findViewById(id);
      if (shimmerScrollview == null) {
        break missingId;
      }

      id = R.id.supportShimmer;
      View supportShimmer = rootView.findViewById(id);
      if (supportShimmer == null) {
        break missingId;
      }

      // No lookup is needed for swiperefresh because it is the root itself; this cast throws
      // ClassCastException if the root is not a SwipeRefreshLayout, and it runs only after all
      // four children were found.
      SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) rootView;

      return new FragmentCourseHomeBinding((SwipeRefreshLayout) rootView, idShimmerLoader,
          recyclerViewQuizTopic, shimmerScrollview, supportShimmer, swiperefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
