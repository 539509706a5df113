/*
 * Holds typed references to the close button and the RecyclerView of the fragment_list_dialog
 * layout, whose root is a LinearLayout. The inflate overloads create the view tree and hand it to
 * bind. bind looks up both children by ID and throws, naming the first one that is absent.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FragmentListDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton imageButtonBottomsheetClose;

    @NonNull
    public final RecyclerView list;

    private FragmentListDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton imageButtonBottomsheetClose, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.imageButtonBottomsheetClose = imageButtonBottomsheetClose;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentListDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only provides layout params here; adding to it happens separately
        // below, so bind receives the inflated root and not the parent.
        View root = inflater.inflate(R.layout.fragment_list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListDialogBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break means a lookup returned null, and id then names that view
        // for the message below; if the close button resolves but R.id.list does not, the list ID
        // is reported.
        missingId: {
            id = R.id.imageButton_bottomsheet_close;
            ImageButton imageButtonBottomsheetClose = rootView.findViewById(id);
            if (imageButtonBottomsheetClose == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout root is not a LinearLayout, even when
            // both children were found.
            return new FragmentListDialogBinding((LinearLayout) rootView,
                    imageButtonBottomsheetClose, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
