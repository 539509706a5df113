package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Group membership endpoints: create, join (by code or referral), leave and delete a group; its
 * member list, admins, bans and removals; its name, description and picture; its share link.
 * Member types are the app's: 1 admin, 2 member, 3 banned.
 */
final class MembershipHandlers {

    static final int ADMIN = 1;
    static final int MEMBER = 2;
    static final int BANNED = 3;
    /** ErrorConstants of the app. */
    static final int PROFILE_ALREADY_A_MEMBER = 1600;
    static final int NOT_A_GROUP_ADMIN = 1200;
    static final int MEMBERS_EXIST = 6700;
    static final int USER_IS_BANNED_IN_THE_GROUP = 3000;

    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final Store mStore;
    private final Random mRandom = new Random();
    private BackendServer mServer;

    MembershipHandlers(Store store) {
        mStore = store;
    }

    void register(BackendServer server) {
        mServer = server;
        server.route("CREATE_GROUP", this::create);
        server.route("JOIN_GROUP", this::join);
        server.route("JOIN_GROUP_FULL_GPL", r -> withPlugins(server, r, join(r)));
        server.route("GROUP_LEAVE", this::leave);
        server.route("DELETE_GROUP", this::delete);
        server.route("GROUPMEMBER_LIST_V16", this::memberList);
        server.route("GROUP_ADMIN_ADD", r -> changeMember(r, MEMBER, ADMIN));
        server.route("GROUP_ADMIN_REMOVE", r -> changeMember(r, ADMIN, MEMBER));
        server.route("GROUP_BAN_USER", r -> changeMember(r, MEMBER, BANNED));
        server.route("GROUP_UNBAN_USER", r -> changeMember(r, BANNED, MEMBER));
        server.route("GROUP_DELETE_USER", r -> changeMember(r, MEMBER, 0));
        server.route("CHANGE_GROUP_DETAILS", this::changeDetails);
        server.route("GROUPPIC_REMOVE", this::removePicture);
        server.route("GROUPPIC_UPLOAD", r -> uploadPicture(r, server.chat));
        server.route("GROUPPIC_UPLOAD_ACKNOWLEDGEMENT", r -> acknowledgePicture(r, server.chat));
        server.route("GROUP_SHARE_GENERATE_LINK", this::shareLink);
    }

    /** {p_id, name, gtyp, vsbl} → data {Group, GroupMember}: a new group with a fresh 6-character code, the creator its admin. */
    private JsonObject create(Req r) throws ApiError {
        JsonObject profile = mStore.profileOf(mStore.authed(r), r.need("p_id"));
        String name = r.need("name").trim();
        JsonObject g = new JsonObject();
        g.addProperty("_id", Store.newId());
        g.addProperty("code", newCode());
        g.addProperty("name", name);
        g.addProperty("desc", "");
        g.addProperty("gpic", "");
        g.addProperty("vsbl", Boolean.parseBoolean(r.get("vsbl")) ? "1" : "0");
        g.addProperty("act", true);
        g.addProperty("plgn", false);
        g.addProperty("gtyp", Boolean.parseBoolean(r.get("gtyp")));
        mStore.groups.put(g.get("_id").getAsString(), g);
        return joined(g, addMember(g, profile, ADMIN));
    }

    /**
     * {code, p_id} → data {Group, GroupMember, ispaid}; a paid group answers instead its packages
     * (GROUP_PACKAGES: Group with promo_url, ispaid, v_subr, packs) and no membership yet.
     */
    private JsonObject join(Req r) throws ApiError {
        JsonObject profile = mStore.profileOf(mStore.authed(r), r.need("p_id"));
        JsonObject g = mStore.groupByCode(r.need("code"));
        if (g == null || !g.get("act").getAsBoolean()) {
            throw ApiError.badRequest(ApiError.GROUP_CODE_NOT_FOUND, "No group has the code " + r.get("code"));
        }
        JsonObject m = member(g, profile.get("_id").getAsString());
        if (m != null && m.get("type").getAsInt() == BANNED) {
            throw new ApiError(610, USER_IS_BANNED_IN_THE_GROUP, "You are banned from this group");
        }
        if (m != null) {
            throw ApiError.badRequest(PROFILE_ALREADY_A_MEMBER, "You are already a member of this group");
        }
        if (g.has("req_sub") && g.get("req_sub").getAsBoolean()) {
            JsonObject pending = new JsonObject();
            pending.addProperty("gid", g.get("_id").getAsString());
            pending.addProperty("pid", profile.get("_id").getAsString());
            pending.addProperty("type", MEMBER);
            r.fields.put("g_id", g.get("_id").getAsString());
            JsonObject answer = mServer.routed("GROUP_PACKAGES").handle(r);
            answer.getAsJsonObject("data").add("GroupMember", pending);
            return answer;
        }
        return joined(g, addMember(g, profile, MEMBER));
    }

