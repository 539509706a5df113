/*
 * Shows a full-screen list of courses for the user to pick from, with the course to resume moved
 * to the top. The course list and subscription map arrive as fragment arguments. After the view is
 * built, a background task may show a saved server response, then asks the server for fresh data.
 * A fresh response that matches the saved one is ignored; otherwise it replaces the saved copy and
 * rebuilds the list. Selections are handed to the target fragment, which must be a
 * CourseHomeFragment.
 */
package com.lorbeno.fragments.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.adapter.course.CourseSelectAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.courses.CourseHomeFragment;
import com.lorbeno.helper.RecyclerViewMargin;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.mycourses.MyCourseResponse;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class CourseSelectDialog extends DialogFragment implements CourseSelectAdapter.CourseSelectListener {
    public static String TAG = "CourseSelectDialog";

    /**
     * Set in onAttach and used by every later step for resources, shared preferences and the
     * network call.
     */
    private Context context;

    @BindView(R.id.idCloseButton)
    ImageButton courseSelectClose;

    @BindView(R.id.idRecyclerView)
    RecyclerView courseSelectRecyclerView;

    @BindView(R.id.loading_progress_bar)
     ProgressBar loading;

    /**
     * Course list from the arguments; only its order changes before it reaches the adapter.
     */
    private ArrayList<Course> courses;
    private HashMap<String, Boolean> coursesStatus;

    private CourseSelectAdapter selectAdapter;
    private CourseHomeFragment homeFragment;

    /**
     * True once a cached response has been shown, so that an identical server response can be
     * skipped instead of rebuilding the list.
     */
    private boolean isRegularcall = false;

    /**
     * Holds the response last shown or received, whether cached or from the server;
     * processDataForAdapter reads it to find the resume course.
     */
    private  MyCourseResponse myCourseResponse;
    /**
     * 86,400,000 ms, the maximum cache age for showing saved data while the network is available.
     */
    private final long ONE_DAY = 1000 * 60 * 60 * 24;
    private String savedData = "";

    /**
     * Packs the course list and the subscription map into arguments so that onCreate can read them
     * back, including after the fragment is recreated.
     */
    public static CourseSelectDialog newInstance(ArrayList<Course> result,HashMap<String, Boolean> coursesStatus) {
        CourseSelectDialog fragment = new CourseSelectDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("KEY_COURSE", result);
        args.putSerializable("KEY_IS_SUBSCRIBED", coursesStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        // getArguments is assumed non-null here, so the dialog must be built through newInstance.
        courses = getArguments().getParcelableArrayList("KEY_COURSE");
        coursesStatus = (HashMap<String, Boolean>) getArguments().getSerializable("KEY_IS_SUBSCRIBED");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.course_select_bottomsheet, container, false);
        ButterKnife.bind(this, view);
        // The cast requires that the dialog was shown with a CourseHomeFragment as its target;
        // onCourseSelected calls into it.
        homeFragment = (CourseHomeFragment) getTargetFragment();
        loading.getIndeterminateDrawable().setColorFilter(context.getResources()
                .getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
        // The spinner stays visible until a list is shown or a failure callback hides it.
        loading.setVisibility(View.VISIBLE);

        courseSelectRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        courseSelectRecyclerView.addItemDecoration(new RecyclerViewMargin(context.getResources()
                .getDimensionPixelSize(R.dimen.keyline_16x)));
        selectAdapter = new CourseSelectAdapter(context, this);
        courseSelectRecyclerView.setAdapter(selectAdapter);

        courseSelectClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Starts loading 100 ms after the view is created, posting to the UI thread before
        // launching the AsyncTask.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Lorbeno.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new DataProcessor().execute();
                    }
                });
            }
        }, 100);
        return view;
    }

    /**
     * Reads the cache off the main thread. Every adapter or view update is posted back through
     * Lorbeno.runOnUiThread.
     */
    private class DataProcessor extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            // Show cached data if it is less than a day old or there is no network, then refresh from the server
            String timeStamp = SharedPref.getResumeCoursesDataFetchTime(context);
            // The cache is used when a fetch time exists and it is either under ONE_DAY old or
            // there is no network; for example, data saved 10 hours ago gives 36,000,000 <
            // 86,400,000. An empty timestamp skips the cache and goes straight to the server call.
            if(!timeStamp.isEmpty() && ((System.currentTimeMillis() - Long.parseLong(timeStamp) < ONE_DAY) ||
                    !Lorbeno.isNetworkAvailable((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)))){
                savedData = SharedPref.getResumeCoursesData(context);
                if(!savedData.isEmpty()){
                    myCourseResponse = new Gson().fromJson(savedData,MyCourseResponse.class);
                    isRegularcall = true;
                    // The activity checks skip UI work once the dialog is no longer attached.
                    if(getActivity() != null){
                        Lorbeno.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                processDataForAdapter();
                            }
                        });
                    }
                }
            }
            // The server fetch runs whether or not cached data was shown, and the request is
            // issued from the UI thread.
            if(getActivity() != null){
                Lorbeno.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fetchResumeCourseData();
                    }
                });
            }
            return null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Stretches the dialog window to full width and height; this happens in onStart
            // because the window exists by then.
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onCourseSelected(int screenCode, String cid) {
        // Codes 101 and 102 both close the dialog and switch the home page to the chosen course.
        // Code 103 opens the course web page and leaves the dialog open. Other codes are ignored.
        if(screenCode == 101){
            dismiss();
            homeFragment.changeCourseAndRefreshPage(cid);
        }else if(screenCode == 102){
            dismiss();
            homeFragment.changeCourseAndRefreshPage(cid);
        }else if(screenCode == 103){
            homeFragment.openCourseWebPage(cid);
        }
    }


    private void fetchResumeCourseData(){
        String auth = TokenSecurityUtility.getAccessToken(context);
        String recentCourseUrl = getString(R.string.RESUME_COURSES);
        // Requests the resume-course data for the current profile, using the stored access token.
        Call<MyCourseResponse> call = Lorbeno.getCourseServer().fetchMyCourses(recentCourseUrl, auth, SharedPref.getCurrentProfile(context));
        ServerInterface.doServerCall(context, call, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                // Each callback first returns if the dialog has been detached, since getString
                // needs an attached fragment and the views may be gone.
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                myCourseResponse = (MyCourseResponse) response.body();
                if (myCourseResponse.getSuccess()) {
                    // Serialises the response to JSON so it can be compared string for string with
                    // the cached copy.
                    String tempInstance = new Gson().toJson(myCourseResponse);
                    String savedData = SharedPref.getResumeCoursesData(context);
                    // When cached data is already on screen and the fresh JSON is identical,
                    // nothing changes: the list and stopped spinner from the cache stay as they
                    // are.
                    if(isRegularcall && !savedData.isEmpty() && savedData.equals(tempInstance)){

                    }else{
                        proceedThroughNetworkCall(tempInstance);
                    }
                } else {
                    Lorbeno.showToast(context, getString(R.string.generic_failed_message));
                    stopLoading();
                }
            }

            @Override
            public void onTokenRefreshed() {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                // Retries the same request after the token has been refreshed.
                fetchResumeCourseData();
            }

            @Override
            public void onGenericFailure(GenericException e) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                Lorbeno.showToast(context, e.getMessage());
                stopLoading();
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                Lorbeno.showToast(context, e.getMessage());
                stopLoading();
            }

            @Override
            public void onNoNetworkFound() {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                Lorbeno.showToast(context, getString(R.string.no_internet_found_longer));
                stopLoading();
            }

            @Override
            public void onSpecialSuccess(String message) {

            }
        });
    }

    /**
     * Records the fetch time first, even when tempInstance is null, so a later open within a day
     * can use the cache. It then saves the JSON and rebuilds the list.
     */
    private void proceedThroughNetworkCall(String tempInstance){
        SharedPref.setResumeCoursesDataFetchTime(context, String.valueOf(System.currentTimeMillis()));
        if(tempInstance != null){
            SharedPref.setResumeCoursesData(context, tempInstance);
            processDataForAdapter();
        }else {
            Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.generic_failed_message));
        }
    }

    private void stopLoading(){
        loading.setVisibility(View.GONE);
    }

    /**
     * Builds the adapter's list with the resume course first and every other course after it, in
     * original order. For example, courses A, B, C with resume id B give B, A, C. Courses sharing
     * the resume id all move to the front. With no course list, nothing is shown and the spinner
     * keeps running.
     */
    private void processDataForAdapter(){
        ArrayList<Course> coursesTemp = new ArrayList<>();
        if(courses != null){
            if(myCourseResponse != null){
                for(Course course : courses){
                    if(course.getId().equals(myCourseResponse.getData().getResumeCourse().getCid())){
                        coursesTemp.add(course);
                    }
                }
            }
            for(Course course : courses){
                if(!course.getId().equals(myCourseResponse.getData().getResumeCourse().getCid())){
                    coursesTemp.add(course);
                }
            }
            // The subscription map and the whole response go to the adapter unchanged, alongside
            // the reordered list.
            selectAdapter.addData(coursesTemp, coursesStatus, myCourseResponse);
            stopLoading();
        }
    }
}
