package com.lorbeno.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.GroupChatActivityBase;
import com.lorbeno.activity.GroupSettingsActivity;
import com.lorbeno.activity.MemberListActivity;
import com.lorbeno.activity.feed.FeedListFragment;
import com.lorbeno.activity.quiz.QuizHomeFragment;
import com.lorbeno.activity.video.VideoHomeFragment;
import com.lorbeno.adapter.SectionsPagerAdapter;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.contract.MediaDownloadContract;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.databinding.ActivityGroupChatTabbedBinding;
import com.lorbeno.eventbus.gradebook.GradeBookActiveEvent;
import com.lorbeno.fragments.MultiplePluginFragment;
import com.lorbeno.fragments.PopupFragment;
import com.lorbeno.fragments.SinglePluginFragment;
import com.lorbeno.fragments.courses.CourseHomeFragment;
import com.lorbeno.gradebook.ui.fragment.GradeBookFragment;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.helper.group.GroupHelper;
import com.lorbeno.model.Group;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.GroupPluginPackage;
import com.lorbeno.model.PopUp;
import com.lorbeno.model.PopUpResponse;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.deeplink.DeepLinkData;
import com.lorbeno.model.gpl.GPLData;
import com.lorbeno.model.gpl.PluginPackage;
import com.lorbeno.model.groups.GroupBaseData;
import com.lorbeno.model.plugin.Plugin;
import com.lorbeno.model.share.ShareReceivedData;
import com.lorbeno.utility.CustomViewPager;
import com.lorbeno.utility.GenericMethodCallback;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import icepick.State;

/**
 * One group: its chat as the first tab, then a course tab, a tab per open feed, quiz and video
 * plugin, and one tab for the group's other plugins. Activity results and the options menu go to
 * the chat fragment, which has no options menu of its own.
 */
public class GroupChatActivityNew extends BaseActivity implements PopupFragment.OnPopUpCardListener {

    public static final String TAG = "GroupChatActivityNew";

    private static final String KEY_SHOW_POPUP = "show_popup";
    private static final String KEY_COURSE_ID = "course_id";
    private static final String KEY_SHARE_DATA = "share_data_extra";
    private static final String KEY_DEEP_LINK_DATA = "KEY_DEEP_LINK_DATA";
    private static final String TAG_POPUP = "group_popup";

    @State Group group;
    @State String profileId;
    /**
     * Set after joining: the socket is reconnected once so its init covers the new group.
     */
    @State boolean mSendInitCallAfterJoinGroup;
    /**
     * Shows the cached popup of the group once.
     */
    @State boolean showPopUp;
    @State boolean mShowCreatedPopup;
    @State int mCurrentMemberType;
    @State DeepLinkData mDeepLinkData;
    @State ShareReceivedData mShareDataExtra;
    /**
     * Course the course tab opens first, when coming from My Courses.
     */
    @State String courseId;

    private ActivityGroupChatTabbedBinding binding;
    private SectionsPagerAdapter mTabsAdapter;
    private OnActivityResultToFragmentListener mListener;
    private int mCourseTabPosition = -1;
    private int mFeedTabPosition = -1;
    private int mGradeBookTabPosition = -1;
    private String mGradeBookCourseId;
    private String mTabsGplJson;

    /**
     * Receives the results of pickers the chat fragment starts through this activity.
     */
    public interface OnActivityResultToFragmentListener {
        void onActivityResultToFragment(int requestCode, int resultCode, Intent data);
    }

    public static Intent getIntent(Context context, String profileId, Group group) {
        return getIntent(context, profileId, group, false, false, true);
    }

    public static Intent getIntent(Context context, String profileId, Group group, ShareReceivedData shareData) {
        return getIntent(context, profileId, group).putExtra(KEY_SHARE_DATA, shareData);
    }

