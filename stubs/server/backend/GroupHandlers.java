package backend;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

/**
 * Group endpoints: the home screen's group list of a profile and the preview of the group (and
 * quiz, video, course or chapter) behind a share link.
 */
final class GroupHandlers {

    private final Store mStore;

    GroupHandlers(Store store) {
        mStore = store;
    }

    void register(BackendServer server) {
        server.route("GET_UPDATED_GROUPS", this::updatedGroups);
        server.route("GROUP_SHARE_DETAIL_FROM_LINK", this::shareDetailFromLink);
        server.route("GROUP_SHARE_DETAIL_QUIZ", r -> shareDetail(r, 3));
        server.route("GROUP_SHARE_DETAIL_VIDEO", r -> shareDetail(r, 4));
        server.route("GROUP_SHARE_DETAIL_COURSE", r -> shareDetail(r, 5));
        server.route("GROUP_SHARE_DETAIL_QUIZ_CHAPTER", r -> shareDetail(r, 6));
        server.route("GROUP_SHARE_DETAIL_VIDEO_CHAPTER", r -> shareDetail(r, 7));
    }

    /** {p_id, tokn} → data {groups, groupmembers} of that profile of the token's account. */
    private JsonObject updatedGroups(Req r) throws ApiError {
        Store.Account a = mStore.authed(r);
        JsonObject profile = mStore.profileOf(a, r.need("p_id"));
        List<JsonObject> members = mStore.membersOf(Collections.singletonList(profile));
        JsonObject data = new JsonObject();
        data.add("groups", mStore.groupsOf(members));
        data.add("groupmembers", Store.toArray(members));
        return Store.ok(data);
    }

    /** A group code (deep-link type 2) or a share-link id (type 1). */
    private JsonObject shareDetailFromLink(Req r) throws ApiError {
        checkApp(r);
        String code = r.get("code");
        if (code != null) {
            JsonObject group = mStore.groupByCode(code);
            if (group == null) {
                throw ApiError.badRequest(ApiError.GROUP_CODE_NOT_FOUND, "No group has the code " + code);
            }
            return answer(group, null, 2);
        }
        return shareDetail(r, 1);
    }

    /** A share of the given deep-link type by id; its group must exist. */
    private JsonObject shareDetail(Req r, int type) throws ApiError {
        checkApp(r);
        JsonObject share = mStore.shares.get(r.need("id"));
        if (share == null || share.get("type").getAsInt() != type) {
            throw ApiError.badRequest(ApiError.GROUP_CODE_NOT_FOUND, "The link is not valid");
        }
        JsonObject group = mStore.groups.get(share.get("gid").getAsString());
        if (group == null) {
            throw ApiError.badRequest(ApiError.GROUP_CODE_NOT_FOUND, "The link is not valid");
        }
        return answer(group, share, type);
    }

    /** data {Group, paid, type, dt?, data_name?, data_id?, plugin_id?}. */
    private static JsonObject answer(JsonObject group, JsonObject share, int type) {
        JsonObject g = new JsonObject();
        for (String key : new String[]{"_id", "code", "name", "desc", "gpic", "vsbl", "act", "plgn"}) {
            if (group.has(key)) {
                g.add(key, group.get(key));
            }
        }
        JsonObject data = new JsonObject();
        data.add("Group", g);
        data.addProperty("paid", group.has("req_sub") && group.get("req_sub").getAsBoolean());
        data.addProperty("type", type);
        if (share != null) {
            if (share.has("dtype")) {
                JsonObject dt = new JsonObject();
                dt.add("dtype", share.get("dtype"));
                data.add("dt", dt);
            }
            for (String key : new String[]{"data_name", "data_id", "plugin_id"}) {
                if (share.has(key)) {
                    data.add(key, share.get(key));
                }
            }
        }
        return Store.ok(data);
    }

    /** The share preview is open to anyone, but only to the app: it sends x-app-id and x-app-sec. */
    private static void checkApp(Req r) throws ApiError {
        if (isEmpty(r.header("x-app-id")) || isEmpty(r.header("x-app-sec"))) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Unknown app");
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
