package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request as the handlers see it: the query, a form body and the top-level values of a JSON
 * body merged into one map of fields (the app sends the same fields in all three forms), plus the
 * JSON body itself for arrays.
 */
final class Req {

    final String method;
    final String path;
    final Map<String, String> fields = new HashMap<>();
    final JsonObject json;
    /** The raw body, for uploads. */
    final byte[] body;
    private final HttpExchange mExchange;

    Req(HttpExchange exchange) throws IOException {
        mExchange = exchange;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        parseForm(exchange.getRequestURI().getRawQuery());
        this.body = read(exchange.getRequestBody());
        String body = new String(this.body, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonObject parsed = null;
        if (body.trim().startsWith("{")) {
            parsed = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : parsed.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    fields.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body);
        }
        json = parsed != null ? parsed : new JsonObject();
    }

    /** The first non-empty value among the given field names, else null. */
    String get(String... names) {
        for (String name : names) {
            String value = fields.get(name);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    /** Like {@link #get} but a missing field is a 400 with code 100. */
    String need(String... names) throws ApiError {
        String value = get(names);
        if (value == null) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Missing field " + names[0]);
        }
        return value;
    }

    int getInt(int fallback, String... names) throws ApiError {
        String value = get(names);
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw ApiError.badRequest(ApiError.INVALID_PARAMETERS, "Not a number: " + names[0]);
        }
    }

    String header(String name) {
        return mExchange.getRequestHeaders().getFirst(name);
    }

    /** The access token: field or query {@code tokn}, else header {@code x-access-token}. */
    String accessToken() {
        String token = get("tokn");
        return token != null ? token : header("x-access-token");
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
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
