/*
 * Shows a bottom sheet that cannot be dragged away, listing a course's packages in a grid and
 * showing the total price of the chosen one. Continue opens CoursePaymentModeSelect with the
 * group, profile, course and chosen package. openSheet puts the values in the fragment arguments,
 * onCreate reads them after the Icepick restore, and setupDialog inflates, binds and builds the
 * grid. selectedPosition is shared by the adapter's click callback and the Continue handler: it
 * starts at the first package and follows each click.
 */
package com.lorbeno.fragments.courses;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.course.CoursePaymentModeSelect;
import com.lorbeno.adapter.course.CoursePackageAdapter;
import com.lorbeno.model.Group;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CoursePackage;
import com.lorbeno.utility.CrashReporterHelper;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;

public class CoursePaymentSheet extends BottomSheetDialogFragment implements CoursePackageAdapter.OnCoursePackageItemClickListener {
    private static String TAG = CoursePaymentSheet.class.getName();
    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_ID = "group_id";
    public static final String KEY_COURSE = "KEY_CHAPTER";
    public static final String GROUP = "group";
    public static final String KEY_PACKAGES = "KEY_PACKAGES";
    @State String profileId;
    @State String groupId;
    @State Course course;
    @State Group group;
    @State ArrayList<CoursePackage> coursePackages;

    @BindView(R.id.recycler_view_course_package) RecyclerView recyclerView;
    @BindView(R.id.textView_course_package_price) TextView textFinalPrice;
    @BindView(R.id.button_course_package) Button buttonContinue;

    private CoursePackageAdapter adapter;

    /**
     * This is an index into coursePackages. It is not saved, so after recreation the first package
     * is selected again.
     */
    private int selectedPosition = 0;

    /**
     * Static and compile time constants should not be included in icepick bundle
     */

    /*******************
     * Life cycle
     *******************/

    public static void openSheet(FragmentManager fragmentManager, String groupId, String profileId,
                                 Course chapter, ArrayList<CoursePackage> coursePackages, Group group) {
        BottomSheetDialogFragment dialog = new CoursePaymentSheet();
        Bundle args = new Bundle();
        args.putString(PROFILE_ID, profileId);
        args.putString(GROUP_ID, groupId);
        // The value given as chapter is stored under KEY_COURSE and read back into course.
        args.putParcelable(KEY_COURSE, chapter);
        args.putParcelable(GROUP, group);
        args.putParcelableArrayList(KEY_PACKAGES, coursePackages);
        dialog.setArguments(args);
        dialog.show(fragmentManager , dialog.getTag() );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CrashReporterHelper.setUp(getActivity());

        Icepick.restoreInstanceState(this, savedInstanceState);

        // These values replace the restored @State values whenever arguments exist.
        if (getArguments() != null) {
            profileId = getArguments().getString(PROFILE_ID);
            groupId = getArguments().getString(GROUP_ID);
            course = getArguments().getParcelable(KEY_COURSE);
            group = getArguments().getParcelable(GROUP);
            coursePackages = getArguments().getParcelableArrayList(KEY_PACKAGES);
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        //getting the layout
        View view = View.inflate(getContext(), R.layout.fragment_payment_sheet, null);
        dialog.setContentView(view);

        ButterKnife.bind(this, view);

        // Reaches the sheet behaviour through the container's CoordinatorLayout params, the same
        // way the help sheet does.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams()).getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBeh = (BottomSheetBehavior) behavior;
            bottomSheetBeh.setBottomSheetCallback(mBottomSheetBehaviorCallback);
            bottomSheetBeh.setHideable(false);
        }

        // With no package list, no grid or price is set up and Continue gets no handler, so
        // tapping it does nothing.
        if (coursePackages != null) {
            initRecyclerView();

            // The package is looked up when Continue is tapped, so it follows the latest
            // selection.
            buttonContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoursePaymentModeSelect.startActivity(getActivity(), groupId, profileId, course,
                            coursePackages.get(selectedPosition), group);
                }
            });
        }
    }

    private void initRecyclerView() {
        // Worked values: 1 package gives 1 column, 2 gives 2, 3 or more gives 3, and 0 gives 1.
        int spanCount = coursePackages.size()%3;
        // Without this cap, 4 packages would give 4 % 3 = 1 column and 5 would give 2.
        if (coursePackages.size() >= 3) {
            spanCount = 3;
        }

        // GridLayoutManager rejects a span count below 1, so an empty list's 0 becomes 1.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount == 0? 1: spanCount);
        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        adapter = new CoursePackageAdapter(getActivity(), coursePackages, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // An empty list or a null first entry hides the price and disables Continue.
        if (coursePackages == null || coursePackages.isEmpty() || coursePackages.get(0) == null) {
            textFinalPrice.setVisibility(View.GONE);
            buttonContinue.setEnabled(false);
        }
        else {
            // Shows the first package as the selection and sets selectedPosition to 0, matching
            // its starting value.
            setFinalPriceText(coursePackages.get(0), 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

        //Tracking the screen view
        if (getActivity() != null) {
            Lorbeno.getInstance().trackScreenView(getClass().getName(), getActivity());
        }
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    @Override
    public void onCoursePackageClick(View view, int position, CoursePackage coursePackage) {
        // The adapter passes the tapped index and package; the stored index is what Continue reads
        // later.
        setFinalPriceText(coursePackage, position);
    }

    /**
     * Builds the message followed by the price and styles only the price part, from the end of the
     * message to the end of the text, in green at twice the size. If the message is 20 characters
     * and the price prints as 499, both spans cover characters 20 to 23.
     */
    private void setFinalPriceText(CoursePackage coursePackage, int position) {
        selectedPosition = position;

        String message = getString(R.string.your_total_payment_is_rs);
        String finalMessage = message + coursePackage.getPrice();
        Spannable impSpan = new SpannableString(finalMessage);
        impSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.md_green_400)), String.valueOf(message).length(), finalMessage.length(), 0);
        impSpan.setSpan(new RelativeSizeSpan(2f), String.valueOf(message).length(), finalMessage.length(), 0);
        textFinalPrice.setText(impSpan);
    }
}
