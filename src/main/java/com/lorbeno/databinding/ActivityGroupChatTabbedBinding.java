/*
 * Binds the tabbed group chat screen. Under a coordinator root, bind finds two app bars, a loading
 * container, a popup frame, a tab strip, two title texts, a toolbar and a CustomViewPager, plus a
 * shimmer placeholder included as its own layout. The placeholder gets a nested
 * FragmentMultilayerShimmerBinding built from the view found by id, so its children are reached
 * through shimmerLoader rather than directly. inflate creates the root from the layout resource
 * and then calls bind.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorbeno.R;
import com.lorbeno.utility.CustomViewPager;

/**
 * Auto-generated class
 */
public final class ActivityGroupChatTabbedBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    /**
     * Separate id from appBarLayout; both are looked up and both must exist.
     */
    public final AppBarLayout appBarLayout2;

    public final ConstraintLayout consLoading;

    public final FrameLayout popupContainer;

    /**
     * A nested binding rather than a view; its root is the view with id shimmerLoader.
     */
    public final FragmentMultilayerShimmerBinding shimmerLoader;

    public final TabLayout tabs;

    public final TextView textViewTitleGroup;

    public final TextView textViewTitleNoOfMembers;

    public final Toolbar toolbar;

    public final CustomViewPager viewpager;

    private ActivityGroupChatTabbedBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
            AppBarLayout appBarLayout2, ConstraintLayout consLoading, FrameLayout popupContainer,
            FragmentMultilayerShimmerBinding shimmerLoader, TabLayout tabs,
            TextView textViewTitleGroup, TextView textViewTitleNoOfMembers, Toolbar toolbar,
            CustomViewPager viewpager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.appBarLayout2 = appBarLayout2;
        this.consLoading = consLoading;
        this.popupContainer = popupContainer;
        this.shimmerLoader = shimmerLoader;
        this.tabs = tabs;
        this.textViewTitleGroup = textViewTitleGroup;
        this.textViewTitleNoOfMembers = textViewTitleNoOfMembers;
        this.toolbar = toolbar;
        this.viewpager = viewpager;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityGroupChatTabbedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, supplies layout params to the inflated root. Attaching happens
     * through addView only when attachToParent is true, so parent must then be non-null.
     */
    public static ActivityGroupChatTabbedBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_group_chat_tabbed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGroupChatTabbedBinding bind(View rootView) {
        int id;
        // Ten lookups run in field order; the first null one breaks here with id set to that
        // view's id.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.appBarLayout2;
            AppBarLayout appBarLayout2 = rootView.findViewById(id);
            if (appBarLayout2 == null) {
                break missingId;
            }

            id = R.id.consLoading;
            ConstraintLayout consLoading = rootView.findViewById(id);
            if (consLoading == null) {
                break missingId;
            }

            id = R.id.popup_container;
            FrameLayout popupContainer = rootView.findViewById(id);
            if (popupContainer == null) {
                break missingId;
            }

            id = R.id.shimmerLoader;
            // Found as a plain View, and the nested bind then resolves the included layout's own
            // children.
            View shimmerLoader = rootView.findViewById(id);
            if (shimmerLoader == null) {
                break missingId;
            }
            // Runs before tabs and the later lookups, so any exception thrown inside the nested
            // bind propagates before those views are checked.
            FragmentMultilayerShimmerBinding binding_shimmerLoader = FragmentMultilayerShimmerBinding.bind(shimmerLoader);

            id = R.id.tabs;
            TabLayout tabs = rootView.findViewById(id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.text_view_title_group;
            TextView textViewTitleGroup = rootView.findViewById(id);
            if (textViewTitleGroup == null) {
                break missingId;
            }

            id = R.id.text_view_title_no_of_members;
            TextView textViewTitleNoOfMembers = rootView.findViewById(id);
            if (textViewTitleNoOfMembers == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewpager;
            CustomViewPager viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // The nested binding, not the raw view, goes into shimmerLoader; the cast throws
            // ClassCastException for a non-coordinator root.
            return new ActivityGroupChatTabbedBinding((CoordinatorLayout) rootView, appBarLayout,
                    appBarLayout2, consLoading, popupContainer, binding_shimmerLoader, tabs,
                    textViewTitleGroup, textViewTitleNoOfMembers, toolbar, viewpager);
        }
        // Example: with popup_container absent, appBarLayout, appBarLayout2 and consLoading
        // succeed and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
