/*
 * Presents a course item's attached resources as a bottom-sheet list and handles taps on them.
 * openSheet packs the caller's values and shows the sheet. onCreate restores saved state and takes
 * the resource list from the arguments. setupDialog inflates the list layout, ties the sheet's
 * hidden state to dismissal, copies the remaining arguments into fields and fills the list. A tap
 * on a type 1 or 3 resource first authenticates with the course server to get a course token, then
 * asks for a signed media URL and hands it to DownloadService; any other type opens its URL in
 * GeneralWebViewActivity.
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
import com.lorbeno.adapter.course.CourseResourcesAdapter;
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
import icepick.State;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class CourseResourcesLinkPdfFragment extends BottomSheetDialogFragment implements CourseResourcesAdapter.CourseResourceListener {

    public static final String TAG = CourseResourcesLinkPdfFragment.class.getName();

    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_ID = "group_id";
    public static final String KEY_COURSE = "KEY_COURSE";
    public static final String GROUP = "group";
    public static final String KEY_COURSE_TOKEN = "KEY_COURSE_TOKEN";
    public static final String KEY_CONTENT_ID = "KEY_CONTENT_ID";
    public static final String KEY_COURSE_CONTENT = "KEY_COURSE_CONTENT";
    public static final String KEY_MODE = "KEY_MODE";

    /**
     * Key for the resource list; only openSheet writes it and only onCreate reads it.
     */
    private static final String ARG_RESOURCES = "ARG_RESOURCES";

    /**
     * Response code that the authentication callback treats as not subscribed; on it the sheet
     * closes with no message.
     */
    private static final int COURSE_NOT_SUBSCRIBED = 250;
    private CourseResourcesAdapter adapter;

    /**
     * The list the adapter receives in initRecyclerView; this same reference is passed, not a copy
     * made here.
     */
    @State
    ArrayList<Others> resources;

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

    @BindView(R.id.generic_list)
    RecyclerView recyclerView;

    @BindView(R.id.layout_nothing)
    ConstraintLayout layoutNothing;

    @BindView(R.id.txt_nothing)
    TextView txtNothing;

    @BindView(R.id.img_close)
    ImageView imgClose;

    /**
     * Dismisses the fragment once the sheet reaches the hidden state, whether by dragging or
     * otherwise; slide progress is ignored.
     */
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

    /**
     * Builds the arguments that onCreate and getValuesFromArguments read later, then shows the
     * sheet on the given manager. The key parameter becomes the course token and resources becomes
     * the listed items.
     */
    public static void openSheet(FragmentManager fragmentManager, String profileId, String groupId, Course course, CourseContent courseContent, String key, Group group, String contentId, int mode, ArrayList<Others> resources) {
        CourseResourcesLinkPdfFragment courseLectureBottomSheetFragment = new CourseResourcesLinkPdfFragment();

        Bundle args = new Bundle();

        args.putString(PROFILE_ID, profileId);
        args.putString(GROUP_ID, groupId);
        args.putParcelable(KEY_COURSE, course);
        args.putParcelable(GROUP, group);
        args.putString(KEY_COURSE_TOKEN, key);
        args.putString(KEY_CONTENT_ID, contentId);
        args.putParcelable(KEY_COURSE_CONTENT, courseContent);
        args.putInt(KEY_MODE, mode);
        args.putParcelableArrayList(ARG_RESOURCES, resources);

        courseLectureBottomSheetFragment.setArguments(args);
        courseLectureBottomSheetFragment.show(fragmentManager, courseLectureBottomSheetFragment.getTag());
    }

    /**
     * Runs each time setupDialog runs and overwrites the fields with the arguments, including
     * values restored in onCreate such as a course token obtained from authentication; a missing
     * mode key reads as 0.
     */
    private void getValuesFromArguments() {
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

    public CourseResourcesLinkPdfFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores saved fields first, so the argument list assigned next replaces a saved
        // resources list whenever arguments exist.
        Icepick.restoreInstanceState(this, savedInstanceState);
        if (getArguments() != null) {
            resources = getArguments().getParcelableArrayList(ARG_RESOURCES);
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // The layout is set as the dialog's content and the views are bound from it, instead of
        // being returned from onCreateView.
        View view = View.inflate(requireContext(), R.layout.generic_list, null);
        dialog.setContentView(view);
        ButterKnife.bind(this, view);

        // After setContentView the view sits inside the sheet container of a coordinator layout,
        // whose layout params carry the behavior this code reaches.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        // The click handlers read the fields set here: course, group, profile and token.
        getValuesFromArguments();
        initRecyclerView();
    }

    @OnClick(R.id.img_close)
    void onImageCloseClick() {
        getDialog().dismiss();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        recyclerView.setLayoutManager(linearLayoutManager);
        // With no item animator, list changes apply without animation.
        recyclerView.setItemAnimator(null);

        // Passing this fragment as listener routes item taps to onCourseResourceClicked.
        adapter = new CourseResourcesAdapter(getActivity(), resources, this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Shows the empty-state layout when the list is null or has no items, and hides it
        // otherwise.
        layoutNothing.setVisibility(resources != null && resources.size() > 0 ? View.GONE : View.VISIBLE);
        txtNothing.setText("No resources attached");
    }

    @Override
    public void onCourseResourceClicked(int position, Others resource) {
        // Types 1 and 3 go through authentication and a signed URL. Every other type opens its URL
        // directly in the web view under the load_url extra.
        if (resource.getTyp() == 1 || resource.getTyp() == 3) {
            getAuthenticationForCourse(resource.getUrl(), resource);
        } else {
            Intent intent = new Intent(getActivity(), GeneralWebViewActivity.class);
            intent.putExtra("load_url", resource.getUrl());
            startActivity(intent);
        }
    }

    /**
     * Maps type 1 to .pdf and type 3 to .psd, and any other type to an empty string; for example,
     * a type 1 resource named Notes is saved as Notes.pdf.
     */
    private String getFileExtension(Others resource) {
        String extension = "";
        if (resource.getTyp() == 1) {
            extension = ".pdf";
        } else if (resource.getTyp() == 3) {
            extension = ".psd";
        }
        return extension;
    }

    /**
     * First step of a download: exchanges the access token and account ids for a course token.
     * course must be non-null for its id. The device id is derived from the account id, and A is
     * sent as the access-app value. A good reply stores the token and continues with getMediaUrl.
     */
    private void getAuthenticationForCourse(final String mediaUrl, Others resource) {
        String courseAuthEndpoint = requireContext().getString(R.string.COURSE_AUTHENTICATION);
        String authToken = TokenSecurityUtility.getAccessToken(requireContext());
        String accountId = SharedPref.getAccountId(requireContext());
        String deviceId = Lorbeno.getInstance().getDeviceUniqueId(accountId);
        String accessApp = "A";

        Call<CourseAuth> courseAuthCall = Lorbeno.getCourseServer().authenticateCourse(courseAuthEndpoint, authToken,
                course.getId(), accountId, groupId, profileId, deviceId, accessApp);

        ServerInterface.doServerCall(requireContext(), courseAuthCall, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                // The sheet was closed while the call was pending: nothing is left to do.
                if (!isAdded()) {
                    return;
                }

                // Checked before the body is read, so a not-subscribed reply closes the sheet
                // whatever the body holds.
                if (response.code() == COURSE_NOT_SUBSCRIBED) {
                    CourseResourcesLinkPdfFragment.this.getDialog().dismiss();
                } else {
                    CourseAuth courseAuth = (CourseAuth) response.body();

                    // An empty body, or one without a course token, ends the flow with no message
                    // to the user.
                    if (courseAuth == null || courseAuth.getData().getAt() == null) {
                        return;
                    }

                    // Stored in the field so that getMediaUrl passes its null check.
                    CourseResourcesLinkPdfFragment.this.courseToken = courseAuth.getData().getAt();
                    getMediaUrl(mediaUrl, resource);
                }

            }

            @Override
            public void onTokenRefreshed() {
                if (!isAdded()) {
                    return;
                }
                // Repeats the whole request, which reads the refreshed access token again from
                // TokenSecurityUtility.
                getAuthenticationForCourse(mediaUrl, resource);
            }

            @Override
            public void onGenericFailure(GenericException e) {
                Log.d(TAG, "onGenericFailure: " + e.getMessage());
                if (!isAdded()) {
                    return;
                }

                // Shows the exception's own message, whereas onFailedCustom shows a fixed string.
                Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                Log.d(TAG, "onFailedCustom: " + e.getMessage());
                if (!isAdded()) {
                    return;
                }

                Toast.makeText(requireContext(), requireContext().getString(R.string.generic_failed_message), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNoNetworkFound() {
                Toast.makeText(requireContext(), requireContext().getString(R.string.no_internet_found_longer), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSpecialSuccess(String specialMessage) {

            }
        });
    }

    /**
     * Second step: requests a signed URL for mediaUrl and starts the download. Without a course
     * token it authenticates first, and authentication calls back here once it has stored a token.
     */
    private void getMediaUrl(final String mediaUrl, Others resource) {
        if (courseToken == null) {
            getAuthenticationForCourse(mediaUrl, resource);
            return;
        }

        String courseMediaEndpoint = requireContext().getString(R.string.COURSE_GET_MEDIA_URL);
        String authToken = TokenSecurityUtility.getAccessToken(requireContext());

        Call<FeedMediaTokenBase> courseMediaUrlCall = Lorbeno.getCourseServer().getCourseMediaUrl(courseMediaEndpoint, authToken,
                profileId, groupId, mediaUrl);
        ServerInterface.doServerCall(requireContext(), courseMediaUrlCall, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                FeedMediaTokenBase courseMediaUrl = (FeedMediaTokenBase) response.body();
                if (courseMediaUrl == null) {
                    return;
                }

                // getData must be non-null whenever the body is. The signed URL goes to
                // DownloadService under the resource name plus the extension from
                // getFileExtension.
                String signedUrl = courseMediaUrl.getData().getSignedUrl();
                // The signed URL grants access to the file, so it is not written to the log
                Log.d(TAG, "onImagePickerSuccess: signed url received");

                // A failure to start the download is only logged; the user sees no message.
                try {
                    DownloadService.startDownload(getActivity(), signedUrl, resource.getNm() + getFileExtension(resource));
                } catch (Exception e) {
                    Log.d(TAG, "onImagePickerSuccess: " + e.getMessage());
                }
            }

            @Override
            public void onTokenRefreshed() {
                if (!isAdded()) {
                    return;
                }
                // A refresh goes back to authentication rather than straight to this request, so a
                // new course token is fetched before the media URL is asked for again.
                getAuthenticationForCourse(mediaUrl, resource);
            }

            @Override
            public void onGenericFailure(GenericException e) {
                Log.d(TAG, "onGenericFailure: " + e.getMessage());
                if (!isAdded()) {
                    return;
                }

                Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                Log.d(TAG, "onFailedCustom: " + e.getError());
                if (!isAdded()) {
                    return;
                }

                Toast.makeText(requireContext(), requireContext().getString(R.string.generic_failed_message), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNoNetworkFound() {
                Toast.makeText(requireContext(), requireContext().getString(R.string.no_internet_found_longer), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSpecialSuccess(String specialMessage) {

            }
        });
    }

}
