package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Course extras: lecture notes/bookmarks. A member of the course's group authenticates for the
 * course (COURSE_AUTHENTICATION, 250 when not a member) and gets a course token (data.at) that the
 * other calls carry as tokn. Courses of other handlers are passed on to the handler routed before.
 * Seed data: the top-level key {@code courseExtras} of the seed file; the assignments, grades,
 * submissions and tiers of the listed courses (key {@code courses}) are read from there too.
 */
final class CourseExtrasHandlers {

    private final Store mStore;
    private final Map<String, JsonObject> mCourses = new LinkedHashMap<>();
    /** The listed courses (key courses) in the same shape: _id, name, assignments[], grades, tiers, lectures. */
    private final Map<String, JsonObject> mListed = new LinkedHashMap<>();
    /** Course token → {aid, pid, crs_id}. */
    private final Map<String, JsonObject> mCourseTokens = new LinkedHashMap<>();
    /** Bookmarks {_id, aid, crs_id, lec_id, millis, note, lec_nm, updatedAt}. */
    private final List<JsonObject> mBookmarks = new ArrayList<>();
    /** Upload slots by signing key: {mask_url, pid}, plus the bytes once put. */
    private final Map<String, JsonObject> mUploads = new LinkedHashMap<>();
    private final Map<String, byte[]> mUploaded = new LinkedHashMap<>();
    /** Submissions by profile + assignment id: {text, file, submission_date, submission_time, remarks?}. */
    private final Map<String, JsonObject> mSubmissions = new LinkedHashMap<>();

