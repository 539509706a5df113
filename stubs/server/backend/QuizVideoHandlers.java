package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Quiz and video plugin endpoints. A member of the plugin's group first gets a plugin user: the
 * quiz registers in one shot (main server), the video plugin asks for an identifier, registers and
 * initiates. The plugin user's token (uat) goes with every later call. A paid plugin without a live
 * subscription of the profile answers quiz 250 / 299 and video 350 / 399 (none / ended). Quiz
 * topics hold tests with questions, taken on small web pages that call the app's
 * {@code androidAppProxy} bridge; video chapters hold topics whose video (an MP4) and material (a PDF) are made files here.
 * Seed data: the quiz and video plugins of the seed's {@code plugins} (types 2 and 3 of its
 * {@code plugin_types}; {@code isp} a paid one, {@code subs} its subscriptions' ends by profile) and
 * the top-level key {@code quizvideo} of the seed file.
 */
final class QuizVideoHandlers {

    /** Plugin types of the seed's plugin_types. */
    private static final int QUIZ = 2;
    private static final int VIDEO = 3;

    /** A profile's user in one plugin. */
    private static final class PluginUser {
        String pid;
        String gid;
        JsonObject plugin;
        String uat;
    }

    private final Store mStore;
    private final Map<String, JsonObject> mPlugins = new LinkedHashMap<>();
    private final List<JsonObject> mTopics = new ArrayList<>();
    private final List<JsonObject> mChapters = new ArrayList<>();
    /** Submitted attempts: {test_id, cat_id, pl_id, pid, name, score, total}. */
    private final List<JsonObject> mAttempts = new ArrayList<>();
    /** Proctored starts by id: {test_id, pid, img_url?, lat?, lng?}. */
    private final Map<String, JsonObject> mProctored = new LinkedHashMap<>();
    private final Map<String, PluginUser> mUsersByUat = new LinkedHashMap<>();
    private final Map<String, PluginUser> mUsersByIdentifier = new LinkedHashMap<>();

