package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The data of the backend stand-in, in memory: accounts with their OTPs, profiles, groups,
 * memberships, interests, share links, device sessions (refresh and access tokens), push
 * tokens, and what each profile has paid for (groups, plugins, courses) until when. It starts from the seed file. Profiles, groups, members and interests are kept as JSON
 * objects with the app's own keys, so they go out as they are.
 */
final class Store {

    static final long OTP_LIFETIME_MS = 5 * 60 * 1000;
    static final int MAX_WRONG_OTPS = 5;
    static final long OTP_LOCK_MS = 10 * 60 * 1000;

    /** Access tokens are short-lived so that the app's 498 refresh path runs. */
    long accessTokenLifetimeMs = Long.getLong("backend.atLifetimeMs", 10 * 60 * 1000L);
    long refreshTokenLifetimeMs = Long.getLong("backend.rtLifetimeMs", 30L * 24 * 60 * 60 * 1000);

    static final class Account {
        String id;
        String cc;
        String phone;
        boolean verified;
        String password;
        String email;
        List<String> interests = new ArrayList<>();
        /** Profile asked for by the old sign-up flow, created once the OTP is verified. */
        JsonObject pendingProfile;
        String otp;
        String lastOtp;
        long otpAt;
        boolean otpCalled;
        int wrongOtps;
        long lockedUntil;
    }

    static final class Session {
        String aid;
        String did;
        String rt;
        String secret;
        String at;
        long atExpires;
        long rtExpires;
        /** Every access token issued: a refresh does not end the earlier ones before their expiry. */
        final Map<String, Long> ats = new LinkedHashMap<>();
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, JsonObject> profiles = new LinkedHashMap<>();
    final Map<String, JsonObject> groups = new LinkedHashMap<>();
    final List<JsonObject> members = new ArrayList<>();
    final List<JsonObject> interests = new ArrayList<>();
    /** Deep-link targets by id: {type, gid, dtype?, data_name?, data_id?, plugin_id?}. */
    final Map<String, JsonObject> shares = new LinkedHashMap<>();
    final List<Session> sessions = new ArrayList<>();
    /** Push token to account id ("" while orphan). */
    final Map<String, String> pushTokens = new LinkedHashMap<>();
    /** Graduation details by "profile id_course id" (course live handlers), read by the certificate status. */
    final Map<String, JsonObject> graduations = new LinkedHashMap<>();
    /** The whole seed file, for the handlers that keep their own top-level key. */
    JsonObject seed;
    /** "pid id" to the end (ms) of what the profile has paid for: a group, plugin or course. */
    final Map<String, Long> paidUntil = new HashMap<>();

    /** The payment gateway's merchant id of this server, and the key the gateway signs its call backs with. */
    static final String PAYTM_MID = "LOCAL0000000001";
    private static final String PAYTM_MERCHANT_KEY = "local-merchant-key-0001";

    private static final SecureRandom RANDOM = new SecureRandom();

