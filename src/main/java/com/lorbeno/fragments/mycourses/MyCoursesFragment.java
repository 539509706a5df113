/*
 * Shows the current profile's courses in a sectioned list and opens the matching group chat when a
 * card is tapped. Each fetch shows a shimmer placeholder, calls the course server with the access
 * token and profile id, and caches the response as JSON per profile. It then splits the response
 * into resume, combo and individual courses, flattened with section-title items into one list for
 * the adapter. onResume re-reads the profile's joined groups and fetches 500 ms later;
 * swipe-to-refresh and the two try-again buttons also fetch. Card clicks read the fields left by
 * the last successful fetch, so they rely on that fetch having finished.
 */
package com.lorbeno.fragments.mycourses;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.activity.mycourse.ComboCourseActivity;
import com.lorbeno.adapter.mycourse.MyCourseAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.Dialogs.GenericDialog;
import com.lorbeno.interfaces.JoinGroupCallback;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.Group;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.explore.ExploreDataItem;
import com.lorbeno.model.explore.ExploreSectionsItem;
import com.lorbeno.model.mycourses.ComboCourse;
import com.lorbeno.model.mycourses.Course;
import com.lorbeno.model.mycourses.Course_;
import com.lorbeno.model.mycourses.MyCourseResponse;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the adapter's click listener for the course cards and as the host activity's back-press
 * handler.
 */
public class MyCoursesFragment extends Fragment implements MyCourseAdapter.MyCoursesListener, GroupActivityMain.OnBackPressedListener {

    private View view;
    Context context;
    private Profile profile;
    /**
     * Last successful server response; it stays null until the first success, and the click
     * handlers and group lookups read it directly.
     */
    MyCourseResponse myCourseResponse;
    MyCourseAdapter adapter;
    List<Course_> resumeCourselist;
    List<ComboCourse> comboCourse;
    /**
     * Courses that belong to some combo; they are never shown as rows, only looked up when a combo
     * card is opened.
     */
    List<Course> comboCourselist;
    List<Course> individualCourselist;
    /**
     * The adapter's rows as a mixed list of Course_, ExploreSectionsItem titles, ComboCourse and
     * Course objects; a card position is an index into this list.
     */
    List<Object> finalList;
    /**
     * Groups of the stored profile, refreshed in onResume and used to decide whether a group is
     * already joined.
     */
    Group[] savedGroups;


    @BindView(R.id.idShimmerLoader)
    ShimmerFrameLayout shimmerLoader;
    @BindView(R.id.idMyCrsRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.idNoInternetLayout)
    FrameLayout noInternetLayout;
    @BindView(R.id.idSomethingWrong)
    FrameLayout somethingWrong;
    @BindView(R.id.idNormalLayout)
    LinearLayout normalLayout;
    @BindView(R.id.group_join_progress_explore)
    ProgressBar loader;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Empty until onViewCreated reads them from SharedPref; they key both the request and the
     * per-profile cache.
     */
    String profileId = "", accountId = "";
    /**
     * Decides between the compare-with-cache path and the full-screen no-internet layout; false
     * here means every response is rendered and a missing network shows the layout.
     */
    private boolean isRegularcall = false;
    private final long ONE_DAY = 24 * 60 * 60 * 1000;
    /**
     * Holds only the most recent request so onDestroy can cancel it; each fetch overwrites it.
     */
    Call<MyCourseResponse> myCrsCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_courses, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((GroupActivityMain) Objects.requireNonNull(getActivity())).setOnBackPressedListener(this);
        // context was stored in onAttach, which runs before the view is created, so it is set by
        // this point.
        profileId = SharedPref.getCurrentProfile(context);
        accountId = SharedPref.getAccountId(context);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyCourseAdapter(context, MyCoursesFragment.this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager1);
        recyclerView.setAdapter(adapter);

        // Created once and reused: processData clears them on each fetch instead of allocating new
        // ones, and they must exist before the delayed first fetch runs.
        resumeCourselist= new ArrayList<>();
        comboCourse= new ArrayList<>();
        comboCourselist= new ArrayList<>();
        individualCourselist= new ArrayList<>();
        finalList= new ArrayList<>();

