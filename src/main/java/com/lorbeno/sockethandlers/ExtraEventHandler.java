package com.lorbeno.sockethandlers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorbeno.Lorbeno;
import com.lorbeno.contract.GroupMemberContract;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.eventbus.GroupListUpdated;
import com.lorbeno.eventbus.GroupMessageContentUpdatedEvent;
import com.lorbeno.eventbus.GroupNameChangeEvent;
import com.lorbeno.eventbus.GroupPermissionChangeEvent;
import com.lorbeno.eventbus.GroupPicChangeEvent;
import com.lorbeno.eventbus.GroupTypeChangeEvent;
import com.lorbeno.eventbus.ShowNotificationToUser;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.model.Group;
import com.lorbeno.model.GroupChat;
import com.lorbeno.model.SharedPref;
import com.lorbeno.utility.Interceptors.SocketInterceptor;

import de.greenrobot.event.EventBus;

import io.socket.emitter.Emitter;

import java.util.List;

import org.json.JSONObject;

/**
 * Socket event "extra": a change to a group made elsewhere, {act, gid, pid?, …} with act one of
 * GroupChat.ACTION_TYPES, plus 18 for a group type change. Fields per act: 1 name; 2 gpic; 3 –;
 * 4, 5, 13, 14 pid and optional mt (member type; defaults admin, member, banned, member);
 * 6, 15 pid; 11, 12 pid, mt and group (the group object, needed when pid is a local profile);
 * 16 –; 18 gtyp (true = two-way); 19 mid and body. The change is stored and the matching event
 * posted for open screens.
 */
public class ExtraEventHandler {
    public static final String EVENT_EXTRA = "extra";
    public static final int GROUP_TYPE_CHANGE = 18;

