/*
 * Plays a list of video topics one at a time, once the group plugin for the chosen plugin id is at
 * hand. onCreate reads the launch extras and then gets mGroupPlugin from the intent, from the
 * join-group sheet, or from the cached plugin list, with a silent server refresh as fallback;
 * every route ends in the availability check. That check either shows the fragment at currentPos
 * at once or, for a direct open, first asks the video server whether the topic still exists. The
 * fragment reports back through onVideoEnded, which moves currentPos and swaps fragments, and
 * failures go to showError.
 */
package com.lorbeno.activity.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.VideoWatchFragment;
import com.lorbeno.fragments.generic.JoinGroupBottomSheet;
import com.lorbeno.helper.group.GroupHelper;
import com.lorbeno.interfaces.JoinGroupCallback;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.Group;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.notification.GroupGenericData;
import com.lorbeno.model.video.VideoRegister;
import com.lorbeno.model.video.VideoTopics;
import com.lorbeno.service.DownloadService;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.GenericMethodCallback;
import com.lorbeno.utility.NotificationUtility;

import icepick.State;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Activity which plays the videos of a topic list one fragment at a time,
 * making the user join the group first when needed.
 */

public class VideoWatchActivity extends BaseActivity implements VideoWatchFragment.onVideoListener {

    /**
     * Intent extra keys read in onCreate. A missing extra falls back to null, 0 or false, except
     * the already-joined flag, which defaults to true.
     */
    public static final String KEY_VIDEOS_PARCEL = "KEY_VIDEOS_PARCEL";
    public static final String KEY_VIDEOS_CURRENT_POS = "KEY_VIDEOS_CURRENT_POS";
    public static final String KEY_USER_PARCEL = "KEY_USER_PARCEL";
    public static final String CHAPTER_NAME = "CHAPTER_NAME";
    public static final String PROFILE_ID = "profile_id";
    public static final String PLUGIN_ID = "plugin_id";
    public static final String GROUP_PARCEL = "group_parcel";
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_CODE = "GROUP_CODE";
    public static final String GENERIC_GROUP = "GENERIC_GROUP";
    public static final String KEY_IS_GROUP_ALREADY_JOINED = "KEY_IS_GROUP_ALREADY_JOINED";
    public static final String NOTIFICATION_ID_OPENING = "notification_id_opening";
    public static final String KEY_IS_DIRECT = "key_is_direct";

    @State
    ArrayList<VideoTopics.DataEntity.TopicsEntity> topicsEntityList;
    @State
    int currentPos;
    @State
    VideoRegister mUserBundle;
    @State
    String mProfileId;
    @State
    String mPluginId;
    @State
    String mGroupId;
    @State
    String mGroupCode;

    @State
    String mTopicName;

    @State
    boolean isGroupAlreadyJoined;

    @State
    GroupPlugin mGroupPlugin;

    @State
    boolean isDirectWindowOpen;

    @State
    long mDownloadedFileID = -1;

    @State
    GroupGenericData genericGroup;

