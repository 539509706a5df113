/*
 * Wraps the no_answer_posted layout, whose only exposed view is its LinearLayout root, held both
 * as rootView and as idNoAnswerPosted. The inflate overloads inflate the layout and pass the
 * result to bind, which needs no child lookups.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class NoAnswerPostedBinding implements ViewBinding {
    public final @NonNull LinearLayout idNoAnswerPosted;

    private final @NonNull LinearLayout rootView;

    private NoAnswerPostedBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout idNoAnswerPosted) {
        this.rootView = rootView;
        this.idNoAnswerPosted = idNoAnswerPosted;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }

    public static @NonNull NoAnswerPostedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull NoAnswerPostedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root even when a parent is given. The
        // next line does the attaching, so parent must then be non-null.
        View root = inflater.inflate(R.layout.no_answer_posted, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull NoAnswerPostedBinding bind(@NonNull View rootView) {
        // Without this check, the casts below would accept null and the binding would hold null
        // fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This throws ClassCastException if the root is not a LinearLayout.
        LinearLayout idNoAnswerPosted = (LinearLayout) rootView;

        return new NoAnswerPostedBinding((LinearLayout) rootView, idNoAnswerPosted);
    }
}
