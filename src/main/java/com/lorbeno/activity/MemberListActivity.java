/*
 * Shows the paged member list of one group and lets the current profile manage that group: admins
 * can replace or remove the group picture and edit its name, and public methods send promote,
 * demote, delete, ban and unban requests. onCreate reads the profile id and the Group from the
 * launching Intent, builds an empty adapter and loads the first page; a scroll listener then loads
 * each later page from mCurrentLoadPointer, while mIsPageLoading keeps requests from overlapping.
 * Each server call here builds its own OkHttp client, runs asynchronously, moves view work onto
 * the UI thread, and on status 498 renews the access token and repeats itself. A new picture moves
 * through pick, square crop, rescale into a temp JPEG, upload-URL request, PUT to that URL, then
 * acknowledgement, local rename and app bar redraw, with one progress dialog passed along the
 * whole chain. EventBus events, received only between onStart and onStop, update the title, the
 * picture or the list.
 */
package com.lorbeno.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.fastaccess.permission.base.PermissionHelper;
import com.fastaccess.permission.base.callback.OnPermissionCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.adapter.MemberAdapter;
import com.lorbeno.adapter.PictureUtils;
import com.lorbeno.analytics.GoogleAnalytics;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.eventbus.GroupNameChangeEvent;
import com.lorbeno.eventbus.GroupPermissionChangeEvent;
import com.lorbeno.eventbus.GroupPicChangeEvent;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.model.ErrorConstants;
import com.lorbeno.model.Group;
import com.lorbeno.model.HTTPStatusCodes;
import com.lorbeno.model.Member;
import com.lorbeno.model.PaidGroupSubscriptionManager;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.OnSuccessfulMethodListener;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.CustomLog;
import com.lorbeno.utility.GenericMethodCallback;
import com.lorbeno.utility.Interceptors.HTTPInterceptor;
import com.lorbeno.utility.SHA512Helper;
import com.soundcloud.android.crop.Crop;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnPermissionCallback so PermissionHelper can report the outcome of the
 * storage-permission request. The granted and pre-granted callbacks set
 * mStoragePermissionForMarshmellow, and selectImage checks that flag before it opens the picker,
 * so the picture features depend on these callbacks running.
 */
public class MemberListActivity extends BaseActivity implements OnPermissionCallback {
    /**
     * Intent extra keys. The caller must supply the profile id under ACTIVE_PROFILE_ID and a
     * Parcelable Group under GROUP_DETAIL. The same two keys, plus MEMBER_TYPE, are reused when
     * the edit menu launches UpdateGroupNameActivity.
     */
    public static final String ACTIVE_PROFILE_ID = "active_profile_id";
    public static final String GROUP_DETAIL = "group_detail";
    public static final String MEMBER_TYPE = "member_type";
    public static final String TAG = "MemberListActivity";

    /**
     * Request code for the gallery pick started in selectImage. onActivityResult matches it to
     * start cropping; the crop result comes back under Crop.REQUEST_CROP instead.
     */
    public static int REQUEST_IMAGE_FILE = 1;
    public static int REQUEST_CAMERA;
    /**
     * Page size, sent as ipp with every member request. With a group of 20 members, pages start at
     * 0, 9 and 18, and the third page returns the last 2 entries.
     */
    private final Integer ITEMS_PER_PAGE = 9;
    @BindView(R.id.contactRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.memberListToolbar)
    Toolbar mMemberListToolbar;
    @BindView(R.id.centerProgress)
    FrameLayout middleProgressFrameLayout;
    /**
     * Holds the rows. It is created in onCreate with an empty list and filled only through
     * onItemsLoadComplete, which appends a page or, on refresh, clears the rows first.
     */
    MemberAdapter mMemberAdapter;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    /**
     * Role of the active profile in this group, read from SharedPref when the screen opens and
     * compared with Lorbeno.GROUP_MEMBER_TYPE.ADMIN to enable the header click and the edit menu.
     * A fetch may rewrite the cached role, but this field keeps its value while the screen is
     * open.
     */
    int mCurrentMemberType;
    @BindView(R.id.bgheader)
    ImageView mToolbarImage;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    /**
     * Header bitmap decoded from the renamed file after a successful picture upload; each later
     * upload replaces it.
     */
    Bitmap bitmap;


    /**
     * Absolute path of the picture being processed. The picker sets it to the temp group file, a
     * successful crop sets it to the crop output path, and the re-encode step sets it back to the
     * temp file. The upload and acknowledgement steps read it. It is saved and restored under
     * "filename" so it survives recreation of the activity.
     */
    String mNewGroupImageTempLocal;
    private String mActiveProfileId;
    private String description;

    private Group mActiveGroup;
    private boolean isHideToolbarView = false;
    private boolean animationFlag = true;
    /**
     * Offset for the next page, equal to the number of member entries received so far. Only a
     * successful response advances it, and a refresh response first resets it to 0. It grows by
     * the raw array length, so entries dropped for lacking a profile still move the offset
     * forward.
     */
    private Integer mCurrentLoadPointer = 0;
    /**
     * Total member count from the last successful response; paging stops once mCurrentLoadPointer
     * reaches it. It starts at 0, so scrolling cannot request a page before the first response has
     * arrived.
     */
    private Integer mCurrentMemberCount = 0;
    /**
     * True while a member request is in flight. The scroll listener requests no further page
     * until the pending one completes or fails.
     */
    private volatile boolean mIsPageLoading = false;

    @BindView(R.id.progress)
    FrameLayout bottomProgressFrameLayout;

    /**
     * Default greenrobot bus. It is registered in onStart and unregistered in onStop, so the
     * onEvent handlers run only while the screen is visible.
     */
    private EventBus mEventBus = EventBus.getDefault();
    Bitmap bm;
    private Drawable drawable;
    private View view;
    private boolean flag=true;
    private PopupWindow popupWindow;
    private PermissionHelper permissionHelper;
    /**
     * True once storage may be used. onCreate sets it below Android M, where no runtime request is
     * needed; on newer versions the granted and pre-granted callbacks set it.
     */
    private boolean mStoragePermissionForMarshmellow = false;
    private String[] mRequiredPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Server-assigned file name from the upload-URL response. The same value is passed to the
     * upload and acknowledgement steps, and the local temp file takes this name once the server
     * confirms the upload.
     */
    private String resFileName;
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int width = getWindowManager().getDefaultDisplay().getWidth();
        new LinearLayout.LayoutParams(-2, -2).setMargins(width, 210, 0, 0);

        // The path is restored before anything else, because a picker or crop result can reach a
        // recreated instance that would otherwise have lost the field.
        if (savedInstanceState != null) {
            mNewGroupImageTempLocal = savedInstanceState.getString("filename");

        }
        // Binds the @BindView fields. Every view access below depends on it, so it must come
        // before them.
        ButterKnife.bind(this);