        swipeRefresh.setColorSchemeResources(R.color.feedBlue,
                R.color.md_deep_purple_300,R.color.md_red_300, R.color.greyish_brown, R.color.md_green_300);
        // A pull-to-refresh repeats the same fetch; stopLoading later turns the spinner off.
        swipeRefresh.setOnRefreshListener(() -> startProcessing());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so savedGroups matches the stored profile, including groups
        // joined while the fragment was in the background.
        profile = SharedPref.getParsedProfileById(context, accountId, profileId);
        if (profile != null) { savedGroups = profile.getGroups();}
        // The fetch is delayed 500 ms and then posted to the UI thread; fetchMyCourseData checks
        // isAdded because the fragment may be gone by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() { Lorbeno.runOnUiThread(new Runnable() {
                    @Override
                    public void run() { startProcessing(); }
                }); }
        }, 500);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @OnClick(R.id.idTryAgainBtnNI)
    public void tryAgainNI() {
        // With no network the tap does nothing and the no-internet layout stays visible.
        if (isInternetAvailable()) {
            startLoading();
            noInternetLayout.setVisibility(View.GONE);
            fetchMyCourseData();
        }
    }

    @OnClick(R.id.idTryAgainSWW)
    public void tryAgainSWW() {
        // Unlike the no-internet button, this retries without checking connectivity.
        startLoading();
        somethingWrong.setVisibility(View.GONE);
        fetchMyCourseData();
    }

    private boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Lorbeno.isNetworkAvailable(cm)) {
            return true;
        }
        return false;
    }

    private void startProcessing() {
        fetchMyCourseData();
    }


    private void fetchMyCourseData() {
        // Skips the request entirely when the fragment is detached, since getString and the views
        // need an attached fragment.
        if (isAdded() && getActivity() != null) {
            startLoading();
            // The token is read on every call, so a retry after onTokenRefreshed sends the new
            // token.
            String accessToken = TokenSecurityUtility.getAccessToken(context);
            String ENDPOINT = getString(R.string.MY_COURSES);
            myCrsCall = Lorbeno.getCourseServer().fetchMyCourses(ENDPOINT,accessToken,profileId);
            ServerInterface.doServerCall(context, myCrsCall, new ServerCallListener() {
                @Override
                public void onSuccess(Response response) {
                    // Each callback may arrive after the fragment was removed, so every handler
                    // repeats the attachment check before touching views.
                    if (isAdded() && getActivity()!=null) {
                        myCourseResponse = (MyCourseResponse) response.body();
                        if (myCourseResponse.getSuccess()) {
                            // The response is turned into a JSON string so it can be compared
                            // with, and stored as, the per-profile cache.
                            String newExploreData = new Gson().toJson(myCourseResponse);
                            String oldExploreData = SharedPref.getMyCoursesData(context, profileId);
                            // The early return applies only when isRegularcall is set and a cached
                            // copy exists; then an identical JSON string means the list is left as
                            // it is.
                            if (isRegularcall && !oldExploreData.isEmpty()) {
                                if (oldExploreData.equals(newExploreData)) {
                                    //When old and new data are same
                                    //do not update the view
                                    return;
                                }
                            }
                            proceedThroughNetworkCall(newExploreData);
                        } else {
                            Lorbeno.showToast(context, getString(R.string.generic_failed_message));
                            stopLoading();
                        }
                    }
                }

                @Override
                public void onTokenRefreshed() {
                    // Fetches again after a token refresh, starting the loading state anew.
                    if (isAdded() && getActivity()!=null)
                        fetchMyCourseData();
                }

                @Override
                public void onGenericFailure(GenericException genericException) {
                    if (isAdded() && getActivity()!=null) {
                        Lorbeno.showToast(context, genericException.getMessage());
                        stopLoading();
                    }
                }

                @Override
                public void onFailedCustom(GeneralException generalException) {
                    if (isAdded() && getActivity()!=null) {
                        // Shows the full-screen error layout whose button calls tryAgainSWW.
                        somethingWrong.setVisibility(View.VISIBLE);
                        stopLoading();
                    }
                }

                @Override
                public void onNoNetworkFound() {
                    if (isAdded() && getActivity()!=null) {
                        // A regular call only gets a toast; otherwise the full-screen layout
                        // appears with a retry button that checks connectivity first.
                        if (isRegularcall) {
                            Lorbeno.showToast(context, getString(R.string.no_internet_found_longer));
                            stopLoading();
                        } else {
                            noInternetLayout.setVisibility(View.VISIBLE);
                            stopLoading();
                        }
                    }
                }

                @Override
                public void onSpecialSuccess(String specialMessage) {
                }
            });
        }
    }


    private void proceedThroughNetworkCall(String explore) {
        // The fetch time is stored even when the data turns out to be null.
        SharedPref.setMyCoursesDataFetchTime(context, String.valueOf(System.currentTimeMillis()), profileId);
        if (explore != null) {
            SharedPref.setMyCoursesData(context, explore, profileId);
            // processData reads the myCourseResponse field, not the JSON string passed in.
            processData();
        } else {
            Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.generic_failed_message));
        }
    }

    private void processData() {
        // Clearing all five lists first keeps a second fetch from appending duplicate rows.
        resumeCourselist.clear();
        comboCourse.clear();
        comboCourselist.clear();
        individualCourselist.clear();
        finalList.clear();

        if (myCourseResponse != null) {
            // Resume courses go first and get no section-title row.
            if(myCourseResponse.getData().getResumeCourse()!=null)
            {
                List<Course_> resumelist = myCourseResponse.getData().getResumeCourse().getCourse();
                if (resumelist.size() != 0) {
                    for (Course_ course_ : resumelist) {
                        resumeCourselist.add(course_);
                    }
                    finalList.addAll(resumeCourselist);
                }
            }
            List<ComboCourse> combolist = myCourseResponse.getData().getComboCourses();
            boolean iscombolistPresent=false;

            // A null or empty combo list skips the combo section and sends every course to the
            // individual section.
            if (combolist!=null && combolist.size() != 0) {
                iscombolistPresent=true;
            }

            // Example: combo C1 with children a and b, resume course R, courses a, b and x give
            // rows R, "Combo Courses", C1, "Individual Courses", x, while a and b go only to
            // comboCourselist.
            if(iscombolistPresent)   {
                for (ComboCourse comboCrs : combolist) {
                    comboCourse.add(comboCrs);
                }
                ExploreSectionsItem exploreSectionTitle = new ExploreSectionsItem();
                exploreSectionTitle.setName("Combo Courses");
                finalList.add(exploreSectionTitle);
                finalList.addAll(comboCourse);
            }

            List<Course> courselist = myCourseResponse.getData().getCourses();
            // The "Individual Courses" title is added whenever the course list is non-empty, even
            // if every course went to comboCourselist.
            if (courselist.size() != 0) {
                for (Course course : courselist) {
                    // isComboCourse searches comboCourse, so the combo list must be filled above
                    // before this loop.
                    if(iscombolistPresent)
                    { if(isComboCourse(course.getId())) {

                        comboCourselist.add(course);
                    } else{

                        individualCourselist.add(course);
                    }

                    } else {
                        individualCourselist.add(course);
                    }

                }
                ExploreSectionsItem exploreSectionTitle = new ExploreSectionsItem();
                exploreSectionTitle.setName("Individual Courses");
                finalList.add(exploreSectionTitle);
                finalList.addAll(individualCourselist);
            }


            // addData is called even when every section is empty.
            adapter.addData(finalList);
            stopLoading();
        }
    }

    /**
     * True when id equals a combo's own id or any of its child ids; an empty comboCourse gives
     * false. Example: combo "c1" with children ["a","b"] matches "c1" and "b" but not "x".
     */
    private boolean isComboCourse(String id) {

        for (ComboCourse comboCrs : comboCourse) {

            if(comboCrs.getId().equals(id)) {
                return true;
            } else {
                List<String> childCoursesId = comboCrs.getChildCourses();
                for(String child_id:childCoursesId)
                {
                    if(child_id.equals(id))
                    return true;
                }
            }
        }

        return false;
    }


    private void startLoading() {
        normalLayout.setVisibility(View.GONE);
        shimmerLoader.setVisibility(View.VISIBLE);
        shimmerLoader.startShimmer();
    }

    /**
     * Also ends the swipe-refresh spinner, so every path that finishes a fetch calls this.
     */
    private void stopLoading() {
        normalLayout.setVisibility(View.VISIBLE);
        shimmerLoader.setVisibility(View.GONE);
        shimmerLoader.stopShimmer();
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onComboCardClick(int position) {

        ArrayList<com.lorbeno.model.mycourses.Group> groupArrayList =new ArrayList<>();

        // Without groups in the response the tap is ignored and nothing opens.
        if(myCourseResponse.getData().getGroups() ==null)
            return;
        List<com.lorbeno.model.mycourses.Group>  groupList= myCourseResponse.getData().getGroups();
        groupArrayList.addAll(groupList);

        // position must point at a ComboCourse row in finalList, or this cast throws.
        ComboCourse combocrsItem= (ComboCourse) finalList.get(position);
        List<String> childCoursesId = combocrsItem.getChildCourses();

        ArrayList<Course> combocrsList= new ArrayList<>();
        // Children come out in the combo's child order; an id with no matching course is skipped,
        // and the break keeps only the first match.
        for(String child_id:childCoursesId)
        {
            for(Course crsItem:comboCourselist )
            {
                if(crsItem.getId().equals(child_id))
                {
                    combocrsList.add(crsItem);
                    break;
                }
            }
        }

        Intent mIntent = new Intent(context, ComboCourseActivity.class);
        // The lists go through the Serializable putExtra overload, so Course and the group model
        // must serialize.
        mIntent.putExtra("courses",combocrsList);
        mIntent.putExtra("groups",groupArrayList);
        mIntent.putExtra("title",combocrsItem.getName());
        startActivity(mIntent);

    }

    @Override
    public void onJoinCourse() {

        Intent intent = new Intent(context, GroupActivityMain.class);
        intent.putExtra("HANDLE_BACK", true);
        intent.putExtra("COMING_FROM", "my_courses");
        intent.putExtra("active_profile", "explore");
        startActivity(intent);
    }

    @Override
    public void onResumeCardClick(String grpId, String name, Integer size, String pic,String courseId) {
        // All four values must be present because openGroupScreen may build a join request from
        // size and pic; any null shows the error dialog instead.
        if (grpId!=null && name!=null && size!=null && pic!=null) {
            openGroupScreen(grpId, name, size, pic,courseId);
        } else {
            showGroupJoinError(name);
        }
    }

    @Override
    public void onIndividualCardClick(String grpId, String name, Integer size, String pic,String courseId) {
        if (grpId!=null && name!=null && size!=null && pic!=null) {
            openGroupScreen(grpId, name, size, pic,courseId);
        } else {
            showGroupJoinError(name);
        }
    }

    /**
     * The group is looked up first in the response's groups, then in the profile's saved groups.
     * It opens only when it is also in savedGroups, and is auto-joined by its code when it is not.
     * Example: "g1" in the response but not in savedGroups leads to autoJoinGroup.
     */
    private void openGroupScreen(String grpId, String name, Integer size, String pic,String courseId) {

        boolean found = false;
        Group groupModel = getGroupData(grpId);
        if (groupModel != null) {
            found = true;
        }
        if (!found) {
            groupModel = getJoinedGroupData(grpId);
            if(groupModel!=null) found = true;
        }
        if (found) {
            //Navigate ONLY if the group is already joined
            if(savedGroups !=null) {
                // found is reused here to mean "already joined"; the group itself was found above.
                found = false;
                for (Group savedGroup : savedGroups) {
                    if (savedGroup.getId().equals(grpId)) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    Intent intent = GroupChatActivityNew.getIntentFromMyCourse(context, profileId, groupModel,courseId);
                    startActivity(intent);
                }else {
                    //IF NOT ALREADY JOINED
                    //JOIN THE GROUP FORCEFULLY AND THEN OPEN IT
                    ExploreDataItem item = new ExploreDataItem();
                    item.setCode(groupModel.getCode());
                    item.setName(name);
                    item.setSize(size.toString());
                    item.setGpic(pic);
                    autoJoinGroup(profileId, item);

                }
            } else {
                // Without saved groups membership cannot be checked, so the error dialog shows
                // even though the group was found.
                showGroupJoinError(name);
            }
        } else {
            showGroupJoinError(name);
        }
    }

    /**
     * Builds a fresh Group from the first response group with a matching id, filling only id,
     * code, name and act; it returns null when the response has no groups or no id matches.
     */
    private Group getGroupData(String grpId) {
        Group group = null;
        List<com.lorbeno.model.mycourses.Group> groups = myCourseResponse.getData().getGroups();
        if (groups == null) {
            return null;
        }
        for (com.lorbeno.model.mycourses.Group savedGroup : groups) {
            if (savedGroup.getId().equals(grpId)) {
                //GROUP FOUND
                group = new Group(savedGroup.getId(),savedGroup.getCode(), savedGroup.getName(),
                        savedGroup.getAct(),null,null,false);
                break;
            }
        }
        return group;
    }

    /**
     * Returns the profile's own Group instance for the first matching id, or null when the profile
     * has no groups.
     */
    private Group getJoinedGroupData(String grpId) {
        Group group = null;
        if (savedGroups == null) {
            return null;
        }
        for (Group savedGroup : savedGroups) {
            if (savedGroup.getId().equals(grpId)) {
                //GROUP FOUND
                group = savedGroup;
                break;
            }
        }
        return group;
    }

    private void autoJoinGroup(String mActiveProfileId,ExploreDataItem exploreDataItem) {
        // Every callback path hides this progress bar again; the failure path does so through
        // showError.
        loader.setVisibility(View.VISIBLE);
        ServerInterface.joinGroup(getActivity(), mActiveProfileId, exploreDataItem.getCode(), new JoinGroupCallback() {
            @Override
            public void onGroupJoined(Group group, String mJoinerProfileId, JSONObject dataObj) {
                loader.setVisibility(View.GONE);
                // Joined and already-subscribed both open the chat with the same flags, using the
                // group the callback returned.
                startActivity(GroupChatActivityNew.getIntent(getActivity(),mActiveProfileId,
                        group,true,false));
            }

            @Override
            public void onGroupJoinFailed(String errorCode, String message, String developerMsg) {
                showError(errorCode, message);
            }

            @Override
            public void onAlreadySubscribed(Intent groupChatIntent, Group group, JSONObject data_obj) {
                loader.setVisibility(View.GONE);
                startActivity(GroupChatActivityNew.getIntent(getActivity(), mActiveProfileId,
                        group,true,false));
            }

            @Override
            public void onShowCaseViewNeedsToOpen(Intent intent) {
                loader.setVisibility(View.GONE);
                startActivity(intent);
            }

            @Override
            public void onPaidGroupBuyNeeded(Intent intent) {
                loader.setVisibility(View.GONE);
                startActivity(intent);
            }
        });
    }

    private void showError(String errorCode, String message) {
        loader.setVisibility(View.GONE);
        Lorbeno.showErrorDialog(getActivity(), errorCode, message, "Ok");
    }

    private void showGroupJoinError(String name) {
        // A null course name becomes an empty string in the email text.
        String course_Name = (name == null) ? "" : name;

        GenericDialog dialog = GenericDialog.newDoubleButtonDialog(context.getString(R.string.generic_failed_message_header),
                context.getString(R.string.group_not_joined), "No", "Yes");
        // The right ("Yes") button opens the support email; the left ("No") button only closes the
        // dialog.
        dialog.setButtonClickListener(new GenericDialog.OnDualButtonClickListener() {
            @Override
            public void genericRightButtonClick(Dialog dialog) {
                goToEmail(course_Name);
                dialog.dismiss();
            }

            @Override
            public void genericLeftButtonClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        // context is the host activity stored in onAttach, which is why this cast to
        // AppCompatActivity can work.
        dialog.show(((AppCompatActivity)context).getSupportFragmentManager(), "Error");
    }

    private void goToEmail(String course_Name) {
        String[] TO = {getResources().getString(R.string.support_email_address)};
        String[] CC = {""};

        String studentName = "";
        if (profile != null && profile.getProfileName()!=null) {
            studentName = profile.getProfileName();
        }


        // Lets the user send a prefilled support email naming the course, app version and profile
        // name.
        Intent emailIntent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
        emailIntent.setType("message/rfc822");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "My Courses | Course Subscribed but Group not joined");

        String studentCourseName = "Please help me in joining the group associated with ";
        studentCourseName = studentCourseName + course_Name + ". I have subscribed to this course and it is" +
                " being shown in 'My Courses' section in my app. But I am not a part of the group.<br>";

        String appVersion = "Android application version: ";
        appVersion = appVersion + Lorbeno.getVersionName() + "<br><br>";


        String nameofStudent = "Student Name: ";
        nameofStudent = nameofStudent + studentName + "<br>";

        // The body is written with <br> tags and turned into styled text by Html.fromHtml, so the
        // breaks show as new lines.
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("Hi,<br><br>" + studentCourseName +
                appVersion + nameofStudent));

        // Opening the chooser fails with ActivityNotFoundException when no app can send the email;
        // that case shows a toast.
        try {
            context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the most recent request is cancelled, because myCrsCall holds just the last one.
        if (myCrsCall != null) myCrsCall.cancel();
    }

    @Override
    public void doBack() {
        // Back from this screen moves the whole task to the background instead of closing the
        // fragment.
        Objects.requireNonNull(getActivity()).moveTaskToBack(true);

}
}
