package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.protocol.Packet;
import com.corundumstudio.socketio.protocol.PacketType;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Consumer;

/**
 * Stands in for the app's backend on this machine: REST on the JDK's HttpServer and the chat
 * socket (socket.io 2, what the app's socket.io-client 1.x speaks) on netty-socketio, over the
 * data in {@link Store}. Every API path is {@code /api/<path resource name in lower case>}, the
 * same rule as the app's path strings; one server serves every host of the app. Each request is
 * logged as one line: method, path, status (and the body of an error).
 */
public final class BackendServer {

    /** One endpoint: the answer body for a request, or an {@link ApiError}. */
    interface Handler {
        JsonObject handle(Req request) throws ApiError;
    }

    /** One endpoint that answers raw bytes (stored uploads). */
    interface BytesHandler {
        byte[] handle(Req request) throws ApiError;
    }

    private final Store mStore;
    private final Map<String, Handler> mRoutes = new HashMap<>();
    private final PushHandlers mPush;
    private final ProfileHandlers mProfiles;
    private final Map<String, BytesHandler> mBytesRoutes = new HashMap<>();
    private HttpServer mHttp;
    private ExecutorService mExecutor;
    private SocketIOServer mSocket;
    private final List<Consumer<SocketIOServer>> mSocketSetups = new ArrayList<>();
    private HttpHandler mFiles;
    /** The body of the error the request on this thread answered, for its log line (an exchange's attributes are its context's). */
    private final ThreadLocal<JsonObject> mError = new ThreadLocal<>();
    /** The folder "static" beside the seed: placeholder pictures the seed's URLs name, at /static/ with the made videos and PDFs. */
    private Path mStatic;
    ChatHandlers chat;
    private final PluginHandlers plugins;

    private BackendServer(Store store) {
        mStore = store;
        new AccountHandlers(store).register(this);
        new GroupHandlers(store).register(this);
        mPush = new PushHandlers(store);
        mPush.register(this);
        mProfiles = new ProfileHandlers(store);
        mProfiles.register(this);
        new ExploreHandlers(store).register(this);
        plugins = new PluginHandlers(store);
        plugins.register(this);
        new MembershipHandlers(store).register(this);
        new QuizVideoHandlers(store).register(this);
        new ChatHandlers(store).register(this);
        new FeedHandlers(store).register(this);
        new CourseHandlers(store).register(this);
        new CourseExtrasHandlers(store).register(this);
        new CourseLiveHandlers(store).register(this);
        new MultilayerHandlers(store).register(this);
        new OfflineHandlers().register(this);
        plugins.guardPaidGroups(this);
    }

    /**
     * Starts REST on restPort and socket.io on socketPort over the seed data (system property
     * {@code backend.seed}, default {@code stubs/server/seed.json} from the working directory).
     */
    public static BackendServer start(int restPort, int socketPort) throws IOException {
        Path seed = Paths.get(System.getProperty("backend.seed", "stubs/server/seed.json"));
        BackendServer server = new BackendServer(Store.load(seed));
        server.mStatic = seed.resolveSibling("static");
        server.startHttp(restPort);
        server.startSocket(socketPort);
        return server;
    }

    public void stop() {
        if (mSocket != null) {
            mSocket.stop();
        }
        if (mHttp != null) {
            mHttp.stop(0);
            mExecutor.shutdownNow();
        }
    }

    /** The log rows the app has uploaded, as {t, e, d, a}. */
    public List<JsonObject> receivedLogRows() {
        return new ArrayList<>(mPush.logRows);
    }

    /** The session events the app has reported. */
    public List<JsonObject> receivedSessionEvents() {
        return new ArrayList<>(mPush.sessionEvents);
    }

    /** Whether the app reported that notification opened (true) or dismissed (false); null if neither. */
    public Boolean notificationOpened(String notificationId) {
        return mPush.notificationStatus.get(notificationId);
    }

    /** The account a push token is linked to: "" while it is an orphan, null when never sent. */
    public String pushTokenAccount(String token) {
        synchronized (mStore) {
            return mStore.pushTokens.get(token);
        }
    }

