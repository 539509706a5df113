/*
 * Static helpers that look up a profile's joined groups or a group's plugin, and build Intents
 * that open group content: video chapters, quiz categories, quiz and video plugin homes, a single
 * shared video or quiz, and a group's chat. Joined groups come from SharedPref for the given
 * profile, and plugins are parsed from a raw response through GroupChatActivityNew. Most Intent
 * builders copy ids from a Group and a GroupBaseData into entity objects, then pass them to the
 * target activity's factory method. Some builders return null when the shared data they need is
 * absent, so callers must check the result.
 */
package com.lorbeno.helper.group;

import android.content.Context;
import android.content.Intent;

import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.activity.quiz.QuizHomeActivity;
import com.lorbeno.activity.quiz.QuizTestActivity;
import com.lorbeno.activity.quiz.QuizWebViewActivity;
import com.lorbeno.activity.video.VideoListActivity;
import com.lorbeno.activity.video.VideoTopicListActivity;
import com.lorbeno.activity.video.VideoWatchActivity;
import com.lorbeno.model.Group;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.deeplink.ShareData;
import com.lorbeno.model.groups.GroupBaseData;
import com.lorbeno.model.notification.GroupGenericData;
import com.lorbeno.model.quiz.QuizCategoryEntity;
import com.lorbeno.model.quiz.QuizTest;
import com.lorbeno.model.video.ChapterEntity;
import com.lorbeno.model.video.Tutorials;
import com.lorbeno.model.video.VideoTopics;

import java.util.ArrayList;

public final class GroupHelper {

    /**
     * The private constructor keeps the class a holder of static methods only.
     */
    private GroupHelper() {
    }

    /**
     * Scans the groups saved for profileId and returns the first one whose id equals groupId. It
     * returns null when nothing is stored or no id matches. Each stored group needs a non-null id,
     * because equals is called on it.
     */
    public static Group checkIfGroupIsAlreadyJoined(Context context, String groupId, String profileId) {
        Group[] groups = SharedPref.getParsedGroupsOnly(context, profileId);
        if (groups != null)
            for (Group group : groups)
                if (group.getId().equals(groupId))
                    return group;
        return null;
    }

    /**
     * Does the same scan as checkIfGroupIsAlreadyJoined but matches on the group code, so each
     * stored group needs a non-null code.
     */
    public static Group checkIfGroupCodeIsAlreadyJoined(Context context, String groupCode, String profileId) {
        Group[] groups = SharedPref.getParsedGroupsOnly(context, profileId);
        if (groups != null)
            for (Group group : groups)
                if (group.getCode().equals(groupCode))
                    return group;
        return null;
    }

    /**
     * Checks the response, parses its plugin list for the profile and group, then picks the plugin
     * whose id is pluginId. Each failure (a null parse of either kind, or no match) surfaces as a
     * plain Exception with its own message, so callers must catch Exception.
     */
    public static GroupPlugin searchGroupPlugin(String itemDataResponse, String profileId, String groupId,
                                                String pluginId) throws Exception {
        // The parsed GPL data is only tested for null here and then discarded; the plugin list is
        // parsed separately below.
        if (GroupChatActivityNew.parseGPLData(itemDataResponse) == null)
            throw new Exception("GPL data is null");
        ArrayList<GroupPlugin> groupPluginList = GroupChatActivityNew.
                parsePluginListJSON(profileId, groupId, itemDataResponse);
        if (groupPluginList == null)
            throw new Exception("No group plugin is available");
        GroupPlugin groupPlugin = null;
        // The loop does not stop at the first match, so if two plugins share pluginId, the last
        // one in the list is returned.
        for (GroupPlugin plugin : groupPluginList)
            if (plugin.getId().equals(pluginId))
                groupPlugin = plugin;
        if (groupPlugin == null)
            throw new Exception("Could not find group plugin");
        return groupPlugin;
    }

    /**
     * Builds a chapter entry from a video topic's chapter id and name, then opens the topic list
     * for that chapter within the group.
     */
    public static Intent getSubIntentForVideoChapter(Context context, VideoTopics.DataEntity.TopicsEntity video,
                                                     Group group, String mJoinerProfileId, String pluginId) {
        Tutorials.DataEntity.ItemsEntity itemsEntity = new Tutorials.DataEntity.ItemsEntity();
        // The state value 1 is set the same way in getIntentForVideoChapter, so both paths hand
        // the topic list an item flagged alike.
        itemsEntity.setSt(1);
        ChapterEntity chapterEntity = new ChapterEntity();
        chapterEntity.setId(video.getTpc().getChapId());
        // When the topic has no name, a fixed fallback label is used as the chapter name.
        chapterEntity.setName(video.getTpc().getTopicName() == null ? "Eckovation Videos"
                : video.getTpc().getTopicName());
        itemsEntity.setChapter(chapterEntity);
        return VideoTopicListActivity.newInstance(context, mJoinerProfileId,
                group.getId(), pluginId, itemsEntity, group.getCode(), true, true);
    }

    /**
     * Follows the same chapter-opening path as getSubIntentForVideoChapter, but takes the chapter
     * id, name and plugin straight from the GroupBaseData, with no fallback name.
     */
    public static Intent getIntentForVideoChapter(Context context, GroupBaseData data,
                                                  Group group, String mJoinerProfileId) {
        Tutorials.DataEntity.ItemsEntity itemsEntity = new Tutorials.DataEntity.ItemsEntity();
        itemsEntity.setSt(1);
        ChapterEntity chapterEntity = new ChapterEntity();
        chapterEntity.setId(data.getDataId());
        chapterEntity.setName(data.getDataName());
        itemsEntity.setChapter(chapterEntity);
        return VideoTopicListActivity.newInstance(context, mJoinerProfileId,
                group.getId(), data.getPluginId(), itemsEntity, group.getCode(), true, true);
    }

