/*
 * Shows the active profile's groups in a list backed by GroupAdapter, choosing that profile in
 * handleOnCreate from the launching intent or from stored preferences. On each resume and each
 * swipe it asks the server for the group list, stores the reply in SharedPref, and then
 * showStoredGroups reads the stored groups back, sorts them by message timestamp and hands them to
 * the adapter. mGroups keeps the list shown outside a search, and mSearchGroupSuperArray keeps the
 * snapshot that a running search filters; the host activity drives both through the search
 * callbacks. EventBus events, received only between onStart and onStop, update one group, repaint
 * rows or restart the activity, and a bottom sheet opened from the floating button offers join and
 * create.
 */
package com.lorbeno.fragments.groups;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ShareCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.CreateGroupActivity;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.JoinGroupActivity;
import com.lorbeno.activity.onboarding.SplashScreenActivity;
import com.lorbeno.adapter.GroupAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.eventbus.GroupListUpdated;
import com.lorbeno.eventbus.GroupNotificationUpdatedEvent;
import com.lorbeno.eventbus.GroupPicChangeEvent;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.interfaces.ActivityStateManager;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.Group;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.share.ShareReceivedData;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.DiskUtils;
import com.lorbeno.utility.NotificationUtility;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registered with GroupActivityMain in onViewCreated, so the host routes its back presses to
 * doBack and its search bar to the onSearch, onEditorAction and onTextChanged callbacks here.
 */
public class GroupsFragment extends Fragment implements ActivityStateManager, GroupActivityMain.OnBackPressedListener, GroupActivityMain.OnSearchControlListener {

