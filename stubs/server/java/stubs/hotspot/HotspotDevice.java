// Stand-in for a BOILER_1 boiler's own Wi-Fi hotspot: serves the Wi-Fi networks it sees, takes the home Wi-Fi credentials, joins when they are right and then calls in to the cloud.
package stubs.hotspot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import stubs.cloud.CloudServer;

/**
 * {@code new HotspotDevice(physicsId, cloud).addNetwork("Home", "secret123", -45).start(0)}, then point the app's
 * setting "boiler.hotspot.url" at {@link #url()}. GET /networks.js lists the networks in range; POST /index.html
 * takes {"pass","cipher","ssid_hex"}: 404 for a network not in range, 403 when the password is wrong (the boiler
 * stays on its hotspot), 200 when it joins; then the hotspot goes away and the boiler calls in (reportBoilerOnline).
 * Alone: {@code java stubs.hotspot.HotspotDevice physicsId port cloudUrl ssid password [ssid password ...]}.
 */
public final class HotspotDevice {

    private static final class Network {
        final String ssid, password, bssid;
        final int signal, cipher;

        Network(String ssid, String password, int signal, int cipher, String bssid) {
            this.ssid = ssid;
            this.password = password;
            this.signal = signal;
            this.cipher = cipher;
            this.bssid = bssid;
        }
    }

    private final String physicsId;
    private final Consumer<String> callIn;
    private final Map<String, Network> networks = new LinkedHashMap<>();
    private HttpServer server;
    private volatile String joinedSsid;

    public HotspotDevice(String physicsId, CloudServer cloud) {
        this(physicsId, id -> cloud.reportBoilerOnline(id, 0));
    }

    /** callIn: what the boiler does once it has joined (a boiler that cannot reach the cloud does nothing). */
    public HotspotDevice(String physicsId, Consumer<String> callIn) {
        this.physicsId = physicsId;
        this.callIn = callIn;
    }

    /** A network in range (WPA2, cipher 4). */
    public synchronized HotspotDevice addNetwork(String ssid, String password, int signal) {
        String bssid = String.format("02:00:00:00:%02x:%02x", networks.size() / 256, networks.size() % 256);
        networks.put(hex(ssid), new Network(ssid, password, signal, 4, bssid));
        return this;
    }

    public HotspotDevice start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/networks.js", this::networks);
        server.createContext("/index.html", this::credentials);
        server.start();
        log("hotspot of " + physicsId + " on " + url());
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The SSID the boiler joined, null while it is still on its hotspot. */
    public String joinedSsid() {
        return joinedSsid;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private synchronized void networks(HttpExchange ex) throws IOException {
        JsonArray list = new JsonArray();
        for (Network n : networks.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("bssid", n.bssid);
            o.addProperty("cipher", n.cipher);
            o.addProperty("signal", n.signal + ".00"); // dBm, as "-45.00"
            o.addProperty("ssid", n.ssid);
            o.addProperty("ssid_hex", hex(n.ssid));
            list.add(o);
        }
        reply(ex, 200, list.toString());
    }

    private void credentials(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            reply(ex, 405, "");
            return;
        }
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            reply(ex, 400, "bad json");
            return;
        }
        String ssidHex = body.has("ssid_hex") ? body.get("ssid_hex").getAsString().toLowerCase() : "";
        String pass = body.has("pass") ? body.get("pass").getAsString() : "";
        Network n;
        synchronized (this) {
            n = networks.get(ssidHex);
        }
        if (n == null) {
            log("no network " + ssidHex + " in range");
            reply(ex, 404, "network not found");
            return;
        }
        if (!n.password.equals(pass)) {
            log("wrong password for " + n.ssid);
            reply(ex, 403, "join failed");
            return;
        }
        joinedSsid = n.ssid;
        reply(ex, 200, "ok");
        log(physicsId + " joined " + n.ssid);
        // The boiler leaves its hotspot to join the home network, then calls in.
        new Thread(() -> {
            stop();
            callIn.accept(physicsId);
        }, "hotspot-join").start();
    }

    private static void reply(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    static String hex(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    private static void log(String line) {
        System.out.println("[hotspot] " + line);
    }

    public static void main(String[] args) throws Exception {
        String cloudUrl = args[2].endsWith("/") ? args[2] : args[2] + "/";
        HotspotDevice device = new HotspotDevice(args[0], id -> {
            try {
                URL u = new URL(cloudUrl + "stub/online?isNewDevice=0&physicsId=" + URLEncoder.encode(id, "UTF-8"));
                HttpURLConnection c = (HttpURLConnection) u.openConnection();
                c.getResponseCode();
                c.disconnect();
            } catch (IOException e) {
                log("call-in failed: " + e);
            }
        });
        for (int i = 3; i + 1 < args.length; i += 2) device.addNetwork(args[i], args[i + 1], -40 - 5 * i);
        device.start(Integer.parseInt(args[1]));
        Thread.currentThread().join();
    }
}
