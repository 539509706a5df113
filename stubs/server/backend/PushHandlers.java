package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the app reports in the background: its remote log rows (CLIENT_LOG_SUBMIT, on the secure
 * port) and session events, kept so that a test can read them; the details of a campaign push
 * (the route a generic push carries); and the groups' popup cards that a popup push (t=15, p=id,
 * g=group, f=frequency) names, from the seed key popups.
 */
final class PushHandlers {

    private final Store mStore;
    /** Every log row received, as {t, e, d} with the account id added as "a". */
    final List<JsonObject> logRows = Collections.synchronizedList(new ArrayList<>());
    /** Whether each notification was opened (true) or dismissed (false), by notification id. */
    final Map<String, Boolean> notificationStatus = new ConcurrentHashMap<>();
    /** Every session event received, with its fields. */
    final List<JsonObject> sessionEvents = Collections.synchronizedList(new ArrayList<>());
    /** Popup cards by id: {_id, gid, frequency, title, text, image}. */
    private final Map<String, JsonObject> mPopups = new ConcurrentHashMap<>();

    PushHandlers(Store store) {
        mStore = store;
        if (store.seed.has("popups")) {
            for (JsonElement e : store.seed.getAsJsonArray("popups")) {
                mPopups.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject());
            }
        }
    }

    void register(BackendServer server) {
        server.route("CLIENT_LOG_SUBMIT", this::logSubmit);
        server.route("LOG_SESSION_EVENT", this::sessionEvent);
        server.route("CAMPAIGN_NOTIFICATION", this::campaign);
        server.route("NOTIFICATION_OPEN_STATUS", this::openStatus);
        server.route("POPUP_WINDOW_DATA", this::popup);
    }

    /** GET ?tokn&pop_id&g_id&p_id → data {_id, gid, frequency, title, text, image}: a popup of a group the profile is in. */
    private JsonObject popup(Req r) throws ApiError {
        String pid = mStore.profileOf(mStore.authed(r), r.need("p_id")).get("_id").getAsString();
        String gid = r.need("g_id");
        JsonObject popup = mPopups.get(r.need("pop_id"));
        if (popup == null || !popup.get("gid").getAsString().equals(gid)) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "No such popup");
        }
        for (JsonObject m : mStore.members) {
            if (m.get("gid").getAsString().equals(gid) && m.get("pid").getAsString().equals(pid)) {
                return Store.ok(popup);
            }
        }
        throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Not a member of the group");
    }

    /**
     * Header x-access-token, body {a_id, l, dt:[{t, e, d}]}. A row without an event name makes the
     * whole batch 400, and nothing of it is kept.
     */
    private JsonObject logSubmit(Req r) throws ApiError {
        Store.Account a = mStore.authed(r);
        JsonElement rows = r.json.get("dt");
        if (rows == null || !rows.isJsonArray()) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "dt must be a list of log rows");
        }
        List<JsonObject> batch = new ArrayList<>();
        for (JsonElement e : rows.getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject();
            if (!row.has("e") || row.get("e").getAsString().isEmpty()) {
                throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "A log row has no event");
            }
            row.addProperty("a", a.id);
            batch.add(row);
        }
        logRows.addAll(batch);
        return Store.ok(null);
    }

    /** {s_id, evnt, d_id, rf, url}: kept as sent. */
    private JsonObject sessionEvent(Req r) throws ApiError {
        JsonObject event = new JsonObject();
        for (String key : new String[]{"s_id", "evnt", "d_id", "rf", "url"}) {
            event.addProperty(key, r.get(key));
        }
        if (event.get("evnt").isJsonNull()) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "evnt is missing");
        }
        sessionEvents.add(event);
        return Store.ok(null);
    }

    /** {tokn, h: notification id, opn}: a notification was opened or dismissed. */
    private JsonObject openStatus(Req r) throws ApiError {
        mStore.authed(r);
        notificationStatus.put(r.need("h"), Boolean.parseBoolean(r.need("opn")));
        return Store.ok(null);
    }

    /**
     * A generic push's details: {tokn, h, d, t, p} → data {campaign, igm, group}. The campaign is the
     * group campaign of id d (of the course d for type 16); h is the notification's id, t the campaign type.
     */
    private JsonObject campaign(Req r) throws ApiError {
        Store.Account a = mStore.authed(r);
        // A course campaign (type 16) names the course (d): its first group, and the course as cid.
        JsonObject course = "16".equals(r.get("t")) ? mStore.seedCourse(r.need("d")) : null;
        JsonObject group = mStore.groups.get(course == null ? r.need("d") : course.getAsJsonArray("gids").get(0).getAsString());
        if (group == null) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "No such campaign");
        }
        JsonObject campaign = new JsonObject();
        campaign.addProperty("_id", r.need("h"));
        campaign.addProperty("name", group.get("name").getAsString());
        campaign.addProperty("type", Integer.parseInt(r.need("t")));
        campaign.addProperty("rgid", group.get("_id").getAsString());
        campaign.addProperty("rgcd", group.get("code").getAsString());
        if (course != null) {
            campaign.add("cid", course.get("_id"));
        }
        JsonObject data = new JsonObject();
        data.add("campaign", campaign);
        JsonArray mine = mStore.groupsOf(mStore.membersOf(mStore.profilesOf(a.id)));
        data.addProperty("igm", mine.contains(group));
        data.add("group", group);
        return Store.ok(data);
    }
}
