package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Account endpoints: OTP sign-up and login (new and old flow), password login, first profile,
 * interests, the OTP re-verification after a refresh token is lost, access-token refresh and the
 * push token registration.
 */
final class AccountHandlers {

    private final Store mStore;

    AccountHandlers(Store store) {
        mStore = store;
    }

    void register(BackendServer server) {
        server.route("REQUEST_OTP_PATH", this::requestOtp);
        server.route("VERIFY_OTP_PATH", this::verifyOtp);
        server.route("CALL_OTP_PATH", this::callOtp);
        server.route("REQUEST_OTP_PATH_OLD", this::requestOtpOld);
        server.route("LOGIN_PASSWORD_PATH", this::loginWithPassword);
        server.route("PROFILE_CREATE_PATH", r -> createProfile(r, server.chat));
        server.route("USER_INTEREST_FETCH", this::fetchInterests);
        server.route("USER_INTEREST_POST", this::postInterests);
        server.route("REFRESH_TOKEN_REQUEST_OTP", r -> refreshTokenOtp(r, false));
        server.route("REFRESH_TOKEN_RESEND_OTP", r -> refreshTokenOtp(r, true));
        server.route("REFRESH_TOKEN_VERIFY_OTP", this::refreshTokenVerifyOtp);
        server.route("GET_ACCESS_TOKEN", this::getAccessToken);
        server.route("REGISTER_ORPHAN_TOKEN", this::registerOrphanToken);
        server.route("LINK_AID_WITH_TOKEN", this::linkAidWithToken);
    }

    /** The OTP request and its resend: {c_code, p_no, vrsn, client, rf_link} → data.Account; a new number gets an account. */
    private JsonObject requestOtp(Req r) throws ApiError {
        Store.Account a = mStore.accountForPhone(r.need("c_code"), r.need("p_no"));
        mStore.sendOtp(a);
        return accountData(a);
    }

    /** The new and the old flow: {otp, aid (or c_code + p_no), d_id, cl, clv, vrsn} → the login answer. */
    private JsonObject verifyOtp(Req r) throws ApiError {
        Store.Account a = accountOf(r);
        String deviceId = r.need("d_id");
        mStore.checkOtp(a, r.need("otp"));
        if (a.pendingProfile != null) {
            JsonObject p = a.pendingProfile;
            a.pendingProfile = null;
            try {
                mStore.addProfile(a, p.get("nam").getAsString(), p.get("cnam").getAsString(), p.get("role").getAsInt());
            } catch (ApiError alreadyThere) {
                // Signing up again with the same profile keeps the one there is.
            }
        }
        return Store.ok(mStore.loginData(a, mStore.openSession(a, deviceId)));
    }

