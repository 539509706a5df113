/*
 * Binds fragment_multilayer_shimmer, a layout whose only bound view is its own FrameLayout root.
 * bind performs no child lookup, so the root and the shimmerLoader field end up as the same
 * object.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FragmentMultilayerShimmerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout shimmerLoader;

    private FragmentMultilayerShimmerBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout shimmerLoader) {
        this.rootView = rootView;
        this.shimmerLoader = shimmerLoader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMultilayerShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMultilayerShimmerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_multilayer_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMultilayerShimmerBinding bind(@NonNull View rootView) {
        // An explicit check is needed because no findViewById call runs first that would fail on a
        // null root; a null root throws with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both constructor arguments are this one cast view, so any root that is not a FrameLayout
        // throws ClassCastException here.
        FrameLayout shimmerLoader = (FrameLayout) rootView;
        return new FragmentMultilayerShimmerBinding((FrameLayout) rootView, shimmerLoader);
    }
}
