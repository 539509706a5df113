/*
 * Builds the PendingIntents that notifications fire when tapped, or when their answer and reply
 * actions are used. The generic campaign entry point switches on a numeric notification type and
 * asks private helpers for a target intent plus optional parent and grandparent intents. It then
 * stacks them with TaskStackBuilder above the main screen so Back retraces the app's screens;
 * types 11 and 17 return their own PendingIntents early. The feed, answer and reply builders open
 * the feed detail or add/update screens directly. Most request codes are the hash of the feed
 * notification id, and most target intents get a time-based action.
 */
package com.lorbeno.helper.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import androidx.core.app.TaskStackBuilder;

import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.activity.feed.FeedAddUpdateActivity;
import com.lorbeno.activity.feed.FeedDetailActivity;
import com.lorbeno.activity.feed.FeedListActivity;
import com.lorbeno.activity.quiz.QuizHomeActivity;
import com.lorbeno.activity.quiz.QuizTestActivity;
import com.lorbeno.activity.quiz.QuizWebViewActivity;
import com.lorbeno.activity.video.VideoListActivity;
import com.lorbeno.activity.video.VideoTopicListActivity;
import com.lorbeno.activity.video.VideoWatchActivity;
import com.lorbeno.model.Group;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.feed.AnswerData;
import com.lorbeno.model.feed.Feed;
import com.lorbeno.model.feed.FeedData;
import com.lorbeno.model.notification.GenericNotificationData;
import com.lorbeno.model.notification.NotificationModel;
import com.lorbeno.model.quiz.QuizCategoryEntity;
import com.lorbeno.model.quiz.QuizTest;
import com.lorbeno.model.video.ChapterEntity;
import com.lorbeno.model.video.Tutorials;

import java.util.ArrayList;

/**
 * Holds only static builders; callers never create an instance.
 */
public class NotificationPendingIntents {

    private NotificationPendingIntents() {

    }

