package backend;

import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Group chat: messages in and out over the socket ("g_m"), seen receipts ("seen", answered to the
 * author as "ad_seen"), group changes pushed as "extra", the history pages, seen lists, message
 * deletion, the one-way / two-way switch and the file store behind signed URLs
 * ({@code /files/<key>?sig=<signature>}, PUT to store, GET to read) of the chat's media and of the
 * group and profile pictures.
 */
final class ChatHandlers {

    static final String REMOVED = "**Message Removed**";
    private static final int ADMIN = 1;
    private static final int BANNED = 3;
    private static final int DELETE_MESSAGE = 19;
    private static final int GROUP_TYPE_CHANGE = 18;
    /** The app's document types (GroupChatFileDetail) 1.. by extension. */
    private static final List<String> DOCUMENT_TYPES = Arrays.asList("pdf", "ppt", "pptx", "xls", "xlsx", "doc", "docx", "txt");

    private final Store mStore;
    /** Messages in the order sent: {_id, from, to, type, body, tim, fob?}. */
    private final List<JsonObject> mMessages = new ArrayList<>();
    /** Message id to the profiles that have seen it. */
    private final Map<String, Set<String>> mSeens = new HashMap<>();
    /** File key to its signature and bytes (once put). */
    private final Map<String, String> mSignatures = new HashMap<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private SocketIOServer mSocket;
    /** Closed while uploads are held (a slow network): PUTs wait for it. */
    private volatile CountDownLatch mUploadGate = new CountDownLatch(0);

    ChatHandlers(Store store) {
        mStore = store;
    }

    void register(BackendServer server) {
        server.route("REQUEST_MESSAGE_PATH", this::history);
        server.route("SEEN_LIST", this::seenList);
        server.route("MESSAGE_DELETE", this::deleteMessage);
        server.route("CHANGE_GROUP_TYPE", this::changeGroupType);
        server.route("CHAT_MEDIA_UPLOAD_TOKEN_URL", this::uploadUrl);
        server.route("CHAT_DOCUMENT_UPLOAD_TOKEN_URL", this::uploadUrl);
        server.route("CHAT_MEDIA_VIEW_TOKEN_URL", this::viewUrl);
        server.route("CHAT_DOCUMENT_VIEW_TOKEN_URL", this::viewUrl);
        server.files(this::serveFile);
        server.socket(this::registerSocket);
        server.chat = this;
    }

    private void registerSocket(SocketIOServer socket) {
        mSocket = socket;
        socket.addEventListener("g_m", Map.class, (client, data, ack) -> {
            JsonObject answer = new JsonObject();
            synchronized (mStore) {
                try {
                    send(client, new Gson().toJsonTree(data).getAsJsonObject());
                    answer.addProperty("success", true);
                } catch (ApiError e) {
                    answer.addProperty("err", e.getMessage());
                }
            }
            if (ack.isAckRequested()) {
                ack.sendAckData(new Gson().fromJson(answer, Map.class));
            }
        });
        socket.addEventListener("seen", Map.class, (client, data, ack) -> {
            synchronized (mStore) {
                seen(String.valueOf(data.get("pid")), String.valueOf(data.get("mid")), client.get("aid"));
            }
            if (ack.isAckRequested()) {
                ack.sendAckData(Collections.singletonMap("success", true));
            }
        });
    }

    // ---- socket ----

