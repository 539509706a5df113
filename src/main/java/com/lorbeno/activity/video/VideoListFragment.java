/*
 * Shows the video tutorial chapters of one group plugin and lets admins create, rename and delete
 * them. Arguments supply the profile, group and plugin ids. The first load runs a chain:
 * fetchPluginIdentifier, then registerUserForVideo, then initiateUser, then getTutorials, each
 * step starting the next from its success callback. A fetched list is never put into the adapter
 * directly: it is written to SnappyDB and read back by listenTopicsFromDatabase, so the adapter
 * shows the stored copy. Each request is kept in a field so onDestroyView can cancel it.
 */
package com.lorbeno.activity.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.PluginPackageSelectActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.adapter.VideoAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.helper.SnappyDBHelper;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.video.Tutorials;
import com.lorbeno.model.video.VideoRegister;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.OnCallbackMethodListener;

import icepick.State;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class VideoListFragment extends BaseFragment implements VideoAdapter.ClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument keys written by newInstance and read back by getValuesFromArguments; both sides
     * must use the same constants.
     */
    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_ID = "group_id";
    public static final String PLUGIN_ID = "plugin_id";
    public static final String KEY_TOPIC = "key_topic";
    public static final String GROUP_PARCEL = "group_parcel";

    @State
    String mActiveProfileId, mActiveGroupId, mPluginId;

    @State
    GroupPlugin mGroupPlugin;

    @BindView(R.id.button_subscription_ended)
    Button buttonSubscribe;

    @BindView(R.id.button_refresh_content)
    Button buttonRefresh;

    @BindView(R.id.progressBar_quiz_topic)
    ProgressBar loader;

    @BindView(R.id.recycler_view_video_tuts)
    RecyclerView recyclerView;

    @BindView(R.id.textView_no_content)
    TextView textNoContent;

    @BindView(R.id.imageView_no_content)
    ImageView imageNoContent;

    @BindView(R.id.add_new_tutorial)
    FloatingActionButton addNewTutorialButton;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Result of registerUserForVideo. Null means registration has not finished. Its data supplies
     * gid, id and srvId to every later request, and initiateUser overwrites its access token,
     * which later requests then send.
     */
    @State
    VideoRegister userBundle;

    private VideoAdapter adapter;

    /**
     * Set by a successful fetchPluginIdentifier. When both this and userBundle are non-null,
     * onViewCreated and the refresh button go straight to getTutorials and skip the rest of the
     * chain.
     */
    @State
    String mIdentifier;

    /**
     * Compared with the admin value of Lorbeno.GROUP_MEMBER_TYPE to gate the add button and the
     * long-click menu.
     */
    @State
    int memberType;

    @State
    String mTopic;

    /**
     * Each field holds only the most recent call of its kind, so onBackPressed can cancel only
     * that one.
     */
    private Call<Tutorials> getTutCall;
    private Call<VideoRegister> videoRegisterCall;
    private Call<VideoRegister> initiateUserCall;
    private Call<ResponseBody> addNewTutsCall;
    private Call<ResponseBody> editTutsCall;
    private Call<ResponseBody> deleteTutCall;

    public VideoListFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment from a non-null GroupPlugin. It stores the plugin's ids and name, plus
     * the whole parcel, which listenTopicsFromDatabase later needs non-null.
     */
    public static VideoListFragment newInstance(GroupPlugin groupPlugin) {

        VideoListFragment fragment = new VideoListFragment();

        Bundle bundle = new Bundle();
        bundle.putString(PROFILE_ID, groupPlugin.getProfileId());
        bundle.putString(PLUGIN_ID, groupPlugin.getId());
        bundle.putString(GROUP_ID, groupPlugin.getGroupId());
        bundle.putParcelable(GROUP_PARCEL, groupPlugin);
        bundle.putString(KEY_TOPIC, groupPlugin.getName());
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the ids before onViewCreated, which passes them to SharedPref and to the server
        // calls.
        getValuesFromArguments();
    }

    private void getValuesFromArguments() {

        // Without arguments the id fields keep whatever values they already had, which may be
        // null.
        if (getArguments() != null) {
            mActiveProfileId = getArguments().getString(PROFILE_ID);
            mActiveGroupId = getArguments().getString(GROUP_ID);
            mPluginId = getArguments().getString(PLUGIN_ID);
            mTopic = getArguments().getString(KEY_TOPIC);
            mGroupPlugin = getArguments().getParcelable(GROUP_PARCEL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_video_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every pending call when the view goes away, because the callbacks touch bound
        // views.
        onBackPressed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Hides the toolbar that belongs to this layout.
        view.findViewById(R.id.toolbar).setVisibility(View.GONE);

        initRecyclerView();

        // Read each time the view is created, after getValuesFromArguments has set the profile and
        // group ids this lookup needs.
        memberType = SharedPref.getGroupMemberType(getActivity(), mActiveProfileId, mActiveGroupId);

        if (memberType != Lorbeno.GROUP_MEMBER_TYPE.ADMIN.intValue()) {
            // Non-admins never see the add button. Admins get a create dialog, because both
            // arguments are null.
            addNewTutorialButton.setVisibility(View.GONE);
        }

        addNewTutorialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlertForAddingNewTutorial(null, null);
            }
        });

        // Shows any stored list at once, before the network result arrives.
        listenTopicsFromDatabase();

        // A restored identifier and registration skip straight to loading the tutorials. Otherwise
        // the full chain starts from the identifier lookup.
        if (mIdentifier != null && userBundle != null)
            getTutorials();
        else
            fetchPluginIdentifier();

        swipeRefreshLayout.setOnRefreshListener(this);

        buttonRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // showLoadingState also hides the RecyclerView. Only a getTutorials success with a
                // non-null body makes the list visible again.
                showLoadingState();

                if (mIdentifier != null && userBundle != null)
                    getTutorials();
                else
                    fetchPluginIdentifier();
            }
        });
    }

    /**
     * Clears the adapter before reloading, so the empty and error states, which return early while
     * the adapter has items, can show if the reload fails.
     */
    private void refreshCompleteData() {
        adapter.deleteAllData();
        loader.setVisibility(View.VISIBLE);

        if (mIdentifier != null && userBundle != null)
            getTutorials();
        else
            fetchPluginIdentifier();
    }

    /**
     * One dialog serves both create and edit. A null previousValue means create; a non-null one
     * means rename the chapter chapterId. For example, a dialog opened with "Intro" does nothing
     * if "Intro" is left unchanged, and calls editNewTutorial with the new text otherwise. An
     * empty entry with a null previousValue still goes to addNewTutorial.
     */
    private void showAlertForAddingNewTutorial(final String previousValue, final String chapterId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View view = inflater.inflate(R.layout.dialog_add_edit_video_chapter, null);
        // The layout is inflated with a null parent because the dialog supplies its own container
        // through setView.
        final TextInputEditText edittext = (TextInputEditText) view.findViewById(R.id.edit_text_video_chapter_name);
        if (previousValue != null)
            edittext.setText(previousValue);

        builder.setView(view);
        builder.setPositiveButton((previousValue == null) ? "Create" : "Edit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                final String value = edittext.getText().toString();
                dialog.dismiss();

                // Checked first, so an unchanged rename sends no request.
                if (value.equals(previousValue)) {
                    return;
                } else if (previousValue == null) {
                    addNewTutorial(value);
                } else {
                    editNewTutorial(value, chapterId);
                }
            }
        });
        builder.show();
    }

    /**
     * The adapter starts with a null list and this fragment as its click listener. Later data
     * comes only through swapData in listenTopicsFromDatabase.
     */
    private void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(layoutManager);
        // A null item animator turns off RecyclerView's default add, remove and change animations.
        recyclerView.setItemAnimator(null);
        adapter = new VideoAdapter(null, getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.addTuts(null);
    }

    /**
     * Cancels the six request fields in turn. cancelNetworkCall skips null fields, so it is fine
     * to call before any request has started.
     */
    public void onBackPressed() {
        cancelNetworkCall(videoRegisterCall);
        cancelNetworkCall(initiateUserCall);
        cancelNetworkCall(addNewTutsCall);
        cancelNetworkCall(editTutsCall);
        cancelNetworkCall(deleteTutCall);
        cancelNetworkCall(getTutCall);

    }

    /**
     * Null-safe. Any call not already cancelled gets cancelled, including ones in flight.
     */
    private void cancelNetworkCall(Call call) {
        if (call != null && !call.isCanceled())
            call.cancel();
    }

    @Override
    public void onItemClick(int position, View v) {

        // The guards cover a detached fragment, a missing plugin id, a position outside the
        // adapter's current list, and a null entry. Any of these ignores the click.
        if (getActivity() == null) {
            return;
        }

        if (mPluginId == null) {
            return;
        }

        if (position < 0 || position >= adapter.getVideoTut().size())
            return;

        Tutorials.DataEntity.ItemsEntity tut = adapter.getVideoTut().get(position);
        if (tut == null) {
            return;
        }

        // Opens the chapter's topic list with the plugin, the chosen chapter and the current
        // registration bundle, which may still be null.
        startActivity(VideoTopicListActivity.newInstance(getActivity(), mGroupPlugin, tut, userBundle));
    }

    /**
     * Returns the VideoHomeFragment of the host activity when the host is a VideoListActivity or a
     * GroupChatActivityNew, and null for any other host or when detached.
     */
    private VideoHomeFragment getVideoHomeFragment() {
        VideoHomeFragment videoHomeFragment = null;
        if (getActivity() instanceof VideoListActivity) {
            videoHomeFragment = ((VideoListActivity) getActivity()).getVideoHomeFragment();
        } else if (getActivity() instanceof GroupChatActivityNew) {
            videoHomeFragment = ((GroupChatActivityNew) getActivity()).getVideoHomeFragment();
        }
        return videoHomeFragment;
    }

    @Override
    public void onItemLongClick(final int position, View v) {

        // Only admins get the edit and delete menu. The position is checked against the list as it
        // is now; the item is read again when an option is chosen.
        if (memberType != Lorbeno.GROUP_MEMBER_TYPE.ADMIN.intValue())
            return;

        if (position < 0 || position >= adapter.getVideoTut().size())
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.drawable.app_icon_white);
        builder.setTitle("");
        builder.setIcon(null);
        final ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        // The order of these adds fixes the `which` values below: 0 is edit and 1 is delete.
        arrayAdapter.add("Edit Chapter");
        arrayAdapter.add("Delete Chapter");
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Name and id are taken from the list at click time. The name fills the rename
                // dialog and the delete prompt, and the id goes to the server.
                final String text = adapter.getVideoTut().get(position).getChapter().getName();
                final String chapterId = adapter.getVideoTut().get(position).getChapter().getId();
                if (which == 0) {
                    showAlertForAddingNewTutorial(text, chapterId);
                }

                if (which == 1) {
                    Lorbeno.showErrorDialog(getActivity(),
                            "Confirm",
                            "Delete " + text,
                            getString(R.string.cancelPopupText),
                            getString(R.string.dialog_delete_button_text),
                            new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    super.onNegative(dialog);
                                    dialog.dismiss();
                                    // Deletion runs from the onNegative callback of the
                                    // confirmation dialog, the slot given the delete button text
                                    // in this call.
                                    deleteTutorial(chapterId);
                                }
                            });
                }
            }
        });

        builder.show();

    }


    /**
     * Hides every empty-state widget without touching the loader or the list.
     */
    private void hideEmptyState() {
        imageNoContent.setVisibility(View.GONE);
        textNoContent.setVisibility(View.GONE);
        buttonSubscribe.setVisibility(View.GONE);
        buttonRefresh.setVisibility(View.GONE);
    }

    private void showNoContentState() {

        // An empty state never replaces a list that already has items. The same early return
        // appears in the error and no-network states.
        if (adapter.getItemCount() > 0)
            return;

        // Exceptions from the view and resource calls are swallowed, so a failing state change
        // leaves the screen as it was.
        try {
            loader.setVisibility(View.GONE);
            textNoContent.setText(getString(R.string.no_tutorials_found));
            imageNoContent.setVisibility(View.VISIBLE);
            textNoContent.setVisibility(View.VISIBLE);
            buttonSubscribe.setVisibility(View.GONE);
            buttonRefresh.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    private void showLoadingState() {
        loader.setVisibility(View.VISIBLE);
        imageNoContent.setVisibility(View.GONE);
        textNoContent.setVisibility(View.GONE);
        buttonSubscribe.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        buttonRefresh.setVisibility(View.GONE);
    }

    /**
     * Shows a subscription message with a subscribe button and no refresh button. Tapping it opens
     * package selection with the plugin when getIsPaidPlugin is true, and the default error dialog
     * otherwise. Unlike the other states, it does not check the adapter's item count.
     */
    private void showSubscriptionEnded(String text) {

        try {
            loader.setVisibility(View.GONE);
            textNoContent.setText(text);
            imageNoContent.setVisibility(View.VISIBLE);
            textNoContent.setVisibility(View.VISIBLE);
            buttonSubscribe.setVisibility(View.VISIBLE);
            buttonRefresh.setVisibility(View.GONE);

            buttonSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mGroupPlugin.getIsPaidPlugin()) {
                        Intent intent = new Intent(getActivity(), PluginPackageSelectActivity.class);
                        intent.putExtra("group_plugin", mGroupPlugin);
                        startActivity(intent);
                    } else {
                        Lorbeno.showDefaultErrorDialog(getActivity());
                    }
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * This overload also stops the swipe spinner. Callers of the String overload stop it
     * themselves.
     */
    private void showErrorState() {

        swipeRefreshLayout.setRefreshing(false);

        if (adapter.getItemCount() > 0)
            return;

        try {
            loader.setVisibility(View.GONE);
            textNoContent.setText(getString(R.string.generic_failed_message));
            imageNoContent.setVisibility(View.VISIBLE);
            textNoContent.setVisibility(View.VISIBLE);
            buttonSubscribe.setVisibility(View.GONE);
            buttonRefresh.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    private void showErrorState(String error) {

        if (adapter.getItemCount() > 0)
            return;

        try {
            loader.setVisibility(View.GONE);
            textNoContent.setText(error);
            imageNoContent.setVisibility(View.VISIBLE);
            textNoContent.setVisibility(View.VISIBLE);
            buttonSubscribe.setVisibility(View.GONE);
            buttonRefresh.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    private void showNoNetworkState() {

        if (adapter.getItemCount() > 0)
            return;

        try {
            loader.setVisibility(View.GONE);
            textNoContent.setText(getString(R.string.no_internet_found_longer));
            imageNoContent.setVisibility(View.VISIBLE);
            textNoContent.setVisibility(View.VISIBLE);
            buttonSubscribe.setVisibility(View.GONE);
            buttonRefresh.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    /**
     * First step of the load chain, and the only step that onRefresh runs. On success it stores
     * the identifier and continues to registration. On failure the identifier argument carries the
     * reason: the exact text "Connection offline!" selects the no-network state, and any other
     * text selects the generic error.
     */
    private void fetchPluginIdentifier() {

        if (checkContextNull()) {
            return;
        }

        ServerInterface.fetchPluginIdentifierFromSeverOrCache(getActivity(), mPluginId,
                mActiveProfileId, mActiveGroupId, new OnCallbackMethodListener() {
                    @Override
                    public void run(Boolean status, final String identifier) {
                        if (status) {

                            mIdentifier = identifier;

                            registerUserForVideo();
                        } else {

                            if (checkContextNull()) {
                                return;
                            }

                            // Only the failure path posts its UI work with runOnUiThread. The
                            // success path calls registerUserForVideo directly.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Set to INVISIBLE here, where the other paths use GONE, so
                                    // the loader keeps its layout space.
                                    loader.setVisibility(View.INVISIBLE);
                                    swipeRefreshLayout.setRefreshing(false);

                                    if (identifier.contentEquals("Connection offline!")) {
                                        showNoNetworkState();

                                    } else {

                                        showErrorState();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Returns true when the fragment has no activity. Every network step checks it first and
     * stops, because each needs the activity for tokens, dialogs or strings.
     */
    private boolean checkContextNull() {
        if (getActivity() == null) {
            showErrorState();
            return true;
        }

        return false;
    }

    private void registerUserForVideo() {

        if (checkContextNull()) {
            return;
        }

        String token = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        // The returned call is stored in videoRegisterCall before it runs, so onBackPressed can
        // cancel it.
        videoRegisterCall = Lorbeno.getVideoServer().registerUserForVideo(token, mIdentifier, "8999");
        ServerInterface.doServerCall(getActivity(), videoRegisterCall, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                // The body may be null. initiateUser checks for that and shows the error state.
                userBundle = (VideoRegister) response.body();
                initiateUser();
            }

            @Override
            public void onTokenRefreshed() {
                // After a token refresh the whole chain restarts from the identifier lookup, not
                // just this request.
                fetchPluginIdentifier();
            }

            @Override
            public void onSpecialSuccess(String jsonResult) {

            }

            @Override
            public void onGenericFailure(GenericException exception) {

                swipeRefreshLayout.setRefreshing(false);
                showErrorState(exception.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException exception) {
                swipeRefreshLayout.setRefreshing(false);
                showErrorState();

            }

            @Override
            public void onNoNetworkFound() {

                swipeRefreshLayout.setRefreshing(false);
                showNoNetworkState();
            }
        });
    }

    /**
     * Second network step. It sends the registration's srvId, gid and id, and on success copies
     * the returned access token into userBundle's data, which getTutorials and the edit calls then
     * send. A null response body shows the error state and stops the chain.
     */
    private void initiateUser() {

        if (checkContextNull()) {
            return;
        }

        if (userBundle == null) {
            swipeRefreshLayout.setRefreshing(false);
            showErrorState();
            return;
        }
        VideoRegister.DataEntity data = userBundle.getData();
        String token = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        initiateUserCall = Lorbeno.getVideoServer().initiateUserForVideo(token,
                mIdentifier,
                data.getSrvId(),
                data.getGid(),
                data.getId());
        ServerInterface.doServerCall(getActivity(), initiateUserCall, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                VideoRegister initializeBundle = (VideoRegister) response.body();


                if (initializeBundle != null) {
                    userBundle.getData().setAccessToken(initializeBundle.getData().getAccessToken());
                    getTutorials();
                } else {
                    showErrorState();
                }
            }

            @Override
            public void onTokenRefreshed() {
                fetchPluginIdentifier();
            }

            @Override
            public void onSpecialSuccess(String jsonResult) {
                Log.d(TAG, "onSpecialSuccess() called with: json = [" + jsonResult + "]");
            }

            @Override
            public void onGenericFailure(GenericException exception) {
                swipeRefreshLayout.setRefreshing(false);
                showErrorState(exception.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException exception) {

                swipeRefreshLayout.setRefreshing(false);

                // HTTP code 350 maps to the subscription-required message and 399 to the
                // subscription-expired message. Every other failure shows the generic error.
                if (exception.getError().getHttpCode() == 350) {
                    handleSubscriptionCases(getString(R.string.user_video_subscription_required));
                } else if (exception.getError().getHttpCode() == 399) {
                    handleSubscriptionCases(getString(R.string.user_video_subscription_expired));
                } else {
                    showErrorState();
                }
            }

            @Override
            public void onNoNetworkFound() {
                swipeRefreshLayout.setRefreshing(false);
                showNoNetworkState();
            }
        });
    }

    /**
     * Clears the stored chapter list and the group's plugin cache, then shows the subscription
     * message with the given header. addTopicsToDatabase(null) deletes the key and reloads the
     * adapter from the now-empty store.
     */
    private void handleSubscriptionCases(String header) {

        if (checkContextNull()) {
            return;
        }

        addTopicsToDatabase(null);

        SharedPref.removeGroupPluginCache(getActivity(), mActiveProfileId, mActiveGroupId);

        showSubscriptionEnded(header);

    }

    /**
     * Creates a chapter named tutName under the plugin, using the registration's token, gid and
     * id. Success reloads the whole list. A token refresh retries only this request with the same
     * name. Failures show dialogs rather than empty states, so a list already on screen stays
     * visible.
     */
    private void addNewTutorial(final String tutName) {

        if (checkContextNull()) {
            return;
        }

        if (userBundle == null) {
            Lorbeno.showDefaultErrorDialog(getActivity());
            return;
        }
        VideoRegister.DataEntity data = userBundle.getData();
        String token = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        addNewTutsCall = Lorbeno.getVideoServer().addVideoTutorials(token, data.getAccessToken(), data.getGid(), data.getId(), tutName, mPluginId);
        ServerInterface.doServerCall(getActivity(), addNewTutsCall, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                getTutorials();
            }

            @Override
            public void onTokenRefreshed() {
                addNewTutorial(tutName);
            }

            @Override
            public void onSpecialSuccess(String jsonResult) {

            }

            @Override
            public void onGenericFailure(GenericException exception) {

                if (checkContextNull()) {
                    return;
                }

                Lorbeno.showErrorDialog(getActivity(), getString(R.string.generic_failed_message_header),
                        exception.getMessage(), getString(R.string.generic_failed_dialog_button_default_text), null, null);
            }

            @Override
            public void onFailedCustom(GeneralException exception) {
                if (checkContextNull()) {
                    return;
                }

                // Error code 2300 shows the server's own message. Any other custom failure shows
                // the default dialog.
                if (exception.getError().getCode() == 2300) {
                    Lorbeno.showErrorDialog(getActivity(), getString(R.string.generic_failed_message_header),
                            exception.getError().getMessage(), getString(R.string.generic_failed_dialog_button_default_text), null, null);
                } else
                    Lorbeno.showDefaultErrorDialog(getActivity());

            }

            @Override
            public void onNoNetworkFound() {

                if (checkContextNull()) {
                    return;
                }

                Lorbeno.showErrorDialog(getActivity(), getString(R.string.generic_failed_message_header),
                        getString(R.string.no_internet_found_longer), getString(R.string.generic_failed_dialog_button_default_text), null, null);
            }
        });
    }

    /**
     * Renames chapter chapterId to tutName. It keeps the same rules as addNewTutorial: it needs
     * userBundle, reloads the list on success, retries itself after a token refresh, and reports
     * failures in dialogs.
     */
    private void editNewTutorial(final String tutName, final String chapterId) {

        if (checkContextNull()) {
            return;
        }

        if (userBundle == null) {
            Lorbeno.showDefaultErrorDialog(getActivity());
            return;
        }
        VideoRegister.DataEntity data = userBundle.getData();
        String token = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        editTutsCall = Lorbeno.getVideoServer().editVideoTutorials(token, data.getAccessToken(), data.getGid(), data.getId(), chapterId, tutName, mPluginId);
        ServerInterface.doServerCall(getActivity(), editTutsCall, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                getTutorials();
            }

            @Override
            public void onTokenRefreshed() {
                editNewTutorial(tutName, chapterId);
            }

            @Override
            public void onSpecialSuccess(String jsonResult) {

            }

            @Override
            public void onGenericFailure(GenericException exception) {
                if (checkContextNull()) {
                    return;
                }

                Lorbeno.showErrorDialog(getActivity(), getString(R.string.generic_failed_message_header),
                        exception.getMessage(), getString(R.string.generic_failed_dialog_button_default_text), null, null);
            }

            @Override
            public void onFailedCustom(GeneralException exception) {
                if (checkContextNull()) {
                    return;
                }
                Lorbeno.showDefaultErrorDialog(getActivity());
            }

            @Override
            public void onNoNetworkFound() {

                if (checkContextNull()) {
                    return;
                }

                Lorbeno.showErrorDialog(getActivity(), getString(R.string.generic_failed_message_header),
                        getString(R.string.no_internet_found_longer), getString(R.string.generic_failed_dialog_button_default_text), null, null);
            }
        });
    }

    /**
     * Deletes chapter chapterId. Like add and edit, it needs userBundle, reloads on success,
     * retries after a token refresh and reports failures in dialogs.
     */
    private void deleteTutorial(final String chapterId) {

        if (checkContextNull()) {
            return;
        }

        if (userBundle == null) {
            Lorbeno.showDefaultErrorDialog(getActivity());
            return;
        }
        VideoRegister.DataEntity data = userBundle.getData();
        String token = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        deleteTutCall = Lorbeno.getVideoServer().deleteVideoTutorials(token, data.getAccessToken(), data.getGid(), data.getId(), chapterId, mPluginId);
        ServerInterface.doServerCall(getActivity(), deleteTutCall, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                getTutorials();
            }

            @Override
            public void onTokenRefreshed() {
                deleteTutorial(chapterId);
            }

            @Override
            public void onSpecialSuccess(String jsonResult) {

            }

            @Override
            public void onGenericFailure(GenericException exception) {
                if (checkContextNull()) {
                    return;
                }

                Lorbeno.showErrorDialog(getActivity(), getString(R.string.generic_failed_message_header),
                        exception.getMessage(), getString(R.string.generic_failed_dialog_button_default_text), null, null);
            }

            @Override
            public void onFailedCustom(GeneralException exception) {
                if (checkContextNull()) {
                    return;
                }
                Lorbeno.showDefaultErrorDialog(getActivity());
            }

            @Override
            public void onNoNetworkFound() {

                if (checkContextNull()) {
                    return;
                }

                Lorbeno.showErrorDialog(getActivity(), getString(R.string.generic_failed_message_header),
                        getString(R.string.no_internet_found_longer), getString(R.string.generic_failed_dialog_button_default_text), null, null);
            }
        });
    }

    /**
     * Final step of the chain, also run after each add, edit or delete. It sends the access token
     * that initiateUser stored. A non-null body is written to the store and shown from there. A
     * null body or HTTP code 900 clears the store and shows the no-content state, which appears
     * only if the adapter is then empty.
     */
    private void getTutorials() {

        if (checkContextNull()) {
            return;
        }

        if (userBundle == null) {
            swipeRefreshLayout.setRefreshing(false);
            showErrorState();
            return;
        }
        VideoRegister.DataEntity data = userBundle.getData();
        String token = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        getTutCall = Lorbeno.getVideoServer().getVideoTutorials(token, data.getAccessToken(), data.getGid(), data.getId(), mPluginId);
        ServerInterface.doServerCall(getActivity(), getTutCall, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                swipeRefreshLayout.setRefreshing(false);
                hideEmptyState();
                loader.setVisibility(View.GONE);
                Tutorials tutorials = (Tutorials) response.body();

                if (tutorials == null) {
                    addTopicsToDatabase(null);
                    showNoContentState();
                    return;
                } else {
                    // The list is made visible before storing, so the adapter swap inside
                    // addTopicsToDatabase lands in a shown view.
                    recyclerView.setVisibility(View.VISIBLE);
                    addTopicsToDatabase(tutorials);
                }
            }

            @Override
            public void onTokenRefreshed() {
                // A token refresh restarts from the identifier lookup, so registration and
                // initiation run again before the list is fetched.
                fetchPluginIdentifier();
            }

            @Override
            public void onSpecialSuccess(String jsonResult) {

            }

            @Override
            public void onGenericFailure(GenericException exception) {
                if (checkContextNull()) {
                    return;
                }

                swipeRefreshLayout.setRefreshing(false);
                showErrorState(exception.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException exception) {

                if (checkContextNull()) {
                    return;
                }

                swipeRefreshLayout.setRefreshing(false);
                // The loader is hidden here because the no-content and error states do not always
                // run: they return early while the adapter still has items.
                loader.setVisibility(View.GONE);

                if (exception.getError().getHttpCode() == 900) {
                    addTopicsToDatabase(null);
                    showNoContentState();
                } else {
                    showErrorState();
                }
            }

            @Override
            public void onNoNetworkFound() {

                if (checkContextNull()) {
                    return;
                }

                swipeRefreshLayout.setRefreshing(false);
                loader.setVisibility(View.GONE);
                showNoNetworkState();
            }
        });
    }

    /**
     * Replaces the stored list under the key built from the class name, plugin id and group id.
     * For example "com.lorbeno.model.video.Tutorials" + "p1" + "g1" gives
     * "com.lorbeno.model.video.Tutorialsp1g1". A null id adds the text "null". Deleting first
     * means a null argument leaves no entry behind.
     */
    private void addTopicsToDatabase(final Tutorials tutorials) {

        if (getActivity() == null) {
            return;
        }

        final String key = Tutorials.class.getCanonicalName() + mPluginId + mActiveGroupId;

        SnappyDBHelper.delete(key);

        if (tutorials != null) {
            tutorials.setPluginId(mPluginId);
            SnappyDBHelper.put(key, tutorials);
        }

        // Re-reads what was just written, so the adapter always matches the store, including after
        // a delete with null.
        listenTopicsFromDatabase();
    }


    /**
     * Reads the list stored under the same plugin-and-group key as addTopicsToDatabase and hands
     * it to the adapter. A missing entry is passed through as whatever getObject returns.
     * mGroupPlugin must be non-null here, because the log line dereferences it.
     */
    private void listenTopicsFromDatabase() {

        if (getActivity() == null) {
            return;
        }

        final String key = Tutorials.class.getCanonicalName() + mPluginId + mActiveGroupId;
        Log.d(TAG, "listenTopicsFromDatabase: " + mGroupPlugin.getId() + " : mPluginId:" + mPluginId + " : Name:" + mGroupPlugin.getName());

        Tutorials videoList = SnappyDBHelper.getObject(key, Tutorials.class);

        // The loader is hidden only when a stored list exists. Otherwise it keeps spinning until
        // the network step decides the state.
        if (videoList != null)
            loader.setVisibility(View.GONE);

        adapter.swapData(videoList);
    }

    @Override
    public void onRefresh() {

        // A swipe always restarts from the identifier lookup, even when mIdentifier and userBundle
        // are set. The refresh button would go straight to getTutorials in that case.
        fetchPluginIdentifier();


    }
}
