package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Course endpoints (course server). My courses: the seed's courses a profile is enrolled in
 * ({@code pids}) or has bought, the combos holding any of them, the courses' groups, and as resume courses those
 * the profile has started. One progress record per profile, the items it has done (seeded by each
 * course's {@code done}: item ids by profile id), gives the course home its ticks and both screens
 * their percentage. A course with a {@code certificate} ({@code only_certi}: no kit is shipped with it)
 * issues it once its items are all done. Seed data: the top-level key {@code courses} of the seed file.
 */
final class CourseHandlers {

    private final Store mStore;
    private final List<JsonObject> mCourses = new ArrayList<>();
    private final List<JsonObject> mCombos = new ArrayList<>();
    /** Course tokens (data.at): {profile id, course id}. */
    private final Map<String, String[]> mCourseTokens = new HashMap<>();
    /** Items marked done by the status posts, by profile id. */
    private final Map<String, Set<String>> mDone = new HashMap<>();
    /** Status code of an item done (stts), as the course list shows it. */
    static final int DONE = 4;
    /** The item lists of a chapter and the type (typ) of their items. */
    private static final String[] ITEM_LISTS = {"lec", "asgn", "quiz", "doc_lec", "liv_lec"};
    private static final int[] ITEM_TYPES = {1, 2, 3, 5, 7};
    /** The seed's keys of a course that its lists leave out: members, progress, work and content. */
    private static final String[] PRIVATE_KEYS = {"pids", "done", "submissions", "grades", "content"};

    CourseHandlers(Store store) {
        mStore = store;
        JsonObject seed = store.seed.has("courses") ? store.seed.getAsJsonObject("courses") : new JsonObject();
        for (JsonElement e : seed.getAsJsonArray("courses")) {
            mCourses.add(e.getAsJsonObject());
            JsonObject done = e.getAsJsonObject().has("done") ? e.getAsJsonObject().getAsJsonObject("done") : new JsonObject();
            for (String pid : done.keySet()) {
                for (JsonElement item : done.getAsJsonArray(pid)) {
                    mDone.computeIfAbsent(pid, k -> new LinkedHashSet<>()).add(item.getAsString());
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("combos")) {
            mCombos.add(e.getAsJsonObject());
        }
    }

    void register(BackendServer server) {
        server.route("MY_COURSES", this::myCourses);
        server.route("RESUME_COURSES", this::myCourses);
        for (String list : new String[]{"PLUGIN_LIST", "PLUGIN_LIST_COURSE"}) {
            BackendServer.Handler plugins = server.routed(list);
            server.route(list, r -> withCourses(r, plugins.handle(r)));
        }
        server.route("COURSE_AUTHENTICATION", this::authenticate);
        server.route("COURSE_CONTENT_MULTILAYER", r -> content(r));
        server.route("COURSE_PROGRESS", this::progress);
        server.route("COURSE_CERTIFICATE_STATUS", this::certificateStatus);
        server.route("GRADEBOOK_STATUS", this::gradeBookStatus);
        for (String kind : new String[]{"CHAPTER", "LECTURE", "LECTURE_QUIZ", "CHAPTER_QUIZ", "LECTURE_ASSIGNMENT",
                "DOC_LECTURE", "PDF", "LINK", "LIVE_LECTURE"}) {
            server.route("POST_COURSE_" + kind + "_STATUS", this::postStatus);
        }
        server.routeBytes("course_certificate", this::certificateFile);
    }

    private JsonObject course(String id) throws ApiError {
        for (JsonObject c : mCourses) {
            if (c.get("_id").getAsString().equals(id)) {
                return c;
            }
        }
        throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "No such course");
    }

    /** Enrolled in the course (its pids), or bought it. */
    private boolean enrolled(JsonObject course, String pid) {
        return mStore.enrolled(pid, course.get("_id").getAsString());
    }

    /** The group plugin list with the group's courses: groupcourse, ucstatus (enrolled), coursepackages. */
    private JsonObject withCourses(Req r, JsonObject body) {
        if (!body.has("data")) {
            return body;
        }
        String gid = r.get("g_id");
        String pid = r.get("p_id");
        JsonArray courses = new JsonArray();
        JsonObject status = new JsonObject();
        JsonObject packages = new JsonObject();
        for (JsonObject c : mCourses) {
            if (c.getAsJsonArray("gids").contains(new JsonPrimitive(gid == null ? "" : gid))) {
                JsonObject course = c.deepCopy();
                for (String own : PRIVATE_KEYS) {
                    course.remove(own);
                }
                courses.add(course);
                if (enrolled(c, pid == null ? "" : pid)) {
                    status.addProperty(c.get("_id").getAsString(), true);
                }
                packages.add(c.get("_id").getAsString(), new JsonArray());
            }
        }
        JsonObject data = body.getAsJsonObject("data");
        data.add("groupcourse", courses);
        data.add("ucstatus", status);
        data.add("coursepackages", packages);
        return body;
    }

    /**
     * {tokn (access), crs_id, a_id, g_id, p_id, d_id} → data {at (the course token), name, uid and joined (the
     * profile's number and its start in the course)}; 250 when a paid course is not bought.
     */
    private JsonObject authenticate(Req r) throws ApiError {
        String pid = mStore.profileOf(mStore.authed(r), r.need("p_id")).get("_id").getAsString();
        JsonObject c = course(r.need("crs_id"));
        if (c.get("i_paid").getAsBoolean() && !enrolled(c, pid)) {
            throw new ApiError(250, 250, "Course not subscribed");
        }
        String at = Store.newToken();
        mCourseTokens.put(at, new String[]{pid, c.get("_id").getAsString()});
        JsonObject course = new JsonObject();
        course.add("_id", c.get("_id"));
        course.add("name", c.get("name"));
        course.add("level_labels", new JsonArray());
        course.add("hide_gradebook", c.get("hide_gradebook"));
        JsonObject data = new JsonObject();
        data.addProperty("at", at);
        data.add("course_id", c.get("_id"));
        data.add("name", c.get("name"));
        JsonObject learner = mStore.learner(pid, c.get("_id").getAsString());
        data.add("uid", learner.get("uid"));
        data.add("joined", learner.get("joined"));
        data.add("hide_gradebook", c.get("hide_gradebook"));
        data.add("course", course);
        return Store.ok(data);
    }

    /** The profile and course of a course token (tokn), checked against crs_id; 498 when unknown. */
    private String[] courseUser(Req r) throws ApiError {
        String[] user = mCourseTokens.get(r.get("tokn"));
        if (user == null) {
            throw ApiError.tokenExpired();
        }
        if (!user[1].equals(r.need("crs_id")) || !user[0].equals(r.need("p_id"))) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "The course token is for another course");
        }
        return user;
    }

    /** {tokn, crs_id, a_id, p_id, lvl_id, ver} → the seed's content of the course (chapters, lectures, ...). */
    private JsonObject content(Req r) throws ApiError {
        JsonObject content = course(courseUser(r)[1]).getAsJsonObject("content").deepCopy();
        if (!content.has("chapters")) {
            // An adaptive course has no chapters here: its lessons are on the portal.
            return Store.ok(content);
        }
        for (String map : new String[]{"lectures", "quizzes", "assignments", "pdfs", "links", "documentAsLectures", "others", "livlec"}) {
            if (!content.has(map)) {
                content.add(map, new JsonObject());
            }
        }
        for (String list : new String[]{"projects", "emistatus", "notification", "ongoing", "kit", "internship"}) {
            if (!content.has(list)) {
                content.add(list, new JsonArray());
            }
        }
        return Store.ok(content);
    }

    /** {tokn, crs_id, a_id, p_id} → status per item done, cperc per chapter, perc overall. */
    private JsonObject progress(Req r) throws ApiError {
        String[] user = courseUser(r);
        JsonObject data = progressOf(user[0], course(user[1]));
        data.addProperty("perc", String.valueOf(data.remove("perc").getAsInt()));
        return Store.ok(data);
    }

    /** The profile's progress in the course: status {id: {did, typ, stts, perc}}, cperc, perc (a number), perc_str, crtf_eligible. */
    private JsonObject progressOf(String pid, JsonObject c) {
        JsonObject content = c.getAsJsonObject("content");
        Set<String> seen = mDone.getOrDefault(pid, Set.of());
        JsonObject status = new JsonObject();
        JsonObject chapterPercentages = new JsonObject();
        int done = 0;
        int total = 0;
        for (JsonElement e : content.has("chapters") ? content.getAsJsonArray("chapters") : new JsonArray()) {
            JsonObject chapter = e.getAsJsonObject();
            int chapterDone = 0;
            int chapterItems = 0;
            for (int i = 0; i < ITEM_LISTS.length; i++) {
                for (JsonElement id : chapter.has(ITEM_LISTS[i]) ? chapter.getAsJsonArray(ITEM_LISTS[i]) : new JsonArray()) {
                    chapterItems++;
                    if (seen.contains(id.getAsString())) {
                        JsonObject item = new JsonObject();
                        item.add("did", id);
                        item.addProperty("typ", ITEM_TYPES[i]);
                        item.addProperty("stts", DONE);
                        item.addProperty("perc", 100);
                        status.add(id.getAsString(), item);
                        chapterDone++;
                    }
                }
            }
            done += chapterDone;
            total += chapterItems;
            chapterPercentages.addProperty(chapter.get("_id").getAsString(),
                    String.valueOf(chapterItems == 0 ? 0 : 100 * chapterDone / chapterItems));
        }
        int perc = total == 0 ? 0 : 100 * done / total;
        JsonObject data = new JsonObject();
        data.add("status", status);
        data.add("cperc", chapterPercentages);
        data.addProperty("perc", perc);
        data.addProperty("perc_str", done + " of " + total + " done");
        data.addProperty("crtf_eligible", c.has("certificate") && perc == 100);
        return data;
    }

    /** The graduation details the profile gave for the course (kept by the course live handlers), or null. */
    private JsonObject graduation(String pid, String courseId) {
        return mStore.graduations.get(pid + "_" + courseId);
    }

    /**
     * {tokn, crs_id, a_id, p_id} → status: whether the certificate (and kit) was asked to be sent,
     * with the address, at the graduation (r_dsp); only_certi, the course's name.
     */
    private JsonObject certificateStatus(Req r) throws ApiError {
        String[] user = courseUser(r);
        JsonObject c = course(user[1]);
        JsonObject d = graduation(user[0], user[1]);
        boolean sent = d != null && d.has("r_dsp") && d.get("r_dsp").getAsBoolean();
        JsonObject data = new JsonObject();
        data.addProperty("status", sent);
        data.addProperty("only_certi", !c.has("certificate") || c.getAsJsonObject("certificate").get("only_certi").getAsBoolean());
        data.add("c_name", c.get("name"));
        if (sent) {
            data.addProperty("internal_status", 1);
        }
        return Store.ok(data);
    }

    /** ?tokn&crs_id&p_id → the certificate (a PDF with the profile's and course's names) once the course is complete; 403 before. */
    private byte[] certificateFile(Req r) throws ApiError {
        String[] user = courseUser(r);
        JsonObject c = course(user[1]);
        if (!progressOf(user[0], c).get("crtf_eligible").getAsBoolean()) {
            throw new ApiError(403, 403, "The course is not complete");
        }
        return CourseExtrasHandlers.pdf(mStore.profiles.get(user[0]).get("nam").getAsString() + " completed "
                + c.get("name").getAsString());
    }

    /** {tokn, crs_id, a_id, g_id, p_id, ver} → certiEnabled (the course has a certificate), generated, and the course's hide_gradebook flag. */
    private JsonObject gradeBookStatus(Req r) throws ApiError {
        String[] user = courseUser(r);
        JsonObject c = course(user[1]);
        JsonObject course = new JsonObject();
        course.add("hide_gradebook", c.get("hide_gradebook"));
        JsonObject data = new JsonObject();
        data.addProperty("certiEnabled", c.has("certificate"));
        data.addProperty("auto_publish", true);
        data.addProperty("published", true);
        data.addProperty("generated", graduation(user[0], user[1]) != null && progressOf(user[0], c).get("crtf_eligible").getAsBoolean());
        data.add("course", course);
        return Store.ok(data);
    }

    /** {tokn, p_id} → data {resume_course{cid, course[]}, courses[], combo_courses[], groups[]} (also the course switcher's RESUME_COURSES). */
    private JsonObject myCourses(Req r) throws ApiError {
        String pid = mStore.profileOf(mStore.authed(r), r.need("p_id")).get("_id").getAsString();
        JsonArray courses = new JsonArray();
        JsonArray resume = new JsonArray();
        Set<String> ids = new LinkedHashSet<>();
        Set<String> gids = new LinkedHashSet<>();
        for (JsonObject c : mCourses) {
            if (enrolled(c, pid)) {
                JsonObject course = c.deepCopy();
                for (String own : PRIVATE_KEYS) {
                    course.remove(own);
                }
                JsonObject progress = progressOf(pid, c);
                course.addProperty("course_completion", progress.get("perc").getAsInt());
                courses.add(course);
                ids.add(c.get("_id").getAsString());
                for (JsonElement g : c.getAsJsonArray("gids")) {
                    gids.add(g.getAsString());
                }
                if (progress.getAsJsonObject("status").size() > 0) {
                    resume.add(course);
                }
            }
        }
        JsonArray combos = new JsonArray();
        for (JsonObject combo : mCombos) {
            for (JsonElement child : combo.getAsJsonArray("child_courses")) {
                if (ids.contains(child.getAsString())) {
                    combos.add(combo);
                    break;
                }
            }
        }
        JsonArray groups = new JsonArray();
        for (String gid : gids) {
            JsonObject g = mStore.groups.get(gid);
            JsonObject group = new JsonObject();
            group.add("_id", g.get("_id"));
            group.add("code", g.get("code"));
            group.add("name", g.get("name"));
            group.add("act", g.get("act"));
            groups.add(group);
        }
        JsonObject resumeCourse = new JsonObject();
        // cid: the course to resume (the first one started), "" when none is.
        resumeCourse.addProperty("cid", resume.size() == 0 ? "" : resume.get(0).getAsJsonObject().get("_id").getAsString());
        resumeCourse.add("course", resume);
        if (resume.size() > 0) {
            resumeCourse.add("cid", resume.get(0).getAsJsonObject().get("_id"));
        }
        JsonObject data = new JsonObject();
        data.add("resume_course", resumeCourse);
        data.add("courses", courses);
        data.add("combo_courses", combos);
        data.add("groups", groups);
        return Store.ok(data);
    }

    /** {tokn, p_id, a_id, crs_id, chap_id, [lec_id], item id}: marks the lecture (or item) done. */
    private JsonObject postStatus(Req r) throws ApiError {
        String[] user = courseUser(r);
        String item = r.get("quiz_id", "asgn_id", "doc_id", "pdf_id", "link_id", "lvlec_id", "lec_id", "chap_id");
        mDone.computeIfAbsent(user[0], k -> new LinkedHashSet<>()).add(item);
        return Store.ok(null);
    }
}