    /** The last OTP "sent" to this number (country code with or without +), or null. */
    public String lastOtp(String countryCode, String phone) {
        synchronized (mStore) {
            Store.Account a = mStore.accountByPhone(countryCode, phone);
            return a == null ? null : a.lastOtp;
        }
    }

    /** Lifetime of access tokens issued from now on. */
    public void setAccessTokenLifetimeMillis(long millis) {
        synchronized (mStore) {
            mStore.accessTokenLifetimeMs = millis;
        }
    }

    /** Test hook: another member's client sends a text into the group; returns its message id. */
    public String sendMessage(String profileId, String groupId, String text) throws Exception {
        synchronized (mStore) {
            return chat.sendAs(profileId, groupId, text);
        }
    }

    /** Test hook: another member's client uploads a file and sends it (a jpg/png as a photo, else a document); returns its message id. */
    public String sendFile(String profileId, String groupId, String fileName, byte[] bytes) throws Exception {
        synchronized (mStore) {
            return chat.sendFileAs(profileId, groupId, fileName, bytes);
        }
    }

    /** Test hook: another client of the profile's account renames it, as its name edit does. */
    public void renameProfile(String profileId, String name) throws Exception {
        synchronized (mStore) {
            mProfiles.rename(mStore.profiles.get(profileId), name);
        }
    }

    /** Test hook: another client of the profile's account adds a student profile NAME to it ("prof_c"); returns its id. */
    public String addProfile(String profileId, String name) throws Exception {
        synchronized (mStore) {
            JsonObject p = mStore.addProfile(mStore.account(mStore.profiles.get(profileId).get("aid").getAsString()), name, null, 3);
            chat.pushForProfile(p, "prof_c", p);
            return p.get("_id").getAsString();
        }
    }

    /** Test hook: another client of the profile's account deletes its profile NAME, as its profile deletion does. */
    public void removeProfile(String profileId, String name) throws Exception {
        synchronized (mStore) {
            for (JsonObject p : mStore.profilesOf(mStore.profiles.get(profileId).get("aid").getAsString())) {
                if (p.get("nam").getAsString().equals(name)) {
                    mProfiles.delete(p);
                    return;
                }
            }
            throw new IllegalArgumentException("no profile " + name);
        }
    }

    /** Test hook: the platform's reviewer approves or rejects a plugin waiting for approval (by name or id). */
    public String reviewPlugin(String plugin, boolean approve) {
        synchronized (mStore) {
            return plugins.review(plugin, approve);
        }
    }

    /** Test hook: while held, uploads to signed URLs wait (up to 10 s) before they are taken, as on a slow network. */
    public void holdUploads(boolean hold) {
        chat.holdUploads(hold);
    }

    /** Test hook: whether a request is still being answered. */
    public boolean answering() {
        return ((ThreadPoolExecutor) mExecutor).getActiveCount() > 0;
    }

    /** Test hook: whether uploads are held (see {@link #holdUploads}). */
    public boolean holdsUploads() {
        return chat.holdsUploads();
    }

    /** Test hook: whether a message of that id was sent into a group. */
    public boolean hasMessage(String messageId) {
        synchronized (mStore) {
            return chat.hasMessage(messageId);
        }
    }

    /** Test hook: another member's client reports the message seen. */
    public void seeMessage(String profileId, String messageId) {
        synchronized (mStore) {
            chat.seenAs(profileId, messageId);
        }
    }

    /** Test hook: the profiles that have seen the message. */
    public Set<String> seenBy(String messageId) {
        synchronized (mStore) {
            return new HashSet<>(chat.seensOf(messageId));
        }
    }

    /** Raw files behind signed URLs, at /files/. */
    void files(HttpHandler handler) {
        mFiles = handler;
    }

    /** Socket events beyond init, added when the socket starts. */
    void socket(Consumer<SocketIOServer> setup) {
        mSocketSetups.add(setup);
    }

    void route(String pathResourceName, Handler handler) {
        mRoutes.put("/api/" + pathResourceName.toLowerCase(Locale.ROOT), handler);
    }

    /** The handler routed so far under that path resource, or null. */
    Handler routed(String pathResourceName) {
        return mRoutes.get("/api/" + pathResourceName.toLowerCase(Locale.ROOT));
    }

