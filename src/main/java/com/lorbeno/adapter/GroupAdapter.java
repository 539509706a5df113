/*
 * Shows a profile's groups as a scrollable list and handles what the user does with each row. The
 * adapter keeps its own array of Group objects. The constructor and update methods fill that
 * array, removeGroup shrinks it, and onBindViewHolder hands each entry to
 * GroupViewHolder.bindGroup, which reads avatar, sort timestamp and mute data from SharedPref. A
 * tap may fetch and cache a pop-up window and load group plugins before it opens the chat screen,
 * and it records the list's scroll position per profile. A long press offers leave or delete, plus
 * mute or unmute; leave goes through ServerInterface, while delete posts JSON with OkHttp and
 * updates local storage and the list on the UI thread.
 */
package com.lorbeno.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.analytics.GoogleAnalytics;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.contract.MediaDownloadContract;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.groups.GroupsFragment;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.Group;
import com.lorbeno.model.HTTPStatusCodes;
import com.lorbeno.model.PopUpResponse;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.share.ShareReceivedData;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.OnSuccessfulMethodListener;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.CustomLog;
import com.lorbeno.utility.GenericMethodCallback;
import com.lorbeno.utility.GroupChatUtility.GroupMessageLoadAndSeenHandler;
import com.lorbeno.utility.OnCallbackMethodListener;
import com.lorbeno.utility.SHA512Helper;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {

    private static final String TAG = GroupAdapter.class.getCanonicalName();
    /**
     * Marker value stored in the shared GROUP_POSITION map for a profile when the plugin cache had
     * to be loaded before the chat opened; onClickItem treats it as "no usable position".
     */
    private final int GROUP_NOT_CACHED = -2;
    private Context mContext;
    /**
     * Backing array for every row. Its length is the item count, and removeGroup replaces it with
     * a shorter copy rather than editing it in place.
     */
    private Group[] mGroups;
    private Profile mProfile;
    /**
     * When false, showDefaultErrorDialog and showBannedErrorDialog only dismiss the loading dialog
     * and show nothing, so a list that is not in front raises no error pop-ups.
     */
    private boolean active;
    /**
     * Passed unchanged to GroupChatActivityNew.getIntent on every path that opens a chat, so
     * shared content follows the user into the chosen group.
     */
    private ShareReceivedData shareExtraData;
    /**
     * Supplies the RecyclerView whose LinearLayoutManager gives the scroll position, and the
     * refreshGroups call made after mute changes.
     */
    private GroupsFragment groupsFragment;

    public GroupAdapter(Context context,
                        Profile profile,
                        boolean active,
                        GroupsFragment activity) {
        mContext = context;
        mProfile = profile;
        groupsFragment = activity;
        // A null profile or null group array gives an empty list instead of failing; otherwise a
        // fresh array of the same length is allocated and filled by copy, so removing rows later
        // does not touch the profile's own array.
        if(profile==null || profile.getGroups()==null)
            mGroups = new Group[0];
        else
            mGroups = new Group[mProfile.getGroups().length];
        if (mGroups.length > 0) {
            fillGroups(mProfile.getGroups());
        }
        this.active = active;
    }

    /**
     * Returns the live internal array, not a copy; writes to it change what the adapter shows once
     * it is notified.
     */
    public Group[] getGroups() {
        return mGroups;
    }
    /**
     * Builds an array one slot shorter and copies every entry whose id differs. For example, ids
     * [a, b, c] with "b" removed give [a, c]. The new array is kept only if a match was found, so
     * an unknown id leaves the list untouched and returns false. An empty list also returns false.
     * The caller must call notifyDataSetChanged itself.
     */
    public boolean removeGroup(String group_id) {
        if(mGroups.length>0) {
            Group[] newArr = new Group[mGroups.length-1];
            boolean flag = false;
            for (int i = 0, j = 0; i < mGroups.length; i++) {
                if (mGroups[i].getId().contentEquals(group_id)) {
                    flag = true;
                } else {
                    // the group may not be in the list at all
                    if (j < newArr.length)
                        newArr[j] = mGroups[i];
                    j++;
                }
            }
            if (flag)
                mGroups = newArr;
            return flag;
        }return false;
    }



    /**
     * Stores the caller's array by reference, unlike updateGroups, which copies into a new array;
     * later changes the caller makes to this array show up in the list.
     */
    public void setGroups(Group[] groups) {
        mGroups = groups;
    }

    /**
     * Allocates an array exactly the size of the input before copying, which is the size
     * fillGroups needs.
     */
    public void updateGroups(Group[] groups) {
        mGroups = new Group[groups.length];
        fillGroups(groups);
    }

    public void updateGroupsNull() {
        mGroups = new Group[0];
    }

    /**
     * System.arraycopy copies the Group references, not the objects. It throws if mGroups is
     * shorter than the input, so callers must size mGroups first, as the constructor and
     * updateGroups do.
     */
    public void fillGroups(Group[] groups) {
        System.arraycopy(groups, 0, mGroups, 0, groups.length);
    }

    /**
     * Maps the incoming groups by id, with a later duplicate id replacing an earlier one. For each
     * shown group that has an entry, it copies only the mute flag, pending count, last message and
     * its time, keeping all other fields. Returns how many shown groups were updated. For example,
     * shown ids a, b, c with incoming a, c, d return 2, and d is ignored because this method never
     * adds rows.
     */
    public Integer updateGroupInfos(Group[] groups){
        Integer successCount = 0;
        ArrayMap<String, Group> groupMapping = new ArrayMap<>();
        for (Group group : groups) {
            groupMapping.put(group.getId(), group);
        }
        for(Group mGroup:mGroups){
            if(groupMapping.containsKey(mGroup.getId())) {
                Group mapGroup = groupMapping.get(mGroup.getId());
                if(mapGroup!=null) {
                    mGroup.setIsMute(mapGroup.getIsMute());
                    mGroup.setPendingNotificationCount(mapGroup.getPendingNotificationCount());
                    mGroup.setLastMessage(mapGroup.getLastMessage());
                    mGroup.setLastMessageTime(mapGroup.getLastMessageTime());
                    successCount++;
                    // Called once per matched group, so a batch of n matches triggers n full
                    // rebinds.
                    notifyDataSetChanged();
                }
            }
        }
        return successCount;
    }

    /**
     * Replaces the first entry whose id matches with the given object itself and refreshes the
     * list. Returns false, without refreshing, when no entry matches, so it cannot add a group.
     */
    public Boolean updateGroup(Group updatedGroup){
        for(int i=0;i<mGroups.length;i++){
            if (mGroups[i].getId().contentEquals(updatedGroup.getId())){
                mGroups[i]=updatedGroup;

                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    public ShareReceivedData getShareExtraData() {
        return shareExtraData;
    }

    public void setShareExtraData(ShareReceivedData shareExtraData) {
        this.shareExtraData = shareExtraData;
    }

    @Override
    public GroupAdapter.GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_chat_adapter_item, parent, false);

        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupAdapter.GroupViewHolder holder, int position) {
        // Guards against a bind for a position past the array end, which can happen if mGroups was
        // shrunk before the adapter was notified; such a holder keeps its old content.
        if (position < mGroups.length) {
            Group group = mGroups[position];
            holder.bindGroup(group);
        }
    }

    @Override
    public int getItemCount() {
        return mGroups.length;
    }

    /**
     * Asks for confirmation first. On confirm, it deletes the group's local messages and media
     * before the server call, so those local records are gone even if the server call then fails.
     * The row is removed only after the server reports success. If that leaves no groups,
     * GroupActivityMain is started again.
     */
    private void leaveGroupOnServer(final Group group) {
        new MaterialDialog.Builder(mContext)
                .title(mContext.getString(R.string.confirm))
                .content("Are you sure you want to leave '" + group.getName() + "' group?")
                .positiveText(mContext.getString(R.string.leave_group_agree_text))
                .negativeText(mContext.getString(R.string.leave_group_disagree_text))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        GoogleAnalytics.trackLeaveGroup(mContext);
                        leaveGroupDataClear(group.getId());
                        mediaDataClear(group.getId());
                        ServerInterface.leaveGroupOnServer(mContext, group.getId(), mProfile.getId(), new OnCallbackMethodListener() {
                            @Override
                            public void run(Boolean isFailure, String errorMessage) {
                                if (isFailure) {
                                    return;
                                } else {
                                    //server call was successfull
                                    GroupAdapter.this.removeGroup(group.getId());
                                    GroupAdapter.this.notifyDataSetChanged();
                                    if (GroupAdapter.this.mGroups.length == 0) {
                                        Intent intent = new Intent(mContext, GroupActivityMain.class);
                                        mContext.startActivity(intent);
                                    }
                                }
                            }
                        });
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

    /**
     * Same confirmation pattern as leaving, but on confirm it hands off to delGroup, which does
     * its own network check, request and list update.
     */
    private void deleteGroupdialog(final Group group) {
        new MaterialDialog.Builder(mContext)
                .title(mContext.getString(R.string.confirm))
                .content("Are you sure you want to delete '" + group.getName() + "' group?")
                .positiveText(mContext.getString(R.string.leave_group_agree_text))
                .negativeText(mContext.getString(R.string.leave_group_disagree_text))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        GoogleAnalytics.trackDeleteGroup(mContext);
                        delGroup(mProfile.getId(), group.getId());
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

    private void leaveGroupDataClear(String gid) {

        // removeGroupMessages returns how many rows it removed. When none were removed, for
        // example a group with no stored messages, only an error is logged and the fetch-update
        // flag is left as it was.
        if(GroupMessageContract.removeGroupMessages(MessageDbHelper.getInstance().getMyWritableDataBase(), gid)<1)
            Log.e(GroupsFragment.TAG, "Unable to delete the mData from database");
        else
            SharedPref.setFetchUpdate(this.mContext,gid,GroupMessageLoadAndSeenHandler.PREVIOUS_MESSAGE_NETWORK_FETCH_NOT_YET);
    }
    private void mediaDataClear(String gid) {

        // Same row-count check as leaveGroupDataClear; both outcomes are only logged, so a failed
        // media cleanup does not stop the leave.
        if(MediaDownloadContract.removeMediaDatabase(MessageDbHelper.getInstance().getMyWritableDataBase(), gid)<1)
            Log.e(GroupsFragment.TAG, "Unable to delete the mData from database");
        else
            Log.e(GroupsFragment.TAG, "Deleted the mData from database");
    }

    /**
     * The cast requires the adapter's context to be a GroupActivityMain; any other context throws
     * ClassCastException here.
     */
    public MaterialDialog showLeaveGroupNotification() {

        return Lorbeno.showProgressDialog(((GroupActivityMain) mContext), mContext.getString(R.string.leave_group_processing_title),
                mContext.getString(R.string.standard_loading_dialog_text));
    }

    /**
     * The loading dialog is always dismissed, even when the error itself is suppressed because the
     * list is not active.
     */
    private void showDefaultErrorDialog(MaterialDialog loadingDialog) {
        loadingDialog.dismiss();
        if (active)     // if this group list is active
            Lorbeno.showErrorDialog(((GroupActivityMain) mContext),
                    mContext.getString(R.string.del_group_title),
                    mContext.getString(R.string.compressed_size_error),
                    mContext.getString(R.string.error_dialog_button_default_text),
                    null,
                    null);
    }

    private void showBannedErrorDialog(MaterialDialog loadingDialog) {
        loadingDialog.dismiss();
        if (active)     // if this group list is active
            Lorbeno.showErrorDialog(((GroupActivityMain) mContext),
                    mContext.getString(R.string.banned_error_dialog_title),
                    mContext.getString(R.string.banned_error_dialog_body),
                    mContext.getString(R.string.error_dialog_button_default_text),
                    null,
                    null);
    }

    /**
     * Holds one row's views and the Group currently bound to it. It serves as the row's click and
     * long-click listener, so every handler acts on whatever group was bound last.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener, View.OnLongClickListener, DialogInterface.OnKeyListener {

        /**
         * Set by bindGroup; all click handlers read it, so they must not run before the first
         * bind.
         */
        private Group mGroup;
        public AppCompatImageView avatarImageView;
        public TextView titleTextView;
        public TextView messagePreviewTextView;
        public TextView messageTimePreviewTextView;
        public TextView notificationCountTextView;
        public ImageView muteStatusImageView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            avatarImageView = itemView.findViewById(R.id.avatarImageView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            messagePreviewTextView = itemView.findViewById(R.id.messagePreviewTextView);
            messageTimePreviewTextView = itemView.findViewById(R.id.messageTimePreviewTextView);
            notificationCountTextView = itemView.findViewById(R.id.notificationCountTextView);
            muteStatusImageView = itemView.findViewById(R.id.muteStatusImageView);
            // set font for title text view
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
            titleTextView.setTypeface(typeface);
            //set on click listener methods
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        void bindGroup(Group group) {
            mGroup = group;
            // The avatar URL comes from SharedPref keyed by group id, not from the Group object.
            // When no URL is stored or the load fails, Glide shows the default group drawable,
            // cropped to a circle.
            String imageUrl = SharedPref.getGroupPictureUrl(mContext,mGroup.getId());
            GlideApp.with(mContext)
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_cr_group_new)
                    .circleCrop()
                    .error(R.drawable.ic_cr_group_new)
                    .into(avatarImageView);
            String name = group.getName();
            // Upper-cases only the first character and keeps the rest as is, so "friends" shows as
            // "Friends". The name must be non-empty, because substring(0, 1) throws on an empty
            // string.
            String groupName = MessageFormat.format("{0}{1}", name.substring(0, 1)
                    .toUpperCase(), name.substring(1));
            titleTextView.setText(groupName);

            messagePreviewTextView.setText(group.getLastMessage());

            // The sort timestamp is a string in SharedPref, parsed as epoch milliseconds; a
            // non-numeric value throws NumberFormatException during binding.
            long lastMessageTime = Long.parseLong(SharedPref.getGroupSortingTimestamp(
                    mContext,group.getId()));
            // Three formats by age: today uses relative text such as "5 minutes ago", the last 7
            // days (604,800,000 ms) show the weekday, and anything older shows the date. A value
            // of zero or less hides the label with INVISIBLE, so the row keeps its layout space.
            if (lastMessageTime > 0) {
                CharSequence time;
                if (DateUtils.isToday(lastMessageTime)) {
                    time = DateUtils.getRelativeTimeSpanString(lastMessageTime);
                    // Replaces the relative text when it equals "0 minutes ago", the result for a
                    // message sent less than a minute ago.
                    if (time.equals("0 minutes ago"))
                        time = "few sec ago";
                } else if (System.currentTimeMillis() - 7L * 24L * 60L * 60L * 1000L < lastMessageTime) {
                    time = DateUtils.formatDateTime(mContext, lastMessageTime, DateUtils.FORMAT_SHOW_WEEKDAY);
                } else {
                    time = DateUtils.formatDateTime(mContext, lastMessageTime, DateUtils.FORMAT_SHOW_DATE);
                }

                messageTimePreviewTextView.setText(time);
                messageTimePreviewTextView.setVisibility(View.VISIBLE);
            } else {
                messageTimePreviewTextView.setVisibility(View.INVISIBLE);
            }

            // The text is written only for a non-zero count; at zero the badge is hidden with
            // GONE, so its stale text from an earlier row is never seen.
            if (group.getPendingNotificationCount() != 0) {
                notificationCountTextView.setText(String.format(Locale.getDefault(), "%d", group.getPendingNotificationCount()));
            }
            if (group.getPendingNotificationCount() == 0) {
                notificationCountTextView.setVisibility(View.GONE);
            } else {
                notificationCountTextView.setVisibility(View.VISIBLE);
            }

            // A null mute flag counts as not muted.
            if (group.getIsMute()!=null?group.getIsMute():false) {
                muteStatusImageView.setVisibility(View.VISIBLE);
            } else {
                muteStatusImageView.setVisibility(View.INVISIBLE);
            }

        }

        /**
         * Checks for a pop-up window before opening the chat. The stored config for the group is
         * split at the first ':' to get its id, so "p7:x" gives "p7". Without a config, or when
         * that pop-up's content is already cached, the chat opens at once. Otherwise a progress
         * dialog is shown and showPopUpWindow fetches the content.
         */
        @Override
        public void onClick(View v) {
            hideKeyboard(mContext , v);

            String cachePopUp = SharedPref.getPopUpWindow(mContext, mGroup.getId());
            if (cachePopUp==null) {
                onClickItem();
                return;
            }
            String popUpId = cachePopUp.split(":")[0];

            String popUpWindow = SharedPref.getPopUpWindowCache(mContext, popUpId);
            if (popUpWindow != null) {
                onClickItem();
                return;
            }

            MaterialDialog pluginProgressDialog = Lorbeno.showProgressDialog((Activity)mContext,mContext.getResources().getString(R.string.setting_up_plugins_title),mContext.getResources().getString(R.string.setting_up_plugins_body));

            pluginProgressDialog.show();

            showPopUpWindow(pluginProgressDialog);
        }

        /**
         * Reads the pop-up config again, so it depends on onClick having found it non-null. Every
         * outcome dismisses the progress dialog and opens the item through onClickItem, except a
         * token refresh, which calls this method again with the same dialog still showing. The
         * fetch is best effort and never keeps the user out of the chat.
         */
        private void showPopUpWindow(final MaterialDialog pluginProgressDialog) {
            String cachePopUp = SharedPref.getPopUpWindow(mContext, mGroup.getId());
            String popUpId = cachePopUp.split(":")[0];
            String token = TokenSecurityUtility.getAccessToken(mContext.getApplicationContext());

            retrofit2.Call<PopUpResponse> call = Lorbeno.getServer().fetchPopUpWindowData(token, popUpId, mGroup.getId(), mProfile.getId());

            ServerInterface.doServerCall(mContext, call, new ServerCallListener() {
                @Override
                public void onSuccess(retrofit2.Response response) {
                    pluginProgressDialog.dismiss();

                    PopUpResponse popUpResponse = (PopUpResponse) response.body();
                    if (popUpResponse != null) {
                        if (popUpResponse.getPopupData() != null) {
                            try {
                                // Only a response with pop-up data is cached, keyed by pop-up id.
                                // A later tap then finds the cache in onClick and skips this
                                // network call. Serialization or storage errors are dropped and
                                // the chat still opens.
                                String cacheData = new Gson().toJson(popUpResponse, PopUpResponse.class);
                                SharedPref.setPopUpWindowCache(mContext, popUpId, cacheData);
                            } catch (Exception e) {}
                            onClickItem();
                        }else {
                            onClickItem();
                        }
                    } else {
                        onClickItem();
                    }
                }

                @Override
                public void onTokenRefreshed() {
                    showPopUpWindow(pluginProgressDialog);
                }

                @Override
                public void onGenericFailure(GenericException t) {
                    t.fillInStackTrace();
                    pluginProgressDialog.dismiss();
                    onClickItem();
                }

                @Override
                public void onFailedCustom(GeneralException t) {
                    t.fillInStackTrace();
                    pluginProgressDialog.dismiss();
                    onClickItem();
                }

                @Override
                public void onNoNetworkFound() {
                    Log.d(TAG, "onNoNetworkFound: ");
                    pluginProgressDialog.dismiss();
                    onClickItem();
                }

                @Override
                public void onSpecialSuccess(String successMessage) {
                    pluginProgressDialog.dismiss();
                    onClickItem();
                }
            });
        }

        /**
         * Opens the chat screen, first loading the group's plugins when plugins are enabled for
         * the group and nothing is cached for this profile and group. Both plugin callbacks, the
         * first for failure and the second for success, dismiss the dialog on the UI thread and
         * start the chat, so a plugin error only delays the chat.
         */
        private void onClickItem() {
            if(SharedPref.getIsGroupPluginEnabled(mContext,mGroup.getId())) {
                if (SharedPref.getGroupPluginCache(mContext, mProfile.getId(), mGroup.getId()) == null) {
                    // Built with buildProgressDialog and made non-cancelable, so the user cannot
                    // back out while the plugin call is pending.
                    final MaterialDialog pluginProgressDialog = Lorbeno.buildProgressDialog((Activity)mContext,mContext.getResources().getString(R.string.setting_up_plugins_title),mContext.getResources().getString(R.string.setting_up_plugins_body));
                    pluginProgressDialog.setCancelable(false);
                    ServerInterface.silentGroupPluginCall(mContext, mProfile.getId(), mGroup.getId(), new GenericMethodCallback() {
                                @Override
                                public void run(Object... args) {
                                    // failure
                                    ((Activity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            pluginProgressDialog.dismiss();
                                        }
                                    });
                                    CustomLog.getInstance().d(TAG, "Failed to load G_PL for opening group");
                                    Intent intent = GroupChatActivityNew.getIntent(mContext,mProfile.getId(),mGroup,shareExtraData);
                                    mContext.startActivity(intent);

                                }
                            },
                            new GenericMethodCallback() {
                                @Override
                                public void run(Object... args) {
                                    // success
                                    ((Activity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            pluginProgressDialog.dismiss();
                                        }
                                    });
                                    Intent intent = GroupChatActivityNew.getIntent(mContext,mProfile.getId(),mGroup,shareExtraData);
                                    mContext.startActivity(intent);
                                }
                            }
                    );
                    // Marks this profile's saved position as the uncached case. The check below
                    // sees this marker in the same call and overwrites it with 0.
                    Lorbeno.GENERIC_STATIC_VARIABLES.GROUP_POSITION.put(mProfile.getId(),GROUP_NOT_CACHED);
                } else {
                    Intent intent = GroupChatActivityNew.getIntent(mContext,mProfile.getId(),mGroup,shareExtraData);
                    mContext.startActivity(intent);
                }
            } else {
                Intent intent = GroupChatActivityNew.getIntent(mContext,mProfile.getId(),mGroup,shareExtraData);
                mContext.startActivity(intent);
            }

            // Keeps the saved scroll position per profile in a shared static map. The first open
            // for a profile stores 0. Later opens store the first visible row, for example 5 if
            // row 5 is at the top, unless the stored value is the GROUP_NOT_CACHED marker, which
            // is also replaced by 0.
            if(Lorbeno.GENERIC_STATIC_VARIABLES.GROUP_POSITION.containsKey(mProfile.getId()) && !Lorbeno.GENERIC_STATIC_VARIABLES.GROUP_POSITION.get(mProfile.getId()).equals(GROUP_NOT_CACHED)) {
                // Assumes the fragment's RecyclerView uses a LinearLayoutManager; any other layout
                // manager throws ClassCastException.
                LinearLayoutManager layoutManager = (LinearLayoutManager) groupsFragment.getRecyclerView().getLayoutManager();
                int lastPosition = layoutManager.findFirstVisibleItemPosition();
                Lorbeno.GENERIC_STATIC_VARIABLES.GROUP_POSITION.put(mProfile.getId(), lastPosition);
            }else {
                Lorbeno.GENERIC_STATIC_VARIABLES.GROUP_POSITION.put(mProfile.getId(),0);
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
            // Gives each existing menu item a custom action view that shows its title on a light
            // gray background.
            for (int i = 0; i < contextMenu.size(); i++) {
                Log.d(TAG, "onCreateContextMenu: " + contextMenu.getItem(i).getTitle());
                MenuItem item = contextMenu.getItem(i);
                View v = LayoutInflater.from(mContext).inflate(R.layout.context_item, null);
                TextView textView = v.findViewById(R.id.context_item_text);
                textView.setText(item.getTitle());
                item.setActionView(v);
                item.getActionView().setBackgroundColor(Color.LTGRAY);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Builds a two-entry menu from the group_menu array, which needs at least four
            // strings. Entry 0 is string 1 for admins and string 0 for others, and entry 1 is
            // string 3 when muted and string 2 when not. Because the mute state and member type
            // are captured here, the chosen action matches the labels shown even if settings
            // change while the dialog is open.
            final boolean isMute = Lorbeno.isGroupMute(mContext,mProfile.getId(), mGroup.getId());
            final int currentMemberType = SharedPref.getGroupMemberType(mContext,mProfile.getId(), mGroup.getId());
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            final String[] list = mContext.getResources().getStringArray(R.array.group_menu);
            String[] block = new String[2];
            if(currentMemberType==Lorbeno.GROUP_MEMBER_TYPE.ADMIN)
                block[0] = list[1];
            else
                block[0] = list[0];
            if (isMute) {
                block[1] = list[3];
            }else {
                block[1] = list[2];
            }
            builder.setTitle("Options").setItems(block,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 0 - delete (admin) or leave, 1 - mute or unmute
                            if (which == 0) {
                                if(currentMemberType==Lorbeno.GROUP_MEMBER_TYPE.ADMIN)
                                    deleteGroupdialog(mGroup);
                                else
                                    leaveGroupOnServer(mGroup);
                            }
                            if(which ==1){
                                String group_id = mGroup.getId();
                                // Unmuting takes effect at once, so the list is refreshed right
                                // away. Muting defers the refresh to showMuteGroupPopup, where the
                                // duration is picked. The refresh only runs when the context is
                                // GroupActivityMain.
                                if(isMute){
                                    GoogleAnalytics.trackUnMuteGroup(mContext);
                                    unMuteGroup(group_id);
                                    if(mContext instanceof GroupActivityMain)
                                        groupsFragment.refreshGroups(mProfile);

                                }
                                else {
                                    GoogleAnalytics.trackMuteGroup(mContext);
                                    showMuteGroupPopup(group_id);
                                }
                            }

                            // Runs for either choice so that rows rebind with any changed state;
                            // the leave and delete paths still refresh again when their own work
                            // finishes.
                            notifyDataSetChanged();
                        }
                    });
            builder.create().show();
            // Returning true consumes the long click, so the click handler does not also run on
            // release.
            return true;
        }

        /**
         * Rebinds the list when the back key reaches a dialog using this listener. It fires for
         * both the press and the release event. Returning false lets the dialog still handle back
         * and close.
         */
        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
            if(keyEvent.getKeyCode()== KeyEvent.KEYCODE_BACK){
                notifyDataSetChanged();
            }
            return false;
        }
    }

    /**
     * Offers three fixed durations with nothing preselected (-1). The chosen choice index picks
     * the mute type, and the settings record the current time as the start, so the mute length
     * counts from this selection.
     */
    private void showMuteGroupPopup(final String group_id){
        new MaterialDialog.Builder(mContext)
            .title("Mute Group for")
            .items(new String[]{"8 Hours","1 Week","1 Month"})
            .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                @Override
                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                    if(which==0){
                        SharedPref.setGroupMuteSettings(mContext,mProfile.getId(),group_id, System.currentTimeMillis(), Lorbeno.GROUP_MUTE_TYPE.EIGHT_HOURS, Lorbeno.GROUP_SHOW_NOTIF.SHOW);
                    }else if(which==1){
                        SharedPref.setGroupMuteSettings(mContext,mProfile.getId(),group_id, System.currentTimeMillis(), Lorbeno.GROUP_MUTE_TYPE.ONE_WEEK_MUTE, Lorbeno.GROUP_SHOW_NOTIF.SHOW);

                    }else if(which==2){
                        SharedPref.setGroupMuteSettings(mContext,mProfile.getId(),group_id, System.currentTimeMillis(), Lorbeno.GROUP_MUTE_TYPE.ONE_MONTH_MUTE, Lorbeno.GROUP_SHOW_NOTIF.SHOW);

                    }
                    // The snackbar text is built from the chosen label, for example "Group muted
                    // successfully for 1 Week!". The cast to GroupActivityMain is required here
                    // too.
                    if(which!=-1)
                        Lorbeno.showErrorSnackBar(((GroupActivityMain) mContext),"Group muted successfully for "+ text + "!");
                    if(mContext instanceof GroupActivityMain)
                        groupsFragment.refreshGroups(mProfile);
                    // Returning false from a MaterialDialog single-choice callback reports that
                    // the selection was not accepted.
                    return false;
                }
            })
                .positiveText("Mute")
                .negativeText("Cancel")

            .show();
    }
    /**
     * Passing null as the settings clears the stored mute; the confirmation snackbar appears only
     * when that write reports success.
     */
    private void unMuteGroup(String group_id){
        boolean result = SharedPref.setGroupMuteSettings(mContext,mProfile.getId(),group_id, null);
        if(result)
            Lorbeno.showErrorSnackBar(((GroupActivityMain) mContext),"Group unmuted successfully!");
    }
    /**
     * Deletes a group on the server as its admin. Without a network it shows a snackbar and
     * returns before any dialog appears. Otherwise it shows a loading dialog, posts a JSON body
     * with OkHttp, and handles the reply on OkHttp's background thread, moving every UI change
     * onto the activity's UI thread.
     */
    private void delGroup(final String profile_id, final String group_id) {

        // prepare request
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        // check network
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!Lorbeno.isNetworkAvailable(connectivityManager)) {
            Lorbeno.showErrorSnackBar(((GroupActivityMain) mContext), mContext.getString(R.string.no_internet_found));
            return;
        }

        // configure OkHttpClient
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(mContext.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(mContext.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(mContext.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();

        // Configure app settings
        String access_token_sha_512 = SHA512Helper.sha512Generator(SharedPref.getAccountId(mContext));
        String access_token = TokenSecurityUtility.getAccessToken(mContext);
        String diu = "";
        String server_protocol = mContext.getString(R.string.API_SERVER_PROTOCOL);
        String server_host = mContext.getString(R.string.API_SERVER_HOST);
        String port = mContext.getString(R.string.API_HOST_PORT);
        String version = mContext.getString(R.string.API_VERSION);
        String url = mContext.getString(R.string.DELETE_GROUP);

        // use the method below to fetch uniqueId
        diu = Lorbeno.getInstance().getDeviceUniqueId(mProfile.getAccountId());

        // The endpoint is formed as protocol, "://", host, ":", port, then the DELETE_GROUP path,
        // all taken from string resources.
        String forwarding_url = String.format("%s://%s:%s%s", server_protocol, server_host, port, url);
        // The body carries the group id, profile id, access token and account hash under the keys
        // g_id, p_id, tokn and ah; the values are inserted as text, not escaped.
        String json_payload = String.format("{\"g_id\":\"%s\",\"p_id\":\"%s\",\"tokn\":\"%s\",\"ah\":\"%s\"}", group_id, profile_id, access_token, access_token_sha_512);

        final MaterialDialog dialog = showLoadingNotification();    // show loading dialog

        RequestBody body = RequestBody.create(JSON, json_payload);  // add body to request
        Request request = new Request.Builder()
                .url(forwarding_url)
                .post(body)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ((GroupActivityMain) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        showDefaultErrorDialog(dialog);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a string first so it can be parsed once for every status.
                // A body that is not JSON, even on a 2xx status, goes to the JSONException branch
                // and shows the default error.
                String responseBody = response.body().string();
                response.body().close();

                try {
                    JSONObject jsonResponse = new JSONObject(responseBody);

                    if (response.isSuccessful()) {
                        // success
                        ((GroupActivityMain) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                        // Local cleanup runs only after the server has confirmed the delete: the
                        // stored group record and then the membership entry are removed when
                        // present. If either removal fails, the error dialog is shown and the row
                        // stays in the list.
                        if(SharedPref.getSpecificGroup(mContext,profile_id,group_id)!=null){
                            if(!SharedPref.deleteGroup(mContext,profile_id,group_id)) {
                                ((GroupActivityMain) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDefaultErrorDialog(dialog);
                                    }
                                });
                                return;
                            }
                        }
                        // A member type of -1 means no membership entry is stored, so there is
                        // nothing to delete.
                        if(SharedPref.getGroupMemberType(mContext,profile_id,group_id)!=-1){
                            if(!SharedPref.deleteGroupMember(mContext,profile_id,group_id)) {
                                ((GroupActivityMain) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDefaultErrorDialog(dialog);
                                    }
                                });
                                return;
                            }
                        }

                        //RemoveGroup from list

                        ((GroupActivityMain) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                removeGroup(group_id);
                                dialog.dismiss();
                                notifyDataSetChanged();
                                // When the last group has been deleted, the current activity is
                                // finished and GroupActivityMain is started again.
                                if (GroupAdapter.this.mGroups.length == 0) {
                                    Intent intent = new Intent(((GroupActivityMain) mContext), GroupActivityMain.class);
                                    ((GroupActivityMain) mContext).finish();
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    } else if (response.code() == HTTPStatusCodes.BAD_REQUEST) {
                        // 400
                        int locCode = jsonResponse.getInt("code");
                        // 1200 means the user is not an admin of the group; 6700 means members
                        // still exist. Other 400 codes get the default error dialog.
                        if(locCode==1200){
                            // not a group admin
                            ((GroupActivityMain) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Lorbeno.showErrorDialog(mContext,
                                            mContext.getString(R.string.not_admin_header),
                                            mContext.getString(R.string.not_a_group_admin),
                                            mContext.getString(R.string.not_admin_positive_button),
                                            null,
                                            null);
                                }
                            });
                        }else
                        if(locCode==6700){
                            //members exist
                            ((GroupActivityMain) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Lorbeno.showErrorDialog(mContext,
                                            "Members exist",
                                            mContext.getString(R.string.del_group_members),
                                            mContext.getString(R.string.del_members_positive_but),
                                            null,
                                            null);
                                }
                            });
                        } else {
                            ((GroupActivityMain) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showDefaultErrorDialog(dialog);
                                }
                            });
                        }
                    }  else if(response.code() == 498){
                        // 498: access token has to be regenerated
                        ((GroupActivityMain) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                        GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                            @Override
                            public void run() {
                                delGroup(profile_id,group_id);
                            }
                        },mContext);
                    } else {
                        ((GroupActivityMain) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                showDefaultErrorDialog(dialog);
                            }
                        });
                    }

                } catch (JSONException e) {
                    ((GroupActivityMain) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            showDefaultErrorDialog(dialog);
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens the progress dialog that delGroup keeps and dismisses on every outcome; the context
     * must be a GroupActivityMain.
     */
    public MaterialDialog showLoadingNotification() {
        return Lorbeno.showProgressDialog(((GroupActivityMain) mContext), mContext.getString(R.string.standard_loading_dialog_title),
                mContext.getString(R.string.del_group));
    }
    /**
     * Static so it can be used without an adapter instance. It hides the soft keyboard for the
     * window that owns target, does nothing when the input service is unavailable, and passes 0 as
     * the flags.
     */
    public static void hideKeyboard(Context context, View target){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }

    }
}
