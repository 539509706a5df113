package com.lorbeno.utility;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.helper.NotificationDismissedReceiver;
import com.lorbeno.helper.OkHttpManager;
import com.lorbeno.helper.notification.NotificationPendingIntents;
import com.lorbeno.service.FeedAnswerBookmarkService;
import com.lorbeno.service.FeedBookmarkService;
import com.lorbeno.service.FeedUpVoteService;
import com.lorbeno.model.Group;
import com.lorbeno.model.GroupChat;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.feed.AnswerData;
import com.lorbeno.model.feed.Feed;
import com.lorbeno.model.feed.FeedAnswer;
import com.lorbeno.model.feed.FeedData;
import com.lorbeno.model.notification.GenericNotificationData;
import com.lorbeno.model.notification.NotificationModel;
import com.lorbeno.service.SendChatMessageService;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the chat notifications of socket messages and the feed and campaign notifications of FCM
 * pushes on the app's channel (Lorbeno.CHANNEL_ID, created in Lorbeno.onCreate) and reports to the
 * server when a push's notification is opened or dismissed. Each push notification uses the hash
 * of its notification id (of its question or answer when it has actions) as its id, so a repeated
 * push replaces the earlier one, and dismissing it reports the id back.
 */
public class NotificationUtility {

    private static final String TAG = "NotificationUtility";

    private NotificationUtility() {
    }

    /**
     * Custom-feed (6) and admin (7) pushes: a plain notification that opens the feed list.
     */
    public static void showSimpleFeedNotification(Context context, NotificationModel model) {
        boolean isCustomFeeds = model.getFeedData().getFeedType() == NotificationModel.CUSTOM_FEED;
        PendingIntent contentIntent = NotificationPendingIntents.createPendingIntentForSimpleNotificationClick(context, model, isCustomFeeds);
        notify(context, model, baseBuilder(context, model).setContentIntent(contentIntent));
    }

    /**
     * Question pushes (types 1 and 2): opens the question, with "Answer", follow and bookmark actions.
     */
    public static void buildQuestionFeedNotification(Context context, NotificationModel model, FeedData feedData) {
        if (feedData == null || feedData.getFeeds() == null || feedData.getFeeds().isEmpty()) {
            showSimpleFeedNotification(context, model);
            return;
        }
        Feed feed = withGroup(feedData.getFeeds().get(0), model);
        String profileId = model.getFeedData().getProfileId();
        NotificationCompat.Builder builder = baseBuilder(context, model)
                .setContentIntent(NotificationPendingIntents.createPendingIntentForAnswerNotificationClick(context, model, feedData, feed, profileId))
                .addAction(0, context.getString(R.string.notification_action_answer),
                        NotificationPendingIntents.createAnswerPendingIntent(context, feedData, feed, profileId))
                .addAction(0, context.getString(feedData.isSelfUpVotedFromNotification() ? R.string.notification_action_unfollow
                        : R.string.notification_action_follow), FeedUpVoteService.buildActionUpVoteIntent(context, profileId, feed,
                        !feedData.isSelfUpVotedFromNotification()))
                .addAction(0, context.getString(feedData.isBookmarkedFromNotification() ? R.string.notification_action_remove_bookmark
                        : R.string.notification_action_bookmark), FeedBookmarkService.buildActionUpVoteIntent(context, profileId, feed,
                        !feedData.isBookmarkedFromNotification()));
        notify(context, feed.getId(), builder);
    }

    /**
     * Answer, upvote-answer and reply pushes (types 3 to 5): opens the answer, with "Reply", up-vote
     * and bookmark actions. For a reply the notification's data id is the reply to scroll to.
     */
    public static void buildQuestionFeedNotification(Context context, NotificationModel model, AnswerData answerData) {
        if (answerData == null || answerData.getNotificationFeed() == null
                || answerData.getComments() == null || answerData.getComments().isEmpty()) {
            showSimpleFeedNotification(context, model);
            return;
        }
        Feed feed = withGroup(answerData.getNotificationFeed(), model);
        String profileId = model.getFeedData().getProfileId();
        int type = model.getFeedData().getFeedType();
        FeedAnswer answer = answerData.getComments().get(0);
        boolean upvoted = answerData.getSelfUpvotes() != null && answerData.getSelfUpvotes().containsKey(answer.getId());
        NotificationCompat.Builder builder = baseBuilder(context, model)
                .setContentIntent(NotificationPendingIntents.createPendingIntentForAnswerNotificationClick(context, model,
                        answerData, feed, type, model.getFeedData().getFeedDataId(), profileId))
                .addAction(0, context.getString(R.string.notification_action_reply),
                        NotificationPendingIntents.createReplyPendingIntent(context, answerData, feed, profileId))
                .addAction(0, context.getString(upvoted ? R.string.notification_action_remove_upvote : R.string.notification_action_upvote),
                        FeedUpVoteService.buildAnswerActionUpVoteIntent(context, profileId, feed, answer, !upvoted))
                .addAction(0, context.getString(R.string.notification_action_bookmark),
                        FeedAnswerBookmarkService.buildActionBookmarkIntent(context, profileId, feed, answer, true));
        notify(context, answer.getId(), builder);
    }