        mMemberListToolbar.setTitle(getString(R.string.member_list_activity_toolbar_title));
        mMemberListToolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));

        mMemberListToolbar.showOverflowMenu();
        Intent intent = getIntent();

        permissionHelper = PermissionHelper.getInstance(this);
        // Below Android M, storage permission is granted at install time, so selectImage may open
        // the dialog at once. On later versions the flag waits for a PermissionHelper callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mStoragePermissionForMarshmellow = true;
        }

        // Both extras are required. mActiveGroup is dereferenced on the next statement, so
        // starting this screen without GROUP_DETAIL throws here.
        mActiveProfileId = intent.getStringExtra(ACTIVE_PROFILE_ID);
        mActiveGroup = intent.getParcelableExtra(GROUP_DETAIL);

        // The cached role decides the admin features for as long as this screen is open, since
        // nothing below reassigns mCurrentMemberType.
        mCurrentMemberType = SharedPref.getGroupMemberType(this, mActiveProfileId, mActiveGroup.getId());

        // The expanded and collapsed title both show the group name; a matching
        // GroupNameChangeEvent replaces it later.
        mCollapsingToolbarLayout.setTitle(mActiveGroup.getName());
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.colorWhite));
        mCollapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.colorWhite));
        mCollapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.toolbarBackgroundColor));
        mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.toolbarBackgroundColor));
        renderGroupPic();
        // Cached group description, given to the adapter and to the name-edit screen. When a fetch
        // brings a different description, the cache and the adapter are updated, but this field
        // keeps its old value.
        description = SharedPref.getGroupDescription(this,mActiveGroup.getId());

        // Only admins get a click listener on the app bar. Tapping it starts the picture flow
        // through ImageShow.
        if (mCurrentMemberType == Lorbeno.GROUP_MEMBER_TYPE.ADMIN) {
            mAppBarLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    ImageShow();

                }
            });
        }

        setSupportActionBar(mMemberListToolbar);

        // On Lollipop and later, the window draws its own status bar background in the primary
        // dark colour instead of leaving the bar translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        mMemberListToolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        // Clears any earlier listener, then routes the toolbar arrow through onBackPressed, which
        // opens the group chat screen.
        mMemberListToolbar.setNavigationOnClickListener(null);
        mMemberListToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapter starts empty; rows arrive only through onItemsLoadComplete once the first
        // fetch below returns.
        mMemberAdapter = new MemberAdapter(this, mActiveProfileId, mCurrentMemberType, mActiveGroup.getId(), new ArrayList<Member>(), description, mActiveGroup);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setAdapter(mMemberAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());


        // Captured once for use inside the scroll listener; it is the LinearLayoutManager set just
        // above.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

        // Single-element array, so the anonymous listener can write the last visible position from
        // inside its callback.
        final int[] scroll_position = {0};
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Paging trigger, run on every scroll step. When the last fully visible row is the
            // adapter's last row and fewer entries are loaded than the server total, the bottom
            // spinner shows and the next page is requested, unless a request is already pending.
            // Example: total 20 with 9 loaded, and the user sees row index 8 of 9. Then 8 >= 8 and
            // 9 < 20, so a request with start 9 goes out. Once 20 of 20 are loaded, the spinner is
            // hidden instead.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scroll_position[0] = layoutManager.findLastCompletelyVisibleItemPosition();
                int st_pos = layoutManager.findFirstCompletelyVisibleItemPosition();
                // On an empty list getItemCount() - 1 is -1, which equals the NO_POSITION value
                // the layout manager returns when no row is fully visible, so this branch runs.
                // With both counters at 0 it only hides the spinner.
                if (scroll_position[0] >= mMemberAdapter.getItemCount() - 1) {
                    if (mCurrentLoadPointer < mCurrentMemberCount) {
                        bottomProgressFrameLayout.setVisibility(View.VISIBLE);
                        // The spinner shows even while a request is pending. The flag alone stops
                        // repeated scroll events from sending duplicate requests for the same
                        // offset.
                        if (!mIsPageLoading) {
                            fetchMembersOfGroup(mActiveGroup.getId(), mActiveProfileId, mCurrentLoadPointer, ITEMS_PER_PAGE, false);
                        }
                    } else {
                        bottomProgressFrameLayout.setVisibility(View.GONE);
                    }
                } else if (scroll_position[0] < mMemberAdapter.getItemCount() - 1) {
                    bottomProgressFrameLayout.setVisibility(View.GONE);
                }
            }
        });

        GenericMethodCallback onSuccess = new GenericMethodCallback() {
            @Override
            public void run(Object... objects) {

            }
        };

        GenericMethodCallback onFailure = new GenericMethodCallback() {
            @Override
            public void run(Object... objects) {

            }
        };
        // Separate silent request for the group's plugin, sent alongside the first page. Its
        // result callbacks take no action on this screen.
        ServerInterface.silentGroupPluginCall(this, mActiveProfileId, mActiveGroup.getId(), onSuccess, onFailure);
        // First page: start 0 with is_refresh false. mCurrentLoadPointer is still 0 at this point,
        // so the centre spinner shows while it loads.
        fetchMembersOfGroup(mActiveGroup.getId(), mActiveProfileId, mCurrentLoadPointer, ITEMS_PER_PAGE, false);
        // Installs the menu click handler after setSupportActionBar has attached the toolbar.
        setToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads the cached picture URL for this group into the header image. The empty-group drawable
     * shows while loading and when loading fails. Runs at creation and on each GroupPicChangeEvent
     * for this group.
     */
    private void renderGroupPic() {
        String group_pic_url = SharedPref.getGroupPictureUrl(this, mActiveGroup.getId());
        GlideApp.with(this)
                .load(group_pic_url)
                .placeholder(R.drawable.ic_empty_group_rect)
                .centerInside()
                .error(R.drawable.ic_empty_group_rect)
                .into(mToolbarImage);
    }

    /**
     * Picture-change handler. Events for other groups are ignored, and the view work is posted to
     * the UI thread because greenrobot delivers onEvent on the posting thread.
     */
    public void onEvent(GroupPicChangeEvent groupPicChangeEvent) {
        if (groupPicChangeEvent.getGid().equals(mActiveGroup.getId())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAppBarLayout.invalidate();
                    renderGroupPic();
                }
            });

        }
    }

    /**
     * Name-change handler. It reads the new name from the group re-read from SharedPref, not from
     * the event, and skips the update when that lookup returns null.
     */
    public void onEvent(GroupNameChangeEvent groupNameChangeEvent) {
        if (groupNameChangeEvent.getGid().equals(mActiveGroup.getId())) {

            final Group updated_group = SharedPref.getSpecificGroup(this, mActiveProfileId, groupNameChangeEvent.getGid());
            if (updated_group != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCollapsingToolbarLayout.setTitle(updated_group.getName());
                        mAppBarLayout.invalidate();
                    }
                });

            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mEventBus.register(this);
    }

    @Override
    protected void onStop() {
        // Unregistering before super.onStop pairs with the registration in onStart, so no handler
        // touches views while the screen is stopped.
        mEventBus.unregister(this);
        super.onStop();
    }

    /**
     * Requests one page of members for gid, beginning at entry start and holding at most ipp
     * entries, and hands the result to onItemsLoadComplete on the UI thread. When is_refresh is
     * true, the response resets mCurrentLoadPointer to 0 and the adapter is cleared before the
     * rows are added, so the list is rebuilt from the first page. A successful response also syncs
     * cached group data. Offline returns before the loading flag is set; a transport failure or
     * bad body clears the flag; a 498 status renews the token and asks again for the same offset.
     */
    private void fetchMembersOfGroup(final String gid, final String pid, Integer start, Integer ipp, final Boolean is_refresh) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline: nothing is sent and mIsPageLoading stays as it was, so a later scroll can try
        // again.
        if (!Lorbeno.isNetworkAvailable(cm)) {
            Lorbeno.showErrorSnackBar(this, "No Connection!");
            return;
        }

        // The centre spinner shows only while nothing has been loaded; later pages use the bottom
        // spinner from the scroll listener. A refresh still sees the old pointer at this point, so
        // it does not show the centre spinner.
        if (mCurrentLoadPointer == 0) {
            middleProgressFrameLayout.setVisibility(View.VISIBLE);
        }
        // Set before the request is queued, so the scroll listener cannot send a second request
        // for the same offset while this one is pending.
        mIsPageLoading = true;
        // This client also runs traffic through ChuckerInterceptor. The other calls in this class
        // use HTTPInterceptor instead.
        OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .addNetworkInterceptor(new ChuckerInterceptor(Lorbeno.getInstance().getApplicationContext()))
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();
        String protocol = getString(R.string.API_SERVER_PROTOCOL);
        String hostname = getString(R.string.API_SERVER_HOST);
        String port = getString(R.string.API_HOST_PORT);
        String version = getString(R.string.API_VERSION);
        String path = getString(R.string.GROUPMEMBER_LIST_V16);
        // The account id is sent only as its SHA-512 hash, in the ah parameter.
        String account_id_hash = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));

        String uri_query_string = "?p_id=%s&g_id=%s&tokn=%s&start=%s&ipp=%s&ah=%s";
        // The format values fill p_id, g_id, tokn, start, ipp and ah in that order. start and ipp
        // are converted to strings for the %s placeholders, so the second page sends
        // start=9&ipp=9.
        final String url = String.format(protocol + "://" + hostname + ":" + port + path + uri_query_string, pid, gid, TokenSecurityUtility.getAccessToken(getApplicationContext()), start.toString(), ipp.toString(), account_id_hash);
        Request request = new Request.Builder().url(url).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "exception", e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIsPageLoading = false;
                        middleProgressFrameLayout.setVisibility(View.GONE);
                        Lorbeno.showErrorSnackBar(MemberListActivity.this, "Failed to load! Try again!");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string before any branch uses
                // it; the same text is logged and parsed below.
                final String myResponse = response.body().string();
                response.body().close();
                CustomLog.getInstance().d(TAG, " Plugin response:" + myResponse);
                // Only the exact success code is parsed as a member page. Any other status,
                // including other 2xx codes, goes to the branches below.
                if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS) {
                    try {
                        JSONObject object = new JSONObject(myResponse);
                        // Expected body: data.total, the server member count; data.members,
                        // entries with pid, gid and type; and data.profiles, entries keyed by _id.
                        // If any of these is missing, JSONException is thrown and the outer catch
                        // takes the failure path.
                        Integer total_count = object.getJSONObject("data").getInt("total");
                        JSONArray array = object.getJSONObject("data").getJSONArray("members");
                        final JSONArray profiles_array = object.getJSONObject("data").getJSONArray("profiles");
                        // Indexes the profiles by _id, so each member entry can be joined to its
                        // display data in a single pass.
                        final ArrayMap<String, Profile> profileArrayMap = new ArrayMap<>();
                        for (int i = 0; i < profiles_array.length(); i++) {
                            JSONObject profile = profiles_array.getJSONObject(i);
                            String _id = profile.getString("_id");
                            String account_id = profile.getString("aid");
                            String profile_name = profile.getString("nam");
                            String child_name = profile.getString("cnam");
                            Integer role = profile.getInt("role");
                            String pic = profile.getString("ppic");
                            // A Profile is built from the name, role and picture. The child name
                            // cnam becomes the member's secondary name below.
                            Profile moodProfile = new Profile(_id, profile_name, role, pic);
                            moodProfile.setChildName(child_name);
                            profileArrayMap.put(_id, moodProfile);
                            // The phone field m is optional. With a null default, optString leaves
                            // the profile's number unset when m is absent.
                            String mnumber = profile.optString("m", null);
                            if (mnumber != null) {
                                moodProfile.setPhoneNumber(profile.optString("m", null));
                            }
                        }

                        final ArrayList<Member> new_members = new ArrayList<>();

                        // Joins members to profiles. Entries whose pid has no profile are skipped,
                        // so new_members can be shorter than array.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject member = array.getJSONObject(i);
                            String pid = member.getString("pid");
                            String gid = member.getString("gid");
                            Integer type = member.getInt("type");


                            if (profileArrayMap.containsKey(pid)) {
                                Profile profile = profileArrayMap.get(pid);
                                String profile_name = profile.getProfileName();
                                // The row for the id passed in the Intent is labelled "You", and
                                // the type the server returned for it is cached as this profile's
                                // group role.
                                if (pid.contentEquals(mActiveProfileId)) {
                                    profile_name = "You";
                                    SharedPref.setGroupMemberType(getApplicationContext(), pid, mActiveGroup.getId(), type);
                                }
                                // The default avatar resource is passed along with the profile's
                                // picture URL.
                                Member newMember = new Member(profile_name, "", R.drawable.avatar_profile, type, pid, profile.getPic());
                                newMember.setProfileType(profile.getRoleType());
                                newMember.setSecondaryName(profile.getChildName());
                                if (!profile.getPhoneNumber().isEmpty()) {
                                    newMember.setPhoneNumber(profile.getPhoneNumber());
                                }
                                new_members.add(newMember);
                            }
                        }
                        // A refresh counts from zero again. Example: with 18 loaded, a refresh
                        // returning 9 entries gives 0 + 9 = 9, and the adapter is cleared before
                        // those 9 rows are added.
                        if (is_refresh) {
                            mCurrentLoadPointer = 0;
                        }
                        // Advances by the raw entry count, not new_members.size(), so the next
                        // start skips past entries that were dropped for lacking a profile.
                        mCurrentLoadPointer += array.length();
                        mCurrentMemberCount = total_count;
                        // Caches the server total under this group's id; every successful page,
                        // including a refresh, rewrites it.
                        SharedPref.setGroupMembersCount(MemberListActivity.this, mActiveGroup.getId(), total_count);
                        // Group metadata sync has its own try block, so missing group fields are
                        // only logged and never stop the member rows from being shown.
                        try {


                            // When data.group is present, each cached value (group type, picture
                            // URL, member type, plugin flag, description) is compared with the
                            // server's and written only when it differs. The member type comes
                            // from data.mtyp, outside the group object.
                            if (object.getJSONObject("data").has("group")) {
                                JSONObject group_object = object.getJSONObject("data").getJSONObject("group");
                                Log.d("visiData", "onResponse: " + group_object.toString(1));
                                String group_id = group_object.getString("_id");
                                String picurl = group_object.getString("gpic");
                                Boolean grp_type = group_object.getBoolean("gtyp");
                                Integer member_type = object.getJSONObject("data").getInt("mtyp");
                                Boolean have_plugin = group_object.getBoolean("plgn");
                                String server_description = group_object.optString("desc");
                                Boolean current_plugin_status = SharedPref.getIsGroupPluginEnabled(MemberListActivity.this, group_id);
                                Boolean current_grp_type = SharedPref.getGroupType(MemberListActivity.this, pid, group_id);
                                String current_picurl = SharedPref.getGroupPictureUrl(MemberListActivity.this, group_id);
                                Integer current_member_type = SharedPref.getGroupMemberType(MemberListActivity.this, pid, group_id);
                                String current_description = SharedPref.getGroupDescription(MemberListActivity.this, group_id);


                                if (current_grp_type != grp_type) {
                                    SharedPref.setGroupType(MemberListActivity.this, pid, gid, grp_type);
                                }
                                if (!current_picurl.contentEquals(picurl)) {
                                    SharedPref.setGroupPictureUrl(MemberListActivity.this, gid, picurl);
                                }
                                if (current_member_type != member_type) {
                                    SharedPref.setGroupMemberType(MemberListActivity.this, pid, group_id, member_type);
                                }
                                CustomLog.getInstance().d(TAG, " Local plugin state= [" + current_plugin_status + "], server plugin state=[" + have_plugin + "]");
                                if (current_plugin_status != have_plugin) {
                                    SharedPref.setIsGroupPluginEnabled(MemberListActivity.this, group_id, have_plugin);
                                }
                                // A changed description also goes straight to the adapter, whose
                                // existing rows were built with the older value.
                                if (!current_description.equals(server_description)) {
                                    SharedPref.setGroupDescription(MemberListActivity.this, group_id, server_description);
                                    mMemberAdapter.setDescription(server_description);
                                }
                            }
                        } catch (JSONException e) {
                            CustomLog.getInstance().d(TAG, " Plugin response:" + object.toString());
                            CustomLog.getInstance().d(TAG, e.getMessage());
                        }

                        // All view updates happen on the UI thread: onItemsLoadComplete appends or
                        // replaces the rows, then the centre spinner is hidden.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onItemsLoadComplete(new_members.toArray(new Member[new_members.size()]), is_refresh);
                                middleProgressFrameLayout.setVisibility(View.GONE);
                                mMemberAdapter.notifyDataSetChanged();
                            }
                        });

                    } catch (JSONException e) {
                        // Malformed success body: the flag is cleared on the UI thread so that
                        // scrolling can retry, and an error snackbar is shown.
                        CustomLog.getInstance().e(TAG, "Plugin exception", e);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mIsPageLoading = false;
                                middleProgressFrameLayout.setVisibility(View.GONE);
                            }
                        });
                        Lorbeno.showErrorSnackBar(MemberListActivity.this, "Failed to load! Try again!");

                    }
                } else if (response.code() == HTTPStatusCodes.PAID_GROUP_SUBSCRIPTION_REQUIRED) {
                    // Paid group with no subscription: NOT_YET_SUBSCRIBED is recorded with the
                    // stored showcase URL. Confirming the popup opens PaidGroupShowcaseView for
                    // this profile and group and closes this screen.
                    final String showcase_url = PaidGroupSubscriptionManager.getGroupShowcaseUrl(MemberListActivity.this, mActiveProfileId, mActiveGroup.getId());
                    PaidGroupSubscriptionManager.setCurrentSubscription(MemberListActivity.this, mActiveProfileId, mActiveGroup.getId(), showcase_url, PaidGroupSubscriptionManager.NOT_YET_SUBSCRIBED);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Lorbeno.showGroupSubscriptionRequiredPopup(MemberListActivity.this, new GenericMethodCallback() {
                                @Override
                                public void run(Object... objects) {
                                    Intent intent = new Intent(MemberListActivity.this, PaidGroupShowcaseView.class);
                                    intent.putExtra("profile_id", mActiveProfileId);
                                    intent.putExtra("group_id", mActiveGroup.getId());
                                    intent.putExtra("group_name", mActiveGroup.getName());
                                    intent.putExtra("showcase_url", showcase_url);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    });
                } else if (response.code() == HTTPStatusCodes.PAID_GROUP_SUBSCRIPTION_EXPIRED) {
                    // Same flow for an expired subscription, recorded as EXPIRED and shown with
                    // the expiry popup before the showcase screen opens.
                    final String showcase_url = PaidGroupSubscriptionManager.getGroupShowcaseUrl(MemberListActivity.this, mActiveProfileId, mActiveGroup.getId());
                    PaidGroupSubscriptionManager.setCurrentSubscription(MemberListActivity.this, mActiveProfileId, mActiveGroup.getId(), showcase_url, PaidGroupSubscriptionManager.EXPIRED);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Lorbeno.showGroupSubscriptionExpiredPopup(MemberListActivity.this, new GenericMethodCallback() {
                                @Override
                                public void run(Object... objects) {
                                    Intent intent = new Intent(MemberListActivity.this, PaidGroupShowcaseView.class);
                                    intent.putExtra("profile_id", mActiveProfileId);
                                    intent.putExtra("group_id", mActiveGroup.getId());
                                    intent.putExtra("group_name", mActiveGroup.getName());
                                    intent.putExtra("showcase_url", showcase_url);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    });
                } else {


                    // For other statuses the body is read as JSON to get an error code, which
                    // defaults to 0 when absent. USER_IS_BANNED_IN_THE_GROUP is checked before the
                    // 498 status, and the ban dialog closes this screen when Ok is tapped.
                    try {
                        JSONObject jsonObject = new JSONObject(myResponse);
                        int err_code = jsonObject.optInt("code", 0);
                        if (err_code == ErrorConstants.USER_IS_BANNED_IN_THE_GROUP) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new MaterialDialog.Builder(MemberListActivity.this)
                                            .title("Banned")
                                            .content("You cannot see the member list because you have been banned from this group!")
                                            .positiveText("Ok")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    MemberListActivity.this.finish();
                                                }
                                            })
                                            .show();
                                }
                            });
                        } else if (response.code() == 498) {
                            // Token expired: once a new token has been fetched, the same page is
                            // requested again, from 0 for a refresh and from the current pointer
                            // otherwise. The loading flag stays set across the retry, so scrolling
                            // cannot start a parallel request.
                            GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                                @Override
                                public void run() {
                                    fetchMembersOfGroup(mActiveGroup.getId(), mActiveProfileId, is_refresh ? 0 : mCurrentLoadPointer, ITEMS_PER_PAGE, is_refresh);
                                }
                            }, MemberListActivity.this);
                        } else {
                            Log.e(TAG, "Query to the server wasn't successful" + myResponse);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mIsPageLoading = false;
                                    middleProgressFrameLayout.setVisibility(View.GONE);
                                }
                            });
                            Lorbeno.showErrorSnackBar(MemberListActivity.this, "Failed to load! Try again!");
                        }
                    } catch (JSONException ex) {
                        // An error body that is not JSON ends like any other failure: the flag and
                        // the centre spinner are cleared and a snackbar is shown.
                        Log.e(TAG, "Query to the server wasn't successful" + myResponse);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mIsPageLoading = false;
                                middleProgressFrameLayout.setVisibility(View.GONE);
                            }
                        });
                        Lorbeno.showErrorSnackBar(MemberListActivity.this, "Failed to load! Try again!");
                    }
                }
            }
        });
    }

    /**
     * Reloads the list from the first page with is_refresh true. It runs after each successful
     * admin action and on a permission change for this profile. The old rows stay visible until
     * the response clears and replaces them.
     */
    void refreshItems() {
        fetchMembersOfGroup(mActiveGroup.getId(), mActiveProfileId, 0, ITEMS_PER_PAGE, true);

    }

    /**
     * Runs on the UI thread after a successful page. On refresh, clearing before adding keeps rows
     * from appearing twice; otherwise the new rows are appended after the existing ones.
     */
    void onItemsLoadComplete(Member[] new_members, Boolean is_refresh) {
        // Update the adapter and notify data set changed
        mIsPageLoading = false;
        bottomProgressFrameLayout.setVisibility(View.GONE);
        if (is_refresh) {
            mMemberAdapter.clearAdapter();
        }
        mMemberAdapter.addNewMembers(new_members);
        mMemberAdapter.notifyDataSetChanged();

    }

    /**
     * Returns true when the temp file is absent or was deleted, and false only when delete fails;
     * the callers here ignore the result. It removes the same per-group file that the picker
     * targets and the re-encode step writes.
     */
    private boolean deleteIfExists() {
        //Deletes the temporary group picture file, if present.
        File my_file = Lorbeno.getTemporaryGroupPicFile(this, mActiveGroup.getId());
        if (my_file.exists()) {
            if (my_file.delete()) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Pairs with the restore at the top of onCreate; a null path is stored and restored as null.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filename", mNewGroupImageTempLocal);
    }

    /**
     * Requests storage permission, then shows the source dialog only if the flag already says
     * permission is held. The request is answered later through the callbacks, so on Android M and
     * later the first tap without permission only asks, and the dialog appears on a later tap.
     * Remove picture is offered only when a group picture URL is cached.
     */
    private void selectImage() {
        permissionHelper.setForceAccepting(false).request(mRequiredPermission);
        if (!mStoragePermissionForMarshmellow) {
            return;
        }


        // The click handlers match options by their label text, so each label here must equal its
        // string in the equals checks below.
        final CharSequence[] items_with_grouppic = {"Choose from Library", "Remove picture", "Cancel"};
        final CharSequence[] items_without_grouppic = {"Choose from Library", "Cancel"};
        android.app.AlertDialog.Builder builder =
                new android.app.AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        String group_pic_url = SharedPref.getGroupPictureUrl(this, mActiveGroup.getId());
        // A null or empty cached URL counts as no picture, and the shorter list without the remove
        // option is used.
        if (group_pic_url != null && !group_pic_url.isEmpty()) {
            builder.setItems(items_with_grouppic, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {

                    // Records the per-group temp file path and names it in the output extra.
                    // onActivityResult then starts cropping from the Uri returned in the result
                    // data.
                    if (items_with_grouppic[item].equals("Choose from Library")) {
                        File tmp_file = Lorbeno.getTemporaryGroupPicFile(MemberListActivity.this, mActiveGroup.getId());
                        mNewGroupImageTempLocal = tmp_file.getAbsolutePath();
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        intent.setType("image/jpg");
                        // The extras ask for a square, profile_pic_capture_size JPEG. The crop
                        // step in beginCrop squares the image in any case.
                        intent.putExtra("outputX", getResources().getInteger(R.integer.profile_pic_capture_size));
                        intent.putExtra("outputY", getResources().getInteger(R.integer.profile_pic_capture_size));
                        intent.putExtra("aspectX", 1);
                        intent.putExtra("aspectY", 1);
                        intent.putExtra("output", Uri.fromFile((tmp_file)));
                        intent.putExtra("outputFormat",
                                Bitmap.CompressFormat.JPEG.toString());

                        startActivityForResult(intent, REQUEST_IMAGE_FILE);

                    } else if (items_with_grouppic[item].equals("Remove picture")) {
                        // Removal goes straight to the server; the header changes only after the
                        // server confirms.
                        dialog.dismiss();
                        removeGroupPicFromServer();
                    } else if (items_with_grouppic[item].equals("Cancel")) {
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
        else {
            builder.setItems(items_without_grouppic, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {

                    // Same pick flow as above, used for a group with no cached picture.
                    if (items_without_grouppic[item].equals("Choose from Library")) {
                        File tmp_file = Lorbeno.getTemporaryGroupPicFile(MemberListActivity.this, mActiveGroup.getId());
                        mNewGroupImageTempLocal = tmp_file.getAbsolutePath();
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        intent.setType("image/jpg");
                        intent.putExtra("outputX", getResources().getInteger(R.integer.profile_pic_capture_size));
                        intent.putExtra("outputY", getResources().getInteger(R.integer.profile_pic_capture_size));
                        intent.putExtra("aspectX", 1);
                        intent.putExtra("aspectY", 1);
                        intent.putExtra("output", Uri.fromFile((tmp_file)));
                        intent.putExtra("outputFormat",
                                Bitmap.CompressFormat.JPEG.toString());

                        startActivityForResult(intent, REQUEST_IMAGE_FILE);


                    } else if (items_without_grouppic[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                }
            });

        }
        builder.show();
    }

    /**
     * Header-tap handler for admins. It calls selectImage first, then prepares a PopupWindow from
     * the dialogpicshow layout whose edit icon calls selectImage again.
     */
    private void ImageShow() {
        selectImage();
        LayoutInflater layoutInflater = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            layoutInflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.dialogpicshow, null, false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(mAppBarLayout.getBackground());

            }
        }


        if (flag){
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,800);
            popupWindow.setOutsideTouchable(true);
            flag = false;
        }

        final ImageView nameEdit = (ImageView) view.findViewById(R.id.nameEdit);
        nameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            flag = true;
        }

    }

    /**
     * Asks the server to clear the group picture with a PUT of p_id, g_id, tokn and ah. On
     * success, the cached URL is set to empty, so selectImage offers only Choose from Library next
     * time, and the app bar background becomes the placeholder avatar. A 498 status renews the
     * token and calls this method again.
     */
    private void removeGroupPicFromServer() {
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Lorbeno.isNetworkAvailable(cm)) {
            // The progress dialog stays up until a result arrives; the success and failure
            // handlers close it on the UI thread.
            final MaterialDialog dialog = showGroupPicRemovingNotification();
            OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                    .addNetworkInterceptor(new HTTPInterceptor())
                    .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                    .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                    .build();
            String protocol = getString(R.string.API_SERVER_PROTOCOL);
            String hostname = getString(R.string.API_SERVER_HOST);
            String port = getString(R.string.API_HOST_PORT);
            String version = getString(R.string.API_VERSION);
            String path = getString(R.string.GROUPPIC_REMOVE);
            final String profile_id = mActiveProfileId;
            final String group_id = mActiveGroup.getId();
            String account_id_hash = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
            String access_token = TokenSecurityUtility.getAccessToken(getApplicationContext());
            final String url = String.format(protocol + "://" + hostname + ":" + port + path);
            final RequestBody body = RequestBody.create(JSON, String.format("{\"p_id\" : \"%s\",\"g_id\" : \"%s\",\"tokn\" : \"%s\",\"ah\" : \"%s\""
                    + "}", profile_id, group_id, access_token, account_id_hash));
            Request request = new Request.Builder().url(url).put(body).build();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "exception", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_image_remove_processing));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // The cache is cleared before the view changes, because the cleared URL is
                        // what later calls to selectImage and renderGroupPic read.
                        SharedPref.setGroupPictureUrl(MemberListActivity.this, group_id, "");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAppBarLayout.setBackgroundDrawable(ContextCompat.getDrawable(MemberListActivity.this, R.mipmap.placeholder_group_avatar));

                                dialog.dismiss();
                            }
                        });
                        GoogleAnalytics.trackChangeGroupPicture(MemberListActivity.this);
                    } else if (response.code() == 498) {
                        GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                            @Override
                            public void run() {
                                removeGroupPicFromServer();
                            }
                        }, MemberListActivity.this);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_image_remove_processing));
                            }
                        });
                    }
                }
            });
        } else {
            // Offline: nothing is sent, a snackbar is shown and the temp picture file is deleted.
            Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.no_internet_found_longer));
            deleteIfExists();
        }
    }


    /**
     * Promotes new_admin_id in group_id, acting as current_admin_id. The body sends the promoted
     * member as p_id and the acting admin as admin_id. Success closes the dialog and reloads the
     * list from the first page. An error code of MOBILE_APP_VERSION_TOO_LOW shows a version dialog
     * instead of the generic snackbar, and a 498 status renews the token and repeats the call. The
     * analytics event is tracked before the network check, so it counts attempts.
     */
    public void makeGroupAdmin(final String current_admin_id, final String new_admin_id, final String group_id) {
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        GoogleAnalytics.trackMakeAdmin(this);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Lorbeno.isNetworkAvailable(cm)) {
            final MaterialDialog dialog = showGroupAdminAddingNotification();
            OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                    .addNetworkInterceptor(new HTTPInterceptor())
                    .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                    .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                    .build();
            String protocol = getString(R.string.API_SERVER_PROTOCOL);
            String hostname = getString(R.string.API_SERVER_HOST);
            String port = getString(R.string.API_HOST_PORT);
            String version = getString(R.string.API_VERSION);
            String path = getString(R.string.GROUP_ADMIN_ADD);
            String account_id_hash = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
            String access_token = TokenSecurityUtility.getAccessToken(getApplicationContext());
            final String url = String.format(protocol + "://" + hostname + ":" + port + path);
            // The values are formatted in as JSON strings in the order: new admin, group, acting
            // admin, token, account hash.
            final RequestBody body = RequestBody.create(JSON, String.format("{\"p_id\" : \"%s\",\"g_id\" : \"%s\",\"admin_id\" : \"%s\",\"tokn\" : \"%s\",\"ah\" : \"%s\""
                    + "}", new_admin_id, group_id, current_admin_id, access_token, account_id_hash));
            Request request = new Request.Builder().url(url).put(body).build();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "exception", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            deleteIfExists();
                            Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_admin_add));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String myResponse = response.body().string();
                    response.body().close();

                    try {
                        // Every response body must parse as JSON. Parsing happens before the
                        // status check, so a body that fails to parse takes the catch path even
                        // with a success status.
                        JSONObject object = new JSONObject(myResponse);
                        if (response.isSuccessful()) {
                            MemberListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    refreshItems();
                                    Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.successful_group_admin_add));
                                }
                            });
                        } else if (response.code() == 498) {
                            GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                                @Override
                                public void run() {
                                    makeGroupAdmin(current_admin_id, new_admin_id, group_id);
                                }
                            }, MemberListActivity.this);
                        } else {
                            // Error bodies must carry an integer code. Without one, getInt throws
                            // and the catch shows the generic failure.
                            int err_code = object.getInt("code");
                            if (err_code == ErrorConstants.MOBILE_APP_VERSION_TOO_LOW) {
                                MemberListActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        Lorbeno.showErrorDialog(
                                                MemberListActivity.this,
                                                getString(R.string.admin_app_version_error_heading),
                                                getString(R.string.admin_app_version_error), getString(R.string.success_text), null, null);

                                    }
                                });


                                // Returns so that the generic failure snackbar below is not shown
                                // on top of the version dialog.
                                return;
                            }

                            MemberListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_admin_add));
                                }
                            });

                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "error", e);
                        MemberListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_admin_add));
                            }
                        });
                    }
                }
            });
        } else {
            Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.no_internet_found_longer));
            deleteIfExists();
        }
    }

    /**
     * Demotes new_admin_id, sending the same body layout as makeGroupAdmin. Unlike the other admin
     * actions it never parses the response body, so there is no app-version check, and any failure
     * other than 498 shows the generic removal message.
     */
    public void removeGroupAdmin(final String current_admin_id, final String new_admin_id, final String group_id) {
        GoogleAnalytics.trackRemoveAdmin(this);
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Lorbeno.isNetworkAvailable(cm)) {
            // Reuses the admin progress dialog, which has the same title for every admin action.
            final MaterialDialog dialog = showGroupAdminAddingNotification();
            OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                    .addNetworkInterceptor(new HTTPInterceptor())
                    .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                    .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                    .build();
            String protocol = getString(R.string.API_SERVER_PROTOCOL);
            String hostname = getString(R.string.API_SERVER_HOST);
            String port = getString(R.string.API_HOST_PORT);
            String version = getString(R.string.API_VERSION);
            String path = getString(R.string.GROUP_ADMIN_REMOVE);
            String account_id_hash = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
            String access_token = TokenSecurityUtility.getAccessToken(getApplicationContext());
            final String url = String.format(protocol + "://" + hostname + ":" + port + path);
            final RequestBody body = RequestBody.create(JSON, String.format("{\"p_id\" : \"%s\",\"g_id\" : \"%s\",\"admin_id\" : \"%s\",\"tokn\" : \"%s\",\"ah\" : \"%s\""
                    + "}", new_admin_id, group_id, current_admin_id, access_token, account_id_hash));
            Request request = new Request.Builder().url(url).put(body).build();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "exception", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            deleteIfExists();
                            Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_admin_remove));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String myResponse = response.body().string();
                    response.body().close();
                    if (response.isSuccessful()) {
                        MemberListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                refreshItems();
                                Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.successful_group_admin_remove));
                            }
                        });
                    } else if (response.code() == 498) {
                        GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                            @Override
                            public void run() {
                                removeGroupAdmin(current_admin_id, new_admin_id, group_id);
                            }
                        }, MemberListActivity.this);
                    } else {
                        MemberListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_admin_remove));
                            }
                        });
                    }
                }
            });
        } else {
            Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.no_internet_found_longer));
            deleteIfExists();
        }
    }

    /**
     * Removes to_delete_id from group_id on behalf of current_admin_id, sending the removed member
     * as p_id. Response handling matches makeGroupAdmin: the body must be JSON, success reloads
     * the list, MOBILE_APP_VERSION_TOO_LOW gets its own dialog, and 498 renews the token and
     * repeats the call.
     */
    public void deleteUserOnServer(final String current_admin_id, final String to_delete_id, final String group_id) {
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        GoogleAnalytics.trackDeleteUser(this);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Lorbeno.isNetworkAvailable(cm)) {
            final MaterialDialog dialog = showGroupAdminAddingNotification();
            OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                    .addNetworkInterceptor(new HTTPInterceptor())
                    .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                    .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                    .build();
            String protocol = getString(R.string.API_SERVER_PROTOCOL);
            String hostname = getString(R.string.API_SERVER_HOST);
            String port = getString(R.string.API_HOST_PORT);
            String version = getString(R.string.API_VERSION);
            String path = getString(R.string.GROUP_DELETE_USER);
            String account_id_hash = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
            String access_token = TokenSecurityUtility.getAccessToken(getApplicationContext());
            final String url = String.format(protocol + "://" + hostname + ":" + port + path);
            final RequestBody body = RequestBody.create(JSON, String.format("{\"p_id\" : \"%s\",\"g_id\" : \"%s\",\"admin_id\" : \"%s\",\"tokn\" : \"%s\",\"ah\" : \"%s\""
                    + "}", to_delete_id, group_id, current_admin_id, access_token, account_id_hash));
            Request request = new Request.Builder().url(url).put(body).build();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "exception", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            // As in every admin action here, the failure handler also deletes the
                            // temp group picture file before showing the message.
                            deleteIfExists();
                            Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_member_delete));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String myResponse = response.body().string();
                    response.body().close();
                    try {
                        JSONObject object = new JSONObject(myResponse);
                        if (response.isSuccessful()) {
                            MemberListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    refreshItems();
                                    Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.successful_user_delete));
                                }
                            });
                        } else if (response.code() == 498) {
                            GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                                @Override
                                public void run() {
                                    deleteUserOnServer(current_admin_id, to_delete_id, group_id);
                                }
                            }, MemberListActivity.this);
                        } else {
                            // The error code is read only after the success and 498 checks have
                            // been passed.
                            int err_code = object.getInt("code");
                            if (err_code == ErrorConstants.MOBILE_APP_VERSION_TOO_LOW) {
                                MemberListActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        Lorbeno.showErrorDialog(
                                                MemberListActivity.this,
                                                getString(R.string.admin_app_version_error_heading),
                                                getString(R.string.admin_app_version_error), getString(R.string.success_text), null, null);

                                    }
                                });


                                return;
                            }

                            MemberListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_member_delete));
                                }
                            });

                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "error", e);
                        MemberListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_member_delete));
                            }
                        });
                    }
                }
            });
        } else {
            Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.no_internet_found_longer));
            deleteIfExists();
        }
    }


    /**
     * Bans to_ban_id, sent as p_id with the acting admin as admin_id, using the same request and
     * response pattern as deleteUserOnServer; only the endpoint, the analytics event and the
     * messages differ.
     */
    public void banUserOnServer(final String current_admin_id, final String to_ban_id, final String group_id) {
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        GoogleAnalytics.trackBanUser(this);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Lorbeno.isNetworkAvailable(cm)) {
            final MaterialDialog dialog = showGroupAdminAddingNotification();
            OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                    .addNetworkInterceptor(new HTTPInterceptor())
                    .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                    .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                    .build();
            String protocol = getString(R.string.API_SERVER_PROTOCOL);
            String hostname = getString(R.string.API_SERVER_HOST);
            String port = getString(R.string.API_HOST_PORT);
            String version = getString(R.string.API_VERSION);
            String path = getString(R.string.GROUP_BAN_USER);
            String account_id_hash = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
            String access_token = TokenSecurityUtility.getAccessToken(getApplicationContext());
            final String url = String.format(protocol + "://" + hostname + ":" + port + path);
            final RequestBody body = RequestBody.create(JSON, String.format("{\"p_id\" : \"%s\",\"g_id\" : \"%s\",\"admin_id\" : \"%s\",\"tokn\" : \"%s\",\"ah\" : \"%s\""
                    + "}", to_ban_id, group_id, current_admin_id, access_token, account_id_hash));
            Request request = new Request.Builder().url(url).put(body).build();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "exception", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            deleteIfExists();
                            Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_member_ban));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String myResponse = response.body().string();
                    response.body().close();
                    try {
                        JSONObject object = new JSONObject(myResponse);
                        if (response.isSuccessful()) {
                            MemberListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    refreshItems();
                                    Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.successful_user_ban));
                                }
                            });
                        } else if (response.code() == 498) {
                            GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                                @Override
                                public void run() {
                                    banUserOnServer(current_admin_id, to_ban_id, group_id);
                                }
                            }, MemberListActivity.this);
                        } else {
                            int err_code = object.getInt("code");
                            if (err_code == ErrorConstants.MOBILE_APP_VERSION_TOO_LOW) {
                                MemberListActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        Lorbeno.showErrorDialog(
                                                MemberListActivity.this,
                                                getString(R.string.admin_app_version_error_heading),
                                                getString(R.string.admin_app_version_error), getString(R.string.success_text), null, null);

                                    }
                                });


                                return;
                            }

                            MemberListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_member_ban));
                                }
                            });

                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "error", e);
                        MemberListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_member_ban));
                            }
                        });
                    }
                }
            });
        } else {
            Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.no_internet_found_longer));
            deleteIfExists();
        }
    }

    /**
     * Reverses a ban with the same request shape. The parameter keeps the name to_ban_id and is
     * sent as p_id; response handling follows banUserOnServer.
     */
    public void unbanUserOnServer(final String current_admin_id, final String to_ban_id, final String group_id) {
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        GoogleAnalytics.trackUnbanUser(this);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Lorbeno.isNetworkAvailable(cm)) {
            final MaterialDialog dialog = showGroupAdminAddingNotification();
            OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                    .addNetworkInterceptor(new HTTPInterceptor())
                    .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                    .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                    .build();
            String protocol = getString(R.string.API_SERVER_PROTOCOL);
            String hostname = getString(R.string.API_SERVER_HOST);
            String port = getString(R.string.API_HOST_PORT);
            String version = getString(R.string.API_VERSION);
            String path = getString(R.string.GROUP_UNBAN_USER);
            String account_id_hash = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
            String access_token = TokenSecurityUtility.getAccessToken(getApplicationContext());
            final String url = String.format(protocol + "://" + hostname + ":" + port + path);
            final RequestBody body = RequestBody.create(JSON, String.format("{\"p_id\" : \"%s\",\"g_id\" : \"%s\",\"admin_id\" : \"%s\",\"tokn\" : \"%s\",\"ah\" : \"%s\""
                    + "}", to_ban_id, group_id, current_admin_id, access_token, account_id_hash));
            Request request = new Request.Builder().url(url).put(body).build();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "exception", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            deleteIfExists();
                            Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_member_unban));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String myResponse = response.body().string();
                    response.body().close();
                    try {
                        JSONObject object = new JSONObject(myResponse);
                        if (response.isSuccessful()) {
                            MemberListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    refreshItems();
                                    Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.successful_user_unban));
                                }
                            });
                        } else if (response.code() == 498) {
                            GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                                @Override
                                public void run() {
                                    unbanUserOnServer(current_admin_id, to_ban_id, group_id);
                                }
                            }, MemberListActivity.this);
                        } else {
                            int err_code = object.getInt("code");
                            if (err_code == ErrorConstants.MOBILE_APP_VERSION_TOO_LOW) {
                                MemberListActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        Lorbeno.showErrorDialog(
                                                MemberListActivity.this,
                                                getString(R.string.admin_app_version_error_heading),
                                                getString(R.string.admin_app_version_error), getString(R.string.success_text), null, null);

                                    }
                                });


                                return;
                            }

                            MemberListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_member_unban));
                                }
                            });

                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "error", e);
                        MemberListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_member_unban));
                            }
                        });
                    }
                }
            });
        } else {
            Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.no_internet_found_longer));
            deleteIfExists();
        }
    }


    /*
    Picked group pictures pass through this function to obtain an upload URL
    from the media server.
     */
    private void getPicUploadTokenAndProceedFurther(final MaterialDialog dialog) {
        // Runs on the worker thread started in onActivityResult, with the progress dialog already
        // showing. It needs mNewGroupImageTempLocal to point at the re-encoded JPEG, because the
        // extension and the upload body both come from that path.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Lorbeno.isNetworkAvailable(cm)) {
            OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                    .addNetworkInterceptor(new HTTPInterceptor())
                    .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                    .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)

                    .build();
            String protocol = getString(R.string.API_SERVER_PROTOCOL);
            String hostname = getString(R.string.API_SERVER_HOST);
            String port = getString(R.string.API_HOST_PORT);
            String version = getString(R.string.API_VERSION);
            String path = getString(R.string.GROUPPIC_UPLOAD);
            String account_id_hash = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
            String access_token = TokenSecurityUtility.getAccessToken(getApplicationContext());
            final String profile_id = mActiveProfileId;
            final String group_id = mActiveGroup.getId();
            int sdk_version = Build.VERSION.SDK_INT;

            // A GET with the same identifying parameters as the member request, without the paging
            // ones.
            String uri_query_string = "?p_id=%s&g_id=%s&tokn=%s&ah=%s";
            final String url = String.format(protocol + "://" + hostname + ":" + port + path + uri_query_string, profile_id, group_id, access_token, account_id_hash);
            Request request = new Request.Builder().url(url).build();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "exception", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            deleteIfExists();
                            Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_image_processing));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        final String myResponse = response.body().string();
                        response.body().close();
                        if (response.isSuccessful()) {
                            JSONObject object = new JSONObject(myResponse);
                            // data holds signed_url, where the file is PUT; mask_url, the address
                            // later stored as the group picture; and filename, the name the local
                            // file takes after acknowledgement. A missing field throws
                            // JSONException and takes the failure path.
                            String signed_url = object.getJSONObject("data").getString("signed_url");
                            String mask_url = object.getJSONObject("data").getString("mask_url");
                            // The extension is the text after the last dot of the local path and
                            // selects the upload media type; for example, a path ending in .jpg
                            // gives jpg. A path with no dot yields the whole path.
                            String[] file_path_arr = mNewGroupImageTempLocal.split("\\.");
                            String file_extension = file_path_arr[file_path_arr.length - 1];
                            resFileName = object.getJSONObject("data").getString("filename");
                            // Continues on this OkHttp callback thread, and the dialog is passed
                            // along so that the final step can close it.
                            uploadPicToServerAndProceed(signed_url, profile_id, group_id, mask_url, resFileName, mNewGroupImageTempLocal, Lorbeno.getMediaType(file_extension), dialog);
                        } else if (response.code() == 498) {
                            GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                                @Override
                                public void run() {
                                    getPicUploadTokenAndProceedFurther(dialog);
                                }
                            }, MemberListActivity.this);
                        } else {
                            deleteIfExists();
                            MemberListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_image_processing));
                                }
                            });
                        }

                    } catch (IOException e) {
                        // Reading or parsing the body can fail; either way the temp file is
                        // deleted on this thread, and the dialog and snackbar are handled on the
                        // UI thread.
                        Log.e(TAG, "exception", e);
                        deleteIfExists();
                        MemberListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_image_processing));
                            }
                        });
                    } catch (JSONException e) {
                        Log.e(TAG, "exception", e);
                        deleteIfExists();
                        MemberListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_image_processing));
                            }
                        });
                    }
                }
            });

        } else {
            Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.no_internet_found_longer));

        }

    }

    /**
     * PUTs the local file unchanged to the signed URL with the given media type, then hands over
     * to sendUploadAcknowledgementToServer. The mask URL and file name are only carried through
     * for that next step. A 498 status renews the token and repeats the upload with the same
     * arguments.
     */
    private void uploadPicToServerAndProceed(final String upload_url, final String profile_id, final String group_id, final String mask_url, final String file_name, final String local_file_url, final MediaType mime_type, final MaterialDialog dialog) {
        OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .addNetworkInterceptor(new HTTPInterceptor())
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();
        // OkHttp reads a file body when the request is written, so the file at local_file_url must
        // still exist until the upload has been sent.
        RequestBody file_body = RequestBody.create(mime_type, new File(local_file_url));
        Request request = new Request.Builder().url(upload_url).put(file_body).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "Failed to upload the media on media server", e);
                deleteIfExists();
                MemberListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_image_processing));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String myResponse = response.body().string();
                response.body().close();
                if (response.isSuccessful()) {

                    // On success the acknowledgement runs from this callback thread; the upload
                    // response body is read and closed either way but logged only on failure.
                    sendUploadAcknowledgementToServer(profile_id, group_id, mask_url, file_name, dialog);
                } else if (response.code() == 498) {
                    GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                        @Override
                        public void run() {
                            uploadPicToServerAndProceed(upload_url, profile_id, group_id, mask_url, file_name, local_file_url, mime_type, dialog);
                        }
                    }, MemberListActivity.this);
                } else {
                    Log.e(TAG, "Failed to upload the media on media server" + myResponse);
                    deleteIfExists();
                    MemberListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_image_processing));
                        }
                    });
                }

            }
        });
    }

    /**
     * Tells the API server that the upload finished, sending the mask URL as gpic. Only after a
     * success response is the local temp file renamed to the server's file name, the URL cached
     * and the app bar redrawn from the renamed file. A 498 status renews the token and repeats
     * just this step.
     */
    private void sendUploadAcknowledgementToServer(final String profile_id, final String group_id, final String gpic_url, final String file_name, final MaterialDialog dialog) {
        OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .addNetworkInterceptor(new HTTPInterceptor())
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String protocol = getString(R.string.API_SERVER_PROTOCOL);
        String hostname = getString(R.string.API_SERVER_HOST);
        String port = getString(R.string.API_HOST_PORT);
        String version = getString(R.string.API_VERSION);
        String path = getString(R.string.GROUPPIC_UPLOAD_ACKNOWLEDGEMENT);
        String account_id_hash = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
        String access_token = TokenSecurityUtility.getAccessToken(getApplicationContext());

        // String.format ignores arguments that have no matching placeholder in the path resource;
        // the body below carries the same values as JSON.
        final String url = String.format(protocol + "://" + hostname + ":" + port + path, profile_id, group_id, gpic_url, access_token);

        final RequestBody body = RequestBody.create(JSON, String.format("{\"p_id\" : \"%s\",\"g_id\" : \"%s\",\"gpic\" : \"%s\",\"tokn\" : \"%s\",\"ah\" : \"%s\""
                + "}", profile_id, group_id, gpic_url, access_token, account_id_hash));

        Request request = new Request.Builder().url(url).put(body).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "exception", e);
                deleteIfExists();
                MemberListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_image_processing));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    //Rename the temporary picture to the file name given by the server.
                    File current_file = new File(mNewGroupImageTempLocal);
                    // Only the last path segment changes. For example, /dir/tmp.jpg with file_name
                    // abc.jpg becomes /dir/abc.jpg, so the file stays in the same directory.
                    String new_file_name = file_name;
                    String[] file_path_arr = mNewGroupImageTempLocal.split("/");
                    file_path_arr[file_path_arr.length - 1] = new_file_name;
                    final String new_path = TextUtils.join("/", file_path_arr);
                    // If the rename fails, nothing is cached and the failure path deletes the temp
                    // file and closes the dialog.
                    final boolean success = current_file.renameTo(new File(new_path));
                    if (success) {
                        // The new URL is cached before the UI update, so renderGroupPic and
                        // selectImage read it from now on.
                        SharedPref.setGroupPictureUrl(MemberListActivity.this, group_id, gpic_url);
                        MemberListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                // Drops the reference to the previous header bitmap before the new
                                // one is decoded.
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    bitmap = null;
                                    Log.d("Nulling ML Bitmap", "In SUAF Function");
                                }

                                BitmapFactory.Options opt = new BitmapFactory.Options();
                                opt.inJustDecodeBounds = false;
                                // Decodes the renamed file at full size, then hides the header
                                // image view and shows the bitmap as the app bar background
                                // instead.
                                bitmap = BitmapFactory.decodeFile(
                                        new_path, opt);
                                drawable = new BitmapDrawable(bitmap);
                                mToolbarImage.setVisibility(View.GONE);
                                mAppBarLayout.setBackgroundDrawable(drawable);

                            }
                        });

                    } else {
                        deleteIfExists();
                        MemberListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_image_processing));
                            }
                        });
                    }
                } else if (response.code() == 498) {
                    GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                        @Override
                        public void run() {
                            sendUploadAcknowledgementToServer(profile_id, group_id, gpic_url, file_name, dialog);
                        }
                    }, MemberListActivity.this);
                } else {
                    Log.e(TAG, "Failed to upload the media on media server");
                    deleteIfExists();
                    MemberListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_image_processing));
                        }
                    });
                }

            }
        });
    }


    /**
     * Drives the picture chain: a pick result starts cropping, and a successful crop is checked,
     * re-encoded and uploaded. A null data Intent returns at once, so a pick or crop that returns
     * no data does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data==null)
            return;
        Uri uri = data.getData();


        if (requestCode == REQUEST_IMAGE_FILE) {
            // Sends the picked image to the square crop screen, whose result comes back here under
            // Crop.REQUEST_CROP.
            beginCrop(data.getData());

        }else if (requestCode == Crop.REQUEST_CROP) {

            // On RESULT_OK the crop output Uri replaces the one from the data Intent; otherwise
            // the data Uri is kept but the upload branch below is skipped.
            Uri newData = handleCrop(resultCode, data);
            if(newData != null){
                uri = newData;
            }

            if (resultCode == RESULT_OK) {

                // The dialog opens before the network check, so the offline branch has to close it
                // itself.
                final MaterialDialog dialog = showGroupPicUploadingNotification();
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if (Lorbeno.isNetworkAvailable(cm)) {
                    // The crop output is a file Uri made in beginCrop, so getPath gives a usable
                    // file path.
                    mNewGroupImageTempLocal = uri.getPath();

                    if (mNewGroupImageTempLocal != null) {
                        // Rejects a zero-length crop output and any path ending in gif; both close
                        // the dialog and show an error dialog.
                        if((new File(mNewGroupImageTempLocal)).length()== 0){
                            dialog.dismiss();
                            Lorbeno.showErrorDialog(this, getString(R.string.empty_file_header),
                                    getString(R.string.empty_file_message),getString(R.string.empty_file_positive),null,null);
                            return;
                        }
                        else if(mNewGroupImageTempLocal.endsWith("gif")){
                            dialog.dismiss();
                            Lorbeno.showErrorDialog(this, getString(R.string.empty_file_header),
                                    getString(R.string.gif_format_error),getString(R.string.empty_file_positive),null,null);
                            return;
                        }
                    }

                    // Scale and re-encode the cropped picture off the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Two-pass decode. The first pass reads only the image size, which
                            // PictureUtils.calculateInSampleSize turns into a sampling factor for
                            // the profile_pic_capture_size target; the second pass decodes the
                            // reduced bitmap.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(mNewGroupImageTempLocal, options);

                            options.inSampleSize = PictureUtils.calculateInSampleSize(options,getResources().getInteger(R.integer.profile_pic_capture_size),getResources().getInteger(R.integer.profile_pic_capture_size));
                            options.inJustDecodeBounds = false;
                            Bitmap bm = BitmapFactory.decodeFile(mNewGroupImageTempLocal, options);
                            try
                            {
                                // The temp group file is recreated empty and filled with the JPEG
                                // at jpeg_quality, so the upload always sends a JPEG, whatever
                                // format was picked.
                                File tmp_file = Lorbeno.getTemporaryGroupPicFile(MemberListActivity.this, mActiveGroup.getId());
                                tmp_file.delete();
                                tmp_file.createNewFile();
                                FileOutputStream fileOutputStream = new FileOutputStream(tmp_file);

                                bm.compress(Bitmap.CompressFormat.JPEG, getResources().getInteger(R.integer.jpeg_quality), fileOutputStream);
                                fileOutputStream.close();
                                if(bm.getRowBytes()==0){

                                        Lorbeno.showErrorDialog(
                                                MemberListActivity.this,
                                                getString(R.string.empty_file_header),
                                                getString(R.string.compressed_size_error),getString(R.string.empty_file_positive),null,null);
                                }
                                // Points the shared path at the fresh JPEG before the upload chain
                                // reads it for the extension and the body.
                                mNewGroupImageTempLocal = Lorbeno.getTemporaryGroupPicFile(MemberListActivity.this, mActiveGroup.getId()).getAbsolutePath();
                                getPicUploadTokenAndProceedFurther(dialog);
                            } catch (IOException e) {
                                // Creating or writing the file failed: the temp file is removed,
                                // and the dialog is closed on the UI thread.
                                deleteIfExists();
                                MemberListActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.failed_group_image_processing));
                                    }
                                });
                            }

                        }
                    }).start();


                } else {
                    dialog.dismiss();
                    Lorbeno.showErrorSnackBar(MemberListActivity.this, getString(R.string.no_internet_found_longer));

                }

            }
        }
    }
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * This and the next two methods each open a progress dialog through Lorbeno.showProgressDialog
     * and return it, so the asynchronous handlers can close it later; only the title differs.
     */
    public MaterialDialog showGroupPicUploadingNotification() {
        String header = getString(R.string.setting_group_pic);
        closeKeyboard();
        String message = getString(R.string.standard_loading_dialog_text);
        return Lorbeno.showProgressDialog(this, header, message);
    }

    public MaterialDialog showGroupAdminAddingNotification() {
        String header = getString(R.string.setting_admin);
        closeKeyboard();
        String message = getString(R.string.standard_loading_dialog_text);
        return Lorbeno.showProgressDialog(this, header, message);
    }


    public MaterialDialog showGroupPicRemovingNotification() {
        String header = getString(R.string.setting_group_pic);
        closeKeyboard();
        String message = getString(R.string.standard_loading_dialog_text);
        return Lorbeno.showProgressDialog(this, header, message);
    }

    /**
     * Keeps a reference to the menu. Only admins get items, and the first inflated item gets the
     * edit icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        if(mCurrentMemberType == Lorbeno.GROUP_MEMBER_TYPE.ADMIN) {
            getMenuInflater().inflate(R.menu.menu_member_list, menu);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_edit);
            menu.getItem(0).setIcon(drawable);
        }
        return true;

    }

    /**
     * Handles the edit item by opening UpdateGroupNameActivity with the profile, the group, the
     * cached role, the current name as title and the description read in onCreate. It returns
     * false for other items so that default handling continues.
     */
    public void setToolbar()
    {
        mMemberListToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(item.getItemId() == R.id.group_name_edit){

                    GoogleAnalytics.trackGroupNameEdit(MemberListActivity.this);
                    Intent intent = new Intent(MemberListActivity.this, UpdateGroupNameActivity.class);
                    intent.putExtra(ACTIVE_PROFILE_ID, mActiveProfileId);
                    intent.putExtra(GROUP_DETAIL, mActiveGroup);
                    intent.putExtra(MEMBER_TYPE, mCurrentMemberType);
                    intent.putExtra("title",mActiveGroup.getName());
                    intent.putExtra("description",description);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * A permission change refreshes the list only when it concerns both this group and the active
     * profile.
     */
    public void onEvent(GroupPermissionChangeEvent groupPermissionChangeEvent) {
        if (groupPermissionChangeEvent.getGid().equals(mActiveGroup.getId()) && groupPermissionChangeEvent.getPid().equals(mActiveProfileId)) {
            refreshItems();
        }


    }

    /**
     * Back opens the group chat for this profile and group instead of calling super, so the back
     * key starts the chat screen rather than just finishing this activity.
     */
    @Override
    public void onBackPressed() {
        Intent mIntent = GroupChatActivityNew.getIntent(MemberListActivity.this, mActiveProfileId, mActiveGroup);
        startActivity(mIntent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                Log.d("Hello","World");
        }
        return super.onTouchEvent(event);
    }

    private void moveFile(String inputPath, String outputPath) {

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(inputPath);
            out = new FileOutputStream(outputPath);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            in = null;

            out.flush();
            out.close();
            out = null;
        }

        catch (FileNotFoundException fnfe1) {
            Log.e("tag", fnfe1.getMessage());
        }
        catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
    }

    /**
     * Signs the user out and restarts through Lorbeno.signOutAndRestart; no popup is shown here.
     */
    public void showExpiredPopup() {
        Lorbeno.signOutAndRestart(this);
    }
    /**
     * Every crop writes to the same cache file, named cropped, and overwrites it; asSquare fixes
     * the aspect ratio at 1:1.
     */
    public void beginCrop(Uri source) {
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop.of(source, outputUri).asSquare().start(this);
    }

    /**
     * Returns the crop output Uri only for RESULT_OK, and null otherwise.
     */
    private Uri handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            return Crop.getOutput(result);

        }
        return null;
    }

    /**
     * Called by PermissionHelper after the user grants the request; selectImage shows the dialog
     * on the next tap.
     */
    @Override
    public void onPermissionGranted(String[] permissionName) {
        mStoragePermissionForMarshmellow = true;
        Log.i("onPermissionGranted", "Permission(s) " + Arrays.toString(permissionName) + " Granted");
    }

    @Override
    public void onPermissionDeclined(String[] permissionName) {
        Log.i("onPermissionDeclined", "Permission(s) " + Arrays.toString(permissionName) + " Denied");
    }

    /**
     * Called when the permission was already held; it sets the same flag as a fresh grant.
     */
    @Override
    public void onPermissionPreGranted(String permissionsName) {
        mStoragePermissionForMarshmellow = true;
        Log.i("onPermissionPreGranted", "Permission" + permissionsName + " Granted");

    }

    /**
     * Shows the shared dialog with a Request button that asks again after the explanation.
     */
    @Override
    public void onPermissionNeedExplanation(String permissionName) {
        getAlertDialog(permissionName).show();
    }

    /**
     * Declined for good: the shared dialog gets an OK button that opens this app's settings page,
     * falling back to the general applications settings when that screen cannot be found.
     */
    @Override
    public void onPermissionReallyDeclined(String permissionName) {
        Log.i("onPermReallyDeclined", "Permission" + permissionName + " Really Declined");

        if(mBuilder == null)
            mBuilder = new AlertDialog.Builder(this).setTitle("Permission Required").create();
        mBuilder.setMessage("To upload image, select Permissions and enable Storage Permission");
        mBuilder.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                    startActivity(intent);
                }
            }
        });
        mBuilder.show();


    }
    /**
     * One AlertDialog is shared by both permission prompts and created on first use. Each caller
     * overwrites its message and positive button before showing it, so the last configuration
     * wins.
     */
    private AlertDialog mBuilder;
    public AlertDialog getAlertDialog(final String permission) {
        if(mBuilder == null)
            mBuilder = new AlertDialog.Builder(this).setTitle("Permission Required").create();
        mBuilder.setButton(AlertDialog.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionHelper.requestAfterExplanation(permission);
            }
        });
        mBuilder.setMessage("Please enable 'Storage Permission' to upload your image");
        return mBuilder;
    }


    /**
     * Forwards the system result to PermissionHelper, which dispatches it to the callbacks above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    /**
     * Layout resource this screen provides through the BaseActivity getLayout override.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_member_list;
    }

    @Override
    public void onNoPermissionNeeded() {

    }
}
