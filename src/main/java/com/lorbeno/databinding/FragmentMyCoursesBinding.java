/*
 * Binds fragment_my_courses: a FrameLayout root with a ProgressBar, a RecyclerView, a
 * LinearLayout, a ShimmerFrameLayout from the com.facebook.shimmer library and a
 * SwipeRefreshLayout. bind resolves these five in order. It returns a populated instance or throws
 * with the resource name of the first missing one. The inflate overloads only create the tree and
 * delegate to bind.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorbeno.R;

public final class FragmentMyCoursesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar groupJoinProgressExplore;

    @NonNull
    public final RecyclerView idMyCrsRecyclerView;

    @NonNull
    public final LinearLayout idNormalLayout;

    @NonNull
    public final ShimmerFrameLayout idShimmerLoader;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private FragmentMyCoursesBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar groupJoinProgressExplore,
            @NonNull RecyclerView idMyCrsRecyclerView, @NonNull LinearLayout idNormalLayout,
            @NonNull ShimmerFrameLayout idShimmerLoader, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.groupJoinProgressExplore = groupJoinProgressExplore;
        this.idMyCrsRecyclerView = idMyCrsRecyclerView;
        this.idNormalLayout = idNormalLayout;
        this.idShimmerLoader = idShimmerLoader;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyCoursesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyCoursesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; attachment to the parent happens in the next step and
        // only when requested, so bind always gets the layout root.
        View root = inflater.inflate(R.layout.fragment_my_courses, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyCoursesBinding bind(@NonNull View rootView) {
        int id;
        // The block reaches the return only if all five lookups succeed. id tracks the current
        // lookup, so the throw after the block names the failing view, for example
        // R.id.idNormalLayout when the first two exist but that one does not.
        missingId: {
            id = R.id.group_join_progress_explore;
            ProgressBar groupJoinProgressExplore = rootView.findViewById(id);
            if (groupJoinProgressExplore == null) {
                break missingId;
            }

            id = R.id.idMyCrsRecyclerView;
            RecyclerView idMyCrsRecyclerView = rootView.findViewById(id);
            if (idMyCrsRecyclerView == null) {
                break missingId;
            }

            id = R.id.idNormalLayout;
            LinearLayout idNormalLayout = rootView.findViewById(id);
            if (idNormalLayout == null) {
                break missingId;
            }

            id = R.id.idShimmerLoader;
            // findViewById returns a generic type, so if the view at this ID is not a
            // ShimmerFrameLayout, the implicit cast on assignment throws ClassCastException
            // instead of yielding null.
            ShimmerFrameLayout idShimmerLoader = rootView.findViewById(id);
            if (idShimmerLoader == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // Requires the layout root to be a FrameLayout; otherwise the cast throws
            // ClassCastException.
            return new FragmentMyCoursesBinding((FrameLayout) rootView,
                    groupJoinProgressExplore, idMyCrsRecyclerView, idNormalLayout,
                    idShimmerLoader, swipeRefresh);
        }
        // Builds the message from the resource name of the failed ID rather than its integer
        // value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
