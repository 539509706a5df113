package com.lorbeno.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.model.Audio;
import com.lorbeno.model.GroupChat;
import com.lorbeno.model.Photo;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.sockethandlers.GroupMessageHandler;
import com.lorbeno.utility.Helper;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class SendChatMessageService extends IntentService {

    public static final String EXTRA_PROFLE_ID = "extra_profile_id";
    public static final String GROUP_DETAIL_ONLY_ID = "GROUP_DETAIL_ONLY_ID";

    private static final String TAG = "com.lorbeno.service.SendChatMessageService";

    public SendChatMessageService() {
        super("SendChatMessageService");
    }

    /**
     * Helper method to return a intent filled with all the information of the notification
     */
    public static Intent getIntentForChatNotification(Context context, String profileId, String notificationId) {

        Intent sendChatMessageIntent = new Intent(context, SendChatMessageService.class);
        sendChatMessageIntent.putExtra(EXTRA_PROFLE_ID, profileId);
        sendChatMessageIntent.putExtra(GROUP_DETAIL_ONLY_ID, notificationId);
        // A unique action per call keeps the intents from comparing equal. Otherwise
        // PendingIntents for different notifications could share or overwrite each other's extras.
        sendChatMessageIntent.setAction(Long.toString(System.currentTimeMillis()));
        return sendChatMessageIntent;

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // The group id arrives under GROUP_DETAIL_ONLY_ID. It serves both as the message's group
        // id and as the notification key.
        String profileId = (intent.getStringExtra(EXTRA_PROFLE_ID));
        String notificationId = intent.getStringExtra(GROUP_DETAIL_ONLY_ID);
        Profile profile = SharedPref.getParsedProfileById(this, SharedPref.getAccountId(this), profileId);

        // This is null when the intent carries no direct-reply results.
        CharSequence messageText = getMessageText(intent);

        // The notification is cancelled in both branches, so it is dismissed even when the profile
        // or the reply text is missing.
        if (profile != null && messageText != null) {
            int roleType = profile.getRoleType();
            String senderName = profile.getProfileName();
            String senderProfilePic = profile.getPic();
            createAndSendTextMessage(messageText.toString(), notificationId, profileId,
                    senderName, senderProfilePic, roleType);
            cancelNotification(notificationId);
        } else {
            cancelNotification(notificationId);
        }

    }

    /**
     * Extract CharSequence associated with given reply key.
     * Use {@link RemoteInput#getResultsFromIntent(Intent)}
     * and the key you specified with {@link RemoteInput.Builder}.
     *
     * @param intent - {@link Intent} object to obtain the message in the reply.
     * @return CharSequence value of message obtained from reply.
     */
    private CharSequence getMessageText(Intent intent) {
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
        if (remoteInput != null) {
            // This key must match the RemoteInput key used when the reply action was built.
            return remoteInput.getCharSequence("key_text_reply");
        }
        return null;
    }

    /**
     * Create a new {@link GroupChat} object and send it to server.
     *
     * @param message            - chat message.
     * @param groupId            - group id of the message sent if any.
     * @param senderName         - name of the sender.
     * @param senderProfilePhoto - URL of the sender's profile photo.
     * @param role               - role of the sender.
     */
    private void createAndSendTextMessage(String message, String groupId, String profileId, String senderName,
                                          String senderProfilePhoto, int role) {

        // The photo and audio are empty placeholders for a text-only message.
        Photo photo = new Photo((String) null);
        Audio audio = new Audio((String) null);
        int memberType = SharedPref.getGroupMemberType(this, profileId, groupId);
        // The text is trimmed, so a whitespace-only reply is sent as an empty message.
        GroupChat messageObject = new GroupChat(R.drawable.ic_cr_group_new, GroupChat.CONTENT_TYPE_TEXT,
                GroupChat.DIRECTION_TYPE_SENT, message.trim(), photo, audio, 0.0, 0, 0, 0, false, null);

        final double messageTime = System.currentTimeMillis();
        final String mid = generateMid(messageTime, profileId, groupId);

        messageObject.setGroupId(groupId);
        messageObject.setProfileId(profileId);
        messageObject.setProfileName(senderName);
        messageObject.setId(mid);
        messageObject.setRoleType(role);
        messageObject.setMemberType(memberType);
        messageObject.setMessageTime(messageTime);
        messageObject.setSenderProfilePictureUrl(senderProfilePhoto);

        GroupMessageHandler.sendGroupMessage(messageObject, true, true);
    }

    /**
     * Generates message ID by taking profile id, group id & current time.
     *
     * @param messageTime - time of sending the message.
     * @return generated Mid
     */
    private String generateMid(double messageTime, String profileId, String groupId) {
        // For example, "p1" + "g1" + "1.700000000123E12" + "42.0" is hashed. The random part runs
        // from 0.0 to 9999.0, so two ids collide only with the same millisecond and the same draw.
        String mid = profileId + groupId + messageTime + Math.floor((Math.random() * 10000));
        return Helper.computeHash(mid);
    }

    /**
     * Removes notification and the expanded notification style associated.
     *
     * @param notificationId - id of the group whose notification is removed.
     */
    private void cancelNotification(String notificationId) {

        // notificationId must not be null, since hashCode is called on it. Its hash must equal the
        // id the notification was posted with.
        NotificationManagerCompat.from(getApplicationContext()).cancel(notificationId.hashCode());
        Lorbeno.setExpandedNotificationStyle(notificationId, null);
        Lorbeno.removeExpandedNotificationStyle(notificationId);

        // Once no expanded styles remain, the notification with fixed id 1065084418 is cancelled
        // too. That id must match the one it was posted under.
        if (Lorbeno.getExpandedNotificationStyles().size() == 0) {
            NotificationManagerCompat.from(getApplicationContext()).cancel(1065084418);
        }
    }

}