    /** A joined group with plugins on: the answer carries its plugin list (gpldata, the data of PLUGIN_LIST_COURSE, as text). */
    private static JsonObject withPlugins(BackendServer server, Req r, JsonObject answer) throws ApiError {
        JsonObject data = answer.getAsJsonObject("data");
        JsonObject g = data.getAsJsonObject("Group");
        if (g.has("plgn") && g.get("plgn").getAsBoolean() && !data.get("ispaid").getAsBoolean()) {
            r.fields.put("g_id", g.get("_id").getAsString());
            data.addProperty("gpldata", server.routed("PLUGIN_LIST_COURSE").handle(r).get("data").toString());
        }
        return answer;
    }

    /** {p_id, g_id}: the profile leaves the group. */
    private JsonObject leave(Req r) throws ApiError {
        JsonObject profile = mStore.profileOf(mStore.authed(r), r.need("p_id"));
        JsonObject m = needMember(group(r), profile.get("_id").getAsString());
        mStore.members.remove(m);
        return Store.ok(null);
    }

    /** {g_id, p_id}: an admin deletes a group that has no other member left (else 6700). */
    private JsonObject delete(Req r) throws ApiError {
        JsonObject profile = mStore.profileOf(mStore.authed(r), r.need("p_id"));
        JsonObject g = group(r);
        JsonObject me = needAdmin(g, profile.get("_id").getAsString());
        List<JsonObject> all = members(g);
        if (all.size() > 1) {
            throw ApiError.badRequest(MEMBERS_EXIST, "Remove the other members before deleting the group");
        }
        mStore.members.remove(me);
        mStore.groups.remove(g.get("_id").getAsString());
        return Store.ok(null);
    }

    /** ?p_id&g_id&start&ipp → data {total, members[], profiles[], group, mtyp}; banned members only for admins. */
    private JsonObject memberList(Req r) throws ApiError {
        JsonObject profile = mStore.profileOf(mStore.authed(r), r.need("p_id"));
        JsonObject g = group(r);
        JsonObject me = needMember(g, profile.get("_id").getAsString());
        int myType = me.get("type").getAsInt();
        if (myType == BANNED) {
            throw ApiError.badRequest(USER_IS_BANNED_IN_THE_GROUP, "You are banned from this group");
        }
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject m : members(g)) {
            if (m.get("type").getAsInt() != BANNED || myType == ADMIN) {
                shown.add(m);
            }
        }
        int start = Math.max(0, r.getInt(0, "start"));
        int ipp = r.getInt(shown.size(), "ipp");
        List<JsonObject> page = shown.subList(Math.min(start, shown.size()), Math.min(start + Math.max(ipp, 0), shown.size()));
        JsonArray profiles = new JsonArray();
        for (JsonObject m : page) {
            JsonObject p = mStore.profiles.get(m.get("pid").getAsString());
            if (p != null) {
                profiles.add(p);
            }
        }
        JsonObject group = new JsonObject();
        for (String key : new String[]{"_id", "gpic", "gtyp", "plgn", "desc", "name"}) {
            group.add(key, g.get(key));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", shown.size());
        data.add("members", Store.toArray(page));
        data.add("profiles", profiles);
        data.add("group", group);
        data.addProperty("mtyp", myType);
        return Store.ok(data);
    }