    /**
     * Campaign pushes (types 11 to 17). Nothing is shown when the campaign has no target screen.
     */
    public static void buildGenericNotification(Context context, NotificationModel model, GenericNotificationData data) {
        if (data == null || data.getCampaign() == null) {
            return;
        }
        PendingIntent contentIntent = NotificationPendingIntents.createPendingIntentForGeneric(context, model, data,
                model.getFeedData().getFeedType(), model.getFeedData().getProfileId());
        if (contentIntent == null) {
            Log.d(TAG, "No target for campaign type " + model.getFeedData().getFeedType());
            return;
        }
        notify(context, model, baseBuilder(context, model).setContentIntent(contentIntent));
    }

    /**
     * A chat message that arrived while its group's chat is not open: one notification per group,
     * posted under the hash of the group id, its messages kept in the group's expanded style
     * (Lorbeno.getExpandedNotificationStyle) until the chat is opened or answered. A tap opens the
     * chat; where the profile may post (admin, or a two-way group) an inline reply (key
     * "key_text_reply") goes to SendChatMessageService. Nothing is shown for a muted group.
     */
    public static void showChatNotification(Context context, GroupChat chat, String profileId) {
        String groupId = chat.getGroupId();
        Group group = SharedPref.getSpecificGroup(context, profileId, groupId);
        if (group == null || Lorbeno.isGroupMute(context, profileId, groupId)) {
            return;
        }
        NotificationCompat.MessagingStyle style = Lorbeno.getExpandedNotificationStyle(groupId);
        if (style == null) {
            style = new NotificationCompat.MessagingStyle(new Person.Builder().setName(context.getString(R.string.chat_notification_you)).build())
                    .setConversationTitle(group.getName()).setGroupConversation(true);
            Lorbeno.setExpandedNotificationStyle(groupId, style);
        }
        String text = chat.summarizeMessage();
        style.addMessage(text, chat.getMessageTime().longValue(), new Person.Builder().setName(chat.getProfileName()).build());
        PendingIntent contentIntent = PendingIntent.getActivity(context, groupId.hashCode(),
                GroupChatActivityNew.getIntentForChatNotification(context, profileId, groupId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Lorbeno.CHANNEL_ID)
                .setSmallIcon(R.drawable.app_icon_white)
                .setColor(ContextCompat.getColor(context, R.color.notificationIconColor))
                .setContentTitle(group.getName())
                .setContentText(chat.getProfileName() + ": " + text)
                .setStyle(style)
                .setWhen(chat.getMessageTime().longValue())
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        if (Lorbeno.GROUP_MEMBER_TYPE.ADMIN.equals(SharedPref.getGroupMemberType(context, profileId, groupId))
                || Group.GROUP_TYPE.TWO_WAY.equals(group.getGroupType())) {
            // Mutable, so that the system can add the typed reply to the service's intent.
            PendingIntent replyIntent = PendingIntent.getService(context, groupId.hashCode(),
                    SendChatMessageService.getIntentForChatNotification(context, profileId, groupId),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            String reply = context.getString(R.string.notification_action_reply);
            builder.addAction(new NotificationCompat.Action.Builder(0, reply, replyIntent)
                    .addRemoteInput(new RemoteInput.Builder("key_text_reply").setLabel(reply).build()).build());
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(groupId.hashCode(), builder.build());
        }
    }

    /**
     * Tells the server a notification was opened (true) or dismissed (false). Sent in the
     * background only while signed in; the result is ignored.
     */
    public static void sendNotificationOpenStatusIfAvailable(Context context, String notificationId, boolean isOpened) {
        String accessToken = TokenSecurityUtility.getAccessToken(context);
        if (notificationId == null || accessToken == null || Lorbeno.getInstance() == null) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("tokn", accessToken);
            body.put("h", notificationId);
            body.put("opn", isOpened);
        } catch (JSONException e) {
            return;
        }
        String url = String.format("%s://%s:%s%s", context.getString(R.string.API_SERVER_PROTOCOL),
                context.getString(R.string.API_SERVER_HOST), context.getString(R.string.API_HOST_PORT),
                context.getString(R.string.NOTIFICATION_OPEN_STATUS));
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                .build();
        OkHttpManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "Notification status not sent: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    private static Feed withGroup(Feed feed, NotificationModel model) {
        if (feed.getNotificationGroupId() == null) {
            feed.setNotificationGroupId(model.getFeedData().getGroupId());
        }
        return feed;
    }

    private static NotificationCompat.Builder baseBuilder(Context context, NotificationModel model) {
        String title = model.getFeedData().getTitle() != null ? model.getFeedData().getTitle()
                : model.getName() != null ? model.getName() : context.getString(R.string.app_name);
        String notificationId = model.getFeedData().getFeedNotificationId();
        PendingIntent deleteIntent = PendingIntent.getBroadcast(context, String.valueOf(notificationId).hashCode(),
                NotificationDismissedReceiver.getIntent(context, model.getFeedData().getGroupId(), notificationId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(context, Lorbeno.CHANNEL_ID)
                .setSmallIcon(R.drawable.app_icon_white)
                .setColor(ContextCompat.getColor(context, R.color.notificationIconColor))
                .setContentTitle(title)
                .setContentText(model.getMessage())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(model.getMessage()))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDeleteIntent(deleteIntent);
    }

    private static void notify(Context context, NotificationModel model, NotificationCompat.Builder builder) {
        notify(context, model.getFeedData().getFeedNotificationId(), builder);
    }

    /**
     * Posted under the hash of key. Feed pushes with actions use their question's or answer's id,
     * which the action services cancel once their call is done.
     */
    private static void notify(Context context, String key, NotificationCompat.Builder builder) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(String.valueOf(key).hashCode(), builder.build());
        }
    }
}
