package com.lorbeno.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.adapter.VideoTopicsAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.generic.JoinGroupBottomSheet;
import com.lorbeno.helper.OkHttpManager;
import com.lorbeno.interfaces.JoinGroupCallback;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.Group;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.notification.GroupGenericData;
import com.lorbeno.model.video.Tutorials;
import com.lorbeno.model.video.VideoRegister;
import com.lorbeno.model.video.VideoTopics;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.NotificationUtility;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.ArrayList;

/**
 * The videos (topics) of one chapter of a video plugin. A topic opens VideoWatchActivity with the
 * whole list, so next and previous work there. Admins add topics with the button and edit one with
 * a long press. Opened from a share or a notification, the screen first joins the group when
 * needed and registers the user with the video plugin.
 */
public class VideoTopicListActivity extends BaseActivity implements VideoTopicsAdapter.ClickListener {

    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_ID = "group_id";
    public static final String PLUGIN_ID = "plugin_id";
    public static final String GROUP_PARCEL = "group_parcel";
    public static final String KEY_CHAPTER = "key_chapter";
    public static final String KEY_USER_DETAIL = "key_user_details";
    public static final String GROUP_CODE = "GROUP_CODE";
    public static final String KEY_IS_GROUP_ALREADY_JOINED = "KEY_IS_GROUP_ALREADY_JOINED";
    public static final String KEY_IS_DIRECT = "key_is_direct";
    public static final String GENERIC_GROUP = "GENERIC_GROUP";
    public static final String NOTIFICATION_ID_OPENING = "notification_id_opening";
    private static final int REQUEST_ADD_EDIT = 301;

    @BindView(R.id.swiperefresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view_video_tuts) RecyclerView recyclerView;
    @BindView(R.id.progressBar_quiz_topic) ProgressBar loader;
    @BindView(R.id.imageView_no_content) ImageView imageNoContent;
    @BindView(R.id.textView_no_content) TextView textNoContent;
    @BindView(R.id.button_refresh_content) Button buttonRefresh;
    @BindView(R.id.add_new_tutorial) FloatingActionButton addNewTutorialButton;

    private String profileId, groupId, pluginId, groupCode, identifier;
    private GroupPlugin groupPlugin;
    private Tutorials.DataEntity.ItemsEntity chapter;
    private VideoRegister userBundle;
    private boolean isDirect;
    private VideoTopicsAdapter adapter;

    /**
     * From the chapter list, which already registered the user with the plugin.
     */
    public static Intent newInstance(Context context, GroupPlugin groupPlugin, Tutorials.DataEntity.ItemsEntity chapter,
                                     VideoRegister userBundle) {
        Intent intent = new Intent(context, VideoTopicListActivity.class);
        intent.putExtra(GROUP_PARCEL, groupPlugin);
        intent.putExtra(PROFILE_ID, groupPlugin.getProfileId());
        intent.putExtra(GROUP_ID, groupPlugin.getGroupId());
        intent.putExtra(PLUGIN_ID, groupPlugin.getId());
        intent.putExtra(KEY_CHAPTER, chapter);
        intent.putExtra(KEY_USER_DETAIL, userBundle);
        return intent;
    }

    /**
     * From a shared chapter: the user registers here; isDirect makes the watch screen check that
     * each video still exists.
     */
    public static Intent newInstance(Context context, String profileId, String groupId, String pluginId,
                                     Tutorials.DataEntity.ItemsEntity chapter, String groupCode,
                                     boolean isGroupAlreadyJoined, boolean isDirect) {
        Intent intent = new Intent(context, VideoTopicListActivity.class);
        intent.putExtra(PROFILE_ID, profileId);
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra(PLUGIN_ID, pluginId);
        intent.putExtra(KEY_CHAPTER, chapter);
        intent.putExtra(GROUP_CODE, groupCode);
        intent.putExtra(KEY_IS_GROUP_ALREADY_JOINED, isGroupAlreadyJoined);
        intent.putExtra(KEY_IS_DIRECT, isDirect);
        return intent;
    }