    /**
     * Opens the tests of one quiz category. It passes along group details built from the group and
     * from the picture URL that SharedPref holds for the group id.
     */
    public static Intent getIntentForQuizChapter(Context context, GroupBaseData data,
                                                 Group group, String mJoinerProfileId) {
        QuizCategoryEntity quizCategoryEntity = new QuizCategoryEntity();
        quizCategoryEntity.setId(data.getDataId());
        quizCategoryEntity.setName(data.getDataName());
        quizCategoryEntity.setPluginId(data.getPluginId());
        String groupImageUrl = SharedPref.getGroupPictureUrl(context, group.getId());
        GroupGenericData groupDetails = new GroupGenericData(group.getId(), group.getCode(),
                group.getName(), groupImageUrl);
        return QuizTestActivity.newInstance(context, mJoinerProfileId,
                group.getId(), data.getPluginId(), quizCategoryEntity, group.getCode(), true, groupDetails);
    }

    /**
     * Takes the category from the quiz inside the share data instead of from the data id and name.
     * It returns null when the share data, its quiz or the quiz's category name is missing, so the
     * activity never receives an unnamed category.
     */
    public static Intent getSubIntentForQuizChapter(Context context, GroupBaseData data,
                                                    Group group, String mJoinerProfileId) {
        ShareData shareData = data.getShareData();
        if (shareData == null)
            return null;
        QuizTest.TestDataEntity.TestsEntity quiz = shareData.getQuiz();
        if (quiz == null || quiz.getCategoryName() == null)
            return null;
        QuizCategoryEntity quizCategoryEntity = new QuizCategoryEntity();
        quizCategoryEntity.setId(quiz.getCatgId());
        quizCategoryEntity.setName(quiz.getCategoryName());
        quizCategoryEntity.setPluginId(data.getPluginId());
        String groupImageUrl = SharedPref.getGroupPictureUrl(context, group.getId());
        GroupGenericData groupDetails = new GroupGenericData(group.getId(), group.getCode(),
                group.getName(), groupImageUrl);
        return QuizTestActivity.newInstance(context, mJoinerProfileId,
                group.getId(), data.getPluginId(), quizCategoryEntity, group.getCode(), true, groupDetails);
    }

    /**
     * Builds a plain explicit Intent to the quiz home, with the profile, group and plugin ids as
     * extras; these extra keys must match the ones QuizHomeActivity reads.
     */
    public static Intent getIntentForQuizPlugin(Context context, GroupBaseData data,
                                                Group group, String mJoinerProfileId) {
        Intent quizIntent = new Intent(context, QuizHomeActivity.class);
        quizIntent.putExtra("profile_id", mJoinerProfileId);
        quizIntent.putExtra("group_id", group.getId());
        quizIntent.putExtra("plugin_id", data.getPluginId());
        return quizIntent;
    }

    /**
     * Opens the player on the single shared video, and returns null when the share data or its
     * video is absent.
     */
    public static Intent getIntentForSpecificVideo(Context context, GroupBaseData data,
                                                   Group group, String mJoinerProfileId) {
        ArrayList<VideoTopics.DataEntity.TopicsEntity> videoArrayList = new ArrayList<>();
        ShareData shareData = data.getShareData();
        if (shareData == null)
            return null;
        VideoTopics.DataEntity.TopicsEntity topicsEntity = shareData.getVideo();
        if (topicsEntity == null)
            return null;
        // Wrapping the one video in a list and setting the current position to 0 makes the player
        // start on that video.
        videoArrayList.add(topicsEntity);
        Intent intent = new Intent(context, VideoWatchActivity.class);
        intent.putParcelableArrayListExtra("KEY_VIDEOS_PARCEL", videoArrayList);
        intent.putExtra("KEY_VIDEOS_CURRENT_POS", 0);
        intent.putExtra("profile_id", mJoinerProfileId);
        intent.putExtra("key_is_direct", true);
        // The group id and code come from the data's own group rather than the group argument, so
        // data.getGroup() must be non-null here.
        intent.putExtra("group_id", data.getGroup().get_id());
        intent.putExtra("GROUP_CODE", data.getGroup().getCode());
        intent.putExtra("plugin_id", data.getPluginId());
        return intent;
    }

    public static Intent getIntentForVideoPlugin(Context context, GroupBaseData data,
                                                 Group group, String mJoinerProfileId) {
        return VideoListActivity.newInstance(context, mJoinerProfileId, group.getId(), data.getPluginId());
    }

    /**
     * Opens one quiz by the data's id and name. The category id and name are copied only when the
     * share data carries a quiz; otherwise they are left unset on the test entity.
     */
    public static Intent getIntentForSpecificQuiz(Context context, GroupBaseData data,
                                                  Group group, String mJoinerProfileId) {
        QuizTest.TestDataEntity.TestsEntity test = new QuizTest.TestDataEntity.TestsEntity();
        test.setId(data.getDataId());
        test.setName(data.getDataName());
        if (data.getShareData() != null && data.getShareData().getQuiz() != null) {
            test.setCatgId(data.getShareData().getQuiz().getCatgId());
            test.setCategoryName(data.getShareData().getQuiz().getCategoryName());
        }
        return QuizWebViewActivity.newInstanceForCourse(context, mJoinerProfileId,
                group.getId(), data.getPluginId(), 789, test);
    }

    /**
     * Ignores data and opens the group's chat screen for the profile.
     */
    public static Intent getIntentForCourse(Context context, GroupBaseData data,
                                            Group group, String mJoinerProfileId) {
        return GroupChatActivityNew.getIntent(context, mJoinerProfileId, group);
    }
}
