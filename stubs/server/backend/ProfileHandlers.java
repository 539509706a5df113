package backend;

import com.google.gson.JsonObject;

/**
 * Profile endpoints: name and child name edits, the picture (signed upload URL in the chat's file
 * store, acknowledgement, removal) and profile deletion. Each change goes out on the socket to the
 * account's clients and those of the members of the profile's groups: "pnam_e" {pid, nam},
 * "ppic_e" {pid, ppic}, "ppic_r" {pid}, "prof_r" {pid}.
 */
final class ProfileHandlers {

    private final Store mStore;
    private BackendServer mServer;

    ProfileHandlers(Store store) {
        mStore = store;
    }

    void register(BackendServer server) {
        mServer = server;
        server.route("PROFILE_NAME_EDIT", this::editName);
        server.route("PROFILE_NAME_CHILD_EDIT", this::editChildName);
        server.route("PROFILEPIC_UPLOAD", r -> uploadUrl(r, server.chat));
        server.route("PROFILEPIC_UPLOAD_ACKNOWLEDGEMENT", r -> acknowledgeUpload(r, server.chat));
        server.route("PROFILEPIC_REMOVE", this::removePic);
        server.route("PROFILE_DELETE", this::deleteProfile);
    }

    /** {p_id, a_id, name, tokn}. */
    private JsonObject editName(Req r) throws ApiError {
        rename(profile(r), r.need("name"));
        return Store.ok(null);
    }

    /** The profile's new name, told as "pnam_e". */
    void rename(JsonObject p, String name) {
        p.addProperty("nam", name.trim());
        tell(p, "pnam_e", "nam");
    }

    /**
     * {p_id, a_id, childname, tokn}; the child name screen also sends name (and ah), and then
     * childname may be empty (a profile that is not a parent's).
     */
    private JsonObject editChildName(Req r) throws ApiError {
        JsonObject p = profile(r);
        String name = r.get("name");
        p.addProperty("cnam", name == null ? r.need("childname").trim() : r.fields.getOrDefault("childname", "").trim());
        if (name != null) {
            rename(p, name);
        }
        return Store.ok(null);
    }

    /** GET ?p_id&tokn&ah → data {signed_url, mask_url, filename} of a fresh upload slot (the chat's file store). */
    private JsonObject uploadUrl(Req r, ChatHandlers files) throws ApiError {
        String filename = profile(r).get("_id").getAsString() + "_" + Store.newId() + ".jpg";
        String url = files.signedUrl(r, "profilepic/" + filename);
        JsonObject data = new JsonObject();
        data.addProperty("signed_url", url);
        data.addProperty("mask_url", url);
        data.addProperty("filename", filename);
        return Store.ok(data);
    }

    /** After the upload: {a_id, p_id, ppic: mask_url, tokn, ah}; the mask URL must be an uploaded file of this profile. */
    private JsonObject acknowledgeUpload(Req r, ChatHandlers files) throws ApiError {
        JsonObject p = profile(r);
        String ppic = r.need("ppic");
        if (!ppic.contains("/files/profilepic/" + p.get("_id").getAsString() + "_") || !files.stored(ppic)) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Nothing was uploaded at " + ppic);
        }
        p.addProperty("ppic", ppic);
        tell(p, "ppic_e", "ppic");
        return Store.ok(null);
    }

    /** {a_id, p_id, tokn, ah}. */
    private JsonObject removePic(Req r) throws ApiError {
        JsonObject p = profile(r);
        p.addProperty("ppic", "");
        tell(p, "ppic_r");
        return Store.ok(null);
    }

    /** {a_id, p_id, tokn, ah}; refused for the account's last profile and for a profile in groups. */
    private JsonObject deleteProfile(Req r) throws ApiError {
        Store.Account a = mStore.authed(r);
        delete(mStore.profileOf(a, r.need("p_id")));
        return Store.ok(null);
    }

    /** The profile's deletion, told as "prof_r". */
    void delete(JsonObject p) throws ApiError {
        if (mStore.profilesOf(p.get("aid").getAsString()).size() == 1) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "The last profile cannot be deleted");
        }
        for (JsonObject m : mStore.members) {
            if (m.get("pid").getAsString().equals(p.get("_id").getAsString())) {
                throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "A profile in groups cannot be deleted");
            }
        }
        mStore.profiles.remove(p.get("_id").getAsString());
        tell(p, "prof_r");
    }

    /** The socket event {pid, and the named fields of the profile}. */
    private void tell(JsonObject p, String event, String... fields) {
        JsonObject payload = new JsonObject();
        payload.add("pid", p.get("_id"));
        for (String field : fields) {
            payload.add(field, p.get(field));
        }
        mServer.chat.pushForProfile(p, event, payload);
    }

    /** The request's profile (p_id), which must belong to the account of the access token. */
    private JsonObject profile(Req r) throws ApiError {
        return mStore.profileOf(mStore.authed(r), r.need("p_id"));
    }
}
