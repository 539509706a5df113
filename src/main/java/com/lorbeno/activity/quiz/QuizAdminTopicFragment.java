/*
 * Shows an admin list of quiz topics for one plugin and lets the admin add new topics to it.
 * Arguments from newInstance fill the ids and user record in onCreate. onViewCreated binds views,
 * builds the RecyclerView and adapter, and then fetches topics, so the adapter exists before any
 * server callback touches it. Fetching and adding both read the user's tokens and ids from
 * mUserBundle and go through ServerInterface.doServerCall, whose listener hides the loader or
 * resets the adapter's adding state on its outcomes. A refreshed token reruns the same request.
 */
package com.lorbeno.activity.quiz;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.adapter.quiz.QuizTopicAdminAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.quiz.QuizCategoryEntity;
import com.lorbeno.model.quiz.QuizSingleCategory;
import com.lorbeno.model.quiz.QuizTopic;
import com.lorbeno.model.video.VideoRegister;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import icepick.State;
import retrofit2.Call;
import retrofit2.Response;

public class QuizAdminTopicFragment extends BaseFragment implements QuizTopicAdminAdapter.QuizTopicClickListener {
    /**
     * Argument keys shared by newInstance and onCreate; a value written under one key must be read
     * back under the same key.
     */
    public static final String GROUP_ID = "group_id";
    public static final String PROFILE_ID = "profile_id";
    public static final String PLUGIN_ID = "plugin_id";
    public static final String KEY_USER_DETAIL = "key_user_details";

    @BindView(R.id.recycler_view_quiz_topic)
    RecyclerView recyclerView;

    @BindView(R.id.progressBar_quiz_topic)
    ProgressBar loader;

    /**
     * Saved and restored with the fragment's state through the companion Icepick class.
     */
    @State
    String mActiveProfileId;
    @State
    String mActiveGroupId;
    @State
    String mPluginId;
    @State
    VideoRegister mUserBundle;

