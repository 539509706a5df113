/*
 * Binds fragment_payment_sheet, whose ConstraintLayout root contains a button, a RecyclerView, two
 * AppCompatTextViews and a divider View. bind looks each up by ID in field order. The first null
 * result ends the search and produces an exception carrying that ID's resource name. Otherwise all
 * five views and the root are stored in a new instance, obtained through either inflate overload
 * or by calling bind on a view already inflated from this layout.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class FragmentPaymentSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton buttonCoursePackage;

    @NonNull
    public final RecyclerView recyclerViewCoursePackage;

    @NonNull
    public final AppCompatTextView textViewCoursePackagePrice;

    @NonNull
    public final AppCompatTextView textViewLabelCoursePackage;

    /**
     * Declared as a plain View, so a view of any class at this ID satisfies the lookup.
     */
    @NonNull
    public final View viewCoursePackageDivide;

    private FragmentPaymentSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton buttonCoursePackage,
            @NonNull RecyclerView recyclerViewCoursePackage,
            @NonNull AppCompatTextView textViewCoursePackagePrice,
            @NonNull AppCompatTextView textViewLabelCoursePackage,
            @NonNull View viewCoursePackageDivide) {
        this.rootView = rootView;
        this.buttonCoursePackage = buttonCoursePackage;
        this.recyclerViewCoursePackage = recyclerViewCoursePackage;
        this.textViewCoursePackagePrice = textViewCoursePackagePrice;
        this.textViewLabelCoursePackage = textViewLabelCoursePackage;
        this.viewCoursePackageDivide = viewCoursePackageDivide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment; the root receives no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and attaching afterwards keeps the return value as the layout root
        // rather than the parent.
        View root = inflater.inflate(R.layout.fragment_payment_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentSheetBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id, so breaking out leaves id pointing at the view
        // that was not found. With button_course_package present but recycler_view_course_package
        // absent, the message names recycler_view_course_package.
        missingId: {
            id = R.id.button_course_package;
            AppCompatButton buttonCoursePackage = rootView.findViewById(id);
            if (buttonCoursePackage == null) {
                break missingId;
            }

            id = R.id.recycler_view_course_package;
            RecyclerView recyclerViewCoursePackage = rootView.findViewById(id);
            if (recyclerViewCoursePackage == null) {
                break missingId;
            }

            // Typed as AppCompatTextView, so a view at this ID that is not one fails the implicit
            // cast with ClassCastException rather than taking the missing-ID path.
            id = R.id.textView_course_package_price;
            AppCompatTextView textViewCoursePackagePrice = rootView.findViewById(id);
            if (textViewCoursePackagePrice == null) {
                break missingId;
            }

            id = R.id.textView_label_course_package;
            AppCompatTextView textViewLabelCoursePackage = rootView.findViewById(id);
            if (textViewLabelCoursePackage == null) {
                break missingId;
            }

            id = R.id.view_course_package_divide;
            View viewCoursePackageDivide = rootView.findViewById(id);
            if (viewCoursePackageDivide == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentPaymentSheetBinding((ConstraintLayout) rootView,
                    buttonCoursePackage, recyclerViewCoursePackage, textViewCoursePackagePrice,
                    textViewLabelCoursePackage, viewCoursePackageDivide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying the resource name, so the failure identifies
        // which required view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
