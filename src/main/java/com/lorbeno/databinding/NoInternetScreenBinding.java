/*
 * Wraps the no_internet_screen layout: a FrameLayout root, exposed both as rootView and as
 * idNoInternetLayout, and one required button. The inflate overloads inflate the layout and pass
 * the root to bind. bind fails with a NullPointerException naming the button's id if the button is
 * absent.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class NoInternetScreenBinding implements ViewBinding {
    public final @NonNull FrameLayout idNoInternetLayout;

    /**
     * This is the only child bind looks up, so it is the only id that can appear in the
     * missing-view error.
     */
    public final @NonNull Button idTryAgainBtnNI;

    private final @NonNull FrameLayout rootView;

    private NoInternetScreenBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout idNoInternetLayout, @NonNull Button idTryAgainBtnNI) {
        this.rootView = rootView;
        this.idNoInternetLayout = idNoInternetLayout;
        this.idTryAgainBtnNI = idTryAgainBtnNI;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return rootView;
    }

    public static @NonNull NoInternetScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull NoInternetScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root even with a parent. The next line
        // attaches it, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.no_internet_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull NoInternetScreenBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error below.
        int id;
        missingId: {
            // The cast comes before the lookup. A root that is not a FrameLayout therefore throws
            // ClassCastException before the button is checked.
            FrameLayout idNoInternetLayout = (FrameLayout) rootView;
            id = R.id.idTryAgainBtnNI;
            Button idTryAgainBtnNI = rootView.findViewById(id);
            if (idTryAgainBtnNI == null) {
                break missingId;
            }

            return new NoInternetScreenBinding((FrameLayout) rootView, idNoInternetLayout,
                    idTryAgainBtnNI);
        }
        // The id holds R.id.idTryAgainBtnNI here, the only way to reach this line, and is expanded
        // to its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