    /** "Call me": reads the live OTP out once per OTP; else 400 with a message. */
    private JsonObject callOtp(Req r) throws ApiError {
        Store.Account a = accountOf(r);
        if (a.otp == null || System.currentTimeMillis() - a.otpAt > Store.OTP_LIFETIME_MS) {
            throw ApiError.badRequest(ApiError.OTP_EXPIRED, "There is no OTP to call about. Ask for a new OTP first.");
        }
        if (a.otpCalled) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "A call for this OTP was already placed.");
        }
        a.otpCalled = true;
        System.out.println("Calling +" + a.cc + " " + a.phone + ": your OTP is " + a.otp);
        return Store.ok(null);
    }

    /** {c_code, p_no, role, name, email?, childname?} → data.Account; the profile follows the OTP. */
    private JsonObject requestOtpOld(Req r) throws ApiError {
        int role = role(r);
        String name = r.need("name");
        Store.Account a = mStore.accountForPhone(r.need("c_code"), r.need("p_no"));
        JsonObject p = new JsonObject();
        p.addProperty("nam", name);
        p.addProperty("cnam", r.get("childname") == null ? "" : r.get("childname"));
        p.addProperty("role", role);
        a.pendingProfile = p;
        if (r.get("email") != null) {
            a.email = r.get("email");
        }
        mStore.sendOtp(a);
        return accountData(a);
    }

    /** {c_code, p_no, pswd, d_id, ...} → the login answer; 320 when the account has no password. */
    private JsonObject loginWithPassword(Req r) throws ApiError {
        Store.Account a = mStore.accountByPhone(r.need("c_code"), r.need("p_no"));
        String password = r.get("pswd");
        String deviceId = r.need("d_id");
        if (a == null) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "There is no account with this mobile number");
        }
        if (a.password == null) {
            throw ApiError.badRequest(ApiError.NO_PASSWORD, "This account has no password. Log in with an OTP.");
        }
        if (!a.password.equals(password)) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "The password is not correct");
        }
        return Store.ok(mStore.loginData(a, mStore.openSession(a, deviceId)));
    }

    /** {tokn, a_id, ah, name, role, email, password} → data.Profile; 600 when it exists. */
    private JsonObject createProfile(Req r, ChatHandlers socket) throws ApiError {
        Store.Account a = mStore.authed(r);
        String name = r.need("name");
        JsonObject p = mStore.addProfile(a, name, r.get("childname"), role(r));
        if (r.get("email") != null) {
            a.email = r.get("email");
        }
        if (r.get("password") != null) {
            a.password = r.get("password");
        }
        // The account's other clients learn of it as "prof_c" {_id, aid, nam, cnam, role, ppic}.
        socket.pushForProfile(p, "prof_c", p);
        JsonObject data = new JsonObject();
        data.add("Profile", p);
        return Store.ok(data);
    }

    /** {tokn, a_id, start, ipp, tz, lang} → one page of all interests plus the account's chosen ones. */
    private JsonObject fetchInterests(Req r) throws ApiError {
        Store.Account a = mStore.authed(r);
        int start = Math.max(0, r.getInt(0, "start"));
        int count = Math.max(0, r.getInt(50, "ipp"));
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(mStore.interests.size(), start + count); i++) {
            page.add(mStore.interests.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("interests", page);
        data.add("user_interests", strings(a.interests));
        return Store.ok(data);
    }

    /** {tokn, a_id, intrsts:[ids]} replaces the account's interests; unknown ids are a 400. */
    private JsonObject postInterests(Req r) throws ApiError {
        Store.Account a = mStore.authed(r);
        List<String> chosen = new ArrayList<>();
        JsonElement given = r.json.get("intrsts");
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) {
                chosen.add(e.getAsString());
            }
        } else {
            for (String id : r.need("intrsts").split(",")) {
                chosen.add(id.trim());
            }
        }
        for (String id : chosen) {
            boolean known = false;
            for (JsonObject i : mStore.interests) {
                known |= i.get("_id").getAsString().equals(id);
            }
            if (!known) {
                throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Unknown interest " + id);
            }
        }
        a.interests = chosen;
        JsonObject data = new JsonObject();
        data.add("user_interests", strings(a.interests));
        return Store.ok(data);
    }

    /**
     * {a_id, d_id, cl, rt, at, k_ey} from a device that had a session: sends an OTP to
     * renew it. The resend answers data.Account.
     */
    private JsonObject refreshTokenOtp(Req r, boolean resend) throws ApiError {
        Store.Account a = mStore.account(r.get("a_id", "aid"));
        Store.Session s = mStore.session(a.id, r.need("d_id"));
        if (s == null || !s.secret.equals(r.get("k_ey"))) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Unknown device or key");
        }
        mStore.sendOtp(a);
        return resend ? accountData(a) : Store.ok(null);
    }

    /** {otp, aid, d_id, ...} → data {rt, at, secret}; 400 + 300 wrong OTP; 429 too many. */
    private JsonObject refreshTokenVerifyOtp(Req r) throws ApiError {
        Store.Account a = mStore.account(r.get("aid", "a_id"));
        String deviceId = r.need("d_id");
        mStore.checkOtp(a, r.need("otp"));
        Store.Session s = mStore.openSession(a, deviceId);
        JsonObject data = new JsonObject();
        data.addProperty("rt", s.rt);
        data.addProperty("at", s.at);
        data.addProperty("secret", s.secret);
        return Store.ok(data);
    }

    /** {a_id, d_id, cl, rt, at, k_ey} → data.at; 400 when rt, device or secret is wrong or rt is old. */
    private JsonObject getAccessToken(Req r) throws ApiError {
        Store.Session s = mStore.sessionByRefreshToken(r.need("rt"));
        if (s == null || !s.aid.equals(r.get("a_id", "aid")) || !s.did.equals(r.get("d_id"))
                || !s.secret.equals(r.get("k_ey"))) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "The refresh token, device or key is not valid");
        }
        if (System.currentTimeMillis() > s.rtExpires) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "The refresh token has expired");
        }
        mStore.renewAccessToken(s);
        JsonObject data = new JsonObject();
        data.addProperty("at", s.at);
        return Store.ok(data);
    }

    /** {dtkn, dtyp, vrsn, clv}; a token seen before is 400 with code 3700. */
    private JsonObject registerOrphanToken(Req r) throws ApiError {
        String token = r.need("dtkn");
        if (mStore.pushTokens.containsKey(token)) {
            throw ApiError.badRequest(ApiError.TOKEN_IS_ALREADY_REGISTERED, "The token is already registered");
        }
        mStore.pushTokens.put(token, "");
        return Store.ok(null);
    }

    /** {aid, dtkn, dtyp, vrsn, clv, tokn, ah} links the push token to the account. */
    private JsonObject linkAidWithToken(Req r) throws ApiError {
        Store.Account a = mStore.authed(r);
        mStore.pushTokens.put(r.need("dtkn"), a.id);
        return Store.ok(null);
    }

    private Store.Account accountOf(Req r) throws ApiError {
        String id = r.get("a_id", "aid");
        if (id != null) {
            return mStore.account(id);
        }
        Store.Account a = mStore.accountByPhone(r.need("c_code"), r.need("p_no"));
        if (a == null) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "No such account");
        }
        return a;
    }

    /** Teacher 1, parent 2, student 3. */
    private static int role(Req r) throws ApiError {
        int role = r.getInt(-1, "role");
        if (role < 1 || role > 3) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Unknown role");
        }
        return role;
    }

    private static JsonObject accountData(Store.Account a) {
        JsonObject data = new JsonObject();
        data.add("Account", Store.accountJson(a));
        return Store.ok(data);
    }

    private static JsonArray strings(List<String> list) {
        JsonArray array = new JsonArray();
        for (String s : list) {
            array.add(s);
        }
        return array;
    }
}
