package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The Q&amp;A feed of a group (seed key "feed", its images base64 under "media"): questions with tags and images, answers, replies
 * to answers (answers with a cmid), question follows, answer votes, bookmarks, tag follows, and
 * feed images uploaded to and read from signed-URL-like paths. Every call comes from a profile of
 * the token's account that is a member of the group; members of type 1 are the group's admins,
 * who may delete anything. Only the author edits a post.
 */
final class FeedHandlers {

    private static final String MEDIA_PATH = "feed_media_object";

    private final Store mStore;
    private final Map<String, JsonObject> mQuestions = new LinkedHashMap<>();
    /** Answers and replies by id; a reply has the id of its answer in cmid. */
    private final Map<String, JsonObject> mAnswers = new LinkedHashMap<>();
    private final Map<String, JsonObject> mTags = new LinkedHashMap<>();
    /** "pid id" pairs. */
    private final Set<String> mFollows = new HashSet<>();
    private final Set<String> mUpvotes = new HashSet<>();
    private final Set<String> mAnswerBookmarks = new HashSet<>();
    private final Set<String> mQuestionBookmarks = new HashSet<>();
    private final Set<String> mTagFollows = new HashSet<>();
    /** Uploaded images by mask URL, and the upload key of each mask URL not yet uploaded. */
    private final Map<String, byte[]> mMedia = new LinkedHashMap<>();
    private final Map<String, String> mUploads = new LinkedHashMap<>();

