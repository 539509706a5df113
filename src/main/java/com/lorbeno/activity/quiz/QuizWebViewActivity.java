/*
 * Hosts a quiz web view fragment that needs a group plugin before it can be shown, reading every
 * input from the intent's "quiz-bundle" extra built by one of the three static factories. onCreate
 * picks one of three paths: the join sheet when the group is not joined, a cache-or-server plugin
 * lookup when the plugin is missing, or the fragment directly. The join and lookup paths both call
 * searchAndSetGroupPlugin, which writes the found plugin back into the quiz-bundle before
 * showWebViewFragment passes that bundle to the fragment. On back, the fragment's test state and
 * quiz go to the caller as the activity result.
 */
package com.lorbeno.activity.quiz;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.fragments.generic.JoinGroupBottomSheet;
import com.lorbeno.helper.group.GroupHelper;
import com.lorbeno.interfaces.JoinGroupCallback;
import com.lorbeno.model.Group;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.notification.GroupGenericData;
import com.lorbeno.model.quiz.QuizCategoryEntity;
import com.lorbeno.model.quiz.QuizTest;
import com.lorbeno.model.video.VideoRegister;
import com.lorbeno.utility.GenericMethodCallback;
import com.lorbeno.utility.NotificationUtility;

import icepick.State;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizWebViewActivity extends BaseActivity {

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    /**
     * Keys inside the "quiz-bundle" extra: the factories write them, onCreate reads them, and the
     * whole bundle is later handed to the fragment.
     */
    public static final String PROFILE_ID = "profile_id";
    public static final String PLUGIN_ID = "plugin_id";
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_PARCEL = "group_parcel";
    public static final String KEY_IDENTIFIER = "key_identifier";
    public static final String KEY_CATEGORY = "key_category";
    public static final String KEY_TEST = "key_test";
    public static final String KEY_USER_DETAIL = "key_user_details";
    public static final String KEY_MODE = "mode___"; // do not change
    public static final String KEY_IS_GROUP_ALREADY_JOINED = "KEY_IS_GROUP_ALREADY_JOINED";
    public static final String GROUP_CODE = "GROUP_CODE";
    public static final String GENERIC_GROUP = "GENERIC_GROUP";
    /**
     * Kept as fields so showError can open the group chat after the async callbacks finish.
     */
    private String profileId, groupId;
    /**
     * Null until showWebViewFragment runs; until then onBackPressed falls back to the plain back
     * behaviour.
     */
    private QuizWebViewFragment webViewFragment;
    /**
     * Holds the plugin lookup and is disposed in onDestroy; the server callbacks check isDisposed
     * so they do nothing on a destroyed activity.
     */
    private final CompositeDisposable pluginDisposables = new CompositeDisposable();
    /**
     * Saved and restored through QuizWebViewActivity$$Icepick, and passed to the join sheet.
     */
    @State
    GroupGenericData genericGroup;
    public static final String NOTIFICATION_ID_OPENING = "notification_id_opening";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Every factory sets "quiz-bundle", and onCreate requires it.
        Bundle bundle = getIntent().getBundleExtra("quiz-bundle");
        // Defaults to true, so intents from newInstance and newInstanceForCourse, which never set
        // this key, are treated as already joined.
        boolean isGroupAlreadyJoined = bundle.getBoolean(KEY_IS_GROUP_ALREADY_JOINED, true);
        GroupPlugin groupPlugin = bundle.getParcelable(GROUP_PARCEL);
        profileId = bundle.getString(PROFILE_ID);
        groupId = bundle.getString(GROUP_ID);
        String pluginId = bundle.getString(PLUGIN_ID);
        genericGroup = bundle.getParcelable(GENERIC_GROUP);

        // Example: newInstanceForCourse puts no GROUP_PARCEL, so with the default true flag it
        // reaches the joined-group check below.
        if (!isGroupAlreadyJoined) {
            showGroupJoiningDialog(profileId, groupId, pluginId);
        } else if (groupPlugin == null) {
            // Check if the group is really joined by user
            Group specificGroup = GroupHelper.checkIfGroupIsAlreadyJoined(this, groupId, profileId);
            if (specificGroup == null) {
                // If group is not already joined then show group joining dialog
                showGroupJoiningDialog(profileId, groupId, pluginId);
            } else {
                // If group is already joined then fetch group plugin since it is still null
                handleGroupPluginNullCase(profileId, groupId, pluginId);
            }
        } else {
            showWebViewFragment();
        }

        // Read from the intent itself, not from the quiz-bundle.
        String notificationId = getIntent().getStringExtra(NOTIFICATION_ID_OPENING);
        if (notificationId != null) {
            NotificationUtility.sendNotificationOpenStatusIfAvailable(this, notificationId, true);
        }
    }

    /**
     * Runs the lookup on a computation thread: it reads the cached plugin JSON for the group and,
     * if that is found, stores the matching plugin and then shows the fragment on the main thread.
     * A missing cache throws the marker message "Group Cache is null". The error handler matches
     * that string to fetch the plugins from the server and then calls this method again, so both
     * literals must stay identical. Any other failure, such as an unknown plugin id, goes straight
     * to showError.
     */
    private void handleGroupPluginNullCase(final String profileId, final String groupId, final String pluginId) {
        pluginDisposables.add(Completable.fromAction(new Action() {
                    @Override
                    public void run() throws Exception {
                        String pluginData = SharedPref.getGroupPluginCache(QuizWebViewActivity.this, profileId, groupId);
                        // Throwing rather than returning routes the missing cache into the error
                        // consumer below.
                        if (pluginData == null) throw new Exception("Group Cache is null"); // IMPORTANT DO NOT CHANGE
                        searchAndSetGroupPlugin(pluginData, profileId, groupId, pluginId);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        showWebViewFragment();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        // Only this exact message triggers the server fetch; messages thrown by
                        // searchAndSetGroupPlugin skip it.
                        if ("Group Cache is null".equals(throwable.getMessage())) // IMPORTANT DO NOT CHANGE THIS
                            ServerInterface.silentGroupPluginCall(QuizWebViewActivity.this,
                                    profileId, groupId, new GenericMethodCallback() {
                                @Override
                                public void run(Object... objects) {
                                    // Does nothing once onDestroy has disposed the container.
                                    if (pluginDisposables.isDisposed()) return;
                                    // Show error dialog to user
                                    showError(throwable.getMessage());
                                }
                            }, new GenericMethodCallback() {
                                        @Override
                                        public void run(Object... objects) {
                                            if (pluginDisposables.isDisposed()) return;
                                            // Re run the functionality if success is given
                                            handleGroupPluginNullCase(profileId, groupId, pluginId);
                                        }
                                    });
                        else showError(throwable.getMessage());
                    }
                }));
    }

    /**
     * The OK button opens the group chat for profileId and groupId; this activity itself is not
     * finished.
     */
    private void showError(String errorMessage){
        Lorbeno.showErrorDialog(this, getString(R.string.error_dialog_default_title), errorMessage,
                getString(R.string.ok), null, new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // Take to group module
                        Group specificGroup = SharedPref.getSpecificGroup(QuizWebViewActivity.this, profileId, groupId);
                        Intent groupChatIntent = GroupChatActivityNew.getIntent(QuizWebViewActivity.this,
                                profileId, specificGroup);
                        startActivity(groupChatIntent);
                    }
                });
    }

    /**
     * Opens the join sheet. The showcase and paid-group outcomes launch their intent and finish
     * this activity. The joined and already-subscribed outcomes take the plugin list from the
     * "gpldata" field of the response and then show the fragment.
     */
    private void showGroupJoiningDialog(final String profileId, final String groupId, final String pluginId) {
        JoinGroupBottomSheet.openSheet(getSupportFragmentManager(), profileId, genericGroup, new JoinGroupCallback() {
            @Override
            public void onShowCaseViewNeedsToOpen(Intent showCaseVideoIntent) {
                startActivity(showCaseVideoIntent);
                finish();
            }

            @Override
            public void onGroupJoined(Group group, String mJoinerProfileId, JSONObject dataObj) {
                // Any parse or lookup failure shows the error and returns, so the fragment is
                // never shown without the plugin.
                try {
                    String gplData = dataObj.getString("gpldata");
                    searchAndSetGroupPlugin(gplData, profileId, groupId, pluginId);
                } catch (JSONException e) {
                    Log.d(TAG, "onGroupJoined: " + e.getLocalizedMessage());
                    showError(e.getMessage());
                    return;
                } catch (Exception e) {
                    Log.d(TAG, "onGroupJoined: " + e.getLocalizedMessage());
                    showError(e.getMessage());
                    return;
                }
                showWebViewFragment();
            }

            @Override
            public void onAlreadySubscribed(Intent intentToHandle, Group group, JSONObject dataObj) {
                // Handled the same way as onGroupJoined.
                try {
                    String gplData = dataObj.getString("gpldata");
                    searchAndSetGroupPlugin(gplData, profileId, groupId, pluginId);
                } catch (JSONException e) {
                    Log.d(TAG, "onGroupJoined: " + e.getLocalizedMessage());
                    showError(e.getMessage());
                    return;
                } catch (Exception e) {
                    Log.d(TAG, "onGroupJoined: " + e.getLocalizedMessage());
                    showError(e.getMessage());
                    return;
                }
                showWebViewFragment();
            }

            @Override
            public void onPaidGroupBuyNeeded(Intent intent) {
                startActivity(intent);
                finish();
            }

            // Leaves the activity as it is, with no fragment and no error shown.
            @Override
            public void onGroupJoinFailed(String errorTitle, String errorBody, String errorDev) {

            }
        });
    }

    // This throws exception if group or request plugin is not available
    private void searchAndSetGroupPlugin(String gplData, String profileId, String groupId, String pluginId) throws Exception {
        // Validates the data, parses the plugin list, then picks the plugin whose id equals
        // pluginId; each miss throws its own message, which callers pass to showError. The loop
        // has no break, so if ids repeat the last match wins, and a null pluginId matches nothing.
        // The found plugin is stored under GROUP_PARCEL in the intent's quiz-bundle, the bundle
        // that showWebViewFragment hands to the fragment. On the cache path this runs on the
        // computation thread.
        if (GroupChatActivityNew.parseGPLData(gplData) == null) throw new Exception("GPL data is null");

        ArrayList<GroupPlugin> plugins = GroupChatActivityNew.parsePluginListJSON(profileId, groupId, gplData);
        if (plugins == null) throw new Exception("No group plugin is available");

        // Find specific plugin
        GroupPlugin requiredPlugin = null;

        for (GroupPlugin plugin : plugins) if (plugin.getId().equals(pluginId)) requiredPlugin = plugin;

        if (requiredPlugin == null) throw new Exception("Could not find group plugin");

        Bundle extras = getIntent().getBundleExtra("quiz-bundle");
        // Without a quiz-bundle the plugin is found but not stored.
        if (extras == null) return;
        extras.putParcelable(GROUP_PARCEL, requiredPlugin);
    }

    private void showWebViewFragment() {
        invalidateOptionsMenu();
        // Reuses a fragment already added under this tag, for example one restored by the fragment
        // manager, instead of building a second one.
        webViewFragment = (QuizWebViewFragment) getSupportFragmentManager().findFragmentByTag("webViewFragment");
        if (webViewFragment == null) {
            webViewFragment = QuizWebViewFragment.newInstance(getIntent().getBundleExtra("quiz-bundle"));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The empty state set matches every view state, so the animator holds the app bar
        // elevation at 0 in all of them; older versions set it directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0));
            appBarLayout.setStateListAnimator(stateListAnimator);
        } else {
            ViewCompat.setElevation(appBarLayout, 0);
        }
        // commitAllowingStateLoss lets this run from the async and sheet callbacks even after
        // state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_base,
                webViewFragment, "webViewFragment").commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super means late server callbacks see isDisposed and return.
        pluginDisposables.dispose();
        super.onDestroy();
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it returns the same activity result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Order matters: the fragment may consume back first, a null test finishes without a
        // result, and otherwise the result is set before super finishes.
        QuizWebViewFragment testFragment = webViewFragment;
        if (testFragment != null) {
            if (testFragment.customBack()) // Handle fragment custom back.
                return;
            // Handle activity custom back.
            int testState = testFragment.getTestState();
            QuizTest.TestDataEntity.TestsEntity test = testFragment.getTest();
            if (test == null) {
                super.onBackPressed();
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("test_state", testState);
            intent.putExtra("quiz", (Parcelable) test.getCourseQuiz());
            // Gives RESULT_OK only once the test was submitted; the state and quiz are sent either
            // way.
            if (testFragment.isTestEverSubmitted()) setResult(RESULT_OK, intent);
            else setResult(RESULT_CANCELED, intent);
        }
        super.onBackPressed();
    }

    /**
     * Builds the full bundle including the plugin. It sets no KEY_IS_GROUP_ALREADY_JOINED, so the
     * group counts as joined, and a null groupPlugin makes onCreate look the plugin up.
     */
    public static Intent newInstance(Context context, String profileId, String groupId, String pluginId,
                                     int mode, QuizCategoryEntity category, QuizTest.TestDataEntity.TestsEntity test,
                                     VideoRegister userDetails, String quizIdentifier, GroupPlugin groupPlugin) {
        Bundle b = new Bundle();
        b.putString(PROFILE_ID, profileId);
        b.putString(PLUGIN_ID, pluginId);
        b.putString(GROUP_ID, groupId);
        b.putString(KEY_IDENTIFIER, quizIdentifier);
        b.putInt(KEY_MODE, mode);
        b.putParcelable(KEY_CATEGORY, category);
        b.putParcelable(KEY_TEST, test);
        b.putParcelable(KEY_USER_DETAIL, userDetails);
        b.putParcelable(GROUP_PARCEL, groupPlugin);
        Intent intent = new Intent(context, QuizWebViewActivity.class);
        intent.putExtra("quiz-bundle", b);
        return intent;
    }

    /**
     * Omits the plugin, category, user details and identifier, so onCreate always checks the
     * joined group and loads the plugin from cache or server.
     */
    public static Intent newInstanceForCourse(Context context, String profileId, String groupId, String pluginId,
                                              int mode, QuizTest.TestDataEntity.TestsEntity test) {
        Bundle b = new Bundle();
        b.putString(PROFILE_ID, profileId);
        b.putString(PLUGIN_ID, pluginId);
        b.putString(GROUP_ID, groupId);
        b.putInt(KEY_MODE, mode);
        b.putParcelable(KEY_TEST, test);
        Intent intent = new Intent(context, QuizWebViewActivity.class);
        intent.putExtra("quiz-bundle", b);
        return intent;
    }

    /**
     * The only factory that sets the joined flag and GENERIC_GROUP; onCreate stores the group, and
     * the join sheet receives it when the flag is false.
     */
    public static Intent newInstanceGroupMightNotJoined(Context context, String profileId, String groupId, String pluginId,
                                              int mode, QuizTest.TestDataEntity.TestsEntity test,
                                                        boolean isGroupAlreadyJoined, String groupCode, GroupGenericData group) {
        Bundle b = new Bundle();
        b.putString(PROFILE_ID, profileId);
        b.putString(PLUGIN_ID, pluginId);
        b.putString(GROUP_ID, groupId);
        b.putString(GROUP_CODE, groupCode);
        b.putInt(KEY_MODE, mode);
        b.putParcelable(GENERIC_GROUP, group);
        b.putBoolean(KEY_IS_GROUP_ALREADY_JOINED, isGroupAlreadyJoined);
        b.putParcelable(KEY_TEST, test);
        Intent intent = new Intent(context, QuizWebViewActivity.class);
        intent.putExtra("quiz-bundle", b);
        return intent;
    }

}
