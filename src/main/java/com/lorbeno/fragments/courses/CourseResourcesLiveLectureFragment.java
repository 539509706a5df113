/*
 * Shows a bottom sheet that lists the resources attached to a live lecture and acts on a tap:
 * types 1 and 3 are downloaded, and any other type opens in a web view activity. openSheet packs
 * every input into the arguments. onCreate restores saved fields and takes the resource list, then
 * setupDialog inflates and binds the layout, reads the other arguments and fills the list. A
 * download takes two server calls in a row: authentication stores a course token in courseToken,
 * then getMediaUrl swaps the resource url for a signed url that goes to DownloadService. Either
 * call restarts from authentication when the access token is refreshed.
 */
package com.lorbeno.fragments.courses;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.GeneralWebViewActivity;
import com.lorbeno.adapter.course.CourseLiveResourcesAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseAuth;
import com.lorbeno.model.course.CourseContent;
import com.lorbeno.model.feed.FeedMediaTokenBase;
import com.lorbeno.model.others.Others;
import com.lorbeno.service.DownloadService;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import icepick.Icepick;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class CourseResourcesLiveLectureFragment extends BottomSheetDialogFragment implements CourseLiveResourcesAdapter.CourseResourceListener {
    public static final String TAG = CourseResourcesLiveLectureFragment.class.getName();
    /**
     * Argument keys: openSheet writes under them, and onCreate and getValuesFromArguments read
     * under the same ones.
     */
    private static final String ARG_RESOURCES = "ARG_RESOURCES";
    public static final String KEY_COURSE_TOKEN = "KEY_COURSE_TOKEN";
    public static final String KEY_MODE = "KEY_MODE";
    public static final String KEY_CONTENT_ID = "KEY_CONTENT_ID";
    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_ID = "group_id";
    public static final String KEY_COURSE_CONTENT = "KEY_COURSE_CONTENT";
    public static final String KEY_COURSE = "KEY_COURSE";
    public static final String GROUP = "group";
    /**
     * Response code of the authentication call for a course this login is not subscribed to; the
     * sheet is then dismissed.
     */
    private static final int COURSE_NOT_SUBSCRIBED = 250;

    /**
     * Set from the arguments in setupDialog and also kept across recreation by the Icepick
     * companion class; the request methods read them.
     */
    String profileId;
    String groupId;
    Course course;
    CourseContent courseContent;
    int mode;
    String courseToken;
    String contentId;
    Group group;

    @BindView(R.id.img_close)
    ImageView imgClose;

    @BindView(R.id.generic_list)
    RecyclerView recyclerView;

    @BindView(R.id.layout_nothing)
    ConstraintLayout layoutNothing;

    @BindView(R.id.txt_nothing)
    TextView txtNothing;

    /**
     * Taken from the arguments in onCreate; a null or empty list shows the empty-state layout.
     */
    ArrayList<Others> resources;

    private CourseLiveResourcesAdapter adapter;

     public CourseResourcesLiveLectureFragment() {
        // Required empty constructor
    }

    /**
     * Creates the sheet, puts every input into its arguments under the keys above and shows it at
     * once. Nothing is checked here, so a null course only fails later, when a download is
     * authenticated.
     */
    public static void openSheet(FragmentManager fragmentManager, String profileId, String groupId, Course course,
                                 CourseContent courseContent, String courseToken, Group group, String contentId, int mode,
                                 ArrayList<Others> resources) {
        CourseResourcesLiveLectureFragment courseResourcesLiveLectureFragment = new CourseResourcesLiveLectureFragment();

        Bundle bundle = new Bundle();
        bundle.putString(PROFILE_ID, profileId);
        bundle.putString(GROUP_ID, groupId);
        bundle.putParcelable(KEY_COURSE, course);
        bundle.putParcelable(GROUP, group);
        bundle.putString(KEY_COURSE_TOKEN, courseToken);
        bundle.putString(KEY_CONTENT_ID, contentId);
        bundle.putParcelable(KEY_COURSE_CONTENT, courseContent);
        bundle.putInt(KEY_MODE, mode);
        bundle.putParcelableArrayList(ARG_RESOURCES, resources);


        courseResourcesLiveLectureFragment.setArguments(bundle);
        courseResourcesLiveLectureFragment.show(fragmentManager, courseResourcesLiveLectureFragment.getTag());
    }


    /**
     * Copies the ids, token, content id, course objects and mode from the arguments. An absent
     * mode reads as 0, and with no arguments the fields keep their previous, possibly restored,
     * values.
     */
    private void getValuesFromArguments() {
        if (getArguments() != null) {
            profileId = getArguments().getString(PROFILE_ID);
            groupId = getArguments().getString(GROUP_ID);
            courseToken = getArguments().getString(KEY_COURSE_TOKEN);
            contentId = getArguments().getString(KEY_CONTENT_ID);
            course = getArguments().getParcelable(KEY_COURSE);
            courseContent = getArguments().getParcelable(KEY_COURSE_CONTENT);
            group = getArguments().getParcelable(GROUP);
            mode = getArguments().getInt(KEY_MODE);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved fields come back first; the resource list is then read from the arguments again,
        // which replaces any restored list.
        Icepick.restoreInstanceState(this, savedInstanceState);
        if (getArguments() != null) {
            resources = getArguments().getParcelableArrayList(ARG_RESOURCES);
        }
    }

    /**
     * Dismisses the fragment once the sheet is dragged to STATE_HIDDEN; slide offsets are ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback
            mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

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

    /**
     * Builds the sheet's content in this order: inflate, bind views, attach the hide callback,
     * read arguments, fill the list. initRecyclerView depends on the views bound before it.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.generic_list, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);

        // The cast expects the content's parent to sit in a CoordinatorLayout, which holds once
        // setContentView has placed the view in the dialog; the parent's params carry the sheet
        // behavior.
        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        // Only a BottomSheetBehavior gets the hide callback, and setBottomSheetCallback replaces
        // any callback set before.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        getValuesFromArguments();

        initRecyclerView();
    }

    @OnClick(R.id.img_close)
    void onImageCloseClick() {
        getDialog().dismiss();
    }

    /**
     * Sets up a vertical list over resources with this fragment as the click listener and no item
     * animations, then shows or hides the empty state.
     */
    private void initRecyclerView() {
        LinearLayoutManager mediaLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        recyclerView.setLayoutManager(mediaLayoutManager);
        recyclerView.setItemAnimator(null);
        adapter = new CourseLiveResourcesAdapter(getActivity(), resources, this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Empty state: a null list or a list of size 0 leaves layoutNothing visible with the text
        // below, while a list of two resources, for example, hides it. The text is set either way.
        this.layoutNothing.setVisibility(this.resources != null && this.resources.size() > 0 ? View.GONE : View.VISIBLE);
        this.txtNothing.setText("No resources attached");
    }

    @Override
    public void onCourseResourceClicked(int position, Others resource) {
        if (resource.getTyp() == 1 || resource.getTyp() == 3) {
            // download the attached file
            getAuthenticationForCourse(resource.getUrl(), resource);
        } else {
            Intent intent = new Intent(getActivity(), GeneralWebViewActivity.class);
            intent.putExtra("load_url", resource.getUrl());
            startActivity(intent);
        }
    }

    /**
     * Suffix added to the resource name for the downloaded file: type 1 gives .pdf, type 3 gives
     * .psd, and other types add nothing. For example, the name notes with type 1 becomes
     * notes.pdf.
     */
    private String getFileExtension(Others resource) {
        if (resource.getTyp() == 1) {
            return ".pdf";
        }

        if (resource.getTyp() == 3) {
            return ".psd";
        }

        return "";
    }


    /**
     * Before downloading an attachment a course token is fetched first,
     * then the resource url is exchanged for a signed download url.
     */
    private void getAuthenticationForCourse(final String resourceUrl, Others resource) {

        String courseAuthenticationUrl = getString(R.string.COURSE_AUTHENTICATION);

        // Inputs for the request: the stored access token, the account id and a device id derived
        // from that account. A is sent as a fixed last value.
        String TOKEN = TokenSecurityUtility.getAccessToken(getContext());
        final String accountId = SharedPref.getAccountId(getContext());
        String finalAndroidId = Lorbeno.getInstance().getDeviceUniqueId(accountId);


        // this.course must be set; with a null course this line throws before any request is sent.
        Call<CourseAuth> courseAuthRequest = Lorbeno.getCourseServer().authenticateCourse(courseAuthenticationUrl,
                TOKEN, this.course.getId(), accountId, groupId, profileId,
                finalAndroidId, "A");

        ServerCallListener serverCallListener = new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                // The sheet was closed while the call was pending: nothing is left to do.
                if (!isAdded()) return;
                if (response.code() == COURSE_NOT_SUBSCRIBED) {
                    // Course not subscribed with this login
                    getDialog().dismiss();
                    return;
                }
                CourseAuth modelItem = (CourseAuth) response.body();
                // An empty body, or one without a course token, ends the chain quietly: no token,
                // no media request, no message.
                if (modelItem == null || modelItem.getData().getAt() == null) return;
                // Stored in the field so that getMediaUrl passes its null check instead of looping
                // back here.
                courseToken = modelItem.getData().getAt();

                getMediaUrl(resourceUrl, resource);
            }

            @Override
            public void onSpecialSuccess(String string) {

            }

            @Override
            public void onTokenRefreshed() {
                if (!isAdded()) return;
                getAuthenticationForCourse(resourceUrl, resource);
            }

            @Override
            public void onGenericFailure(GenericException e) {
                Log.d(TAG, "onGenericFailure: " + e.getMessage());
                // The message is logged even when the fragment is detached, but the Toast is shown
                // only while it is attached.
                if (!isAdded()) return;
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailedCustom(GeneralException exceptionGeneral) {
                Log.d(TAG, "onFailedCustom: " + exceptionGeneral.getMessage());
                if (!isAdded()) return;
                Toast.makeText(getContext(), getString(R.string.generic_failed_message), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNoNetworkFound() {
                Toast.makeText(getContext(), getString(R.string.no_internet_found_longer), Toast.LENGTH_SHORT).show();
            }
        };
        ServerInterface.doServerCall(getContext(), courseAuthRequest, serverCallListener);
    }

    /**
     * Second step of a download. With no course token it goes back to authentication, which calls
     * here again only once a token is stored; otherwise it asks the server for the resource's
     * signed url.
     */
    private void getMediaUrl(final String resourceUrl, Others resource) {

        if (courseToken == null) {
            getAuthenticationForCourse(resourceUrl, resource);
            return;
        }
        // The endpoint string is read through the activity's application context, so the fragment
        // must still have an activity at this point.
        String url = getActivity().getApplicationContext().getString(R.string.COURSE_GET_MEDIA_URL);
        String TOKEN = TokenSecurityUtility.getAccessToken(getContext());

        Call<FeedMediaTokenBase> courseLinkedMediaService = Lorbeno.getCourseServer().getCourseMediaUrl(url, TOKEN, profileId, groupId, resourceUrl);
        ServerCallListener serverCallListener = new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                // A null body ends the step quietly, with no download and no message.
                final FeedMediaTokenBase base = (FeedMediaTokenBase) response.body();
                if (base == null) return;
                // This signed url shadows the parameter, so the download uses it and not the
                // original resource url.
                String resourceUrl = base.getData().getSignedUrl();
                Log.d(TAG, "onImagePickerSuccess");
                // Any exception from building the file name or starting the download is logged and
                // swallowed; the user sees nothing.
                try {
                    String fileName = resource.getNm() + getFileExtension(resource);
                    DownloadService.startDownload(getActivity(), resourceUrl, fileName);
                } catch (Exception e) {
                    Log.d(TAG, "onImagePickerSuccess: " + e.getMessage());
                }
            }

            @Override
            public void onSpecialSuccess(String string) {
            }

            @Override
            public void onTokenRefreshed() {
                if (!isAdded()) return;
                getAuthenticationForCourse(resourceUrl, resource);
            }

            @Override
            public void onGenericFailure(GenericException e) {
                Log.d(TAG, "onGenericFailure: " + e.getMessage());
                if (!isAdded()) return;
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailedCustom(GeneralException exceptionGeneral) {
                // Logs the error field here, whereas the authentication listener logs the message.
                Log.d(TAG, "onFailedCustom: " + exceptionGeneral.getError());
                if (!isAdded()) return;
                Toast.makeText(getContext(), getString(R.string.generic_failed_message), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNoNetworkFound() {
                Toast.makeText(getContext(), getString(R.string.no_internet_found_longer), Toast.LENGTH_SHORT).show();
            }
        };
        ServerInterface.doServerCall(getContext(), courseLinkedMediaService, serverCallListener);
    }


}
