package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The video host of offline downloads: YouTube can't be reached from here, so this stand-in plays
 * its part for the videos of the seed (top-level key {@code offline}: video id → title and size in
 * KB of the 360p stream). YOUTUBE_STREAMS lists a video's mp4 streams with sound (360p and 720p,
 * twice the size), which the YouTube extractor's stand-in hands to the app; youtube_media serves a
 * stream: a made MP4 ({@link Media}) of the video, padded to that size. Unknown videos have no streams (404).
 */
final class OfflineHandlers {

    private static final int[][] FORMATS = {{18, 360, 96, 1}, {22, 720, 192, 2}};

    private final Map<String, JsonObject> mVideos = new LinkedHashMap<>();

    OfflineHandlers() {
        try {
            JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                    System.getProperty("backend.seed", "stubs/server/seed.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
            if (root.has("offline")) {
                for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("offline").getAsJsonObject("videos").entrySet()) {
                    mVideos.put(e.getKey(), e.getValue().getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void register(BackendServer server) {
        server.route("YOUTUBE_STREAMS", this::streams);
        server.routeBytes("youtube_media", this::media);
    }

    private JsonObject video(Req r) throws ApiError {
        JsonObject video = mVideos.get(r.need("v"));
        if (video == null) {
            throw new ApiError(404, 404, "No such video");
        }
        return video;
    }

    /** ?v → data {title, streams[{itag, ext, height, audio_bitrate, url}]}. */
    private JsonObject streams(Req r) throws ApiError {
        JsonObject video = video(r);
        JsonArray streams = new JsonArray();
        for (int[] f : FORMATS) {
            JsonObject s = new JsonObject();
            s.addProperty("itag", f[0]);
            s.addProperty("ext", "mp4");
            s.addProperty("height", f[1]);
            s.addProperty("audio_bitrate", f[2]);
            s.addProperty("url", "http://" + r.header("Host") + "/api/youtube_media?v=" + r.need("v") + "&itag=" + f[0]);
            streams.add(s);
        }
        JsonObject data = new JsonObject();
        data.add("title", video.get("title"));
        data.add("streams", streams);
        return Store.ok(data);
    }

    /** ?v&itag → the stream: an MP4 of the video at the stream's height, size KB × (1 or 2). */
    private byte[] media(Req r) throws ApiError {
        JsonObject video = video(r);
        for (int[] f : FORMATS) {
            if (String.valueOf(f[0]).equals(r.need("itag"))) {
                return Media.mp4(r.need("v") + ".mp4", f[1] * 16 / 9, f[1], video.get("kb").getAsInt() * 1024 * f[3]);
            }
        }
        throw new ApiError(404, 404, "No such stream");
    }
}
