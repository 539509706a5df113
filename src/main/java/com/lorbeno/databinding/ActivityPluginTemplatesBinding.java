/*
 * Binds the activity_plugin_templates layout, whose root is a RelativeLayout, to a RecyclerView
 * and a Toolbar. inflate builds the view tree and passes its root to bind. bind looks up the two
 * ids in order and throws a NullPointerException naming the first one missing.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ActivityPluginTemplatesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView pluginCardList;

    @NonNull
    public final Toolbar pluginSettingToolbar;

    private ActivityPluginTemplatesBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView pluginCardList, @NonNull Toolbar pluginSettingToolbar) {
        this.rootView = rootView;
        this.pluginCardList = pluginCardList;
        this.pluginSettingToolbar = pluginSettingToolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPluginTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached for the caller to attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPluginTemplatesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the layout root, not the parent; a true
        // flag needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_plugin_templates, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPluginTemplatesBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // If plugin_cardList is missing, the check on it breaks out at once and the exception
        // names plugin_cardList, without trying the toolbar.
        missingId: {
            id = R.id.plugin_cardList;
            RecyclerView pluginCardList = rootView.findViewById(id);
            if (pluginCardList == null) {
                break missingId;
            }

            id = R.id.pluginSettingToolbar;
            Toolbar pluginSettingToolbar = rootView.findViewById(id);
            if (pluginSettingToolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a
            // RelativeLayout.
            return new ActivityPluginTemplatesBinding((RelativeLayout) rootView, pluginCardList,
                    pluginSettingToolbar);
        }
        // Only reached through a break, and the resulting message has the form "Missing required
        // view with ID: <package>:id/<entry>".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