    /**
     * Holds the most recent plugin-cache lookup so onDestroy can cancel it; each retry overwrites
     * it.
     */
    private Disposable mLookupDisposable;
    /**
     * Set in onDestroy and checked before a server refresh restarts the cache lookup, so no new
     * lookup begins after the activity is gone.
     */
    private boolean mDestroyed;

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }


    @Override
    public int getLayout() {
        return R.layout.activity_video_watch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch extras are read only on a fresh start. On recreation the @State fields,
        // including a currentPos that may have moved since launch, are left for the saved state to
        // supply.
        if (savedInstanceState == null) {
            topicsEntityList = getIntent().getParcelableArrayListExtra(KEY_VIDEOS_PARCEL);
            currentPos = getIntent().getIntExtra(KEY_VIDEOS_CURRENT_POS, 0);
            mUserBundle = getIntent().getParcelableExtra(KEY_USER_PARCEL);
            mGroupPlugin = getIntent().getParcelableExtra(GROUP_PARCEL);
            mPluginId = getIntent().getStringExtra(PLUGIN_ID);
            mProfileId = getIntent().getStringExtra(PROFILE_ID);
            mGroupId = getIntent().getStringExtra(GROUP_ID);
            isDirectWindowOpen = getIntent().getBooleanExtra(KEY_IS_DIRECT, false);
            // A missing flag counts as joined, so only callers that pass false force the join
            // sheet.
            isGroupAlreadyJoined = getIntent().getBooleanExtra(KEY_IS_GROUP_ALREADY_JOINED, true);
            mGroupCode = getIntent().getStringExtra(GROUP_CODE);
            genericGroup = getIntent().getParcelableExtra(GENERIC_GROUP);
            mTopicName = getIntent().getStringExtra(CHAPTER_NAME);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setToolbarTitle();

        // If the stored member type marks this group as deleted, a dialog appears and its OK
        // closes the activity; the code below still runs in the meantime.
        if (SharedPref.getGroupMemberType(VideoWatchActivity.this, mProfileId, mGroupId) == Lorbeno.GROUP_MEMBER_TYPE.DELETED
                .intValue()) {
            Lorbeno.showErrorDialog(VideoWatchActivity.this,
                    getString(R.string.error_dialog_default_title),
                    getString(R.string.group_deletion_notice), getString(R.string.ok), null,
                    new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            finish();
                        }
                    });
        }

        // There are three routes to mGroupPlugin. If the group is not joined, the join sheet
        // opens. If it is joined but no plugin was passed, the cache is tried, unless no joined
        // group is found, which also needs the sheet. If a plugin was passed, the availability
        // check runs at once.
        if (!isGroupAlreadyJoined) {
            //Fetch Group details like GPL through the join group sheet
            openJoinGroupSheet();
        } else if (mGroupPlugin == null) {
            //make sure that this current group is already joined by user
            if (GroupHelper.checkIfGroupIsAlreadyJoined(VideoWatchActivity.this, mGroupId, mProfileId) == null) {
                //group is not joined, so only the join group flow can provide the plugin data
                openJoinGroupSheet();
            } else {
                //group is joined
                //So start handling in a way to search in Cache and then do an API call
                handleGroupPluginNullCase();
            }
        } else {
            //we are already good with the information
            //proceed as planned
            checkWhetherVideoIsAvailableOnEckovation();
        }

        // When the activity was opened from a notification, that notification's id is reported as
        // opened.
        String openedNotifyId = getIntent().getStringExtra(NOTIFICATION_ID_OPENING);
        if (openedNotifyId != null) {
            NotificationUtility.sendNotificationOpenStatusIfAvailable(this, openedNotifyId, true);
        }
    }

    /**
     * Both join outcomes deliver "gpldata" in otherData. A missing key shows an error and stops. A
     * failed plugin search also shows an error and stops.
     */
    private void openJoinGroupSheet() {
        JoinGroupBottomSheet.openSheet(getSupportFragmentManager(), mProfileId, genericGroup, new JoinGroupCallback() {
            // A failed join is ignored here, so no fragment and no error dialog come from this
            // class.
            @Override
            public void onGroupJoinFailed(String message, String headingMessage, String title) {
                //no need of handling
            }

            // The order matters: the plugin must be resolved before the availability check builds
            // a fragment from mGroupPlugin. The joined group and profile id passed in are not
            // read.
            @Override
            public void onGroupJoined(Group joinedGroup, String profileId, JSONObject otherData) {
                //GPL will be provided here
                String gplData;
                try {
                    gplData = otherData.getString("gpldata");
                } catch (JSONException e) {
                    Log.d(TAG, "onGroupJoined: " + e.getLocalizedMessage());
                    showError(e.getMessage());
                    return;
                }
                try {
                    searchAndSetGroupPlugin(gplData);
                } catch (Exception e) {
                    Log.d(TAG, "onGroupJoined: " + e.getLocalizedMessage());
                    showError(e.getMessage());
                    return;
                }
                // Reached only when gpldata was present and a plugin with id mPluginId ended up in
                // mGroupPlugin.
                checkWhetherVideoIsAvailableOnEckovation();
            }

            // Follows the same steps as a fresh join; the intent that would open the group is not
            // used.
            @Override
            public void onAlreadySubscribed(Intent intentToOpenGroup, Group subscribedGroup, JSONObject otherData) {
                //GPL will be provided here
                String gplData;
                try {
                    gplData = otherData.getString("gpldata");
                } catch (JSONException e) {
                    Log.d(TAG, "onGroupJoined: " + e.getLocalizedMessage());
                    showError(e.getMessage());
                    return;
                }
                try {
                    searchAndSetGroupPlugin(gplData);
                } catch (Exception e) {
                    Log.d(TAG, "onGroupJoined: " + e.getLocalizedMessage());
                    showError(e.getMessage());
                    return;
                }
                checkWhetherVideoIsAvailableOnEckovation();
            }

            // For the showcase and paid-purchase outcomes, this activity hands over to the given
            // intent and closes, so no video is played.
            @Override
            public void onShowCaseViewNeedsToOpen(final Intent intentToOpen) {
                startActivity(intentToOpen);
                finish();
            }

            @Override
            public void onPaidGroupBuyNeeded(final Intent intentToOpen) {
                startActivity(intentToOpen);
                finish();
            }
        });
    }

    private void handleGroupPluginNullCase() {
        // The cache read and plugin search run on a computation thread, and the outcome is
        // delivered on the main thread, where dialogs and fragment transactions can run.
        mLookupDisposable = Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                String gplData = SharedPref.getGroupPluginCache(VideoWatchActivity.this, mProfileId, mGroupId);
                if (gplData == null) {
                    // This message text marks a cache miss: the error handler below compares
                    // against this exact string, so both must change together.
                    throw new Exception("Group Cache is null");
                } else {
                    searchAndSetGroupPlugin(gplData);
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        checkWhetherVideoIsAvailableOnEckovation();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        Log.d(TAG, "accept: " + throwable.getLocalizedMessage());
                        // A cache miss gets a server refresh. Any other failure, such as a null
                        // parse result or no matching plugin, goes straight to the error dialog.
                        if ("Group Cache is null".equals(throwable.getMessage())) {
                            /*
                             * means from cache we have not been able to get GPL
                             * we call again the API call
                             * if not found then show error
                             * if found then redirect again to this method thus hoping that the Cache
                             * would be there*/
                            ServerInterface.silentGroupPluginCall(VideoWatchActivity.this,
                                    mProfileId, mGroupId, new GenericMethodCallback() {
                                // The first callback reports a failed refresh with the cache-miss
                                // message. The second restarts this method so that the refreshed
                                // cache is read again.
                                @Override
                                public void run(Object... outputs) {
                                    showError(throwable.getMessage());
                                }
                            }, new GenericMethodCallback() {
                                @Override
                                public void run(Object... outputs) {
                                    //redirect
                                    if (!mDestroyed) {
                                        handleGroupPluginNullCase();
                                    }
                                }
                            });
                        } else {
                            //dont do anything else
                            showError(throwable.getMessage());
                        }
                    }
                });
    }

    private void checkWhetherVideoIsAvailableOnEckovation() {
        // For a normal open, the fragment at currentPos is shown at once. Only a direct open asks
        // the server first.
        if (!isDirectWindowOpen) {
            replaceVideoFragmentWithPos(currentPos);
        } else {
            // The blocking progress dialog is dismissed in every callback below, however the call
            // ends.
            final MaterialDialog dialog = Lorbeno.showProgressDialog(VideoWatchActivity.this, getString(R.string.loading), "Checking video availability");
            VideoTopics.DataEntity.TopicsEntity item = topicsEntityList.get(currentPos);
            String token = TokenSecurityUtility.getAccessToken(getApplicationContext());
            // The check uses the group code, the topic id, the chapter id and the plugin id of the
            // item at currentPos, with the stored access token.
            ServerInterface.doServerCall(VideoWatchActivity.this, Lorbeno.getVideoServer().checkVideoAvailability(token, mGroupCode, item.getTpc().getId(), item.getTpc().getChapId(), mPluginId), new ServerCallListener() {
                @Override
                public void onSuccess(Response response) {
                    //open resource on player : resource is available
                    replaceVideoFragmentWithPos(currentPos);
                    dialog.dismiss();
                }

                @Override
                public void onSpecialSuccess(String response) {
                    dialog.dismiss();
                }

                @Override
                public void onTokenRefreshed() {
                    dialog.dismiss();
                    // After a token refresh the whole check runs again, with a new progress dialog
                    // and the new token.
                    checkWhetherVideoIsAvailableOnEckovation();
                }

                @Override
                public void onGenericFailure(GenericException e) {
                    dialog.dismiss();
                    showError(e.getMessage());
                }

                @Override
                public void onFailedCustom(GeneralException e) {
                    //response is unsuccessful
                    dialog.dismiss();
                    // Code 700 shows the server's own message. Every other failed response is
                    // reported as the video having been deleted.
                    if (e.getError().getHttpCode() == 700) {
                        showError(e.getError().getMessage());
                    } else {
                        //any other error code means the video is no longer available
                        showError("This video is deleted from Lorbeno");
                    }
                }

                @Override
                public void onNoNetworkFound() {
                    dialog.dismiss();
                    showError(getString(R.string.no_internet_found_longer));
                }
            });
        }
    }

    private void showError(final String body) {
        // Every error path ends here. OK opens the group chat for the group stored under this
        // profile and group id, and this code does not finish the activity.
        Lorbeno.showErrorDialog(VideoWatchActivity.this,
                getString(R.string.error_dialog_default_title),
                body, getString(R.string.ok),
                null, new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        Group retrieved_group = SharedPref.getSpecificGroup(VideoWatchActivity.this, mProfileId, mGroupId);
                        Intent intent = GroupChatActivityNew.getIntent(VideoWatchActivity.this, mProfileId, retrieved_group);
                        startActivity(intent);
                    }
                });
    }

    private void searchAndSetGroupPlugin(String gplData) throws Exception {
        // A null parse result and a null plugin list each throw with their own message, and that
        // message later becomes the text of the error dialog.
        if (GroupChatActivityNew.parseGPLData(gplData) == null) {
            throw new Exception("GPL data is null");
        } else {
            ArrayList<GroupPlugin> pluginArrayList = GroupChatActivityNew.parsePluginListJSON(mProfileId, mGroupId, gplData);
            if (pluginArrayList == null) {
                throw new Exception("No group plugin is available");
            } else {
                //search for plugin Id
                for (GroupPlugin plugin : pluginArrayList) {
                    // Each plugin whose id equals mPluginId is assigned, so with duplicates the
                    // last one wins. With no match, mGroupPlugin keeps any earlier value, and only
                    // a null one throws.
                    if (plugin.getId().equals(mPluginId)) {
                        mGroupPlugin = plugin;
                    }
                }
                if (mGroupPlugin == null) {
                    throw new Exception("Could not find group plugin");
                }
            }
        }
    }

    private void setToolbarTitle() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Video");
        }
    }

    /**
     * Shows the video at the given position, one fragment at a time;
     * the fragment is told whether it is first, last or the only video so it can offer next or previous
     **/
    private void replaceVideoFragmentWithPos(int pos) {
        // Positions at or past the end are ignored, so the current fragment stays on screen.
        if (pos >= topicsEntityList.size())
            return;

        // The tag contains the position, so onBackPressed can find the visible fragment from
        // currentPos.
        final String tag = "video_frag_" + pos;
        VideoTopics.DataEntity.TopicsEntity item = topicsEntityList.get(pos);
        // For example, with three topics, pos 0 is first, pos 2 is last and pos 1 is neither; with
        // one topic, pos 0 is first, last and the only video.
        boolean isFirst = pos == 0;
        boolean isLast = pos == topicsEntityList.size() - 1;
        boolean onlyVideo = topicsEntityList.size() == 1 ? true : false;
        VideoWatchFragment fragment = VideoWatchFragment.newInstance(item, mProfileId, mGroupId, mUserBundle, mPluginId, mGroupPlugin, isFirst, isLast, onlyVideo, mTopicName);

        // replace removes whatever video fragment was in the container. The transaction is not
        // added to the back stack, so Back does not step through earlier videos.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_video, fragment, tag)
                .commit();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow goes through the same back handling as the hardware key, so
            // the fragment can intercept it.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        mDestroyed = true;
        if (mLookupDisposable != null) {
            mLookupDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        String tag = "video_frag_" + currentPos;
        // Uses the same position-based tag as when the fragment was added; once currentPos has
        // moved past the end, no fragment is found.
        VideoWatchFragment fragment = (VideoWatchFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            //fragment can be shown to user and we can pass command to it too
            boolean intercept = fragment.onCustomBack();
            // When the fragment consumes the press, the activity does nothing more. Otherwise both
            // remaining branches run the default back behaviour.
            if (intercept) {
                //fragment handled the back press
            } else if (isDirectWindowOpen) {
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onVideoEnded(final boolean isNext) {
        // The fragment chooses the direction. For example, with three topics at position 2, next
        // makes currentPos 3, which is past the end, so nothing is replaced and the last video
        // stays.
        if (isNext)
            currentPos++;
        else
            currentPos--;

        boolean index_exceeded = currentPos >= topicsEntityList.size();

        if (index_exceeded) {
            //exceeded
            //so do nothing
        } else {
            replaceVideoFragmentWithPos(currentPos);
        }
    }

    /**
     * The material is downloaded through the download service under the title plus a .pdf suffix;
     * mDownloadedFileID is not updated here.
     */
    @Override
    public void onVideoMaterialDownload(Uri uri, String title) {

        //download the material as a PDF
        DownloadService.startDownload(this, uri.toString(), title + ".pdf");


    }


}
