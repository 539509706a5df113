/*
 * Lists every downloaded course, sorted by name, inside GroupActivityMain, and opens the chapter
 * screen for the course the user taps. Each load clears and refills the course list the adapter
 * was given, then toggles the empty-state panel. Loads happen when the view is created, on every
 * resume, on pull-to-refresh and when a lecture-downloaded event arrives. The empty-state button
 * posts a go-to-groups event, and back presses forwarded by the host move the whole task to the
 * background.
 */
package com.lorbeno.activity.offlinevideo;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.adapter.offlinevideo.OfflineCoursesAdapter;
import com.lorbeno.eventbus.offlinevideo.OfflineLecturesDonwloadedEvent;
import com.lorbeno.eventbus.offlinevideo.OnGoToGroupsEvent;
import com.lorbeno.helper.offlinevideo.OfflineCoursesDataHelper;
import com.lorbeno.model.course.Course;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class OfflineCoursesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        OfflineCoursesAdapter.OfflineCoursesListener, GroupActivityMain.OnBackPressedListener{

    private static final String TAG = "OfflineCoursesFragment";

    OfflineCoursesAdapter adapter;


    @BindView(R.id.idNoDownloadedVid)
    FrameLayout noDownloadedVid;

    /**
     * Shared with the adapter and refilled in place; positions reported by the adapter index into
     * this list.
     */
    private ArrayList<Course> courses = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_offline_courses, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assumes the host is GroupActivityMain, since any other host would fail the cast.
        // Registering here makes the host forward back presses to doBack.
        GroupActivityMain activity = ((GroupActivityMain)requireActivity());
        activity.setOnBackPressedListener(this);



        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.feedBlue, R.color.warm_grey, R.color.light_sage);

        // The adapter is built before the first load because the load notifies it.
        initRecyclerView();
        getDownloadCoursesList();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(null);

        adapter = new OfflineCoursesAdapter(courses, getActivity(), this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        getDownloadCoursesList();
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    private void getDownloadCoursesList() {
        courses.clear();
        ArrayList<Course> offlineCourses = OfflineCoursesDataHelper.getCourses();
        // Case-insensitive name order puts, for example, "algebra" before "Biology"; a plain
        // compareTo would reverse them, since uppercase letters sort first.
        Collections.sort(offlineCourses, new Comparator<Course>() {
            @Override
            public int compare(Course o1, Course o2) {
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        });
        for (Course c : offlineCourses) {
            Log.d(TAG, "getDownloadCoursesList: "+c.getName());
            courses.add(c);
        }
        toggleEmptyState();
        // Stops the pull-to-refresh spinner whichever path started the load.
        swipeLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();

    }

    private void toggleEmptyState() {

        if (courses.isEmpty()) {
            noDownloadedVid.setVisibility(View.VISIBLE);
        } else {
            noDownloadedVid.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.btn_no_down)
    void onBtnGoToGroupsClick(){
        // Only posts the event; this fragment performs no navigation itself.
        EventBus.getDefault().post(new OnGoToGroupsEvent(true));
    }

    /**
     * Delivered on the main thread while registered between onStart and onStop; reloads the list
     * when a download completes.
     */
    public void onEventMainThread(OfflineLecturesDonwloadedEvent event) {
        onRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onOfflineCoursesClick(int position){
        // The position comes from the adapter and must fall within the list currently held in
        // courses.
        Course course = courses.get(position);
        
        startActivity(OfflineChapterLectureActivity.newInstance(getActivity(), course));
    }

    @Override
    public void doBack() {
        // Sends the whole task to the background rather than popping this fragment or finishing
        // the activity.
        requireActivity().moveTaskToBack(true);
    }
}
