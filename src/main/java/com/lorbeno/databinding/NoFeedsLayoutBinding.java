/*
 * Wraps the no_feeds_layout layout, whose only exposed view is its FrameLayout root, held both as
 * rootView and as idNoFeedsLayout. The inflate overloads inflate the layout and pass the result to
 * bind, which does no child lookups.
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

public final class NoFeedsLayoutBinding implements ViewBinding {
    public final @NonNull FrameLayout idNoFeedsLayout;

    private final @NonNull FrameLayout rootView;

    private NoFeedsLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout idNoFeedsLayout) {
        this.rootView = rootView;
        this.idNoFeedsLayout = idNoFeedsLayout;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return rootView;
    }

    public static @NonNull NoFeedsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull NoFeedsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root while still using parent for
        // LayoutParams. Attaching follows and needs a non-null parent.
        View root = inflater.inflate(R.layout.no_feeds_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull NoFeedsLayoutBinding bind(@NonNull View rootView) {
        // A null root would pass both casts, so this check is what rejects it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This throws ClassCastException if the root is not a FrameLayout.
        FrameLayout idNoFeedsLayout = (FrameLayout) rootView;

        return new NoFeedsLayoutBinding((FrameLayout) rootView, idNoFeedsLayout);
    }
}
