package com.lorbeno.activity.quiz;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.quiz.QuizCategoryEntity;
import com.lorbeno.model.quiz.QuizTest;
import com.lorbeno.model.video.VideoRegister;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import retrofit2.Response;

/**
 * The quiz web pages: taking a test (mode 789), the scores (189) and the leaderboard (489) of a
 * plugin, a topic or a test. The page talks back through the "androidAppProxy" bridge when a test
 * starts, is submitted or is left; the parent fragment or activity hears of it through
 * onTestEventListener. Without plugin user details (a course quiz, a shared link) the user is
 * registered with the plugin first.
 */
public class QuizWebViewFragment extends BaseFragment {

    public static final int MODE_TEST = 789;
    public static final int MODE_SCORE = 189;
    public static final int MODE_LEADERBOARD = 489;

    public static final int TEST_STATE_IDLE = 0;
    public static final int TEST_STATE_RUNNING = 1;
    public static final int TEST_STATE_SUBMITTED = 2;

    @BindView(R.id.webview_fragment) WebView webView;
    @BindView(R.id.progressbar_fragment) ProgressBar loader;

    private String profileId, groupId, pluginId, identifier;
    private int mode;
    private QuizCategoryEntity category;
    private QuizTest.TestDataEntity.TestsEntity test;
    private VideoRegister userDetails;
    private int testState = TEST_STATE_IDLE;
    private boolean testEverSubmitted;
    private boolean leaving;

    /**
     * Told when a test starts and when it is over (submitted or left), e.g. to hide navigation.
     */
    public interface onTestEventListener {
        void onTestStarted();

        void onTestStopped();
    }

