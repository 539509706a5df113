package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Explore and search endpoints: the explore sections (featured and combo courses, public groups),
 * the group search, the "see more" list of groups and the course catalogue. Courses and sections
 * come from the seed's "explore" key; its groups join the store's.
 * Group sizes are the live member counts.
 */
final class ExploreHandlers {

    /** Course pages live on the learning portal under the course's u_tag. */
    static final String PORTAL = "https://www.learning-portal.example/";

    private final Store mStore;
    private final Map<String, JsonObject> mCourses = new LinkedHashMap<>();
    private final JsonArray mSections;

    ExploreHandlers(Store store) {
        mStore = store;
        JsonObject explore = store.seed.getAsJsonObject("explore");
        for (JsonElement e : explore.getAsJsonArray("groups")) {
            store.groups.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : explore.getAsJsonArray("courses")) {
            mCourses.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject());
        }
        mSections = explore.getAsJsonArray("sections");
    }

    void register(BackendServer server) {
        server.route("SEARCH_AUTH_HOME", this::home);
        server.route("SEARCH_AUTH_SEARCH_FULL", this::search);
        server.routePath("/trend/grp_featured_a_m", this::featuredGroups);
        server.route("EXPLORE_NEW", this::catalogue);
    }

    /** {tokn, a_id} → data.final.sections[{name, next?, horizontal, data[]}]. */
    private JsonObject home(Req r) throws ApiError {
        mStore.authed(r);
        JsonArray sections = new JsonArray();
        for (JsonElement e : mSections) {
            JsonObject spec = e.getAsJsonObject();
            JsonObject section = new JsonObject();
            section.add("name", spec.get("name"));
            if (spec.has("next")) {
                section.add("next", spec.get("next"));
            }
            section.add("horizontal", spec.get("horizontal"));
            JsonArray data = new JsonArray();
            if (spec.has("courses")) {
                for (JsonElement id : spec.getAsJsonArray("courses")) {
                    data.add(courseItem(mCourses.get(id.getAsString())));
                }
            } else {
                // A list section starts the featured groups; its "see more" asks for the rest.
                List<JsonObject> groups = new ArrayList<>();
                if (spec.has("featured")) {
                    List<JsonObject> all = featured();
                    groups = all.subList(0, Math.min(spec.get("featured").getAsInt(), all.size()));
                } else {
                    for (JsonElement code : spec.getAsJsonArray("groups")) {
                        groups.add(mStore.groupByCode(code.getAsString()));
                    }
                }
                for (JsonObject g : groups) {
                    JsonObject item = groupItem(g, "_id", "size");
                    item.add("desc", g.get("desc"));
                    // No page: a tap on the card offers to join.
                    item.add("u_tag", null);
                    data.add(item);
                }
            }
            section.add("data", data);
            sections.add(section);
        }
        JsonObject fin = new JsonObject();
        fin.add("sections", sections);
        JsonObject data = new JsonObject();
        data.add("final", fin);
        return Store.ok(data);
    }

    /** q_uery (name, code or description), a_id, start, ipp → data.results.groups[] of public groups. */
    private JsonObject search(Req r) throws ApiError {
        mStore.authed(r);
        String query = r.need("q_uery").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : publicGroups()) {
            for (String key : new String[]{"name", "code", "desc"}) {
                if (g.has(key) && g.get(key).getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                    found.add(g);
                    break;
                }
            }
        }
        JsonArray groups = new JsonArray();
        for (JsonObject g : page(r, found)) {
            groups.add(groupItem(g, "gid", "total_members"));
        }
        JsonObject results = new JsonObject();
        results.add("groups", groups);
        JsonObject data = new JsonObject();
        data.add("results", results);
        return Store.ok(data);
    }

    /** a_id, start, ipp → data.final[] of public groups, biggest first. */
    private JsonObject featuredGroups(Req r) throws ApiError {
        mStore.authed(r);
        JsonArray list = new JsonArray();
        for (JsonObject g : page(r, featured())) {
            list.add(groupItem(g, "_id", "size"));
        }
        JsonObject data = new JsonObject();
        data.add("final", list);
        return Store.ok(data);
    }

    /** {tokn} → data {courses{id: course}, coursesByFOSlug{slug: [ids]}, totalCount}. */
    private JsonObject catalogue(Req r) throws ApiError {
        mStore.authed(r);
        JsonObject courses = new JsonObject();
        JsonObject bySlug = new JsonObject();
        for (JsonObject c : mCourses.values()) {
            JsonObject course = c.deepCopy();
            String slug = course.remove("cat").getAsString();
            courses.add(c.get("_id").getAsString(), course);
            if (!bySlug.has(slug)) {
                bySlug.add(slug, new JsonArray());
            }
            bySlug.getAsJsonArray(slug).add(c.get("_id"));
        }
        JsonObject data = new JsonObject();
        data.add("courses", courses);
        data.add("coursesByFOSlug", bySlug);
        data.addProperty("totalCount", mCourses.size());
        return Store.ok(data);
    }


    /** The public groups, biggest first. */
    private List<JsonObject> featured() {
        List<JsonObject> groups = publicGroups();
        groups.sort((a, b) -> memberCount(b) - memberCount(a));
        return groups;
    }

    private List<JsonObject> publicGroups() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : mStore.groups.values()) {
            if ("1".equals(g.get("vsbl").getAsString()) && g.get("act").getAsBoolean()) {
                list.add(g);
            }
        }
        return list;
    }

    private static List<JsonObject> page(Req r, List<JsonObject> all) throws ApiError {
        int start = Math.max(0, r.getInt(0, "start"));
        int count = Math.max(0, r.getInt(20, "ipp"));
        return all.subList(Math.min(start, all.size()), Math.min(all.size(), start + count));
    }

    private int memberCount(JsonObject group) {
        int n = 0;
        for (JsonObject m : mStore.members) {
            if (m.get("gid").getAsString().equals(group.get("_id").getAsString())) {
                n++;
            }
        }
        return n;
    }

    /** {name, code, gpic, <idKey>, <sizeKey>}, the size as the app reads it: a string. */
    private JsonObject groupItem(JsonObject g, String idKey, String sizeKey) {
        JsonObject item = new JsonObject();
        item.add("name", g.get("name"));
        item.add("code", g.get("code"));
        item.add("gpic", g.get("gpic"));
        item.add(idKey, g.get("_id"));
        item.addProperty(sizeKey, String.valueOf(memberCount(g)));
        return item;
    }

    /** A course as an explore card: u_tag is the course page, rtng the rating, rtg its count. */
    private static JsonObject courseItem(JsonObject c) {
        JsonObject item = new JsonObject();
        item.add("_id", c.get("_id"));
        item.add("name", c.get("name"));
        item.add("gpic", c.get("crs_thumb_url"));
        item.addProperty("code", "");
        item.addProperty("size", c.get("nenl").getAsString());
        item.addProperty("u_tag", PORTAL + c.get("u_tag").getAsString());
        item.addProperty("rtng", c.get("rtg").getAsFloat());
        item.addProperty("rtg", c.get("nrtg").getAsString());
        return item;
    }
}