    /**
     * @param emitJoinGroup    true right after joining the group
     * @param showCreatedPopup true right after creating the group
     */
    public static Intent getIntent(Context context, String profileId, Group group, boolean emitJoinGroup,
                                   boolean showCreatedPopup) {
        return getIntent(context, profileId, group, emitJoinGroup, showCreatedPopup, true);
    }

    public static Intent getIntent(Context context, String profileId, Group group, boolean emitJoinGroup,
                                   boolean showCreatedPopup, DeepLinkData deepLinkData) {
        return getIntent(context, profileId, group, emitJoinGroup, showCreatedPopup)
                .putExtra(KEY_DEEP_LINK_DATA, deepLinkData);
    }

    public static Intent getIntent(Context context, String profileId, Group group, boolean emitJoinGroup,
                                   boolean showCreatedPopup, boolean showPopUp) {
        Intent intent = new Intent(context, GroupChatActivityNew.class);
        intent.putExtra(GroupChatActivityBase.ACTIVE_PROFILE_ID, profileId);
        intent.putExtra(GroupChatActivityBase.GROUP_DETAIL, group);
        intent.putExtra(GroupChatActivityBase.EMIT_JOIN_GROUP, emitJoinGroup);
        intent.putExtra(GroupChatActivityBase.SHOW_CREATED_POPUP, showCreatedPopup);
        intent.putExtra(KEY_SHOW_POPUP, showPopUp);
        return intent;
    }

    public static Intent getIntentFromMyCourse(Context context, String profileId, Group group, String courseId) {
        return getIntent(context, profileId, group).putExtra(KEY_COURSE_ID, courseId);
    }

    /**
     * Carries only ids, since a shortcut intent holds no Parcelable. The group is read from the
     * stored groups of the profile.
     */
    public static Intent getIntentForShortcut(Context context, String profileId, String groupId) {
        return new Intent(context, GroupChatActivityNew.class)
                .setAction(Intent.ACTION_VIEW)
                .putExtra(GroupChatActivityBase.ACTIVE_PROFILE_ID, profileId)
                .putExtra(GroupChatActivityBase.GROUP_DETAIL_ONLY_ID, groupId);
    }

    public static Intent getIntentForChatNotification(Context context, String profileId, String groupId) {
        return getIntentForShortcut(context, profileId, groupId);
    }