    /**
     * Key of the intent string extra read at the end of handleOnCreate; when present, the
     * notification's open status is sent through NotificationUtility.
     */
    public static final String NOTIFICATION_ID_OPENING = "notification_id_opening";
    /**
     * Request code that onRequestPermissionsResult matches.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;
    public static final String TAG = "GroupsFragment";
    /**
     * Built in handleOnCreate in every branch that does not sign out; it stays null only when
     * handleOnCreate returns early through signOutAndRestart.
     */
    private GroupAdapter mGroupAdapter = null;
    /**
     * Profile whose groups are shown; its id keys every SharedPref read, the server request and
     * the extras passed to the join and create screens.
     */
    private Profile mActiveProfile;
    /**
     * Set only when the profile is not taken from the intent extra; while null, contains in the
     * bottom sheet callback returns false, so the create option and its divider are hidden.
     */
    private String account_id = null;
    private Context context;
    /**
     * Set true in onStart and false in onStop, and passed to the adapter when it is built.
     */
    private boolean mActive = true;
    /**
     * Copy of the list shown outside a search; fillGroups fills it, and showStoredGroups and the
     * notification event replace it, so onSearchBack restores the latest of these.
     */
    private Group[] mGroups;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.error_text)
    TextView errorWarningTextView;
    @BindView(R.id.imageView_empty_state)
    ImageView emptyImageView;
    @BindView(R.id.feed_empty_text)
    TextView firstScreenText;
    @BindView(R.id.firstTimeCreateButton)
    Button firstTimeCreateButton;
    @BindView(R.id.firstTimeLayout)
    FrameLayout firstTimeLayout;
    private View view;
    private Bitmap bitmap;
    @BindView(R.id.fab_menu)
    FloatingActionButton floatingActionButton;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    private Typeface fontBold;
    /**
     * Set in setupFloatingButton; the floating button and doBack read its state to decide whether
     * to close the sheet.
     */
    private BottomSheetBehavior sheetBehavior;
    /**
     * Layer shown behind the open bottom sheet; tapping it closes the sheet.
     */
    @BindView(R.id.idEmptyStateBackground)
    FrameLayout emptyStateBackground;

    /**
     * The context stored here serves every SharedPref, Lorbeno and intent call below; onAttach
     * runs before onCreateView, so it is set before any of them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public GroupsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is not attached here because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_groups, container, false);
        // Binding must happen before any @BindView field is used, which onViewCreated and
        // handleOnCreate both do.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((GroupActivityMain) getActivity()).setOnBackPressedListener(this);
        ((GroupActivityMain) getActivity()).setOnSearchControlListener(this);
        // Loaded once and applied to the bottom sheet labels each time the sheet expands.
        fontBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
        // Clearing the transformation method shows the button text in the case it is set with,
        // instead of the button's default capitalisation.
        firstTimeCreateButton.setTransformationMethod(null);
        swipeRefresh.setColorSchemeResources(R.color.feedBlue, R.color.md_deep_purple_300, R.color.md_red_300, R.color.greyish_brown, R.color.md_green_300);
        // Each server callback except onTokenRefreshed stops the spinner, including on a null
        // response body.
        swipeRefresh.setOnRefreshListener(this::getUpdatedGroupsList);
        // Runs after the listeners are registered and the views are bound, since it fills those
        // views.
        handleOnCreate();
    }

    /**
     * Returns false when no stored group exists for gid. The mute flag is read separately from
     * Lorbeno and copied onto the stored group each time.
     */
    private boolean refreshGroup(String gid) {
        Group group = SharedPref.getParsedGroupAlongwithTinyGroup(context, mActiveProfile.getId(), gid);
        if (group == null) {
            return false;
        } else {
            group.setIsMute(Lorbeno.isGroupMute(context, mActiveProfile.getId(), gid));
            mGroupAdapter.updateGroup(group);
            return true;
        }
    }

    /**
     * Returns false only when the profile holds no group array. Otherwise it works in two steps:
     * the groups are sorted by message timestamp and set on the adapter, then the stored details
     * of those same ids are read from SharedPref, given their current mute flags, and passed to
     * updateGroupInfos. For a profile with three groups, array gets the three ids in sorted order.
     */
    public boolean refreshGroups(Profile profile) {
        Group[] groups = profile.getGroups();
        if (groups == null) {
            return false;
        }

        String[] array = new String[groups.length];

        //sort groups based on the timestamp
        Group[] sortedGroups = Lorbeno.sortGroupsByMessageTimestamp(context, groups);
        for (int i = 0; i < sortedGroups.length; i++) {
            array[i] = sortedGroups[i].getId();
        }
        mGroupAdapter.setGroups(sortedGroups);
        mGroupAdapter.notifyDataSetChanged();
        Group[] shpGroups = SharedPref.getUpdatedGroups(context, profile.getId(), array);
        if (shpGroups != null) {
            for (Group group : shpGroups) {
                group.setIsMute(Lorbeno.isGroupMute(context, profile.getId(), group.getId()));
            }
            mGroupAdapter.updateGroupInfos(shpGroups);
        }
        return true;
    }

    /**
     * Picks the profile in one of three ways: the CURRENT_PROFILE extra of the launching intent;
     * the stored current profile when it is not "0"; otherwise the last stored profile, which then
     * becomes the current one. With three stored profiles, index 2 is chosen. When no profiles are
     * stored, or that last entry is null, it clears app data, opens the splash screen and returns
     * before touching the list.
     */
    public void handleOnCreate() {
        Intent starterIntent = getActivity().getIntent();
        Bundle extras = starterIntent.getExtras();
        if (extras != null && extras.containsKey("CURRENT_PROFILE")) {
            mActiveProfile = SharedPref.getParsedProfileById(context, SharedPref.getAccountId(context), extras.getString("CURRENT_PROFILE"));
            mGroupAdapter = new GroupAdapter(context, mActiveProfile, mActive, this);
        } else {
            account_id = SharedPref.getAccountId(context);
            if (!SharedPref.getCurrentProfile(context).equals("0")) {
                mGroupAdapter = new GroupAdapter(context, SharedPref.getParsedProfileById(context, account_id,
                        SharedPref.
                                getCurrentProfile(context)), mActive, this);
                mActiveProfile = SharedPref.getParsedProfileById(context, account_id,
                        SharedPref.getCurrentProfile(context));
            } else {
                Profile[] profiles = SharedPref.getParsedProfiles(context, account_id);
                if (profiles == null) {
                    signOutAndRestart();
                    return;
                }
                Profile last_profile = profiles[profiles.length - 1];
                if (last_profile == null) {
                    signOutAndRestart();
                    return;
                }
                mGroupAdapter = new GroupAdapter(context, last_profile, mActive, this);
                mActiveProfile = SharedPref.getParsedProfileById(context, account_id, last_profile.getId());
                SharedPref.setCurrentProfile(context, last_profile.getId());
            }

        }

        if (mGroupAdapter != null)
            mRecyclerView.setAdapter(mGroupAdapter);

        // Context menus from the list are closed through onContextMenuClosed, which repaints the
        // rows.
        registerForContextMenu(mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        //checking if the list is null
        checkAndHideShowList();

        // Copies the adapter's groups into mGroups, so onSearchBack has a list to restore even
        // before the first resume.
        fillGroups(mGroupAdapter);
        setupFloatingButton();

        //checking if the app is debuggable
        boolean debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        try {
            // Free space over total space as a percentage, rounded up. For 3 GB free of 64 GB, 3 /
            // 64 * 100 is about 4.69, which rounds up to 5, so the warning shows. Any exception
            // from DiskUtils is logged and no warning is shown.
            int mem_p = (int) Math.ceil((float) DiskUtils.freeSpace(true) / DiskUtils.totalSpace(true) * 100);
            // warn when free storage is at or below 5 percent
            if (mem_p <= 5)
            {
                errorWarningTextView.setVisibility(View.VISIBLE);
                errorWarningTextView.setText(R.string.storage_low_error);
            }
        } catch (Exception e) {
            Log.d(TAG, "onCreate: " + e.getLocalizedMessage());
        }

        //Handling incoming share events from other apps - like images/documents/texts


        Uri uri = ShareCompat.IntentReader.from(getActivity()).getStream();

        // Only single-item ACTION_SEND intents are handled; the stream uri read above is null when
        // the intent carries none.
        if (starterIntent.getAction() != null && starterIntent.getAction().equals(Intent.ACTION_SEND)) {
            String type = starterIntent.getType();

            // contains matches every image subtype, such as image/jpeg or image/png.
            if (type != null && uri != null && type.contains("image/")) {
                Log.d(TAG, "handleOnCreate: Some image: " + uri);
                // Take action for image files!
                ShareReceivedData shareExtra = new ShareReceivedData(2, uri.toString());
                mGroupAdapter.setShareExtraData(shareExtra);
            } else if (type != null && type.equals("text/plain")) {
                // Take action for single text string.
                String extra = null;
                if (extras != null) {
                    // Without extras the text stays null and the share data is still set.
                    extra = (String) extras.get(Intent.EXTRA_TEXT);
                }
                ShareReceivedData shareExtra = new ShareReceivedData(1, extra);
                mGroupAdapter.setShareExtraData(shareExtra);

            } else if (type != null && uri != null && (type.equals("application/msword") ||
                    type.equals("application/vnd.ms-powerpoint") ||
                    type.equals("application/vnd.ms-excel") ||
                    type.equals("application/pdf"))) {
                // Take action for documents
                ShareReceivedData shareExtra = new ShareReceivedData(3, uri.toString());
                mGroupAdapter.setShareExtraData(shareExtra);
            }
        }

        //Handling notification open intents
        String notification_id = getActivity().getIntent().getStringExtra(NOTIFICATION_ID_OPENING);
        if (notification_id != null) {
            NotificationUtility.sendNotificationOpenStatusIfAvailable(context, notification_id, true);
        }

    }

    /**
     * Finishing the activity after starting the splash screen keeps the back button from returning
     * to this screen with its data cleared.
     */
    private void signOutAndRestart() {
        Lorbeno.clearApplicationData();
        Intent introIntent = new Intent(context, SplashScreenActivity.class);
        startActivity(introIntent);
        getActivity().finish();
    }

    /**
     * Sets up the join and create sheet. The click listeners are attached again each time the
     * sheet reaches STATE_EXPANDED, replacing the previous ones, and the create option and its
     * divider show only when account_id is one of the ids in the auth_create_join_account_ids
     * resource array.
     */
    private void setupFloatingButton() {
        LinearLayout bottom_sheet = view.findViewById(R.id.bottom_sheet_groups);

        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);

        TextView fab_join = view.findViewById(R.id.fab_join);

        TextView fab_create = view.findViewById(R.id.fab_create);
        View viewLine = view.findViewById(R.id.view);

        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED: {
                        // While the sheet is open, a tap on the layer behind it closes the sheet.
                        emptyStateBackground.setOnClickListener(view -> closeJoinCreateBottomSheet());
                        fab_join.setTypeface(fontBold);
                        List<String> createAuthAccountID = Arrays.asList(getResources().getStringArray(R.array.auth_create_join_account_ids));
                        fab_create.setVisibility(createAuthAccountID.contains(account_id) ? android.view.View.VISIBLE : android.view.View.GONE);
                        viewLine.setVisibility(createAuthAccountID.contains(account_id) ? android.view.View.VISIBLE : android.view.View.GONE);
                        fab_create.setTypeface(fontBold);

                        fab_join.setOnClickListener(view -> {
                            closeJoinCreateBottomSheet();
                            Intent intent = new Intent(context, JoinGroupActivity.class);
                            if (mActiveProfile.getId() != null)
                                intent.putExtra(JoinGroupActivity.PROFILE_ID, mActiveProfile.getId());
                            startActivity(intent);
                        });

                        fab_create.setOnClickListener(view -> {
                            closeJoinCreateBottomSheet();
                            Intent intent = new Intent(context, CreateGroupActivity.class);
                            if (mActiveProfile.getId() != null)
                                intent.putExtra(CreateGroupActivity.PROFILE_ID, mActiveProfile.getId());
                            startActivity(intent);
                        });
                        break;
                    }
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        // The layer is hidden here, so the click listener set on expand gets no
                        // taps until the sheet opens again.
                        emptyStateBackground.setOnTouchListener(null);
                        emptyStateBackground.setVisibility(View.GONE);
                        break;
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // React to dragging events
            }
        });
        // Toggles by the sheet's current state; the open and close helpers also swap the button's
        // icon between add and close.
        floatingActionButton.setOnClickListener(view -> {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                closeJoinCreateBottomSheet();
            } else {
                openJoinCreateBottomSheet();
            }
        });
    }

    /**
     * The layer behind the sheet is hidden by the STATE_COLLAPSED callback, not here.
     */
    private void closeJoinCreateBottomSheet() {
        floatingActionButton.setImageResource(R.drawable.ic_add_white_24dp);
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * The layer is shown before the sheet expands, so it covers the list at once.
     */
    private void openJoinCreateBottomSheet() {
        floatingActionButton.setImageResource(R.drawable.ic_close_white_24dp);
        emptyStateBackground.setVisibility(View.VISIBLE);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Shows the empty state only when the active profile has zero groups. The role then decides
     * the button: a Teacher gets a Create Group button opening CreateGroupActivity, while a Parent
     * or Student keeps the layout's own texts and gets a button that opens JoinGroupActivity 100
     * ms after the tap. With no profile or with groups, the list is shown instead.
     */
    private void checkAndHideShowList() {
        if (mActiveProfile != null && mActiveProfile.getGroups().length == 0) {

            showEmptyStateView();

            // For role type 1 getRoleType returns "Teacher", which matches neither string, so this
            // create branch is taken.
            if (!getRoleType(mActiveProfile).equals("Student") && !getRoleType(mActiveProfile).equals("Parent")) {
                firstTimeCreateButton.setText("Create Group");
                firstScreenText.setText("Create a group to get started");
                firstTimeCreateButton.setOnClickListener(view -> {
                    Intent intent = new Intent(context, CreateGroupActivity.class);

                    if (mActiveProfile.getId() != null)
                        intent.putExtra(CreateGroupActivity.PROFILE_ID, mActiveProfile.getId());
                    Log.e("Active Id", mActiveProfile.getId());
                    startActivity(intent);
                });

            } else {
                firstTimeCreateButton.setOnClickListener(view -> {
                    new Handler().postDelayed(() -> {
                        Intent intent = new Intent(context, JoinGroupActivity.class);

                        if (mActiveProfile.getId() != null)
                            intent.putExtra(JoinGroupActivity.PROFILE_ID, mActiveProfile.getId());
                        startActivity(intent);
                    }, 100);
                });
            }

            boolean debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));

        } else {
            hideEmptyStateAndShowList();
        }
    }

    private void hideEmptyStateAndShowList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        firstTimeLayout.setVisibility(View.GONE);
        // Makes the activity rebuild its options menu, so the menu is built again after the list
        // and empty state swap; showEmptyStateView does the same.
        getActivity().invalidateOptionsMenu();
    }

    private void showEmptyStateView() {
        mRecyclerView.setVisibility(View.GONE);
        firstTimeLayout.setVisibility(View.VISIBLE);
        getActivity().invalidateOptionsMenu();
    }

    @SuppressWarnings("unused")
    public void onEvent(final GroupNotificationUpdatedEvent evt) {
        final String gid = evt.getGroupId();

        getActivity().runOnUiThread(() -> {
            //modify the group in view
            boolean status = refreshGroup(gid);
            if (!status) {
                Log.e(TAG, "Unexpected, but, I was not able to update the notification preview");
            }
            //sort groups based on the timestamp
            mGroups = mGroupAdapter.getGroups();
            mGroups = Lorbeno.sortGroupsByMessageTimestamp(context, mGroups);
            mGroupAdapter.setGroups(mGroups);
            mGroupAdapter.notifyDataSetChanged();
        });
    }

    @SuppressWarnings("unused")
    public void onEvent(GroupPicChangeEvent data) {
        mGroupAdapter.notifyDataSetChanged();
    }


    @SuppressWarnings("unused")
    public void onEvent(GroupListUpdated event) {
        Intent mIntent = getActivity().getIntent();
        getActivity().finish();
        startActivity(mIntent);
    }


    @Override
    public void onStart() {
        super.onStart();
        mEventBus.register(this);
        mActive = true;
        if (getActivity() != null) {
            Lorbeno.getInstance().trackScreenView(getClass().getName(), getActivity());
        }
    }

    @Override
    public void onStop() {
        mEventBus.unregister(this);
        mActive = false;

        super.onStop();
    }

    /**
     * The app-wide default bus, set when the fragment is constructed and so ready before onStart
     * registers it.
     */
    private EventBus mEventBus = EventBus.getDefault();

    /**
     * The copy is a new array holding the same Group objects, so later changes to the adapter's
     * array do not change mGroups, but changes to a group object show in both.
     */
    private void fillGroups(GroupAdapter adapter) {

        Group[] nullGroups = adapter.getGroups();
        mGroups = new Group[nullGroups.length];
        System.arraycopy(nullGroups, 0, mGroups, 0, nullGroups.length); //not the same object!

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The server request is sent first, then the stored groups are shown at once without waiting;
     * when the reply arrives, parseResponseData stores it and shows the groups again.
     */
    @Override
    public void onResume() {
        super.onResume();

        getUpdatedGroupsList();
        showStoredGroups();
    }

    /**
     * Shows the groups stored for the active profile, as on resume and after the server's list is
     * stored.
     */
    private void showStoredGroups() {
        if (mActiveProfile == null) return;
        Group[] shpGroups = SharedPref.getParsedGroupsOnly(context, mActiveProfile.getId());
        if (shpGroups == null) shpGroups = new Group[0];
        if (firstTimeLayout.getVisibility() == View.VISIBLE && shpGroups.length > 0) {
            //hide the empty state view
            hideEmptyStateAndShowList();
        }
        mActiveProfile.setGroups(shpGroups);
        boolean success = refreshGroups(mActiveProfile);
        if (success) {
            // Keeps mGroups current so onSearchBack restores the latest list rather than the one
            // from creation; an open search's snapshot is dropped, as the list now shows every group.
            mGroups = mGroupAdapter.getGroups();
            mSearchGroupSuperArray = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The check keeps a bitmap from being recycled twice, and clearing the field drops the
        // reference.
        if (bitmap != null && bitmap.isRecycled() == false) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Captured when a search starts and dropped when it ends or the stored groups are shown again.
     * Every keystroke of that search filters this snapshot, not the adapter's already-filtered list.
     */
    private Group[] mSearchGroupSuperArray = null;

    /**
     * Filters the groups by name and shows the matches.
     *
     * @param s text to search for
     * @return 1 if any group matched, 0 otherwise
     */

    private int searchAndRenderGroups(final String s) {
        // The snapshot is taken on the first call of a search, so later keystrokes filter the full
        // list and not the result of the previous keystroke.
        if (mSearchGroupSuperArray == null) {
            mSearchGroupSuperArray = mGroupAdapter.getGroups();
        }

        Group[] myGroups = mSearchGroupSuperArray;
        List<Group> list = new ArrayList<Group>();
        for (Group g : myGroups) {
            // Case-insensitive substring match: "math" matches "Grade 5 Math", and an empty string
            // matches every group because indexOf returns 0.
            if (g.getName().toLowerCase().indexOf(s.toLowerCase()) >= 0)
                list.add(g);
        }

        int count = list.size();
        if (count > 0) {
            mGroupAdapter.updateGroups(list.toArray(new Group[count]));
            mGroupAdapter.notifyDataSetChanged();
            return 1;
        } else {
            // With no match the adapter is emptied, so the list shows no rows.
            mGroupAdapter.updateGroupsNull();
            mGroupAdapter.notifyDataSetChanged();
            return 0;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for MY_PERMISSIONS_REQUEST are read, and only their first entry; an empty
        // result array is skipped and other codes fall through.
        boolean contactPermissionGranted;
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST: {
                if (grantResults.length > 0) {
                    contactPermissionGranted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                }
                return;
            }
        }
    }

    /**
     * Parse the user type from the provided profile object
     *
     * @param profile profile to read the role from
     * @return "Teacher", "Parent" or "Student"
     */
    public String getRoleType(Profile profile) {
        // Role 1 gives "Teacher", role 2 "Parent", and any other value, such as 0 or 3, gives
        // "Student".
        int role = profile.getRoleType();
        return (role == 1) ? "Teacher" : ((role == 2) ? "Parent" : "Student");
    }

    @Override
    public boolean getActive() {
        return mActive;
    }

    @Override
    public boolean setActive(Boolean anotherActive) {
        // Stores the flag and always returns false.
        mActive = anotherActive;
        return false;
    }

    @Override
    public void doBack() {
        // With the sheet open, back closes it; otherwise the whole task moves to the background
        // rather than the activity being finished.
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            closeJoinCreateBottomSheet();
        } else {
            getActivity().moveTaskToBack(true);
        }
    }

    public void onContextMenuClosed() {
        mGroupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchBack() {
        // Restores the list saved outside search, in contrast to onSearchCancel, which restores
        // the snapshot taken when this search started.
        mSearchGroupSuperArray = null;
        mGroupAdapter.updateGroups(mGroups);
        mGroupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchCancel() {
        // When no search has started there is no snapshot, and the adapter is only repainted.
        if (mSearchGroupSuperArray != null) {
            mGroupAdapter.updateGroups(mSearchGroupSuperArray);
            mSearchGroupSuperArray = null;
        }
        mGroupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEditorAction(String searchText) {
        // Runs the same filter as typing, against the snapshot taken when the search started.
        int status = searchAndRenderGroups(searchText);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Each change filters the snapshot again, so deleting characters widens the matches.
        int status = searchAndRenderGroups(charSequence.toString());
    }

    /**
     * Asks the server for the active profile's groups, using the path from the GET_UPDATED_GROUPS
     * string resource and the stored access token. mActiveProfile must be set, since its id goes
     * into the request. Any error from parsing the reply is printed rather than thrown, so the
     * refresh spinner still stops.
     */
    private void getUpdatedGroupsList() {
        String getUpdatedGroupsPath = getString(R.string.GET_UPDATED_GROUPS);
        String accessToken = TokenSecurityUtility.getAccessToken(requireContext());
        Call<ResponseBody> getUpdatedGroups = Lorbeno.getServer().getUpdateGroupsList(getUpdatedGroupsPath, mActiveProfile.getId(), accessToken);

        ServerInterface.doServerCall(getActivity(), getUpdatedGroups, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                ResponseBody responseBody = (ResponseBody) response.body();
                if (responseBody == null) {
                    swipeRefresh.setRefreshing(false);
                    return;
                }
                try {
                    parseResponseData(responseBody);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onGenericFailure(GenericException e) {
                e.printStackTrace();
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                e.printStackTrace();
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onNoNetworkFound() {
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onTokenRefreshed() {

            }

            @Override
            public void onSpecialSuccess(String message) {
                swipeRefresh.setRefreshing(false);
            }
        });
    }


    private void parseResponseData(ResponseBody responseBody) throws Exception {
        // OkHttp's string() reads the whole body and closes it, so it can be read only once.
        String stringResponse = responseBody.string();
        //convert to json object
        JSONObject groupResponseJsonObject = new JSONObject(stringResponse);
        // Expects data.groupmembers with gid, pid and type on each entry, and data.groups with _id
        // and gpic on each entry; a missing key throws a JSONException, which getUpdatedGroupsList
        // catches.
        JSONArray uGroupMembers = groupResponseJsonObject.getJSONObject("data").getJSONArray("groupmembers");
        JSONArray subscribedGroups = groupResponseJsonObject.getJSONObject("data").getJSONArray("groups");
        HashMap<String, String> groupJsonMap = new HashMap<>();
        HashMap<String, JSONObject> groupJsonObjectMap = new HashMap<>();
        // First pass: indexes each group's JSON by its id and stores its picture url and plugin
        // flag, with plgn taken as false when absent.
        for (int i = 0; i < subscribedGroups.length(); i++) {
            String gid = subscribedGroups.getJSONObject(i).getString("_id");
            groupJsonObjectMap.put(gid, subscribedGroups.getJSONObject(i));
            groupJsonMap.put(gid, subscribedGroups.getJSONObject(i).toString());
            String gpic = subscribedGroups.getJSONObject(i).getString("gpic");
            SharedPref.setGroupPictureUrl(requireActivity(), gid, gpic);
            SharedPref.setIsGroupPluginEnabled(requireActivity(), gid, subscribedGroups.getJSONObject(i).optBoolean("plgn", false));
        }
        // Second pass: stores the group's JSON under each member's profile id, together with the
        // member type. For the entry gid "g1", pid "p1", type 2, group g1's JSON is saved for
        // profile p1 with type 2.
        for (int i = 0; i < uGroupMembers.length(); i++) {
            String gid = uGroupMembers.getJSONObject(i).getString("gid");
            String pid = uGroupMembers.getJSONObject(i).getString("pid");
            Integer type = uGroupMembers.getJSONObject(i).getInt("type");

            String groupJsonObject = groupJsonMap.get(gid);

            SharedPref.addGroup(requireActivity(), pid, groupJsonObject, true);
            SharedPref.setGroupMemberType(requireActivity(), pid, gid, type);
        }

        // Rebuilds from the groups now stored, including those just saved above.
        showStoredGroups();
    }
}