    CourseExtrasHandlers(Store store) {
        mStore = store;
        try {
            JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                    System.getProperty("backend.seed", "stubs/server/seed.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
            if (root.has("courseExtras")) {
                for (JsonElement e : root.getAsJsonObject("courseExtras").getAsJsonArray("courses")) {
                    mCourses.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject());
                    for (JsonElement f : array(e.getAsJsonObject(), "files")) {
                        mUploaded.put(f.getAsString(), pdf(f.getAsString().substring(f.getAsString().lastIndexOf('/') + 1)));
                    }
                }
            }
            if (root.has("courses")) {
                for (JsonElement e : root.getAsJsonObject("courses").getAsJsonArray("courses")) {
                    JsonObject c = e.getAsJsonObject();
                    JsonObject content = c.getAsJsonObject("content");
                    JsonObject listed = new JsonObject();
                    listed.add("_id", c.get("_id"));
                    listed.add("name", c.get("name"));
                    JsonArray assignments = new JsonArray();
                    for (String id : content.has("assignments") ? content.getAsJsonObject("assignments").keySet() : Collections.<String>emptySet()) {
                        assignments.add(content.getAsJsonObject("assignments").get(id));
                    }
                    listed.add("assignments", assignments);
                    listed.add("lectures", content.has("lectures") ? content.get("lectures") : new JsonObject());
                    for (String key : new String[]{"grades", "tiers"}) {
                        if (c.has(key)) {
                            listed.add(key, c.get(key));
                        }
                    }
                    JsonObject submitted = c.has("submissions") ? c.getAsJsonObject("submissions") : new JsonObject();
                    for (String pid : submitted.keySet()) {
                        for (String id : submitted.getAsJsonObject(pid).keySet()) {
                            mSubmissions.put(pid + "/" + id, submitted.getAsJsonObject(pid).getAsJsonObject(id));
                        }
                    }
                    mListed.put(c.get("_id").getAsString(), listed);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The course of that id, of this handler or a listed one (null when neither). */
    private JsonObject course(String courseId) {
        return mCourses.containsKey(courseId) ? mCourses.get(courseId) : mListed.get(courseId);
    }

    void register(BackendServer server) {
        BackendServer.Handler others = server.routed("COURSE_AUTHENTICATION");
        server.route("COURSE_AUTHENTICATION", r -> {
            if (mCourses.containsKey(r.get("crs_id")) || others == null) {
                return authenticate(r);
            }
            // The tokens of the other handlers' courses open the notes and assignment calls too.
            JsonObject answer = others.handle(r);
            if (answer.has("data") && answer.getAsJsonObject("data").has("at")) {
                JsonObject session = new JsonObject();
                session.addProperty("aid", mStore.authed(r).id);
                session.addProperty("pid", r.need("p_id"));
                session.addProperty("crs_id", r.need("crs_id"));
                mCourseTokens.put(answer.getAsJsonObject("data").get("at").getAsString(), session);
            }
            return answer;
        });
        server.route("POST_ADD_BOOKMARK", this::addBookmark);
        server.route("GET_BOOKMARKS", r -> bookmarks(r, true));
        server.route("GET_COURSE_BOOKMARK", r -> bookmarks(r, false));
        server.route("UPDATE_BOOKMARK", r -> changeBookmark(r, false));
        server.route("DELETE_BOOKMARK", r -> changeBookmark(r, true));
        server.route("COURSE_GET_MEDIA_UPLOAD_TOKEN", this::uploadUrl);
        server.route("COURSE_SIGNED_PUT", this::signedPut);
        server.routeBytes("course_signed_get", r -> {
            byte[] file = mUploaded.get(r.need("m_url"));
            if (file == null) {
                throw new ApiError(403, 403, "The signed URL is not valid");
            }
            return file;
        });
        BackendServer.Handler media = server.routed("COURSE_GET_MEDIA_URL");
        server.route("COURSE_GET_MEDIA_URL", r -> mUploaded.containsKey(r.get("m_url")) || media == null ? mediaUrl(r) : media.handle(r));
        server.route("COURSE_ASSIGNMENT_STATUS", this::assignmentStatus);
        BackendServer.Handler opened = server.routed("POST_COURSE_LECTURE_ASSIGNMENT_STATUS");
        server.route("POST_COURSE_LECTURE_ASSIGNMENT_STATUS", r -> mCourses.containsKey(r.get("crs_id")) || opened == null
                ? assignmentOpened(r) : opened.handle(r));
        server.route("COURSE_ASSIGNMENT_SUBMIT", this::submitAssignment);
        BackendServer.Handler gradebook = server.routed("GRADEBOOK_STATUS");
        server.route("GRADEBOOK_STATUS", r -> mCourses.containsKey(r.get("crs_id")) || gradebook == null
                ? gradebookStatus(r) : gradebook.handle(r));
        server.route("GRADEBOOK_TIERS", this::tiers);
        server.route("GRADEBOOK_GRADES", this::grades);
        BackendServer.Handler progress = server.routed("COURSE_PROGRESS");
        server.route("COURSE_PROGRESS", r -> mCourses.containsKey(r.get("crs_id")) || progress == null
                ? progress(r) : progress.handle(r));
    }

    /** {tokn (access token), crs_id, a_id, g_id, p_id, d_id, cl} → data {at, name, uid, joined}; 250 when not in the course's group. */
    private JsonObject authenticate(Req r) throws ApiError {
        Store.Account a = mStore.authed(r);
        JsonObject profile = mStore.profileOf(a, r.need("p_id"));
        JsonObject course = mCourses.get(r.need("crs_id"));
        if (course == null) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "Course not found");
        }
        boolean member = false;
        for (JsonObject m : mStore.membersOf(Collections.singletonList(profile))) {
            member |= m.get("gid").getAsString().equals(course.get("gid").getAsString());
        }
        if (!member) {
            throw new ApiError(250, 250, "Not subscribed to the course");
        }
        String at = Store.newToken();
        JsonObject session = new JsonObject();
        session.addProperty("aid", a.id);
        session.addProperty("pid", profile.get("_id").getAsString());
        session.addProperty("crs_id", course.get("_id").getAsString());
        mCourseTokens.put(at, session);
        JsonObject data = new JsonObject();
        data.addProperty("at", at);
        data.addProperty("course_id", course.get("_id").getAsString());
        JsonObject learner = mStore.learner(profile.get("_id").getAsString(), course.get("_id").getAsString());
        data.add("uid", learner.get("uid"));
        data.add("joined", learner.get("joined"));
        data.addProperty("name", course.get("name").getAsString());
        data.addProperty("hide_gradebook", false);
        JsonObject c = new JsonObject();
        c.add("level_labels", new JsonArray());
        data.add("course", c);
        return Store.ok(data);
    }

    /** The session of the request's course token, which must be for its crs_id (498 otherwise). */
    private JsonObject courseSession(Req r) throws ApiError {
        JsonObject s = mCourseTokens.get(r.accessToken());
        if (s == null || !s.get("crs_id").getAsString().equals(r.need("crs_id"))) {
            throw ApiError.tokenExpired();
        }
        return s;
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date());
    }

    /** {tokn, a_id, crs_id, lec_id, millis, note} → data.bkmrk_id. */
    private JsonObject addBookmark(Req r) throws ApiError {
        JsonObject s = courseSession(r);
        JsonObject b = new JsonObject();
        b.addProperty("_id", Store.newId());
        b.addProperty("aid", s.get("aid").getAsString());
        b.addProperty("crs_id", s.get("crs_id").getAsString());
        b.addProperty("lec_id", r.need("lec_id"));
        b.addProperty("millis", Long.parseLong(r.need("millis")));
        b.addProperty("note", r.need("note"));
        JsonObject course = course(s.get("crs_id").getAsString());
        JsonObject lectures = course != null && course.has("lectures") ? course.getAsJsonObject("lectures") : new JsonObject();
        b.addProperty("lec_nm", lectures.has(r.need("lec_id")) ? lectures.getAsJsonObject(r.need("lec_id")).get("nm").getAsString() : "");
        b.addProperty("updatedAt", now());
        mBookmarks.add(b);
        JsonObject data = new JsonObject();
        data.addProperty("bkmrk_id", b.get("_id").getAsString());
        return Store.ok(data);
    }

    /** {tokn, a_id, crs_id, lec_id} → data[] of the account's notes of the lecture (or of the whole course). */
    private JsonObject bookmarks(Req r, boolean ofLecture) throws ApiError {
        JsonObject s = courseSession(r);
        String lecId = ofLecture ? r.need("lec_id") : null;
        JsonArray list = new JsonArray();
        for (JsonObject b : mBookmarks) {
            if (b.get("aid").equals(s.get("aid")) && b.get("crs_id").equals(s.get("crs_id"))
                    && (lecId == null || b.get("lec_id").getAsString().equals(lecId))) {
                list.add(b);
            }
        }
        JsonObject body = Store.ok(null);
        body.add("data", list);
        return body;
    }

    /**
     * {tokn, a_id, crs_id, chap_id, lec_id, millis, note, bkmrk_id}: changes or removes the note; an
     * empty bkmrk_id (the add not synced yet) finds it by lecture and millis. 400/600 when absent.
     */
    private JsonObject changeBookmark(Req r, boolean delete) throws ApiError {
        JsonObject s = courseSession(r);
        String id = r.get("bkmrk_id");
        for (JsonObject b : mBookmarks) {
            boolean match = id != null && !id.isEmpty() ? b.get("_id").getAsString().equals(id)
                    : b.get("lec_id").getAsString().equals(r.need("lec_id")) && b.get("millis").getAsString().equals(r.need("millis"));
            if (match && b.get("aid").equals(s.get("aid"))) {
                if (delete) {
                    mBookmarks.remove(b);
                } else {
                    b.addProperty("note", r.need("note"));
                    b.addProperty("updatedAt", now());
                }
                return Store.ok(null);
            }
        }
        throw ApiError.badRequest(ApiError.NOT_FOUND, "Bookmark not found");
    }

    /** ?tokn (access token)&p_id&g_id&file_id&mime&ext → data {signed_url (PUT target), mask_url}. */
    private JsonObject uploadUrl(Req r) throws ApiError {
        JsonObject profile = mStore.profileOf(mStore.authed(r), r.need("p_id"));
        String key = Store.newToken();
        JsonObject slot = new JsonObject();
        slot.addProperty("pid", profile.get("_id").getAsString());
        slot.addProperty("mask_url", "course/" + r.need("g_id") + "/" + r.need("file_id"));
        mUploads.put(key, slot);
        JsonObject data = new JsonObject();
        data.addProperty("signed_url", "http://" + r.header("Host") + "/api/course_signed_put?key=" + key);
        data.addProperty("mask_url", slot.get("mask_url").getAsString());
        return Store.ok(data);
    }

    /** PUT of the raw file to the signed URL; an unknown key or an empty body is refused. */
    private JsonObject signedPut(Req r) throws ApiError {
        JsonObject slot = mUploads.get(r.get("key"));
        if (slot == null || !"PUT".equals(r.method)) {
            throw new ApiError(403, 403, "The signed URL is not valid");
        }
        if (r.body.length == 0) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Empty upload");
        }
        mUploaded.put(slot.get("mask_url").getAsString(), r.body);
        return Store.ok(null);
    }

