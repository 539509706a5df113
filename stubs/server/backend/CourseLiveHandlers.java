package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Buying a course: its packages in the group's plugin list (coursepackages), promo codes, course
 * orders and their payment through the gateway's verification call (shared with the plugin
 * orders); a course bought is the profile's for good. Live lectures' Zoom meetings go to profiles
 * enrolled in the course. Seed key course_live: courses, each with its gid, packages {_id, price,
 * unit, base} and coupons {code, off (percent), expired?}.
 */
final class CourseLiveHandlers {

    /** HTTP statuses and body codes the course payment screen reads. */
    static final int COUPON_EXPIRED = 398;
    static final int COUPON_ERROR = 332;
    static final int GENERIC_ERROR = 449;

    private final Store mStore;
    private final Map<String, JsonObject> mCourses = new LinkedHashMap<>();
    /** Order id to {pid, crs_id, amt, paid}. */
    private final Map<String, JsonObject> mOrders = new HashMap<>();
    /** Course token to its profile id. */
    private final Map<String, String> mCourseTokens = new HashMap<>();
    /** "pid_courseId" to the graduation details. */
    private final Map<String, JsonObject> mGraduations;

    CourseLiveHandlers(Store store) {
        mStore = store;
        mGraduations = store.graduations;
        JsonObject seed = store.seed.has("course_live") ? store.seed.getAsJsonObject("course_live") : new JsonObject();
        if (seed.has("courses")) {
            for (JsonElement e : seed.getAsJsonArray("courses")) {
                mCourses.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject());
            }
        }
    }

    void register(BackendServer server) {
        // Course tokens (data.at) of the course authentication, when routed before this class.
        BackendServer.Handler authentication = server.routed("COURSE_AUTHENTICATION");
        if (authentication != null) {
            server.route("COURSE_AUTHENTICATION", r -> {
                JsonObject answer = authentication.handle(r);
                if (answer.has("data") && answer.getAsJsonObject("data").has("at")) {
                    mCourseTokens.put(answer.getAsJsonObject("data").get("at").getAsString(), r.need("p_id"));
                }
                return answer;
            });
        }
        for (String list : new String[]{"PLUGIN_LIST", "PLUGIN_LIST_COURSE"}) {
            BackendServer.Handler plugins = server.routed(list);
            server.route(list, r -> withPackages(plugins.handle(r)));
        }
        server.route("add_coupon_course", r -> {
            int price = price(r, "amt");
            int fin = discounted(r, price, r.need("cpn_code"));
            JsonObject data = new JsonObject();
            data.addProperty("iamt", String.valueOf(price));
            data.addProperty("famt", String.valueOf(fin));
            return Store.ok(data);
        });
        server.route("initiate_transaction_course", this::initiate);
        server.route("GET_GRADUATION_DETAIL", this::graduationDetail);
        server.route("GET_LIVE_LEC_ZOOM_DETAILS", this::zoomDetails);
        server.route("POST_GRADUATION_DETAIL", r -> {
            JsonObject d = details(r);
            String email = r.get("email");
            if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "The email address is not valid");
            }
            for (String key : GRADUATION_FIELDS) {
                String value = r.get(key);
                if (value != null) {
                    d.addProperty(key, value);
                }
            }
            if (r.get("idntf") != null) {
                d.addProperty("idnt", r.get("idntf"));
            }
            if (r.json != null && r.json.has("npsv")) {
                d.add("npsv", r.json.get("npsv"));
            }
            if (r.get("adrs1") != null) {
                JsonObject adrs = new JsonObject();
                StringBuilder line = new StringBuilder();
                for (String key : ADDRESS_FIELDS) {
                    adrs.addProperty(key, r.get(key));
                    line.append(r.get(key) == null || r.get(key).isEmpty() ? "" : (line.length() == 0 ? "" : ", ") + r.get(key));
                }
                // The details carry the address as one line, the data as its fields.
                d.addProperty("adrs", line.toString());
                d.add("address", adrs);
            }
            return Store.ok(null);
        });
        server.route("APPLY_GRADUATION_CERTIFICATE", r -> {
            details(r);
            JsonObject data = new JsonObject();
            data.addProperty("crtf_file", certificateUrl(r));
            return Store.ok(data);
        });
        BackendServer.Handler other = server.routed("payment_checksum_verification");
        server.route("payment_checksum_verification", r -> {
            JsonObject order = mOrders.get(r.get("ORDERID"));
            if (order == null) {
                if (other == null) {
                    throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Unknown order");
                }
                return other.handle(r);
            }
            if (!Store.paytmChecksumValid(r)) {
                throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "The checksum is not the gateway's");
            }
            if ("TXN_SUCCESS".equals(r.get("STATUS")) && order.get("amt").getAsString().equals(r.get("TXNAMOUNT"))) {
                order.addProperty("paid", true);
                mStore.subscribe(order.get("pid").getAsString(), order.get("crs_id").getAsString(), Long.MAX_VALUE);
            }
            return Store.ok(null);
        });
    }

    /** The graduation form's fields kept as sent, and the address's. */
    private static final String[] GRADUATION_FIELDS = {"email", "usr_crt_nme", "fdbk", "rtng", "img", "lkdn", "r_dsp"};
    private static final String[] ADDRESS_FIELDS = {"adrs1", "adrs2", "adrs_cty", "adrs_ste", "adrs_cnty", "adrs_p_code"};

    /** p_id, of the course token or of the access token's account. */
    private String profileId(Req r) throws ApiError {
        String pid = mCourseTokens.get(r.accessToken());
        if (pid == null || !pid.equals(r.need("p_id"))) {
            pid = mStore.profileOf(mStore.authed(r), r.need("p_id")).get("_id").getAsString();
        }
        return pid;
    }

    /**
     * {tokn, lvlec_id, a_id, p_id} → the Zoom meeting of the live lecture, for the profile's name;
     * 250 for a profile not enrolled in its course (a paid course not bought).
     */
    private JsonObject zoomDetails(Req r) throws ApiError {
        JsonObject profile = mStore.profiles.get(profileId(r));
        String id = r.need("lvlec_id");
        for (JsonObject course : mCourses.values()) {
            for (JsonElement e : course.has("live") ? course.getAsJsonArray("live") : new com.google.gson.JsonArray()) {
                JsonObject live = e.getAsJsonObject();
                if (live.get("_id").getAsString().equals(id)) {
                    if (!mStore.enrolled(profile.get("_id").getAsString(), course.get("_id").getAsString())) {
                        throw new ApiError(250, 250, "Course not subscribed");
                    }
                    JsonObject data = live.deepCopy();
                    data.addProperty("signature", Integer.toHexString((id + profile.get("_id").getAsString()).hashCode()));
                    data.addProperty("user_name", profile.get("nam").getAsString());
                    data.addProperty("user_email", "");
                    return Store.ok(data);
                }
            }
        }
        throw ApiError.badRequest(ApiError.NOT_FOUND, "No such live lecture");
    }

    /** The graduation details of p_id (of the course token, or of the access token's account) in course crs_id, made on first use. */
    private JsonObject details(Req r) throws ApiError {
        String pid = profileId(r);
        String courseId = r.need("crs_id");
        if (!mCourses.containsKey(courseId)) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "No such course");
        }
        return mGraduations.computeIfAbsent(pid + "_" + courseId, k -> {
            JsonObject d = new JsonObject();
            d.addProperty("_id", k);
            return d;
        });
    }

    /** The certificate's address, served by the course handlers (course_certificate) once the course is complete. */
    private static String certificateUrl(Req r) throws ApiError {
        return "http://" + r.header("Host") + "/api/course_certificate?tokn=" + r.accessToken() + "&crs_id=" + r.need("crs_id")
                + "&p_id=" + r.need("p_id");
    }

    /** {tokn, p_id, a_id, crs_id} → the saved details, the LinkedIn keys and the what-went-wrong options. */
    private JsonObject graduationDetail(Req r) throws ApiError {
        JsonObject d = details(r);
        JsonObject course = mCourses.get(r.need("crs_id"));
        JsonObject keys = new JsonObject();
        keys.addProperty("certification-name", course.get("name").getAsString());
        keys.addProperty("certification-license-number", d.get("_id").getAsString());
        keys.addProperty("certification-does-not-expire", true);
        keys.addProperty("certification-url", certificateUrl(r));
        JsonObject data = new JsonObject();
        data.add("details", d);
        data.add("linked_keys", keys);
        data.add("nps", course.get("nps"));
        data.add("address", d.get("address"));
        // A paid course of the list that the profile is enrolled in (seed pids) is paid for too.
        JsonObject listed = mStore.seedCourse(course.get("_id").getAsString());
        data.addProperty("i_paid", bought(r.need("p_id"), course.get("_id").getAsString()) || listed != null
                && listed.get("i_paid").getAsBoolean() && listed.getAsJsonArray("pids").contains(new JsonPrimitive(r.need("p_id"))));
        return Store.ok(data);
    }

    /** Whether the profile has paid for the course. */
    boolean bought(String pid, String courseId) {
        return mStore.subscription(pid, courseId) == 0;
    }

    /** The group plugin list with the packages of the group's courses sold here (coursepackages). */
    private JsonObject withPackages(JsonObject body) {
        if (!body.has("data") || !body.getAsJsonObject("data").has("coursepackages")) {
            return body;
        }
        JsonObject packages = body.getAsJsonObject("data").getAsJsonObject("coursepackages");
        for (String courseId : new ArrayList<>(packages.keySet())) {
            JsonObject course = mCourses.get(courseId);
            if (course != null && course.has("packages")) {
                packages.add(courseId, course.get("packages").deepCopy());
            }
        }
        return body;
    }

    /** {p_id, g_id, crs_id, pkg_id, tamt, famt, p_mode, cpn_code?} → a Paytm order, or 397 when nothing is to pay. */
    private JsonObject initiate(Req r) throws ApiError {
        String pid = mStore.profileOf(mStore.authed(r), r.need("p_id")).get("_id").getAsString();
        int price = price(r, "tamt");
        String code = r.get("cpn_code");
        int fin = code == null ? price : discounted(r, price, code);
        if (!String.valueOf(fin).equals(r.need("famt"))) {
            throw new ApiError(GENERIC_ERROR, ApiError.INVALID_PARAMETERS, "The amount to pay has changed");
        }
        String courseId = r.need("crs_id");
        if (bought(pid, courseId)) {
            throw new ApiError(GENERIC_ERROR, ApiError.INVALID_PARAMETERS, "You have already bought this course");
        }
        if (fin == 0) {
            mStore.subscribe(pid, courseId, Long.MAX_VALUE);
            throw new ApiError(397, 14000, "Joined without payment");
        }
        String orderId = "CRS" + Store.newId();
        JsonObject order = new JsonObject();
        order.addProperty("pid", pid);
        order.addProperty("crs_id", courseId);
        order.addProperty("amt", String.valueOf(fin));
        order.addProperty("paid", false);
        mOrders.put(orderId, order);
        JsonObject data = new JsonObject();
        data.addProperty("gtwy", "1");
        data.add("params", mStore.paytmParams(orderId, pid, String.valueOf(fin)));
        return Store.ok(data);
    }

    /** The price of package pkg_id of course crs_id in group g_id, which must equal the field amountKey. */
    private int price(Req r, String amountKey) throws ApiError {
        JsonObject course = mCourses.get(r.need("crs_id"));
        if (course == null || !course.get("gid").getAsString().equals(r.need("g_id"))) {
            throw new ApiError(GENERIC_ERROR, ApiError.NOT_FOUND, "This course is not sold in this group");
        }
        for (JsonElement e : course.getAsJsonArray("packages")) {
            JsonObject k = e.getAsJsonObject();
            if (k.get("_id").getAsString().equals(r.need("pkg_id"))) {
                if (!k.get("price").getAsString().equals(r.need(amountKey))) {
                    throw new ApiError(GENERIC_ERROR, ApiError.INVALID_PARAMETERS, "The price of the package has changed");
                }
                return k.get("price").getAsInt();
            }
        }
        throw new ApiError(GENERIC_ERROR, ApiError.NOT_FOUND, "This package is no longer sold");
    }

    /** The price after the course's coupon; 398 (code 13000) when expired, 332 when unknown. */
    private int discounted(Req r, int price, String code) throws ApiError {
        for (JsonElement e : mCourses.get(r.need("crs_id")).getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("code").getAsString().equalsIgnoreCase(code.trim())) {
                if (c.has("expired") && c.get("expired").getAsBoolean()) {
                    throw new ApiError(COUPON_EXPIRED, 13000, "This promo code has expired");
                }
                return price - price * c.get("off").getAsInt() / 100;
            }
        }
        throw new ApiError(COUPON_ERROR, ApiError.NOT_FOUND, "This promo code is not valid for this course");
    }
}
