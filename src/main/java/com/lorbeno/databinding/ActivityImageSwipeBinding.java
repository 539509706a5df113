/*
 * Binds the image swipe screen: bind finds a ScrollGalleryView and a toolbar by id under a
 * LinearLayout root, and inflate supplies that root by inflating the layout resource. The binding
 * keeps only these three references, in final fields.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;

/**
 * Auto-generated class
 */
public final class ActivityImageSwipeBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ScrollGalleryView scrollGalleryView;

    public final Toolbar toolbar;

    private ActivityImageSwipeBinding(LinearLayout rootView,
            ScrollGalleryView scrollGalleryView, Toolbar toolbar) {
        this.rootView = rootView;
        this.scrollGalleryView = scrollGalleryView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent means the root gets no container layout params and stays unattached.
     */
    public static ActivityImageSwipeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityImageSwipeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_image_swipe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityImageSwipeBinding bind(View rootView) {
        int id;
        // id holds the current lookup's id so the failure path below can report which view was
        // missing.
        missingId: {
            id = R.id.scroll_gallery_view;
            ScrollGalleryView scrollGalleryView = rootView.findViewById(id);
            if (scrollGalleryView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Every view is non-null here; the cast throws ClassCastException when the root is not
            // a LinearLayout.
            return new ActivityImageSwipeBinding((LinearLayout) rootView, scrollGalleryView,
                    toolbar);
        }
        // getResourceName maps the int id back to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