    public static Emitter.Listener onExtraEvent = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            SocketInterceptor.logEventReceived(EVENT_EXTRA);
            GroupMessageHandler.acknowledge(args);
            JSONObject payload = GroupMessageHandler.payload(args);
            if (payload != null && payload.has("gid")) {
                handle(payload);
            }
        }
    };

    private ExtraEventHandler() {
    }

    private static void handle(JSONObject payload) {
        Context context = Lorbeno.getInstance().getApplicationContext();
        SQLiteDatabase db = MessageDbHelper.getInstance().getMyWritableDataBase();
        EventBus bus = EventBus.getDefault();
        String groupId = payload.optString("gid");
        String profileId = payload.optString("pid", null);
        List<String> localProfiles = GroupMessageHandler.localProfileIdsInGroup(context, groupId);
        boolean isLocalProfile = profileId != null && localProfiles.contains(profileId);
        int action = payload.optInt("act", -1);
        switch (action) {
            case GroupChat.ACTION_TYPES.GROUP_NAME_EDIT:
                for (String localProfile : localProfiles) {
                    renameGroup(context, localProfile, groupId, payload.optString("name"));
                }
                bus.post(new GroupNameChangeEvent(groupId));
                break;
            case GroupChat.ACTION_TYPES.GROUP_PIC_EDIT:
            case GroupChat.ACTION_TYPES.GROUP_PIC_REM:
                SharedPref.setGroupPictureUrl(context, groupId,
                        action == GroupChat.ACTION_TYPES.GROUP_PIC_EDIT ? payload.optString("gpic") : "");
                bus.post(new GroupPicChangeEvent(groupId));
                break;
            case GroupChat.ACTION_TYPES.GROUP_ADMIN_ADD:
            case GroupChat.ACTION_TYPES.GROUP_ADMIN_REM:
            case GroupChat.ACTION_TYPES.GROUPMEMBER_BAN:
            case GroupChat.ACTION_TYPES.GROUPMEMBER_UNBAN:
                if (profileId == null) {
                    break;
                }
                int memberType = payload.optInt("mt", defaultMemberType(action));
                GroupMemberContract.updateOrInsert(db, groupId, profileId, memberType, System.currentTimeMillis());
                if (isLocalProfile) {
                    SharedPref.setGroupMemberType(context, profileId, groupId, memberType);
                }
                bus.post(new GroupPermissionChangeEvent(groupId, profileId));
                break;
            case GroupChat.ACTION_TYPES.GROUP_LEAVE:
            case GroupChat.ACTION_TYPES.GROUPMEMBER_DELETE:
                if (profileId == null) {
                    break;
                }
                GroupMemberContract.delete(db, groupId, profileId);
                if (isLocalProfile) {
                    removeGroup(context, profileId, groupId, "You are no longer a member of this group.");
                    bus.post(new GroupListUpdated());
                }
                break;
            case GroupChat.ACTION_TYPES.GROUP_DELETE:
                for (String localProfile : localProfiles) {
                    removeGroup(context, localProfile, groupId, "This group has been deleted.");
                }
                if (!localProfiles.isEmpty()) {
                    bus.post(new GroupListUpdated());
                }
                break;
            case GroupChat.ACTION_TYPES.GROUP_JOIN:
            case GroupChat.ACTION_TYPES.GROUP_CREATE:
                if (profileId == null) {
                    break;
                }
                int joinedType = payload.optInt("mt", action == GroupChat.ACTION_TYPES.GROUP_CREATE
                        ? Lorbeno.GROUP_MEMBER_TYPE.ADMIN : Lorbeno.GROUP_MEMBER_TYPE.MEMBER);
                GroupMemberContract.updateOrInsert(db, groupId, profileId, joinedType, System.currentTimeMillis());
                JSONObject group = payload.optJSONObject("group");
                if (group != null && isOwnProfile(context, profileId)
                        && Boolean.TRUE.equals(SharedPref.addGroup(context, profileId, group.toString(), true))) {
                    SharedPref.setGroupMemberType(context, profileId, groupId, joinedType);
                    bus.post(new GroupListUpdated());
                }
                break;
            case GROUP_TYPE_CHANGE:
                boolean twoWay = payload.optBoolean("gtyp");
                for (String localProfile : localProfiles) {
                    SharedPref.setGroupType(context, localProfile, groupId, twoWay);
                }
                bus.post(new GroupTypeChangeEvent(groupId, twoWay));
                break;
            case GroupChat.ACTION_TYPES.DELETE_MESSAGE:
                String messageId = payload.optString("mid");
                String body = payload.optString("body", "**Message Removed**");
                if (GroupMessageContract.fetchMessageById(db, messageId) != null) {
                    GroupMessageContract.updateMessage(db, messageId, body, GroupChat.CONTENT_TYPE_TEXT);
                }
                bus.post(new GroupMessageContentUpdatedEvent(messageId, groupId, body, GroupChat.CONTENT_TYPE_TEXT));
                break;
            default:
                break;
        }
    }

    private static int defaultMemberType(int action) {
        if (action == GroupChat.ACTION_TYPES.GROUP_ADMIN_ADD) {
            return Lorbeno.GROUP_MEMBER_TYPE.ADMIN;
        }
        if (action == GroupChat.ACTION_TYPES.GROUPMEMBER_BAN) {
            return Lorbeno.GROUP_MEMBER_TYPE.BANNED;
        }
        return Lorbeno.GROUP_MEMBER_TYPE.MEMBER;
    }

    private static boolean isOwnProfile(Context context, String profileId) {
        return SharedPref.getParsedProfileById(context, SharedPref.getAccountId(context), profileId) != null;
    }

    private static void renameGroup(Context context, String profileId, String groupId, String name) {
        Group[] groups = SharedPref.getParsedGroupsOnly(context, profileId);
        if (groups == null) {
            return;
        }
        for (Group group : groups) {
            if (group.getId().equals(groupId)) {
                group.setName(name);
            }
        }
        SharedPref.setGroups(context, profileId, Group.toJSON(groups));
    }

    /**
     * Drops the group from the profile's list; an open chat of it shows the message and closes.
     */
    private static void removeGroup(Context context, String profileId, String groupId, String message) {
        SharedPref.deleteGroup(context, profileId, groupId);
        SharedPref.deleteGroupMember(context, profileId, groupId);
        EventBus.getDefault().post(new ShowNotificationToUser(profileId, groupId, ShowNotificationToUser.materialDialog,
                "Group", message));
    }
}