    private JsonObject assignment(Req r, JsonObject session) throws ApiError {
        String id = r.need("asgn_id");
        for (JsonElement e : array(course(session.get("crs_id").getAsString()), "assignments")) {
            if (e.getAsJsonObject().get("_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw ApiError.badRequest(ApiError.NOT_FOUND, "Assignment not found");
    }

    private static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /**
     * ?tokn&p_id&a_id&crs_id&asgn_id → data {assignment_status (0 none, 1 in review, 2 reviewed: graded,
     * with grades and remarks), assignment_data, ...}.
     */
    private JsonObject assignmentStatus(Req r) throws ApiError {
        JsonObject s = courseSession(r);
        JsonObject a = assignment(r, s);
        JsonObject data = new JsonObject();
        data.addProperty("upload_assignment", true);
        data.addProperty("word_count", a.has("word_count") ? a.get("word_count").getAsInt() : 0);
        data.addProperty("is_deadline_set", false);
        JsonObject sub = mSubmissions.get(s.get("pid").getAsString() + "/" + a.get("_id").getAsString());
        JsonObject course = course(s.get("crs_id").getAsString());
        JsonObject grades = course.has("grades") && course.getAsJsonObject("grades").has(s.get("pid").getAsString())
                ? course.getAsJsonObject("grades").getAsJsonObject(s.get("pid").getAsString()) : new JsonObject();
        boolean graded = sub != null && grades.has(a.get("_id").getAsString());
        data.addProperty("assignment_status", sub == null ? 0 : graded ? 2 : 1);
        if (graded) {
            data.add("grades", grades.get(a.get("_id").getAsString()));
            data.add("remarks", sub.get("remarks"));
        }
        if (sub != null) {
            data.addProperty("submission_date", sub.get("submission_date").getAsString());
            data.addProperty("submission_time", sub.get("submission_time").getAsString());
            JsonObject ad = new JsonObject();
            ad.add("text", sub.get("text"));
            ad.add("file", sub.get("file"));
            data.add("assignment_data", ad);
        }
        return Store.ok(data);
    }

    /** {tokn, p_id, a_id, crs_id, asgn_id, ...}: an assignment of these courses opened (their tokens are this handler's). */
    private JsonObject assignmentOpened(Req r) throws ApiError {
        assignment(r, courseSession(r));
        return Store.ok(null);
    }

    /** {tokn, p_id, a_id, crs_id, asgn_id, text, file (mask url)}: the file must have been uploaded; text or file needed. */
    private JsonObject submitAssignment(Req r) throws ApiError {
        JsonObject s = courseSession(r);
        JsonObject a = assignment(r, s);
        String text = r.get("text") == null ? "" : r.get("text");
        String file = r.get("file");
        if (file != null && !mUploaded.containsKey(file)) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "The file was not uploaded");
        }
        if (text.isEmpty() && file == null) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Nothing to submit");
        }
        JsonObject sub = new JsonObject();
        sub.addProperty("text", text);
        sub.addProperty("file", file);
        sub.addProperty("submission_date", new SimpleDateFormat("dd MMM yyyy").format(new Date()));
        sub.addProperty("submission_time", new SimpleDateFormat("HH:mm").format(new Date()));
        mSubmissions.put(s.get("pid").getAsString() + "/" + a.get("_id").getAsString(), sub);
        return Store.ok(null);
    }

