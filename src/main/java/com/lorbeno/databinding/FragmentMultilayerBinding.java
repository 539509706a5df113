/*
 * Binds the fragment_multilayer layout: a FrameLayout root holding a RecyclerView, a
 * SwipeRefreshLayout and an included shimmer layout. bind finds the three children by ID in order.
 * It wraps the included one in its own FragmentMultilayerShimmerBinding, so callers reach that
 * layout's views through the nested field. Any missing ID aborts construction with an exception
 * that names it.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FragmentMultilayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A nested binding rather than a plain view; its getRoot is the view found under
     * R.id.shimmerLoader in this layout.
     */
    @NonNull
    public final FragmentMultilayerShimmerBinding shimmerLoader;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private FragmentMultilayerBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull FragmentMultilayerShimmerBinding shimmerLoader,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.shimmerLoader = shimmerLoader;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMultilayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMultilayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_multilayer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMultilayerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shimmerLoader;
            // Looked up as a plain View because the nested binding class, not this one, casts it
            // to its concrete type.
            View shimmerLoader = rootView.findViewById(id);
            if (shimmerLoader == null) {
                break missingId;
            }
            // Called only after the null check. The nested bind casts this view to FrameLayout, so
            // a differently typed view here throws ClassCastException rather than the missing-ID
            // error.
            FragmentMultilayerShimmerBinding binding_shimmerLoader = FragmentMultilayerShimmerBinding.bind(shimmerLoader);

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new FragmentMultilayerBinding((FrameLayout) rootView, recyclerView,
                    binding_shimmerLoader, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