    /**
     * A message {mid, pid, gid, type, body, tim, fob?} from a member's client: stored, then pushed
     * to the other clients of the group's members. Only admins write in a one-way group.
     */
    private void send(SocketIOClient from, JsonObject m) throws ApiError {
        JsonObject profile = mStore.profiles.get(str(m, "pid"));
        if (profile == null || (from != null && !profile.get("aid").getAsString().equals(from.get("aid")))) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Not your profile");
        }
        int type = memberType(str(m, "gid"), str(m, "pid"));
        JsonObject group = mStore.groups.get(str(m, "gid"));
        if (type == 0 || type == BANNED) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Not a member of the group");
        }
        if (type != ADMIN && !(group.has("gtyp") && group.get("gtyp").getAsBoolean())) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Only admins write in this group");
        }
        for (JsonObject old : mMessages) {
            if (old.get("_id").getAsString().equals(str(m, "mid"))) {
                return;
            }
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("_id", str(m, "mid"));
        stored.addProperty("from", str(m, "pid"));
        stored.addProperty("to", str(m, "gid"));
        stored.addProperty("type", m.get("type").getAsInt());
        stored.addProperty("body", str(m, "body"));
        stored.addProperty("tim", m.get("tim").getAsLong());
        if (m.has("fob") && m.get("fob").isJsonObject()) {
            stored.add("fob", m.get("fob"));
        }
        mMessages.add(stored);
        push(str(m, "gid"), from, "g_m", live(stored));
    }

    /** A stored message in the socket's shape, with its sender's name, role and member type. */
    private JsonObject live(JsonObject stored) {
        JsonObject profile = mStore.profiles.get(stored.get("from").getAsString());
        JsonObject m = new JsonObject();
        m.addProperty("mid", stored.get("_id").getAsString());
        m.addProperty("pid", stored.get("from").getAsString());
        m.addProperty("gid", stored.get("to").getAsString());
        m.add("type", stored.get("type"));
        m.add("body", stored.get("body"));
        m.add("tim", stored.get("tim"));
        if (stored.has("fob")) {
            m.add("fob", stored.get("fob"));
        }
        m.add("pnam", profile.get("nam"));
        m.add("role", profile.get("role"));
        m.add("ppic", profile.get("ppic"));
        m.addProperty("mt", memberType(m.get("gid").getAsString(), m.get("pid").getAsString()));
        return m;
    }

    /** The seen of a member's profile; the author's clients get the new count as "ad_seen". */
    private void seen(String pid, String mid, String aid) {
        JsonObject profile = mStore.profiles.get(pid);
        JsonObject message = message(mid);
        if (profile == null || message == null || !profile.get("aid").getAsString().equals(aid)
                || memberType(message.get("to").getAsString(), pid) == 0 || pid.equals(message.get("from").getAsString())) {
            return;
        }
        Set<String> seens = mSeens.computeIfAbsent(mid, k -> new LinkedHashSet<>());
        if (seens.add(pid)) {
            JsonObject count = new JsonObject();
            count.addProperty("mid", mid);
            count.addProperty("cnt", seens.size());
            String author = mStore.profiles.get(message.get("from").getAsString()).get("aid").getAsString();
            for (SocketIOClient c : mSocket.getAllClients()) {
                if (author.equals(c.get("aid"))) {
                    c.sendEvent("ad_seen", toMap(count));
                }
            }
        }
    }

    /** Sends the event to every client of an account with a member in the group, but the sender's. */
    private void push(String gid, SocketIOClient except, String event, JsonObject payload) {
        Set<String> accounts = new LinkedHashSet<>();
        for (JsonObject member : mStore.members) {
            JsonObject p = mStore.profiles.get(member.get("pid").getAsString());
            if (member.get("gid").getAsString().equals(gid) && p != null) {
                accounts.add(p.get("aid").getAsString());
            }
        }
        push(accounts, except, event, payload);
    }

    /** A group's event ("plg") to every client of its members' accounts. */
    void pushToGroup(String gid, String event, JsonObject payload) {
        push(gid, null, event, payload);
    }

    /**
     * A profile's event (prof_c, prof_r, pnam_e, ppic_e, ppic_r) to every client of its account
     * and of the accounts with a member in one of its groups.
     */
    void pushForProfile(JsonObject profile, String event, JsonObject payload) {
        Set<String> accounts = new LinkedHashSet<>();
        accounts.add(profile.get("aid").getAsString());
        for (JsonObject member : mStore.members) {
            if (member.get("pid").equals(profile.get("_id"))) {
                for (JsonObject other : mStore.members) {
                    JsonObject p = mStore.profiles.get(other.get("pid").getAsString());
                    if (other.get("gid").equals(member.get("gid")) && p != null) {
                        accounts.add(p.get("aid").getAsString());
                    }
                }
            }
        }
        push(accounts, null, event, payload);
    }

    private void push(Set<String> accounts, SocketIOClient except, String event, JsonObject payload) {
        if (mSocket == null) {
            return;
        }
        for (SocketIOClient c : mSocket.getAllClients()) {
            if (c != except && accounts.contains(c.get("aid"))) {
                c.sendEvent(event, toMap(payload));
            }
        }
    }

    /** Test hook: a message of another member, sent as its client would send it. */
    String sendAs(String pid, String gid, String text) throws ApiError {
        return sendAs(Store.newId(), pid, gid, 1, text, null);
    }

    /**
     * Test hook: another member's client puts a file in the store, then sends it: a photo (jpg,
     * png) as an image whose body is the file's key, any other file as a document (fob).
     */
    String sendFileAs(String pid, String gid, String name, byte[] bytes) throws ApiError {
        String mid = Store.newId();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String key = gid + "/" + pid + "_" + mid + "." + ext;
        mSignatures.put(key, Store.newToken());
        mFiles.put(key, bytes);
        if (ext.equals("jpg") || ext.equals("png")) {
            return sendAs(mid, pid, gid, 2, key, null);
        }
        JsonObject fob = new JsonObject();
        fob.addProperty("ft", DOCUMENT_TYPES.indexOf(ext) + 1);
        fob.addProperty("fn", name);
        fob.addProperty("fs", bytes.length);
        fob.addProperty("fc", "");
        fob.addProperty("fe", "");
        fob.addProperty("fu", key);
        fob.addProperty("ful", "");
        return sendAs(mid, pid, gid, 1, name, fob);
    }

    private String sendAs(String mid, String pid, String gid, int type, String body, JsonObject fob) throws ApiError {
        JsonObject m = new JsonObject();
        m.addProperty("mid", mid);
        m.addProperty("pid", pid);
        m.addProperty("gid", gid);
        m.addProperty("type", type);
        m.addProperty("body", body);
        m.addProperty("tim", System.currentTimeMillis());
        m.add("fob", fob);
        send(null, m);
        return mid;
    }

    /** Test hook: a seen from another member's client. */
    void seenAs(String pid, String mid) {
        seen(pid, mid, mStore.profiles.get(pid).get("aid").getAsString());
    }

    /** Test hook: the profiles that have seen the message. */
    Set<String> seensOf(String mid) {
        return mSeens.getOrDefault(mid, Collections.emptySet());
    }

    // ---- REST ----

    /**
     * GET ?p_id&g_id&m_id&tim&ipp → data {messages, profiles}: the ipp messages just older than the
     * message m_id, or than tim when m_id is "-" or unknown ("-" = from the newest), newest first
     * as the app reads them, with their seen counts.
     */
    private JsonObject history(Req r) throws ApiError {
        String pid = member(r);
        String gid = r.need("g_id");
        if (memberType(gid, pid) == BANNED) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "User is banned in the group");
        }
        String tim = r.get("tim");
        long before = tim == null || tim.equals("-") ? Long.MAX_VALUE : Long.parseLong(tim);
        int ipp = r.getInt(11, "ipp");
        // The group's messages newest first; those of one time in the order sent, the later first.
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : mMessages) {
            if (m.get("to").getAsString().equals(gid)) {
                all.add(0, m);
            }
        }
        all.sort((a, b) -> Long.compare(b.get("tim").getAsLong(), a.get("tim").getAsLong()));
        int start = all.indexOf(message(r.get("m_id"))) + 1;
        if (start == 0) {
            while (start < all.size() && all.get(start).get("tim").getAsLong() >= before) {
                start++;
            }
        }
        List<JsonObject> page = all.subList(start, Math.min(all.size(), start + ipp));
        JsonArray messages = new JsonArray();
        Map<String, JsonObject> profiles = new LinkedHashMap<>();
        for (JsonObject m : page) {
            JsonObject out = m.deepCopy();
            out.addProperty("seens", seensOf(m.get("_id").getAsString()).size());
            out.addProperty("mt", memberType(gid, m.get("from").getAsString()));
            messages.add(out);
            JsonObject p = mStore.profiles.get(m.get("from").getAsString());
            if (p != null) {
                profiles.put(p.get("_id").getAsString(), p);
            }
        }
        JsonObject data = new JsonObject();
        data.add("messages", messages);
        data.add("profiles", Store.toArray(new ArrayList<>(profiles.values())));
        return Store.ok(data);
    }

    /** GET ?m_id&p_id&ipp&skip → data {total_seens, list[] {pid, nam, cnam, role, mtyp, ppic}}. */
    private JsonObject seenList(Req r) throws ApiError {
        Store.Account a = mStore.authed(r);
        mStore.profileOf(a, r.need("p_id"));
        JsonObject message = message(r.need("m_id"));
        if (message == null) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "No such message");
        }
        List<String> seens = new ArrayList<>(seensOf(message.get("_id").getAsString()));
        int skip = r.getInt(0, "skip");
        int ipp = r.getInt(20, "ipp");
        JsonArray list = new JsonArray();
        for (int i = skip; i < seens.size() && i < skip + ipp; i++) {
            JsonObject p = mStore.profiles.get(seens.get(i));
            JsonObject row = new JsonObject();
            row.addProperty("pid", seens.get(i));
            for (String key : new String[]{"nam", "cnam", "role", "ppic"}) {
                row.add(key, p.get(key));
            }
            row.addProperty("mtyp", memberType(message.get("to").getAsString(), seens.get(i)));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_seens", seens.size());
        data.add("list", list);
        return Store.ok(data);
    }

    /** {m_id, p_id, g_id} → data {mid, body}: the author or an admin removes a message. */
    private JsonObject deleteMessage(Req r) throws ApiError {
        String pid = member(r);
        String gid = r.need("g_id");
        JsonObject message = message(r.need("m_id"));
        if (message == null || !message.get("to").getAsString().equals(gid)) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "No such message");
        }
        if (!message.get("from").getAsString().equals(pid) && memberType(gid, pid) != ADMIN) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Only the author or an admin can delete it");
        }
        message.addProperty("body", REMOVED);
        message.addProperty("type", 1);
        message.remove("fob");
        JsonObject data = new JsonObject();
        data.add("mid", message.get("_id"));
        data.addProperty("body", REMOVED);
        JsonObject extra = data.deepCopy();
        extra.addProperty("act", DELETE_MESSAGE);
        extra.addProperty("gid", gid);
        push(gid, null, "extra", extra);
        return Store.ok(data);
    }

    /** {p_id, g_id, gtyp "true"/"false"}: an admin makes the group two-way (true) or one-way. */
    private JsonObject changeGroupType(Req r) throws ApiError {
        String pid = member(r);
        String gid = r.need("g_id");
        if (memberType(gid, pid) != ADMIN) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Only admins can change the group type");
        }
        boolean twoWay = Boolean.parseBoolean(r.need("gtyp"));
        mStore.groups.get(gid).addProperty("gtyp", twoWay);
        JsonObject extra = new JsonObject();
        extra.addProperty("act", GROUP_TYPE_CHANGE);
        extra.addProperty("gid", gid);
        extra.addProperty("gtyp", twoWay);
        push(gid, null, "extra", extra);
        return Store.ok(null);
    }

    /** ?p_id&g_id&m_id&ext → data {signed_url, mask_url, filename}: where to PUT the file. */
    private JsonObject uploadUrl(Req r) throws ApiError {
        String pid = member(r);
        String key = r.need("g_id") + "/" + pid + "_" + r.need("m_id") + "." + r.get("ext");
        JsonObject data = new JsonObject();
        data.addProperty("signed_url", signedUrl(r, key));
        data.addProperty("mask_url", key);
        data.addProperty("filename", key.substring(key.indexOf('/') + 1));
        return Store.ok(data);
    }

    /** A new signed URL of the file key in the /files/ store: PUT stores the file, GET reads it. */
    String signedUrl(Req r, String key) {
        String signature = Store.newToken();
        mSignatures.put(key, signature);
        return fileUrl(r, key, signature);
    }

    /** Whether a file was put behind this signed URL. */
    boolean stored(String url) {
        String key = url.replaceFirst("^.*/files/", "").replaceFirst("\\?.*$", "");
        return mFiles.containsKey(key) && url.endsWith("?sig=" + mSignatures.get(key));
    }

    /** ?p_id&g_id&m_url → data {signed_url}: a member reads a file of the group. */
    private JsonObject viewUrl(Req r) throws ApiError {
        member(r);
        String key = r.need("m_url");
        if (!key.startsWith(r.need("g_id") + "/") || !mFiles.containsKey(key)) {
            throw ApiError.badRequest(ApiError.NOT_FOUND, "No such file");
        }
        JsonObject data = new JsonObject();
        data.addProperty("signed_url", fileUrl(r, key, mSignatures.get(key)));
        return Store.ok(data);
    }

    /** Test hook: while held, uploads wait (up to 10 s) before they are taken, as on a slow network. */
    void holdUploads(boolean hold) {
        if (hold) {
            mUploadGate = new CountDownLatch(1);
        } else {
            mUploadGate.countDown();
        }
    }

    boolean holdsUploads() {
        return mUploadGate.getCount() > 0;
    }

    /** Test hook: whether a message of that id was sent. */
    boolean hasMessage(String mid) {
        return message(mid) != null;
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring("/files/".length());
        if ("PUT".equals(exchange.getRequestMethod())) {
            try {
                mUploadGate.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return;
            }
        }
        String query = exchange.getRequestURI().getQuery();
        int status = 403;
        byte[] body = new byte[0];
        synchronized (mStore) {
            String signature = mSignatures.get(key);
            if (signature != null && ("sig=" + signature).equals(query)) {
                if ("PUT".equals(exchange.getRequestMethod())) {
                    mFiles.put(key, read(exchange.getRequestBody()));
                    status = 200;
                } else if (mFiles.containsKey(key)) {
                    body = mFiles.get(key);
                    status = 200;
                } else {
                    status = 404;
                }
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- helpers ----

    /** The request's profile, which must be the token's and in the group (g_id) when one is named. */
    private String member(Req r) throws ApiError {
        Store.Account a = mStore.authed(r);
        String pid = mStore.profileOf(a, r.need("p_id")).get("_id").getAsString();
        String gid = r.get("g_id");
        if (gid != null && memberType(gid, pid) == 0) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Not a member of the group");
        }
        return pid;
    }

    private int memberType(String gid, String pid) {
        for (JsonObject m : mStore.members) {
            if (m.get("gid").getAsString().equals(gid) && m.get("pid").getAsString().equals(pid)) {
                return m.get("type").getAsInt();
            }
        }
        return 0;
    }

    private JsonObject message(String mid) {
        for (JsonObject m : mMessages) {
            if (m.get("_id").getAsString().equals(mid)) {
                return m;
            }
        }
        return null;
    }

    private static String fileUrl(Req r, String key, String signature) {
        return "http://" + r.header("Host") + "/files/" + key + "?sig=" + signature;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toMap(JsonObject o) {
        return new Gson().fromJson(o, Map.class);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
