/*
 * Holds typed references to the no_downloaded_videos layout: a FrameLayout root, a button, an
 * image and two text views. The inflate overloads inflate the layout and hand its root to bind.
 * bind looks up each child in a fixed order and throws on the first one missing. Only when every
 * lookup succeeds does it call the constructor, which stores the views unchanged.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class NoDownloadedVideosBinding implements ViewBinding {
    public final @NonNull Button btnNoDown;

    /**
     * This is the same object as rootView; bind casts the root rather than searching for it.
     */
    public final @NonNull FrameLayout idNoDownloadedVid;

    public final @NonNull ImageView imgEmpty;

    public final @NonNull TextView txtDesc1;

    public final @NonNull TextView txtDesc2;

    private final @NonNull FrameLayout rootView;

    private NoDownloadedVideosBinding(@NonNull FrameLayout rootView, @NonNull Button btnNoDown,
            @NonNull FrameLayout idNoDownloadedVid, @NonNull ImageView imgEmpty,
            @NonNull TextView txtDesc1, @NonNull TextView txtDesc2) {
        this.rootView = rootView;
        this.btnNoDown = btnNoDown;
        this.idNoDownloadedVid = idNoDownloadedVid;
        this.imgEmpty = imgEmpty;
        this.txtDesc1 = txtDesc1;
        this.txtDesc2 = txtDesc2;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return rootView;
    }

    public static @NonNull NoDownloadedVideosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull NoDownloadedVideosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root even when parent is given; attaching
        // is done on the next line and requires parent to be non-null.
        View root = inflater.inflate(R.layout.no_downloaded_videos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is btn_no_down, img_empty, txt_desc_1, then txt_desc_2. The first null
     * stops the search, so if img_empty and txt_desc_2 are both missing, only img_empty is
     * reported.
     */
    public static @NonNull NoDownloadedVideosBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error below.
        int id;
        missingId: {
            id = R.id.btn_no_down;
            Button btnNoDown = rootView.findViewById(id);
            if (btnNoDown == null) {
                break missingId;
            }

            // The root has no lookup or null check. It only has to be a FrameLayout, or the cast
            // throws ClassCastException.
            FrameLayout idNoDownloadedVid = (FrameLayout) rootView;
            id = R.id.img_empty;
            ImageView imgEmpty = rootView.findViewById(id);
            if (imgEmpty == null) {
                break missingId;
            }

            id = R.id.txt_desc_1;
            TextView txtDesc1 = rootView.findViewById(id);
            if (txtDesc1 == null) {
                break missingId;
            }

            id = R.id.txt_desc_2;
            TextView txtDesc2 = rootView.findViewById(id);
            if (txtDesc2 == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView field, so both fields refer to the
            // same view.
            return new NoDownloadedVideosBinding((FrameLayout) rootView, btnNoDown,
                    idNoDownloadedVid, imgEmpty, txtDesc1, txtDesc2);
        }
        // The id of the failed lookup is turned into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
