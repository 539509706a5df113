/*
 * Loads group chat messages from the local SQLite store and, when local history runs out, from the
 * message HTTP API, then hands them to the UI by posting EventBus events. It also creates and
 * emits "seen" receipts over the socket. Upward paging goes through
 * fetchAdditionalMessagesOnScrollHybridAsync, which starts a background task guarded by
 * previousFetchRunning. That task reads older local rows before an anchor message, falls back to
 * the network when none remain and the per-group fetch state in SharedPref is not complete, stores
 * network results, adds profile and member data, and posts them. The initial and downward local
 * loads run on the caller's thread and post directly.
 */
package com.lorbeno.utility.GroupChatUtility;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.contract.GroupMemberContract;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.contract.MessageSeenContract;
import com.lorbeno.contract.ProfileContract;
import com.lorbeno.eventbus.ReceiveAdditionaDownwardsFetchedMessages;
import com.lorbeno.eventbus.ReceiveAdditionalMessagesForTop;
import com.lorbeno.eventbus.ReceiveLocallyFetchedMessagesEvent;
import com.lorbeno.eventbus.ShowNotificationToUser;
import com.lorbeno.helper.DbHelperFunctions;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.model.GroupChat;
import com.lorbeno.model.HTTPStatusCodes;
import com.lorbeno.model.MessageSeen;
import com.lorbeno.model.PaidGroupSubscriptionManager;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.sockethandlers.GroupMessageHandler;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.Helper;
import com.lorbeno.utility.Interceptors.SocketInterceptor;
import com.lorbeno.utility.SHA512Helper;

import de.greenrobot.event.EventBus;