    FeedHandlers(Store store) {
        mStore = store;
        JsonObject seed = store.seed.has("feed") ? store.seed.getAsJsonObject("feed") : new JsonObject();
        for (String key : new String[]{"tags", "questions", "answers"}) {
            Map<String, JsonObject> into = key.equals("tags") ? mTags : key.equals("questions") ? mQuestions : mAnswers;
            if (seed.has(key)) {
                for (JsonElement e : seed.getAsJsonArray(key)) {
                    into.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject());
                }
            }
        }
        if (seed.has("media")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("media").entrySet()) {
                mMedia.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
            }
        }
    }

    void register(BackendServer server) {
        server.route("FEED_FETCH", r -> list(r, q -> true, false));
        server.route("FEED_FETCH_FOLLOWED", r -> list(r, q -> mFollows.contains(pid(r) + " " + id(q)), false));
        server.route("FEED_FETCH_UNANSWERED", r -> list(r, q -> answersOf(id(q), null).isEmpty(), false));
        server.route("FEED_FETCH_ANSWER_BOOKMARK", r -> list(r, q -> !bookmarkedAnswers(pid(r), id(q)).isEmpty(), true));
        server.route("FEED_FETCH_TAG", this::tag);
        server.route("FEED_NOTIFICATION_READ_SPECIFIC", this::notificationFeed);
        server.route("FEED_FETCH_ANSWERS", this::answers);
        server.route("FEED_FETCH_COMMENTS", this::replies);
        server.route("FEED_POST_QUESTION", r -> post(r, 1));
        server.route("FEED_POST_ANSWER", r -> post(r, 2));
        server.route("FEED_POST_COMMENT", r -> post(r, 3));
        server.route("FEED_EDIT_QUESTION", r -> edit(r, question(r)));
        server.route("FEED_EDIT_ANSWER", r -> edit(r, answer(r, "aid", "ans_id")));
        server.route("FEED_DELETE_QUESTION", this::deleteQuestion);
        server.route("FEED_DELETE_ANSWER", r -> deleteAnswer(r, answer(r, "ans_id")));
        server.route("FEED_DELETE_REPLY", r -> deleteAnswer(r, reply(r)));
        server.route("FEED_FOLLOW_QUESTION", r -> mark(r, mFollows, id(question(r)), true));
        server.route("FEED_UNFOLLOW_QUESTION", r -> mark(r, mFollows, id(question(r)), false));
        server.route("FEED_BOOKMARK_QUESTION", r -> mark(r, mQuestionBookmarks, id(question(r)), true));
        server.route("FEED_REMOVE_BOOKMARK_QUESTION", r -> mark(r, mQuestionBookmarks, id(question(r)), false));
        server.route("FEED_UPVOTE_ANSWER", r -> mark(r, mUpvotes, id(answer(r, "ans_id")), true));
        server.route("FEED_DOWNVOTE_ANSWER", r -> mark(r, mUpvotes, id(answer(r, "ans_id")), false));
        server.route("FEED_BOOKMARK_ANSWER", r -> mark(r, mAnswerBookmarks, id(answer(r, "ans_id")), true));
        server.route("FEED_REMOVE_BOOKMARK_ANSWER", r -> mark(r, mAnswerBookmarks, id(answer(r, "ans_id")), false));
        server.route("FEED_FOLLOW_TAG", r -> mark(r, mTagFollows, id(tagOf(r)), true));
        server.route("FEED_UNFOLLOW_TAG", r -> mark(r, mTagFollows, id(tagOf(r)), false));
        server.route("FEED_MEDIA_TOKEN", this::mediaToken);
        server.route("FEEDMEDIA_UPLOAD", this::mediaUpload);
        server.routeBytes(MEDIA_PATH, this::mediaObject);
    }

    // ---- lists ----

    /**
     * A page (skip, ipp) of the group's questions that pass the filter, newest first, each with
     * its top answer, or with the profile's bookmarked answers of it in bk_ans.
     */
    private JsonObject list(Req r, Predicate<JsonObject> filter, boolean bookmarks) throws ApiError {
        JsonObject member = member(r);
        List<JsonObject> questions = new ArrayList<>();
        for (JsonObject q : mQuestions.values()) {
            if (q.get("gid").getAsString().equals(member.get("gid").getAsString()) && filter.test(q)) {
                questions.add(q);
            }
        }
        questions.sort(Comparator.comparingLong((JsonObject q) -> q.get("tim").getAsLong()).reversed());
        int skip = Math.max(0, r.getInt(0, "skip"));
        int ipp = Math.max(1, r.getInt(20, "ipp"));
        List<JsonObject> page = questions.subList(Math.min(skip, questions.size()), Math.min(skip + ipp, questions.size()));
        return Store.ok(feedData(member, page, bookmarks));
    }

    private JsonObject feedData(JsonObject member, List<JsonObject> page, boolean bookmarks) {
        String pid = member.get("pid").getAsString();
        JsonArray feeds = new JsonArray();
        JsonObject tops = new JsonObject();
        JsonObject bk = new JsonObject();
        JsonObject profiles = new JsonObject();
        JsonObject upv = new JsonObject();
        JsonObject flw = new JsonObject();
        JsonObject bkms = new JsonObject();
        for (JsonObject q : page) {
            feeds.add(questionJson(q));
            addProfile(profiles, q);
            if (mFollows.contains(pid + " " + id(q))) {
                flw.addProperty(id(q), true);
            }
            List<JsonObject> shown = bookmarks ? bookmarkedAnswers(pid, id(q)) : answersOf(id(q), null);
            if (!bookmarks && shown.size() > 1) {
                shown = shown.subList(0, 1);
            }
            JsonArray bkOfQ = new JsonArray();
            for (JsonObject a : shown) {
                if (bookmarks) {
                    bkOfQ.add(answerJson(a));
                } else {
                    tops.add(id(q), answerJson(a));
                }
                addProfile(profiles, a);
                selfMarks(pid, a, upv, bkms);
            }
            if (bookmarks) {
                bk.add(id(q), bkOfQ);
            }
        }
        JsonObject data = new JsonObject();
        data.add("feeds", feeds);
        data.add(bookmarks ? "bk_ans" : "top_comments", bookmarks ? bk : tops);
        data.add("profiles", profiles);
        data.add("self_upv", upv);
        data.add("self_flw", flw);
        data.add("self_bkms", bkms);
        data.add("self", profileJson(pid));
        data.addProperty("is_admin", isAdmin(member));
        return data;
    }

    /** {tag_id}: the group's questions with the tag, plus whether the profile follows it. */
    private JsonObject tag(Req r) throws ApiError {
        String tagId = id(tagOf(r));
        JsonObject answer = list(r, q -> q.has("tg") && q.get("tg").toString().contains("\"" + tagId + "\""), false);
        JsonObject data = answer.getAsJsonObject("data");
        data.addProperty("follow", mTagFollows.contains(pid(r) + " " + tagId));
        int followers = 0;
        for (String f : mTagFollows) {
            followers += f.endsWith(" " + tagId) ? 1 : 0;
        }
        data.addProperty("nflw", followers);
        return answer;
    }

    /**
     * The feed a notification points to: d is the id of a question, an answer or a reply (the
     * question it belongs to is shown with its top answer, and for an answer or reply the answer in
     * comments with the question in feed), t the notification's type, p the profile; h, the
     * notification's own id, is read by this call.
     */
    private JsonObject notificationFeed(Req r) throws ApiError {
        Store.Account a = mStore.accountForToken(r.accessToken());
        JsonObject profile = mStore.profileOf(a, r.need("p"));
        String d = r.need("d");
        JsonObject q = mQuestions.containsKey(d) ? mQuestions.get(d)
                : mAnswers.containsKey(d) ? mQuestions.get(mAnswers.get(d).get("fid").getAsString()) : null;
        if (q == null) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "This post was deleted");
        }
        JsonObject member = membership(id(profile), q.get("gid").getAsString());
        List<JsonObject> page = new ArrayList<>();
        page.add(q);
        JsonObject data = feedData(member, page, false);
        data.addProperty("type", r.getInt(0, "t"));
        if (mAnswers.containsKey(d)) {
            // An answer or reply push: the answer it is about (a reply's parent), for AnswerData.
            JsonObject answer = mAnswers.get(d).has("cmid") ? mAnswers.get(mAnswers.get(d).get("cmid").getAsString()) : mAnswers.get(d);
            JsonArray comments = new JsonArray();
            comments.add(answerJson(answer));
            data.add("comments", comments);
            data.add("feed", questionJson(q));
            addProfile(data.getAsJsonObject("profiles"), answer);
            selfMarks(id(profile), answer, data.getAsJsonObject("self_upv"), data.getAsJsonObject("self_bkms"));
        }
        data.addProperty("is_self_upvoted", mFollows.contains(id(profile) + " " + id(q)));
        data.addProperty("is_self_bookmarked", mQuestionBookmarks.contains(id(profile) + " " + id(q)));
        return Store.ok(data);
    }

    /** {f_id, start, ipp}: a page of the question's answers, most up-voted first. */
    private JsonObject answers(Req r) throws ApiError {
        JsonObject member = member(r);
        JsonObject q = question(r);
        JsonObject data = page(member, answersOf(id(q), null), r, "comments");
        data.add("feed", questionJson(q));
        addProfile(data.getAsJsonObject("profiles"), q);
        return Store.ok(data);
    }

    /** {f_id, ans_id, start, ipp}: a page of the answer's replies, oldest first. */
    private JsonObject replies(Req r) throws ApiError {
        JsonObject member = member(r);
        JsonObject a = answer(r, "ans_id");
        return Store.ok(page(member, answersOf(a.get("fid").getAsString(), id(a)), r, "discussions"));
    }

    private JsonObject page(JsonObject member, List<JsonObject> all, Req r, String key) throws ApiError {
        String pid = member.get("pid").getAsString();
        int start = Math.max(0, r.getInt(0, "start"));
        int ipp = Math.max(1, r.getInt(20, "ipp"));
        JsonArray items = new JsonArray();
        JsonObject profiles = new JsonObject();
        JsonObject upv = new JsonObject();
        for (JsonObject a : all.subList(Math.min(start, all.size()), Math.min(start + ipp, all.size()))) {
            items.add(answerJson(a));
            addProfile(profiles, a);
            selfMarks(pid, a, upv, new JsonObject());
        }
        JsonObject data = new JsonObject();
        data.add(key, items);
        data.add("profiles", profiles);
        data.add("self", profileJson(pid));
        data.addProperty("total", all.size());
        data.add("self_upv", upv);
        data.addProperty("is_admin", isAdmin(member));
        return data;
    }

    // ---- posting, editing, deleting ----

    /**
     * A FeedPostRequest {gid, pid, text, img, fid?, aid?, tg?}: kind 1 a question, 2 an answer of
     * fid, 3 a reply to answer aid. Answers {tags} for a question, {discussion} for a reply.
     */
    private JsonObject post(Req r, int kind) throws ApiError {
        JsonObject member = member(r);
        String text = r.get("text");
        JsonArray img = images(r);
        if ((text == null || text.trim().isEmpty()) && img.size() == 0) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Write something first");
        }
        long now = System.currentTimeMillis();
        JsonObject p = new JsonObject();
        p.addProperty("_id", Store.newId());
        p.addProperty("text", text == null ? "" : text);
        p.addProperty("pid", member.get("pid").getAsString());
        p.addProperty("type", img.size() > 0 ? 2 : 1);
        p.addProperty("tim", now);
        p.add("img", img);
        JsonObject data = new JsonObject();
        if (kind == 1) {
            p.addProperty("gid", member.get("gid").getAsString());
            p.addProperty("ctim", now);
            p.add("tg", tagIds(r));
            mQuestions.put(id(p), p);
            data.add("tags", questionJson(p).get("tg"));
            return Store.ok(data);
        }
        JsonObject q = question(r);
        p.addProperty("fid", id(q));
        if (kind == 3) {
            JsonObject parent = answer(r, "aid");
            if (parent.has("cmid") || !parent.get("fid").getAsString().equals(id(q))) {
                throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Replies go to an answer of this question");
            }
            p.addProperty("cmid", id(parent));
        }
        mAnswers.put(id(p), p);
        if (kind == 3) {
            data.add("discussion", answerJson(p));
        } else {
            data.add("tags", new JsonArray());
        }
        return Store.ok(data);
    }

    /** Same body as the post, with fid (and aid): the author's new text, images and tags. */
    private JsonObject edit(Req r, JsonObject post) throws ApiError {
        JsonObject member = member(r);
        if (!post.get("pid").getAsString().equals(member.get("pid").getAsString())) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Only the author can edit this");
        }
        JsonArray img = images(r);
        post.addProperty("text", r.get("text") == null ? "" : r.get("text"));
        post.add("img", img);
        post.addProperty("type", img.size() > 0 ? 2 : 1);
        post.addProperty("edited", System.currentTimeMillis());
        JsonObject data = new JsonObject();
        if (post.has("gid") && r.json.has("tg")) {
            post.add("tg", tagIds(r));
        }
        data.add("tags", post.has("gid") ? questionJson(post).get("tg") : new JsonArray());
        return Store.ok(data);
    }

    private JsonObject deleteQuestion(Req r) throws ApiError {
        JsonObject member = member(r);
        JsonObject q = question(r);
        mayDelete(member, q);
        mQuestions.remove(id(q));
        mAnswers.values().removeIf(a -> a.get("fid").getAsString().equals(id(q)));
        return Store.ok(null);
    }

    private JsonObject deleteAnswer(Req r, JsonObject a) throws ApiError {
        JsonObject member = member(r);
        mayDelete(member, a);
        mAnswers.remove(id(a));
        mAnswers.values().removeIf(x -> x.has("cmid") && x.get("cmid").getAsString().equals(id(a)));
        return Store.ok(null);
    }

    private void mayDelete(JsonObject member, JsonObject post) throws ApiError {
        if (!post.get("pid").getAsString().equals(member.get("pid").getAsString()) && !isAdmin(member)) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Only the author or an admin can delete this");
        }
    }

    /** Follows, votes and bookmarks: setting one twice, or clearing one not set, is refused. */
    private JsonObject mark(Req r, Set<String> marks, String id, boolean on) throws ApiError {
        String key = member(r).get("pid").getAsString() + " " + id;
        if (on ? !marks.add(key) : !marks.remove(key)) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, on ? "Already done" : "Nothing to undo");
        }
        return Store.ok(null);
    }

    // ---- images ----

    /** {p_id, g_id, m_url}: a signed URL to read an uploaded image. */
    private JsonObject mediaToken(Req r) throws ApiError {
        member(r);
        String mask = r.need("m_url");
        if (!mMedia.containsKey(mask)) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "No such image");
        }
        JsonObject data = new JsonObject();
        data.addProperty("filename", mask.substring(mask.lastIndexOf('/') + 1));
        data.addProperty("signed_url", mediaUrl(r, mask));
        return Store.ok(data);
    }

    /** {p_id, g_id, tokn, mode, file_type}: a mask URL and the signed URL to PUT the file to. */
    private JsonObject mediaUpload(Req r) throws ApiError {
        JsonObject member = member(r);
        String mask = "feed/" + member.get("gid").getAsString() + "/" + Store.newId() + "." + r.need("file_type");
        String key = Store.newToken();
        mUploads.put(key, mask);
        JsonObject data = new JsonObject();
        data.addProperty("mask_url", mask);
        data.addProperty("signed_url", mediaUrl(r, key));
        return Store.ok(data);
    }

    /** PUT ?k=upload key stores the body once; GET ?k=mask URL reads it back. */
    private byte[] mediaObject(Req r) throws ApiError {
        String k = r.need("k");
        if (r.method.equals("PUT") && mUploads.containsKey(k)) {
            mMedia.put(mUploads.remove(k), r.body);
            return new byte[0];
        }
        if (r.method.equals("GET") && mMedia.containsKey(k)) {
            return mMedia.get(k);
        }
        throw new ApiError(403, 403, "The signed URL is not valid");
    }

    private static String mediaUrl(Req r, String key) {
        return "http://" + r.header("Host") + "/api/" + MEDIA_PATH + "?k=" + key.replace("/", "%2F");
    }

    // ---- lookups and shapes ----

    /**
     * The membership of the request's profile (of the token's account) in the request's group.
     * Here aid is an answer id, not an account id.
     */
    private JsonObject member(Req r) throws ApiError {
        Store.Account a = mStore.accountForToken(r.accessToken());
        JsonObject profile = mStore.profileOf(a, pid(r));
        return membership(id(profile), r.need("g_id", "gid"));
    }

    private JsonObject membership(String pid, String gid) throws ApiError {
        for (JsonObject m : mStore.members) {
            if (m.get("pid").getAsString().equals(pid) && m.get("gid").getAsString().equals(gid)) {
                return m;
            }
        }
        throw ApiError.badRequest(ApiError.NOT_FOUND, "You are not a member of this group");
    }

    private static boolean isAdmin(JsonObject member) {
        return member.get("type").getAsInt() == MembershipHandlers.ADMIN;
    }

    private static String pid(Req r) {
        return r.get("p_id", "pid");
    }

    private static String id(JsonObject o) {
        return o.get("_id").getAsString();
    }

    private JsonObject question(Req r) throws ApiError {
        JsonObject q = mQuestions.get(r.need("f_id", "fid"));
        if (q == null || !q.get("gid").getAsString().equals(r.get("g_id", "gid"))) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "This question was deleted");
        }
        return q;
    }

    private JsonObject answer(Req r, String... names) throws ApiError {
        JsonObject q = question(r);
        JsonObject a = mAnswers.get(r.need(names));
        if (a == null || !a.get("fid").getAsString().equals(id(q))) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "This answer was deleted");
        }
        return a;
    }

    /** {ans_id, rep_id}: a reply of that answer. */
    private JsonObject reply(Req r) throws ApiError {
        JsonObject a = answer(r, "ans_id");
        JsonObject reply = mAnswers.get(r.need("rep_id"));
        if (reply == null || !reply.has("cmid") || !reply.get("cmid").getAsString().equals(id(a))) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "This reply was deleted");
        }
        return reply;
    }

    private JsonObject tagOf(Req r) throws ApiError {
        JsonObject t = mTags.get(r.need("tag_id"));
        if (t == null) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "No such tag");
        }
        return t;
    }

    /** Answers of a question (parent null, most up-voted first) or replies of an answer (oldest first). */
    private List<JsonObject> answersOf(String fid, String parent) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : mAnswers.values()) {
            boolean reply = a.has("cmid");
            if (a.get("fid").getAsString().equals(fid) && (parent == null ? !reply
                    : reply && a.get("cmid").getAsString().equals(parent))) {
                list.add(a);
            }
        }
        if (parent == null) {
            list.sort(Comparator.comparingInt((JsonObject a) -> -votes(id(a))));
        }
        return list;
    }

    private List<JsonObject> bookmarkedAnswers(String pid, String fid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : answersOf(fid, null)) {
            if (mAnswerBookmarks.contains(pid + " " + id(a))) {
                list.add(a);
            }
        }
        return list;
    }

    private int votes(String aid) {
        int n = 0;
        for (String v : mUpvotes) {
            n += v.endsWith(" " + aid) ? 1 : 0;
        }
        return n;
    }

    private void selfMarks(String pid, JsonObject a, JsonObject upv, JsonObject bkms) {
        if (mUpvotes.contains(pid + " " + id(a))) {
            upv.addProperty(id(a), true);
        }
        if (mAnswerBookmarks.contains(pid + " " + id(a))) {
            bkms.addProperty(id(a), true);
        }
    }

    /** The tags of a post body ("tg": names), made when new; the same name is the same tag. */
    private JsonArray tagIds(Req r) {
        JsonArray ids = new JsonArray();
        if (r.json.has("tg") && r.json.get("tg").isJsonArray()) {
            for (JsonElement e : r.json.getAsJsonArray("tg")) {
                String name = e.getAsString().trim().replaceFirst("^#", "").toLowerCase(Locale.ROOT);
                if (name.isEmpty()) {
                    continue;
                }
                JsonObject tag = null;
                for (JsonObject t : mTags.values()) {
                    tag = t.get("tag").getAsString().equals(name) ? t : tag;
                }
                if (tag == null) {
                    tag = new JsonObject();
                    tag.addProperty("_id", Store.newId());
                    tag.addProperty("tag", name);
                    mTags.put(id(tag), tag);
                }
                if (!ids.contains(tag.get("_id"))) {
                    ids.add(tag.get("_id"));
                }
            }
        }
        return ids;
    }

    /** The body's img [{t, d}]: each d must be an image uploaded through FEEDMEDIA_UPLOAD. */
    private JsonArray images(Req r) throws ApiError {
        JsonArray img = r.json.has("img") && r.json.get("img").isJsonArray() ? r.json.getAsJsonArray("img") : new JsonArray();
        for (JsonElement e : img) {
            if (!mMedia.containsKey(e.getAsJsonObject().get("d").getAsString())) {
                throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "The image was not uploaded");
            }
        }
        return img;
    }

    private JsonObject questionJson(JsonObject q) {
        JsonObject o = q.deepCopy();
        o.addProperty("ncmt", answersOf(id(q), null).size());
        int followers = 0;
        for (String f : mFollows) {
            followers += f.endsWith(" " + id(q)) ? 1 : 0;
        }
        o.addProperty("nflw", followers);
        o.addProperty("utim", shown(q));
        JsonArray tags = new JsonArray();
        if (q.has("tg")) {
            for (JsonElement t : q.getAsJsonArray("tg")) {
                if (mTags.containsKey(t.getAsString())) {
                    tags.add(mTags.get(t.getAsString()));
                }
            }
        }
        o.add("tg", tags);
        return o;
    }

    private JsonObject answerJson(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("upv", votes(id(a)));
        o.addProperty("ndisc", answersOf(a.get("fid").getAsString(), id(a)).size());
        o.addProperty("utim", shown(a));
        return o;
    }

    private static String shown(JsonObject post) {
        long at = post.has("edited") ? post.get("edited").getAsLong() : post.get("tim").getAsLong();
        return new SimpleDateFormat("d MMM yyyy, HH:mm", Locale.ENGLISH).format(new Date(at));
    }

    private void addProfile(JsonObject profiles, JsonObject post) {
        String pid = post.get("pid").getAsString();
        profiles.add(pid, profileJson(pid));
    }

    private JsonObject profileJson(String pid) {
        JsonObject p = mStore.profiles.get(pid);
        JsonObject o = new JsonObject();
        o.addProperty("_id", pid);
        o.addProperty("nam", p == null ? "" : p.get("nam").getAsString());
        o.addProperty("ppic", p == null ? "" : p.get("ppic").getAsString());
        return o;
    }
}
