/*
 * Binds the activity_plugin_setting_available layout, whose root is a RelativeLayout, to eight
 * typed view fields. Both inflate overloads inflate that layout and hand the root to bind. bind
 * can also be called directly on an existing tree. bind checks the ids in alphabetical field order
 * and throws a NullPointerException naming the first id it cannot find, so any instance it returns
 * has all fields non-null.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorbeno.R;

public final class ActivityPluginSettingAvailableBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView emptyView;

    @NonNull
    public final FloatingActionButton fabCreate;

    @NonNull
    public final TextView feedEmptyText;

    /**
     * Also a RelativeLayout, like relativeContainer. Only the root passed to bind is cast, so
     * these two need no particular position in the tree.
     */
    @NonNull
    public final RelativeLayout firstTimeLayout;

    @NonNull
    public final Button firstTimepluginCreateButton;

    @NonNull
    public final Toolbar pluginSettingToolbar;

    /**
     * Looked up by R.id.recyclerView, which is a different id from the R.id.recycler_view used by
     * ActivityPluginEditBinding, even though both fields have the same name.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout relativeContainer;

    /**
     * Private, so only bind creates instances. The two RelativeLayout parameters sit apart, but
     * swapping them in the call would still compile.
     */
    private ActivityPluginSettingAvailableBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView emptyView, @NonNull FloatingActionButton fabCreate,
            @NonNull TextView feedEmptyText, @NonNull RelativeLayout firstTimeLayout,
            @NonNull Button firstTimepluginCreateButton, @NonNull Toolbar pluginSettingToolbar,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeContainer) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.fabCreate = fabCreate;
        this.feedEmptyText = feedEmptyText;
        this.firstTimeLayout = firstTimeLayout;
        this.firstTimepluginCreateButton = firstTimepluginCreateButton;
        this.pluginSettingToolbar = pluginSettingToolbar;
        this.recyclerView = recyclerView;
        this.relativeContainer = relativeContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPluginSettingAvailableBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent and is not attached, so the caller must attach
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPluginSettingAvailableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout root rather than the
        // parent, which is what bind must receive.
        View root = inflater.inflate(R.layout.activity_plugin_setting_available, parent, false);
        // A true flag with a null parent fails at addView, so parent is required whenever
        // attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPluginSettingAvailableBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A null lookup breaks out here with id left at the failing id. If fab_create is missing,
        // empty_view passes, id becomes R.id.fab_create, and the exception names fab_create.
        missingId: {
            id = R.id.empty_view;
            ImageView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.fab_create;
            FloatingActionButton fabCreate = rootView.findViewById(id);
            if (fabCreate == null) {
                break missingId;
            }

            id = R.id.feed_empty_text;
            TextView feedEmptyText = rootView.findViewById(id);
            if (feedEmptyText == null) {
                break missingId;
            }

            id = R.id.firstTimeLayout;
            RelativeLayout firstTimeLayout = rootView.findViewById(id);
            if (firstTimeLayout == null) {
                break missingId;
            }

            id = R.id.firstTimepluginCreateButton;
            Button firstTimepluginCreateButton = rootView.findViewById(id);
            if (firstTimepluginCreateButton == null) {
                break missingId;
            }

            // R.id.pluginSettingToolbar appears in all four bindings here. Each bind searches only
            // its own tree, so the shared id never resolves across layouts.
            id = R.id.pluginSettingToolbar;
            Toolbar pluginSettingToolbar = rootView.findViewById(id);
            if (pluginSettingToolbar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.relative_container;
            RelativeLayout relativeContainer = rootView.findViewById(id);
            if (relativeContainer == null) {
                break missingId;
            }

            // If rootView is not a RelativeLayout, this cast throws ClassCastException even though
            // every id was found.
            return new ActivityPluginSettingAvailableBinding((RelativeLayout) rootView, emptyView,
                    fabCreate, feedEmptyText, firstTimeLayout, firstTimepluginCreateButton,
                    pluginSettingToolbar, recyclerView, relativeContainer);
        }
        // Converts the failing id to its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