    /**
     * Reads the cached group plugin data (the "data" of the plugin list call). Null when it is
     * missing or not valid JSON.
     */
    @Nullable
    public static GPLData parseGPLData(String gplJson) {
        if (gplJson == null) {
            return null;
        }
        try {
            return new Gson().fromJson(gplJson, GPLData.class);
        } catch (Exception e) {
            Log.e(TAG, "parseGPLData: " + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Builds one GroupPlugin per plugin of the cached data, with its category name, paid and
     * subscribed state, packages and promo images. Null when the data can't be read.
     */
    @Nullable
    public static ArrayList<GroupPlugin> parsePluginListJSON(String profileId, String groupId, String gplJson) {
        GPLData data = parseGPLData(gplJson);
        if (data == null || data.getPlugins() == null) {
            return null;
        }
        ArrayList<GroupPlugin> groupPlugins = new ArrayList<>();
        for (Plugin plugin : data.getPlugins()) {
            String id = plugin.get_id();
            String category = data.getCatgNm() != null ? data.getCatgNm().get(String.valueOf(plugin.getCatg())) : null;
            if (category == null) {
                category = plugin.getCatg_v() != null ? plugin.getCatg_v() : "";
            }
            List<PluginPackage> packages = data.getPackages() != null ? data.getPackages().get(id) : null;
            GroupPluginPackage[] groupPluginPackages = new GroupPluginPackage[packages == null ? 0 : packages.size()];
            for (int i = 0; i < groupPluginPackages.length; i++) {
                PluginPackage p = packages.get(i);
                // An "acc" of "2" marks a lifetime package, as in the join responses.
                groupPluginPackages[i] = new GroupPluginPackage(p.id, p.packageName, p.packageDesc, p.packagePrice,
                        p.durationUnit, p.durationBase, "2".equals(p.acc));
            }
            List<String> promos = data.getPluginPromos() != null ? data.getPluginPromos().get(id) : null;
            boolean isPaid = plugin.getIsp() || (data.getPaidPlugins() != null && data.getPaidPlugins().contains(id));
            boolean isSubscribed = data.getSubscriptions() != null && data.getSubscriptions().contains(id);
            GroupPlugin groupPlugin = new GroupPlugin(id, plugin.getName(), plugin.getDesc(), plugin.getThumb_url(),
                    plugin.getShowcase_url(), plugin.getHome_url(), category, profileId, groupId, isPaid, isSubscribed,
                    groupPluginPackages, promos == null ? new String[0] : promos.toArray(new String[0]),
                    data.isCreditDebitCard(), data.getPluginCourse() != null ? data.getPluginCourse().get(id) : null);
            groupPlugin.setCatg(plugin.getCatg());
            groupPlugins.add(groupPlugin);
        }
        return groupPlugins;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_group_chat_tabbed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGroupChatTabbedBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        // On recreation the fields come back from the saved state instead.
        if (savedInstanceState == null) {
            readIntent(getIntent());
        }
        if (group == null || profileId == null) {
            // A shortcut or notification of a group this profile has left.
            Lorbeno.showToast(this, getString(R.string.chat_group_not_found));
            finish();
            return;
        }
        mCurrentMemberType = SharedPref.getGroupMemberType(this, profileId, group.getId());

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        setTitle(group.getName());
        binding.textViewTitleNoOfMembers.setText(R.string.chat_tap_for_group_info);
        binding.textViewTitleGroup.setOnClickListener(v -> openGroupInfo());
        binding.textViewTitleNoOfMembers.setOnClickListener(v -> openGroupInfo());

        setUpTabs();

        if (mSendInitCallAfterJoinGroup) {
            SocketHelper.getInstance().connectOrReConnectSocket(true);
            mSendInitCallAfterJoinGroup = false;
        }
        PopupFragment popup = (PopupFragment) getSupportFragmentManager().findFragmentByTag(TAG_POPUP);
        if (popup != null) {
            popup.setListener(this);
        } else if (showPopUp) {
            showCachedPopUp();
        }
        showPopUp = false;
        if (mDeepLinkData != null) {
            openDeepLink(mDeepLinkData);
            mDeepLinkData = null;
        }
    }

    private void readIntent(Intent intent) {
        profileId = intent.getStringExtra(GroupChatActivityBase.ACTIVE_PROFILE_ID);
        group = intent.getParcelableExtra(GroupChatActivityBase.GROUP_DETAIL);
        if (group == null && intent.hasExtra(GroupChatActivityBase.GROUP_DETAIL_ONLY_ID)) {
            group = SharedPref.getSpecificGroup(this, profileId, intent.getStringExtra(GroupChatActivityBase.GROUP_DETAIL_ONLY_ID));
        }
        mSendInitCallAfterJoinGroup = intent.getBooleanExtra(GroupChatActivityBase.EMIT_JOIN_GROUP, false);
        mShowCreatedPopup = intent.getBooleanExtra(GroupChatActivityBase.SHOW_CREATED_POPUP, false);
        showPopUp = intent.getBooleanExtra(KEY_SHOW_POPUP, false);
        mDeepLinkData = intent.getParcelableExtra(KEY_DEEP_LINK_DATA);
        mShareDataExtra = intent.getParcelableExtra(KEY_SHARE_DATA);
        courseId = intent.getStringExtra(KEY_COURSE_ID);
    }

    /**
     * The chat tab, then the tabs the cached plugin data allows. When plugins are on but nothing is
     * cached yet, the plugin list is fetched and its tabs are added when it arrives.
     */
    private void setUpTabs() {
        mTabsAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mTabsAdapter.addFragment(GroupChatNewFragment.newInstance(
                SharedPref.getParsedProfileById(this, SharedPref.getAccountId(this), profileId),
                group, mShowCreatedPopup, mShareDataExtra), getString(R.string.chat_tab_chat));
        String gplJson = SharedPref.getGroupPluginCache(this, profileId, group.getId());
        boolean pluginsEnabled = SharedPref.getIsGroupPluginEnabled(this, group.getId());
        mTabsGplJson = pluginsEnabled ? gplJson : null;
        addCourseAndPluginTabs(mTabsGplJson);
        binding.viewpager.setAdapter(mTabsAdapter);
        binding.tabs.setupWithViewPager(binding.viewpager);
        updateTabsVisibility();
        if (mCourseTabPosition > 0 && (courseId != null || getIntent().hasExtra("redirect"))) {
            binding.viewpager.setCurrentItem(mCourseTabPosition);
        }
        binding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidateOptionsMenu();
            }
        });
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                FeedListFragment feed = findTab(FeedListFragment.class);
                if (tab.getPosition() == mFeedTabPosition && feed != null) {
                    feed.moveToTop();
                }
            }
        });

        if (pluginsEnabled && gplJson == null) {
            ServerInterface.silentGroupPluginCall(this, profileId, group.getId(), new GenericMethodCallback() {
                @Override
                public void run(Object... args) {
                    Log.d(TAG, "Group plugins could not be loaded");
                }
            }, new GenericMethodCallback() {
                @Override
                public void run(Object... args) {
                    runOnUiThread(() -> {
                        if (isFinishing() || mTabsAdapter.getCount() > 1) {
                            return;
                        }
                        mTabsGplJson = SharedPref.getGroupPluginCache(GroupChatActivityNew.this, profileId, group.getId());
                        addCourseAndPluginTabs(mTabsGplJson);
                        mTabsAdapter.notifyDataSetChanged();
                        updateTabsVisibility();
                    });
                }
            });
        }
    }

    private void addCourseAndPluginTabs(String gplJson) {
        GPLData gpl = parseGPLData(gplJson);
        Fragment courseTab = null;
        if (getIntent().hasExtra("redirect")) {
            // A course notification: the course page opens even for a group not yet joined.
            courseTab = CourseHomeFragment.newInstanceLite(profileId, group.getId(),
                    getIntent().getStringExtra("baseDataId"), getIntent().getBooleanExtra("isSubscribed", false),
                    getIntent().getStringExtra("groupCode"), getIntent().getParcelableExtra("genericData"),
                    getIntent().getStringExtra("notification_id_opening"));
        } else if (gpl != null && gpl.getCourses() != null && !gpl.getCourses().isEmpty()) {
            courseTab = CourseHomeFragment.newInstance(courseId == null ? "" : courseId, profileId, group.getId(),
                    gpl.getCourses(), gpl.getCourseStatus(), gpl.getCoursePackages(), group);
        }
        if (courseTab != null) {
            mCourseTabPosition = mTabsAdapter.getCount();
            mTabsAdapter.addFragment(courseTab, getString(R.string.chat_tab_course));
        }
        ArrayList<GroupPlugin> plugins = parsePluginListJSON(profileId, group.getId(), gplJson);
        if (plugins == null) {
            return;
        }
        ArrayList<GroupPlugin> otherPlugins = new ArrayList<>();
        for (GroupPlugin plugin : plugins) {
            String category = plugin.getCategoryName().toLowerCase();
            // Paid plugins not bought yet and course plugins stay in the list, whose rows lead to
            // purchase or to the course page.
            boolean open = plugin.getPluginCourseUrl() == null
                    && (!plugin.getIsPaidPlugin() || plugin.getIsPluginSubscribed());
            if (open && category.equals("feed") && mFeedTabPosition < 0) {
                mFeedTabPosition = mTabsAdapter.getCount();
                mTabsAdapter.addFragment(FeedListFragment.newInstance(profileId, group.getId(), FeedListFragment.MODE_ALL_FEED), plugin.getName());
            } else if (open && category.contains("video") && gpl.isShowVideo() && !hasTab(VideoHomeFragment.class)) {
                mTabsAdapter.addFragment(VideoHomeFragment.newInstance(plugin), plugin.getName());
            } else if (open && category.contains("quiz") && gpl.isShowQuiz() && !hasTab(QuizHomeFragment.class)) {
                mTabsAdapter.addFragment(QuizHomeFragment.newInstance(profileId, group.getId(), plugin.getId(), plugin), plugin.getName());
            } else {
                otherPlugins.add(plugin);
            }
        }
        if (otherPlugins.isEmpty()) {
            return;
        }
        GroupPlugin first = otherPlugins.get(0);
        Bundle args = new Bundle();
        args.putParcelableArrayList(MultiplePluginFragment.GROUP_PLUGINS, otherPlugins);
        args.putString(MultiplePluginFragment.GROUPED_TAB, getString(R.string.chat_tab_plugins));
        // A single free web plugin opens in place; anything else is listed.
        Fragment pluginTab = otherPlugins.size() == 1 && first.getPluginCourseUrl() == null
                && (!first.getIsPaidPlugin() || first.getIsPluginSubscribed())
                ? new SinglePluginFragment() : new MultiplePluginFragment();
        pluginTab.setArguments(args);
        mTabsAdapter.addFragment(pluginTab, otherPlugins.size() == 1 ? first.getName() : getString(R.string.chat_tab_plugins));
    }

    private boolean hasTab(Class<? extends Fragment> type) {
        for (int i = 0; i < mTabsAdapter.getCount(); i++) {
            if (type.isInstance(mTabsAdapter.getItem(i))) {
                return true;
            }
        }
        return false;
    }

    private void updateTabsVisibility() {
        binding.tabs.setVisibility(mTabsAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * A course reports whether its gradebook is hidden; an open one gets its own tab, which follows
     * the course shown: another course of the chat takes the tab over, or removes it when its own is hidden.
     */
    public void onEventMainThread(GradeBookActiveEvent event) {
        if (!event.getGroupId().equals(group.getId()) || event.getCourseId().equals(mGradeBookCourseId)) {
            return;
        }
        mGradeBookCourseId = event.getCourseId();
        if (mGradeBookTabPosition >= 0) {
            mTabsAdapter.removeFragment(mGradeBookTabPosition);
            mGradeBookTabPosition = -1;
        }
        if (!event.getEnable()) {
            mGradeBookTabPosition = mTabsAdapter.getCount();
            mTabsAdapter.addFragment(GradeBookFragment.newInstance(event.getResponse(), event.getCourseToken(),
                    event.getProfileId(), event.getCourseId(), event.getGroupId(), event.getCourse(), event.getGroup()),
                    getString(R.string.chat_tab_gradebook));
        }
        mTabsAdapter.notifyDataSetChanged();
        updateTabsVisibility();
    }

    private void showCachedPopUp() {
        String popUpEntry = SharedPref.getPopUpWindow(this, group.getId());
        if (popUpEntry == null) {
            return;
        }
        String popUpJson = SharedPref.getPopUpWindowCache(this, popUpEntry.split(":")[0]);
        PopUpResponse popUp = null;
        try {
            popUp = new Gson().fromJson(popUpJson, PopUpResponse.class);
        } catch (Exception e) {
            Log.e(TAG, "showCachedPopUp: " + e.getLocalizedMessage());
        }
        if (popUp == null || popUp.getPopupData() == null) {
            return;
        }
        PopupFragment popupFragment = PopupFragment.newInstance(popUp);
        popupFragment.setListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.popup_container, popupFragment, TAG_POPUP).commit();
        if (popUpEntry.endsWith(":" + PopUp.FREQ_ONCE)) {
            // Shown once: forgotten now, as "don't show again" forgets it.
            onPopupDontShowAgainClick(popUp);
        }
    }

    @Override
    public void onPopupCloseClick(@NonNull PopUpResponse popUpResponse) {
        Fragment popup = getSupportFragmentManager().findFragmentByTag(TAG_POPUP);
        if (popup != null) {
            getSupportFragmentManager().beginTransaction().remove(popup).commitAllowingStateLoss();
        }
    }

    @Override
    public void onPopupDontShowAgainClick(@NonNull PopUpResponse popUpResponse) {
        SharedPref.removePopUpWindow(this, group.getId());
        SharedPref.removePopUpWindowCache(this, popUpResponse.getPopupData().get_id());
    }

    /**
     * Opens what a share link pointed at once its group is open: a quiz, a video, a chapter of
     * either, or the course tab.
     */
    private void openDeepLink(DeepLinkData deepLinkData) {
        GroupBaseData data = deepLinkData.getGroupBaseData();
        if (deepLinkData.getType() == DeepLinkData.TYPE_COURSE) {
            if (mCourseTabPosition > 0) {
                binding.viewpager.setCurrentItem(mCourseTabPosition);
            }
            return;
        }
        if (data == null) {
            return;
        }
        Intent next = null;
        switch (deepLinkData.getType()) {
            case DeepLinkData.TYPE_QUIZ:
                next = GroupHelper.getIntentForSpecificQuiz(this, data, group, profileId);
                break;
            case DeepLinkData.TYPE_VIDEO:
                next = GroupHelper.getIntentForSpecificVideo(this, data, group, profileId);
                break;
            case DeepLinkData.TYPE_QUIZ_CHAPTER:
                next = GroupHelper.getIntentForQuizChapter(this, data, group, profileId);
                break;
            case DeepLinkData.TYPE_VIDEO_CHAPTER:
                next = GroupHelper.getIntentForVideoChapter(this, data, group, profileId);
                break;
            default:
                break;
        }
        if (next != null) {
            startActivity(next);
        }
    }

    private void openGroupInfo() {
        Intent intent = new Intent(this, MemberListActivity.class);
        intent.putExtra(MemberListActivity.ACTIVE_PROFILE_ID, profileId);
        intent.putExtra(MemberListActivity.GROUP_DETAIL, group);
        intent.putExtra(MemberListActivity.MEMBER_TYPE, mCurrentMemberType);
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Group newGroup = intent.getParcelableExtra(GroupChatActivityBase.GROUP_DETAIL);
        String newGroupId = newGroup != null ? newGroup.getId() : intent.getStringExtra(GroupChatActivityBase.GROUP_DETAIL_ONLY_ID);
        if (newGroupId != null && !newGroupId.equals(group.getId()) || intent.hasExtra("redirect")
                || !TextUtils.equals(mTabsGplJson, SharedPref.getIsGroupPluginEnabled(this, group.getId())
                ? SharedPref.getGroupPluginCache(this, profileId, group.getId()) : null)) {
            // Another group, a course push (its course page), or plugins changed since the tabs were
            // made (a purchase): open it in place of this one.
            finish();
            startActivity(intent);
            return;
        }
        ShareReceivedData shareData = intent.getParcelableExtra(KEY_SHARE_DATA);
        GroupChatNewFragment chat = findTab(GroupChatNewFragment.class);
        if (shareData != null && chat != null) {
            binding.viewpager.setCurrentItem(0);
            chat.setShareDataExtra(shareData);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Messages of the open group raise no notification (the chat fragment clears the id on
        // pause); the one already shown for it goes.
        SharedPref.setActiveGid(this, group.getId());
        NotificationManagerCompat.from(this).cancel(group.getId().hashCode());
        Lorbeno.removeExpandedNotificationStyle(group.getId());
        mCurrentMemberType = SharedPref.getGroupMemberType(this, profileId, group.getId());
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * SinglePluginFragment installs R.id.imageShowToolbar as the action bar; this screen keeps its
     * own toolbar, whose menu shows the plugin's items while that tab is current.
     */
    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        if (binding == null || toolbar == binding.toolbar) {
            super.setSupportActionBar(toolbar);
        }
    }

    /**
     * The chat's title (the group name, or the number of selected messages) goes to the title view
     * of the toolbar. Titles the other tabs set, even while off screen, are left out.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (binding != null && binding.viewpager.getCurrentItem() == 0) {
            binding.textViewTitleGroup.setText(title);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        GroupChatNewFragment chat = findTab(GroupChatNewFragment.class);
        if (chat != null && binding.viewpager.getCurrentItem() == 0) {
            chat.onPrepareOptionsMenu(menu);
            MenuItem settings = menu.findItem(R.id.group_settings);
            if (settings != null) {
                settings.setVisible(mCurrentMemberType == Lorbeno.GROUP_MEMBER_TYPE.ADMIN.intValue());
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.group_settings) {
            Intent intent = new Intent(this, GroupSettingsActivity.class);
            intent.putExtra(GroupSettingsActivity.KEY_PROFILE, profileId);
            intent.putExtra(GroupSettingsActivity.KEY_GROUP, group);
            startActivity(intent);
            return true;
        }
        GroupChatNewFragment chat = findTab(GroupChatNewFragment.class);
        if (chat != null && binding.viewpager.getCurrentItem() == 0 && chat.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mListener != null) {
            mListener.onActivityResultToFragment(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        GroupChatNewFragment chat = findTab(GroupChatNewFragment.class);
        if (binding.viewpager.getCurrentItem() != 0) {
            // The quiz tab, when it is the one showing (the only resumed tab), goes back within
            // itself first, as in QuizHomeActivity.
            QuizHomeFragment quiz = findTab(QuizHomeFragment.class);
            if (quiz == null || !quiz.isResumed() || !quiz.onBackPressed()) {
                binding.viewpager.setCurrentItem(0);
            }
            return;
        }
        if (chat != null && chat.onBackPressed()) {
            return;
        }
        // Opened from a shortcut or a notification: go back to the group list.
        if (isTaskRoot()) {
            startActivity(new Intent(this, GroupActivityMain.class));
        }
        super.onBackPressed();
    }

    public void setListener(OnActivityResultToFragmentListener listener) {
        mListener = listener;
    }

    /**
     * Deletes the group's messages from the message database.
     */
    public void leaveGroupDataClear(String gid) {
        if (GroupMessageContract.removeGroupMessages(MessageDbHelper.getInstance().getMyWritableDataBase(), gid) < 1) {
            Log.e(TAG, "Unable to delete the messages of group " + gid);
        }
    }

    /**
     * Deletes the group's media download rows.
     */
    public void mediaDataClear(String gid) {
        if (MediaDownloadContract.removeMediaDatabase(MessageDbHelper.getInstance().getMyWritableDataBase(), gid) < 1) {
            Log.e(TAG, "Unable to delete the media rows of group " + gid);
        }
    }

    /**
     * Opens this group again from scratch, without the join, created or popup steps.
     */
    public void reStartActivity() {
        finish();
        startActivity(getIntent(this, profileId, group, false, false, false));
    }

    @Nullable
    public VideoHomeFragment getVideoHomeFragment() {
        return findTab(VideoHomeFragment.class);
    }

    @Nullable
    public QuizHomeFragment getQuizNavigationFragment() {
        return findTab(QuizHomeFragment.class);
    }

    public void showMultilayerLoader() {
        binding.consLoading.setVisibility(View.VISIBLE);
    }

    public void hideMultilayerLoader() {
        binding.consLoading.setVisibility(View.GONE);
    }

    public CustomViewPager getViewPager() {
        return binding.viewpager;
    }

    public AppBarLayout getAppBarLayout() {
        return binding.appBarLayout;
    }

    /**
     * The attached tab fragment of that type, also after recreation, when the pager reuses the
     * restored fragments rather than the adapter's new ones.
     */
    @Nullable
    private <T extends Fragment> T findTab(Class<T> type) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