    private QuizTopicAdminAdapter adapter;
    /**
     * Kept so onBackPressed can cancel the topic fetch; the add-topic call is a local variable and
     * is not tracked here.
     */
    private Call<QuizTopic> getTopicsCall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are present only when the fragment was built through newInstance; otherwise
        // these fields are left unchanged.
        if (getArguments() != null) {
            mActiveProfileId = getArguments().getString(PROFILE_ID);
            mActiveGroupId = getArguments().getString(GROUP_ID);
            mPluginId = getArguments().getString(PLUGIN_ID);
            mUserBundle = getArguments().getParcelable(KEY_USER_DETAIL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quiz_topics, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initRecyclerView and getTopics, which use recyclerView and
        // loader.
        ButterKnife.bind(this, view);

        initRecyclerView();
        getTopics();
    }

    public QuizAdminTopicFragment() {
        //Required Empty Constructor
    }

    /**
     * Packs the ids and user record into arguments rather than fields, so the framework can
     * rebuild the fragment with them. The id parameter is stored as the plugin id.
     */
    public static QuizAdminTopicFragment newInstance(String profileId, String groupId, String id, VideoRegister videoRegister) {
        QuizAdminTopicFragment fragment = new QuizAdminTopicFragment();
        Bundle args = new Bundle();
        args.putString(PROFILE_ID, profileId);
        args.putString(PLUGIN_ID, id);
        args.putString(GROUP_ID, groupId);
        args.putParcelable(KEY_USER_DETAIL, videoRegister);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called by the host to stop an in-flight topic fetch. The null check in cancelNetworkCall
     * covers the case where getTopics returned before creating a call.
     */
    public void onBackPressed() {
        cancelNetworkCall(getTopicsCall);
    }

    private void cancelNetworkCall(Call call) {
        if (call != null) {
            call.cancel();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_ALWAYS);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter starts with no data (null) and is filled later by setQuizEntity when the
        // topic fetch succeeds.
        adapter = new QuizTopicAdminAdapter(getActivity(), null, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onQuizTopicClick(int position, View view, QuizCategoryEntity category) {

    }

    @Override
    public void onQuizTopicLongClick(int position, View view, QuizCategoryEntity category) {

    }

    /**
     * Passes state code 102 to the adapter, the same code used after a failed add.
     */
    @Override
    public void onQuizTopicAddClick(View button) {
        adapter.toggleAddingState(102);
    }

    @Override
    public void onQuizTopicAddSubmitClick(View button, EditText editText, String name) {
        // The keyboard is hidden using the submit field's window token before the request. Every
        // new topic is sent with the same fixed description string.
        hideKeyboard(editText);
        String desc = "testing";
        addTopic(name, desc);
    }

    private void addTopic(final String name, final String desc) {
        // Code 101 is set while the request runs. Each outcome below except onSpecialSuccess then
        // sets 100 on a response, or 102 on a failure or a missing user.
        adapter.toggleAddingState(101);

        if (mUserBundle == null) {
            Lorbeno.showDefaultErrorDialog(getActivity());
            adapter.toggleAddingState(102);
            return;
        }
        // The user record supplies the per-user access token, group id and user id sent with the
        // request, alongside the app-level token from TokenSecurityUtility.
        VideoRegister.DataEntity user = mUserBundle.getData();
        String authToken = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());

        String endpoint = getString(R.string.QUIZ_ADMIN_ADD_TOPIC);
        Call<QuizSingleCategory> addTopicCall = Lorbeno.getQuizServer()
                .adminQuizAddTopic(
                        endpoint, authToken, user.getAccessToken(), user.getGid(), mPluginId, user.getId(), name, desc);
        ServerInterface.doServerCall(getActivity(), addTopicCall, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                QuizSingleCategory res = (QuizSingleCategory) response.body();
                // The adding state resets even when the body is null, so a response with no body
                // ends the add without inserting a row.
                adapter.toggleAddingState(100);
                if (res == null) {
                    return;
                }
                QuizSingleCategory.DataEntity.CategoryEntity entity = res.getData().getCategory();
                // Builds the list row locally from the returned name and id, with the current time
                // and zero counts, instead of refetching the whole list.
                QuizCategoryEntity e = new QuizCategoryEntity();
                e.setName(entity.getName());
                e.setId(entity.getId());
                e.setTime(System.currentTimeMillis());
                e.setTotalAttempts(0);
                e.setTotalNumTests(0);
                e.setTotalSubmits(0);
                adapter.addCategory(e);
            }

            @Override
            public void onSpecialSuccess(String data) {

            }

            @Override
            public void onTokenRefreshed() {
                // Reruns the whole add with the same name and description; addTopic sets 101 again
                // first.
                addTopic(name, desc);
            }

            @Override
            public void onGenericFailure(GenericException e) {
                adapter.toggleAddingState(102);
                Lorbeno.showErrorDialog(getActivity(), getString(R.string.generic_failed_message_header),
                        e.getMessage(), getString(R.string.generic_failed_dialog_button_default_text), null, null);
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                adapter.toggleAddingState(102);
                Lorbeno.showDefaultErrorDialog(getActivity());
            }

            @Override
            public void onNoNetworkFound() {
                adapter.toggleAddingState(102);
                Lorbeno.showErrorDialog(getActivity(), getString(R.string.generic_failed_message_header),
                        getString(R.string.no_internet_found_longer), getString(R.string.generic_failed_dialog_button_default_text), null, null);
            }
        });
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void getTopics() {
        // Without a user record no request can be built, so the loader is hidden and an error
        // dialog is shown instead.
        if (mUserBundle == null) {
            Lorbeno.showDefaultErrorDialog(getActivity());
            loader.setVisibility(View.GONE);
            return;
        }
        VideoRegister.DataEntity user = mUserBundle.getData();
        String authToken = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());

        String endpoint = getString(R.string.QUIZ_ADMIN_GROUP_TOPICS);
        getTopicsCall = Lorbeno.getQuizServer()
                .adminQuizGetTopics(
                    endpoint, authToken, user.getAccessToken(), user.getGid(), mPluginId, user.getId());

        ServerInterface.doServerCall(getActivity(), getTopicsCall, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                QuizTopic res = (QuizTopic) response.body();
                // The loader is hidden before the null check, so it disappears even when the body
                // is empty.
                loader.setVisibility(View.GONE);
                if (res == null) {
                    return;
                }
                adapter.setQuizEntity(res.getQuiz());
            }

            @Override
            public void onSpecialSuccess(String data) {

            }

            @Override
            public void onTokenRefreshed() {
                // Retries the fetch after a token refresh and replaces getTopicsCall with the new
                // call, so onBackPressed cancels the latest one.
                getTopics();
            }

            @Override
            public void onGenericFailure(GenericException e) {
                loader.setVisibility(View.GONE);
                Lorbeno.showErrorDialog(getActivity(), getString(R.string.generic_failed_message_header),
                        e.getMessage(), getString(R.string.generic_failed_dialog_button_default_text), null, null);
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                loader.setVisibility(View.GONE);
                // An error with HTTP code 900 is only logged; any other code shows the default
                // error dialog.
                if (e.getError().getHttpCode() == 900) {
                    Log.d(TAG, "onFailedCustom: " + e.getMessage());
                } else {
                    Lorbeno.showDefaultErrorDialog(getActivity());
                }
            }

            @Override
            public void onNoNetworkFound() {
                loader.setVisibility(View.GONE);
                Lorbeno.showErrorDialog(getActivity(), getString(R.string.generic_failed_message_header),
                        getString(R.string.no_internet_found_longer), getString(R.string.generic_failed_dialog_button_default_text), null, null);
            }
        });
    }
}
