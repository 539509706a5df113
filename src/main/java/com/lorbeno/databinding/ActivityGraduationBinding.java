/*
 * Binds the graduation screen. bind resolves the app bar, a back button, a linear layout, the
 * toolbar, a step indicator and a NonSwipeableViewPager by id under a coordinator root, and
 * inflate feeds it a freshly inflated root. The root itself is also exposed as mainContent, so
 * getRoot and that field reach one object. Lookups stop at the first missing view and throw with
 * its resource name.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lorbeno.R;
import com.lorbeno.views.NonSwipeableViewPager;
import com.lorbeno.views.StepProgressPagerIndicator;

/**
 * Auto-generated class
 */
public final class ActivityGraduationBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout appbar;

    public final Button buttonGraduationPrevious;

    public final LinearLayout ly;

    /**
     * Same object as rootView; bind assigns it from the root rather than by a lookup.
     */
    public final CoordinatorLayout mainContent;

    public final Toolbar toolbar;

    public final StepProgressPagerIndicator viewPagerCountDotsSteps;

    public final NonSwipeableViewPager viewpagerCourseGraduation;

    private ActivityGraduationBinding(CoordinatorLayout rootView, AppBarLayout appbar,
            Button buttonGraduationPrevious, LinearLayout ly, CoordinatorLayout mainContent,
            Toolbar toolbar, StepProgressPagerIndicator viewPagerCountDotsSteps,
            NonSwipeableViewPager viewpagerCourseGraduation) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.buttonGraduationPrevious = buttonGraduationPrevious;
        this.ly = ly;
        this.mainContent = mainContent;
        this.toolbar = toolbar;
        this.viewPagerCountDotsSteps = viewPagerCountDotsSteps;
        this.viewpagerCourseGraduation = viewpagerCourseGraduation;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no container layout params apply and nothing is attached.
     */
    public static ActivityGraduationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGraduationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attach is false here; the root is added below only on request, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_graduation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGraduationBinding bind(View rootView) {
        int id;
        // id tracks the most recent lookup so the throw below names the view that was not found.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = rootView.findViewById(id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.button_graduation_previous;
            Button buttonGraduationPrevious = rootView.findViewById(id);
            if (buttonGraduationPrevious == null) {
                break missingId;
            }

            id = R.id.ly;
            LinearLayout ly = rootView.findViewById(id);
            if (ly == null) {
                break missingId;
            }

            // No id is assigned here since nothing can be missing; a root that is not a
            // CoordinatorLayout throws ClassCastException at this cast, before the toolbar and
            // later lookups run.
            CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewPagerCountDotsSteps;
            StepProgressPagerIndicator viewPagerCountDotsSteps = rootView.findViewById(id);
            if (viewPagerCountDotsSteps == null) {
                break missingId;
            }

            id = R.id.viewpager_course_graduation;
            NonSwipeableViewPager viewpagerCourseGraduation = rootView.findViewById(id);
            if (viewpagerCourseGraduation == null) {
                break missingId;
            }

            // rootView and mainContent receive the same reference, so getRoot() == mainContent
            // holds for every binding built here.
            return new ActivityGraduationBinding((CoordinatorLayout) rootView, appbar,
                    buttonGraduationPrevious, ly, mainContent, toolbar, viewPagerCountDotsSteps,
                    viewpagerCourseGraduation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