    /** ?tokn&crs_id&a_id&g_id&p_id&vrsn → data {certiEnabled, auto_publish, published, generated, course}. */
    private JsonObject gradebookStatus(Req r) throws ApiError {
        JsonObject s = courseSession(r);
        JsonObject c = mCourses.get(s.get("crs_id").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("certiEnabled", c.has("certiEnabled") && c.get("certiEnabled").getAsBoolean());
        data.addProperty("auto_publish", true);
        data.addProperty("published", true);
        data.addProperty("generated", false);
        JsonObject course = new JsonObject();
        course.addProperty("_id", c.get("_id").getAsString());
        course.addProperty("name", c.get("name").getAsString());
        course.addProperty("hide_gradebook", false);
        data.add("course", course);
        return Store.ok(data);
    }

    /** ?tokn&crs_id&a_id&p_id → data {tiers (Tier 1 first: the app names them by place), tiersDefault} of the course. */
    private JsonObject tiers(Req r) throws ApiError {
        JsonObject s = courseSession(r);
        List<JsonElement> tiers = new ArrayList<>();
        array(course(s.get("crs_id").getAsString()), "tiers").forEach(tiers::add);
        tiers.sort((a, b) -> a.getAsJsonObject().get("tier_type").getAsInt() - b.getAsJsonObject().get("tier_type").getAsInt());
        JsonObject data = new JsonObject();
        JsonArray sorted = new JsonArray();
        tiers.forEach(sorted::add);
        data.add("tiers", sorted);
        data.add("tiersDefault", new JsonArray());
        return Store.ok(data);
    }

    /**
     * ?tokn&crs_id&a_id&p_id → data {controlled_data[{agid,name,marks,total_marks,weight,weightedP(View),status,type}], totalGrade, ...}:
     * the profile's marks per assignment (seed {@code grades}); status 1 marked, 2 submitted and unmarked, 0 open.
     * totalGrade is the weighted percentage over the marked assignments.
     */
    private JsonObject grades(Req r) throws ApiError {
        JsonObject s = courseSession(r);
        String pid = s.get("pid").getAsString();
        JsonObject c = course(s.get("crs_id").getAsString()) == null ? new JsonObject() : course(s.get("crs_id").getAsString());
        JsonObject marks = c.has("grades") && c.getAsJsonObject("grades").has(pid) ? c.getAsJsonObject("grades").getAsJsonObject(pid) : new JsonObject();
        JsonArray rows = new JsonArray();
        double weighted = 0;
        double weights = 0;
        int unevaluated = 0;
        for (JsonElement e : array(c, "assignments")) {
            JsonObject a = e.getAsJsonObject();
            String id = a.get("_id").getAsString();
            JsonObject row = new JsonObject();
            row.addProperty("agid", id);
            row.addProperty("name", a.get("nm").getAsString());
            row.addProperty("type", 1);
            row.add("total_marks", a.get("total_marks"));
            row.add("weight", a.get("weight"));
            if (marks.has(id)) {
                double p = marks.get(id).getAsDouble() / a.get("total_marks").getAsDouble();
                row.addProperty("marks", marks.get(id).getAsString());
                row.addProperty("status", 1);
                row.addProperty("weightedP", p * a.get("weight").getAsDouble());
                row.addProperty("weightedPView", Math.round(p * a.get("weight").getAsDouble() * 10) / 10.0);
                weighted += p * a.get("weight").getAsDouble();
                weights += a.get("weight").getAsDouble();
            } else {
                boolean submitted = mSubmissions.containsKey(pid + "/" + id);
                row.addProperty("status", submitted ? 2 : 0);
                unevaluated += submitted ? 1 : 0;
            }
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("controlled_data", rows);
        data.addProperty("gradebook_auto_publish", true);
        data.addProperty("totalGrade", weights == 0 ? 0 : Math.round(weighted / weights * 1000) / 10.0);
        data.addProperty("totalGradeView", weights == 0 ? 0 : Math.round(weighted / weights * 1000) / 10.0);
        data.addProperty("totalLength", rows.size());
        data.addProperty("totalUnevaluated", unevaluated);
        return Store.ok(data);
    }

    /** ?tokn&crs_id&a_id&p_id → data {cperc (per chapter), perc, perc_str, status, crtf_eligible}: share of assignments submitted. */
    private JsonObject progress(Req r) throws ApiError {
        JsonObject s = courseSession(r);
        JsonArray assignments = array(mCourses.get(s.get("crs_id").getAsString()), "assignments");
        int done = 0;
        for (JsonElement e : assignments) {
            done += mSubmissions.containsKey(s.get("pid").getAsString() + "/" + e.getAsJsonObject().get("_id").getAsString()) ? 1 : 0;
        }
        int perc = assignments.size() == 0 ? 0 : done * 100 / assignments.size();
        JsonObject data = new JsonObject();
        data.add("cperc", new JsonObject());
        data.addProperty("perc", String.valueOf(perc));
        data.addProperty("perc_str", perc + "%");
        data.add("status", new JsonObject());
        data.addProperty("crtf_eligible", perc == 100);
        return Store.ok(data);
    }

    /**
     * ?tokn (access token)&p_id&g_id&m_url → data {signed_url, filename} of a stored course file of the group;
     * the signed address (course_signed_get) serves the stored bytes. A file of courses' content is
     * signed only for a profile enrolled in one of them: else 250, as for a paid course not bought.
     */
    private JsonObject mediaUrl(Req r) throws ApiError {
        String pid = mStore.profileOf(mStore.authed(r), r.need("p_id")).get("_id").getAsString();
        String mask = r.need("m_url");
        if (!mUploaded.containsKey(mask) || !mask.startsWith("course/" + r.need("g_id") + "/")) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "No such file");
        }
        if (!mStore.mayReadCourseFile(pid, mask)) {
            throw new ApiError(250, 250, "Course not subscribed");
        }
        JsonObject data = new JsonObject();
        data.addProperty("signed_url", "http://" + r.header("Host") + "/api/course_signed_get?m_url=" + mask);
        data.addProperty("filename", mask.substring(mask.lastIndexOf('/') + 1));
        return Store.ok(data);
    }

    /** A one-page PDF showing the text, with its cross-reference table. */
    static byte[] pdf(String text) {
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 144] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                null,
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        String stream = "BT /F1 18 Tf 20 70 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        objects[3] = "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream";
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
