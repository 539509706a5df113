package com.lorbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.offlinevideo.OfflineCoursesFragment;
import com.lorbeno.activity.onboarding.DeepJoinGroupActivity;
import com.lorbeno.databinding.NavHeaderGroupActivityMainBinding;
import com.lorbeno.eventbus.ProfileListChangedEvent;
import com.lorbeno.eventbus.ProfileNameChangeEvent;
import com.lorbeno.eventbus.offlinevideo.OnGoToGroupsEvent;
import com.lorbeno.fragments.explore.ExploreFragment;
import com.lorbeno.fragments.generic.JoinGroupBottomSheet;
import com.lorbeno.fragments.groups.GroupsFragment;
import com.lorbeno.fragments.mycourses.MyCoursesFragment;
import com.lorbeno.fragments.searchgroups.SearchGroupFragment;
import com.lorbeno.fragments.settings.SettingsFragment;
import com.lorbeno.helper.CommonMethods;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.interfaces.JoinGroupCallback;
import com.lorbeno.model.Group;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.deeplink.DeepLinkData;
import com.lorbeno.model.notification.GroupGenericData;
import com.lorbeno.utility.Helper;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * Home screen. The drawer switches the tab in content_frame: the current profile's groups (first),
 * explore, find groups, my courses, offline courses and settings; it also opens the course
 * catalogue. The drawer header shows the current profile.
 * The tab that is showing registers itself for back presses and, if it can search, for the search
 * bar over the toolbar.
 *
 * Extras: active_profile is either "explore" (open that tab) or a profile id to make current;
 * CURRENT_PROFILE is a profile id to make current; KEY_GROUP_CODE (GroupGenericData) offers to join
 * that group; KEY_DEEP_LINK_DATA hands a share link on to DeepJoinGroupActivity; HANDLE_BACK makes
 * back return to the opening screen, named by COMING_FROM. GroupsFragment reads
 * notification_id_opening and shared content from this activity's intent itself.
 */
