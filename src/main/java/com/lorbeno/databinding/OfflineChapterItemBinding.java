/*
 * Holds typed references to the offline_chapter_item layout, whose root is a CardView holding two
 * more CardViews, a checkbox, a LinearLayout and a title text view. The inflate overloads inflate
 * the layout and hand the root to bind. bind finds the five children in a fixed order and throws a
 * NullPointerException naming the first missing id. The constructor stores the results without
 * further checks.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class OfflineChapterItemBinding implements ViewBinding {
    /**
     * This is found by id, not taken from the root. findViewById also matches the view it is
     * called on, so this is rootView whenever the root carries this id.
     */
    public final @NonNull CardView cardViewCourseChapter;

    public final @NonNull AppCompatCheckBox checkboxChapter;

    /**
     * This is a separate CardView from cardViewCourseChapter and is also required by bind.
     */
    public final @NonNull CardView expandedViewCourse;

    public final @NonNull LinearLayout linearLayoutExpandedCourse;

    public final @NonNull TextView textViewCourseChapter;

    /**
     * getRoot returns this view; bind casts it last, after every lookup has passed.
     */
    private final @NonNull CardView rootView;

    private OfflineChapterItemBinding(@NonNull CardView rootView,
            @NonNull CardView cardViewCourseChapter, @NonNull AppCompatCheckBox checkboxChapter,
            @NonNull CardView expandedViewCourse, @NonNull LinearLayout linearLayoutExpandedCourse,
            @NonNull TextView textViewCourseChapter) {
        this.rootView = rootView;
        this.cardViewCourseChapter = cardViewCourseChapter;
        this.checkboxChapter = checkboxChapter;
        this.expandedViewCourse = expandedViewCourse;
        this.linearLayoutExpandedCourse = linearLayoutExpandedCourse;
        this.textViewCourseChapter = textViewCourseChapter;
    }

    @Override
    public @NonNull CardView getRoot() {
        return rootView;
    }

    public static @NonNull OfflineChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull OfflineChapterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the layout root while parent still supplies
        // LayoutParams. The next line attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.offline_chapter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run card_view_course_chapter, checkbox_chapter, expanded_view_course,
     * linear_layout_expanded_course, then textView_course_chapter. A break leaves id at the
     * failing step, so if only the last is missing, the error names textView_course_chapter.
     */
    public static @NonNull OfflineChapterItemBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error below.
        int id;
        missingId: {
            id = R.id.card_view_course_chapter;
            CardView cardViewCourseChapter = rootView.findViewById(id);
            if (cardViewCourseChapter == null) {
                break missingId;
            }

            id = R.id.checkbox_chapter;
            // The generic lookup casts on assignment, so a plain CheckBox in the layout under this
            // id would throw ClassCastException here.
            AppCompatCheckBox checkboxChapter = rootView.findViewById(id);
            if (checkboxChapter == null) {
                break missingId;
            }

            id = R.id.expanded_view_course;
            CardView expandedViewCourse = rootView.findViewById(id);
            if (expandedViewCourse == null) {
                break missingId;
            }

            id = R.id.linear_layout_expanded_course;
            LinearLayout linearLayoutExpandedCourse = rootView.findViewById(id);
            if (linearLayoutExpandedCourse == null) {
                break missingId;
            }

            id = R.id.textView_course_chapter;
            TextView textViewCourseChapter = rootView.findViewById(id);
            if (textViewCourseChapter == null) {
                break missingId;
            }

            // A root that is not a CardView throws ClassCastException only at this cast, after all
            // lookups have succeeded.
            return new OfflineChapterItemBinding((CardView) rootView, cardViewCourseChapter,
                    checkboxChapter, expandedViewCourse, linearLayoutExpandedCourse,
                    textViewCourseChapter);
        }
        // The numeric id is turned into its package:type/entry resource name so the message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
