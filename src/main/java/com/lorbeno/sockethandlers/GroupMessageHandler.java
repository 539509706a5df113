package com.lorbeno.sockethandlers;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.lorbeno.Lorbeno;
import com.lorbeno.activity.MediaSettingsActivity;
import com.lorbeno.contract.GroupMemberContract;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.contract.MediaDownloadContract;
import com.lorbeno.contract.MediaUploadContract;
import com.lorbeno.contract.MessageSeenContract;
import com.lorbeno.contract.ProfileContract;
import com.lorbeno.eventbus.GroupNotificationUpdatedEvent;
import com.lorbeno.eventbus.MessageSentStatusEvent;
import com.lorbeno.eventbus.NewGroupMessageEvent;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.jobs.CompressImageFileJob;
import com.lorbeno.jobs.DownloadSingleDocument;
import com.lorbeno.jobs.DownloadSingleFileJob;
import com.lorbeno.jobs.UploadAndSendSingleDocumentJob;
import com.lorbeno.model.GroupChat;
import com.lorbeno.model.GroupChatFileDetail;
import com.lorbeno.model.MessageSeen;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.utility.Interceptors.SocketInterceptor;
import com.lorbeno.utility.NotificationUtility;

import de.greenrobot.event.EventBus;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends outgoing group messages and stores incoming ones (socket event "g_m").
 * <p>
 * Message payload, both ways: {mid, pid, gid, type, body, tim, fob?, pnam, role, mt, ppic}. The
 * client emits "g_m" with an ack; an ack whose first argument carries "err" marks the message
 * failed (-1), any other ack marks it delivered (2). The server pushes "g_m" with the same
 * payload to the group's members (an ack, if asked for, is answered at once).
 * <p>
 * Row states: sta 0 unsent, 2 acked, -1 failed; dir 1 outgoing, 2 incoming. Media (image 2,
 * audio 4, text with a file object) is uploaded by the upload jobs first; they call
 * sendGroupMessage again once the upload state is 3.
 */
public class GroupMessageHandler {
    private static final String TAG = GroupMessageHandler.class.getSimpleName();
    public static final String EVENT_GROUP_MESSAGE = "g_m";

