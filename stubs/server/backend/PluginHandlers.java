package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Group plugins and payments: the plugin lists of a group (members and admins), the admin's
 * plugin editing (create, texts, paid packages, delete, activate), paid group packages, plugin
 * identifiers for plugin pages, plugin pictures behind signed URLs (the chat's file store), orders
 * for plugin, group and fee payments, the payment gateway's verification call that marks an order
 * paid, the link of a Razorpay payment to its order, and the wallet. A paid group's content answers
 * 250 / 299 (not bought / ended) to a profile without a live subscription, and a paid group bought
 * makes the profile its member. Seed keys: plugin_types, plugins (each with its gid; course_url for
 * course plugins; subs, the ends in seconds of a paid plugin's subscriptions by profile),
 * plugin_packages (plugin_id, and gid for a paid group's packages), wallets.
 */
final class PluginHandlers {

    /** Plugin statuses of the app's PluginEditActivity. */
    static final int PENDING_APPROVAL = 1;
    static final int APPROVED = 2;
    static final int REJECTED = 3;
    static final int ACTIVE = 4;
    static final int INACTIVE = 5;
    /** What the plugin list shows for each status (pstatus_v). */
    static final String[] STATUS_NAMES = {"", "Pending approval", "Approved", "Rejected", "Active", "Inactive"};
    static final int GROUP_ADMIN = 1;
    /** The app sends a package's duration base as a code and reads it back by its name. */
    static final Map<String, String> DURATION_NAMES = new HashMap<>();
    static {
        DURATION_NAMES.put("m", "Months");
        DURATION_NAMES.put("w", "Weeks");
        DURATION_NAMES.put("d", "Days");
    }
    /** HTTP status of "already in that state" (activate/deactivate). */
    static final int ALREADY = 221;
    /** HTTP status whose body message the payment screens show. */
    static final int GENERIC_ERROR = 449;
    /** Gateways of the payment server's orders (data.gtwy). */
    static final String PAYTM = "1";
    static final String RAZORPAY = "2";

    private final Store mStore;
    private BackendServer mServer;
    private final JsonArray mTypes;
    private final Map<String, JsonObject> mPlugins = new LinkedHashMap<>();
    private final List<JsonObject> mPackages = new ArrayList<>();
    private final Map<String, JsonObject> mWallets = new HashMap<>();
    /** Plugin identifier to {pid, gid, pl_id}. */
    private final Map<String, JsonObject> mIdentifiers = new HashMap<>();
    /** Order id to the order: {pid, gid, pl_id, pkg_id?, fee_id?, amt, paid}. */
    private final Map<String, JsonObject> mOrders = new HashMap<>();

    PluginHandlers(Store store) {
        mStore = store;
        JsonObject seed = store.seed;
        mTypes = seed.has("plugin_types") ? seed.getAsJsonArray("plugin_types") : new JsonArray();
        for (JsonElement e : array(seed, "plugins")) {
            JsonObject p = e.getAsJsonObject();
            mPlugins.put(p.get("_id").getAsString(), p);
            for (Map.Entry<String, JsonElement> sub : (p.has("subs") ? p.getAsJsonObject("subs") : new JsonObject()).entrySet()) {
                store.subscribe(sub.getKey(), p.get("_id").getAsString(), sub.getValue().getAsLong() * 1000);
            }
        }
        for (JsonElement e : array(seed, "plugin_packages")) {
            mPackages.add(e.getAsJsonObject());
        }
        for (JsonElement e : array(seed, "wallets")) {
            mWallets.put(e.getAsJsonObject().get("aid").getAsString(), e.getAsJsonObject());
        }
    }

    void register(BackendServer server) {
        mServer = server;
        server.route("PLUGIN_LIST_COURSE", this::groupPluginData);
        server.route("PLUGIN_LIST", this::groupPluginData);
        server.route("PLUGIN_IDENTIFIER", this::pluginIdentifier);
        server.route("FETCH_PLUGIN_LIST_OF_GROUP", this::adminPluginList);
        server.route("FETCH_SINGLE_PLUGIN_DETAIL", this::pluginDetail);
        server.route("CREATE_PLUGIN", this::createPlugin);
        server.route("UPDATE_PLUGIN_STATIC_FIELDS", this::updateStaticFields);
        server.route("UPDATE_PAID_PACKAGES", this::updatePaidPackages);
        server.route("DELETE_PACKAGE", this::deletePackage);
        server.route("DELETE_PLUGIN", this::deletePlugin);
        server.route("ACTIVATE_FREE_PLUGIN", r -> setActive(r, true));
        server.route("DEACTIVATE_FREE_PLUGIN", r -> setActive(r, false));
        server.route("GROUP_VISIBILITY", this::groupVisibility);
        server.route("GROUP_PACKAGES", this::groupPackages);
        server.route("PLUGINMEDIA_UPLOAD", this::mediaUpload);
        server.route("RAZORPAY_LINK_PAYMENT_AND_ORDER", this::linkRazorpayPayment);
        server.route("eckovation_wallet_call", this::walletCall);
        server.route("eckovation_wallet_details", r -> Store.ok(wallet(r)));
        server.route("eckovation_wallet_encash_request", this::walletEncash);
        server.route("initiate_transaction", this::initiatePurchase);
        server.route("initiate_transaction_fee", this::initiateFee);
        server.route("payment_checksum_verification", this::verifyPayment);
    }

    // ---- members: the plugins of a group ----

    /**
     * {p_id, g_id, tokn} → the group plugin data (GPLData): the active plugins with their category
     * names, packages, promos and course pages, which are paid and which this profile bought.
     */
    private JsonObject groupPluginData(Req r) throws ApiError {
        String pid = member(r);
        String gid = r.need("g_id");
        JsonArray plugins = new JsonArray();
        JsonArray paid = new JsonArray();
        JsonArray subscriptions = new JsonArray();
        JsonObject packages = new JsonObject();
        JsonObject promos = new JsonObject();
        JsonObject courses = new JsonObject();
        for (JsonObject p : pluginsOf(gid)) {
            if (p.get("pstatus").getAsInt() != ACTIVE) {
                continue;
            }
            String id = p.get("_id").getAsString();
            plugins.add(p);
            if (p.get("isp").getAsBoolean()) {
                paid.add(id);
                packages.add(id, packagesOf(id));
            }
            if (subscribed(pid, id)) {
                subscriptions.add(id);
            }
            promos.add(id, new JsonArray());
            if (p.has("course_url")) {
                courses.addProperty(id, p.get("course_url").getAsString());
            }
        }
        JsonObject categories = new JsonObject();
        for (JsonElement t : mTypes) {
            categories.add(t.getAsJsonObject().get("type").getAsString(), t.getAsJsonObject().get("name"));
        }
        JsonObject data = new JsonObject();
        data.add("plugins", plugins);
        data.add("plugin_promos", promos);
        data.add("paid_plugins", paid);
        data.add("packages", packages);
        data.add("subscriptions", subscriptions);
        data.addProperty("CC_DC", false);
        data.add("catg_nm", categories);
        data.add("plugin_course", courses);
        return Store.ok(data);
    }

    /** {g_id, p_id, pl_id, tokn} → data.u_idnt, the profile's key for that plugin's pages and fees. */
    private JsonObject pluginIdentifier(Req r) throws ApiError {
        String pid = member(r);
        JsonObject plugin = plugin(r);
        String key = null;
        for (Map.Entry<String, JsonObject> e : mIdentifiers.entrySet()) {
            if (e.getValue().get("pid").getAsString().equals(pid) && e.getValue().get("pl_id").equals(plugin.get("_id"))) {
                key = e.getKey();
            }
        }
        if (key == null) {
            key = Store.newToken();
            JsonObject owner = new JsonObject();
            owner.addProperty("pid", pid);
            owner.add("gid", plugin.get("gid"));
            owner.add("pl_id", plugin.get("_id"));
            mIdentifiers.put(key, owner);
        }
        JsonObject data = new JsonObject();
        data.addProperty("u_idnt", key);
        return Store.ok(data);
    }

    // ---- admins: plugin editing ----

    /**
     * data {pl_typ, plugins}: every plugin of the group, whatever its status (pstatus_v names it).
     * A group without plugins gets its types alone, in a 404 that says success, as the app reads it.
     */
    private JsonObject adminPluginList(Req r) throws ApiError {
        admin(r);
        JsonObject data = new JsonObject();
        data.add("pl_typ", mTypes);
        JsonArray plugins = new JsonArray();
        for (JsonObject p : pluginsOf(r.need("g_id"))) {
            JsonObject copy = p.deepCopy();
            copy.addProperty("pstatus_v", STATUS_NAMES[p.get("pstatus").getAsInt()]);
            plugins.add(copy);
        }
        if (plugins.size() == 0) {
            throw new ApiError(404, Store.ok(data));
        }
        data.add("plugins", plugins);
        return Store.ok(data);
    }

    private JsonObject pluginDetail(Req r) throws ApiError {
        admin(r);
        JsonObject plugin = plugin(r);
        JsonObject data = new JsonObject();
        data.add("plugin_data", plugin);
        data.add("pkgs", packagesOf(plugin.get("_id").getAsString()));
        return Store.ok(data);
    }

    /**
     * {tokn, g_id, p_id, name, desc, type, isp, pkgs[{p,b,u,n}], thumb_url, home_url}. A free plugin
     * is active at once; a paid one waits for approval and needs a package.
     */
    private JsonObject createPlugin(Req r) throws ApiError {
        String gid = admin(r);
        String name = r.need("name").trim();
        String type = r.need("type");
        JsonObject pluginType = null;
        for (JsonElement t : mTypes) {
            if (t.getAsJsonObject().get("type").getAsString().equals(type)) {
                pluginType = t.getAsJsonObject();
            }
        }
        if (pluginType == null || name.isEmpty()) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Unknown plugin type or empty name");
        }
        boolean paid = Boolean.parseBoolean(r.get("isp"));
        JsonArray pkgs = r.json.has("pkgs") && r.json.get("pkgs").isJsonArray() ? r.json.getAsJsonArray("pkgs") : new JsonArray();
        if (paid && pkgs.size() == 0) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "A paid plugin needs a package");
        }
        JsonObject p = new JsonObject();
        String id = Store.newId();
        p.addProperty("_id", id);
        p.addProperty("gid", gid);
        p.addProperty("name", name);
        p.addProperty("desc", r.get("desc") == null ? "" : r.get("desc"));
        p.addProperty("type", Integer.parseInt(type));
        p.addProperty("catg", Integer.parseInt(type));
        p.add("catg_v", pluginType.get("name"));
        p.addProperty("isp", paid);
        p.addProperty("pstatus", paid ? PENDING_APPROVAL : ACTIVE);
        // Without pictures of its own (or with its template's) the plugin shows its type's logo and showcase image.
        p.addProperty("thumb_url", picture(r.get("thumb_url"), str(pluginType, "logo")));
        p.addProperty("showcase_url", picture(r.get("home_url"), str(pluginType, "image")));
        p.addProperty("home_url", "");
        p.addProperty("createdAt", java.time.Instant.now().toString());
        addPackages(p, pkgs);
        mPlugins.put(id, p);
        mStore.groups.get(gid).addProperty("plgn", true);
        pluginsChanged(gid);
        JsonObject data = new JsonObject();
        data.addProperty("_id", id);
        return Store.ok(data);
    }

    /** {…, pl_id, title?, desc?, thumb?, url?}: only the fields sent change; pictures must have been uploaded. */
    private JsonObject updateStaticFields(Req r) throws ApiError {
        admin(r);
        JsonObject p = plugin(r);
        String[][] fields = {{"title", "name"}, {"desc", "desc"}, {"thumb", "thumb_url"}, {"url", "showcase_url"}};
        for (String[] f : fields) {
            if (r.get(f[0]) != null) {
                p.addProperty(f[1], f[1].endsWith("_url") ? uploaded(r.get(f[0])) : r.get(f[0]).trim());
            }
        }
        pluginsChanged(r.need("g_id"));
        return Store.ok(null);
    }

    /**
     * ?p_id&g_id&tokn&ah → data {signed_url, mask_url}: an admin gets where to PUT a plugin picture;
     * the mask URL (sent back as the plugin's thumb or cover) reads it.
     */
    private JsonObject mediaUpload(Req r) throws ApiError {
        String gid = admin(r);
        String url = mServer.chat.signedUrl(r, "pluginmedia/" + gid + "_" + Store.newId() + ".jpg");
        JsonObject data = new JsonObject();
        data.addProperty("signed_url", url);
        data.addProperty("mask_url", url);
        return Store.ok(data);
    }

    /** {tokn, g_id, p_id, pl_id, pkgs[{p,b,u,n}]}: adds packages to a paid plugin. */
    private JsonObject updatePaidPackages(Req r) throws ApiError {
        admin(r);
        JsonObject p = plugin(r);
        if (!p.get("isp").getAsBoolean() || !r.json.has("pkgs") || !r.json.get("pkgs").isJsonArray()) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Packages belong to a paid plugin");
        }
        addPackages(p, r.json.getAsJsonArray("pkgs"));
        pluginsChanged(r.need("g_id"));
        return Store.ok(null);
    }

    private JsonObject deletePackage(Req r) throws ApiError {
        admin(r);
        String plid = plugin(r).get("_id").getAsString();
        String pkgId = r.need("pkg_id");
        if (!mPackages.removeIf(k -> k.get("_id").getAsString().equals(pkgId) && plid.equals(str(k, "plugin_id")))) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "No such package");
        }
        pluginsChanged(r.need("g_id"));
        return Store.ok(null);
    }

    /** A paid plugin can be deleted only once rejected. */
    private JsonObject deletePlugin(Req r) throws ApiError {
        admin(r);
        JsonObject p = plugin(r);
        if (p.get("isp").getAsBoolean() && p.get("pstatus").getAsInt() != REJECTED) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "A paid plugin can't be deleted");
        }
        String id = p.get("_id").getAsString();
        mPlugins.remove(id);
        mPackages.removeIf(k -> id.equals(str(k, "plugin_id")));
        mStore.groups.get(p.get("gid").getAsString()).addProperty("plgn", !pluginsOf(p.get("gid").getAsString()).isEmpty());
        pluginsChanged(r.need("g_id"));
        return Store.ok(null);
    }

    /**
     * Active ↔ inactive; 221 when it already is. A paid plugin must have been approved, and goes
     * back to approved when deactivated (the app activates a paid plugin only from there).
     */
    private JsonObject setActive(Req r, boolean active) throws ApiError {
        admin(r);
        JsonObject p = plugin(r);
        int status = p.get("pstatus").getAsInt();
        int off = p.get("isp").getAsBoolean() ? APPROVED : INACTIVE;
        if (status == (active ? ACTIVE : off)) {
            throw new ApiError(ALREADY, ALREADY, active ? "Already active" : "Already inactive");
        }
        if (status == PENDING_APPROVAL || status == REJECTED) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "The plugin is not approved");
        }
        p.addProperty("pstatus", active ? ACTIVE : off);
        pluginsChanged(r.need("g_id"));
        return Store.ok(null);
    }

    /** The group's members' clients learn that its plugins changed: "plg" {gid, act: the group's plugins on}. */
    private void pluginsChanged(String gid) {
        JsonObject plg = new JsonObject();
        plg.addProperty("gid", gid);
        plg.addProperty("act", "true".equals(str(mStore.groups.get(gid), "plgn")));
        mServer.chat.pushToGroup(gid, "plg", plg);
    }

    /**
     * The platform's review of a plugin waiting for approval (named by its name or id): approved,
     * the admin can activate it; rejected, delete it. Answers what was done.
     */
    String review(String plugin, boolean approve) {
        for (JsonObject p : mPlugins.values()) {
            if ((plugin.equals(str(p, "name")) || plugin.equals(str(p, "_id"))) && p.get("pstatus").getAsInt() == PENDING_APPROVAL) {
                p.addProperty("pstatus", approve ? APPROVED : REJECTED);
                return p.get("name").getAsString() + " " + STATUS_NAMES[p.get("pstatus").getAsInt()].toLowerCase();
            }
        }
        return "no plugin " + plugin + " waits for approval";
    }

    /** GET reads, PUT {vsbl} changes (admins only) whether the group shows in search: data.vsbl. */
    private JsonObject groupVisibility(Req r) throws ApiError {
        JsonObject group;
        if ("PUT".equals(r.method)) {
            group = mStore.groups.get(admin(r));
            group.addProperty("vsbl", Boolean.parseBoolean(r.need("vsbl")) ? "1" : "0");
        } else {
            member(r);
            group = mStore.groups.get(r.need("g_id"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("vsbl", "1".equals(str(group, "vsbl")));
        return Store.ok(data);
    }

    // ---- paid groups and payments ----

    /** {g_id, p_id, tokn} → data {Group, ispaid, v_subr, packs}. */
    private JsonObject groupPackages(Req r) throws ApiError {
        String pid = profile(r);
        JsonObject group = mStore.groups.get(r.need("g_id"));
        if (group == null) {
            throw ApiError.badRequest(ApiError.GROUP_CODE_NOT_FOUND, "No such group");
        }
        String gid = group.get("_id").getAsString();
        JsonObject g = group.deepCopy();
        g.add("promo_url", new JsonArray());
        JsonArray packs = new JsonArray();
        for (JsonObject k : mPackages) {
            if (gid.equals(str(k, "gid"))) {
                packs.add(k);
            }
        }
        JsonObject data = new JsonObject();
        data.add("Group", g);
        data.addProperty("ispaid", "true".equals(str(group, "req_sub")));
        data.addProperty("v_subr", subscribed(pid, gid));
        data.add("packs", packs);
        return Store.ok(data);
    }

    /**
     * x-access-token, {p_id, g_id, pl_id, pkg_id, amt}: the package and its price must match. Answers
     * data {bal, wlt_amt, pay_amt}: the account's wallet balance, the part of the price it covers and
     * the rest. Nothing is paid here; the app goes on to the payment modes.
     */
    private JsonObject walletCall(Req r) throws ApiError {
        profile(r);
        int price = purchasePackage(r).get("package_price").getAsInt();
        int balance = wallet(r).get("bal").getAsInt();
        JsonObject data = new JsonObject();
        data.addProperty("bal", String.valueOf(balance));
        data.addProperty("wlt_amt", String.valueOf(Math.min(balance, price)));
        data.addProperty("pay_amt", String.valueOf(price - Math.min(balance, price)));
        return Store.ok(data);
    }

    /** {a_id} → data {bal, ref_code, req_in_cash, ref_prm_msg} of the token's account. */
    private JsonObject wallet(Req r) throws ApiError {
        Store.Account a = mStore.authed(r);
        JsonObject w = mWallets.get(a.id);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("aid", a.id);
            w.addProperty("bal", "0");
            w.addProperty("ref_code", a.id.substring(0, 6).toUpperCase());
            w.addProperty("req_in_cash", "0");
            w.addProperty("ref_prm_msg", "Invite friends to earn wallet money");
            mWallets.put(a.id, w);
        }
        return w;
    }

    /** {a_id, amt}: moves that much of the balance to the cash requested. */
    private JsonObject walletEncash(Req r) throws ApiError {
        JsonObject w = wallet(r);
        int amount = r.getInt(0, "amt");
        int balance = w.get("bal").getAsInt();
        if (amount < 1 || amount > balance) {
            throw new ApiError(GENERIC_ERROR, ApiError.INVALID_PARAMETERS, "The amount must be between 1 and your balance");
        }
        w.addProperty("bal", String.valueOf(balance - amount));
        w.addProperty("req_in_cash", String.valueOf(w.get("req_in_cash").getAsInt() + amount));
        return Store.ok(w);
    }

    /** x-access-token, {p_id, g_id, pl_id, pkg_id, amt, p_mode} → an order for the package. */
    private JsonObject initiatePurchase(Req r) throws ApiError {
        String pid = profile(r);
        JsonObject pkg = purchasePackage(r);
        JsonObject order = new JsonObject();
        order.addProperty("pkg_id", pkg.get("_id").getAsString());
        order.addProperty("subscribe", pkg.has("gid") ? pkg.get("gid").getAsString() : str(pkg, "plugin_id"));
        return order(r, pid, order, pkg.get("package_price").getAsString());
    }

    /**
     * x-access-idnt (the plugin identifier), {p_id, g_id, pl_id, p_mode, a_amt, f_amt, month, year,
     * fee_id, payee_id, payee_n} → an order for the fee.
     */
    private JsonObject initiateFee(Req r) throws ApiError {
        JsonObject owner = mIdentifiers.get(r.header("x-access-idnt"));
        if (owner == null) {
            throw ApiError.tokenExpired();
        }
        String pid = r.need("p_id");
        if (!pid.equals(owner.get("pid").getAsString()) || !r.need("pl_id").equals(owner.get("pl_id").getAsString())) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "The plugin identifier is not for this fee");
        }
        int amount = r.getInt(0, "f_amt");
        if (amount < 1) {
            throw new ApiError(GENERIC_ERROR, ApiError.INVALID_PARAMETERS, "The fee details are not valid");
        }
        JsonObject order = new JsonObject();
        order.addProperty("fee_id", r.need("fee_id"));
        return order(r, pid, order, String.valueOf(amount));
    }

    /**
     * Paytm's call back {ORDERID, STATUS, TXNAMOUNT, CHECKSUMHASH, ...}: a TXN_SUCCESS of the full
     * amount, signed by the gateway, pays a Paytm order; a package bought opens its plugin or group.
     */
    private JsonObject verifyPayment(Req r) throws ApiError {
        JsonObject order = mOrders.get(r.need("ORDERID"));
        if (order == null || !PAYTM.equals(str(order, "gtwy")) || !r.need("TXNAMOUNT").equals(order.get("amt").getAsString())) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Unknown order or amount");
        }
        if (!Store.paytmChecksumValid(r)) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "The checksum is not the gateway's");
        }
        if ("TXN_SUCCESS".equals(r.get("STATUS")) && !order.get("paid").getAsBoolean()) {
            order.addProperty("paid", true);
            for (JsonObject k : mPackages) {
                if (k.get("_id").getAsString().equals(str(order, "pkg_id"))) {
                    subscribe(order.get("pid").getAsString(), k);
                }
            }
        }
        return Store.ok(null);
    }

    /**
     * The profile has bought the package: its plugin or group is open for the package's duration
     * (duration_unit of duration_base Days, Weeks, Months or Years) from now, or from the end of a live one; a
     * group bought makes the profile its member.
     */
    private void subscribe(String pid, JsonObject pkg) {
        String id = pkg.has("gid") ? pkg.get("gid").getAsString() : str(pkg, "plugin_id");
        long from = mStore.subscription(pid, id) == 0 ? mStore.paidUntil.get(pid + " " + id) : System.currentTimeMillis();
        int unit = pkg.get("duration_unit").getAsInt();
        String base = str(pkg, "duration_base").substring(0, 1).toLowerCase();
        java.time.ZonedDateTime start = java.time.Instant.ofEpochMilli(from).atZone(java.time.ZoneOffset.UTC);
        java.time.ZonedDateTime end = "y".equals(base) ? start.plusYears(unit) : "w".equals(base) ? start.plusWeeks(unit)
                : "d".equals(base) ? start.plusDays(unit) : start.plusMonths(unit);
        mStore.subscribe(pid, id, end.toInstant().toEpochMilli());
        if (pkg.has("gid")) {
            try {
                memberType(pid, id);
            } catch (ApiError notMember) {
                JsonObject m = new JsonObject();
                m.addProperty("gid", id);
                m.addProperty("pid", pid);
                m.addProperty("type", MembershipHandlers.MEMBER);
                mStore.members.add(m);
            }
        }
    }

    /**
     * Wraps the content calls of a group (p_id, g_id): in a paid group (req_sub) only an admin or a
     * profile with a live subscription gets them; others get 250 (never bought) or 299 (ended).
     * Called once every handler is routed.
     */
    void guardPaidGroups(BackendServer server) {
        for (String name : new String[]{"REQUEST_MESSAGE_PATH", "GROUPMEMBER_LIST_V16", "PLUGIN_LIST_COURSE", "PLUGIN_LIST"}) {
            BackendServer.Handler content = server.routed(name);
            server.route(name, r -> {
                JsonObject group = mStore.groups.get(r.get("g_id"));
                String pid = r.get("p_id");
                if (group != null && pid != null && "true".equals(str(group, "req_sub"))) {
                    int sub = mStore.subscription(pid, group.get("_id").getAsString());
                    boolean admin = false;
                    try {
                        admin = memberType(pid, group.get("_id").getAsString()) == GROUP_ADMIN;
                    } catch (ApiError notMember) {
                        // not an admin
                    }
                    if (sub != 0 && !admin) {
                        throw new ApiError(sub == 1 ? 250 : 299, sub == 1 ? 250 : 299,
                                sub == 1 ? "Paid group subscription required" : "Paid group subscription expired");
                    }
                }
                return content.handle(r);
            });
        }
    }

    /**
     * x-access-token, {rzp_id, trxn_id}: the app's report of a Razorpay checkout success. It grants
     * nothing itself: the profile's Razorpay order must be recorded as paid, which only the gateway's
     * own report could do (none reaches this machine), so the answer is a 449.
     */
    private JsonObject linkRazorpayPayment(Req r) throws ApiError {
        Store.Account a = mStore.authed(r);
        JsonObject order = mOrders.get(r.need("trxn_id"));
        r.need("rzp_id");
        if (order == null || !RAZORPAY.equals(str(order, "gtwy"))) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "No such Razorpay order");
        }
        mStore.profileOf(a, order.get("pid").getAsString());
        if (!order.get("paid").getAsBoolean()) {
            throw new ApiError(GENERIC_ERROR, ApiError.INVALID_PARAMETERS, "The gateway has not reported this payment as captured");
        }
        return Store.ok(null);
    }

    // ---- helpers ----

    /**
     * Opens the order and answers its gateway's order fields: Razorpay ("2") for other wallets
     * (p_mode OW, which only the app's Razorpay options name), Paytm ("1") for the other modes.
     */
    private JsonObject order(Req r, String pid, JsonObject order, String amount) {
        String orderId = "ORD" + Store.newId();
        String gateway = "OW".equals(r.get("p_mode")) ? RAZORPAY : PAYTM;
        order.addProperty("pid", pid);
        order.addProperty("amt", amount);
        order.addProperty("paid", false);
        order.addProperty("gtwy", gateway);
        mOrders.put(orderId, order);
        JsonObject data = new JsonObject();
        data.addProperty("gtwy", gateway);
        data.add("params", mStore.paytmParams(orderId, pid, amount));
        return Store.ok(data);
    }

    /** The package pkg_id of plugin pl_id (or of group g_id) whose price is amt. */
    private JsonObject purchasePackage(Req r) throws ApiError {
        String pkgId = r.need("pkg_id");
        String plid = r.need("pl_id");
        for (JsonObject k : mPackages) {
            if (k.get("_id").getAsString().equals(pkgId) && plid.equals(str(k, "plugin_id"))) {
                if (!k.get("package_price").getAsString().equals(r.get("amt"))) {
                    throw new ApiError(GENERIC_ERROR, ApiError.INVALID_PARAMETERS, "The price of the package has changed");
                }
                return k;
            }
        }
        throw new ApiError(GENERIC_ERROR, ApiError.NOT_FOUND, "This package is no longer sold");
    }

    private void addPackages(JsonObject plugin, JsonArray pkgs) throws ApiError {
        for (JsonElement e : pkgs) {
            JsonObject in = e.getAsJsonObject();
            if (str(in, "n") == null || str(in, "p") == null || str(in, "u") == null) {
                throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "A package needs a name, a price and a duration");
            }
            JsonObject k = new JsonObject();
            k.addProperty("_id", Store.newId());
            k.add("plugin_id", plugin.get("_id"));
            k.add("package_name", in.get("n"));
            k.addProperty("package_desc", "");
            k.add("package_price", in.get("p"));
            k.add("duration_unit", in.get("u"));
            String base = str(in, "b") == null ? "m" : str(in, "b");
            k.addProperty("duration_base", DURATION_NAMES.getOrDefault(base, base));
            k.addProperty("acc", "1");
            mPackages.add(k);
        }
    }

    private JsonArray packagesOf(String pluginId) {
        JsonArray list = new JsonArray();
        for (JsonObject k : mPackages) {
            if (pluginId.equals(str(k, "plugin_id")) && !k.has("gid")) {
                list.add(k);
            }
        }
        return list;
    }

    /** The picture sent for a new plugin: none or its type's own gives the type's, else an uploaded one. */
    private String picture(String url, String typePicture) throws ApiError {
        return url == null || url.equals(typePicture) ? typePicture : uploaded(url);
    }

    /** A picture URL, which must be one put through PLUGINMEDIA_UPLOAD. */
    private String uploaded(String url) throws ApiError {
        if (!url.contains("/files/pluginmedia/") || !mServer.chat.stored(url)) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "No such uploaded picture");
        }
        return url;
    }

    private List<JsonObject> pluginsOf(String gid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : mPlugins.values()) {
            if (p.get("gid").getAsString().equals(gid)) {
                list.add(p);
            }
        }
        return list;
    }

    /** The plugin pl_id, which must be of group g_id. */
    private JsonObject plugin(Req r) throws ApiError {
        JsonObject p = mPlugins.get(r.need("pl_id"));
        if (p == null || !p.get("gid").getAsString().equals(r.need("g_id"))) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "No such plugin in this group");
        }
        return p;
    }

    private boolean subscribed(String pid, String pluginOrGroupId) {
        return mStore.subscription(pid, pluginOrGroupId) == 0;
    }

    /** The request's profile p_id, which must be of the token's account. */
    private String profile(Req r) throws ApiError {
        return mStore.profileOf(mStore.authed(r), r.need("p_id")).get("_id").getAsString();
    }

    /** The profile, which must be a member of g_id. */
    private String member(Req r) throws ApiError {
        String pid = profile(r);
        memberType(pid, r.need("g_id"));
        return pid;
    }

    /** The group g_id, of which the profile must be an admin. */
    private String admin(Req r) throws ApiError {
        String gid = r.need("g_id");
        if (memberType(profile(r), gid) != GROUP_ADMIN) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Only an admin of the group can do this");
        }
        return gid;
    }

    private int memberType(String pid, String gid) throws ApiError {
        for (JsonObject m : mStore.members) {
            if (m.get("pid").getAsString().equals(pid) && m.get("gid").getAsString().equals(gid)) {
                return m.get("type").getAsInt();
            }
        }
        throw ApiError.badRequest(ApiError.NOT_FOUND, "Not a member of this group");
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonArray array(JsonObject seed, String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }
}
