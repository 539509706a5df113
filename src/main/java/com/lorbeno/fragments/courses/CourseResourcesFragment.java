/*
 * Shows one course item as a tabbed pager holding a single About tab. newInstance packs the
 * caller's values into the arguments, onCreate copies them into fields, and onViewCreated binds
 * the views, sets the host's up indicator and builds the pager from those fields. The mode field
 * decides whether the About text comes from a lecture, an assignment or a quiz in the course
 * content, looked up by contentId. A delayed task then sets the host's app bar elevation to zero
 * when the host is CourseDetailActivity, and the nested CourseAboutFragment renders the chosen
 * text.
 */
package com.lorbeno.fragments.courses;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.lorbeno.R;
import com.lorbeno.activity.course.CourseDetailActivity;
import com.lorbeno.adapter.SectionsPagerAdapter;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.model.Group;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseAssignmentPdfLinkProject;
import com.lorbeno.model.course.CourseChapterLecture;
import com.lorbeno.model.course.CourseContent;
import com.lorbeno.model.course.CourseQuiz;
import com.lorbeno.model.others.Others;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class CourseResourcesFragment extends BaseFragment {

    private SectionsPagerAdapter mSectionsPagerAdapter;

    @BindView(R.id.container)
    ViewPager mViewPager;
    @BindView(R.id.tab_course_resources)
    TabLayout tabLayout;

    /**
     * Values of mode tested in setupViewPager. Any other value, including the 0 read when the
     * argument is missing, matches no branch and leaves the description unset.
     */
    public static final int MODE_VIDEO = 1;
    public static final int MODE_ASSIGNMENT = 2;
    public static final int MODE_QUIZ = 3;
    /**
     * Text handed to the About tab; only setupViewPager sets it, and it is not among the
     * state-marked fields.
     */
    String description;

    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_ID = "group_id";
    public static final String KEY_COURSE = "KEY_COURSE";
    public static final String GROUP = "group";
    public static final String KEY_COURSE_TOKEN = "KEY_COURSE_TOKEN";
    public static final String KEY_CONTENT_ID = "KEY_CONTENT_ID";
    public static final String KEY_COURSE_CONTENT = "KEY_COURSE_CONTENT";
    public static final String KEY_MODE = "KEY_MODE";

    /**
     * Fields marked for saving across recreation; they are saved under the field names, not under
     * the argument keys above.
     */
    @State
    String profileId, groupId;

    @State
    Course course;

    @State
    CourseContent courseContent;

    @State
    String courseToken;

    @State
    Group group;

    @State
    String contentId;

    @State
    int mode;

    public CourseResourcesFragment() {
    }

    /**
     * Puts every value into the arguments, which the fragment framework keeps across recreation;
     * the key parameter becomes the course token.
     */
    public static Fragment newInstance(String profileId, String groupId, Course course, CourseContent courseContent, String key, Group group, String contentId, int mode) {
        CourseResourcesFragment fragment = new CourseResourcesFragment();
        Bundle args = new Bundle();
        args.putString(PROFILE_ID, profileId);
        args.putString(GROUP_ID, groupId);
        args.putParcelable(KEY_COURSE, course);
        args.putParcelable(GROUP, group);
        args.putString(KEY_COURSE_TOKEN, key);
        args.putString(KEY_CONTENT_ID, contentId);
        args.putParcelable(KEY_COURSE_CONTENT, courseContent);
        args.putInt(KEY_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view exists, so the fields that setupViewPager reads are already set;
        // with no arguments they keep their defaults.
        getValuesFromArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_course_resources, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Assumes the host is an AppCompatActivity with a support action bar; both the cast and
        // the call depend on that.
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_down_arrow);

        // setupViewPager uses the bound mViewPager and tabLayout, so it must come after
        // ButterKnife.bind.
        setupViewPager();
        animateAppBarElevation();
    }

    private void animateAppBarElevation() {
        // The Handler posts on the thread running onViewCreated and fires after 300 ms. If the
        // fragment is detached by then, getActivity gives null, which fails the instanceof test,
        // so nothing runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity instanceof CourseDetailActivity) {
                    CourseDetailActivity courseDetailActivity = (CourseDetailActivity) fragmentActivity;
                    courseDetailActivity.setAppBarElevation(0);
                }
            }
        }, 300);
    }

    /**
     * Picks the About text by mode, then installs a one-page adapter and links the tab strip to
     * the pager.
     */
    private void setupViewPager() {

        List<Others> others = new ArrayList<>();

        if (mode == MODE_VIDEO) {

            // Video mode needs a lecture stored under contentId, because every later step in this
            // branch reads from it.
            CourseChapterLecture theCourseChapterLecture = courseContent.getData().getLectures().get(contentId);
            String theLectureId = theCourseChapterLecture.getId();
            String theChapterId = null;
            String description = theCourseChapterLecture.getDsc();
            List<String> descriptionLink = theCourseChapterLecture.getLnk();
            List<String> thePdfId = theCourseChapterLecture.getPdf();

            // Scans every chapter for one whose lecture list holds this lecture's id. The loop
            // does not stop at a match, so when two chapters match the later one wins, and when
            // none match the chapter id is set to null.
            for (CourseChapterLecture courseChapterLecture : courseContent.getData().getChapters()) {
                if (courseChapterLecture.getLec().contains(theLectureId)) {
                    theChapterId = courseChapterLecture.getId();
                }
            }
            theCourseChapterLecture.setChapterId(theChapterId);

            //Set the description
            this.description = description;

            //Set others
            for (String pdfId: thePdfId) {
                // Looks up each pdf id of the lecture in the course's others map, keeping the
                // lecture's order.
                others.add(courseContent.getData().getOthers().get(pdfId));
            }

        } else if (mode == MODE_ASSIGNMENT) {

            // An assignment missing from the map leaves the description as it was, null on a fresh
            // fragment, which the About page shows as No description.
            CourseAssignmentPdfLinkProject courseAssignmentPdfLinkProject = courseContent.getData().getAssignments().get(contentId);
            if (courseAssignmentPdfLinkProject != null) {
                String description = courseAssignmentPdfLinkProject.getDsc();
                this.description = description;
            }

        } else if (mode == MODE_QUIZ) {

            // Quizzes follow the same rule: an id absent from the quizzes map keeps the previous
            // description.
            CourseQuiz courseQuiz = courseContent.getData().getQuizzes().get(contentId);
            if (courseQuiz != null) {
                String description = courseQuiz.getDsc();
                this.description = description;
            }

        }

        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        // Reads the field, since the local variables named description exist only inside the
        // branches above.
        mSectionsPagerAdapter.addFragment(CourseAboutFragment.newInstance(description), "About");

        mViewPager.setAdapter(mSectionsPagerAdapter);

        // The over-scroll effect is applied only from this API level up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            OverScrollDecoratorHelper.setUpOverScroll(mViewPager);
        }

        // Creates one tab per adapter page, which here is the single About page.
        tabLayout.setupWithViewPager(mViewPager);
    }

    private void getValuesFromArguments() {
        // A missing bundle skips every assignment, and a missing mode key reads as 0.
        if (getArguments() != null) {
            Bundle args = getArguments();
            this.profileId = args.getString(PROFILE_ID);
            this.groupId = args.getString(GROUP_ID);
            this.courseToken = args.getString(KEY_COURSE_TOKEN);
            this.contentId = args.getString(KEY_CONTENT_ID);
            this.course = args.getParcelable(KEY_COURSE);
            this.courseContent = args.getParcelable(KEY_COURSE_CONTENT);
            this.group = args.getParcelable(GROUP);
            this.mode = args.getInt(KEY_MODE);
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    /**
     * Page that shows one string from its arguments, or the text No description when that string
     * is null.
     */
    public static class CourseAboutFragment extends BaseFragment {

        private static final String ARG_DESC = "ARG_DESC";

        public static CourseAboutFragment newInstance(String description) {
            CourseAboutFragment courseAboutFragment = new CourseAboutFragment();
            Bundle args = new Bundle();
            args.putString(ARG_DESC, description);
            courseAboutFragment.setArguments(args);
            return courseAboutFragment;
        }

        public CourseAboutFragment() {
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_course_resources, container, false);
            TextView textView = view.findViewById(R.id.course_about_text);
            // Assumes the arguments exist, as newInstance sets them; the null check covers a
            // caller that passed no description.
            String description = getArguments().getString(ARG_DESC);

            if (description != null) {
                textView.setText(description);
            } else {
                textView.setText("No description");
            }

            return view;
        }
    }

}