    /**
     * Needs campaign.getCampaign() to be non-null for every type, because the group chat intent is
     * built before the switch runs. Types 11 and 17 return early; types 12 to 16 fill
     * neededIntent; any other value leaves it null, so the method returns null.
     */
    public static PendingIntent createPendingIntentForGeneric(Context context, NotificationModel notificationModel, GenericNotificationData campaign, int notificationType, String profile){

        Intent neededIntent = null;
        Intent parentStackIntent = null;
        Intent greatStackIntent = null;

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        // Built for all types but added to the stack only when the user is a group member.
        Intent groupStackIntent = GroupChatActivityNew.getIntentForChatNotification(context,profile,campaign.getCampaign().getGroupId());

        switch (notificationType){

            // Type 11 gets a single PendingIntent to the main screen with no back stack.
            case 11:
                                return getIntentForJoinGroup(context,notificationModel,campaign);

            // Type 12 opens the quiz test list of a chapter, with the quiz home screen beneath it.
            case 12:{
                                neededIntent = getIntentForQuizTests(context, notificationModel, campaign, profile, false);
                parentStackIntent = getIntentForQuizChapter(context, notificationModel, campaign, profile);
                break;
            }

            // Type 13 opens the video topic list of a chapter, with the video list beneath it.
            case 13:{
                                neededIntent = getIntentForVideoChapter(context, notificationModel, campaign, profile, false);
                parentStackIntent = getIntentForVideoList(context, notificationModel, campaign, profile);
                break;
            }

            // Type 14 opens one quiz. The test list sits beneath it as parent (isParent true, so
            // it is named by getParentName) and quiz home as grandparent.
            case 14:{
                                neededIntent = getIntentForSpecificQuiz(context, notificationModel, campaign, profile);
                greatStackIntent = getIntentForQuizChapter(context, notificationModel, campaign, profile);
                parentStackIntent = getIntentForQuizTests(context, notificationModel, campaign, profile, true);
                break;
            }

            // Type 15 mirrors type 14 for videos: video list, then chapter topic list, then the
            // single video.
            case 15:{
                                neededIntent = getIntentForSpecificVideo(context, notificationModel, campaign, profile);
                greatStackIntent = getIntentForVideoList(context, notificationModel, campaign, profile);
                parentStackIntent = getIntentForVideoChapter(context, notificationModel, campaign, profile, true);
                break;
            }
            // Type 16 opens the course inside the group chat screen and adds no parent or
            // grandparent.
            case 16:{
                neededIntent = getIntentForCourse(context,notificationModel,campaign,profile);
                break;
            }
            // Type 17 returns its own stack of main screen plus link viewer.
            case 17:{
                return getPendingIntentForExternalLink(context,notificationModel,campaign,profile);
            }
        }

        // Callers must handle null here for types outside 11 to 17.
        if(neededIntent == null) return null;

        // Applied only to the top intent; the stacked intents below keep whatever flags their own
        // builders set.
        neededIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A distinct action makes this intent differ under Intent.filterEquals from ones built
        // earlier, so the system does not treat two notifications as the same PendingIntent and
        // drop one set of extras.
        neededIntent.setAction(Long.toString(System.currentTimeMillis()));

        // String.hashCode can be negative or collide between ids; PendingIntent accepts any int as
        // a request code.
        int pendingIntentId = notificationModel.getFeedData().getFeedNotificationId().hashCode();

        // Bottom of the stack; unlike the external-link case, it carries no notification id extra.
        Intent mainIntent = new Intent(context, GroupActivityMain.class);

        // The back stack runs from bottom to top: main screen, group chat (of a member), optional grandparent,
        // optional parent, target. For type 14 that is main, group chat, quiz home, quiz tests,
        // quiz web view, so Back walks up through each screen.
        stackBuilder.addNextIntent(mainIntent);
        // A group not joined has no chat to go back to.
        if (campaign.isGroupMember()) stackBuilder.addNextIntent(groupStackIntent);

        if(greatStackIntent!=null) stackBuilder.addNextIntent(greatStackIntent);
        if(parentStackIntent!=null) stackBuilder.addNextIntent(parentStackIntent);

        stackBuilder.addNextIntent(neededIntent);

        // FLAG_MUTABLE lets the system or receiver fill in the intent; FLAG_CANCEL_CURRENT
        // replaces any live PendingIntent that matches this one.
        return stackBuilder.getPendingIntent(pendingIntentId,PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * The link comes from the campaign data and is parsed as-is. The BROWSABLE category limits the
     * handlers to activities that declare they can open links. The main screen under it carries
     * the notification id, so Back returns there with that id.
     */
    private static PendingIntent getPendingIntentForExternalLink(Context context, NotificationModel notificationModel, GenericNotificationData campaign, String profileId) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(campaign.getCampaign().getCampaignData().getLink()));
        int pendingIntentId = notificationModel.getFeedData().getFeedNotificationId().hashCode();

        Intent mainIntent = new Intent(context, GroupActivityMain.class);
        mainIntent.putExtra("notification_id_opening",notificationModel.getFeedData().getFeedNotificationId());

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(mainIntent);
        stackBuilder.addNextIntent(intent);

        // Unlike the other builders, this one uses FLAG_IMMUTABLE.
        return stackBuilder.getPendingIntent(pendingIntentId,PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    }


    /**
     * The chapter entity holds only an id, a name and a plugin id. isParent picks the name:
     * getParentName when the list sits beneath a single quiz (type 14), getDnam when the list is
     * itself the target (type 12). Only the target copy carries the notification id, so a stack
     * holds that extra once.
     */
    private static Intent getIntentForQuizTests(Context context, NotificationModel notificationModel, GenericNotificationData campaign, String profile, boolean isParent) {

        QuizCategoryEntity chapter = new QuizCategoryEntity();
        chapter.setId(campaign.getCampaign().getQuizChapterId());

        if (isParent) {
            chapter.setName(campaign.getCampaign().getParentName());
        } else {
            chapter.setName(campaign.getCampaign().getDnam());
        }

        chapter.setPluginId(campaign.getCampaign().getPluginId());

        Intent intent = QuizTestActivity.newInstance(context, profile, campaign.getCampaign().getGroupId(),
                campaign.getCampaign().getPluginId(), chapter, campaign.getCampaign().getGroupCode(), campaign.isGroupMember(),campaign.getGroup());

        if(!isParent) intent.putExtra("notification_id_opening",notificationModel.getFeedData().getFeedNotificationId());

        return intent;

    }

    /**
     * Builds quiz home from raw extras alone. It serves as parent for type 12 and as grandparent
     * for type 14.
     */
    private static Intent getIntentForQuizChapter(Context context, NotificationModel notificationModel, GenericNotificationData campaign, String profile) {

        Intent intent = new Intent(context, QuizHomeActivity.class);
        intent.putExtra("profile_id",profile);
        intent.putExtra("group_id",campaign.getCampaign().getGroupId());
        intent.putExtra("plugin_id",campaign.getCampaign().getPluginId());
        return intent;

    }

    /**
     * Same naming and notification-id rules as the quiz test list, but it wraps the chapter inside
     * a topic item before handing it to the topic list screen.
     */
    private static Intent getIntentForVideoChapter(Context context, NotificationModel notificationModel, GenericNotificationData campaign, String profile, boolean isParent) {

        Tutorials.DataEntity.ItemsEntity topic = new Tutorials.DataEntity.ItemsEntity();
        topic.setSt(1);

        ChapterEntity chapter = new ChapterEntity();
        chapter.setId(campaign.getCampaign().getVideoChapterId());
        if (isParent) {
            chapter.setName(campaign.getCampaign().getParentName());
        } else {
            chapter.setName(campaign.getCampaign().getDnam());
        }

        topic.setChapter(chapter);

        Intent intent = VideoTopicListActivity.newInstance(context, profile, campaign.getCampaign().getGroupId(),
                campaign.getCampaign().getPluginId(), topic,campaign.getCampaign().getGroupCode(),campaign.isGroupMember(),true, campaign.getGroup());

        if(!isParent) intent.putExtra("notification_id_opening",notificationModel.getFeedData().getFeedNotificationId());

        return intent;
    }

    /**
     * Takes only profile, group id and plugin id; the notification model is not read.
     */
    private static Intent getIntentForVideoList(Context context, NotificationModel notificationModel, GenericNotificationData campaign, String profile) {

        return VideoListActivity.newInstance(context, profile, campaign.getCampaign().getGroupId(), campaign.getCampaign().getPluginId());

    }

    /**
     * Rebuilds a Group from the campaign group's id, code and name plus the membership flag, with
     * two nulls and false for the remaining arguments. The same values are then repeated as
     * camelCase extras alongside the "redirect" marker.
     */
    private static Intent getIntentForCourse(Context context, NotificationModel notificationModel, GenericNotificationData campaign, String profile){

        Intent intent = GroupChatActivityNew.getIntent(context, profile, new Group(campaign.getGroup().getId(),
                campaign.getGroup().getCode(),campaign.getGroup().getName(), campaign.isGroupMember(),null,null,false));

        intent.putExtra("redirect","redirect");
        intent.putExtra("profileId",profile);
        intent.putExtra("groupId",campaign.getCampaign().getGroupId());
        intent.putExtra("baseDataId",campaign.getCampaign().getCourseId());
        intent.putExtra("isSubscribed",campaign.isGroupMember());
        intent.putExtra("groupCode",campaign.getCampaign().getGroupCode());

        intent.putExtra("genericData",campaign.getGroup());
        intent.putExtra("notification_id_opening",notificationModel.getFeedData().getFeedNotificationId());
        return intent;

    }

    /**
     * Wraps the single video parcel in a one-element list and starts at position 0, so the player
     * opens that one video.
     */
    private static Intent getIntentForSpecificVideo(Context context, NotificationModel notificationModel, GenericNotificationData campaign, String profile) {

        ArrayList parcels = new ArrayList<>();
        parcels.add(campaign.getCampaign().getCampaignData().getVideoParcel());
        Intent intent = new Intent(context, VideoWatchActivity.class);
        intent.putParcelableArrayListExtra("KEY_VIDEOS_PARCEL", parcels);
        intent.putExtra("KEY_VIDEOS_CURRENT_POS",0);
        intent.putExtra("profile_id",profile);
        intent.putExtra("key_is_direct", true);
        intent.putExtra("GENERIC_GROUP", campaign.getGroup());
        intent.putExtra("KEY_IS_GROUP_ALREADY_JOINED", campaign.isGroupMember());
        intent.putExtra("GROUP_CODE", campaign.getCampaign().getGroupCode());
        intent.putExtra("group_id", campaign.getCampaign().getGroupId());
        intent.putExtra("plugin_id", campaign.getCampaign().getPluginId());
        intent.putExtra("notification_id_opening",notificationModel.getFeedData().getFeedNotificationId());

        return intent;

    }

    /**
     * The test entity carries only the quiz test id and getDnam as its name; the fixed 789 is
     * passed through unchanged.
     */
    private static Intent getIntentForSpecificQuiz(Context context, NotificationModel notificationModel, GenericNotificationData campaign, String profile) {

        QuizTest.TestDataEntity.TestsEntity quizTest = new QuizTest.TestDataEntity.TestsEntity();
        quizTest.setId(campaign.getCampaign().getQuizTestId());
        quizTest.setName(campaign.getCampaign().getDnam());

        Intent intent = QuizWebViewActivity.newInstanceGroupMightNotJoined(context,profile, campaign.getCampaign().getGroupId(), campaign.getCampaign().getPluginId(), 789, quizTest, campaign.isGroupMember(), campaign.getCampaign().getGroupCode(), campaign.getGroup());

        intent.putExtra("notification_id_opening",notificationModel.getFeedData().getFeedNotificationId());
        return intent;

    }

    /**
     * Public, so it is also called directly, not only through type 11. The profile comes from the
     * notification's feed data, not from a caller argument, and the group object is stored under
     * "KEY_GROUP_CODE".
     */
    public static PendingIntent getIntentForJoinGroup(Context context, NotificationModel notificationModel, GenericNotificationData campaign) {

        int pendingIntentId = notificationModel.getFeedData().getFeedNotificationId().hashCode();
        Intent intent = new Intent(context, GroupActivityMain.class);
        intent.putExtra("KEY_GROUP_CODE", campaign.getGroup());
        intent.putExtra("active_profile", notificationModel.getFeedData().getProfileId());
        intent.putExtra("notification_id_opening", notificationModel.getFeedData().getFeedNotificationId());

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(Long.toString(System.currentTimeMillis()));

        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, pendingIntentId,
                intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);

        return resultPendingIntent;


    }

