/*
 * Wraps the no_unanswered_questions layout, whose only exposed view is its FrameLayout root, held
 * both as rootView and as idNoUnansweredQuestion. The inflate overloads inflate the layout and
 * pass the result to bind, which does no child lookups.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class NoUnansweredQuestionsBinding implements ViewBinding {
    public final @NonNull FrameLayout idNoUnansweredQuestion;

    private final @NonNull FrameLayout rootView;

    private NoUnansweredQuestionsBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout idNoUnansweredQuestion) {
        this.rootView = rootView;
        this.idNoUnansweredQuestion = idNoUnansweredQuestion;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return rootView;
    }

    public static @NonNull NoUnansweredQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull NoUnansweredQuestionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means inflate returns the layout root rather than parent. The manual
        // attach below needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.no_unanswered_questions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull NoUnansweredQuestionsBinding bind(@NonNull View rootView) {
        // Casts accept null, so without this check a null root would produce a binding with null
        // fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This throws ClassCastException if the root is not a FrameLayout.
        FrameLayout idNoUnansweredQuestion = (FrameLayout) rootView;

        return new NoUnansweredQuestionsBinding((FrameLayout) rootView, idNoUnansweredQuestion);
    }
}
