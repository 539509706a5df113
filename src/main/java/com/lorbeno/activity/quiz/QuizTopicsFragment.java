/*
 * Shows the quiz topics of one group plugin as a swipe-to-refresh list. Setting up the view first
 * registers the user for the plugin (registerUserSingleShot fills userBundle and mIdentifier) and
 * then fetches topics. Each topic response is written to SnappyDB under a key built from plugin
 * and group id, and the list is refilled only by reading that key back. Failures and empty results
 * swap the list for a placeholder text and image, plus a subscribe button when the subscription
 * has ended. A double shake, the overflow menu and the swipe gesture all lead to
 * refreshCompleteData, and the admin flag from each response goes to the listener given in
 * newInstance.
 */
package com.lorbeno.activity.quiz;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.PluginPackageSelectActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.adapter.quiz.QuizTopicAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.helper.ShakeDetector;
import com.lorbeno.helper.SnappyDBHelper;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.quiz.QuizCategoryEntity;
import com.lorbeno.model.quiz.QuizTopic;
import com.lorbeno.model.video.VideoRegister;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import icepick.State;
import retrofit2.Call;
import retrofit2.Response;

public class QuizTopicsFragment extends BaseFragment implements QuizTopicAdapter
        .QuizTopicClickListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String PROFILE_ID = "profile_id";
    public static final String PLUGIN_ID = "plugin_id";
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_PARCEL = "group_parcel";
    /**
     * Compared with the HTTP code of a failed topics call; on a match the fragment shows the
     * no-content state instead of the error state.
     */
    private final int CODE_NO_CONTENT = 900;
    /**
     * Checked only inside the CODE_NO_CONTENT case: this error code also reports admin status true
     * to the listener.
     */
    private static final int CODE_ADMIN_NO_CONTENT = 1101;

    /**
     * Kept across recreation by QuizTopicsFragment$$Icepick. A null mIdentifier or userBundle
     * means registration must run before topics can be fetched.
     */
    @State String mActiveProfileId;
    @State String mActiveGroupId;
    @State String mPluginId;
    @State String mIdentifier;
    @State VideoRegister userBundle;
    @State GroupPlugin mGroupPlugin;
    @State boolean isAdmin;

    @BindView(R.id.swiperefresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view_quiz_topic)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar_quiz_topic)
    ProgressBar loader;
    @BindView(R.id.imageView_no_content)
    ImageView imageNoContent;
    @BindView(R.id.button_subscription_ended)
    Button buttonSubscribe;
    @BindView(R.id.textView_no_content)
    TextView textNoContent;

    private QuizTopicAdapter adapter;
    /**
     * Kept neither in the arguments nor in saved state, so it can be null and every use checks it
     * first.
     */
    private onAdminStatusChangeListener adminListener;
    /**
     * Both call references are kept so onBackPressed can cancel them; each new request overwrites
     * the previous reference.
     */
    private Call<VideoRegister> registerCall;
    private Call<QuizTopic> getTopicsCall;
    private ShakeDetector mShakeDetector;
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;

    public QuizTopicsFragment() {
        // Required empty public constructor
    }

    /**
     * groupPlugin must be non-null because its getters are called at once. The listener is set
     * directly on the instance, not through the Bundle.
     */
    public static QuizTopicsFragment newInstance(
            GroupPlugin groupPlugin, onAdminStatusChangeListener listener) {

        QuizTopicsFragment fragment = new QuizTopicsFragment();
        Bundle args = new Bundle();
        args.putString(PROFILE_ID, groupPlugin.getProfileId());
        args.putString(PLUGIN_ID, groupPlugin.getId());
        args.putString(GROUP_ID, groupPlugin.getGroupId());
        args.putParcelable(GROUP_PARCEL, groupPlugin);
        fragment.setArguments(args);
        fragment.setAdminListener(listener);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the ids and the plugin come from the arguments. mIdentifier, userBundle and isAdmin
        // are filled later by the network calls.
        if (getArguments() != null) {
            mActiveProfileId = getArguments().getString(PROFILE_ID);
            mActiveGroupId = getArguments().getString(GROUP_ID);
            mPluginId = getArguments().getString(PLUGIN_ID);
            mGroupPlugin = getArguments().getParcelable(GROUP_PARCEL);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (getActivity() == null) {
            return;
        }

        // Uses the activity's inflater. It only runs when setHasOptionsMenu(true) was called,
        // which onCreateView does only inside QuizHomeActivity.
        getActivity().getMenuInflater().inflate(R.menu.menu_fake_overflow, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_menu_fake_overflow:
                // The dialog has the single item "Refresh" at index 0, which is why only which ==
                // 0 is handled.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("")
                        .setItems(new String[]{"Refresh"}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The 'which' argument contains the index position
                                // of the selected item
                                if (which == 0) {
                                    refreshCompleteData();
                                }
                            }
                        });
                builder.create().show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Empties the adapter and shows both loaders, then takes the same branch as onViewCreated:
     * register again when either registration value is missing, or else go straight to fetching
     * topics.
     */
    private void refreshCompleteData() {
        adapter.deleteAllData();
        loader.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(true);
        if (mIdentifier == null || userBundle == null) {
            registerUserSingleShot();
        } else {
            getTopics();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The overflow menu is enabled only when the host is QuizHomeActivity; under other hosts
        // the fragment adds no menu.
        if (getActivity() instanceof QuizHomeActivity) {
            setHasOptionsMenu(true);
        }

        return inflater.inflate(R.layout.fragment_quiz_topics, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any view field is used; initRecyclerView and the loader calls
        // below depend on it.
        ButterKnife.bind(this, view);
        swipeRefreshLayout.setOnRefreshListener(this);
        initRecyclerView();
        // Tells the host's quiz navigation fragment that no test is running. Only the
        // GroupChatActivityNew host can return null for it, so only that branch checks.
        if (getActivity() instanceof QuizHomeActivity) {
            QuizHomeActivity activity = (QuizHomeActivity) getActivity();
            activity.getQuizNavigationFragment().onTestStopped();
        } else if (getActivity() instanceof GroupChatActivityNew) {
            GroupChatActivityNew activity = (GroupChatActivityNew) getActivity();
            QuizHomeFragment quizHomeFragment = activity.getQuizNavigationFragment();
            if (quizHomeFragment != null) {
                quizHomeFragment.onTestStopped();
            }
        }
        loader.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(true);
        // With both values kept in saved state, registration is skipped and topics load directly;
        // otherwise registration runs first and then calls getTopics itself.
        if (mIdentifier == null || userBundle == null) {
            registerUserSingleShot();
        } else {
            getTopics();
        }

        // ShakeDetector initialization
        try {
            // Any exception while setting up shake detection is only logged. mSensorManager can
            // then stay null, and onResume and onPause test for that.
            mSensorManager = (SensorManager) getActivity()
                    .getSystemService(Context.SENSOR_SERVICE);
            mAccelerometer = mSensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mShakeDetector = new ShakeDetector();
            mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
                @Override
                public void onShake(int count) {
                    // The refresh prompt appears only when the detector reports a count of exactly
                    // 2.
                    if (count == 2) {
                        showRefreshDataPopUp();
                    }
                }
            });

        } catch (Exception e) {
            Log.d(TAG, "onViewCreated: " + e.getMessage());
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows cached topics from SnappyDB right away. This runs after onViewCreated, so adapter
        // and views already exist.
        listenTopicsFromDatabase();
    }

    private void showRefreshDataPopUp() {
        if (getActivity() == null) {
            return;
        }
        // The positive button runs a full refresh; the negative button only passes through to the
        // default callback.
        Lorbeno.showErrorDialog(getActivity(), "Refresh UserInterestsData",
                "Do you want to refresh complete quiz?", "Refresh",
                "No", new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        refreshCompleteData();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                    }
                });
    }

    @Override
    public void onResume() {
        // Register the shake listener while the fragment is visible
        super.onResume();
        // Registration here is paired with unregistration in onPause, so shake events are only
        // received while the fragment is resumed.
        if (mSensorManager != null) {
            mSensorManager.registerListener(mShakeDetector, mAccelerometer, android.hardware
                    .SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onPause() {
        // Unregister the shake listener when the fragment is paused
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mShakeDetector);
        }
        super.onPause();
    }

    public void onBackPressed() {
        // Cancels whichever of the two requests exist; a null call reference is skipped by
        // cancelNetworkCall.
        cancelNetworkCall(registerCall);
        cancelNetworkCall(getTopicsCall);
    }

    private void cancelNetworkCall(Call networkCall) {
        if (networkCall != null) {
            networkCall.cancel();
        }
    }

    /**
     * Puts the list back and hides every placeholder view; the topics success path calls it before
     * handling the body.
     */
    private void hideEmptyState() {
        recyclerView.setVisibility(View.VISIBLE);
        imageNoContent.setVisibility(View.GONE);
        textNoContent.setVisibility(View.GONE);
        buttonSubscribe.setVisibility(View.GONE);
    }

    private void showNoContentState() {
        // With items already in the adapter, the cached list stays on screen and the placeholder
        // is not shown.
        if (adapter.getItemCount() > 0) {
            return;
        }
        // Exceptions are swallowed, for example from getString on a fragment that is no longer
        // attached.
        try {
            loader.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            textNoContent.setText(getString(R.string.no_quiz_found));
            imageNoContent.setVisibility(View.VISIBLE);
            textNoContent.setVisibility(View.VISIBLE);
            buttonSubscribe.setVisibility(View.GONE);
        } catch (Exception ex) {
            // ignored
        }
    }

    /**
     * Unlike the other states this has no item-count guard: it always hides the list, even when
     * cached topics are present, and shows the subscribe button.
     */
    private void showSubscriptionEnded(String message) {
        try {
            loader.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            textNoContent.setText(message);
            recyclerView.setVisibility(View.GONE);
            imageNoContent.setVisibility(View.VISIBLE);
            textNoContent.setVisibility(View.VISIBLE);
            buttonSubscribe.setVisibility(View.VISIBLE);
            buttonSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Paid plugins open package selection with mGroupPlugin from the arguments;
                    // any other plugin only gets the default error dialog.
                    if (mGroupPlugin.getIsPaidPlugin()) {
                        Intent packageSelectionIntent = new Intent(getActivity(),
                                PluginPackageSelectActivity.class);
                        packageSelectionIntent.putExtra("group_plugin", mGroupPlugin);
                        startActivity(packageSelectionIntent);
                    } else {
                        Lorbeno.showDefaultErrorDialog(getActivity());
                    }
                }
            });
        } catch (Exception ex) {
            //ignored
        }
    }

    /**
     * Same layout as showNoContentState, but with the generic failure text.
     */
    private void showErrorState() {
        if (adapter.getItemCount() > 0) {
            return;
        }
        try {
            loader.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            textNoContent.setText(getString(R.string.generic_failed_message));
            imageNoContent.setVisibility(View.VISIBLE);
            textNoContent.setVisibility(View.VISIBLE);
            buttonSubscribe.setVisibility(View.GONE);
        } catch (Exception ex) {
            //ignored
        }
    }

    /**
     * Variant that shows the given message text, as passed from a GenericException.
     */
    private void showErrorState(String e) {
        if (adapter.getItemCount() > 0) {
            return;
        }
        try {
            loader.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            textNoContent.setText(e);
            imageNoContent.setVisibility(View.VISIBLE);
            textNoContent.setVisibility(View.VISIBLE);
            buttonSubscribe.setVisibility(View.GONE);
        } catch (Exception ex) {
            //ignored
        }
    }

    /**
     * Shown only while the adapter is empty, so a cached list hides a lost connection.
     */
    private void showNoNetworkState() {
        if (adapter.getItemCount() > 0) {
            return;
        }
        try {
            loader.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            textNoContent.setText(getString(R.string.no_internet_found_longer));
            imageNoContent.setVisibility(View.VISIBLE);
            textNoContent.setVisibility(View.VISIBLE);
            buttonSubscribe.setVisibility(View.GONE);
        } catch (Exception ex) {
            //ignored
        }
    }

    /**
     * The adapter starts with null data; listenTopicsFromDatabase later fills it through swapData.
     * A null item animator turns off change animations.
     */
    private void initRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(null);

        adapter = new QuizTopicAdapter(getActivity(), null, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onQuizTopicClick(int position, View v, QuizCategoryEntity category) {
        startActivity(QuizTestActivity.newInstance(
                getActivity(), mActiveProfileId, mActiveGroupId, mPluginId, isAdmin, category,
                userBundle, mIdentifier, mGroupPlugin));
    }

    public void setAdminListener(onAdminStatusChangeListener listener) {
        this.adminListener = listener;
    }


    /**
     * Registers the user for this plugin and stores the returned VideoRegister and identifier,
     * which getTopics needs. Does nothing when the fragment has no activity.
     */
    private void registerUserSingleShot() {
        if (getActivity() == null) {
            return;
        }

        final String accessToken =
                TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        String apiName = getString(R.string.PLUGIN_REGISTER_SINGLE_SHOT);
        registerCall = Lorbeno.getServer().singleShotRegisterForQuiz(
                apiName, accessToken, mActiveProfileId, mActiveGroupId, mPluginId);

        ServerInterface.doServerCall(getActivity(), registerCall, new ServerCallListener() {
            @Override
            public void onSpecialSuccess(String data) {
            }

            @Override
            public void onSuccess(Response response) {
                // Codes 250 and 299 arrive as successes but mean subscription required or expired;
                // both clear the cache and show the subscribe state instead of fetching topics.
                if (response.code() == 250) {
                    handleSubscriptionCases(getString(R.string.user_quiz_subscription_required));
                    return;
                }
                if (response.code() == 299) {
                    handleSubscriptionCases(getString(R.string.user_video_subscription_expired));
                    return;
                }

                userBundle = (VideoRegister) response.body();
                // A null body leaves mIdentifier null; getTopics then finds userBundle null and
                // shows the default error dialog.
                mIdentifier = userBundle != null ? userBundle.getData().getmIdentifier() : null;

                getTopics();
            }

            @Override
            public void onTokenRefreshed() {
                // After a token refresh the whole registration is sent again rather than retrying
                // the old call.
                registerUserSingleShot();
            }

            @Override
            public void onGenericFailure(GenericException e) {
                showErrorState(e.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                loader.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                showErrorState();
            }

            @Override
            public void onNoNetworkFound() {
                showNoNetworkState();
            }
        });
    }


    /**
     * Deleting the cached topics also empties the adapter, because addTopicsToDatabase(null)
     * reloads from the now empty key.
     */
    private void handleSubscriptionCases(String message) {
        if (getActivity() == null) {
            return;
        }
        addTopicsToDatabase(null);
        SharedPref.removeGroupPluginCache(getActivity(), mActiveProfileId, mActiveGroupId);
        showSubscriptionEnded(message);
    }


    /**
     * Requires userBundle: its data supplies the quiz access token and ids, while the app access
     * token comes from TokenSecurityUtility.
     */
    private void getTopics() {
        if (userBundle != null && getActivity() != null) {
            final String accessToken =
                    TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
            VideoRegister.DataEntity data = userBundle.getData();

            String apiName = getString(R.string.QUIZ_GROUP_TOPICS);
            getTopicsCall = Lorbeno.getQuizServer().getQuizTopics(
                    apiName, accessToken, data.getAccessToken(), data.getGid(),
                    mPluginId, data.getId(), 0, 50);
            ServerInterface.doServerCall(getActivity(), getTopicsCall, new ServerCallListener() {
                @Override
                public void onSpecialSuccess(String data) {

                }

                @Override
                public void onSuccess(Response response) {
                    // The list is made visible before the body is checked. A null body then shows
                    // no-content only if the adapter has no items.
                    hideEmptyState();
                    QuizTopic quizTopic = (QuizTopic) response.body();
                    loader.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);

                    if (quizTopic == null) {
                        showNoContentState();
                        return;
                    }
                    // The list is not filled from quizTopic directly; it is stored and read back
                    // through listenTopicsFromDatabase.
                    addTopicsToDatabase(quizTopic);

                    // Updates the stored admin flag before the listener is told, so later topic
                    // clicks pass the same value.
                    isAdmin = quizTopic.getQuiz().getIsAdmin();
                    if (adminListener != null) {
                        adminListener.onAdminStatusChange(isAdmin, mIdentifier, userBundle);
                    }
                }

                @Override
                public void onTokenRefreshed() {
                    // A token refresh restarts from registration, which then calls getTopics again
                    // on success.
                    registerUserSingleShot();
                }

                @Override
                public void onGenericFailure(GenericException e) {
                    showErrorState(e.getMessage());
                }

                @Override
                public void onFailedCustom(GeneralException e) {
                    loader.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);

                    // An HTTP code of 900 means no topics. A code of 1101 inside it means the user
                    // is an admin with no content, so admin status true is still reported before
                    // the empty state.
                    if (e.getError().getHttpCode() == CODE_NO_CONTENT) {

                        if (e.getError().getCode() == CODE_ADMIN_NO_CONTENT) {
                            if (adminListener != null) {
                                adminListener.onAdminStatusChange(true, mIdentifier, userBundle);
                            }
                        }
                        showNoContentState();
                    } else {
                        showErrorState();
                    }
                }

                @Override
                public void onNoNetworkFound() {
                    loader.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    showNoNetworkState();
                }
            });
        } else {
            // Reached when registration gave no usable userBundle or the fragment is detached; the
            // dialog is shown only with an activity.
            if (getActivity() != null) {
                Lorbeno.showDefaultErrorDialog(getActivity());
            }
            loader.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void addTopicsToDatabase(final QuizTopic topicsResponse) {
        if (getActivity() == null) {
            return;
        }

        // The key has no separator. For example, plugin "p1" and group "g1" give
        // "com.lorbeno.model.quiz.QuizTopicp1g1". A null id becomes the text "null" in the key.
        final String key = QuizTopic.class.getCanonicalName() + mPluginId + mActiveGroupId;
        // The delete runs first, so a null response leaves the key empty and clears the list on
        // the reload below.
        SnappyDBHelper.delete(key);
        if (topicsResponse != null) {
            // The plugin id is written into the object before it is stored, so the cached copy
            // carries it.
            topicsResponse.setPluginId(mPluginId);
            SnappyDBHelper.put(key, topicsResponse);
        }
        listenTopicsFromDatabase();

    }

    private void listenTopicsFromDatabase() {
        if (getActivity() == null) {
            return;
        }
        // This key must be built exactly like the one in addTopicsToDatabase, or cached topics are
        // never found.
        final String key = QuizTopic.class.getCanonicalName() + mPluginId + mActiveGroupId;
        QuizTopic quizTopic = SnappyDBHelper.getObject(key, QuizTopic.class);
        if (quizTopic == null) {
            Log.d(TAG, "listenTopicsFromDatabase: null");
        } else {
            Log.d(TAG, "listenTopicsFromDatabase: " + quizTopic.getQuiz().getCategories());
            // Loaders are hidden only when cached data exists; with none they stay visible until a
            // network result arrives.
            loader.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
        // swapData also receives null, which is how a cleared cache empties the list.
        adapter.swapData(quizTopic);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh uses the same full refresh as the menu and the shake prompt.
        refreshCompleteData();
    }

    @Override
    public void onQuizTopicLongClick(int position, View v, QuizCategoryEntity category) {

    }

    /**
     * Receives the admin flag, identifier and registration object after each successful topics
     * load, and true on the admin no-content error.
     */
    public interface onAdminStatusChangeListener {

        void onAdminStatusChange(boolean isAdmin, String identifier, VideoRegister userObject);

    }

}
