package com.lorbeno.activity.quiz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.adapter.quiz.QuizTestAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.generic.JoinGroupBottomSheet;
import com.lorbeno.helper.OkHttpManager;
import com.lorbeno.utility.NotificationUtility;
import com.lorbeno.interfaces.JoinGroupCallback;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.Group;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.notification.GroupGenericData;
import com.lorbeno.model.quiz.QuizCategoryEntity;
import com.lorbeno.model.quiz.QuizTest;
import com.lorbeno.model.quiz.QuizTest.TestDataEntity;
import com.lorbeno.model.video.VideoRegister;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The tests of one quiz topic with the user's progress; a test opens in QuizWebViewActivity to be
 * taken, or for its scores or leaderboard. Admins get a row to add a test. Opened from a shared
 * topic or a notification, the screen first joins the group when needed and registers the user
 * with the quiz plugin.
 */
public class QuizTestActivity extends BaseActivity implements QuizTestAdapter.QuizTestClickListener {

    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_ID = "group_id";
    public static final String PLUGIN_ID = "plugin_id";
    public static final String KEY_IS_ADMIN = "key_is_admin";
    public static final String KEY_CATEGORY = "key_category";
    public static final String KEY_USER_DETAIL = "key_user_details";
    public static final String KEY_IDENTIFIER = "key_identifier";
    public static final String GROUP_PARCEL = "group_parcel";
    public static final String GROUP_CODE = "GROUP_CODE";
    public static final String KEY_IS_GROUP_ALREADY_JOINED = "KEY_IS_GROUP_ALREADY_JOINED";
    public static final String GENERIC_GROUP = "GENERIC_GROUP";
    public static final String NOTIFICATION_ID_OPENING = "notification_id_opening";
    private static final int REQUEST_TEST = 789;

    @BindView(R.id.recycler_view_quiz_topic) RecyclerView recyclerView;
    @BindView(R.id.progressBar_quiz_topic) ProgressBar loader;
    @BindView(R.id.imageView_no_content) ImageView imageNoContent;
    @BindView(R.id.textView_no_content) TextView textNoContent;

    private String profileId, groupId, pluginId, identifier;
    private boolean isAdmin;
    private QuizCategoryEntity category;
    private VideoRegister userBundle;
    private GroupPlugin groupPlugin;
    private QuizTestAdapter adapter;

    /**
     * From a shared topic or a notification: no plugin user yet, and maybe not a member.
     */
    public static Intent newInstance(Context context, String profileId, String groupId, String pluginId,
                                     QuizCategoryEntity category, String groupCode, boolean isGroupAlreadyJoined,
                                     GroupGenericData group) {
        Intent intent = new Intent(context, QuizTestActivity.class);
        intent.putExtra(PROFILE_ID, profileId);
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra(PLUGIN_ID, pluginId);
        intent.putExtra(KEY_CATEGORY, category);
        intent.putExtra(GROUP_CODE, groupCode);
        intent.putExtra(KEY_IS_GROUP_ALREADY_JOINED, isGroupAlreadyJoined);
        intent.putExtra(GENERIC_GROUP, group);
        return intent;
    }

