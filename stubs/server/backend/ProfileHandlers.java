package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile endpoints: name and child name edits, the picture (signed upload URL, the upload itself
 * kept in memory, acknowledgement, removal) and profile deletion.
 */
final class ProfileHandlers {

    /** An upload slot handed out by PROFILEPIC_UPLOAD: its profile, file name and bytes once put. */
    private static final class Upload {
        String pid;
        String filename;
        String maskUrl;
        byte[] bytes;
    }

    private final Store mStore;
    /** Upload slots by their key in the signed URL. */
    private final Map<String, Upload> mUploads = new HashMap<>();

    ProfileHandlers(Store store) {
        mStore = store;
    }

    void register(BackendServer server) {
        server.route("PROFILE_NAME_EDIT", this::editName);
        server.route("PROFILE_NAME_CHILD_EDIT", this::editChildName);
        server.route("PROFILEPIC_UPLOAD", this::uploadUrl);
        server.route("PROFILEPIC_SIGNED_PUT", this::signedPut);
        server.route("PROFILEPIC_UPLOAD_ACKNOWLEDGEMENT", this::acknowledgeUpload);
        server.route("PROFILEPIC_REMOVE", this::removePic);
        server.route("PROFILE_DELETE", this::deleteProfile);
    }

    /** J10: {p_id, a_id, name, tokn}. */
    private JsonObject editName(Req r) throws ApiError {
        JsonObject p = profile(r);
        p.addProperty("nam", r.need("name").trim());
        return Store.ok(null);
    }

    /**
     * J10 {p_id, a_id, childname, tokn}; J15 also sends name (and ah), and then childname may be
     * empty (a profile that is not a parent's).
     */
    private JsonObject editChildName(Req r) throws ApiError {
        JsonObject p = profile(r);
        String name = r.get("name");
        p.addProperty("cnam", name == null ? r.need("childname").trim() : r.fields.getOrDefault("childname", "").trim());
        if (name != null) {
            p.addProperty("nam", name.trim());
        }
        return Store.ok(null);
    }

    /** J11 step 1: GET ?p_id&tokn&ah → data {signed_url, mask_url, filename} of a fresh upload slot. */
    private JsonObject uploadUrl(Req r) throws ApiError {
        JsonObject p = profile(r);
        Upload u = new Upload();
        String key = Store.newToken();
        u.pid = p.get("_id").getAsString();
        u.filename = u.pid + "_" + Store.newId() + ".jpg";
        String base = "http://" + r.header("Host") + "/api/";
        u.maskUrl = base + "profilepic_signed_put?key=" + key;
        mUploads.put(key, u);
        JsonObject data = new JsonObject();
        data.addProperty("signed_url", u.maskUrl);
        data.addProperty("mask_url", u.maskUrl);
        data.addProperty("filename", u.filename);
        return Store.ok(data);
    }

    /** J11 step 2: PUT of the raw file to the signed URL (no app token); an empty body or unknown key is refused. */
    private JsonObject signedPut(Req r) throws ApiError {
        Upload u = mUploads.get(r.get("key"));
        if (u == null || !"PUT".equals(r.method)) {
            throw new ApiError(403, 403, "The signed URL is not valid");
        }
        if (r.body.length == 0) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Empty upload");
        }
        u.bytes = r.body;
        return Store.ok(null);
    }

    /** J11 step 3: {a_id, p_id, ppic: mask_url, tokn, ah}; the mask URL must be an uploaded file of this profile. */
    private JsonObject acknowledgeUpload(Req r) throws ApiError {
        JsonObject p = profile(r);
        String ppic = r.need("ppic");
        for (Upload u : mUploads.values()) {
            if (u.maskUrl.equals(ppic) && u.pid.equals(p.get("_id").getAsString()) && u.bytes != null) {
                p.addProperty("ppic", ppic);
                return Store.ok(null);
            }
        }
        throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Nothing was uploaded at " + ppic);
    }

    /** J11: {a_id, p_id, tokn, ah}. */
    private JsonObject removePic(Req r) throws ApiError {
        profile(r).addProperty("ppic", "");
        return Store.ok(null);
    }

    /** J12: {a_id, p_id, tokn, ah}; refused for the account's last profile and for a profile in groups. */
    private JsonObject deleteProfile(Req r) throws ApiError {
        Store.Account a = mStore.authed(r);
        JsonObject p = mStore.profileOf(a, r.need("p_id"));
        if (mStore.profilesOf(a.id).size() == 1) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "The last profile cannot be deleted");
        }
        for (JsonObject m : mStore.members) {
            if (m.get("pid").getAsString().equals(p.get("_id").getAsString())) {
                throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "A profile in groups cannot be deleted");
            }
        }
        mStore.profiles.remove(p.get("_id").getAsString());
        return Store.ok(null);
    }

    /** The request's profile (p_id), which must belong to the account of the access token. */
    private JsonObject profile(Req r) throws ApiError {
        return mStore.profileOf(mStore.authed(r), r.need("p_id"));
    }
}