    /**
     * From a notification; group describes the group for the join sheet when the user is not a
     * member.
     */
    public static Intent newInstance(Context context, String profileId, String groupId, String pluginId,
                                     Tutorials.DataEntity.ItemsEntity chapter, String groupCode,
                                     boolean isGroupAlreadyJoined, boolean isDirect, GroupGenericData group) {
        return newInstance(context, profileId, groupId, pluginId, chapter, groupCode, isGroupAlreadyJoined, isDirect)
                .putExtra(GENERIC_GROUP, group);
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        profileId = intent.getStringExtra(PROFILE_ID);
        groupId = intent.getStringExtra(GROUP_ID);
        pluginId = intent.getStringExtra(PLUGIN_ID);
        groupCode = intent.getStringExtra(GROUP_CODE);
        groupPlugin = intent.getParcelableExtra(GROUP_PARCEL);
        chapter = intent.getParcelableExtra(KEY_CHAPTER);
        userBundle = intent.getParcelableExtra(KEY_USER_DETAIL);
        isDirect = intent.getBooleanExtra(KEY_IS_DIRECT, false);
        if (chapter == null || chapter.getChapter() == null) {
            finish();
            return;
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(chapter.getChapter().getName());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoTopicsAdapter(new ArrayList<>(), this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this::load);
        buttonRefresh.setOnClickListener(v -> load());
        boolean isAdmin = SharedPref.getGroupMemberType(this, profileId, groupId) == Lorbeno.GROUP_MEMBER_TYPE.ADMIN.intValue();
        addNewTutorialButton.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        addNewTutorialButton.setOnClickListener(v -> {
            if (userBundle != null) {
                startActivityForResult(VideoAddEditActivity.getCreateIntent(this, userBundle, chapter.getChapter().getId(), pluginId), REQUEST_ADD_EDIT);
            }
        });

        String notificationId = intent.getStringExtra(NOTIFICATION_ID_OPENING);
        if (notificationId != null) {
            NotificationUtility.sendNotificationOpenStatusIfAvailable(this, notificationId, true);
        }
        if (!intent.getBooleanExtra(KEY_IS_GROUP_ALREADY_JOINED, true)) {
            joinGroup(intent.getParcelableExtra(GENERIC_GROUP));
        } else {
            load();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_EDIT && resultCode == RESULT_OK) {
            load();
        }
    }

    private void load() {
        showState(null);
        loader.setVisibility(View.VISIBLE);
        if (userBundle == null) {
            fetchIdentifier();
        } else {
            fetchTopics();
        }
    }

    private void joinGroup(GroupGenericData group) {
        JoinGroupBottomSheet.openSheet(getSupportFragmentManager(), profileId, group, new JoinGroupCallback() {
            @Override
            public void onGroupJoined(Group joinedGroup, String joinerProfileId, JSONObject dataObj) {
                load();
            }

            @Override
            public void onAlreadySubscribed(Intent groupChatIntent, Group subscribedGroup, JSONObject dataObj) {
                load();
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
                showState(errorMessage);
            }
        });
    }

    /**
     * Plugin user chain, as in the chapter list: identifier, register, then initiate for the
     * plugin's own access token.
     */
    private void fetchIdentifier() {
        ServerInterface.fetchPluginIdentifierFromSeverOrCache(this, pluginId, profileId, groupId, (isSuccess, data) ->
                runOnUiThread(() -> {
                    if (isFinishing()) return;
                    if (Boolean.TRUE.equals(isSuccess)) {
                        identifier = data;
                        register();
                    } else {
                        showState("Connection offline!".contentEquals(data) ? getString(R.string.no_internet_found_longer)
                                : getString(R.string.generic_failed_message));
                    }
                }));
    }

    private void register() {
        ServerInterface.doServerCall(this, Lorbeno.getVideoServer().registerUserForVideo(TokenSecurityUtility.getAccessToken(this),
                identifier, "8999"), new Callback() {
            @Override
            public void onSuccess(Response response) {
                VideoRegister registered = (VideoRegister) response.body();
                if (registered == null || registered.getData() == null) {
                    showState(getString(R.string.generic_failed_message));
                    return;
                }
                initiate(registered);
            }
        });
    }

    private void initiate(VideoRegister registered) {
        VideoRegister.DataEntity data = registered.getData();
        ServerInterface.doServerCall(this, Lorbeno.getVideoServer().initiateUserForVideo(TokenSecurityUtility.getAccessToken(this),
                identifier, data.getSrvId(), data.getGid(), data.getId()), new Callback() {
            @Override
            public void onSuccess(Response response) {
                VideoRegister initiated = (VideoRegister) response.body();
                if (initiated == null || initiated.getData() == null) {
                    showState(getString(R.string.generic_failed_message));
                    return;
                }
                data.setAccessToken(initiated.getData().getAccessToken());
                userBundle = registered;
                fetchTopics();
            }
        });
    }

    private void fetchTopics() {
        VideoRegister.DataEntity data = userBundle.getData();
        ServerInterface.doServerCall(this, api().getVideoTopics(TokenSecurityUtility.getAccessToken(this), data.getAccessToken(),
                data.getGid(), data.getId(), chapter.getChapter().getId(), pluginId), new Callback() {
            @Override
            public void onSuccess(Response response) {
                VideoTopics topics = (VideoTopics) response.body();
                ArrayList<VideoTopics.DataEntity.TopicsEntity> list = topics == null || topics.getData() == null
                        || topics.getData().getTopics() == null ? new ArrayList<>() : topics.getData().getTopics();
                adapter.setTopics(list);
                adapter.notifyDataSetChanged();
                showState(list.isEmpty() ? getString(R.string.video_no_topics) : null);
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                // 900: the chapter has no videos yet.
                boolean empty = e.getError() != null && e.getError().getHttpCode() == 900;
                showState(getString(empty ? R.string.video_no_topics : R.string.generic_failed_message));
            }
        });
    }

    private void showState(String message) {
        loader.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        imageNoContent.setVisibility(message == null ? View.GONE : View.VISIBLE);
        textNoContent.setVisibility(message == null ? View.GONE : View.VISIBLE);
        textNoContent.setText(message);
    }

    @Override
    public void onItemClick(int position, VideoTopics.DataEntity.TopicsEntity topics, View v) {
        Intent intent = new Intent(this, VideoWatchActivity.class);
        intent.putParcelableArrayListExtra(VideoWatchActivity.KEY_VIDEOS_PARCEL, adapter.getVideoTut());
        intent.putExtra(VideoWatchActivity.KEY_VIDEOS_CURRENT_POS, position);
        intent.putExtra(VideoWatchActivity.KEY_USER_PARCEL, userBundle);
        intent.putExtra(VideoWatchActivity.GROUP_PARCEL, groupPlugin);
        intent.putExtra(VideoWatchActivity.PLUGIN_ID, pluginId);
        intent.putExtra(VideoWatchActivity.PROFILE_ID, profileId);
        intent.putExtra(VideoWatchActivity.GROUP_ID, groupId);
        intent.putExtra(VideoWatchActivity.GROUP_CODE, groupCode);
        intent.putExtra(VideoWatchActivity.CHAPTER_NAME, chapter.getChapter().getName());
        intent.putExtra(VideoWatchActivity.KEY_IS_DIRECT, isDirect);
        startActivity(intent);
    }

    @Override
    public void onLongItemClick(int position, View v) {
        if (addNewTutorialButton.getVisibility() != View.VISIBLE || userBundle == null) return;
        startActivityForResult(VideoAddEditActivity.getEditIntent(this, userBundle, adapter.getVideoTut().get(position), pluginId),
                REQUEST_ADD_EDIT);
    }

    /**
     * The topics of a chapter; the shared interface has no such call. Video server, fixed path
     * like its other video calls.
     */
    interface VideoTopicsApi {
        @GET("/api/video_topics")
        Call<VideoTopics> getVideoTopics(@Query("tokn") String token, @Query("uat") String userAccessToken,
                                         @Query("g_id") String groupId, @Query("u_id") String userId,
                                         @Query("chap_id") String chapterId, @Query("pl_id") String pluginId);
    }

    private VideoTopicsApi api() {
        String baseUrl = String.format("%s://%s:%s/", getString(R.string.API_SERVER_PROTOCOL),
                getString(R.string.VIDEO_API_SERVER_HOST), getString(R.string.API_HOST_PORT));
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpManager.getInstance().getClient()).build().create(VideoTopicsApi.class);
    }

    /**
     * A refreshed token restarts the whole chain; 350 and 399 mean the plugin subscription is
     * missing or over.
     */
    abstract class Callback implements ServerCallListener {
        @Override
        public void onTokenRefreshed() {
            userBundle = null;
            load();
        }

        @Override
        public void onGenericFailure(GenericException genericException) {
            showState(getString(R.string.generic_failed_message));
        }

        @Override
        public void onFailedCustom(GeneralException e) {
            int code = e.getError() == null ? 0 : e.getError().getHttpCode();
            showState(getString(code == 350 ? R.string.user_video_subscription_required
                    : code == 399 ? R.string.user_video_subscription_expired : R.string.generic_failed_message));
        }

        @Override
        public void onNoNetworkFound() {
            showState(getString(R.string.no_internet_found_longer));
        }

        @Override
        public void onSpecialSuccess(String json) {
        }
    }
}