    public static Emitter.Listener onGroupMessage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            SocketInterceptor.logEventReceived(EVENT_GROUP_MESSAGE);
            acknowledge(args);
            JSONObject payload = payload(args);
            if (payload != null) {
                receiveGroupMessage(payload);
            }
        }
    };

    private GroupMessageHandler() {
    }

    /**
     * @param isNewMessage       true for a message just composed: it is stored (sta 0, dir 1) and
     *                           shown in the group list; false to resend a stored row
     * @param updateGroupPreview true to put the message into the group list preview
     */
    public static void sendGroupMessage(GroupChat chat, Boolean isNewMessage, Boolean updateGroupPreview) {
        Context context = Lorbeno.getInstance().getApplicationContext();
        SQLiteDatabase db = MessageDbHelper.getInstance().getMyWritableDataBase();
        boolean isMedia = isMedia(chat);
        if (chat.getMessageTime() == null) {
            chat.setMessageTime((double) System.currentTimeMillis());
        }
        if (Boolean.TRUE.equals(isNewMessage)) {
            chat.setMessageDirectionType(GroupChat.DIRECTION_TYPE_SENT);
            chat.setSentStatus(GroupChat.CHAT_SENT_STATUS.NOTSENT);
            try {
                GroupMessageContract.insertMessageThrowable(db, chat, GroupChat.CHAT_SENT_STATUS.NOTSENT);
            } catch (SQLiteConstraintException e) {
                Log.e(TAG, "Message " + chat.getId() + " is already stored");
            }
            if (isMedia) {
                MediaUploadContract.updateOrInsert(db, chat.getId(), chat.getMessageContentType(),
                        MediaUploadContract.MEDIA_UPLOAD_STATUS_QUEUED, chat.getGroupId());
            }
        }
        if (Boolean.TRUE.equals(updateGroupPreview)) {
            SharedPref.setGroupParamsAndIncrementNotifCount(context, chat, chat.getProfileId(), false);
            SharedPref.setGroupSortingTimestamp(context, chat.getGroupId(), Long.toString(chat.getMessageTime().longValue()));
            EventBus.getDefault().post(new GroupNotificationUpdatedEvent(chat.getGroupId()));
        }
        if (isMedia && MediaUploadContract.fetchStateValue(db, chat.getId()) != MediaUploadContract.MEDIA_UPLOAD_STATUS_UPLOADED) {
            queueUpload(chat);
            return;
        }
        emit(chat);
    }

    private static boolean isMedia(GroupChat chat) {
        return chat.getMessageContentType() == GroupChat.CONTENT_TYPE_IMAGE
                || chat.getMessageContentType() == GroupChat.CONTENT_TYPE_AUDIO
                || chat.doesMessageContainAFile();
    }

    private static void queueUpload(GroupChat chat) {
        if (chat.doesMessageContainAFile()) {
            Lorbeno.getInstance().getJobManager().addJobInBackground(new UploadAndSendSingleDocumentJob(chat));
        } else {
            String path = chat.getLocalMediaPath();
            String extension = path == null ? "" : path.substring(path.lastIndexOf('.') + 1);
            Lorbeno.getInstance().getJobManager().addJobInBackground(new CompressImageFileJob(chat, path, extension));
        }
    }

    /**
     * Emits the message when the socket is up. Otherwise the row stays unsent and SocketHelper
     * sends it after the next successful init.
     */
    private static void emit(final GroupChat chat) {
        SocketHelper socketHelper = SocketHelper.getInstance();
        if (socketHelper == null) {
            return;
        }
        Socket socket = socketHelper.getSocket();
        if (socket == null || !socket.connected()) {
            socketHelper.connectOrReConnectSocket(false);
            return;
        }
        try {
            socket.emit(EVENT_GROUP_MESSAGE, toJson(chat), new Ack() {
                @Override
                public void call(Object... args) {
                    SocketInterceptor.logEventSent(EVENT_GROUP_MESSAGE);
                    JSONObject answer = payload(args);
                    int status = answer != null && answer.has("err")
                            ? GroupChat.CHAT_SENT_STATUS.UNABLE_TO_SEND : GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED;
                    updateSentStatus(chat, status);
                }
            });
        } catch (JSONException e) {
            Log.e(TAG, "Cannot build message " + chat.getId(), e);
        }
    }

    private static void updateSentStatus(GroupChat chat, int status) {
        GroupMessageContract.updateMessageSentStatus(MessageDbHelper.getInstance().getMyWritableDataBase(), chat.getId(), status);
        chat.setSentStatus(status);
        EventBus.getDefault().post(new MessageSentStatusEvent(chat, status));
    }

    static JSONObject toJson(GroupChat chat) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("mid", chat.getId());
        json.put("pid", chat.getProfileId());
        json.put("gid", chat.getGroupId());
        json.put("type", chat.getMessageContentType());
        json.put("body", chat.getTextMessage() == null ? "" : chat.getTextMessage());
        json.put("tim", chat.getMessageTime() == null ? System.currentTimeMillis() : chat.getMessageTime().longValue());
        if (chat.doesMessageContainAFile() && chat.getGroupChatFileDetail() != null) {
            JSONObject fob = chat.getGroupChatFileDetail().getFileJsonObject();
            // The local path means nothing to other devices; the key itself is required.
            fob.put("ful", GroupChatFileDetail.BLANK_URL);
            json.put("fob", fob);
        }
        json.put("pnam", chat.getProfileName());
        json.put("role", chat.getRoleType());
        json.put("mt", chat.getMemberType());
        json.put("ppic", chat.getSenderProfilePictureUrl());
        return json;
    }

    /**
     * Stores one pushed message and tells the screens; a message of a group whose chat is not open
     * also raises a notification. An echo of a message this device sent only
     * marks it delivered; a message already stored is ignored.
     */
    static void receiveGroupMessage(JSONObject payload) {
        Context context = Lorbeno.getInstance().getApplicationContext();
        int role = payload.optInt("role", 0);
        int memberType = payload.optInt("mt", 0);
        String senderPicture = payload.optString("ppic", "");
        GroupChat chat = GroupChat.fromJson(payload.toString(), role, memberType);
        if (chat == null) {
            return;
        }
        List<String> localProfiles = localProfileIdsInGroup(context, chat.getGroupId());
        if (localProfiles.isEmpty()) {
            Log.d(TAG, "Message for a group none of the profiles is in: " + chat.getGroupId());
            return;
        }
        SQLiteDatabase db = MessageDbHelper.getInstance().getMyWritableDataBase();
        boolean isOwn = localProfiles.contains(chat.getProfileId());
        if (isOwn && GroupMessageContract.fetchMessageById(db, chat.getId()) != null) {
            updateSentStatus(chat, GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED);
            return;
        }
        chat.setSenderProfilePictureUrl(senderPicture);
        chat.setMessageDirectionType(isOwn ? GroupChat.DIRECTION_TYPE_SENT : GroupChat.DIRECTION_TYPE_RECEIVED);
        chat.setSentStatus(GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED);
        ProfileContract.updateOrInsert(db, chat.getProfileId(), chat.getProfileName(), senderPicture, role);
        GroupMemberContract.updateOrInsert(db, chat.getGroupId(), chat.getProfileId(), memberType, chat.getMessageTime());
        try {
            GroupMessageContract.insertMessageThrowable(db, chat, GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED);
        } catch (SQLiteConstraintException e) {
            return;
        }
        String activeGroup = SharedPref.getActiveGid(context);
        boolean isOpen = chat.getGroupId().equals(activeGroup);
        for (String profileId : localProfiles) {
            SharedPref.setGroupParamsAndIncrementNotifCount(context, chat, profileId, !isOwn && !isOpen);
            if (!isOwn) {
                // Unsent seen (0): the chat emits it once the group is open (updateAndSendSeenForGroup).
                MessageSeenContract.insertMessageSeen(db, new MessageSeen(chat.getId(), profileId, chat.getGroupId(), 0));
            }
        }
        SharedPref.setGroupSortingTimestamp(context, chat.getGroupId(), Long.toString(chat.getMessageTime().longValue()));
        EventBus.getDefault().post(new NewGroupMessageEvent(chat.getGroupId(), payload.toString(), senderPicture, role, memberType));
        EventBus.getDefault().post(new GroupNotificationUpdatedEvent(chat.getGroupId()));
        if (!isOwn && !isOpen) {
            NotificationUtility.showChatNotification(context, chat, localProfiles.get(0));
        }

        if (chat.getMessageContentType() == GroupChat.CONTENT_TYPE_IMAGE || chat.getMessageContentType() == GroupChat.CONTENT_TYPE_AUDIO) {
            checkConnectivityAndRefreshImageOrAudioRemoteUrl(chat, localProfiles.get(0));
        } else if (chat.doesMessageContainAFile()) {
            checkConnectivityAndRefreshDocumentRemoteUrl(chat, localProfiles.get(0));
        }
    }

    /**
     * Auto-download of a received image or audio file: queues DownloadSingleFileJob when the media
     * settings allow it on the current network (Wi-Fi or mobile data) and the file is neither
     * local nor already queued, downloading or downloaded.
     */
    public static void checkConnectivityAndRefreshImageOrAudioRemoteUrl(GroupChat chat, String profileId) {
        Context context = Lorbeno.getInstance().getApplicationContext();
        boolean isAudio = chat.getMessageContentType() == GroupChat.CONTENT_TYPE_AUDIO;
        String allowed = isOnWifi(context)
                ? (isAudio ? SharedPref.getAudioWifiConnectivityCheck(context) : SharedPref.getImageWifiConnectivityCheck(context))
                : (isAudio ? SharedPref.getAudioDataConnectivityCheck(context) : SharedPref.getImageDataConnectivityCheck(context));
        if (profileId != null && canAutoDownload(context, chat, allowed)) {
            Lorbeno.getInstance().getJobManager().addJobInBackground(new DownloadSingleFileJob(chat, profileId));
        }
    }

    /**
     * Same rule as for images, with the document settings and DownloadSingleDocument.
     */
    public static void checkConnectivityAndRefreshDocumentRemoteUrl(GroupChat chat, String profileId) {
        Context context = Lorbeno.getInstance().getApplicationContext();
        String allowed = isOnWifi(context) ? SharedPref.getDocWifiConnectivityCheck(context)
                : SharedPref.getDocDataConnectivityCheck(context);
        if (profileId != null && canAutoDownload(context, chat, allowed)) {
            Lorbeno.getInstance().getJobManager().addJobInBackground(new DownloadSingleDocument(chat, profileId));
        }
    }

    private static boolean canAutoDownload(Context context, GroupChat chat, String allowed) {
        if (!MediaSettingsActivity.PERMISSION_ALLOWED.equals(allowed) || !isConnected(context)) {
            return false;
        }
        if (chat.getLocalMediaPath() != null || (chat.getGroupChatFileDetail() != null && chat.getGroupChatFileDetail().getURLLocal() != null
                && !chat.getGroupChatFileDetail().getURLLocal().isEmpty())) {
            return false;
        }
        int state = MediaDownloadContract.fetchStateValue(MessageDbHelper.getInstance().getMyReadableDataBase(), chat.getId());
        return state == MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_UPDATE_DUMMY;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    private static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    private static boolean isOnWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Ids of this account's profiles that have the group in their stored group list.
     */
    static List<String> localProfileIdsInGroup(Context context, String groupId) {
        List<String> profileIds = new ArrayList<>();
        Profile[] profiles = SharedPref.getParsedProfiles(context, SharedPref.getAccountId(context));
        if (profiles == null || groupId == null) {
            return profileIds;
        }
        for (Profile profile : profiles) {
            if (SharedPref.getSpecificGroup(context, profile.getId(), groupId) != null) {
                profileIds.add(profile.getId());
            }
        }
        return profileIds;
    }

    /**
     * The first socket argument as a JSON object (socket.io delivers objects, some servers strings),
     * or null.
     */
    static JSONObject payload(Object... args) {
        if (args == null || args.length == 0 || args[0] == null) {
            return null;
        }
        if (args[0] instanceof JSONObject) {
            return (JSONObject) args[0];
        }
        try {
            return new JSONObject(args[0].toString());
        } catch (JSONException e) {
            Log.e(TAG, "Not a JSON payload: " + args[0]);
            return null;
        }
    }

    /**
     * Answers the server's ack callback, when the event carries one as its last argument.
     */
    static void acknowledge(Object... args) {
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Ack) {
            ((Ack) args[args.length - 1]).call();
        }
    }
}
