/*
 * Wraps the inflated fragment_join_group_sheet layout and holds direct references to its twelve
 * child views plus the ConstraintLayout root, so callers reach them as fields instead of repeated
 * lookups. Either inflate overload builds the view tree and passes it to bind. bind finds each
 * required child by ID in a fixed order. It either returns a fully populated instance or throws,
 * naming the first ID it could not find.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FragmentJoinGroupSheetBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as ConstraintLayout because bind casts the root view to
     * that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout bottomSheetFrame;

    @NonNull
    public final AppCompatButton buttonJoinGroupSheet;

    @NonNull
    public final ProgressBar buttonJoinProgressBar;

    @NonNull
    public final ImageView groupImageBottomSheet;

    @NonNull
    public final Guideline guidelineJoinBottomL1;

    @NonNull
    public final Guideline guidelineJoinBottomR1;

    @NonNull
    public final ImageView staticImageBottomSheet;

    @NonNull
    public final TextView textViewGroupCode;

    @NonNull
    public final TextView textViewGroupJoinError;

    @NonNull
    public final TextView textViewGroupName;

    @NonNull
    public final AppCompatTextView textViewLabelJoinGroup;

    @NonNull
    public final View viewCoursePackageDivide;

    /**
     * Private so that bind is the only way to get an instance, and bind supplies only views whose
     * lookups returned non-null.
     */
    private FragmentJoinGroupSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout bottomSheetFrame, @NonNull AppCompatButton buttonJoinGroupSheet,
            @NonNull ProgressBar buttonJoinProgressBar, @NonNull ImageView groupImageBottomSheet,
            @NonNull Guideline guidelineJoinBottomL1, @NonNull Guideline guidelineJoinBottomR1,
            @NonNull ImageView staticImageBottomSheet, @NonNull TextView textViewGroupCode,
            @NonNull TextView textViewGroupJoinError, @NonNull TextView textViewGroupName,
            @NonNull AppCompatTextView textViewLabelJoinGroup,
            @NonNull View viewCoursePackageDivide) {
        this.rootView = rootView;
        this.bottomSheetFrame = bottomSheetFrame;
        this.buttonJoinGroupSheet = buttonJoinGroupSheet;
        this.buttonJoinProgressBar = buttonJoinProgressBar;
        this.groupImageBottomSheet = groupImageBottomSheet;
        this.guidelineJoinBottomL1 = guidelineJoinBottomL1;
        this.guidelineJoinBottomR1 = guidelineJoinBottomR1;
        this.staticImageBottomSheet = staticImageBottomSheet;
        this.textViewGroupCode = textViewGroupCode;
        this.textViewGroupJoinError = textViewGroupJoinError;
        this.textViewGroupName = textViewGroupName;
        this.textViewLabelJoinGroup = textViewLabelJoinGroup;
        this.viewCoursePackageDivide = viewCoursePackageDivide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere; equivalent to inflate(inflater, null, false).
     */
    @NonNull
    public static FragmentJoinGroupSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentJoinGroupSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to LayoutInflater so the returned view is the layout's own root rather than
        // the parent; a given parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.fragment_join_group_sheet, parent, false);
        // Attaching happens by hand after inflation, so bind receives the layout root whether or
        // not a parent was attached to.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentJoinGroupSheetBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so when a lookup fails it still holds the ID that failed,
        // which the error message after the block reports.
        int id;
        // Any break leaves this block and skips the return, falling through to the exception; the
        // constructor call is reached only when all twelve lookups succeed.
        missingId: {
            // Lookups run in field order and stop at the first miss. If this frame exists but
            // button_join_group_sheet does not, id holds R.id.button_join_group_sheet, and only
            // that name is reported.
            id = R.id.bottom_sheet_frame;
            FrameLayout bottomSheetFrame = rootView.findViewById(id);
            if (bottomSheetFrame == null) {
                break missingId;
            }

            id = R.id.button_join_group_sheet;
            AppCompatButton buttonJoinGroupSheet = rootView.findViewById(id);
            if (buttonJoinGroupSheet == null) {
                break missingId;
            }

            id = R.id.button_join_progress_bar;
            ProgressBar buttonJoinProgressBar = rootView.findViewById(id);
            if (buttonJoinProgressBar == null) {
                break missingId;
            }

            id = R.id.group_image_bottom_sheet;
            ImageView groupImageBottomSheet = rootView.findViewById(id);
            if (groupImageBottomSheet == null) {
                break missingId;
            }

            id = R.id.guideline_join_bottom_l1;
            Guideline guidelineJoinBottomL1 = rootView.findViewById(id);
            if (guidelineJoinBottomL1 == null) {
                break missingId;
            }

            id = R.id.guideline_join_bottom_r1;
            Guideline guidelineJoinBottomR1 = rootView.findViewById(id);
            if (guidelineJoinBottomR1 == null) {
                break missingId;
            }

            id = R.id.static_image_bottom_sheet;
            ImageView staticImageBottomSheet = rootView.findViewById(id);
            if (staticImageBottomSheet == null) {
                break missingId;
            }

            id = R.id.text_view_group_code;
            TextView textViewGroupCode = rootView.findViewById(id);
            if (textViewGroupCode == null) {
                break missingId;
            }

            id = R.id.text_view_group_join_error;
            TextView textViewGroupJoinError = rootView.findViewById(id);
            if (textViewGroupJoinError == null) {
                break missingId;
            }

            id = R.id.text_view_group_name;
            TextView textViewGroupName = rootView.findViewById(id);
            if (textViewGroupName == null) {
                break missingId;
            }

            id = R.id.textView_label_join_group;
            AppCompatTextView textViewLabelJoinGroup = rootView.findViewById(id);
            if (textViewLabelJoinGroup == null) {
                break missingId;
            }

            id = R.id.view_course_package_divide;
            View viewCoursePackageDivide = rootView.findViewById(id);
            if (viewCoursePackageDivide == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a ConstraintLayout; a different root type
            // fails here with ClassCastException instead of the missing-ID error.
            return new FragmentJoinGroupSheetBinding((ConstraintLayout) rootView, bottomSheetFrame,
                    buttonJoinGroupSheet, buttonJoinProgressBar, groupImageBottomSheet,
                    guidelineJoinBottomL1, guidelineJoinBottomR1, staticImageBottomSheet,
                    textViewGroupCode, textViewGroupJoinError, textViewGroupName,
                    textViewLabelJoinGroup, viewCoursePackageDivide);
        }
        // getResourceName turns the integer ID into its full package:type/entry name so the
        // message is readable; this line is reached only after a failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
