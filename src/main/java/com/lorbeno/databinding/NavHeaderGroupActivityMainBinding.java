/*
 * Holds typed references to the views of the nav_header_group_activity_main layout, so callers
 * need not look each one up again. An instance comes from one of the inflate overloads, which
 * inflate the layout and hand its root to bind, or from calling bind directly on a view already
 * inflated from that layout. bind finds each required child in a fixed order and stops at the
 * first one missing. The constructor only stores what bind found.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class NavHeaderGroupActivityMainBinding implements ViewBinding {
    public final @NonNull TextView idCurrentProfileName;

    public final @NonNull AppCompatImageView idCurrentProfilePicNav;

    public final @NonNull TextView idCurrentProfileType;

    /**
     * This is the same object as rootView, because bind casts the root itself rather than looking
     * up a child.
     */
    public final @NonNull LinearLayout idNavHeaderLayout;

    public final @NonNull AppCompatTextView idSwitchProfileNav;

    public final @NonNull LinearLayout idUserInfoLayout;

    /**
     * getRoot returns this view. bind requires the root to be a LinearLayout, otherwise its cast
     * throws ClassCastException.
     */
    private final @NonNull LinearLayout rootView;

    private NavHeaderGroupActivityMainBinding(@NonNull LinearLayout rootView,
            @NonNull TextView idCurrentProfileName,
            @NonNull AppCompatImageView idCurrentProfilePicNav,
            @NonNull TextView idCurrentProfileType, @NonNull LinearLayout idNavHeaderLayout,
            @NonNull AppCompatTextView idSwitchProfileNav,
            @NonNull LinearLayout idUserInfoLayout) {
        this.rootView = rootView;
        this.idCurrentProfileName = idCurrentProfileName;
        this.idCurrentProfilePicNav = idCurrentProfilePicNav;
        this.idCurrentProfileType = idCurrentProfileType;
        this.idNavHeaderLayout = idNavHeaderLayout;
        this.idSwitchProfileNav = idSwitchProfileNav;
        this.idUserInfoLayout = idUserInfoLayout;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no LayoutParams from a container and is not attached to
     * anything.
     */
    public static @NonNull NavHeaderGroupActivityMainBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
     * view.
     */
    public static @NonNull NavHeaderGroupActivityMainBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build LayoutParams from parent while still
        // returning the layout's own root, which bind needs; attaching here instead would make
        // inflate return parent.
        View root = inflater.inflate(R.layout.nav_header_group_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The checks run in field order and stop at the first null. If both idCurrentProfileName and
     * idSwitchProfileNav are missing, only idCurrentProfileName is named in the error.
     */
    public static @NonNull NavHeaderGroupActivityMainBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error below.
        int id;
        missingId: {
            id = R.id.idCurrentProfileName;
            TextView idCurrentProfileName = rootView.findViewById(id);
            if (idCurrentProfileName == null) {
                break missingId;
            }

            id = R.id.idCurrentProfilePicNav;
            AppCompatImageView idCurrentProfilePicNav = rootView.findViewById(id);
            if (idCurrentProfilePicNav == null) {
                break missingId;
            }

            id = R.id.idCurrentProfileType;
            TextView idCurrentProfileType = rootView.findViewById(id);
            if (idCurrentProfileType == null) {
                break missingId;
            }

            // There is no lookup or null check here, because this is the root itself; the cast
            // fails only if the root is not a LinearLayout.
            LinearLayout idNavHeaderLayout = (LinearLayout) rootView;
            id = R.id.idSwitchProfileNav;
            AppCompatTextView idSwitchProfileNav = rootView.findViewById(id);
            if (idSwitchProfileNav == null) {
                break missingId;
            }

            id = R.id.idUserInfoLayout;
            LinearLayout idUserInfoLayout = rootView.findViewById(id);
            if (idUserInfoLayout == null) {
                break missingId;
            }

            return new NavHeaderGroupActivityMainBinding((LinearLayout) rootView,
                    idCurrentProfileName, idCurrentProfilePicNav, idCurrentProfileType,
                    idNavHeaderLayout, idSwitchProfileNav, idUserInfoLayout);
        }
        // getResourceName gives the full package:type/entry name of the id left by the failing
        // step; when the last lookup broke out, that name ends in id/idUserInfoLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
