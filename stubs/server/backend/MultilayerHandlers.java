package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Multilayer courses (year → semester → subject → module): the course authentication names the
 * course's level labels, COURSE_LEVELS_MULTILAYER lists the levels under a level ("" = the top)
 * with the path to it, and the content of a last level (a module) is that module's chapters.
 * The courses themselves are those of the handlers routed before. Seed key multilayer: courses
 * {_id, level_labels, levels: [{_id, name, desc, levels | content}]}.
 */
final class MultilayerHandlers {

    static final int LEVEL_LAST = 9;

    private final Map<String, JsonObject> mCourses = new LinkedHashMap<>();
    /** Course token to its course id, from the authentication routed before. */
    private final Map<String, String> mCourseTokens = new HashMap<>();

    MultilayerHandlers(Store store) {
        JsonObject seed = store.seed.has("multilayer") ? store.seed.getAsJsonObject("multilayer") : new JsonObject();
        if (seed.has("courses")) {
            for (JsonElement e : seed.getAsJsonArray("courses")) {
                mCourses.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject());
            }
        }
    }

    void register(BackendServer server) {
        BackendServer.Handler authentication = server.routed("COURSE_AUTHENTICATION");
        server.route("COURSE_AUTHENTICATION", r -> {
            JsonObject answer = authentication.handle(r);
            JsonObject course = mCourses.get(r.get("crs_id"));
            if (course != null && answer.has("data") && answer.getAsJsonObject("data").has("at")) {
                JsonObject data = answer.getAsJsonObject("data");
                mCourseTokens.put(data.get("at").getAsString(), course.get("_id").getAsString());
                data.getAsJsonObject("course").add("level_labels", course.get("level_labels"));
            }
            return answer;
        });
        server.route("COURSE_LEVELS_MULTILAYER", this::levels);
        BackendServer.Handler content = server.routed("COURSE_CONTENT_MULTILAYER");
        server.route("COURSE_CONTENT_MULTILAYER", r -> {
            JsonObject answer = content.handle(r);
            JsonObject course = mCourses.get(r.get("crs_id"));
            JsonArray path = course == null ? null : path(course.getAsJsonArray("levels"), r.get("lvl_id"));
            JsonObject module = path == null ? null : path.get(path.size() - 1).getAsJsonObject();
            if (module != null && module.has("content") && answer.has("data")) {
                for (Map.Entry<String, JsonElement> e : module.getAsJsonObject("content").entrySet()) {
                    answer.getAsJsonObject("data").add(e.getKey(), e.getValue());
                }
            }
            return answer;
        });
    }

    /** ?tokn&crs_id&p_id&a_id&lvl_id → data {breadCrumbs, contents, levelView}: the levels under lvl_id. */
    private JsonObject levels(Req r) throws ApiError {
        String courseId = mCourseTokens.get(r.get("tokn"));
        if (courseId == null) {
            throw ApiError.tokenExpired();
        }
        if (!courseId.equals(r.need("crs_id"))) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "The course token is for another course");
        }
        JsonObject course = mCourses.get(courseId);
        String levelId = r.get("lvl_id");
        JsonArray path = levelId == null ? new JsonArray() : path(course.getAsJsonArray("levels"), levelId);
        if (path == null) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "No such level");
        }
        JsonArray levels = path.size() == 0 ? course.getAsJsonArray("levels")
                : path.get(path.size() - 1).getAsJsonObject().getAsJsonArray("levels");
        JsonArray breadCrumbs = new JsonArray();
        for (int i = 0; i < path.size(); i++) {
            JsonObject crumb = new JsonObject();
            crumb.add("_id", path.get(i).getAsJsonObject().get("_id"));
            crumb.add("name", path.get(i).getAsJsonObject().get("name"));
            crumb.addProperty("level_index", i + 1);
            breadCrumbs.add(crumb);
        }
        JsonArray contents = new JsonArray();
        for (int i = 0; levels != null && i < levels.size(); i++) {
            JsonObject level = levels.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("_id", level.get("_id"));
            item.add("name", level.get("name"));
            item.add("desc", level.get("desc"));
            item.addProperty("cid", courseId);
            item.addProperty("act", true);
            item.addProperty("seq", i + 1);
            item.addProperty("level_index", path.size() + 1);
            item.addProperty("next_level_type", level.has("levels") ? path.size() + 2 : LEVEL_LAST);
            item.add("dids", new JsonArray());
            contents.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("breadCrumbs", breadCrumbs);
        data.add("contents", contents);
        data.addProperty("levelView", true);
        return Store.ok(data);
    }

    /** The levels from the top down to the one with that id, or null when there is none. */
    private static JsonArray path(JsonArray levels, String id) {
        for (int i = 0; levels != null && id != null && i < levels.size(); i++) {
            JsonObject level = levels.get(i).getAsJsonObject();
            JsonArray below = level.get("_id").getAsString().equals(id) ? new JsonArray()
                    : path(level.getAsJsonArray("levels"), id);
            if (below != null) {
                JsonArray path = new JsonArray();
                path.add(level);
                path.addAll(below);
                return path;
            }
        }
        return null;
    }
}