public class GroupActivityMain extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final String KEY_DEEP_LINK_DATA = "KEY_DEEP_LINK_DATA";
    public static final String KEY_GROUP_CODE = "KEY_GROUP_CODE";
    public static final String ACTIVE_PROFILE = "active_profile";
    public static final String COMING_FROM = "COMING_FROM";
    public static final String HANDLE_BACK = "HANDLE_BACK";
    public static final String CURRENT_PROFILE = "CURRENT_PROFILE";
    /**
     * The active_profile value that opens the explore tab.
     */
    public static final String TAB_EXPLORE = "explore";

    @BindView(R.id.linearLayoutSearch)
    LinearLayout mSearchLayout;
    @BindView(R.id.search_back)
    ImageView mSearchBack;
    @BindView(R.id.search_cancel)
    ImageView mSearchCancel;
    @BindView(R.id.search_Edit_Text)
    EditText mSearchEditText;

    private DrawerLayout mDrawerLayout;
    private NavigationView mNavigationView;
    private NavHeaderGroupActivityMainBinding mNavHeader;
    private OnBackPressedListener mOnBackPressedListener;
    private OnSearchControlListener mOnSearchControlListener;

    /**
     * Implemented by tabs that take over the back key while they show.
     */
    public interface OnBackPressedListener {
        void doBack();
    }

    /**
     * Implemented by tabs that search. onSearchBack leaves search with the back arrow and
     * onSearchCancel with the cross; both close the search bar.
     */
    public interface OnSearchControlListener {
        void onSearchBack();

        void onSearchCancel();

        void onEditorAction(String searchText);

        void onTextChanged(CharSequence charSequence, int start, int before, int count);
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        mOnBackPressedListener = listener;
    }

    public void setOnSearchControlListener(OnSearchControlListener listener) {
        mOnSearchControlListener = listener;
        invalidateOptionsMenu();
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_group_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mNavigationView = findViewById(R.id.nav_view);
        mNavigationView.setNavigationItemSelectedListener(this);
        mNavHeader = NavHeaderGroupActivityMainBinding.bind(mNavigationView.getHeaderView(0));
        mNavHeader.idSwitchProfileNav.setOnClickListener(v -> startActivity(new Intent(this, ProfileListActivity.class)));
        mNavHeader.idUserInfoLayout.setOnClickListener(v -> openProfile());

        if (getIntent().getBooleanExtra(HANDLE_BACK, false)) {
            // Opened on top of another screen: the up arrow goes back there instead of opening
            // the drawer.
            toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            Lorbeno.getInstance().trackEvent("Home", "opened_from", getIntent().getStringExtra(COMING_FROM));
        } else {
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
                    R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            mDrawerLayout.addDrawerListener(toggle);
            toggle.syncState();
        }
        initSearch();

        int tab = R.id.nav_groups;
        String activeProfile = getIntent().getStringExtra(ACTIVE_PROFILE);
        if (TAB_EXPLORE.equals(activeProfile)) {
            tab = R.id.nav_explore;
        } else {
            makeCurrent(activeProfile);
        }
        // The extra is consumed here once made current, so GroupsFragment, which reads this
        // intent, builds its list from the stored current profile.
        if (getIntent().hasExtra(CURRENT_PROFILE)) {
            makeCurrent(getIntent().getStringExtra(CURRENT_PROFILE));
            getIntent().removeExtra(CURRENT_PROFILE);
        }

        if (savedInstanceState == null) {
            showTab(tab);
            handleJoinExtras();
        } else {
            MenuItem checked = mNavigationView.getCheckedItem();
            if (checked != null) {
                setTitle(checked.getTitle());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile may have been renamed or switched while another screen was on top.
        showCurrentProfile();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The offline tab's empty state asks for the groups tab.
     */
    public void onEventMainThread(OnGoToGroupsEvent event) {
        showTab(R.id.nav_groups);
    }

    /**
     * A profile of this account created, removed or renamed on another device (socket): the
     * drawer's header shows the stored current profile again.
     */
    public void onEventMainThread(ProfileListChangedEvent event) {
        showCurrentProfile();
    }

    public void onEventMainThread(ProfileNameChangeEvent event) {
        showCurrentProfile();
    }

    private void makeCurrent(String profileId) {
        if (profileId != null && SharedPref.getParsedProfileById(this, SharedPref.getAccountId(this), profileId) != null) {
            SharedPref.setCurrentProfile(this, profileId);
        }
    }

    private Profile getCurrentProfile() {
        return SharedPref.getParsedProfileById(this, SharedPref.getAccountId(this), SharedPref.getCurrentProfile(this));
    }

    private void showCurrentProfile() {
        Profile profile = getCurrentProfile();
        if (profile == null) {
            return;
        }
        mNavHeader.idCurrentProfileName.setText(profile.getProfileName());
        mNavHeader.idCurrentProfileType.setText(profile.getRoleTypeForSidebar(profile));
        GlideApp.with(this)
                .load(profile.getPic())
                .placeholder(R.drawable.ic_empty_profile)
                .error(R.drawable.ic_empty_profile)
                .circleCrop()
                .into(mNavHeader.idCurrentProfilePicNav);
    }

    /**
     * ProfileView takes the profile as JSON under "gson", as from the settings tab.
     */
    private void openProfile() {
        Intent intent = new Intent(this, ProfileView.class);
        intent.putExtra("gson", new Gson().toJson(getCurrentProfile()));
        startActivity(intent);
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * A group offered from a notification gets the join sheet; a share link goes to
     * DeepJoinGroupActivity, which shows its group first.
     */
    private void handleJoinExtras() {
        GroupGenericData group = getIntent().getParcelableExtra(KEY_GROUP_CODE);
        if (group != null) {
            JoinGroupBottomSheet.openSheet(getSupportFragmentManager(), SharedPref.getCurrentProfile(this), group, new JoinGroupCallback() {
                @Override
                public void onGroupJoined(Group joinedGroup, String joinerProfileId, JSONObject dataObj) {
                    CommonMethods.openNewGroupInstance(GroupActivityMain.this, joinedGroup, joinerProfileId);
                }

                @Override
                public void onAlreadySubscribed(Intent groupChatIntent, Group subscribedGroup, JSONObject dataObj) {
                    startActivity(groupChatIntent);
                }

                @Override
                public void onShowCaseViewNeedsToOpen(Intent intent) {
                    startActivity(intent);
                }

                @Override
                public void onPaidGroupBuyNeeded(Intent intent) {
                    startActivity(intent);
                }

                @Override
                public void onGroupJoinFailed(String errorTitle, String errorMessage, String developerMessage) {
                    // The sheet stays open and shows the error itself.
                }
            });
        }
        DeepLinkData deepLinkData = getIntent().getParcelableExtra(KEY_DEEP_LINK_DATA);
        if (deepLinkData != null) {
            Intent intent = new Intent(this, DeepJoinGroupActivity.class);
            intent.putExtra(KEY_DEEP_LINK_DATA, deepLinkData);
            startActivity(intent);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_catalogue) {
            // The catalogue is a screen of its own, not a tab.
            startActivity(new Intent(this, CatalogueActivity.class));
            mDrawerLayout.closeDrawer(GravityCompat.START);
            return false;
        }
        showTab(item.getItemId());
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Replaces the tab. The listeners are dropped first, as the new tab registers its own when its
     * view is created.
     */
    private void showTab(int itemId) {
        Fragment fragment;
        if (itemId == R.id.nav_explore) {
            fragment = new ExploreFragment();
        } else if (itemId == R.id.nav_find_groups) {
            fragment = new SearchGroupFragment();
        } else if (itemId == R.id.nav_my_courses) {
            fragment = new MyCoursesFragment();
        } else if (itemId == R.id.nav_offline_courses) {
            fragment = new OfflineCoursesFragment();
        } else if (itemId == R.id.nav_settings) {
            fragment = new SettingsFragment();
        } else {
            itemId = R.id.nav_groups;
            fragment = new GroupsFragment();
        }
        closeSearch();
        mOnBackPressedListener = null;
        setOnSearchControlListener(null);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        mNavigationView.setCheckedItem(itemId);
        setTitle(mNavigationView.getMenu().findItem(itemId).getTitle());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_activity_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only a tab that searches gets the search action.
        menu.findItem(R.id.action_search).setVisible(mOnSearchControlListener != null
                && mSearchLayout.getVisibility() != View.VISIBLE);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            openSearch();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initSearch() {
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOnSearchControlListener != null && mSearchLayout.getVisibility() == View.VISIBLE) {
                    mOnSearchControlListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (mOnSearchControlListener != null) {
                mOnSearchControlListener.onEditorAction(mSearchEditText.getText().toString().trim());
            }
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
        mSearchBack.setOnClickListener(v -> {
            closeSearch();
            if (mOnSearchControlListener != null) {
                mOnSearchControlListener.onSearchBack();
            }
        });
        mSearchCancel.setOnClickListener(v -> {
            closeSearch();
            if (mOnSearchControlListener != null) {
                mOnSearchControlListener.onSearchCancel();
            }
        });
    }

    private void openSearch() {
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearchEditText.requestFocus();
        Helper.openKeyboard(this, mSearchEditText);
        invalidateOptionsMenu();
    }

    /**
     * Hides the bar and empties it; the text is cleared while hidden, so the tab is not told.
     */
    private void closeSearch() {
        if (mSearchLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        mSearchLayout.setVisibility(View.GONE);
        mSearchEditText.setText("");
        Helper.closeKeyboard(this, mSearchEditText);
        invalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {
        if (mSearchLayout.getVisibility() == View.VISIBLE) {
            mSearchBack.performClick();
        } else if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (getIntent().getBooleanExtra(HANDLE_BACK, false)) {
            finish();
        } else if (mOnBackPressedListener != null) {
            mOnBackPressedListener.doBack();
        } else {
            super.onBackPressed();
        }
    }
}
