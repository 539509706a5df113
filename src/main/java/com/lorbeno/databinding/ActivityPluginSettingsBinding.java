/*
 * Binds the activity_plugin_settings layout, whose root is a RelativeLayout, to seven typed
 * fields: four TextViews, two SwitchCompats and a Toolbar. The inflate overloads produce a root
 * and pass it to bind, and bind resolves each id in alphabetical field order. A missing id ends
 * the lookup at once and becomes a NullPointerException that names it. Instances are immutable
 * holders of references.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ActivityPluginSettingsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView changeVisibilityTextview;

    @NonNull
    public final Toolbar pluginSettingToolbar;

    @NonNull
    public final TextView pluginSettingsSubtitle;

    @NonNull
    public final TextView pluginSettingsTitle;

    /**
     * pluginSwitch and pluginVisibility share the SwitchCompat type, so they are told apart only
     * by their ids, plugin_switch and plugin_visibility.
     */
    @NonNull
    public final SwitchCompat pluginSwitch;

    @NonNull
    public final SwitchCompat pluginVisibility;

    @NonNull
    public final TextView twoWayGroupTextview;

    /**
     * Private and reached only from bind. With four TextView parameters and two SwitchCompat
     * parameters, an argument-order mistake would still compile.
     */
    private ActivityPluginSettingsBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView changeVisibilityTextview, @NonNull Toolbar pluginSettingToolbar,
            @NonNull TextView pluginSettingsSubtitle, @NonNull TextView pluginSettingsTitle,
            @NonNull SwitchCompat pluginSwitch, @NonNull SwitchCompat pluginVisibility,
            @NonNull TextView twoWayGroupTextview) {
        this.rootView = rootView;
        this.changeVisibilityTextview = changeVisibilityTextview;
        this.pluginSettingToolbar = pluginSettingToolbar;
        this.pluginSettingsSubtitle = pluginSettingsSubtitle;
        this.pluginSettingsTitle = pluginSettingsTitle;
        this.pluginSwitch = pluginSwitch;
        this.pluginVisibility = pluginVisibility;
        this.twoWayGroupTextview = twoWayGroupTextview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPluginSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPluginSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater's return value as the layout root; attachment, if
        // requested, happens just below.
        View root = inflater.inflate(R.layout.activity_plugin_settings, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPluginSettingsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // On the first null the block is left with id naming that view. For example, a tree
        // lacking plugin_switch passes the first four checks and then reports plugin_switch.
        missingId: {
            id = R.id.change_visibility_textview;
            TextView changeVisibilityTextview = rootView.findViewById(id);
            if (changeVisibilityTextview == null) {
                break missingId;
            }

            id = R.id.pluginSettingToolbar;
            Toolbar pluginSettingToolbar = rootView.findViewById(id);
            if (pluginSettingToolbar == null) {
                break missingId;
            }

            id = R.id.plugin_settings_subtitle;
            TextView pluginSettingsSubtitle = rootView.findViewById(id);
            if (pluginSettingsSubtitle == null) {
                break missingId;
            }

            id = R.id.plugin_settings_title;
            TextView pluginSettingsTitle = rootView.findViewById(id);
            if (pluginSettingsTitle == null) {
                break missingId;
            }

            id = R.id.plugin_switch;
            SwitchCompat pluginSwitch = rootView.findViewById(id);
            if (pluginSwitch == null) {
                break missingId;
            }

            id = R.id.plugin_visibility;
            SwitchCompat pluginVisibility = rootView.findViewById(id);
            if (pluginVisibility == null) {
                break missingId;
            }

            id = R.id.two_way_group_textview;
            TextView twoWayGroupTextview = rootView.findViewById(id);
            if (twoWayGroupTextview == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast requires a RelativeLayout
            // root.
            return new ActivityPluginSettingsBinding((RelativeLayout) rootView,
                    changeVisibilityTextview, pluginSettingToolbar, pluginSettingsSubtitle,
                    pluginSettingsTitle, pluginSwitch, pluginVisibility, twoWayGroupTextview);
        }
        // getResourceName yields the package:id/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
