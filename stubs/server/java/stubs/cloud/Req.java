// Stand-in for the cloud API: one parsed request (form, JSON or multipart) and the answer envelopes; state stays in memory in CloudState.
package stubs.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

final class Req {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String EXPIRED = "登录过期,请重新登录";

    final String method, path, contentType;
    final Map<String, String> p = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> fileNames = new LinkedHashMap<>();
    JsonElement json;
    final RecordedRequest raw;
    final CloudState st;
    CloudState.User user;
    final String baseUrl;

    Req(RecordedRequest r, CloudState st, String baseUrl) {
        this.raw = r;
        this.st = st;
        this.baseUrl = baseUrl;
        this.method = r.getMethod();
        HttpUrl url = r.getRequestUrl();
        String path = url == null ? "" : url.encodedPath();
        this.path = URLDecoder.decode(path.replaceAll("/{2,}", "/").replaceAll("^/", "").replaceAll("/$", ""), StandardCharsets.UTF_8);
        if (url != null) for (String n : url.queryParameterNames()) p.put(n, url.queryParameter(n));
        String ct = r.getHeader("Content-Type");
        this.contentType = ct == null ? "" : ct;
        byte[] body = r.getBody().readByteArray();
        String text = new String(body, StandardCharsets.UTF_8);
        if (contentType.startsWith("multipart/")) {
            parseMultipart(body, contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (contentType.contains("json") || text.startsWith("{") || text.startsWith("[")) {
            try {
                json = JsonParser.parseString(text);
                if (json.isJsonObject())
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet())
                        p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString()
                                : e.getValue().isJsonNull() ? "" : e.getValue().toString());
            } catch (RuntimeException ignored) {
                // not JSON after all
            }
        } else if (!text.isEmpty()) {
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                p.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = head.replaceAll("(?s).*[; ]name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                fileNames.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    String header(String name) {
        return raw.getHeader(name);
    }

    String s(String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    /** First present key of several spellings the app uses for one value. */
    String any(String... keys) {
        for (String k : keys) if (p.containsKey(k)) return s(k);
        return "";
    }

    boolean has(String key) {
        return p.containsKey(key);
    }

    int i(String key, int def) {
        try {
            return (int) Double.parseDouble(s(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double d(String key, double def) {
        try {
            return Double.parseDouble(s(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- envelopes --------------------------------------------------------------------------

    static String ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "操作成功");
        o.addProperty("message", "操作成功");
        o.add("data", data == null ? null : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o);
    }

    /** A list answer; count carries the unread / total count the app reads beside it. */
    static String okCount(JsonArray data, int count) {
        JsonObject o = JsonParser.parseString(ok(data)).getAsJsonObject();
        o.addProperty("count", count);
        return GSON.toJson(o);
    }

    static String fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.add("data", null);
        return GSON.toJson(o);
    }

    static String bad(String msg) {
        return fail(500, msg);
    }

    /** The idass calls: code 0 outside, {statusCode, message, data} inside. */
    static String idass(Object statusCode, String message, Object data) {
        JsonObject in = new JsonObject();
        if (statusCode instanceof Number) in.addProperty("statusCode", (Number) statusCode);
        else in.addProperty("statusCode", String.valueOf(statusCode));
        in.addProperty("apiCode", "");
        in.addProperty("requestId", Integer.toHexString(in.hashCode()));
        in.addProperty("message", message);
        in.add("data", data == null ? null : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return ok(in);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.add(k, null);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else if (v instanceof String) o.addProperty(k, (String) v);
        else o.add(k, GSON.toJsonTree(v));
    }

    static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue().deepCopy());
        return into;
    }
}
