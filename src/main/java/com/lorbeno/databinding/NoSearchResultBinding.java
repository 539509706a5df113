/*
 * Wraps the no_search_result layout: a FrameLayout root, exposed both as rootView and as
 * idSearchResults, and one required text view. The inflate overloads inflate the layout and hand
 * its root to bind. bind looks up the text view and throws a NullPointerException naming its id if
 * it is missing.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class NoSearchResultBinding implements ViewBinding {
    public final @NonNull TextView idGoToDashboard;

    public final @NonNull FrameLayout idSearchResults;

    private final @NonNull FrameLayout rootView;

    private NoSearchResultBinding(@NonNull FrameLayout rootView,
            @NonNull TextView idGoToDashboard, @NonNull FrameLayout idSearchResults) {
        this.rootView = rootView;
        this.idGoToDashboard = idGoToDashboard;
        this.idSearchResults = idSearchResults;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return rootView;
    }

    public static @NonNull NoSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull NoSearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the layout root as the return value; attaching is done next, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.no_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The only lookup is idGoToDashboard, so a missing-view error from this method always names
     * that id.
     */
    public static @NonNull NoSearchResultBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error below.
        int id;
        missingId: {
            id = R.id.idGoToDashboard;
            // findViewById is generic, so the assignment casts. A view with this id but another
            // type throws ClassCastException rather than reaching the null check.
            TextView idGoToDashboard = rootView.findViewById(id);
            if (idGoToDashboard == null) {
                break missingId;
            }

            // Both this local and rootView1 are the same root object cast twice; neither cast is
            // reached unless the lookup above succeeded.
            FrameLayout idSearchResults = (FrameLayout) rootView;
            FrameLayout rootView1 = (FrameLayout) rootView;
            return new NoSearchResultBinding(rootView1, idGoToDashboard, idSearchResults);
        }
        // The id of the failed lookup is expanded to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
