package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

/**
 * Binding for the no_question_followed layout, whose only bound view is its root FrameLayout.
 */
public final class NoQuestionFollowedBinding implements ViewBinding {
    public final @NonNull FrameLayout idNoQuestionFollowed;

    private final @NonNull FrameLayout rootView;

    private NoQuestionFollowedBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout idNoQuestionFollowed) {
        this.rootView = rootView;
        this.idNoQuestionFollowed = idNoQuestionFollowed;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return rootView;
    }

    public static @NonNull NoQuestionFollowedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull NoQuestionFollowedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.no_question_followed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull NoQuestionFollowedBinding bind(@NonNull View rootView) {
        // Checked explicitly because the cast below would let a null through; a null root fails
        // here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Same object as the root; throws ClassCastException if the layout root is not a
        // FrameLayout.
        FrameLayout idNoQuestionFollowed = (FrameLayout) rootView;

        return new NoQuestionFollowedBinding((FrameLayout) rootView, idNoQuestionFollowed);
    }
}
