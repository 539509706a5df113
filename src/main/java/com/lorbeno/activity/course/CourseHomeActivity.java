package com.lorbeno.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.fragments.courses.CourseHomeFragment;
import com.lorbeno.model.Group;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CoursePackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Home of one course opened from a course card outside the group chat (CourseSingleEntryFragment).
 * The course home itself (content, progress, payment, graduation) is CourseHomeFragment, given
 * just this course, its packages and whether the user owns it; this screen shows the loader until
 * the fragment is in place.
 */
public class CourseHomeActivity extends BaseActivity {

    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_ID = "group_id";
    public static final String KEY_COURSE = "KEY_COURSE";
    public static final String KEY_IS_SUBSCRIBED = "KEY_IS_SUBSCRIBED";
    public static final String KEY_PACKAGES = "KEY_PACKAGES";
    public static final String GROUP = "group";
    private static final String TAG_COURSE_HOME = "course_home";

    @BindView(R.id.recycler_view_quiz_topic) RecyclerView recyclerView;
    @BindView(R.id.progressBar_quiz_topic) ProgressBar loader;
    @BindView(R.id.imageView_no_content) ImageView imageNoContent;
    @BindView(R.id.textView_no_content) TextView textNoContent;
    @BindView(R.id.swiperefresh) SwipeRefreshLayout swipeLayout;

    public static Intent newInstance(Context context, String profileId, String groupId, Course course, boolean isSubscribed,
                                     ArrayList<CoursePackage> packages, Group group) {
        Intent intent = new Intent(context, CourseHomeActivity.class);
        intent.putExtra(PROFILE_ID, profileId);
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra(KEY_COURSE, course);
        intent.putExtra(KEY_IS_SUBSCRIBED, isSubscribed);
        intent.putExtra(KEY_PACKAGES, packages);
        intent.putExtra(GROUP, group);
        return intent;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_generic_list_swipe_refresh;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Course course = getIntent().getParcelableExtra(KEY_COURSE);
        if (course == null) {
            textNoContent.setText(R.string.course_content_missing);
            textNoContent.setVisibility(View.VISIBLE);
            imageNoContent.setVisibility(View.VISIBLE);
            return;
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(course.getName());
        }
        swipeLayout.setEnabled(false);
        recyclerView.setVisibility(View.GONE);
        if (getSupportFragmentManager().findFragmentByTag(TAG_COURSE_HOME) == null) {
            loader.setVisibility(View.VISIBLE);
            ArrayList<Course> courses = new ArrayList<>();
            courses.add(course);
            // The course home treats a course as owned when its id is a key of this map.
            HashMap<String, Boolean> status = new HashMap<>();
            if (getIntent().getBooleanExtra(KEY_IS_SUBSCRIBED, false)) {
                status.put(course.getId(), true);
            }
            HashMap<String, List<CoursePackage>> packages = new HashMap<>();
            ArrayList<CoursePackage> coursePackages = (ArrayList<CoursePackage>) getIntent().getSerializableExtra(KEY_PACKAGES);
            packages.put(course.getId(), coursePackages == null ? new ArrayList<>() : coursePackages);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_generic_list, CourseHomeFragment.newInstance(course.getId(),
                            getIntent().getStringExtra(PROFILE_ID), getIntent().getStringExtra(GROUP_ID), courses, status,
                            packages, getIntent().getParcelableExtra(GROUP)), TAG_COURSE_HOME)
                    .runOnCommit(() -> loader.setVisibility(View.GONE))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