    /** A path the app builds itself, outside /api/. */
    void routePath(String path, Handler handler) {
        mRoutes.put(path, handler);
    }

    void routeBytes(String path, BytesHandler handler) {
        mBytesRoutes.put("/api/" + path, handler);
    }

    private void startHttp(int port) throws IOException {
        mHttp = HttpServer.create(new InetSocketAddress(port), 0);
        mExecutor = Executors.newCachedThreadPool();
        mHttp.setExecutor(mExecutor);
        List<HttpContext> contexts = new ArrayList<>();
        contexts.add(mHttp.createContext("/", this::serve));
        if (mFiles != null) {
            contexts.add(mHttp.createContext("/files/", mFiles));
        }
        contexts.add(mHttp.createContext("/static/", this::serveStatic));
        Filter log = Filter.afterHandler("one log line per request", exchange -> {
            System.out.println("backend: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> "
                    + exchange.getResponseCode() + (mError.get() == null ? "" : " " + mError.get()));
            mError.remove();
        });
        contexts.forEach(context -> context.getFilters().add(log));
        mHttp.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        JsonObject body;
        try {
            if (mBytesRoutes.containsKey(path)) {
                byte[] bytes;
                Req request = new Req(exchange);
                synchronized (mStore) {
                    bytes = mBytesRoutes.get(path).handle(request);
                }
                exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
                return;
            }
            Handler handler = mRoutes.get(path);
            if (handler == null) {
                throw new ApiError(404, 404, "No endpoint " + path);
            }
            Req request = new Req(exchange);
            synchronized (mStore) {
                body = handler.handle(request);
            }
        } catch (ApiError e) {
            status = e.status;
            body = e.body();
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = new ApiError(500, 600, String.valueOf(e)).body();
        }
        if (status != 200) {
            mError.set(body);
        }
        boolean page = body.has("html");
        byte[] bytes = (page ? body.get("html").getAsString() : body.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveStatic(HttpExchange exchange) throws IOException {
        Path file = mStatic.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        byte[] bytes = Media.file(file.getFileName().toString());
        if (bytes == null && !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        bytes = bytes != null ? bytes : Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", Media.type(file.getFileName().toString()));
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void startSocket(int port) {
        Configuration config = new Configuration();
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        // Under Robolectric netty takes the JVM for Android and compresses with JZlib, which is
        // not here: polling answers would never go out.
        config.setHttpCompression(false);
        mSocket = new SocketIOServer(config);
        mSocket.addConnectListener(this::onSocketConnect);
        mSocket.addEventListener("init", Map.class, (client, data, ack) -> {
            // init {aid, cl, ver, utm} must come from the account the socket was opened for.
            boolean same = String.valueOf(data.get("aid")).equals(client.get("aid"));
            if (ack.isAckRequested()) {
                ack.sendAckData(Collections.singletonMap("success", same));
            }
        });
        mSocketSetups.forEach(setup -> setup.accept(mSocket));
        mSocket.start();
    }

    /**
     * The query carries aid, tokn and ah. A token that is not the live access token of that
     * account gets the error "Expired Token" (the app then refreshes it and reconnects).
     */
    private void onSocketConnect(SocketIOClient client) {
        String aid = client.getHandshakeData().getSingleUrlParam("aid");
        String token = client.getHandshakeData().getSingleUrlParam("tokn");
        boolean valid;
        synchronized (mStore) {
            try {
                valid = mStore.accountForToken(token).id.equals(aid);
            } catch (ApiError e) {
                valid = false;
            }
        }
        if (!valid) {
            Packet error = new Packet(PacketType.MESSAGE);
            error.setSubType(PacketType.ERROR);
            error.setNsp("");
            error.setData("Expired Token");
            client.send(error);
            client.disconnect();
            return;
        }
        client.set("aid", aid);
    }

    /** Args: REST port (default 8090), socket.io port (default REST port + 1). */
    public static void main(String[] args) throws IOException {
        int restPort = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : restPort + 1;
        start(restPort, socketPort);
        System.out.println("Backend stand-in: REST http://localhost:" + restPort + "/api/..., socket.io on port " + socketPort);
    }
}
