/*
 * Shows a horizontal, swipeable list of courses and opens a course when it is tapped or when the
 * user flings upward. newInstance packs the profile id, group id, course list, subscription map,
 * package map and group into the arguments, and onCreate copies them into fields. onViewCreated
 * then either shows an empty state or builds the list and attaches a gesture detector to the
 * container. Taps arrive through the adapter's click callback. Upward flings travel from
 * CustomGestureListener through the OnGestureDetectedCustom listener to doOnFlingSuccess, which
 * needs the linearLayoutManager set by initRecyclerView.
 */
package com.lorbeno.fragments.courses;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.activity.GeneralWebViewActivity;
import com.lorbeno.activity.course.CourseHomeActivity;
import com.lorbeno.adapter.course.AllCourseAdapter;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.helper.RecyclerViewMargin;
import com.lorbeno.model.Group;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CoursePackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class CourseSingleEntryFragment extends BaseFragment implements AllCourseAdapter.AllCourseClickListener {
    public static final String PROFILE_ID = "profile_id";
    public static final String KEY_COURSE = "KEY_COURSE";
    public static final String KEY_PACKAGES = "KEY_PACKAGES";
    public static final String KEY_IS_SUBSCRIBED = "KEY_IS_SUBSCRIBED";
    public static final String GROUP_ID = "group_id";
    public static final String GROUP = "group";
    @BindView(R.id.container_generic_list)
    ConstraintLayout baseContainer;
    @BindView(R.id.generic_list)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar_generic)
    ProgressBar loader;
    @BindView(R.id.imageView_no_content)
    ImageView imageNoContent;
    @BindView(R.id.textView_no_content)
    TextView textNoContent;
    @BindView(R.id.textView_swipe_for_course)
    TextView textSwipeUp;
    @BindView(R.id.imageView_swipe_for_course)
    ImageView imageSwipeUp;
    /**
     * These six fields are filled from the arguments and are also saved and restored under their
     * own names by the state helper, so renaming one breaks that restore.
     */
    String profileId;
    String groupId;
    ArrayList<Course> courses;
    /**
     * Keyed by course id; the lists are cast to ArrayList when a course is opened, so they must be
     * ArrayList instances.
     */
    HashMap<String, List<CoursePackage>> coursePackages;
    /**
     * Keyed by course id; in this class only the presence of a key is read, as the subscribed
     * flag, never its Boolean value.
     */
    HashMap<String, Boolean> coursesStatus;
    Group group;
    private LinearLayoutManager linearLayoutManager;
    private AllCourseAdapter adapter;
    private GestureDetectorCompat mDetector;
    private OnGestureDetectedCustom listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields stay null, and onViewCreated then shows the empty state.
        if (getArguments() != null) {
            profileId = getArguments().getString(PROFILE_ID);
            groupId = getArguments().getString(GROUP_ID);
            courses = getArguments().getParcelableArrayList(KEY_COURSE);
            group = getArguments().getParcelable(GROUP);
            coursePackages = (HashMap<String, List<CoursePackage>>) getArguments().getSerializable(KEY_PACKAGES);
            coursesStatus = (HashMap<String, Boolean>) getArguments().getSerializable(KEY_IS_SUBSCRIBED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.course_all_list, container, false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The same LayoutParams object is read here and set back below, which asks the list to lay
        // itself out again for the new orientation.
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            textSwipeUp.setVisibility(View.GONE);
            imageSwipeUp.setVisibility(View.GONE);
        } else {
            textSwipeUp.setVisibility(View.VISIBLE);
            imageSwipeUp.setVisibility(View.VISIBLE);
        }

        recyclerView.setLayoutParams(layoutParams);
        // A fresh adapter is created and set so the items are rebuilt for the new configuration;
        // it replaces the one made in initRecyclerView.
        adapter = new AllCourseAdapter(getActivity(), courses, coursesStatus, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        baseContainer.setBackgroundColor(Color.WHITE);

        // With null or empty courses no list, detector or layout manager is set up and no touch
        // listener is attached, so doOnFlingSuccess is never reached in that state.
        if (courses == null || courses.isEmpty()) {
            showNoContentState();
        } else {
            // The swipe image is turned 90 degrees counter-clockwise and tinted grey only when
            // there are courses to swipe to.
            ViewCompat.setRotation(imageSwipeUp, -90);
            imageSwipeUp.setColorFilter(ContextCompat.getColor(getActivity(), R.color.warm_grey), PorterDuff.Mode.MULTIPLY);
            initRecyclerView();
            loader.setVisibility(View.GONE);

            // The anonymous listener forwards to the fragment's public methods, so the static
            // CustomGestureListener needs no reference to the fragment itself.
            listener = new OnGestureDetectedCustom() {
                @Override
                public void onFlingSuccess() {
                    CourseSingleEntryFragment.this.doOnFlingSuccess();
                }

                @Override
                public void onScrollY(float distanceY) {
                    CourseSingleEntryFragment.this.doOnScrollY(distanceY);
                }
            };
            mDetector = new GestureDetectorCompat(getActivity(), new CustomGestureListener(listener));
            baseContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The detector claims the down event, so the container keeps receiving the
                    // rest of the touch stream and the fling can be detected.
                    return mDetector.onTouchEvent(event);
                }
            });
        }
    }

    /**
     * Any exception while updating the empty-state views is swallowed, so this method does not
     * throw.
     */
    private void showNoContentState() {
        try {
            loader.setVisibility(View.GONE);
            textNoContent.setText(getString(R.string.no_course_found));
            imageNoContent.setVisibility(View.VISIBLE);
            textNoContent.setVisibility(View.VISIBLE);
        } catch (Exception e){
            //nothing to do
        }
    }

    private void initRecyclerView() {
        //recyclerview setup
        linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_ALWAYS);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new RecyclerViewMargin(getResources().getDimensionPixelSize(R.dimen.keyline_8x), 0));
        adapter = new AllCourseAdapter(getActivity(), courses, coursesStatus, this);
        recyclerView.setHasFixedSize(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCourseChapterClick(int position, View image, View title, Course course) {
        List<CoursePackage> coursePackage = coursePackages.get(course.getId());
        ArrayList<CoursePackage> packages = (ArrayList<CoursePackage>) coursePackage;

        // Paid courses whose id has no entry in coursesStatus open the course web page; every
        // other course opens the course home screen with a shared-element transition. For example,
        // a paid course whose id is absent from the map goes to the web view, while a free course
        // goes to the home screen with subscribed passed as false.
        if (course.isiPaid() && !coursesStatus.containsKey(course.getId())) {
            startActivity(GeneralWebViewActivity.newInstance(getActivity(), course.getCourseWebUrl(), profileId, groupId, course, packages, group));
        } else {
            Intent courseIntent = CourseHomeActivity.newInstance(getActivity(), profileId, groupId, course, coursesStatus.containsKey(course.getId()), packages, group);
            // The names course_image and course_title must match the transition names of the views
            // in the target screen for the shared-element animation to pair them.
            Pair<View, String> coursePair = Pair.create(image, "course_image");
            Pair<View, String> titlePair = Pair.create(title, "course_title");
            startActivity(courseIntent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), coursePair, titlePair).toBundle());
        }
    }

    public void doOnFlingSuccess() {
        // The course in view is taken as the first item fully on screen; when none is fully
        // visible the position is -1 and courses.get throws, which the catch below absorbs.
        int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        try {
            String courseWebUrl = courses.get(position).getCourseWebUrl();
            // A course without a web URL ends the method here, before the transition override
            // below.
            if (courseWebUrl == null) {
                return;
            }
            startActivity(GeneralWebViewActivity.newInstance(getActivity(), courseWebUrl, profileId, groupId));
        } catch (Exception e){
            //nothing to do
        }
        // Runs after a started activity and also after a caught exception, but not after the early
        // return above.
        getActivity().overridePendingTransition(R.anim.pop_in, R.anim.pop_out);
    }

    /**
     * Receives each upward scroll distance from the gesture listener and does nothing with it.
     */
    public void doOnScrollY(float distanceY) {
    }

    /**
     * Turns raw gestures on the container into the two OnGestureDetectedCustom callbacks.
     */
    private static class CustomGestureListener extends GestureDetector.SimpleOnGestureListener {
        private OnGestureDetectedCustom listener;
        /**
         * Minimum upward fling speed, in pixels per second, that opens a course.
         */
        private float thresholdVelocity = 2000;

        public CustomGestureListener(OnGestureDetectedCustom listeners) {
            this.listener = listeners;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true for the down event is what lets the detector go on to report onFling
            // and onScroll for the same gesture.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Screen y grows downward, so an upward fling has a negative velocityY. For example,
            // -2500 is negated to 2500, which exceeds 2000 and fires, while -1500 does not. The
            // super call returns false, so the fling is not reported as consumed.
            if (-velocityY > thresholdVelocity) {
                if (listener != null) {
                    listener.onFlingSuccess();
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is the previous y minus the current y, so it is positive while the finger
            // moves up; downward scrolls are ignored.
            if (listener != null && distanceY > 0) {
                listener.onScrollY(distanceY);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }


    /**
     * Each key must match the one onCreate reads; coursesStatus goes under KEY_IS_SUBSCRIBED and
     * the id under GROUP_ID.
     */
    public static CourseSingleEntryFragment newInstance(String profileId, String id, ArrayList<Course> courses, HashMap<String, Boolean> coursesStatus, HashMap<String, List<CoursePackage>> coursePackages, Group group) {
        CourseSingleEntryFragment fragment = new CourseSingleEntryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PROFILE_ID, profileId);
        bundle.putString(GROUP_ID, id);
        bundle.putParcelableArrayList(KEY_COURSE, courses);
        bundle.putParcelable(GROUP, group);
        bundle.putSerializable(KEY_PACKAGES, coursePackages);
        bundle.putSerializable(KEY_IS_SUBSCRIBED, coursesStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Bridge from the gesture listener to the fragment, carrying an upward fling above the
     * threshold and each upward scroll step.
     */
    public interface OnGestureDetectedCustom {
        void onFlingSuccess();

        void onScrollY(float distanceY);
    }
}