import io.socket.client.Ack;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupMessageLoadAndSeenHandler {

    private static final String TAG = GroupMessageLoadAndSeenHandler.class.getSimpleName();
    /**
     * Per-group network paging state kept through SharedPref.getFetchUpdate/setFetchUpdate.
     * NOT_YET means no network page has been stored; it is also reset to this when the user is
     * banned. STILL_PRESENT is set after a page of more than one message. COMPLETE is set after an
     * empty page, a single-message page, or the server's "not found" reply, and it stops further
     * network calls for the group.
     */
    public static final Integer PREVIOUS_MESSAGE_NETWORK_FETCH_NOT_YET = 0;
    public static final Integer PREVIOUS_MESSAGE_NETWORK_FETCH_STILL_PRESENT = 1;
    public static final Integer PREVIOUS_MESSAGE_NETWORK_FETCH_COMPLETE = 2;
    /**
     * Set when a task is launched and again inside doInBackground, and cleared in onPostExecute on
     * the main thread. While it is true, fetchAdditionalMessagesOnScrollHybridAsync returns at
     * once, so scroll requests that arrive during a fetch are dropped rather than queued.
     */
    private Boolean previousFetchRunning = false;

    /**
     * Reads the seen rows for gid not yet sent, emits each over the socket, and then marks all
     * their ids as sent (1) in one batch update. The batch runs right after the emits without
     * waiting for acks; each ack sets the same value again in sendSeenMessage. Finally the stored
     * notification count for this profile and group is reset to 0.
     */
    public void updateAndSendSeenForGroup(String pid, String gid){
        SQLiteDatabase dbReader = MessageDbHelper.getInstance().getMyReadableDataBase();
        MessageSeen[] mSeenList = MessageSeenContract.readNotSentSeens(dbReader, gid);
        String[] mSentSeenIds = new String[mSeenList.length];
        for(int i=0;i< mSeenList.length; i++){

            sendSeenMessage(mSeenList[i]);
            mSentSeenIds[i] = mSeenList[i].getId();
        }
        int num = MessageSeenContract.updateSeenSentStatuses(dbReader, mSentSeenIds, 1);
        // A count lower than the list size means some ids matched no row; this is only logged.
        if(num < mSeenList.length){
            Log.e(TAG, "Okay, I updated the seens statuses, but it seems some of them did not update");
        }
        SharedPref.updateGroupNotifCount(Lorbeno.getInstance().getApplicationContext(), pid, gid, 0);
    }

    //Starts the first background fetch for the group, which loads previous messages from the server when needed
    public synchronized void fetchMessagesFirstTime(final String gid, final String pid){
        // With a count of 0 the task skips both local reads and never touches the null anchor, so
        // it goes straight to the network unless the group's state is already COMPLETE.
        fetchAdditionalMessagesOnScrollHybridAsync(gid, pid, 0, null);
    }

    /**
     * currentChatCount 0 means the first load, and groupChat may then be null. Any other count
     * requires groupChat, whose message time is the anchor separating older rows from the rows
     * already shown. Synchronized with fetchMessagesFirstTime, so the check and the launch are not
     * interleaved between these two methods.
     */
    public synchronized void fetchAdditionalMessagesOnScrollHybridAsync(final String gid, final String pid, final Integer currentChatCount, final GroupChat groupChat){
        if(previousFetchRunning){
            return;
        }
        new FetchAdditionalMessagesOnScrollHybridAsync(gid, pid, currentChatCount, groupChat).execute();
        previousFetchRunning = true;
    }

    /**
     * Carries the request arguments into a background thread. doInBackground runs the whole hybrid
     * fetch, and onPostExecute clears previousFetchRunning. Early returns inside the fetch still
     * end with onPostExecute, so the guard is released after each completed run.
     */
    private class FetchAdditionalMessagesOnScrollHybridAsync extends AsyncTask<Void, Void, Void>{

        public FetchAdditionalMessagesOnScrollHybridAsync(String gid, String pid, Integer currentChatCount, GroupChat groupChat) {

            this.mGroupId = gid;
            this.mProfileId = pid;
            this.mCurrentChatCount = currentChatCount;
            this.mGroupChat = groupChat;
        }
        String mGroupId;
        String mProfileId;
        Integer mCurrentChatCount;
        GroupChat mGroupChat;

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            previousFetchRunning = false;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            previousFetchRunning = true;
            Log.d(FetchAdditionalMessagesOnScrollHybridAsync.class.getSimpleName(), "Started a async task!");
            fetchAdditionalMessagesWhenScrollReachesTopHybrid(mGroupId, mProfileId, mCurrentChatCount, mGroupChat);
            return null;
        }
    }

    /**
     * Reads up to 50 messages strictly newer than lastAvailableTimestamp, oldest first, fills in
     * sender and member-type data, and posts them as a downward page.
     */
    public void fetchDownwardsAdditionalMessagesFromDB(final String gid, final Double lastAvailableTimestamp){
        SQLiteDatabase dbReader = MessageDbHelper.getInstance().getMyReadableDataBase();
        GroupChat[] gcl = GroupMessageContract.readMessagesByTime(dbReader, gid, lastAvailableTimestamp, ">", " LIMIT 50 ", " ASC ");
        gcl = fetchProfilesFromChats(dbReader, gcl);
        gcl = fetchMemberTypeFromChats(dbReader, gid, gcl);
        EventBus.getDefault().post(new ReceiveAdditionaDownwardsFetchedMessages(gid, gcl));

    }

    /**
     * Reads up to 50 messages for the group as the contract orders them, enriches them the same
     * way, and posts them as the locally fetched set.
     */
    public void fetchMessagesFromDB(final String gid){
        SQLiteDatabase dbReader = MessageDbHelper.getInstance().getMyReadableDataBase();
        GroupChat[] gcl = GroupMessageContract.readMessages(dbReader, gid, " LIMIT 50 ");
        gcl = fetchProfilesFromChats(dbReader, gcl);
        gcl = fetchMemberTypeFromChats(dbReader, gid, gcl);
        EventBus.getDefault().post(new ReceiveLocallyFetchedMessagesEvent(gid, gcl));
    }

    /**
     * Builds one upward page. For count N≠0 with anchor time T, gcl_extra holds the anchor and
     * every newer row ascending. gcl holds the 50 rows nearest before T, fetched descending and
     * then reversed. Example: 30 older rows give [30 older…, anchor, newer…] and a prepend count
     * of 30. If no older row exists and the state is not COMPLETE, a network page replaces gcl.
     * The state is read once before the network call, so the COMPLETE check below uses that
     * earlier value.
     */
    protected void fetchAdditionalMessagesWhenScrollReachesTopHybrid(final String gid, final String pid, final Integer currentChatCount, final GroupChat groupChat){
        SQLiteDatabase dbWriter = MessageDbHelper.getInstance().getMyWritableDataBase();
        GroupChat[] gcl_extra = new GroupChat[0];
        if(currentChatCount !=0){
            //Only fetching extra messages as the messages were fetched when the app was just opened.
            gcl_extra = GroupMessageContract.readMessagesByTime(dbWriter, gid, groupChat.getMessageTime(), ">=", "", " ASC ");
        }
        GroupChat[] gcl = new GroupChat[0];
        if(currentChatCount !=0){
            gcl = GroupMessageContract.readMessagesByTime(dbWriter, gid, groupChat.getMessageTime(), "<",
                    "LIMIT 50", " DESC ");
            // DESC with LIMIT picks the 50 closest older messages, and reversing turns them
            // oldest-first so they can sit in front of gcl_extra.
            gcl = reverseGroupChat(gcl);
        }

        Integer fetchPreviousMessagesFromNetwork = SharedPref.getFetchUpdate(Lorbeno.getInstance().getApplicationContext(), gid);
        // The network is asked only when the local store has nothing older than the anchor.
        if((gcl.length == 0) && (fetchPreviousMessagesFromNetwork != PREVIOUS_MESSAGE_NETWORK_FETCH_COMPLETE)){

            GroupChat[] gclFetchedFromNetwork = fetchPreviousMessagesFromNetworkAndRender(gid, pid, currentChatCount, groupChat);

            // Null means the request failed or was refused, so gcl stays empty. An empty array
            // from the server also leaves gcl empty.
            if(gclFetchedFromNetwork != null){
                Log.d(TAG, "Fetched a lot of messages from the backend!");
                gcl = gclFetchedFromNetwork;
            }
        }

        // Nothing older exists locally and the stored state already said COMPLETE, so no event is
        // posted.
        if((gcl.length == 0) && (fetchPreviousMessagesFromNetwork == PREVIOUS_MESSAGE_NETWORK_FETCH_COMPLETE)){
            Log.d(TAG, "Finished loading all the messages from network as well as database, and at the TOP");
            return;
        }

        // Combined order is the older block first, then the anchor and newer rows, matching the
        // count passed on as newlyAddedMessageCount.
        GroupChat[] allGroupChats = new GroupChat[gcl.length + gcl_extra.length];

        int i=0;
        for(GroupChat gc:gcl){
            allGroupChats[i] = gc;
            i++;
        }
        for(GroupChat gc:gcl_extra){
            allGroupChats[i] = gc;
            i++;
        }

        allGroupChats = fetchProfilesFromChats(dbWriter, allGroupChats);
        if(allGroupChats == null){
            return;
        }

        allGroupChats = fetchMemberTypeFromChats(dbWriter, gid, allGroupChats);

        // gcl.length tells the receiver how many entries at the front of the array are newly
        // prepended older messages.
        renderAdditionalFetchedMessagesToTheTop(gid, pid, allGroupChats, gcl.length);

    }

    /**
     * Copies into a new array with element j taken from index length-1-j, so [c, b, a] becomes [a,
     * b, c]. An empty input gives an empty array.
     */
    private GroupChat[] reverseGroupChat(GroupChat[] groupChats) {
        GroupChat[] reversedGroupChats = new GroupChat[groupChats.length];
        int j =0;
        for (int i = groupChats.length - 1; (j < groupChats.length && i >= 0); i--, j++) {

            reversedGroupChats[j] = groupChats[i];
        }
        return reversedGroupChats;
    }

    /**
     * Performs a blocking GET on the calling background thread, using timeouts read from resources
     * and the Chucker network interceptor. On success it parses messages and profiles, stores them
     * with seen rows, updates the group's fetch state and returns them. It returns an empty array
     * when the server sends no messages, and null on any refusal, error reply or exception.
     */
    private GroupChat[] fetchPreviousMessagesFromNetworkAndRender(final String gid, final String mProfileId, final Integer currentChatCount, final GroupChat groupChat){
        Context context = Lorbeno.getInstance().getApplicationContext();
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(context.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .addNetworkInterceptor(new ChuckerInterceptor(Lorbeno.getInstance()))
                .readTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();
        String API_SERVER_PROTOCOL = context.getString(R.string.API_SERVER_PROTOCOL);
        String API_SERVER_HOST = context.getString(R.string.API_SERVER_HOST);
        String API_SERVER_PORT = context.getString(R.string.API_HOST_PORT);
        String API_VERSION = context.getString(R.string.API_VERSION);
        String API_PATH = context.getString(R.string.REQUEST_MESSAGE_PATH);
        String pid = mProfileId;
        // The account id is sent only as its SHA-512 hash in the ah parameter.
        String aid = SHA512Helper.sha512Generator(SharedPref.getAccountId(context));
        String tokn = TokenSecurityUtility.getAccessToken(context);
        String api_version = Lorbeno.getVersionName();
        String apiURL;
        // The first load has no anchor, so m_id and tim are sent as "-". Later loads send the
        // anchor's id and time. Both ask with ipp=11.
        if(currentChatCount == 0){
            apiURL = API_SERVER_PROTOCOL+"://"+API_SERVER_HOST+":"+API_SERVER_PORT+API_PATH+"?p_id="+pid+"&g_id="+gid+"&m_id=-&tim=-&ipp=11&tokn="+tokn+"&ah="+aid;
        }else{
            Double mTimeStamp = groupChat.getMessageTime();
            // The "#" pattern with zero fraction digits and US symbols prints the double timestamp
            // as plain digits, with no grouping or exponent, rounded to an integer. For example,
            // 1234567.6 becomes "1234568".
            DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            format.applyPattern("#");
            format.setMaximumFractionDigits(0);
            apiURL = API_SERVER_PROTOCOL+"://"+API_SERVER_HOST+":"+API_SERVER_PORT+API_PATH+"?p_id="+pid+"&g_id="+gid+"&m_id="+groupChat.getId()+"&tim="+format.format(mTimeStamp)+"&ipp=11&tokn="+tokn+"&ah="+aid;
        }
        Request request = new Request.Builder()
                .url(apiURL)
                .get()
                .build();
        Call call = client.newCall(request);
        try {
            Response response = call.execute();
            String json = response.body().string();
            // The body is read fully into a string before closing, so the parsing below does not
            // depend on the stream.
            response.body().close(); //Explicitly closing the stream to avoid memory leaks
            try {
                JSONObject jsonObject = new JSONObject(json);
                String success = jsonObject.getString("success");

                if(success.equals("true")){
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    JSONArray messageArr = dataObj.getJSONArray("messages");
                    // An empty page ends the history: the state becomes COMPLETE, a success toast
                    // is posted, and an empty array is returned.
                    if(messageArr.length() == 0){
                        SharedPref.setFetchUpdate(context, gid, PREVIOUS_MESSAGE_NETWORK_FETCH_COMPLETE);
                        EventBus.getDefault().post(new ShowNotificationToUser(mProfileId, gid, ShowNotificationToUser.bottomToast, "", context.getString(R.string.success_load_previous_message)));
                        return new GroupChat[0];
                    }
                    JSONArray profilesArr = dataObj.getJSONArray("profiles");
                    HashMap<String, Profile> profilesMap = new HashMap<>();
                    // If the profiles array fails to parse, the error is swallowed and the map
                    // keeps whatever was added before. The messages are still built, just without
                    // sender data from this response.
                    try {
                        Profile[] profileList = Profile.arrayFromJson(profilesArr);
                        for(int i=0;i<profileList.length;i++){
                            Profile profileTmp = profileList[i];
                            profilesMap.put(profileTmp.getId(), profileTmp);
                        }
                    }catch(JSONException je){}

                    // Used below only to decide when a missing sender profile is worth logging.
                    ArrayList<Integer> mFileMessageContentTypes= GroupChat.getMessageContentTypesWithFilenames();
                    //The profiles map is used to assign the profile names and profile urls to the messages
                    GroupChat[] gcl = new GroupChat[messageArr.length()];
                    for(int i=0;i<messageArr.length();i++){
                        GroupChat gc = GroupChat.fromJson(messageArr.getJSONObject(i));
                        gc.setIsLiked(0);
                        gc.setTotalLikes(0);
                        Profile mProfile = profilesMap.get(gc.getProfileId());
                        // A sender absent from the response's profiles gets role 0.
                        gc.setRoleType(mProfile ==null? 0 : mProfile.getRoleType());
                        if(gc.getMessageContentType() == GroupChat.CONTENT_TYPE_IMAGE || gc.getMessageContentType() == GroupChat.CONTENT_TYPE_AUDIO || gc.doesMessageContainAFile()){
                            // Image, audio and file messages get their stored download progress so
                            // the UI can show partial downloads.
                            gc.setDownloadProgress(DbHelperFunctions.fetchMediaProgress(gc));
                        }
                        // Sender name and picture are set here for every message whose sender is in
                        // the response's profiles. Others get them later from the local profile table.
                        if(mProfile != null){
                            gc.setProfileName(mProfile.getProfileName());
                            gc.setSenderProfilePictureUrl(mProfile.getPic());
                        }else if(mFileMessageContentTypes.contains(gc.getMessageContentType())){
                            Log.e(TAG, "Profile not found in the Profiles Database");
                        }
                        gcl[i] = gc;
                    }
                    // A state of 0 (NOT_YET) marks the first page for this group. Its first
                    // message sets the group's parameters and its sorting timestamp, with the time
                    // truncated to a long, so 1234567.9 is stored as "1234567". gcl[0] exists
                    // because an empty page returned earlier.
                    if(SharedPref.getFetchUpdate(context, gid) == 0){
                        SharedPref.setGroupParamsAndIncrementNotifCount(context, gcl[0], mProfileId, false);
                        SharedPref.setGroupSortingTimestamp(context, gcl[0].getGroupId(), Long.toString(gcl[0].getMessageTime().longValue()));
                    }
                    // Messages are persisted before the state changes, so a page that fails to
                    // store still advances the state.
                    storePreviousMessagesAndOtherStuff(mProfileId, gcl);
                    // A one-message page is treated as the end of history (COMPLETE). Larger
                    // pages, such as a full 11, leave more to fetch (STILL_PRESENT).
                    if(messageArr.length() == 1){
                        SharedPref.setFetchUpdate(context, gid, (PREVIOUS_MESSAGE_NETWORK_FETCH_COMPLETE));
                    }else if(messageArr.length()>1){
                        SharedPref.setFetchUpdate(context, gid, (PREVIOUS_MESSAGE_NETWORK_FETCH_STILL_PRESENT));
                    }
                    return gcl;
                }else if (response.code() == 498){
                    //Invalid JWT Token. We'll need to fetch it again in that case
                    if(GenericGetTokenUtility.getAccessTokenForJob(context)){
                        // After a token refresh the whole request is repeated with the same
                        // arguments. If no token could be obtained, it returns null.
                        return fetchPreviousMessagesFromNetworkAndRender(gid, mProfileId, currentChatCount, groupChat);
                    }else{
                        return null;
                    }
                }else if(response.code() == HTTPStatusCodes.PAID_GROUP_SUBSCRIPTION_REQUIRED){
                    // Records the group's subscription as not yet subscribed, together with its
                    // showcase URL. Returning null leaves the caller without older messages.
                    PaidGroupSubscriptionManager.setCurrentSubscription(context, mProfileId, gid, PaidGroupSubscriptionManager.getGroupShowcaseUrl(context, mProfileId, gid), PaidGroupSubscriptionManager.NOT_YET_SUBSCRIBED);
                    return null;
                }else if(response.code() == HTTPStatusCodes.PAID_GROUP_SUBSCRIPTION_EXPIRED){
                    // The same as above, but records the subscription as expired.
                    PaidGroupSubscriptionManager.setCurrentSubscription(context, mProfileId, gid, PaidGroupSubscriptionManager.getGroupShowcaseUrl(context, mProfileId, gid), PaidGroupSubscriptionManager.EXPIRED);
                    return null;
                }else if(success.equals("false")){
                    // The reply text is matched exactly. "Not found" ends paging with a success
                    // toast. "Banned" resets the state to NOT_YET and shows a dialog the user
                    // cannot cancel. Any other text shows a failure toast. Every branch returns
                    // null.
                    String message = jsonObject.getString("message");
                    if(message.equals("Messages were not found for this conversation.")) {
                        SharedPref.setFetchUpdate(context, gid, PREVIOUS_MESSAGE_NETWORK_FETCH_COMPLETE);
                        EventBus.getDefault().post(new ShowNotificationToUser(mProfileId, gid, ShowNotificationToUser.bottomToast, "", context.getString(R.string.success_load_previous_message)));
                    }else if(message.equals("User is banned in the group")) {
                        SharedPref.setFetchUpdate(context, gid, PREVIOUS_MESSAGE_NETWORK_FETCH_NOT_YET);
                        ShowNotificationToUser showDialog = new ShowNotificationToUser(mProfileId, gid, ShowNotificationToUser.materialDialog, context.getString(R.string.banned_load_previous_title), context.getString(R.string.banned_load_previous_message));
                        showDialog.setIsCancelable(false);
                        EventBus.getDefault().post(showDialog);
                    }else{
                        EventBus.getDefault().post(new ShowNotificationToUser(mProfileId, gid, ShowNotificationToUser.bottomToast, "", context.getString(R.string.failed_to_load_previous_message)));
                    }
                    return null;
                }else{
                    EventBus.getDefault().post(new ShowNotificationToUser(mProfileId, gid, ShowNotificationToUser.bottomToast, "", context.getString(R.string.failed_to_load_previous_message)));
                    return null;
                }
            } catch (JSONException e) {
                // A malformed reply returns null and leaves the fetch state unchanged.
                e.printStackTrace();
                return null;
            }
        } catch (IOException e) {
            // I/O failures, including timeouts, also return null without changing the fetch state.
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Fills sender name, picture and role on each message from the local profile table, using one
     * query over the distinct sender ids. Afterwards, any sender that is one of the account's own
     * profiles stored in SharedPref has its picture replaced from there. The same array is mutated
     * and returned.
     */
    private GroupChat[] fetchProfilesFromChats(final SQLiteDatabase dbWriter, final GroupChat[] allGroupChats){
        Context context = Lorbeno.getInstance().getApplicationContext();
        Profile[] mUserProfiles = SharedPref.getParsedProfiles(context, SharedPref.getAccountId(context));
        SimpleArrayMap<String, Profile> mUserProfilesMap = new SimpleArrayMap<>();
        for(Profile profiles: mUserProfiles){
            mUserProfilesMap.put(profiles.getId(), profiles);
        }
        ArrayList<String> profileIdList = new ArrayList<>();
        for(int i=0;i<allGroupChats.length;i++){

            profileIdList.add(allGroupChats[i].getProfileId());
        }
        // Passing the ids through a HashSet removes duplicates, so the query gets each sender
        // once, in no fixed order.
        Set<String> profileIdSet = new HashSet<>();
        profileIdSet.addAll(profileIdList);
        profileIdList.clear();
        profileIdList.addAll(profileIdSet);
        Profile[] profiles = ProfileContract.fetchProfiles(dbWriter, profileIdList);
        SimpleArrayMap<String, Profile> profileHashMap = new SimpleArrayMap<>();
        for(int i=0;i<profiles.length;i++){
            profileHashMap.put(profiles[i].getId(), profiles[i]);
        }

        for(int i=0;i<allGroupChats.length;i++){
            if(profileHashMap.containsKey(allGroupChats[i].getProfileId())){
                Profile mProfile = profileHashMap.get(allGroupChats[i].getProfileId());
                String name = mProfile.getProfileName();
                allGroupChats[i].setProfileName(name);
                allGroupChats[i].setSenderProfilePictureUrl(mProfile.getPic());
                allGroupChats[i].setRoleType(mProfile.getRoleType());
            }
            // Runs after the database lookup, so for the account's own profiles the SharedPref
            // picture wins over the table's.
            if(mUserProfilesMap.containsKey(allGroupChats[i].getProfileId())){
                Profile mProfile = mUserProfilesMap.get(allGroupChats[i].getProfileId());
                allGroupChats[i].setSenderProfilePictureUrl(mProfile.getPic());
            }
        }
        return allGroupChats;
    }

    /**
     * Persists a network page. Each distinct group's profile ids are looked up once. Then each
     * message gets a new seen row with status 0, which is inserted and emitted. Media and file
     * URLs are refreshed using the first profile id of that message's group. Direction is set by
     * comparing the sender with mProfileId, and the profile, member type and message are stored.
     */
    private void storePreviousMessagesAndOtherStuff(String mProfileId, GroupChat[] gcl){
        Context context = Lorbeno.getInstance().getApplicationContext();
        SQLiteDatabase dbWriter = MessageDbHelper.getInstance().getMyWritableDataBase();
        HashMap<String, String[]> gidPidMap = new HashMap<>();
        Set<String> gidSet = new HashSet<>();

       for(int i=0;i<gcl.length;i++){
           gidSet.add(gcl[i].getGroupId());
       }
        for(String gidStr: gidSet){
            String[] pidSetTmp = Helper.getPidsFromGid(context, gidStr);
            gidPidMap.put(gidStr, pidSetTmp);
        }
        for(GroupChat gc:gcl){

            //Store Seen Here
            MessageSeen mSeen = new MessageSeen(gc.getId(), mProfileId, gc.getGroupId(), 0);
            long seenId = storeSeenIntoDB(mSeen);
            // The database row id becomes the seen's id, so the socket ack can later mark that
            // exact row as sent.
            mSeen.setId(String.valueOf(seenId));
            sendSeenMessage(mSeen);
            // The seen is emitted whatever the insert returned; a -1 result is only logged
            // afterwards.
            if(seenId == -1){
                Log.e(TAG, "Oh..I was unable to store Seen row into the database");
            }

            if((gc.getMessageContentType() == GroupChat.CONTENT_TYPE_IMAGE) || gc.getMessageContentType() == GroupChat.CONTENT_TYPE_AUDIO){
                //Checking if the media exists and all or not
                GroupMessageHandler.checkConnectivityAndRefreshImageOrAudioRemoteUrl(gc, gidPidMap.get(gc.getGroupId())[0]);
            }
            if(gc.doesMessageContainAFile()){
                //Checking if the doc exists and all or not
                GroupMessageHandler.checkConnectivityAndRefreshDocumentRemoteUrl(gc, gidPidMap.get(gc.getGroupId())[0]);
            }

            // Messages written by the current profile are stored as sent and acknowledged; all
            // others are stored as received.
            if(gc.getProfileId().contentEquals(mProfileId)){
                gc.setProfileId(mProfileId);
                gc.setMessageDirectionType(GroupChat.DIRECTION_TYPE_SENT);
                gc.setSentStatus(GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED);
            }else{
                gc.setProfileId(gc.getProfileId());
                gc.setMessageDirectionType(GroupChat.DIRECTION_TYPE_RECEIVED);
            }
            //Stores the profile, the group member type and the message into the database
            storePreviousMessageAndProfileAndMemberTypeIntoDB(dbWriter, gc, gc.getMessageDirectionType());
        }
    }

    /**
     * Looks up each distinct sender's member type in group gid with a single query and writes it
     * onto every message. Senders without a row get type 0. The same array is mutated and
     * returned.
     */
    private GroupChat[] fetchMemberTypeFromChats(final SQLiteDatabase dbWriter, final String gid, final GroupChat[] allGroupChats) {
        ArrayList<String> profileIdList = new ArrayList<>();
        for(GroupChat gc: allGroupChats){
            profileIdList.add(gc.getProfileId());
        }
        Set<String> profileIdSet = new HashSet<>();
        profileIdSet.addAll(profileIdList);
        profileIdList.clear();
        profileIdList.addAll(profileIdSet);
        GroupChat[] groupChatsMember = GroupMemberContract.fetchMemberTypes(dbWriter, profileIdList.toArray(new String[profileIdList.size()]), gid);
        HashMap<String, GroupChat> memberMap = new HashMap<>();
        for(GroupChat gc: groupChatsMember){
            // If the query returns several rows for one profile, the last one read sets the map
            // entry.
            memberMap.put(gc.getProfileId(), gc);
        }
        for(GroupChat gc: allGroupChats){
            gc.setMemberType(memberMap.get(gc.getProfileId()) == null ? 0 : memberMap.get(gc.getProfileId()).getMemberType());
            Log.d(TAG, "fetchMemberTypeFromChats: "+gc.getProfileId()+" Name:"+gc.getProfileName()+" type: "+gc.getMemberType());
        }
        return allGroupChats;
    }

    private void updateProfileData(JSONArray profilesArr) throws JSONException {
        SQLiteDatabase dbWriter = MessageDbHelper.getInstance().getMyWritableDataBase();
        for(int i=0;i<profilesArr.length();i++){
            ProfileContract.updateOrInsert(dbWriter, profilesArr.getJSONObject(i).getString("_id"), profilesArr.getJSONObject(i).getString("nam"), profilesArr.getJSONObject(i).getString("ppic"), profilesArr.getJSONObject(i).getInt("role"));
        }
    }

    /**
     * Returns the row id from the insert. The caller treats -1 as failure but continues either
     * way.
     */
    private long storeSeenIntoDB(MessageSeen mSeen){
        SQLiteDatabase dbWriter = MessageDbHelper.getInstance().getMyWritableDataBase();
        long id = MessageSeenContract.insertMessageSeen(dbWriter, mSeen);
        return id;
    }

    /**
     * Returns -1 and stores nothing when the message id, sender id or group id is null. Otherwise
     * it upserts the sender profile, then the group membership stamped with the message time,
     * logging any result other than 1. It then inserts the message as acknowledged and returns its
     * row id, or -2 if the insert hits an SQLite constraint.
     */
    private long storePreviousMessageAndProfileAndMemberTypeIntoDB(SQLiteDatabase dbWriter, GroupChat gc, int messageDirectionType) {
        if(gc.getId() == null || gc.getProfileId() == null || gc.getGroupId() == null){
            Log.e(TAG, "ID or Profile ID or Group ID found to be null in the Group Chat message.Not sending that message");
            return -1;
        }else{
            //Storing each of the Profile Id and Profile Name into the database, given it does not exist or its name has changed
            long pid = ProfileContract.updateOrInsert(dbWriter, gc.getProfileId(), gc.getProfileName(), gc.getSenderProfilePictureUrl(), gc.getRoleType());
            if(pid!=1){
                Log.e(TAG, "Failed to update or insert the profile id and name in the database");
            }

            long memberUpdateResult = GroupMemberContract.updateOrInsert(dbWriter, gc.getGroupId(), gc.getProfileId(), gc.getMemberType(), gc.getMessageTime());
            if(memberUpdateResult!=1){
                Log.e(TAG, "Failed to update or insert the profile id and name in the database");
            }

            long rowId = -2;
            gc.setMessageDirectionType(messageDirectionType);
            try {
                rowId = GroupMessageContract.insertMessageThrowable(dbWriter, gc, GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED);
            }catch (SQLiteConstraintException e){

            }
            return rowId;
        }
    }

    /**
     * Emits a "seen" event carrying pid, mid and gid. When the server acks, the local seen row
     * identified by mSeen.getId() is set to 1, and a result of 0 is logged. Any exception, such as
     * one from obtaining the socket, is caught and logged, and the row keeps whatever status it
     * had.
     */
    private void sendSeenMessage(final MessageSeen mSeen){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", mSeen.getProfileId());
            jsonObject.put("mid", mSeen.getMessageId());
            jsonObject.put("gid", mSeen.getGroupId());
            SocketHelper.getInstance().getSocket().emit("seen", jsonObject, new Ack() {
                @Override
                public void call(Object... args) {
                    SocketInterceptor.logEventSent("seen");

                    if(updateSeenStatus(mSeen.getId(), 1) == 0){
                        Log.e(TAG, "Got SEEN callback, but it seems, i was not able to update corresponding seen's status on the local app");
                    }
                }
            });
        }catch(JSONException e){
            Log.e(TAG, jsonObject.toString());
            Log.e(TAG, "error", e);
        }catch(Exception e){
            Log.e(TAG, "error", e);
        }
    }

    /**
     * The ack callback reads the returned value as the number of rows updated, with 0 meaning no
     * row matched the id.
     */
    private Integer updateSeenStatus(String id, Integer value){
        SQLiteDatabase dbWriter = MessageDbHelper.getInstance().getMyWritableDataBase();
        return MessageSeenContract.updateSeenSentStatus(dbWriter, id, value);
    }

    /**
     * Prepares a merged page for display. Image and audio messages with no local path, and file
     * messages with no local URL, get their remote URLs refreshed using pid. Every message gets
     * the default avatar and zero likes, and media or file messages get their download progress.
     * The page is then posted as an upward page.
     */
    private void renderAdditionalFetchedMessagesToTheTop(final String gid, final String pid, final GroupChat[] allGroupChats, final Integer newlyAddedMessageCount){

        for(GroupChat gc: allGroupChats){
            if(gc.getMessageContentType() == GroupChat.CONTENT_TYPE_IMAGE || gc.getMessageContentType() == GroupChat.CONTENT_TYPE_AUDIO){
                if(gc.getLocalMediaPath() == null){
                    GroupMessageHandler.checkConnectivityAndRefreshImageOrAudioRemoteUrl(gc, pid);
                }
            }
            if(gc.doesMessageContainAFile() && gc.getGroupChatFileDetail().getURLLocal()==null){
                GroupMessageHandler.checkConnectivityAndRefreshDocumentRemoteUrl(gc, pid);
            }
            gc.setSenderProfileImage(R.drawable.avatar_profile);
            gc.setIsLiked(0);
            gc.setTotalLikes(0);
            if(gc.getMessageContentType() == GroupChat.CONTENT_TYPE_IMAGE || gc.getMessageContentType() == GroupChat.CONTENT_TYPE_AUDIO || gc.doesMessageContainAFile()){
                gc.setDownloadProgress(DbHelperFunctions.fetchMediaProgress(gc));
            }
        }

        // newlyAddedMessageCount lets the receiver tell the prepended older messages apart from
        // the anchor and newer rows already on screen.
        EventBus.getDefault().post(new ReceiveAdditionalMessagesForTop(gid, pid, allGroupChats, newlyAddedMessageCount));
    }
}