    static Store load(Path seed) throws IOException {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8))
                .getAsJsonObject();
        Store store = new Store();
        store.seed = root;
        for (JsonElement e : root.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.id = o.get("_id").getAsString();
            a.cc = o.get("ccod").getAsString();
            a.phone = o.get("m").getAsString();
            a.verified = o.get("vrfy").getAsBoolean();
            a.password = o.has("password") ? o.get("password").getAsString() : null;
            a.email = o.has("email") ? o.get("email").getAsString() : null;
            if (o.has("interests")) {
                for (JsonElement i : o.getAsJsonArray("interests")) {
                    a.interests.add(i.getAsString());
                }
            }
            store.accounts.put(a.id, a);
        }
        for (JsonElement e : root.getAsJsonArray("profiles")) {
            store.profiles.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : root.getAsJsonArray("groups")) {
            store.groups.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : root.getAsJsonArray("members")) {
            store.members.add(e.getAsJsonObject());
        }
        for (JsonElement e : root.getAsJsonArray("interests")) {
            store.interests.add(e.getAsJsonObject());
        }
        for (JsonElement e : root.getAsJsonArray("shares")) {
            store.shares.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject());
        }
        return store;
    }

    // ---- accounts and OTPs ----

    static String normalizeCc(String cc) {
        return cc.replace("+", "").trim();
    }

    static String normalizePhone(String phone) {
        return phone.replaceAll("[\\s-]", "");
    }

    Account accountByPhone(String cc, String phone) {
        for (Account a : accounts.values()) {
            if (a.cc.equals(normalizeCc(cc)) && a.phone.equals(normalizePhone(phone))) {
                return a;
            }
        }
        return null;
    }

    /** The account of the phone number, created unverified when it is new. */
    Account accountForPhone(String cc, String phone) throws ApiError {
        if (!normalizeCc(cc).matches("\\d{1,4}") || !normalizePhone(phone).matches("\\d{6,15}")) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "The mobile number is not valid");
        }
        Account a = accountByPhone(cc, phone);
        if (a == null) {
            a = new Account();
            a.id = newId();
            a.cc = normalizeCc(cc);
            a.phone = normalizePhone(phone);
            accounts.put(a.id, a);
        }
        return a;
    }

    Account account(String id) throws ApiError {
        Account a = id == null ? null : accounts.get(id);
        if (a == null) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "No such account");
        }
        return a;
    }

    /** A fresh random OTP for the account, "sent" by printing it to the log. */
    void sendOtp(Account a) throws ApiError {
        unlockIfDue(a);
        if (a.lockedUntil > 0) {
            throw ApiError.tooManyTries();
        }
        a.otp = String.format("%06d", RANDOM.nextInt(1000000));
        a.lastOtp = a.otp;
        a.otpAt = System.currentTimeMillis();
        a.otpCalled = false;
        System.out.println("OTP for +" + a.cc + " " + a.phone + ": " + a.otp);
    }

    /** Uses up the OTP when it matches; counts wrong ones and locks after too many. */
    void checkOtp(Account a, String otp) throws ApiError {
        unlockIfDue(a);
        if (a.lockedUntil > 0) {
            throw ApiError.tooManyTries();
        }
        if (a.otp == null || System.currentTimeMillis() - a.otpAt > OTP_LIFETIME_MS) {
            throw ApiError.badRequest(ApiError.OTP_EXPIRED, "The OTP has expired. Ask for a new one.");
        }
        if (!a.otp.equals(otp == null ? "" : otp.trim())) {
            a.wrongOtps++;
            if (a.wrongOtps >= MAX_WRONG_OTPS) {
                a.lockedUntil = System.currentTimeMillis() + OTP_LOCK_MS;
                a.otp = null;
            }
            throw ApiError.badRequest(ApiError.OTP_INVALID, "The OTP you entered isn't correct");
        }
        a.otp = null;
        a.wrongOtps = 0;
        a.verified = true;
    }

    private void unlockIfDue(Account a) {
        if (a.lockedUntil > 0 && System.currentTimeMillis() > a.lockedUntil) {
            a.lockedUntil = 0;
            a.wrongOtps = 0;
        }
    }

    // ---- sessions and tokens ----

    /** New refresh token, secret and access token for the account on this device. */
    Session openSession(Account a, String did) {
        sessions.removeIf(s -> s.aid.equals(a.id) && s.did.equals(did));
        Session s = new Session();
        s.aid = a.id;
        s.did = did;
        s.rt = newToken();
        s.secret = newToken();
        s.rtExpires = System.currentTimeMillis() + refreshTokenLifetimeMs;
        renewAccessToken(s);
        sessions.add(s);
        return s;
    }

    void renewAccessToken(Session s) {
        s.at = newToken();
        s.atExpires = System.currentTimeMillis() + accessTokenLifetimeMs;
        s.ats.put(s.at, s.atExpires);
    }

    Session session(String aid, String did) {
        for (Session s : sessions) {
            if (s.aid.equals(aid) && s.did.equals(did)) {
                return s;
            }
        }
        return null;
    }

    Session sessionByRefreshToken(String rt) {
        for (Session s : sessions) {
            if (s.rt.equals(rt)) {
                return s;
            }
        }
        return null;
    }

    /** The account a live access token belongs to; unknown or expired is HTTP 498. */
    Account accountForToken(String at) throws ApiError {
        for (Session s : sessions) {
            if (s.ats.containsKey(at)) {
                if (System.currentTimeMillis() > s.ats.get(at)) {
                    break;
                }
                return accounts.get(s.aid);
            }
        }
        throw ApiError.tokenExpired();
    }

    /** The account of the request's access token; a given a_id/aid must be that account. */
    Account authed(Req r) throws ApiError {
        Account a = accountForToken(r.accessToken());
        String aid = r.get("a_id", "aid");
        if (aid != null && !aid.equals(a.id)) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "The account does not match the access token");
        }
        return a;
    }

    // ---- profiles, groups, members ----

    List<JsonObject> profilesOf(String aid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : profiles.values()) {
            if (p.get("aid").getAsString().equals(aid)) {
                list.add(p);
            }
        }
        return list;
    }

    /** The profile, which must belong to the account; else 400 with code 600. */
    JsonObject profileOf(Account a, String pid) throws ApiError {
        JsonObject p = pid == null ? null : profiles.get(pid);
        if (p == null || !p.get("aid").getAsString().equals(a.id)) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "Profile not found");
        }
        return p;
    }

    JsonObject addProfile(Account a, String name, String childName, int role) throws ApiError {
        for (JsonObject p : profilesOf(a.id)) {
            if (p.get("nam").getAsString().equalsIgnoreCase(name.trim()) && p.get("role").getAsInt() == role) {
                throw ApiError.badRequest(ApiError.PROFILE_ALREADY_EXISTS, "A profile with this name and role already exists");
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("_id", newId());
        p.addProperty("aid", a.id);
        p.addProperty("nam", name.trim());
        p.addProperty("cnam", childName == null ? "" : childName.trim());
        p.addProperty("role", role);
        p.addProperty("ppic", "");
        profiles.put(p.get("_id").getAsString(), p);
        return p;
    }

    List<JsonObject> membersOf(List<JsonObject> ofProfiles) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : members) {
            for (JsonObject p : ofProfiles) {
                if (m.get("pid").getAsString().equals(p.get("_id").getAsString())) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    /** The distinct groups of the memberships, in membership order. */
    JsonArray groupsOf(List<JsonObject> ofMembers) {
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject m : ofMembers) {
            JsonObject g = groups.get(m.get("gid").getAsString());
            if (g != null) {
                found.put(m.get("gid").getAsString(), g);
            }
        }
        JsonArray array = new JsonArray();
        for (JsonObject g : found.values()) {
            array.add(g);
        }
        return array;
    }

    JsonObject groupByCode(String code) {
        for (JsonObject g : groups.values()) {
            if (g.get("code").getAsString().equalsIgnoreCase(code.trim())) {
                return g;
            }
        }
        return null;
    }

    // ---- JSON shapes ----

    static JsonObject accountJson(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", a.id);
        o.addProperty("ccod", a.cc);
        o.addProperty("m", a.phone);
        o.addProperty("vrfy", a.verified);
        return o;
    }

    /**
     * The Paytm transaction parameters of an order, as the payment server hands them to the app's
     * gateway: the customer is the profile, with its account's email and mobile number.
     */
    JsonObject paytmParams(String orderId, String pid, String amount) {
        Account a = accounts.get(profiles.get(pid).get("aid").getAsString());
        JsonObject params = new JsonObject();
        params.addProperty("ORDER_ID", orderId);
        params.addProperty("MID", PAYTM_MID);
        params.addProperty("CUST_ID", pid);
        params.addProperty("EMAIL", a.email == null ? "" : a.email);
        params.addProperty("MOBILE_NO", a.phone);
        params.addProperty("CHANNEL_ID", "WAP");
        params.addProperty("INDUSTRY_TYPE_ID", "Retail");
        params.addProperty("WEBSITE", "APP_STAGING");
        params.addProperty("THEME", "merchant");
        params.addProperty("TXN_AMOUNT", amount);
        return params;
    }

    /**
     * Whether a call back to payment_checksum_verification comes from the gateway: its CHECKSUMHASH
     * is the HMAC-SHA256 (Base64), with the merchant key the gateway holds for this MID, of the
     * other fields as key=value joined by '|' in key order.
     */
    static boolean paytmChecksumValid(Req r) {
        String sent = r.get("CHECKSUMHASH");
        if (sent == null || !PAYTM_MID.equals(r.get("MID"))) {
            return false;
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(r.fields).entrySet()) {
            if (!e.getKey().equals("CHECKSUMHASH")) {
                text.append(text.length() == 0 ? "" : "|").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(PAYTM_MERCHANT_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] expected = mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8));
            return MessageDigest.isEqual(expected, Base64.getDecoder().decode(sent));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** A profile's start in a course, kept from its first course authentication: {uid (the profile's number), joined (ISO date)}. */
    final Map<String, JsonObject> learners = new LinkedHashMap<>();

    JsonObject learner(String pid, String courseId) {
        return learners.computeIfAbsent(pid + " " + courseId, k -> {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("GMT"));
            JsonObject learner = new JsonObject();
            learner.addProperty("uid", new ArrayList<>(profiles.keySet()).indexOf(pid) + 1);
            learner.addProperty("joined", iso.format(new Date()));
            return learner;
        });
    }

    // ---- paid access ----

    /**
     * Records that the profile has paid for a group, plugin or course (by its id) until that time in
     * milliseconds; a later payment extends it.
     */
    void subscribe(String pid, String id, long untilMs) {
        paidUntil.merge(pid + " " + id, untilMs, Math::max);
    }

    /** The profile's paid access to a group, plugin or course: 0 live, 1 never paid, 2 ended. */
    int subscription(String pid, String id) {
        Long until = paidUntil.get(pid + " " + id);
        return until == null ? 1 : until > System.currentTimeMillis() ? 0 : 2;
    }

    /** Whether the profile is enrolled in the course of the seed's courses (its pids), or has bought it. */
    boolean enrolled(String pid, String courseId) {
        if (subscription(pid, courseId) == 0) {
            return true;
        }
        for (JsonElement e : seed.getAsJsonObject("courses").getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("_id").getAsString().equals(courseId)) {
                return c.getAsJsonArray("pids").contains(new JsonPrimitive(pid));
            }
        }
        return false;
    }

    /**
     * Whether the profile may read a course file (its mask): yes when no course of the seed's courses names it
     * in its content, else only when enrolled in one that does.
     */
    boolean mayReadCourseFile(String pid, String mask) {
        boolean named = false;
        for (JsonElement e : seed.getAsJsonObject("courses").getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("content") && c.get("content").toString().contains(new JsonPrimitive(mask).toString())) {
                named = true;
                if (enrolled(pid, c.get("_id").getAsString())) {
                    return true;
                }
            }
        }
        return !named;
    }

    /**
     * What a login (password or OTP) answers under "data": the account, its profiles, their
     * memberships and groups, the device's tokens, whether a first profile is still to be made
     * and the server time in seconds.
     */
    JsonObject loginData(Account a, Session s) {
        List<JsonObject> ps = profilesOf(a.id);
        List<JsonObject> ms = membersOf(ps);
        JsonObject data = new JsonObject();
        data.add("account", accountJson(a));
        data.add("Profile", toArray(ps));
        data.add("GroupMember", toArray(ms));
        data.add("Group", groupsOf(ms));
        data.addProperty("rt", s.rt);
        data.addProperty("at", s.at);
        data.addProperty("secret", s.secret);
        data.addProperty("if_new_prof", ps.isEmpty() ? 1 : 0);
        data.addProperty("tim", System.currentTimeMillis() / 1000);
        return data;
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            array.add(o);
        }
        return array;
    }

    /** The course of that id in the seed's course list (key courses), or null. */
    JsonObject seedCourse(String id) {
        for (JsonElement e : seed.getAsJsonObject("courses").getAsJsonArray("courses")) {
            if (e.getAsJsonObject().get("_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject ok(JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        if (data != null) {
            body.add("data", data);
        }
        return body;
    }

    static String newId() {
        return hex(12);
    }

    static String newToken() {
        return hex(20);
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