    /** {p_id: target, g_id, admin_id}: an admin moves a member of type from to type to (0 removes it). */
    private JsonObject changeMember(Req r, int from, int to) throws ApiError {
        JsonObject admin = mStore.profileOf(mStore.authed(r), r.need("admin_id"));
        JsonObject g = group(r);
        needAdmin(g, admin.get("_id").getAsString());
        JsonObject m = needMember(g, r.need("p_id"));
        int type = m.get("type").getAsInt();
        if (type != from && !(to == 0 && type != ADMIN)) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Not possible for this member");
        }
        if (to == 0) {
            mStore.members.remove(m);
        } else {
            m.addProperty("type", to);
        }
        return Store.ok(null);
    }

    /** {p_id, g_id, name, desc}: an admin renames the group or changes its description. */
    private JsonObject changeDetails(Req r) throws ApiError {
        JsonObject profile = mStore.profileOf(mStore.authed(r), r.need("p_id"));
        JsonObject g = group(r);
        needAdmin(g, profile.get("_id").getAsString());
        String name = r.get("name");
        if (name != null && !name.trim().isEmpty()) {
            g.addProperty("name", name.trim());
        }
        if (r.fields.containsKey("desc")) {
            g.addProperty("desc", r.fields.get("desc").trim());
        }
        return Store.ok(null);
    }

    /** {p_id, g_id}: an admin removes the group picture. */
    private JsonObject removePicture(Req r) throws ApiError {
        JsonObject profile = mStore.profileOf(mStore.authed(r), r.need("p_id"));
        JsonObject g = group(r);
        needAdmin(g, profile.get("_id").getAsString());
        g.addProperty("gpic", "");
        return Store.ok(null);
    }

    /** ?p_id&g_id → data {signed_url, mask_url, filename}: an admin gets where to PUT a new group picture (the chat's file store). */
    private JsonObject uploadPicture(Req r, ChatHandlers files) throws ApiError {
        JsonObject profile = mStore.profileOf(mStore.authed(r), r.need("p_id"));
        JsonObject g = group(r);
        needAdmin(g, profile.get("_id").getAsString());
        String filename = g.get("_id").getAsString() + "_" + Store.newId() + ".jpg";
        String url = files.signedUrl(r, "grouppic/" + filename);
        JsonObject data = new JsonObject();
        data.addProperty("signed_url", url);
        data.addProperty("mask_url", url);
        data.addProperty("filename", filename);
        return Store.ok(data);
    }

    /** {p_id, g_id, gpic}: an admin makes the uploaded picture (its mask URL) the group's picture. */
    private JsonObject acknowledgePicture(Req r, ChatHandlers files) throws ApiError {
        JsonObject profile = mStore.profileOf(mStore.authed(r), r.need("p_id"));
        JsonObject g = group(r);
        needAdmin(g, profile.get("_id").getAsString());
        if (!files.stored(r.need("gpic"))) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "No such uploaded picture");
        }
        g.addProperty("gpic", r.get("gpic"));
        return Store.ok(null);
    }

    /** {p_id, g_id} + x-app-id/x-app-sec → data {share_url, group}: a /join/ link of a new share of the group. */
    private JsonObject shareLink(Req r) throws ApiError {
        if (r.header("x-app-id") == null || r.header("x-app-sec") == null) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Unknown app");
        }
        JsonObject profile = mStore.profileOf(mStore.authed(r), r.need("p_id"));
        JsonObject g = group(r);
        needMember(g, profile.get("_id").getAsString());
        JsonObject share = new JsonObject();
        share.addProperty("_id", Store.newId());
        share.addProperty("type", 1);
        share.addProperty("gid", g.get("_id").getAsString());
        mStore.shares.put(share.get("_id").getAsString(), share);
        JsonObject data = new JsonObject();
        data.addProperty("share_url", "https://sampleco.example/join/" + share.get("_id").getAsString());
        data.add("group", g);
        return Store.ok(data);
    }

    private JsonObject group(Req r) throws ApiError {
        JsonObject g = mStore.groups.get(r.need("g_id"));
        if (g == null) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "Group not found");
        }
        return g;
    }

    private List<JsonObject> members(JsonObject g) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : mStore.members) {
            if (m.get("gid").getAsString().equals(g.get("_id").getAsString())) {
                list.add(m);
            }
        }
        return list;
    }

    private JsonObject member(JsonObject g, String pid) {
        for (JsonObject m : members(g)) {
            if (m.get("pid").getAsString().equals(pid)) {
                return m;
            }
        }
        return null;
    }

    private JsonObject needMember(JsonObject g, String pid) throws ApiError {
        JsonObject m = member(g, pid);
        if (m == null) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "Not a member of this group");
        }
        return m;
    }

    private JsonObject needAdmin(JsonObject g, String pid) throws ApiError {
        JsonObject m = needMember(g, pid);
        if (m.get("type").getAsInt() != ADMIN) {
            throw ApiError.badRequest(NOT_A_GROUP_ADMIN, "You are not an admin of this group");
        }
        return m;
    }

    private JsonObject addMember(JsonObject g, JsonObject profile, int type) {
        JsonObject m = new JsonObject();
        m.addProperty("gid", g.get("_id").getAsString());
        m.addProperty("pid", profile.get("_id").getAsString());
        m.addProperty("type", type);
        mStore.members.add(m);
        return m;
    }

    private static JsonObject joined(JsonObject g, JsonObject m) {
        JsonObject data = new JsonObject();
        data.add("Group", g);
        data.add("GroupMember", m);
        data.addProperty("ispaid", false);
        return Store.ok(data);
    }

    private String newCode() {
        String code;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(CODE_CHARS.charAt(mRandom.nextInt(CODE_CHARS.length())));
            }
            code = sb.toString().toUpperCase(Locale.ROOT);
        } while (mStore.groupByCode(code) != null);
        return code;
    }
}
