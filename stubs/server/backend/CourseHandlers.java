package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Course endpoints (course server). My courses: the seed's courses a profile is enrolled in
 * ({@code pids}), the combos holding any of them, the courses' groups, and as resume courses those
 * the profile has started ({@code started}: percentage done by profile id). Seed data: the top-level key {@code courses1} of the seed file.
 */
final class CourseHandlers {

    private final Store mStore;
    private final List<JsonObject> mCourses = new ArrayList<>();
    private final List<JsonObject> mCombos = new ArrayList<>();

    CourseHandlers(Store store) {
        mStore = store;
        try {
            JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                    System.getProperty("backend.seed", "stubs/server/seed.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject seed = root.has("courses1") ? root.getAsJsonObject("courses1") : new JsonObject();
            for (JsonElement e : seed.getAsJsonArray("courses")) {
                mCourses.add(e.getAsJsonObject());
            }
            for (JsonElement e : seed.getAsJsonArray("combos")) {
                mCombos.add(e.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void register(BackendServer server) {
        server.route("MY_COURSES", this::myCourses);
    }

    /** {tokn, p_id} → data {resume_course{course[]}, courses[], combo_courses[], groups[]}. */
    private JsonObject myCourses(Req r) throws ApiError {
        String pid = mStore.profileOf(mStore.authed(r), r.need("p_id")).get("_id").getAsString();
        JsonArray courses = new JsonArray();
        JsonArray resume = new JsonArray();
        Set<String> ids = new LinkedHashSet<>();
        Set<String> gids = new LinkedHashSet<>();
        for (JsonObject c : mCourses) {
            if (c.getAsJsonArray("pids").contains(new JsonPrimitive(pid))) {
                JsonObject course = c.deepCopy();
                course.remove("pids");
                course.remove("started");
                JsonElement done = c.getAsJsonObject("started").get(pid);
                course.addProperty("course_completion", done == null ? 0 : done.getAsInt());
                courses.add(course);
                ids.add(c.get("_id").getAsString());
                for (JsonElement g : c.getAsJsonArray("gids")) {
                    gids.add(g.getAsString());
                }
                if (done != null) {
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
        resumeCourse.add("course", resume);
        JsonObject data = new JsonObject();
        data.add("resume_course", resumeCourse);
        data.add("courses", courses);
        data.add("combo_courses", combos);
        data.add("groups", groups);
        return Store.ok(data);
    }
}
