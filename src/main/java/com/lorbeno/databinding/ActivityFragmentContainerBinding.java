/*
 * Ties the fragment container layout to typed fields for its coordinator root, app bar, toolbar
 * and the frame meant for content. inflate turns the layout resource into views and hands the root
 * to bind. bind looks up each child by id in a fixed order and either returns the filled binding
 * or throws on the first missing view.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lorbeno.R;

/**
 * Auto-generated class
 */
public final class ActivityFragmentContainerBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    public final FrameLayout contentBase;

    public final Toolbar toolbar;

    private ActivityFragmentContainerBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
            FrameLayout contentBase, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.contentBase = contentBase;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent, so the root gets no layout params from a container
     * and is not attached anywhere.
     */
    public static ActivityFragmentContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFragmentContainerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; attaching is done below with addView only when asked,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFragmentContainerBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks to the code below with id still set to the missing view's id.
        // Lookups run appBarLayout, content_base, toolbar, so with both app bar and toolbar absent
        // only the app bar is reported.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.content_base;
            FrameLayout contentBase = rootView.findViewById(id);
            if (contentBase == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityFragmentContainerBinding((CoordinatorLayout) rootView, appBarLayout,
                    contentBase, toolbar);
        }
        // Turns the numeric id into its resource name for the message; an id unknown to these
        // resources would make getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