    /**
     * Stacks the feed detail above the group's feed list above the main screen. The upvote and
     * bookmark state are taken from the notification's feed data rather than looked up again.
     */
    public static PendingIntent createPendingIntentForAnswerNotificationClick(Context context, NotificationModel notificationModel, FeedData feedData, Feed feed, String profile) {

        Intent intent = new Intent(context, FeedDetailActivity.class);

        intent.putExtra("item_feed", feed);
        intent.putExtra("feed_self", feedData.getSelf());
        intent.putExtra("item_profiles", feedData.getProfiles());
        intent.putExtra("feed_self_upvotes", feedData.isSelfUpVotedFromNotification());
        intent.putExtra("feed_self_bookmarks", feedData.isBookmarkedFromNotification());
        intent.putExtra(FeedListActivity.KEY_PROFILE, profile);
        intent.putExtra(FeedListActivity.KEY_GROUP, feed.getNotificationGroupId());

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.setAction(Long.toString(System.currentTimeMillis()));

        GroupPlugin groupPlugin = new GroupPlugin();
        groupPlugin.setGroupId(feed.getNotificationGroupId());
        groupPlugin.setProfileId(profile);
        // Builds the feed list intent for the notification's group and profile; it is only stacked
        // here, not started.
        Intent feedListIntent = FeedListActivity.startActivity(context, groupPlugin);
        int pendingIntentID = notificationModel.getFeedData().getFeedNotificationId().hashCode();

        Intent mainIntent = new Intent(context, GroupActivityMain.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(mainIntent);
        // Besides the feed list, addNextIntentWithParentStack also inserts any parent activities
        // declared for FeedListActivity in the manifest, between the main screen and the list.
        stackBuilder.addNextIntentWithParentStack(feedListIntent);
        stackBuilder.addNextIntent(intent);
        return stackBuilder.getPendingIntent(pendingIntentID, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Used for answer and reply notifications. answerData.getComments() must be non-empty, because
     * element 0 is read.
     */
    public static PendingIntent createPendingIntentForAnswerNotificationClick(Context context, NotificationModel notificationModel, AnswerData answerData, Feed feed, int notificationType, String replyId,String profile) {

        // Unlike the feed variant, this overload opens the detail screen alone, without a back
        // stack.
        int pendingIntentId = notificationModel.getFeedData().getFeedNotificationId().hashCode();

        Intent intent = new Intent(context, FeedDetailActivity.class);
        intent.putExtra("item_feed", feed);
        intent.putExtra("feed_self", answerData.getSelf());
        intent.putParcelableArrayListExtra("item_answers", answerData.getComments());
        intent.putExtra("item_profiles", answerData.getProfiles());
        // True when the first comment's id is a key of the self upvotes map; the state of the
        // other comments is not passed.
        intent.putExtra("feed_self_upvotes", answerData.getSelfUpvotes().containsKey(answerData.getComments().get(0).getId()));
        intent.putExtra(FeedListActivity.KEY_PROFILE, profile);
        intent.putExtra(FeedListActivity.KEY_GROUP, feed.getNotificationGroupId());
        intent.putExtra("is_answer_from_notif", true);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(Long.toString(System.currentTimeMillis()));
        // Only type 5 adds the reply id; for any other type the extra is absent.
        if (notificationType == 5)
            intent.putExtra("reply_id_from_notification", replyId);
        return PendingIntent.getActivity(context, pendingIntentId, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Opens the editor to write an answer to the feed. The request code is the feed id's hash, not
     * the notification id's, so answer and reply intents for one feed share a code and are told
     * apart only by their time-based actions.
     */
    public static PendingIntent createAnswerPendingIntent(Context context, FeedData feedData, Feed feed, String profile) {

        Intent intent = new Intent(context, FeedAddUpdateActivity.class);
        intent.putExtra(FeedListActivity.KEY_PROFILE, profile);
        intent.putExtra(FeedListActivity.KEY_GROUP, feed.getNotificationGroupId());
        intent.putExtra("key_self", feedData.getSelf());
        // Looks up the feed author's profile by feed.getProfileId(). The Parcelable cast selects
        // the putExtra(String, Parcelable) overload.
        intent.putExtra("key_profile_parcel", (Parcelable) feedData.getProfiles().get(feed.getProfileId()));
        intent.putExtra("item_feed", feed);
        intent.putExtra("key_is_from_notification", true);
        intent.putExtra("key_is_in_edit_mode", false);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(Long.toString(System.currentTimeMillis()));

        return PendingIntent.getActivity(context, feed.getId().hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Also reads comment 0, so answerData.getComments() must be non-empty, as in the answer-click
     * overload.
     */
    public static PendingIntent createReplyPendingIntent(Context context, AnswerData answerData, Feed feed, String profile) {

        Intent intent = new Intent(context, FeedAddUpdateActivity.class);
        intent.putExtra(FeedListActivity.KEY_PROFILE, profile);
        intent.putExtra(FeedListActivity.KEY_GROUP, feed.getNotificationGroupId());
        intent.putExtra("key_self", answerData.getSelf());
        intent.putExtra("item_feed", feed);
        // Uses the profile of the first comment's author, not of the feed's author.
        intent.putExtra("key_profile_parcel", (Parcelable) answerData.getProfiles().get(answerData.getComments().get(0).getProfileId()));
        // Passes that one comment as a single Parcelable under "item_answers", while the detail
        // screen receives a list under the same key.
        intent.putExtra("item_answers", (Parcelable) answerData.getComments().get(0));
        intent.putExtra("key_is_from_notification", true);
        intent.putExtra("key_is_in_edit_mode", false);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(Long.toString(System.currentTimeMillis()));

        return PendingIntent.getActivity(context, feed.getId().hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
    }


    /**
     * Opens the feed list, passing the notification's ids, type and route as extras. It sets no
     * flags or action, so PendingIntents from here differ only by request code. A new one whose id
     * hashes to the same value cancels the earlier one, because the extras are ignored when the
     * system matches PendingIntents.
     */
    public static PendingIntent createPendingIntentForSimpleNotificationClick(Context context, NotificationModel notificationModel, boolean isCustomFeeds) {

        int pendingIntentId = notificationModel.getFeedData().getFeedNotificationId().hashCode();
        Intent resultIntent = new Intent(context, FeedListActivity.class);
        resultIntent.putExtra("key_profile", notificationModel.getFeedData().getProfileId());
        resultIntent.putExtra("key_group", notificationModel.getFeedData().getGroupId());
        resultIntent.putExtra("key_is_custom_feeds", isCustomFeeds);
        resultIntent.putExtra("key_n_id", notificationModel.getFeedData().getFeedNotificationId());
        resultIntent.putExtra("key_n_d_id", notificationModel.getFeedData().getFeedDataId());
        resultIntent.putExtra("key_n_type", notificationModel.getFeedData().getFeedType());
        resultIntent.putExtra("key_not_route", notificationModel.getRoute());
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                context, pendingIntentId, resultIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE
        );
        return resultPendingIntent;
    }



}
