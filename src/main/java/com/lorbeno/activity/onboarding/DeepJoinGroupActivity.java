package com.lorbeno.activity.onboarding;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.core.app.TaskStackBuilder;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.databinding.ActivityDeepJoinGroupBinding;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.interfaces.JoinGroupCallback;
import com.lorbeno.model.Group;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.deeplink.DeepLinkData;
import com.lorbeno.model.groups.GroupBase;
import com.lorbeno.model.groups.GroupBaseData;
import com.lorbeno.utility.network.SimpleServerCallListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Opened from a share link when the user is already signed in. It shows the group behind the link
 * and joins it with the current profile (or opens it when the profile is already a member). The
 * group's chat then opens with the link, so it can go on to the shared quiz, video or course.
 */
public class DeepJoinGroupActivity extends BaseActivity {

    private ActivityDeepJoinGroupBinding mBinding;
    private DeepLinkData mDeepLinkData;
    private String mProfileId;
    /**
     * The profile's own copy of the linked group, or null while it is not a member.
     */
    private Group mMemberGroup;

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_deep_join_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityDeepJoinGroupBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        mDeepLinkData = getIntent().getParcelableExtra(SplashScreenActivity.KEY_DEEP_LINK_DATA);
        mProfileId = getProfileId();
        mBinding.joinGroupToolbar.setTitle(R.string.deep_join_title);
        mBinding.joinGroupToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);
        mBinding.joinGroupToolbar.setNavigationOnClickListener(v -> openHome());
        mBinding.joinGroupButton.setEnabled(false);
        mBinding.joinGroupButton.setOnClickListener(v -> onJoinClick());
        if (mDeepLinkData == null || mProfileId == null) {
            openHome();
            return;
        }
        fetchGroup();
    }

    @Override
    public void onBackPressed() {
        openHome();
    }

    /**
     * The current profile, or the last stored one when none is chosen yet.
     */
    private String getProfileId() {
        String current = SharedPref.getCurrentProfile(this);
        if (!"0".equals(current)) {
            return current;
        }
        Profile[] profiles = SharedPref.getParsedProfiles(this, SharedPref.getAccountId(this));
        return profiles == null || profiles.length == 0 ? null : profiles[profiles.length - 1].getId();
    }

    /**
     * The same lookup as the sign-up screens: type 2 sends the group code, the others the id, to
     * the path of their type.
     */
    private void fetchGroup() {
        boolean isDebuggable = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        Map<String, String> headers = new HashMap<>();
        headers.put("x-app-id", isDebuggable ? "DEBUG_APP_ID_PLACEHOLDER" : "RELEASE_APP_ID_PLACEHOLDER");
        headers.put("x-app-vrsn", isDebuggable ? "7.2.000" : "7.4");
        headers.put("x-app-sec", isDebuggable ? "DEBUG_APP_SECRET_PLACEHOLDER" : "RELEASE_APP_SECRET_PLACEHOLDER");
        int type = mDeepLinkData.getType();
        int path = type == 3 ? R.string.GROUP_SHARE_DETAIL_QUIZ
                : type == 4 ? R.string.GROUP_SHARE_DETAIL_VIDEO
                : type == 5 ? R.string.GROUP_SHARE_DETAIL_COURSE
                : type == 6 ? R.string.GROUP_SHARE_DETAIL_QUIZ_CHAPTER
                : type == 7 ? R.string.GROUP_SHARE_DETAIL_VIDEO_CHAPTER
                : R.string.GROUP_SHARE_DETAIL_FROM_LINK;
        String code = type == 2 ? mDeepLinkData.getDataId() : null;
        String id = type == 2 ? null : mDeepLinkData.getDataId();
        Call<GroupBase> call = Lorbeno.getServer().groupDetailsShareLink(getString(path), headers, code, id);
        ServerInterface.doServerCall(this, call, new SimpleServerCallListener<GroupBase>(this) {
            @Override
            public void onTokenRefreshed() {
                fetchGroup();
            }

            @Override
            public void onError(String message, String error) {
                Log.d(TAG, "fetchGroup: " + error);
                Lorbeno.showToast(DeepJoinGroupActivity.this, message);
                openHome();
            }

            @Override
            public void onSuccess(GroupBase result) {
                showGroup(result.getData());
            }
        });
    }

    private void showGroup(GroupBaseData data) {
        mDeepLinkData.setGroupBaseData(data);
        mBinding.textViewJoinGroupName.setText(data.getGroup().getName());
        mBinding.textiewJoinGroupCode.setText(data.getGroup().getCode());
        int type = mDeepLinkData.getType();
        int itemText = type == 3 ? R.string.quiz_deep_link_desc
                : type == 4 ? R.string.video_deep_link_desc
                : type == 5 ? R.string.course_join_deep_link
                : type == 6 ? R.string.quiz_chapter_deep_link_desc
                : type == 7 ? R.string.video_chapter_deep_link_desc
                : 0;
        mBinding.textViewJoinDescription.setText(itemText == 0 ? data.getGroup().getDesc() : getString(itemText, data.getDataName()));
        if (data.getGroup().getGpic() != null) {
            GlideApp.with(this).load(data.getGroup().getGpic()).circleCrop().into(mBinding.imageViewDeepSignGroup);
        }
        mMemberGroup = SharedPref.getParsedGroupAlongwithTinyGroup(this, mProfileId, data.getGroup().get_id());
        mBinding.joinGroupButton.setText(mMemberGroup != null ? R.string.deep_join_open : R.string.deep_join_join);
        mBinding.joinGroupButton.setEnabled(true);
    }

    private void onJoinClick() {
        if (mMemberGroup != null) {
            openChat(mMemberGroup);
            return;
        }
        mBinding.joinGroupButton.setEnabled(false);
        ServerInterface.joinGroup(this, mProfileId, mDeepLinkData.getGroupBaseData().getGroup().getCode(), new JoinGroupCallback() {
            @Override
            public void onGroupJoined(Group group, String joinerProfileId, JSONObject dataObj) {
                // Opens the chat, or the group's promo page first, and finishes this screen.
                ServerInterface.moveToCorrectActivityAfterJoining(DeepJoinGroupActivity.this, dataObj, group,
                        joinerProfileId, group.getId(), null, mDeepLinkData);
            }

            @Override
            public void onAlreadySubscribed(Intent groupChatIntent, Group group, JSONObject dataObj) {
                openChat(group);
            }

            @Override
            public void onShowCaseViewNeedsToOpen(Intent intent) {
                startActivity(intent);
                finish();
            }

            @Override
            public void onPaidGroupBuyNeeded(Intent intent) {
                startActivity(intent);
                finish();
            }

            @Override
            public void onGroupJoinFailed(String errorTitle, String errorMessage, String developerMessage) {
                Log.d(TAG, "onGroupJoinFailed: " + developerMessage);
                mBinding.joinGroupButton.setEnabled(true);
                Lorbeno.showErrorDialog(DeepJoinGroupActivity.this, errorTitle, errorMessage, getString(R.string.deep_join_ok));
            }
        });
    }

    /**
     * Home sits below the chat, so going back from the chat lands there.
     */
    private void openChat(Group group) {
        TaskStackBuilder.create(this)
                .addNextIntent(new Intent(this, GroupActivityMain.class))
                .addNextIntent(GroupChatActivityNew.getIntent(this, mProfileId, group, true, false, mDeepLinkData))
                .startActivities();
        finish();
    }

    private void openHome() {
        Intent intent = new Intent(this, GroupActivityMain.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