    QuizVideoHandlers(Store store) {
        mStore = store;
        JsonObject seed = store.seed.has("quizvideo") ? store.seed.getAsJsonObject("quizvideo") : new JsonObject();
        for (JsonElement e : array(store.seed, "plugins")) {
            int type = e.getAsJsonObject().get("type").getAsInt();
            if (type == QUIZ || type == VIDEO) {
                mPlugins.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject());
            }
        }
        for (JsonElement e : array(seed, "topics")) {
            mTopics.add(e.getAsJsonObject());
        }
        for (JsonElement e : array(seed, "chapters")) {
            mChapters.add(e.getAsJsonObject());
        }
    }

    void register(BackendServer server) {
        server.route("PLUGIN_REGISTER_SINGLE_SHOT", this::quizRegister);
        // The identifiers of the other plugins (web, course, fee) are PluginHandlers', routed before.
        BackendServer.Handler others = server.routed("PLUGIN_IDENTIFIER");
        server.route("PLUGIN_IDENTIFIER", r -> mPlugins.containsKey(r.get("pl_id")) ? identifier(r) : others.handle(r));
        server.route("QUIZ_GROUP_TOPICS", r -> topics(r, false));
        server.route("QUIZ_ADMIN_GROUP_TOPICS", r -> topics(r, true));
        server.route("QUIZ_ADMIN_ADD_TOPIC", this::addTopic);
        server.route("QUIZ_ADMIN_ADD_TESTS", this::addTest);
        server.route("QUIZ_CATEGORY_TESTS", this::tests);
        server.route("QUIZ_WEB_TEST", this::testPage);
        server.route("QUIZ_WEB_SUBMIT", this::submitPage);
        server.route("QUIZ_WEB_SCORE", this::scorePage);
        server.route("QUIZ_WEB_LEADERBOARD", this::leaderboardPage);
        server.route("QUIZ_IMAGE_AND_GEO_INSTANCE", this::proctoredInstance);
        server.route("QUIZ_IMAGE_UPLOAD", this::proctoredImage);
        server.route("QUIZ_IMAGE_AND_GEO_POST", this::proctoredPost);
        server.route("VIDEO_REGISTER_USER", this::videoRegister);
        server.route("VIDEO_INITIATE_USER", this::videoInitiate);
        server.route("VIDEO_TUTORIALS", this::chapters);
        server.route("VIDEO_TUTORIAL_ADD", this::addChapter);
        server.route("VIDEO_TUTORIAL_EDIT", this::renameChapter);
        server.route("VIDEO_TUTORIAL_DELETE", this::deleteChapter);
        server.route("VIDEO_TOPICS", this::videoTopics);
        server.route("VIDEO_TOPIC_ADD", r -> saveVideoTopic(r, false));
        server.route("VIDEO_TOPIC_EDIT", r -> saveVideoTopic(r, true));
        server.route("VIDEO_AVAILABILITY", this::availability);
        server.routeBytes("video_file", r -> {
            byte[] file = Media.file(r.need("f"));
            if (file == null) {
                throw new ApiError(404, 404, "No such file");
            }
            return file;
        });
    }

    // ---- plugin users and subscriptions ----

    /** The plugin of that type in a group the token's profile belongs to. */
    private PluginUser member(Req r, String pid, String gid, String plId, int type) throws ApiError {
        Store.Account a = mStore.authed(r);
        mStore.profileOf(a, pid);
        JsonObject plugin = mPlugins.get(plId);
        if (plugin == null || !plugin.get("gid").getAsString().equals(gid) || plugin.get("type").getAsInt() != type) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "No such plugin in this group");
        }
        if (memberType(pid, gid) < 0) {
            throw new ApiError(403, 403, "Not a member of this group");
        }
        PluginUser u = new PluginUser();
        u.pid = pid;
        u.gid = gid;
        u.plugin = plugin;
        return u;
    }

    private int memberType(String pid, String gid) {
        for (JsonObject m : mStore.members) {
            if (m.get("pid").getAsString().equals(pid) && m.get("gid").getAsString().equals(gid)) {
                return m.get("type").getAsInt();
            }
        }
        return -1;
    }

    /** 0 free or live, 1 never subscribed, 2 ended: the seed's subs and the purchases recorded. */
    private int subscription(PluginUser u) {
        if (!u.plugin.get("isp").getAsBoolean()) {
            return 0;
        }
        return mStore.subscription(u.pid, u.plugin.get("_id").getAsString());
    }

    private JsonObject userData(PluginUser u, String identifier) {
        if (u.uat == null) {
            u.uat = Store.newToken();
            mUsersByUat.put(u.uat, u);
        }
        JsonObject data = new JsonObject();
        data.addProperty("mIdentifier", identifier);
        data.addProperty("accessToken", u.uat);
        data.addProperty("gid", u.gid);
        data.addProperty("id", u.pid);
        data.addProperty("srvId", "8999");
        return Store.ok(data);
    }

    /** {tokn, p_id, g_id, pl_id} → VideoRegister; 250 / 299 for a paid quiz without a live subscription. */
    private JsonObject quizRegister(Req r) throws ApiError {
        PluginUser u = member(r, r.need("p_id"), r.need("g_id"), r.need("pl_id"), QUIZ);
        int sub = subscription(u);
        if (sub != 0) {
            throw new ApiError(sub == 1 ? 250 : 299, sub == 1 ? 250 : 299, "Subscription required");
        }
        return userData(u, "q_" + u.pid + "_" + u.plugin.get("_id").getAsString());
    }

    /** JSON {g_id, p_id, pl_id, tokn} → data.u_idnt. */
    private JsonObject identifier(Req r) throws ApiError {
        PluginUser u = member(r, r.need("p_id"), r.need("g_id"), r.need("pl_id"), VIDEO);
        String identifier = "v_" + u.pid + "_" + u.plugin.get("_id").getAsString();
        mUsersByIdentifier.put(identifier, u);
        JsonObject data = new JsonObject();
        data.addProperty("u_idnt", identifier);
        return Store.ok(data);
    }

    private PluginUser byIdentifier(Req r) throws ApiError {
        Store.Account a = mStore.authed(r);
        PluginUser u = mUsersByIdentifier.get(r.need("u_idnt"));
        if (u == null || !mStore.profiles.get(u.pid).get("aid").getAsString().equals(a.id)) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Unknown identifier");
        }
        return u;
    }

    /** {tokn, u_idnt, srv_id} → the user, its token not yet usable. */
    private JsonObject videoRegister(Req r) throws ApiError {
        PluginUser u = byIdentifier(r);
        JsonObject body = userData(u, r.need("u_idnt"));
        body.getAsJsonObject("data").addProperty("accessToken", "");
        return body;
    }

    /** {tokn, u_idnt, srv_id, g_id, u_id} → data.accessToken; 350 / 399 without a live subscription. */
    private JsonObject videoInitiate(Req r) throws ApiError {
        PluginUser u = byIdentifier(r);
        int sub = subscription(u);
        if (sub != 0) {
            throw new ApiError(sub == 1 ? 350 : 399, sub == 1 ? 350 : 399, "Subscription required");
        }
        return userData(u, r.need("u_idnt"));
    }

    /** The plugin user of the uat, checked against the app token, group, plugin and user id. */
    private PluginUser user(Req r) throws ApiError {
        mStore.authed(r);
        PluginUser u = mUsersByUat.get(r.get("uat"));
        if (u == null || !u.gid.equals(r.get("g_id")) || !u.pid.equals(r.get("u_id"))
                || !u.plugin.get("_id").getAsString().equals(r.get("pl_id"))) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Unknown plugin user");
        }
        return u;
    }

    private PluginUser admin(Req r) throws ApiError {
        PluginUser u = user(r);
        if (memberType(u.pid, u.gid) != MembershipHandlers.ADMIN) {
            throw new ApiError(403, 403, "Only the group's admins can do this");
        }
        return u;
    }

    private static String plId(PluginUser u) {
        return u.plugin.get("_id").getAsString();
    }

    // ---- quiz ----

    private JsonObject category(JsonObject topic, String pid) {
        int attempts = 0;
        int submits = 0;
        for (JsonObject at : mAttempts) {
            if (at.get("cat_id").getAsString().equals(topic.get("id").getAsString())) {
                attempts++;
                submits += at.get("pid").getAsString().equals(pid) ? 1 : 0;
            }
        }
        JsonObject c = new JsonObject();
        c.add("id", topic.get("id"));
        c.add("name", topic.get("name"));
        c.addProperty("time", topic.has("time") ? topic.get("time").getAsLong() : 1600000000000L);
        c.addProperty("totalNumTests", topic.getAsJsonArray("tests").size());
        c.addProperty("totalAttempts", attempts);
        c.addProperty("totalSubmits", submits);
        return c;
    }

    /** → {quiz:{categories, isAdmin}}; none is HTTP 900 (code 1101 for an admin). */
    private JsonObject topics(Req r, boolean asAdmin) throws ApiError {
        PluginUser u = asAdmin ? admin(r) : user(r);
        boolean isAdmin = memberType(u.pid, u.gid) == MembershipHandlers.ADMIN;
        JsonArray categories = new JsonArray();
        for (JsonObject t : mTopics) {
            if (t.get("pl_id").getAsString().equals(plId(u))) {
                categories.add(category(t, u.pid));
            }
        }
        int start = Math.max(0, r.getInt(0, "start"));
        int count = r.getInt(categories.size(), "ipp");
        if (!asAdmin && categories.size() <= start) {
            throw new ApiError(900, isAdmin ? 1101 : 900, "There are no quiz topics yet");
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(categories.size(), start + count); i++) {
            page.add(categories.get(i));
        }
        JsonObject quiz = new JsonObject();
        quiz.add("categories", page);
        quiz.addProperty("isAdmin", isAdmin);
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("quiz", quiz);
        return body;
    }

    /** {name, desc} → data.category {id, name}. */
    private JsonObject addTopic(Req r) throws ApiError {
        PluginUser u = admin(r);
        JsonObject t = new JsonObject();
        t.addProperty("id", Store.newId());
        t.addProperty("pl_id", plId(u));
        t.addProperty("name", r.need("name").trim());
        t.addProperty("time", System.currentTimeMillis());
        t.add("tests", new JsonArray());
        mTopics.add(t);
        JsonObject category = new JsonObject();
        category.add("id", t.get("id"));
        category.add("name", t.get("name"));
        JsonObject data = new JsonObject();
        data.add("category", category);
        return Store.ok(data);
    }

    private JsonObject topic(PluginUser u, String catId) throws ApiError {
        for (JsonObject t : mTopics) {
            if (t.get("id").getAsString().equals(catId) && t.get("pl_id").getAsString().equals(plId(u))) {
                return t;
            }
        }
        throw ApiError.badRequest(ApiError.NOT_FOUND, "No such quiz topic");
    }

    /** The adminQuizAddTests fields → data.test {id, name}. */
    private JsonObject addTest(Req r) throws ApiError {
        PluginUser u = admin(r);
        JsonObject topic = topic(u, r.need("cat_id"));
        JsonObject test = new JsonObject();
        test.addProperty("id", Store.newId());
        test.addProperty("name", r.need("name").trim());
        test.addProperty("mpq", r.getInt(1, "mpq"));
        test.addProperty("neg", Boolean.parseBoolean(r.get("neg")) ? Math.abs(r.getInt(0, "neg_mks")) : 0);
        test.addProperty("shfl", r.getInt(1, "shfl"));
        if (Boolean.parseBoolean(r.get("timed"))) {
            test.addProperty("maxTim", Long.parseLong(r.need("max_tim")));
        }
        test.add("questions", new JsonArray());
        topic.getAsJsonArray("tests").add(test);
        JsonObject data = new JsonObject();
        data.add("test", test);
        return Store.ok(data);
    }

    /** {cat_id} → data {done, total, tests[]}; none is HTTP 900. */
    private JsonObject tests(Req r) throws ApiError {
        PluginUser u = user(r);
        JsonObject topic = topic(u, r.need("cat_id"));
        JsonArray tests = new JsonArray();
        int done = 0;
        for (JsonElement e : topic.getAsJsonArray("tests")) {
            JsonObject t = e.getAsJsonObject();
            int attempts = 0;
            boolean mine = false;
            for (JsonObject at : mAttempts) {
                if (at.get("test_id").getAsString().equals(t.get("id").getAsString())) {
                    attempts++;
                    mine |= at.get("pid").getAsString().equals(u.pid);
                }
            }
            done += mine ? 1 : 0;
            JsonObject o = new JsonObject();
            o.add("id", t.get("id"));
            o.add("name", t.get("name"));
            o.add("catgId", topic.get("id"));
            o.add("categoryName", topic.get("name"));
            o.addProperty("numQues", t.getAsJsonArray("questions").size());
            o.add("negm", t.get("neg"));
            o.addProperty("timed", t.has("maxTim"));
            o.addProperty("maxTim", t.has("maxTim") ? t.get("maxTim").getAsLong() : 0);
            o.addProperty("totalAttempts", attempts);
            tests.add(o);
        }
        if (tests.size() == 0) {
            throw new ApiError(900, 900, "This topic has no tests yet");
        }
        JsonObject data = new JsonObject();
        data.addProperty("done", done);
        data.addProperty("total", tests.size());
        data.add("tests", tests);
        return Store.ok(data);
    }

    private JsonObject test(PluginUser u, String testId) throws ApiError {
        for (JsonObject topic : mTopics) {
            if (topic.get("pl_id").getAsString().equals(plId(u))) {
                for (JsonElement e : topic.getAsJsonArray("tests")) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(testId)) {
                        JsonObject t = e.getAsJsonObject();
                        t.add("cat_id", topic.get("id"));
                        return t;
                    }
                }
            }
        }
        throw ApiError.badRequest(ApiError.NOT_FOUND, "No such test");
    }

    /** The auth fields again, as hidden inputs of a page's form. */
    private static String hidden(Req r) {
        StringBuilder sb = new StringBuilder();
        for (String k : new String[]{"tokn", "uat", "g_id", "u_id", "p_id", "pl_id", "idnt", "cat_id", "test_id"}) {
            if (r.get(k) != null) {
                sb.append("<input type='hidden' name='").append(k).append("' value='").append(esc(r.get(k))).append("'>");
            }
        }
        return sb.toString();
    }

    /** The test: a start button (bridge testStarted), its questions, submit (bridge testSubmitted). */
    private JsonObject testPage(Req r) throws ApiError {
        PluginUser u = user(r);
        JsonObject t = test(u, r.need("test_id"));
        JsonArray questions = t.getAsJsonArray("questions");
        StringBuilder sb = new StringBuilder("<h2>").append(esc(t.get("name").getAsString())).append("</h2>");
        if (questions.size() == 0) {
            return html(sb.append("<p>This test has no questions yet.</p>").toString());
        }
        sb.append("<button id='start' onclick=\"document.getElementById('test').style.display='block';this.style.display='none';"
                + "androidAppProxy.testStarted()\">Start</button>");
        sb.append("<form id='test' style='display:none' action='/api/quiz_web_submit' onsubmit='androidAppProxy.testSubmitted()'>")
                .append(hidden(r));
        for (int i = 0; i < questions.size(); i++) {
            JsonObject q = questions.get(i).getAsJsonObject();
            sb.append("<p>").append(i + 1).append(". ").append(esc(q.get("q").getAsString())).append("</p>");
            JsonArray options = q.getAsJsonArray("o");
            for (int j = 0; j < options.size(); j++) {
                sb.append("<label><input type='radio' name='a").append(i).append("' value='").append(j).append("'>")
                        .append(esc(options.get(j).getAsString())).append("</label><br>");
            }
        }
        return html(sb.append("<button type='submit'>Submit</button></form>").toString());
    }

    /** Answers a0..an → the attempt's score, kept for the score and leaderboard pages. */
    private JsonObject submitPage(Req r) throws ApiError {
        PluginUser u = user(r);
        JsonObject t = test(u, r.need("test_id"));
        JsonArray questions = t.getAsJsonArray("questions");
        int score = 0;
        for (int i = 0; i < questions.size(); i++) {
            String answer = r.get("a" + i);
            if (answer != null) {
                score += Integer.parseInt(answer) == questions.get(i).getAsJsonObject().get("a").getAsInt()
                        ? t.get("mpq").getAsInt() : -t.get("neg").getAsInt();
            }
        }
        JsonObject at = new JsonObject();
        at.add("test_id", t.get("id"));
        at.add("test", t.get("name"));
        at.add("cat_id", t.get("cat_id"));
        at.addProperty("pl_id", plId(u));
        at.addProperty("pid", u.pid);
        at.add("name", mStore.profiles.get(u.pid).get("nam"));
        at.addProperty("score", score);
        at.addProperty("total", questions.size() * t.get("mpq").getAsInt());
        mAttempts.add(at);
        return html("<h2>Submitted</h2><p id='score'>Your score: " + score + " / " + at.get("total").getAsInt() + "</p>");
    }

    /** The attempts of the plugin, narrowed to a topic or test when given. */
    private List<JsonObject> attempts(Req r, PluginUser u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject at : mAttempts) {
            if (at.get("pl_id").getAsString().equals(plId(u))
                    && (r.get("cat_id") == null || at.get("cat_id").getAsString().equals(r.get("cat_id")))
                    && (r.get("test_id") == null || at.get("test_id").getAsString().equals(r.get("test_id")))) {
                list.add(at);
            }
        }
        return list;
    }

    private JsonObject scorePage(Req r) throws ApiError {
        PluginUser u = user(r);
        StringBuilder sb = new StringBuilder("<h2>Your scores</h2><table>");
        int n = 0;
        for (JsonObject at : attempts(r, u)) {
            if (at.get("pid").getAsString().equals(u.pid)) {
                n++;
                sb.append("<tr><td>").append(esc(at.get("test").getAsString())).append("</td><td>")
                        .append(at.get("score").getAsInt()).append(" / ").append(at.get("total").getAsInt()).append("</td></tr>");
            }
        }
        return html(n == 0 ? "<h2>Your scores</h2><p>No test taken yet.</p>" : sb.append("</table>").toString());
    }

    /** Each member's best score, highest first. */
    private JsonObject leaderboardPage(Req r) throws ApiError {
        PluginUser u = user(r);
        Map<String, JsonObject> best = new LinkedHashMap<>();
        for (JsonObject at : attempts(r, u)) {
            JsonObject b = best.get(at.get("pid").getAsString());
            if (b == null || b.get("score").getAsInt() < at.get("score").getAsInt()) {
                best.put(at.get("pid").getAsString(), at);
            }
        }
        List<JsonObject> rows = new ArrayList<>(best.values());
        rows.sort((a, b) -> b.get("score").getAsInt() - a.get("score").getAsInt());
        StringBuilder sb = new StringBuilder("<h2>Leaderboard</h2><ol>");
        for (JsonObject at : rows) {
            sb.append("<li>").append(esc(at.get("name").getAsString())).append(": ").append(at.get("score").getAsInt()).append("</li>");
        }
        return html(rows.isEmpty() ? "<h2>Leaderboard</h2><p>No scores yet.</p>" : sb.append("</ol>").toString());
    }

    /** {test_id, is_retry} → data {id, user_test_id} of a new proctored start. */
    private JsonObject proctoredInstance(Req r) throws ApiError {
        PluginUser u = user(r);
        JsonObject t = test(u, r.need("test_id"));
        JsonObject p = new JsonObject();
        p.add("test_id", t.get("id"));
        p.addProperty("pid", u.pid);
        String id = Store.newId();
        mProctored.put(id, p);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("user_test_id", id);
        return Store.ok(data);
    }

    /** Multipart {pl_id, g_id, test_id, user_id, tokn, file}, token in x-access-token → data.url. */
    private JsonObject proctoredImage(Req r) throws ApiError {
        mStore.authed(r);
        String type = r.header("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data")) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Send the photo as multipart form data");
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", "http://localhost:" + r.header("Host").replaceAll(".*:", "") + "/api/video_file?f=proctor_" + Store.newId() + ".jpg");
        return Store.ok(data);
    }

    /** {test_id, img_url, lat, lng, u_test_id}: the photo and the place of a proctored start. */
    private JsonObject proctoredPost(Req r) throws ApiError {
        PluginUser u = user(r);
        JsonObject p = mProctored.get(r.need("u_test_id"));
        if (p == null || !p.get("pid").getAsString().equals(u.pid) || !p.get("test_id").getAsString().equals(r.get("test_id"))) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "No such proctored start");
        }
        p.addProperty("img_url", r.need("img_url"));
        p.addProperty("lat", Double.parseDouble(r.need("lat")));
        p.addProperty("lng", Double.parseDouble(r.need("lng")));
        return Store.ok(null);
    }

    // ---- video ----

    /** → data.items [{chapter {id, name}, st}]; none is HTTP 900. */
    private JsonObject chapters(Req r) throws ApiError {
        PluginUser u = user(r);
        JsonArray items = new JsonArray();
        for (JsonObject c : mChapters) {
            if (c.get("pl_id").getAsString().equals(plId(u))) {
                JsonObject chapter = new JsonObject();
                chapter.add("id", c.get("id"));
                chapter.add("name", c.get("name"));
                JsonObject item = new JsonObject();
                item.add("chapter", chapter);
                item.addProperty("st", 1);
                items.add(item);
            }
        }
        if (items.size() == 0) {
            throw new ApiError(900, 900, "There are no chapters yet");
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return Store.ok(data);
    }

    private JsonObject chapter(PluginUser u, String id) throws ApiError {
        for (JsonObject c : mChapters) {
            if (c.get("id").getAsString().equals(id) && c.get("pl_id").getAsString().equals(plId(u))) {
                return c;
            }
        }
        throw ApiError.badRequest(ApiError.NOT_FOUND, "No such chapter");
    }

    private static String name(Req r) throws ApiError {
        String name = r.fields.containsKey("name") ? r.fields.get("name").trim() : r.need("name");
        if (name.isEmpty()) {
            throw ApiError.badRequest(2300, "Give the chapter a name");
        }
        return name;
    }

    private JsonObject addChapter(Req r) throws ApiError {
        PluginUser u = admin(r);
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.newId());
        c.addProperty("pl_id", plId(u));
        c.addProperty("name", name(r));
        c.add("topics", new JsonArray());
        mChapters.add(c);
        return Store.ok(null);
    }

    private JsonObject renameChapter(Req r) throws ApiError {
        PluginUser u = admin(r);
        chapter(u, r.need("chap_id")).addProperty("name", name(r));
        return Store.ok(null);
    }

    private JsonObject deleteChapter(Req r) throws ApiError {
        PluginUser u = admin(r);
        mChapters.remove(chapter(u, r.need("chap_id")));
        return Store.ok(null);
    }

    /** A stored file name is served here; a full URL (e.g. YouTube) goes out as it is. */
    private static String url(Req r, String file) {
        return file.isEmpty() || file.contains("://") ? file
                : "http://localhost:" + r.header("Host").replaceAll(".*:", "") + "/api/video_file?f=" + file;
    }

    /** {chap_id} → data.topics [{tpc {id, chapId, name, topicName, desc, videoUrl, pdfUrl}, st}]; none is 900. */
    private JsonObject videoTopics(Req r) throws ApiError {
        PluginUser u = user(r);
        JsonObject c = chapter(u, r.need("chap_id"));
        JsonArray topics = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject tpc = new JsonObject();
            tpc.add("id", t.get("id"));
            tpc.add("chapId", c.get("id"));
            tpc.add("name", t.get("name"));
            tpc.add("topicName", c.get("name"));
            tpc.add("desc", t.get("desc"));
            tpc.addProperty("videoUrl", url(r, t.get("video").getAsString()));
            tpc.addProperty("pdfUrl", url(r, t.get("pdf").getAsString()));
            JsonObject item = new JsonObject();
            item.add("tpc", tpc);
            item.addProperty("st", 1);
            topics.add(item);
        }
        if (topics.size() == 0) {
            throw new ApiError(900, 900, "This chapter has no videos yet");
        }
        JsonObject data = new JsonObject();
        data.add("topics", topics);
        return Store.ok(data);
    }

    /** {chap_id, [tpc_id,] name, video, pdf, desc}: a new or changed topic of the chapter. */
    private JsonObject saveVideoTopic(Req r, boolean edit) throws ApiError {
        PluginUser u = admin(r);
        JsonObject c = chapter(u, r.need("chap_id"));
        JsonObject t = null;
        if (edit) {
            for (JsonElement e : c.getAsJsonArray("topics")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.need("tpc_id"))) {
                    t = e.getAsJsonObject();
                }
            }
            if (t == null) {
                throw ApiError.badRequest(ApiError.NOT_FOUND, "No such video");
            }
        } else {
            t = new JsonObject();
            t.addProperty("id", Store.newId());
            c.getAsJsonArray("topics").add(t);
        }
        t.addProperty("name", r.need("name").trim());
        t.addProperty("video", r.need("video").trim());
        t.addProperty("pdf", r.get("pdf") == null ? "" : r.get("pdf").trim());
        t.addProperty("desc", r.get("desc") == null ? "" : r.get("desc"));
        return Store.ok(null);
    }

    /** {g_code, tpc_id, chap_id, pl_id}: the video still exists in that group; else HTTP 700. */
    private JsonObject availability(Req r) throws ApiError {
        mStore.authed(r);
        JsonObject group = r.get("g_code") == null ? null : mStore.groupByCode(r.get("g_code"));
        for (JsonObject c : mChapters) {
            if (group != null && c.get("id").getAsString().equals(r.get("chap_id"))
                    && c.get("pl_id").getAsString().equals(r.get("pl_id"))
                    && mPlugins.get(r.get("pl_id")).get("gid").getAsString().equals(group.get("_id").getAsString())) {
                for (JsonElement e : c.getAsJsonArray("topics")) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(r.get("tpc_id"))) {
                        return Store.ok(null);
                    }
                }
            }
        }
        throw new ApiError(700, 700, "This video is no longer available");
    }

    // ---- helpers ----

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** A web page: BackendServer sends the "html" of such an answer as text/html. */
    private static JsonObject html(String body) {
        JsonObject o = new JsonObject();
        o.addProperty("html", "<!DOCTYPE html><html><head><meta name='viewport' content='width=device-width'></head><body>"
                + body + "</body></html>");
        return o;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
