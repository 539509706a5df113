/*
 * Shows one course's chapters and lectures in a list and drives the server calls that fill it. The
 * fragment starts from newInstance, which passes the full course list, or from newInstanceLite,
 * which passes only ids and gets the course later from group plugin JSON: from the join sheet
 * callbacks, or read from the SharedPref cache on a background thread. setContentToCourse builds
 * the adapter, shows any SnappyDB copy and calls getAuthenticationForCourse for a courseToken. If
 * the course has more than one level label, MultilayerActivity opens first. Otherwise the chain
 * getCourseContent, then getCourseProgress, then getCertificateStatus merges each response into
 * the adapter's CourseContent and the cache, and any token refresh starts the chain again from
 * authentication. Adapter callbacks open detail screens or start permission-checked encrypted
 * downloads, whose LiveData progress updates the visible rows.
 */
package com.lorbeno.fragments.courses;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.GeneralWebViewActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.activity.course.CorseWebViewRedirectActivity;
import com.lorbeno.activity.course.CourseAssignmentActivity;
import com.lorbeno.activity.course.CourseDetailActivity;
import com.lorbeno.activity.course.GraduationActivity;
import com.lorbeno.activity.course.TrackActivity;
import com.lorbeno.adapter.course.CourseAdapter;
import com.lorbeno.adapter.course.CourseVideoResolutionAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.eventbus.gradebook.GradeBookActiveEvent;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.Dialogs.CourseSelectDialog;
import com.lorbeno.fragments.generic.JoinGroupBottomSheet;
import com.lorbeno.fragments.offlinevideo.OfflineDialogPrompt;
import com.lorbeno.gradebook.data.responses.GradeBookModel;
import com.lorbeno.helper.SnappyDBHelper;
import com.lorbeno.helper.course.CourseStatusCallHelper;
import com.lorbeno.helper.course.LiveVideoHelper;
import com.lorbeno.helper.course.zoom.ZoomLectureDetails;
import com.lorbeno.helper.encryptionhelper.DownloadAndEncryptFileWorker;
import com.lorbeno.helper.encryptionhelper.DownloadViewModel;
import com.lorbeno.helper.encryptionhelper.EncryptionHelper;
import com.lorbeno.helper.encryptionhelper.HandleUriAndResolution;
import com.lorbeno.helper.encryptionhelper.InitialiazeEncryption;
import com.lorbeno.helper.encryptionhelper.InitializeEncryptionObject;
import com.lorbeno.helper.encryptionhelper.MutableLiveDataModel;
import com.lorbeno.helper.encryptionhelper.VideoFileModel;
import com.lorbeno.helper.offlinevideo.OfflineCoursesDataHelper;
import com.lorbeno.interfaces.JoinGroupCallback;
import com.lorbeno.interfaces.SendGmailListener;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.certificate_status.CertificateStatus;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseAssignmentPdfLinkProject;
import com.lorbeno.model.course.CourseAuth;
import com.lorbeno.model.course.CourseChapterLecture;
import com.lorbeno.model.course.CourseContent;
import com.lorbeno.model.course.CourseDocumentAsLectures;
import com.lorbeno.model.course.CourseLiveLectures;
import com.lorbeno.model.course.CoursePackage;
import com.lorbeno.model.course.CourseQuiz;
import com.lorbeno.model.course.CourseStatus;
import com.lorbeno.model.gpl.GPLData;
import com.lorbeno.model.notification.GroupGenericData;
import com.lorbeno.model.offlinevideo.OfflineDataStoreModel;
import com.lorbeno.model.offlinevideo.OthersObject;
import com.lorbeno.multilayer.ui.activity.MultilayerActivity;
import com.lorbeno.service.DownloadService;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.CustomLog;
import com.lorbeno.utility.NotificationUtility;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CourseHomeFragment extends Fragment implements
        CourseAdapter.CourseClickListener, SwipeRefreshLayout.OnRefreshListener
        , CourseVideoResolutionAdapter.VideoDownloadListener
        , HandleUriAndResolution.EncryptedDownloadListner
        , SendGmailListener {

    /**
     * Argument key for the selected course id; onCreate takes an empty value as "use the first
     * course in the list".
     */
    private static final String ID = "main_id";
    private static final String COURSE_ID = "COURSE_ID";
    /**
     * Key for the course-id-to-packages map; the packages of the current course are copied out of
     * it into coursePackage.
     */
    private static final String KEY_PACKAGES = "KEY_PACKAGES";
    /**
     * Despite its name, this key carries the whole coursesStatus map, written in newInstance and
     * read back in onCreate.
     */
    public static final String KEY_IS_SUBSCRIBED = "KEY_IS_SUBSCRIBED";
    public static final String KEY_COURSE = "KEY_COURSE";
    public static final String GROUP = "group";
    public static final String MULTILAYER_EXTRA_INTENT = "multilayer_extra_intent";
    public static final String NOTIFICATION_ID_OPENING = "notification_id_opening";
    public static final String GROUP_ID = "group_id";
    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_CODE = "GROUP_CODE";
    /**
     * Sent as the multilayer id to the content endpoint while no level has been picked in
     * MultilayerActivity.
     */
    public static final String STRING_UNDEFINED = "undefined";
    /**
     * Compared against the resultCode in onActivityResult; this value means MultilayerActivity
     * returned a chosen linked id in MULTILAYER_EXTRA_INTENT.
     */
    public static final int MULTILAYER_RESULT_CODE = 12122;
    /**
     * This result from MultilayerActivity makes the fragment pass a back press to its host
     * activity.
     */
    public static final int MULTILAYER_RESULT_CODE_BACKED = 12123;
    /**
     * Static, so one value is shared by every instance; onDetach resets it to false.
     */
    public static boolean isSeeMoreClicked = false;
    /**
     * Set in onCreate from the runtime class name.
     */
    protected static String TAG;
    public static final int COURSE_SELECT_TYPE_RESUME = 101;
    public static final int COURSE_SELECT_TYPE_START = 102;
    public static final int COURSE_SELECT_TYPE_SUBSCRIBE = 103;
    /**
     * HTTP status that the authentication endpoint answers with when the profile has no access;
     * the fragment then shows the no-content snackbar.
     */
    public static final int COURSE_NOT_SUBSCRIBED = 250;
    private static final String KEY_IS_GROUP_ALREADY_JOINED = "KEY_IS_GROUP_ALREADY_JOINED";
    private static final String GENERIC_GROUP = "GENERIC_GROUP";
    /**
     * Filled from the gradebook response and passed into each CourseAdapter built after that;
     * adapters created before the response arrives get false.
     */
    boolean cert_enable;
    /**
     * Stays null until getCertificateStatus succeeds; onTrackClick does nothing while it is null.
     */
    private CertificateStatus certificateStatus = null;


    /**
     * Set true when a cached CourseContent is put in the list, and reset by a swipe refresh.
     */
    private boolean isOfflineDataAvailable = false;
    private Context context;
    /**
     * These fields have package access so the Icepick state saver in the same package can read and
     * write them directly.
     */
    String profileId;
    String groupId;
    Course course;
    boolean isSubscribed;
    /**
     * Packages per course id; changeCourseAndRefreshPage and openCourseWebPage copy entries out of
     * it.
     */
    HashMap<String, List<CoursePackage>> coursePackages;
    /**
     * Course id to Boolean. The subscription checks in onCreate and changeCourseAndRefreshPage
     * test only whether the key is present, never the Boolean value.
     */
    HashMap<String, Boolean> coursesStatus;
    ArrayList<Course> courses;
    /**
     * Token from course authentication, sent with every later course call; null until the first
     * successful authentication.
     */
    String courseToken;
    Group group;
    String mGroupCode;
    String courseId;
    boolean isGroupAlreadyJoined;
    GroupGenericData genericGroup;
    Parcelable recylerViewState;
    /**
     * Cache key of the form groupId + course id + "-Course", built in setContentToCourse; for
     * group "g1" and course "c7" it is "g1c7-Course".
     */
    private String snappyKey, notificationId;
    private GradeBookModel mGradeBookModel;

    private boolean reverseLayout = false;
    /**
     * Empty until MultilayerActivity returns a linked id; getCourseContent sends "undefined" while
     * it is empty.
     */
    private String multilayerResultLinkedId = "";

    /**
     * True at start and after each course change. Cleared once the direct content path is taken or
     * MultilayerActivity has returned, so later refreshes of the same course skip the level
     * screen.
     */
    private boolean isMultilayerFlowRequired = true;

    @BindView(R.id.recycler_view_quiz_topic)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.shimmer_scrollview)
    NestedScrollView shimmerScrollView;
    @BindView(R.id.supportShimmer)
    View supportShimmer;
    @BindView(R.id.idShimmerLoader)
    ShimmerFrameLayout shimmerLoader;
    /**
     * True from a swipe refresh until the next onPause; while true, the saved scroll position is
     * not restored, so the refreshed list stays at its top.
     */
    private boolean isSwipeRefreshed;
    private CourseAdapter adapter;
    /**
     * Packages for the current course that the payment sheet offers.
     */
    ArrayList<CoursePackage> coursePackage;
    /**
     * Number of adapter crashes answered with a reload; it caps the retries in onAdapterCrash at
     * three.
     */
    private int errorCount = 0;
    private DownloadViewModel downloadViewModel;

    /**
     * Full entry point: the caller already has every course of the group, their status map and
     * packages, so onCreate can pick the course at once. The coursesStatus map is stored under
     * KEY_IS_SUBSCRIBED.
     */
    public static CourseHomeFragment newInstance(String mId, String profileId, String groupId, ArrayList<Course> mCourse, HashMap<String, Boolean> coursesStatus, HashMap<String, List<CoursePackage>> coursePackages, Group mGroup) {
        CourseHomeFragment fragment = new CourseHomeFragment();
        Bundle args = new Bundle();
        args.putString(ID, mId);
        args.putString(PROFILE_ID, profileId);
        args.putString(GROUP_ID, groupId);
        args.putParcelableArrayList(KEY_COURSE, mCourse);
        args.putParcelable(GROUP, mGroup);
        args.putSerializable(KEY_PACKAGES, coursePackages);
        args.putSerializable(KEY_IS_SUBSCRIBED, coursesStatus);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lite entry point, used when only ids are known. courses and course stay null until plugin
     * data is parsed, either after the join sheet or from the cache.
     */
    public static CourseHomeFragment newInstanceLite(String profileId, String groupId,
                                                     String cid, boolean isGroupAlreadyJoined,
                                                     String mGroupCode, GroupGenericData genericGroup,
                                                     String notificationId) {
        CourseHomeFragment fragment = new CourseHomeFragment();
        Bundle args = new Bundle();
        args.putString(PROFILE_ID, profileId);
        args.putString(GROUP_ID, groupId);
        args.putBoolean(KEY_IS_GROUP_ALREADY_JOINED, isGroupAlreadyJoined);
        args.putString(GROUP_CODE, mGroupCode);
        args.putString(COURSE_ID, cid);
        args.putParcelable(GENERIC_GROUP, genericGroup);
        args.putString(NOTIFICATION_ID_OPENING, notificationId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for server calls and SharedPref reads, which also run in callbacks after this
        // method.
        this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are kept across recreation, so they are read again on every creation.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            String mId = getArguments().getString(ID);
            profileId = getArguments().getString(PROFILE_ID);
            groupId = getArguments().getString(GROUP_ID);

            courses = getArguments().getParcelableArrayList(KEY_COURSE);
            group = (Group) getArguments().getParcelable(GROUP);
            coursePackages = (HashMap<String, List<CoursePackage>>) getArguments().getSerializable(KEY_PACKAGES);
            coursesStatus = (HashMap<String, Boolean>) getArguments().getSerializable(KEY_IS_SUBSCRIBED);
            // Defaults to true, so a fragment made by newInstance, which never writes this key,
            // counts as joined and skips the join sheet.
            isGroupAlreadyJoined = bundle.getBoolean(KEY_IS_GROUP_ALREADY_JOINED, true);
            mGroupCode = bundle.getString(GROUP_CODE);
            courseId = bundle.getString(COURSE_ID);
            genericGroup = bundle.getParcelable(GENERIC_GROUP);
            notificationId = bundle.getString(NOTIFICATION_ID_OPENING);
            // TAG is static, so the latest created instance sets it for all of them, and only when
            // arguments exist.
            TAG = getClass().getCanonicalName();

            // Only newInstance supplies both values. On the newInstanceLite path, course and
            // courses stay null here and are filled by parseCoursePluginData.
            if (courses != null && mId != null) {
                coursePackage = new ArrayList<>();

                //Current course which is selected by the mId
                if (mId.isEmpty()) {
                    course = courses.get(0);
                } else {
                    // Without a match course stays null, and the package and subscription steps
                    // below are skipped.
                    for (Course course : courses) {
                        if (course.getId().equals(mId)) {
                            this.course = course;
                        }
                    }
                }

                if (course != null && coursePackages != null && coursesStatus != null) {
                    //Add the packages being subscribed for this course
                    if (coursePackages.containsKey(course.getId())) {
                        coursePackage.addAll(coursePackages.get(course.getId()));
                    }

                    // Subscription here means only that the course id is a key of the status map;
                    // an entry mapped to false still counts as subscribed.
                    isSubscribed = coursesStatus.containsKey(course.getId());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_course_home, container, false);
        // Views must be bound before onViewCreated uses swipeLayout and before any loading call
        // touches the shimmer views.
        ButterKnife.bind(this, v);
        // The download ViewModel is scoped to this fragment, and subscribeObserver needs it set
        // first.
        downloadViewModel = ViewModelProviders.of(this).get(DownloadViewModel.class);
        subscribeObserver();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A pull-down on the list calls onRefresh, which repeats authentication and the whole
        // loading chain.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.feedBlue, R.color.warm_grey, R.color.light_sage);

        // A group not joined yet gets no content now; the join sheet callbacks parse the plugin
        // data and call setContentToCourse.
        if (!isGroupAlreadyJoined) {
            showJoinGroupSheet();
        } else {
            // With neither a group object nor its id, nothing can be loaded, so the host activity
            // is closed.
            if (group == null && groupId == null && getActivity() != null) {
                getActivity().finish();
            }

            // On the lite path group is still null here, so the group and its plugin data come
            // from the SharedPref cache instead.
            if (group == null) {
                handleGroupPluginNullCase();
            } else {
                setContentToCourse();
            }

        }

        // The id from the host activity's intent replaces the value read from the fragment
        // arguments; when present, the open status of that notification is reported.
        notificationId = getActivity().getIntent().getStringExtra(NOTIFICATION_ID_OPENING);
        if (notificationId != null) {
            NotificationUtility.sendNotificationOpenStatusIfAvailable(context, notificationId, true);
        }
    }

    /**
     * onGroupJoined and onAlreadySubscribed handle the joined group the same way: they take the
     * "gpldata" string from the response JSON, parse it and show the course. Missing gpldata
     * finishes the host at once. A parse failure also finishes the host, but setContentToCourse
     * still runs; it returns at once when no course was set.
     */
    private void showJoinGroupSheet() {
        if (getActivity() == null) return;
        JoinGroupBottomSheet.openSheet(getActivity().getSupportFragmentManager(),
                profileId, genericGroup, new JoinGroupCallback() {
                    @Override
                    public void onGroupJoined(Group mGroup, String mJoinerProfileId, JSONObject dataobj) {
                        group = mGroup;
                        String gplData = null;

                        try {
                            gplData = dataobj.getString("gpldata");
                        } catch (JSONException e) {
                            Log.d(TAG, "onGroupJoined: " + e.getLocalizedMessage());
                            requireActivity().finish();
                            return;
                        }

                        try {
                            parseCoursePluginData(gplData);
                        } catch (Exception e) {
                            Log.d(TAG, "onAlreadySubscribed: " + e.getLocalizedMessage());
                            requireActivity().finish();
                        }

                        setContentToCourse();
                    }

                    @Override
                    public void onShowCaseViewNeedsToOpen(Intent containerIntent) {
                        // The showcase screen replaces this one, so the host activity is finished
                        // after the container intent starts.
                        startActivity(containerIntent);
                        requireActivity().finish();
                    }

                    @Override
                    public void onGroupJoinFailed(String type, String errorTitle, String errorSubtitle) {

                    }

                    @Override
                    public void onAlreadySubscribed(Intent containerIntent, Group mGroup, JSONObject dataObj) {
                        group = mGroup;
                        String gplData = null;

                        try {
                            gplData = dataObj.getString("gpldata");
                        } catch (JSONException e) {
                            Log.d(TAG, "onGroupJoined: " + e.getLocalizedMessage());
                            requireActivity().finish();
                            return;
                        }

                        try {
                            parseCoursePluginData(gplData);
                        } catch (Exception e) {
                            Log.d(TAG, "onAlreadySubscribed: " + e.getLocalizedMessage());
                            requireActivity().finish();
                        }

                        setContentToCourse();
                    }

                    @Override
                    public void onPaidGroupBuyNeeded(Intent containerIntent) {
                        startActivity(containerIntent);
                        requireActivity().finish();
                    }
                });
    }

    /**
     * The Completable runs on a computation thread, and its result is handled on the main thread.
     * "Group is null" closes the host. "Group Cache is null" starts a silent plugin call: one of
     * its callbacks finishes the activity, and the other calls this method again, which reads the
     * cache a second time.
     */
    private void handleGroupPluginNullCase() {
        CourseHomeFragment fragment = this;

        Completable.fromAction(() -> {
            Group mGroup = SharedPref.getSpecificGroup(context, profileId, groupId);

            if (mGroup == null) {
                throw new Exception("Group is null");
            }

            // The group is set before parsing, so it is kept even when the plugin cache turns out
            // to be missing.
            fragment.group = mGroup;
            String pluginData = SharedPref.getGroupPluginCache(context, profileId, groupId);

            if (pluginData == null) {
                throw new Exception("Group Cache is null");
            }

            // Parsing fills course, courses and the maps off the main thread; setContentToCourse
            // then uses them in the success handler.
            parseCoursePluginData(pluginData);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.computation())
                .subscribe(() -> {
                    fragment.setContentToCourse();
                }, throwable -> {
                    // The branch depends on the exact exception message set above, so the two
                    // strings must be kept in step.
                    if (throwable.getMessage().equals("Group Cache is null")) {
                        ServerInterface.silentGroupPluginCall(context, profileId, groupId,
                                responseString -> {
                                    requireActivity().finish();
                                }, responseString -> {
                                    handleGroupPluginNullCase();
                                });
                    } else {
                        requireActivity().finish();
                    }
                });
    }

    /**
     * Needs courseId from newInstanceLite. The matching course is taken from the plugin's course
     * list, the last match winning. Missing data, a missing courseId or no match raises an
     * exception, which every caller answers by closing the host activity.
     */
    private void parseCoursePluginData(String gplData) throws Exception {
        GPLData data = parseGPLData(gplData);

        if (data == null || courseId == null) {
            throw new Exception("GPL data is null");
        }

        HashMap<String, List<CoursePackage>> packages = data.getCoursePackages();
        Course currentCourse = null;

        for (Course course : data.getCourses()) {
            if (course.getId().equals(courseId)) {
                currentCourse = course;
            }
        }

        if (currentCourse == null) {
            throw new Exception("No course is available");
        }

        course = currentCourse;
        // The lite path has no course list of its own: the group's courses, as newInstance gives them.
        courses = data.getCourses();
        coursesStatus = data.getCourseStatus();
        coursePackages = packages;

        // Only a paid course missing from the status map counts as unsubscribed. A free course is
        // always treated as subscribed, and so is a paid course with any entry in the map.
        if (course.isiPaid() && !data.getCourseStatus().containsKey(course.getId())) {
            isSubscribed = false;
        } else {
            isSubscribed = true;
        }

        // Taken straight from the map, not copied, so it is null when the course has no package
        // entry.
        coursePackage = (ArrayList<CoursePackage>) packages.get(course.getId());

    }


    /**
     * Runs on every path that has a course: after onViewCreated, after a join, after cache parsing
     * and after a course change. The adapter is rebuilt each time; content is requested only for
     * subscribed or free courses, so a paid unsubscribed course shows just what the adapter can
     * draw without content.
     */
    private void setContentToCourse() {
        if (course == null) return;

        if (getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(course.getName());
        }

        // The key depends on the course, so switching course also switches the cached copy.
        snappyKey = groupId + course.getId() + "-Course";
        initRecyclerView();

        if (isSubscribed || !course.isiPaid()) {
            // The cached copy is shown first, so the list is filled before the network answers;
            // the fresh content then replaces it.
            CourseContent copyContent = SnappyDBHelper.getObject(snappyKey, CourseContent.class);

            if (copyContent != null) {
                isOfflineDataAvailable = true;
                adapter.swapAdapter(copyContent);
            }

            getAuthenticationForCourse();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first authentication there is no token to call with. After it, every resume,
        // for example on return from a lecture screen, refreshes progress and then the certificate
        // status.
        if (courseToken != null) {
            getCourseProgress();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved so scrollRecyclerViewToLastPosition can return to this scroll position after the
        // adapter is rebuilt. Before a join sets the course (the join sheet) the list has no layout
        // manager yet, and there is no position to save.
        if (recyclerView.getLayoutManager() != null) {
            recylerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
        }
        // Cleared so that the next content load after a swipe refresh again restores the position
        // saved just above.
        isSwipeRefreshed = false;
    }

    /**
     * Malformed JSON yields null instead of an exception, and parseCoursePluginData turns that
     * null into its "GPL data is null" failure.
     */
    private GPLData parseGPLData(String gpl) {
        Gson gson = new Gson();
        GPLData data = null;
        try {
            data = gson.fromJson(gpl, GPLData.class);
        } catch (JsonSyntaxException e) {
            Log.d(TAG, "parseGPLData: " + e.getMessage());
            return null;
        }
        return data;
    }

    private void showNoContentState() {
        // One item or fewer means no course rows are shown, and only then is the snackbar shown.
        if (adapter.getItemCount() <= 1) {
            try {
                Lorbeno.showErrorSnackBar(requireActivity(), getString(R.string.no_course_found));
            } catch (Exception e) {
            }
        }
    }

    private void showErrorState() {
        // Once more than one item is shown (cached or earlier content), failures stay silent so
        // the list is not covered by an error. Exceptions, such as a detached fragment in
        // requireActivity, are swallowed.
        if (adapter.getItemCount() > 1) return;
        try {
            Lorbeno.showErrorSnackBar(requireActivity(), getString(R.string.generic_failed_message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showErrorState(String message) {
        if (adapter.getItemCount() > 1) return;
        try {
            Lorbeno.showErrorSnackBar(requireActivity(), message);
        } catch (Exception e) {
        }
    }

    private void showNoNetworkState() {
        if (adapter.getItemCount() > 1) return;
        try {
            Lorbeno.showErrorSnackBar(requireActivity(), getString(R.string.no_internet_found_longer));
        } catch (Exception e) {
        }
    }

    private void initRecyclerView() {
        // A new layout manager and adapter each call. courses must be filled by now: it comes from
        // newInstance or from the parsed plugin data.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        recyclerView.setLayoutManager(layoutManager);
        // Without an item animator, swapping in new content redraws the rows without change
        // animations.
        recyclerView.setItemAnimator(null);
        // cert_enable and mGradeBookModel are passed as they are now; the gradebook response
        // changes them only for adapters built later.
        adapter = new CourseAdapter(context, course, this, courses.size(), isSubscribed, this,cert_enable,mGradeBookModel);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Starts the loading chain. Shows the shimmer, and, when online and the level screen may still
     * be needed, the host's multilayer loader; then asks for a course token. The response decides
     * between MultilayerActivity and the direct content path. A token refresh in any step of the
     * chain restarts here.
     */
    private void getAuthenticationForCourse() {
        if (checkActivityNull()) return;

        startLoading();

        if (Lorbeno.isNetworkAvailable((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE))
                && isMultilayerFlowRequired) {
            toggleMultilayerLoader(true);
        }

        String courseUrl = getString(R.string.COURSE_AUTHENTICATION);
        String token = TokenSecurityUtility.getAccessToken(context);
        String accountId = SharedPref.getAccountId(context);
        String deviceId = Lorbeno.getInstance().getDeviceUniqueId(accountId);

        Call<CourseAuth> call = Lorbeno.getCourseServer().authenticateCourse(courseUrl, token,
                course.getId(),
                accountId,
                groupId,
                profileId,
                deviceId,
                "A");

        ServerInterface.doServerCall(context, call, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                // The response can arrive after the user has left, so every callback returns early
                // once the fragment is no longer added.
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                if (response.code() == COURSE_NOT_SUBSCRIBED) {
                    stopLoading();
                    toggleMultilayerLoader(false);
                    showNoContentState();
                    return;
                }
                CourseAuth courseAuth = (CourseAuth) response.body();
                if (courseAuth == null) {
                    stopLoading();
                    showErrorState();
                    toggleMultilayerLoader(false);
                    return;
                }
                // Every later call in the chain sends this token.
                courseToken = courseAuth.getData().getAt();

                // Check if multiple levels are configured or not.
                if (courseAuth.getData().getCourse().getLevelLabels().isEmpty()
                        || courseAuth.getData().getCourse().getLevelLabels().size() <= 1
                        || !isMultilayerFlowRequired) {
                    // Clearing the flag here keeps later refreshes of this course on the direct
                    // path without showing the loader again.
                    if(isMultilayerFlowRequired) {
                        toggleMultilayerLoader(false);
                        isMultilayerFlowRequired = false;
                    }
                    getCourseContent();
                    // The gradebook check runs beside the content request; its result only matters
                    // to adapters built afterwards and to EventBus subscribers.
                    checkGradeBookTab();

                } else {
                    // The level screen answers through onActivityResult, which then loads content
                    // with the chosen linked id.
                    startMultilayerActivity();
                }
            }

            @Override
            public void onSpecialSuccess(String responseString) {
            }

            @Override
            public void onTokenRefreshed() {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                // A refreshed access token needs a new course token, so authentication is redone,
                // and the original call is not repeated.
                getAuthenticationForCourse();
            }

            @Override
            public void onGenericFailure(GenericException e) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                stopLoading();
                showErrorState(e.getMessage());
                toggleMultilayerLoader(false);
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                stopLoading();
                showErrorState();
                toggleMultilayerLoader(false);
            }

            @Override
            public void onNoNetworkFound() {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                stopLoading();
                showNoNetworkState();
                toggleMultilayerLoader(false);
            }
        });
    }

    /**
     * Only a GroupChatActivityNew host has this loader; in any other host both calls do nothing.
     * requireActivity throws when the fragment is detached.
     */
    private void toggleMultilayerLoader(boolean isVisible) {
        if (requireActivity() instanceof GroupChatActivityNew) {
            if (isVisible) {
                ((GroupChatActivityNew) requireActivity()).showMultilayerLoader();
            } else {
                ((GroupChatActivityNew) requireActivity()).hideMultilayerLoader();
            }
        }
    }

    private void startMultilayerActivity() {
        // Started with MULTILAYER_RESULT_CODE as request code, so the result comes back to this
        // fragment.
        startActivityForResult(MultilayerActivity.newInstance(
                context,
                courseToken,
                profileId,
                group,
                course.getId()
        ), MULTILAYER_RESULT_CODE);

        // The loader is hidden one second after the new screen starts, not at once, so it stays up
        // while the screen opens.
        new Handler().postDelayed(() -> {
            toggleMultilayerLoader(false);
        }, 1000);
    }

    /**
     * Last step of the chain, called after progress has been merged. The certificate flags are
     * written into the adapter's current content, then a fresh adapter is built from that content
     * with the current cert_enable and mGradeBookModel, replacing the old one. Because of that,
     * the saved scroll position is restored afterwards.
     */
    private void getCertificateStatus() {
        if (checkActivityNull()) return;
        String url = getString(R.string.COURSE_CERTIFICATE_STATUS);
        String accountId = SharedPref.getAccountId(context);

        Call<CertificateStatus> call = Lorbeno.getCourseServer().getCertificateStatus(
                url,
                courseToken,
                course.getId(),
                accountId,
                profileId);

        ServerInterface.doServerCall(context, call, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                CertificateStatus certificateStatus = (CertificateStatus) response.body();
                if (certificateStatus == null) return;
                CourseContent content = adapter.getCourseContent();
                // Without content in the adapter there is nothing to attach the flags to, and the
                // status is not kept either.
                if (content == null) return;
                // Kept so that onTrackClick can pass it to the tracking screen.
                CourseHomeFragment.this.certificateStatus = certificateStatus;
                content.getData().setEnableTracking(certificateStatus.getData().getStatus());
                content.getData().setCertiOnly(certificateStatus.getData().getOnlyCerti());
                adapter = new CourseAdapter(context, course, CourseHomeFragment.this, courses.size(), isSubscribed, CourseHomeFragment.this,cert_enable,mGradeBookModel);
                adapter.swapAdapter(content);
                recyclerView.setAdapter(adapter);
                scrollRecyclerViewToLastPosition();
            }

            @Override
            public void onSpecialSuccess(String responseString) {
            }

            @Override
            public void onTokenRefreshed() {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                getAuthenticationForCourse();
            }

            @Override
            public void onGenericFailure(GenericException e) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                stopLoading();
                Log.d(TAG, "onGenericFailure: " + e.getMessage());
                showErrorState(e.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                stopLoading();
                Log.d(TAG, "onFailedCustom: " + e.getMessage());
                showErrorState();
            }

            @Override
            public void onNoNetworkFound() {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                stopLoading();
                showNoNetworkState();
            }
        });
    }

    /**
     * Used only after getCertificateStatus replaces the adapter. After a swipe refresh the list
     * stays at the top. A missing layout manager or saved state makes the call throw, and that is
     * caught here.
     */
    private void scrollRecyclerViewToLastPosition() {
        try {
            if (isSwipeRefreshed) return;
            recyclerView.getLayoutManager().onRestoreInstanceState(recylerViewState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the chapters with the course token, the multilayer id and the app version name. A
     * successful answer is cached and put in the adapter, then progress is fetched.
     */
    private void getCourseContent() {
        if (checkActivityNull()) return;
        String url = getString(R.string.COURSE_CONTENT_MULTILAYER);
        String accountId = SharedPref.getAccountId(context);
        String im_code = Lorbeno.getVersionName();

        // For example, before any level is picked this sends "undefined"; after MultilayerActivity
        // returns an id, that id is sent.
        String multilayerId = multilayerResultLinkedId.isEmpty() ?
                STRING_UNDEFINED :
                multilayerResultLinkedId;

        Call<CourseContent> call = Lorbeno.getCourseServer().getCourseContent(
                url,
                courseToken,
                course.getId(),
                accountId,
                profileId,
                multilayerId,
                im_code);

        ServerInterface.doServerCall(context, call, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                try {
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }
                    stopLoading();
                    CourseContent courseContent = (CourseContent) response.body();
                    if (courseContent == null) {
                        showNoContentState();
                        return;
                    }

                    // The upgrade case empties the list and deletes the cached copy, so stale
                    // content is not shown when the course is opened again.
                    if (courseContent.getData().isAppUpgradeNeeded()) {
                        showAppUpgradeDialog();
                        adapter.swapAdapter(null);
                        SnappyDBHelper.delete(snappyKey);
                        return;
                    }

                    // With no chapter list, nothing is cached and the current list is kept; the
                    // snackbar shows only if the list is empty.
                    if (courseContent.getData().getChapters() == null) {
                        showNoContentState();
                        return;
                    }

                    // Caching before setting the adapter means the next open starts from this
                    // copy; getCourseProgress then continues the chain.
                    SnappyDBHelper.put(snappyKey, courseContent);
                    adapter.setCourseContent(courseContent);
                    getCourseProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSpecialSuccess(String responseString) {
            }

            @Override
            public void onTokenRefreshed() {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                getAuthenticationForCourse();
            }

            @Override
            public void onGenericFailure(GenericException e) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                stopLoading();
                Log.d(TAG, "onGenericFailure: " + e.getMessage());
                showErrorState(e.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                stopLoading();
                Log.d(TAG, "onFailedCustom: " + e.getMessage());
                showErrorState();
            }

            @Override
            public void onNoNetworkFound() {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                stopLoading();
                showNoNetworkState();
            }
        });
    }

    /**
     * Blocks the course until the app is updated: the dialog cannot be cancelled, and the back key
     * closes the host activity. The action opens the store app's page for this package, and falls
     * back to the web store page when no activity handles the market link.
     */
    private void showAppUpgradeDialog() {
        MaterialDialog dialog = Lorbeno.buildErrorDialog(getActivity(),
                "Upgrade Required",
                "Please upgrade the app to see the course", (dialog1, which) -> {
                    final String appPackageName = context.getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException exception) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                });

        dialog.setCancelable(false);
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK) {
                if (getActivity() == null) return true;
                getActivity().finish();
                return true;
            }

            return false;
        });
        dialog.setActionButton(DialogAction.POSITIVE, "Upgrade Learnhub");
        dialog.show();
    }

    /**
     * Copies status, chapter percentages, overall percentage and certificate eligibility into the
     * adapter's existing content, then stores that content under snappyKey and asks for the
     * certificate status. With no content in the adapter, nothing is merged and the certificate
     * call is skipped.
     */
    private void getCourseProgress() {
        if (checkActivityNull()) return;
        String url = getString(R.string.COURSE_PROGRESS);
        String accountId = SharedPref.getAccountId(context);

        Call<CourseStatus> call = Lorbeno.getCourseServer().getCourseProgress(
                url,
                courseToken,
                course.getId(),
                accountId,
                profileId);

        ServerInterface.doServerCall(context, call, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                CourseStatus courseStatus = (CourseStatus) response.body();
                // A missing status object ends the chain here, so the certificate status is not
                // fetched either.
                if (courseStatus == null || courseStatus.getData().getStatus() == null) return;
                CourseContent content = adapter.getCourseContent();
                if (content != null) {
                    content.getData().setStatus(courseStatus.getData().getStatus());
                    content.getData().setChapterPercentages(courseStatus.getData().getChapterPercentages());
                    content.getData().setPercentage(courseStatus.getData().getPercentage());
                    content.getData().setPercentageString(courseStatus.getData().getPercentageString());
                    content.getData().setCertificateEligible(courseStatus.getData().isCertificateEligible());
                    adapter.setCourseContent(content);
                    SnappyDBHelper.put(snappyKey, content);
                    getCertificateStatus();
                }
            }

            @Override
            public void onSpecialSuccess(String responseString) {
            }

            @Override
            public void onTokenRefreshed() {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                getAuthenticationForCourse();
            }

            @Override
            public void onGenericFailure(GenericException e) {
                Log.d(TAG, "onGenericFailure: " + e.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                Log.d(TAG, "onFailedCustom: " + e.getMessage());
            }

            @Override
            public void onNoNetworkFound() {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                // Unlike the other steps, a network failure here shows the snackbar even when the
                // list has content.
                Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.no_internet_found));
            }
        });
    }


    private boolean checkActivityNull() {
        return getActivity() == null;
    }

    @Override
    public void onCourseChapterClick(int position, View v, CourseChapterLecture chapter) {
        // Only reports the chapter status to the server with the course token; the list itself is
        // not changed here.
        CourseStatusCallHelper.postCourseChapterStatus(context,
                courseToken, profileId, groupId, course.getId(), chapter);
    }

    @Override
    public void onCourseSubscribeClick() {
        // The sheet gets the current course with its package list and group; coursePackage is the
        // one prepared in onCreate, parseCoursePluginData or changeCourseAndRefreshPage.
        CoursePaymentSheet.openSheet(requireActivity().getSupportFragmentManager(), groupId, profileId, course, coursePackage, group);
    }

    /**
     * Looks up the course by id among all courses, not only the current one, copies its package
     * list and opens its web URL. An unknown id does nothing.
     */
    public void openCourseWebPage(String courseId) {

        Course course = null;

        for (Course course1 : courses) {
            if (course1.getId().equals(courseId)) {
                course = course1;
            }
        }

        if (course != null) {
            ArrayList<CoursePackage> coursePackage = new ArrayList<>();

            if (coursePackages.containsKey(course.getId())) {

                coursePackage.addAll(coursePackages.get(course.getId()));
            }

            startActivity(GeneralWebViewActivity.newInstance(getActivity(), course.getCourseWebUrl(), profileId, groupId, course, coursePackage, group));

        }
    }

    @Override
    public void onAdaptiveCourseStart() {
        // The study URL is the configured protocol plus a fixed host, with a hash route whose
        // query carries the current profile, group and course ids.
        String studyUrl = context.getString(R.string.API_SERVER_PROTOCOL) + "://portal.learnhub.example";
        // The profile comes from SharedPref, not from the fragment field, and this local shadows
        // the field for the rest of the method.
        String profileId = SharedPref.getCurrentProfile(context);
        String finalUrl = studyUrl + "/#/?pid=" + profileId + "&gid=" + groupId + "&cid=" + course.getId();
        Intent intent = GeneralWebViewActivity.newInstance(context, finalUrl, profileId, groupId, course, TokenSecurityUtility.getAccessToken(context));
        context.startActivity(intent);
    }

    @Override
    public void onProjectClick(int position, View v, CourseAssignmentPdfLinkProject projectObject) {
        try {
            // Exceptions from building or starting the assignment screen are logged and ignored.
            startActivity(CourseAssignmentActivity.newInstance(context, profileId,
                    groupId, course, courseToken, group, projectObject, false));
        } catch (Exception e) {
            CustomLog.getInstance().d(TAG, "onClick: " + e.getMessage());
        }
    }

    @Override
    public void onGraduateClick(int position, View view) {
        startActivity(GraduationActivity.newInstance(context, profileId,
                groupId, course, courseToken, group));
    }

    @Override
    public void onCourseLectureClick(int position, View v, CourseChapterLecture lecture, CourseChapterLecture chapterObject) {
        // The detail screen gets the adapter's current content plus this item's id; each content
        // type passes its own fixed number: 1 here, 4 for assignments, 5 for quizzes, 6 for
        // documents, 7 for live lectures.
        startActivity(CourseDetailActivity.newInstance(context, profileId,
                groupId, course, adapter.getCourseContent(), courseToken, group, lecture.getId(), 1, false), ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(),
                v, getResources().getString(R.string.transitionCourseItem)).toBundle());
        lecture.setChapterId(chapterObject.getId());
    }

    @Override
    public void onCourseAssignmentClick(int position, View v, CourseAssignmentPdfLinkProject lectureObject, CourseChapterLecture lecture, CourseChapterLecture chapterObject, boolean isAssignmentFromLecture) {
        startActivity(CourseDetailActivity.newInstance(context, profileId,
                groupId, course, adapter.getCourseContent(), courseToken, group, lectureObject.getId(), 4, false), ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(),
                v, getResources().getString(R.string.transitionCourseItem)).toBundle());
    }

    @Override
    public void onCoursePdfClick(int position, View v, CourseAssignmentPdfLinkProject lectureObject, CourseChapterLecture lecture) {
        String url = lectureObject.getUrl();
        // The file name is the item's name with ".pdf" added, and the download runs in
        // DownloadService, not in this screen.
        String name = lectureObject.getNm() + ".pdf";
        DownloadService.startDownload(context, url, name);
    }

    @Override
    public void onCourseLinkClick(int position, View v, CourseAssignmentPdfLinkProject lectureObject, CourseChapterLecture lecture
    ) {
        Intent intent = new Intent(context, GeneralWebViewActivity.class);
        intent.putExtra("load_url", lectureObject.getUrl());
        startActivity(intent);
    }

    @Override
    public void onCourseQuizClick(int position, View v, CourseQuiz lectureObject, CourseChapterLecture lecture, String type, CourseChapterLecture chapterObject, boolean isQuizFromLecture) {
        startActivity(CourseDetailActivity.newInstance(context, profileId,
                groupId, course, adapter.getCourseContent(), courseToken, group, lectureObject.getId(), 5, false), ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(),
                v, getResources().getString(R.string.transitionCourseItem)).toBundle());
    }

    @Override
    public void onCourseDocLectureClick(int position, View v, CourseDocumentAsLectures lectureObject, CourseChapterLecture lecture, String type, CourseChapterLecture chapterObject, boolean isCourseDocFromLecture) {
        startActivity(CourseDetailActivity.newInstance(getActivity(), profileId,
                groupId, course, adapter.getCourseContent(), courseToken, group, lectureObject.getId(), 6, false), ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(),
                v, getResources().getString(R.string.transitionCourseItem)).toBundle());
    }

    /**
     * For example, crashes one, two and three each delete the cache and reload from
     * authentication, with errorCount going 1, 2, 3; from the fourth crash on, the cache is
     * deleted and only the error state shows. The count is never reset.
     */
    @Override
    public void onAdapterCrash() {
        if (errorCount < 3) {
            errorCount++;
            SnappyDBHelper.delete(snappyKey);
            getAuthenticationForCourse();
        } else {
            SnappyDBHelper.delete(snappyKey);
            showErrorState();
        }


    }

    @Override
    public void onCourseDropDownClick() {
        // With a single course there is nothing to choose, so the dialog opens only for two or
        // more courses.
        if (courses.size() > 1) {
            CourseSelectDialog courseSelectDialog = CourseSelectDialog.newInstance(courses, coursesStatus);
            courseSelectDialog.setTargetFragment(this, 8080);
            courseSelectDialog.show(requireActivity().getSupportFragmentManager().beginTransaction(), CourseSelectDialog.TAG);
        }
    }

    @Override
    public void onTrackClick(int adapterPosition, View view) {
        // The tracking screen needs the certificate status, so taps before getCertificateStatus
        // succeeds are ignored.
        if (certificateStatus == null) return;
        startActivity(TrackActivity.newInstance(context, course, group, courseToken, certificateStatus));
    }

    @Override
    public void onCourseWebViewRedirectClick(String actionUrl) {
        Intent intent = new Intent(getActivity(), CorseWebViewRedirectActivity.class);
        intent.putExtra("URL", actionUrl);
        startActivity(intent);
    }

    @Override
    public void onCourseLiveLectureClick(int position, View v, CourseChapterLecture lectureObject, CourseChapterLecture chapterObject, CourseLiveLectures lecture, boolean canJoin) {
        // A live lecture that cannot be joined yet opens its detail page.
        if (!canJoin) {
            startActivity(CourseDetailActivity.newInstance(context, profileId,
                    groupId, course, adapter.getCourseContent(), courseToken, group, lecture.getId(), 7, false), ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                    v, getResources().getString(R.string.transitionCourseItem)).toBundle());
            return;
        }

        // The label depends on whether LiveVideoHelper reports the lecture as starting soon,
        // measured against the course's pre-wait time; otherwise it says the class is ongoing.
        String statusString = getString(LiveVideoHelper.getLiveVideoStatus(lecture, adapter.getCourseContent().getData().getPreWaitTimeInSeconds()) == LiveVideoHelper.LIVE_SOON_TO_BE ?
                R.string.string_ongoing_soon_live :
                R.string.string_ongoing_live_class);

        ZoomLectureDetails zoomLectureDetails = new ZoomLectureDetails(context, lecture, course, groupId, profileId, statusString);
        zoomLectureDetails.initZoom();
    }

    @Override
    public void onSeeMoreClick(int position, boolean isSeeMore) {
        Log.d(TAG, "onSeeMoreClick: Frag");
        // All rows are rebound first. The scroll is posted to a Handler, so it runs after that
        // rebind has been queued and not against the old layout.
        adapter.notifyDataSetChanged();
        if (isSeeMore) new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    recyclerView.scrollToPosition(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0);//Scroll the list to the respective item
    }

    @Override
    public void onRefresh() {
        // A pull-down always goes to the server, and the scroll-restore step is skipped for this
        // load.
        isOfflineDataAvailable = false;
        isSwipeRefreshed = true;
        getAuthenticationForCourse();
    }

    /**
     * Called with a course id, for example from the course selector. The same id as now does
     * nothing. Otherwise the course is swapped, its packages and subscription are rebuilt, the
     * level screen is allowed again and setContentToCourse reloads. An unknown id keeps the
     * current course but still reloads it.
     */
    public void changeCourseAndRefreshPage(String cid) {
        if (course.getId().equals(cid)) return;

        for (Course course : courses) {
            if (course.getId().equals(cid)) {
                this.course = course;
            }
        }

        //Add the packages being subscribed for this course
        coursePackage = new ArrayList<>();
        if (coursePackages.containsKey(course.getId())) {
            coursePackage.addAll(coursePackages.get(course.getId()));
        }

        isSubscribed = coursesStatus.containsKey(course.getId());
        isMultilayerFlowRequired = true;
        setContentToCourse();
    }

    private void startLoading() {
        // The swipe spinner is hidden, so the shimmer is the only loading indicator.
        swipeLayout.setRefreshing(false);
        supportShimmer.setVisibility(View.VISIBLE);
        shimmerLoader.setVisibility(View.VISIBLE);
        shimmerLoader.startShimmer();
    }

    private void stopLoading() {
        // Moves the shimmer container back to its top so it starts from there the next time it
        // shows.
        shimmerScrollView.fullScroll(View.FOCUS_UP);
        swipeLayout.setRefreshing(false);
        shimmerLoader.setVisibility(View.GONE);
        supportShimmer.setVisibility(View.GONE);
        shimmerLoader.stopShimmer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isSeeMoreClicked = false;
    }

    /**
     * Builds a feedback email to the support address. The subject is the person's name plus a
     * fixed version label, and the body holds device info, profile and account ids, group and
     * course info, then the message. Only a handler whose package ends in ".gm" or whose activity
     * name contains "gmail" is used, the last such match winning; without one a toast asks for
     * Gmail.
     */
    @Override
    public void sendGmail(String gmail_to, String msg_head, String name_person, String msg_body) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{getResources().getString(R.string.support_email_address)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, name_person + " v15.1(462)");
        emailIntent.putExtra(Intent.EXTRA_TEXT, Lorbeno.getDeviceInfo() + "\n\nProfile Id: " +
                profileId + "\nAccount Id: " + SharedPref.getAccountId(requireContext()) + "\n" +
                Lorbeno.getGroupAndCourseInfo(group, course) + "\n\n" +
                msg_body);
        ResolveInfo bestResolveInfo = null;
        // Prefer the Gmail app among the activities that can handle the intent
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(emailIntent, 0)) {

            if (resolveInfo.activityInfo.packageName.endsWith(".gm") || resolveInfo.activityInfo.name.toLowerCase().contains("gmail")) {
                bestResolveInfo = resolveInfo;
            }

        }
        if (bestResolveInfo != null) {
            emailIntent.setClassName(bestResolveInfo.activityInfo.packageName, bestResolveInfo.activityInfo.name);
            startActivity(emailIntent);
        } else
            Toast.makeText(context, "To send feedback, please install Gmail.", Toast.LENGTH_SHORT).show();


    }

    /**
     * Storage read and write permissions are checked through Dexter first. Permanent denial, or
     * anything short of all granted, opens the settings dialog. A rationale request just
     * continues, so the system prompt appears again.
     */
    @Override
    public void onCourseLectureDownloadClick(int position, CourseChapterLecture lecture, CourseChapterLecture chapter, Course course) {
        Dexter.withContext(getActivity())
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog();
                        } else {
                            if (report.areAllPermissionsGranted()) {
                                onCourseLectureDownload(lecture, chapter, course, position);
                            } else {
                                showSettingsDialog();
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();

    }

    /**
     * Toggles the offline state of one lecture. The encryption key comes from the lecture id, and
     * the model bundles the lecture, chapter, course and encryption setup. A lecture not yet
     * offline gets its chapter's offline position recorded and is downloaded; one already offline
     * goes to the delete prompt.
     */
    private void onCourseLectureDownload(CourseChapterLecture lecture, CourseChapterLecture chapter, Course course, int position) {
        String licenseKey = EncryptionHelper.getFileKey(lecture.getId());
        InitialiazeEncryption initialiazeEncryption = new InitialiazeEncryption(getActivity(), licenseKey);
        // The URL starts empty and is filled in onEncryptedDownloadListener once the download
        // address is known.
        InitializeEncryptionObject initializeEncryptionObject = new InitializeEncryptionObject("", initialiazeEncryption.getmEncryptedFile(), initialiazeEncryption.getmEncryptedFile().getPath(), initialiazeEncryption.getIv(), initialiazeEncryption.getKey(), licenseKey);
        OfflineDataStoreModel offlineDataStoreModel = new OfflineDataStoreModel(lecture, chapter, course, profileId, groupId, licenseKey, initializeEncryptionObject, new OthersObject(course.getId(), adapter.getCourseContent().getData().getOthers()));
        if (!OfflineCoursesDataHelper.isOfflineLectureAvailable(chapter, lecture.getId())) {
            chapter.setOfflinePosition(OfflineCoursesDataHelper.getChapterPositionInCourseContent(adapter.getCourseContent(), chapter));
            prepareDownload(offlineDataStoreModel);
        } else deleteDownloadedFile(offlineDataStoreModel, position);
    }

    @Override
    public void onCourseChapterDownloadClick(int position, CourseChapterLecture chapter, Course course) {
        Dexter.withContext(getActivity())
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog();
                        } else {
                            if (report.areAllPermissionsGranted()) {
                                OfflineDialogPrompt.openDialog(getFragmentManager(), TAG, chapter.getNm(),
                                        context.getString(R.string.download_chapter),
                                        context.getString(R.string.download_video_string),
                                        context.getString(R.string.continue_string),
                                        R.drawable.ic_video_down_no_alpha, 1,
                                        () -> {
                                            for (String id : chapter.getLec()) {
                                                CourseChapterLecture currentLecture = adapter.getCourseContent().getData().getLectures().get(id);
                                                if (currentLecture == null) continue;
                                                // The lecture map is keyed by id, and the id is
                                                // copied onto the object so the offline checks and
                                                // the encryption key can use it.
                                                currentLecture.setId(id);
                                                boolean isDownloaded = OfflineCoursesDataHelper.isOfflineLectureAvailable(chapter, currentLecture.getId());
                                                if (!isDownloaded) {
                                                    onCourseLectureDownloadClick(position, currentLecture, chapter, course);
                                                }
                                            }

                                            // Live lectures are optional, so each level is checked
                                            // for null before the map lookup by chapter id.
                                            if (adapter.getCourseContent() != null &&
                                                    adapter.getCourseContent().getData() != null &&
                                                    adapter.getCourseContent().getData().getLivlec() != null &&
                                                    adapter.getCourseContent().getData().getLivlec().containsKey(chapter.getId())) {
                                                //Live Lectures
                                                for (CourseLiveLectures courseLiveLecture : (List<CourseLiveLectures>) (List) adapter.getCourseContent().getData().getLivlec().get(chapter.getId())) {
                                                    if (courseLiveLecture.getRecurl() != null &&
                                                            !courseLiveLecture.getRecurl().isEmpty()) {

                                                        CourseChapterLecture liveLecture = OfflineCoursesDataHelper.convertLiveLecturesIntoLectureObject(courseLiveLecture, chapter.getId());
                                                        boolean isLiveLectureDownloaded = OfflineCoursesDataHelper.isOfflineLectureAvailable(chapter, liveLecture.getId());
                                                        if (!isLiveLectureDownloaded) {
                                                            onCourseLectureDownloadClick(position, liveLecture, chapter, course);
                                                        }
                                                    }
                                                }
                                            }
                                        });
                            } else {
                                showSettingsDialog();
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();


    }

    @Override
    public void onCountDownTimerFinish() {
        // Rebinds all rows, for example so a live lecture's join state can change when its
        // countdown ends.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private void prepareDownload(OfflineDataStoreModel offlineDataStoreModel) {
        // Nothing starts offline; otherwise HandleUriAndResolution finds the file URL, and this
        // fragment serves as both of its listeners: it receives the chosen resolution or the
        // direct URL, or an error.
        if (!Lorbeno.isNetworkAvailable((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE))) {
            Lorbeno.showErrorSnackBar(getActivity(), getActivity().getApplicationContext().getResources().getString(R.string.no_internet_found_longer));
            return;
        }
        HandleUriAndResolution handleUriAndResolution = new HandleUriAndResolution(getActivity(), offlineDataStoreModel, this, this);
        handleUriAndResolution.handleUri();
    }


    /**
     * Only after the user confirms are the lecture's offline data and file removed. The snackbar
     * is shown, and 200 ms later only that row is rebound.
     */
    private void deleteDownloadedFile(OfflineDataStoreModel offlineDataStoreModel, int position) {
        OfflineDialogPrompt.openDialog(getActivity().getSupportFragmentManager(), TAG,
                context.getString(R.string.offline_title_delete_list),
                context.getString(R.string.offline_sutitle_delete_list),
                context.getString(R.string.text_delete_video),
                context.getString(R.string.text_delete), R.drawable.ic_delete, 3,
                () -> {
                    OfflineCoursesDataHelper.deleteLecture(offlineDataStoreModel.getCourse(),
                            offlineDataStoreModel.getChapter(),
                            offlineDataStoreModel.getLecture());
                    Lorbeno.showErrorSnackBar(getActivity(), context.getString(R.string.message_deleted));
                    refreshItemByPosition(position);
                });

    }

    /**
     * Offline Resolution Callbacks
     **/
    @Override
    public void onResolutionClick(int position, ArrayList<VideoFileModel> videoFileArrayList, String videoUrl, BottomSheetDialog bottomSheetDialog, OfflineDataStoreModel offlineDataStoreModel, boolean ischecked) {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
        // The height is formatted as a label, for example 720 becomes "720p".
        String resolution = String.format("%dp", videoFileArrayList.get(position).getHeight());
        // With the box checked the label is stored as the default resolution; unchecked stores an
        // empty string.
        SharedPref.setVideoDownloadResolution(Lorbeno.getInstance().getApplicationContext(), ischecked == true ? resolution : "");
        onEncryptedDownloadListener(Uri.parse(videoFileArrayList.get(position).getUrl()), offlineDataStoreModel);

    }

    @Override
    public void onEncryptedDownloadListener(Uri uri, OfflineDataStoreModel offlineDataStoreModel) {
        // The URL must be set before serializing, because the JSON string is what the download
        // worker gets.
        offlineDataStoreModel.getInitializeEncryptionObject().setmUrl(String.valueOf(uri));
        String dataJSON = DownloadAndEncryptFileWorker.serializeToJson(offlineDataStoreModel.getInitializeEncryptionObject());
        String objectStore = DownloadAndEncryptFileWorker.serializeToJsonOfflineDataStoreModel(offlineDataStoreModel);

        // Both JSON strings must be in the ViewModel before startDownload; its progress comes back
        // through the observer set up in subscribeObserver.
        downloadViewModel.setDataJSON(dataJSON);
        downloadViewModel.setOfflineDataStoreString(objectStore);
        downloadViewModel.startDownload();
    }

    @Override
    public void onEncryptedDownloadURIResponseError() {
        Lorbeno.showErrorSnackBar(getActivity(), "Failed to Download");
    }

    @Override
    public void onResolutionBottomSheetVisible() {
        adapter.notifyDataSetChanged();
    }


    /** livedata**/
    private void subscribeObserver() {
        Observer<MutableLiveDataModel> mutableLiveDataModelObserver = new Observer<MutableLiveDataModel>() {
            @Override
            public void onChanged(MutableLiveDataModel mutableLiveDataModel) {
                if (mutableLiveDataModel == null) return;
                // Progress is cut to a whole number before it reaches the row views, which use 0
                // to 100.
                int progress = (int) mutableLiveDataModel.getProgress();
                updateDownloadingItemViews(mutableLiveDataModel.getLecture(), progress);
            }
        };
        downloadViewModel.getDownloadStatus().observe(getViewLifecycleOwner(), mutableLiveDataModelObserver);
    }


    /**
     * Updates the progress on screen for one lecture without rebuilding the list. Only rows that
     * are on screen are searched: inside each chapter row, the lecture rows whose name text
     * contains the lecture id. The method returns after the first match, or as soon as a row lacks
     * a view holder or any of the three expected views.
     */
    private void updateDownloadingItemViews(CourseChapterLecture lecture, int progress) {
        try {
            for (int itemCount = 0; itemCount < recyclerView.getChildCount(); itemCount++) {
                View child = recyclerView.getChildAt(itemCount);
                RecyclerView.ViewHolder vh = recyclerView.findContainingViewHolder(child);
                if (vh == null) return;
                if (vh instanceof CourseAdapter.CourseChapterViewHolder) {
                    LinearLayout linearLayouts = vh.itemView.findViewById(R.id.linear_layout_expanded_course);
                    ImageView imageDownloadChapter = vh.itemView.findViewById(R.id.img_chapter_download);
                    MaterialProgressBar videoDownloadProgressBar = vh.itemView.findViewById(R.id.vid_download_progress);
                    for (int lecturePosition = 0; lecturePosition < linearLayouts.getChildCount(); lecturePosition++) {
                        View view = linearLayouts.getChildAt(lecturePosition);
                        ConstraintLayout iconTabView = view.findViewById(R.id.expanded_view_course_base);
                        if (iconTabView == null) continue;
                        TextView textNameLec = null;
                        ImageView imageLectureDownload = null;
                        MaterialProgressBar imageDownloadProgressBar = null;
                        for (int itemPosition = 0; itemPosition < iconTabView.getChildCount(); itemPosition++) {
                            View firstLayout = iconTabView.getChildAt(itemPosition);
                            // The three views are picked by id among the direct children of each
                            // lecture row, so layout changes to those rows must keep these ids at
                            // that level.
                            if (firstLayout.getId() == R.id.txt_lec_id) {
                                textNameLec = iconTabView.getChildAt(itemPosition).findViewById(R.id.txt_lec_id);
                            } else if (firstLayout.getId() == R.id.expanded_view_course_download) {
                                imageLectureDownload = iconTabView.getChildAt(itemPosition).findViewById(R.id.expanded_view_course_download);
                            } else if (firstLayout.getId() == R.id.expanded_view_course_download_progress) {
                                imageDownloadProgressBar = iconTabView.getChildAt(itemPosition).findViewById(R.id.expanded_view_course_download_progress);
                            }
                        }

                        if (textNameLec == null || imageLectureDownload == null || imageDownloadProgressBar == null)
                            return;
                        if (textNameLec.getText().toString().contains(lecture.getId())) {

                            // The chapter's download button stays disabled and its progress bar
                            // shows while a lecture downloads.
                            imageDownloadChapter.setEnabled(false);
                            videoDownloadProgressBar.setVisibility(View.VISIBLE);
                            imageDownloadProgressBar.setIndeterminate(false);
                            imageDownloadProgressBar.setMax(100);
                            // For example, 42 shows a 42 of 100 bar with the lecture icon hidden;
                            // 100 hides the bar, shows the downloaded icon, re-enables the chapter
                            // button and rebinds every row.
                            imageDownloadProgressBar.setProgress(progress);
                            imageDownloadProgressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
                            if (progress == 100) {
                                imageLectureDownload.setVisibility(View.VISIBLE);
                                imageDownloadProgressBar.setVisibility(View.GONE);
                                imageLectureDownload.setImageResource(R.drawable.ic_video_downloaded);
                                imageDownloadChapter.setEnabled(true);
                                videoDownloadProgressBar.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            } else {
                                imageLectureDownload.setVisibility(View.INVISIBLE);
                                imageDownloadProgressBar.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshItemByPosition(int i){
        // Runs 200 ms later on a Handler, after the delete prompt's action has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(i);
            }
        }, 200);
    }

    /**
     * Shown when storage permission is missing. The positive button opens this app's system
     * settings page; the other just closes the dialog.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Need Permissions");
        builder.setMessage(
                "This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }
    private static final int PERMISSION_ALL = 101;
    private void openSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        // The result comes back with request code PERMISSION_ALL, but onActivityResult only reacts
        // to the multilayer result codes.
        startActivityForResult(intent, PERMISSION_ALL);
    }


    /**
     * Asks whether the course has a gradebook. A successful answer is posted as
     * GradeBookActiveEvent with its hide flag and the course context for other subscribers. The
     * certificate flag and model are kept for adapters built later, such as in
     * getCertificateStatus. Failures and token refreshes are ignored.
     */
    private void checkGradeBookTab() {
        String urlPart = getString(R.string.GRADEBOOK_STATUS);
        TokenSecurityUtility.getAccessToken(context);
        String accountId = SharedPref.getAccountId(context);
        String version = Lorbeno.getVersionName();

      Call<GradeBookModel> call = Lorbeno.getCourseServer().checkGradeBookAvailability(
                urlPart,courseToken,course.getId(),accountId
                ,groupId, profileId, version);

        ServerInterface.doServerCall(context, call, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {

                // Only HTTP success is handled; a successful response whose body is null would
                // fail in the lines below.
                if(response.isSuccessful()) {
                    GradeBookModel model = (GradeBookModel) response.body();
                    EventBus.getDefault().post(new GradeBookActiveEvent(model.getData().getCourse().getHide_gradebook(),
                            model,isSubscribed,course.isiPaid(),profileId
                            ,SharedPref.getAccountId(context),course.getId(),groupId, courseToken,course,group));
                    cert_enable=model.getData().getCertiEnabled();
                    mGradeBookModel=model;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSpecialSuccess(String responseString) {

            }

            @Override
            public void onTokenRefreshed() {

            }

            @Override
            public void onGenericFailure(GenericException e) {

            }

            @Override
            public void onFailedCustom(GeneralException e) {

            }

            @Override
            public void onNoNetworkFound() {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == MULTILAYER_RESULT_CODE) {
            multilayerResultLinkedId = data.getStringExtra(MULTILAYER_EXTRA_INTENT);
            isMultilayerFlowRequired = false;
            getCourseContent();
            checkGradeBookTab();
        }
        else if (resultCode == MULTILAYER_RESULT_CODE_BACKED){
            requireActivity().onBackPressed();
        }
    }
}