    /**
     * Takes the bundle QuizWebViewActivity builds, with its keys.
     */
    public static QuizWebViewFragment newInstance(Bundle bundle) {
        QuizWebViewFragment fragment = new QuizWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static QuizWebViewFragment newInstance(String profileId, String groupId, String pluginId, int mode,
                                                  QuizCategoryEntity category, QuizTest.TestDataEntity.TestsEntity test,
                                                  VideoRegister userDetails, String identifier, GroupPlugin groupPlugin) {
        Bundle b = new Bundle();
        b.putString(QuizWebViewActivity.PROFILE_ID, profileId);
        b.putString(QuizWebViewActivity.GROUP_ID, groupId);
        b.putString(QuizWebViewActivity.PLUGIN_ID, pluginId);
        b.putInt(QuizWebViewActivity.KEY_MODE, mode);
        b.putParcelable(QuizWebViewActivity.KEY_CATEGORY, category);
        b.putParcelable(QuizWebViewActivity.KEY_TEST, test);
        b.putParcelable(QuizWebViewActivity.KEY_USER_DETAIL, userDetails);
        b.putString(QuizWebViewActivity.KEY_IDENTIFIER, identifier);
        b.putParcelable(QuizWebViewActivity.GROUP_PARCEL, groupPlugin);
        return newInstance(b);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        profileId = args.getString(QuizWebViewActivity.PROFILE_ID);
        groupId = args.getString(QuizWebViewActivity.GROUP_ID);
        pluginId = args.getString(QuizWebViewActivity.PLUGIN_ID);
        identifier = args.getString(QuizWebViewActivity.KEY_IDENTIFIER);
        mode = args.getInt(QuizWebViewActivity.KEY_MODE, MODE_TEST);
        category = args.getParcelable(QuizWebViewActivity.KEY_CATEGORY);
        test = args.getParcelable(QuizWebViewActivity.KEY_TEST);
        userDetails = args.getParcelable(QuizWebViewActivity.KEY_USER_DETAIL);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_with_only_webview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new QuizBridge(), "androidAppProxy");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (loader != null) loader.setVisibility(View.GONE);
            }
        });
        if (userDetails == null) {
            register();
        } else {
            loadPage();
        }
    }

    /**
     * Plugin user details for quizzes opened without them: the quiz identifier, the plugin's own
     * token and the user id on the quiz server.
     */
    private void register() {
        loader.setVisibility(View.VISIBLE);
        ServerInterface.doServerCall(getActivity(), Lorbeno.getServer().singleShotRegisterForQuiz(getString(R.string.PLUGIN_REGISTER_SINGLE_SHOT),
                TokenSecurityUtility.getAccessToken(requireContext()), profileId, groupId, pluginId), new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                if (!isAdded()) return;
                // 250: not subscribed, 299: subscription over.
                if (response.code() == 250 || response.code() == 299 || response.body() == null) {
                    showMessage(getString(response.code() == 299 ? R.string.user_video_subscription_expired
                            : R.string.user_quiz_subscription_required));
                    return;
                }
                userDetails = (VideoRegister) response.body();
                identifier = userDetails.getData().getmIdentifier();
                loadPage();
            }

            @Override
            public void onTokenRefreshed() {
                register();
            }

            @Override
            public void onGenericFailure(GenericException genericException) {
                showMessage(getString(R.string.generic_failed_message));
            }

            @Override
            public void onFailedCustom(GeneralException generalException) {
                showMessage(getString(R.string.generic_failed_message));
            }

            @Override
            public void onNoNetworkFound() {
                showMessage(getString(R.string.no_internet_found_longer));
            }

            @Override
            public void onSpecialSuccess(String json) {
            }
        });
    }

    private void showMessage(String message) {
        if (!isAdded()) return;
        loader.setVisibility(View.GONE);
        webView.loadDataWithBaseURL(null, "<html><body style='text-align:center;padding-top:40%'>"
                + android.text.TextUtils.htmlEncode(message) + "</body></html>", "text/html", "utf-8", null);
    }

    private void loadPage() {
        if (!isAdded()) return;
        int path = mode == MODE_SCORE ? R.string.QUIZ_WEB_SCORE : mode == MODE_LEADERBOARD ? R.string.QUIZ_WEB_LEADERBOARD : R.string.QUIZ_WEB_TEST;
        VideoRegister.DataEntity data = userDetails.getData();
        Uri.Builder url = Uri.parse(String.format("%s://%s:%s", getString(R.string.API_SERVER_PROTOCOL),
                getString(R.string.QUIZ_API_SERVER_HOST), getString(R.string.API_HOST_PORT)) + getString(path)).buildUpon()
                .appendQueryParameter("tokn", TokenSecurityUtility.getAccessToken(requireContext()))
                .appendQueryParameter("uat", data.getAccessToken())
                .appendQueryParameter("g_id", data.getGid())
                .appendQueryParameter("u_id", data.getId())
                .appendQueryParameter("p_id", profileId)
                .appendQueryParameter("pl_id", pluginId)
                .appendQueryParameter("idnt", identifier);
        if (category != null) url.appendQueryParameter("cat_id", category.getId());
        if (test != null) url.appendQueryParameter("test_id", test.getId());
        loader.setVisibility(View.VISIBLE);
        webView.loadUrl(url.build().toString());
    }

    /**
     * Consumes back while a test runs (after asking) and while the page has history.
     */
    public boolean customBack() {
        if (leaving || webView == null) return false;
        if (testState == TEST_STATE_RUNNING) {
            new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.quiz_leave_test)
                    .setNegativeButton(R.string.course_cancel, null)
                    .setPositiveButton(R.string.quiz_leave, (dialog, which) -> {
                        setTestState(TEST_STATE_IDLE);
                        leaving = true;
                        requireActivity().onBackPressed();
                    })
                    .show();
            return true;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public int getTestState() {
        return testState;
    }

    public QuizTest.TestDataEntity.TestsEntity getTest() {
        return test;
    }

    public boolean isTestEverSubmitted() {
        return testEverSubmitted;
    }

    private void setTestState(int state) {
        boolean wasRunning = testState == TEST_STATE_RUNNING;
        testState = state;
        if (state == TEST_STATE_SUBMITTED) testEverSubmitted = true;
        onTestEventListener listener = getParentFragment() instanceof onTestEventListener ? (onTestEventListener) getParentFragment()
                : getActivity() instanceof onTestEventListener ? (onTestEventListener) getActivity() : null;
        if (listener == null) return;
        if (state == TEST_STATE_RUNNING && !wasRunning) listener.onTestStarted();
        else if (state != TEST_STATE_RUNNING && wasRunning) listener.onTestStopped();
    }

    /**
     * Called by the page's script, on a background thread.
     */
    class QuizBridge {
        @JavascriptInterface
        public void testStarted() {
            post(TEST_STATE_RUNNING);
        }

        @JavascriptInterface
        public void testSubmitted() {
            post(TEST_STATE_SUBMITTED);
        }

        @JavascriptInterface
        public void testStopped() {
            post(TEST_STATE_IDLE);
        }

        private void post(int state) {
            if (webView != null) webView.post(() -> setTestState(state));
        }
    }
}
