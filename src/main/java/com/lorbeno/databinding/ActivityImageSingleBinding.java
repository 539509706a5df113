/*
 * Binds the single image screen: inflate builds the view tree from the layout resource, and bind
 * looks up a frame container and a toolbar under a LinearLayout root. Both lookups must succeed;
 * otherwise bind throws, naming the first absent id.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

/**
 * Auto-generated class
 */
public final class ActivityImageSingleBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout singleImageFullContainer;

    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind, which checks every view for null first.
     */
    private ActivityImageSingleBinding(LinearLayout rootView,
            FrameLayout singleImageFullContainer, Toolbar toolbar) {
        this.rootView = rootView;
        this.singleImageFullContainer = singleImageFullContainer;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityImageSingleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityImageSingleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attach is false here; the addView below attaches only when asked and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_image_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityImageSingleBinding bind(View rootView) {
        int id;
        // A break leaves id naming the lookup that failed; with both views missing, only
        // single_image_full_container is reported, since it is checked first.
        missingId: {
            id = R.id.single_image_full_container;
            FrameLayout singleImageFullContainer = rootView.findViewById(id);
            if (singleImageFullContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityImageSingleBinding((LinearLayout) rootView,
                    singleImageFullContainer, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