    /**
     * From the topic list, which already registered the user with the plugin.
     */
    public static Intent newInstance(Context context, String profileId, String groupId, String pluginId, boolean isAdmin,
                                     QuizCategoryEntity category, VideoRegister userBundle, String identifier,
                                     GroupPlugin groupPlugin) {
        Intent intent = new Intent(context, QuizTestActivity.class);
        intent.putExtra(PROFILE_ID, profileId);
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra(PLUGIN_ID, pluginId);
        intent.putExtra(KEY_IS_ADMIN, isAdmin);
        intent.putExtra(KEY_CATEGORY, category);
        intent.putExtra(KEY_USER_DETAIL, userBundle);
        intent.putExtra(KEY_IDENTIFIER, identifier);
        intent.putExtra(GROUP_PARCEL, groupPlugin);
        return intent;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_quiz_tests;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        profileId = intent.getStringExtra(PROFILE_ID);
        groupId = intent.getStringExtra(GROUP_ID);
        pluginId = intent.getStringExtra(PLUGIN_ID);
        isAdmin = intent.getBooleanExtra(KEY_IS_ADMIN, false);
        category = intent.getParcelableExtra(KEY_CATEGORY);
        userBundle = intent.getParcelableExtra(KEY_USER_DETAIL);
        identifier = intent.getStringExtra(KEY_IDENTIFIER);
        groupPlugin = intent.getParcelableExtra(GROUP_PARCEL);
        if (category == null) {
            finish();
            return;
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(category.getName());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuizTestAdapter(this, category.getName(), new TestDataEntity(), this, isAdmin);
        recyclerView.setAdapter(adapter);

        String notificationId = intent.getStringExtra(NOTIFICATION_ID_OPENING);
        if (notificationId != null) {
            NotificationUtility.sendNotificationOpenStatusIfAvailable(this, notificationId, true);
        }
        if (!intent.getBooleanExtra(KEY_IS_GROUP_ALREADY_JOINED, true)) {
            joinGroup(intent.getParcelableExtra(GENERIC_GROUP));
        } else if (userBundle == null) {
            register();
        } else {
            fetchTests();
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

    private void joinGroup(GroupGenericData group) {
        JoinGroupBottomSheet.openSheet(getSupportFragmentManager(), profileId, group, new JoinGroupCallback() {
            @Override
            public void onGroupJoined(Group joinedGroup, String joinerProfileId, JSONObject dataObj) {
                register();
            }

            @Override
            public void onAlreadySubscribed(Intent groupChatIntent, Group subscribedGroup, JSONObject dataObj) {
                register();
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

    private void register() {
        loader.setVisibility(View.VISIBLE);
        ServerInterface.doServerCall(this, Lorbeno.getServer().singleShotRegisterForQuiz(getString(R.string.PLUGIN_REGISTER_SINGLE_SHOT),
                TokenSecurityUtility.getAccessToken(this), profileId, groupId, pluginId), new Callback(this::register) {
            @Override
            public void onSuccess(Response response) {
                // 250: not subscribed, 299: subscription over; both still come as success.
                if (response.code() == 250 || response.code() == 299 || response.body() == null) {
                    showState(getString(response.code() == 299 ? R.string.user_video_subscription_expired
                            : R.string.user_quiz_subscription_required));
                    return;
                }
                userBundle = (VideoRegister) response.body();
                identifier = userBundle.getData().getmIdentifier();
                fetchTests();
            }
        });
    }

    private void fetchTests() {
        loader.setVisibility(View.VISIBLE);
        VideoRegister.DataEntity data = userBundle.getData();
        ServerInterface.doServerCall(this, api().getQuizTests(getString(R.string.QUIZ_CATEGORY_TESTS),
                TokenSecurityUtility.getAccessToken(this), data.getAccessToken(), data.getGid(), pluginId, data.getId(),
                category.getId()), new Callback(this::fetchTests) {
            @Override
            public void onSuccess(Response response) {
                loader.setVisibility(View.GONE);
                QuizTest body = (QuizTest) response.body();
                TestDataEntity tests = body == null || body.getData() == null ? new TestDataEntity() : body.getData();
                adapter.setTestDataEntity(tests);
                boolean empty = tests.getTests() == null || tests.getTests().isEmpty();
                showState(empty && !isAdmin ? getString(R.string.quiz_no_tests) : null);
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                // 900: the topic has no tests yet.
                if (e.getError() != null && e.getError().getHttpCode() == 900) {
                    loader.setVisibility(View.GONE);
                    showState(isAdmin ? null : getString(R.string.quiz_no_tests));
                } else {
                    super.onFailedCustom(e);
                }
            }
        });
    }

    private void showState(String message) {
        loader.setVisibility(View.GONE);
        imageNoContent.setVisibility(message == null ? View.GONE : View.VISIBLE);
        textNoContent.setVisibility(message == null ? View.GONE : View.VISIBLE);
        textNoContent.setText(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TEST && userBundle != null) {
            fetchTests();
        }
    }

    private void openWeb(int mode, TestDataEntity.TestsEntity entity) {
        startActivityForResult(QuizWebViewActivity.newInstance(this, profileId, groupId, pluginId, mode, category, entity,
                userBundle, identifier, groupPlugin), REQUEST_TEST);
    }

    /**
     * Members take the test; for admins the button reads "add test questions" and opens the
     * question form of the test over the list (back returns to the list).
     */
    @Override
    public void onQuizTestClick(int pos, View view, TestDataEntity.TestsEntity entity) {
        if (!isAdmin) {
            openWeb(QuizWebViewFragment.MODE_TEST, entity);
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_quiz, QuizQuestionFormFragment.newInstance(profileId, groupId, pluginId, true, category, userBundle, entity))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onQuizLeaderBoardClick(int pos, View view, TestDataEntity.TestsEntity entity) {
        openWeb(QuizWebViewFragment.MODE_LEADERBOARD, entity);
    }

    @Override
    public void onQuizScoreClick(int pos, View view, TestDataEntity.TestsEntity entity) {
        openWeb(QuizWebViewFragment.MODE_SCORE, entity);
    }

    /**
     * Opens the add-test form over the list; back returns to the list.
     */
    @Override
    public void onQuizTestAddClick(View view) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_quiz, QuizTestFormFragment.newInstance(profileId, groupId, pluginId, true, category, userBundle))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onQuizTestAddSubmitClick(View view, EditText textInputEditText, String text) {
        onQuizTestAddClick(view);
    }

    @Override
    public void onQuizTestLongClick(int pos, View view, TestDataEntity.TestsEntity entity) {
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            // A test may have been added.
            if (userBundle != null) fetchTests();
            return;
        }
        super.onBackPressed();
    }

    /**
     * The tests of a topic; the shared interface has no such call. Quiz server.
     */
    interface QuizTestsApi {
        @GET
        Call<QuizTest> getQuizTests(@Url String url, @Query("tokn") String token, @Query("uat") String userAccessToken,
                                    @Query("g_id") String groupId, @Query("pl_id") String pluginId,
                                    @Query("u_id") String userId, @Query("cat_id") String categoryId);
    }

    private QuizTestsApi api() {
        String baseUrl = String.format("%s://%s:%s/", getString(R.string.API_SERVER_PROTOCOL),
                getString(R.string.QUIZ_API_SERVER_HOST), getString(R.string.API_HOST_PORT));
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpManager.getInstance().getClient()).build().create(QuizTestsApi.class);
    }

    /**
     * A refreshed token repeats the call; failures show the error state.
     */
    abstract class Callback implements ServerCallListener {
        private final Runnable retry;

        Callback(Runnable retry) {
            this.retry = retry;
        }

        @Override
        public void onTokenRefreshed() {
            retry.run();
        }

        @Override
        public void onGenericFailure(GenericException genericException) {
            showState(getString(R.string.generic_failed_message));
        }

        @Override
        public void onFailedCustom(GeneralException generalException) {
            showState(getString(R.string.generic_failed_message));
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
