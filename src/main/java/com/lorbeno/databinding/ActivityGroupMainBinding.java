/*
 * Binds the group main screen, whose drawer layout root contains a navigation view. bind takes the
 * root itself as drawerLayout and looks up only nav_view, so the returned binding stores the same
 * DrawerLayout twice, as rootView and drawerLayout.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.lorbeno.R;

/**
 * Auto-generated class
 */
public final class ActivityGroupMainBinding implements ViewBinding {
    private final DrawerLayout rootView;

    public final DrawerLayout drawerLayout;

    public final NavigationView navView;

    private ActivityGroupMainBinding(DrawerLayout rootView, DrawerLayout drawerLayout,
            NavigationView navView) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityGroupMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGroupMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true with a null parent fails at the addView below.
        View root = inflater.inflate(R.layout.activity_group_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGroupMainBinding bind(View rootView) {
        int id;
        missingId: {
            // Cast before any lookup, so a root of another type throws ClassCastException, not the
            // missing-view exception below.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.nav_view;
            NavigationView navView = rootView.findViewById(id);
            if (navView == null) {
                break missingId;
            }

            // The same reference fills both root and drawerLayout, so getRoot() and drawerLayout
            // are one object.
            return new ActivityGroupMainBinding(drawerLayout, drawerLayout, navView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
