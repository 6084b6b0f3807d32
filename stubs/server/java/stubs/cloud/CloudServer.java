// Stand-in for the cloud API (HTTP + WebSocket on okhttp's MockWebServer); it keeps all state in memory and computes every answer from it.
package stubs.cloud;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Start with {@code new CloudServer().start(port)} (0 = any free port), point the app's base host at {@link #url()}
 * and its socket host at {@link #socketUrl()}. Run {@code main} to start it alone: {@code java stubs.cloud.CloudServer [port]}.
 */
public final class CloudServer extends Dispatcher {

    private final MockWebServer server = new MockWebServer();
    final CloudState state = new CloudState();
    private final UserHandler users = new UserHandler(this);
    private final HomeHandler home = new HomeHandler(this);
    final DeviceHandler devicesHandler = new DeviceHandler(this);
    final MatrixHandler matrix = new MatrixHandler(this);
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();
    /** Sends a device's pushes, in order, half a second after the change: a device reports only after the command, whose reply the app has by then. */
    private final ScheduledExecutorService reports = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "cloud-push");
        t.setDaemon(true);
        return t;
    });

    private static final class Socket {
        WebSocket ws;
        int userId, familyId;
    }

    public CloudServer start(int port) throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), port);
        log("listening on " + url());
        // The phone's internet here is this stand-in: stubs/bin/ping probes the address written where $STUB_INTERNET says.
        String internet = System.getenv("STUB_INTERNET");
        if (internet != null) {
            Files.write(Paths.get(internet), ("127.0.0.1:" + port()).getBytes(StandardCharsets.UTF_8));
            new File(internet).deleteOnExit();
        }
        return this;
    }

    /** Base host with a trailing "/", as Constant.getBaseHost(0) hands it to Retrofit. */
    public String url() {
        return server.url("/").toString();
    }

    /** Socket host without a trailing "/": the app appends "/ws/data/{familyId}_{deviceId}". */
    public String socketUrl() {
        return url().replaceFirst("^http", "ws").replaceAll("/$", "");
    }

    public int port() {
        return server.getPort();
    }

    public void stop() throws IOException {
        for (Socket s : sockets) s.ws.close(1001, "server stop");
        server.shutdown();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("cloud.port", 8080);
        new CloudServer().start(port);
        Thread.currentThread().join();
    }

    // ---- helpers for tests and the launcher (also reachable as stub/* paths) -----------------

    /** Registers a user directly, as a finished sign-up would. */
    public int seedUser(String phone, String password, String name) {
        synchronized (state) {
            return users.register(phone, password, name, 1).userId;
        }
    }

    /** The last verify code issued for a phone ("" if none), the same one printed to stdout. */
    public String verifyCode(String phone) {
        synchronized (state) {
            CloudState.Code c = state.codes.get(phone);
            return c == null ? "" : c.code;
        }
    }

    /** Ends every login of a phone: its next call answers code 401. */
    public void expireTokens(String phone) {
        synchronized (state) {
            CloudState.User u = state.users.get(phone);
            if (u != null) state.tokens.values().removeIf(t -> t.userId == u.userId);
        }
    }

    /** What a boiler does once it has joined Wi-Fi: it calls in; isNewDevice 1 for the gateway-type boiler. */
    public void reportBoilerOnline(String physicsId, int isNewDevice) {
        synchronized (state) {
            state.onlineBoilers.put(physicsId, isNewDevice);
            CloudState.Device d = state.device(physicsId);
            if (d != null) {
                d.props.addProperty("runningStatus", 1);
                d.props.addProperty("systemStatus", 1); // online, it runs (standby)
                changed(d);
            }
        }
    }

    /** What a BLE-provisioned device (OT/heat-pump thermostat, gas heater, plug) does once on Wi-Fi: it calls in; answers its deviceId. */
    public String reportBleOnline(String productCode, String mac) {
        synchronized (state) {
            return devicesHandler.bleReport(productCode, mac);
        }
    }

    /** A temperature sensor reports a reading (stub/sensorReading): its live values and its curve follow. */
    public void reportSensorReading(String sensorId, String tmp, String hum) {
        synchronized (state) {
            CloudState.Device d = state.device(sensorId);
            if (d != null && d.productId == DeviceHandler.SENSOR) devicesHandler.sensorReading(d, tmp, hum);
        }
    }

    /** A device drops off the network (or comes back): status / runningStatus follow, with a push. */
    public void setDeviceOnline(String deviceKey, boolean online) {
        synchronized (state) {
            CloudState.Device d = state.device(deviceKey);
            if (d == null) return;
            d.props.addProperty(d.productId == DeviceHandler.BOILER ? "runningStatus" : "status", online ? (d.productId == DeviceHandler.BOILER ? 1 : 3) : 0);
            if (online && d.productId == DeviceHandler.BOILER) d.props.addProperty("systemStatus", 1);
            devicesHandler.changed(d);
        }
    }

    /** The person at a boiler switches it off or on (stub/boilerSwitch): systemStatus 0 off, 1 standby, with a push. */
    public void switchBoiler(String boilerKey, boolean on) {
        synchronized (state) {
            CloudState.Device d = state.device(boilerKey);
            if (d == null || d.productId != DeviceHandler.BOILER) return;
            d.props.addProperty("systemStatus", on ? 1 : 0);
            devicesHandler.changed(d);
        }
    }

    /** A device reports a fault: a fault message for its owner and sharers, and a badge push. */
    public void raiseFault(String deviceKey, String faultCode) {
        synchronized (state) {
            devicesHandler.fault(state.device(deviceKey), faultCode);
        }
    }

    /** An installer asks the owner of a gateway for debug access (a notice of type 10). */
    public void requestDebugAuth(String gatewayDeviceId) {
        synchronized (state) {
            CloudState.Device d = state.device(gatewayDeviceId);
            if (d == null) return;
            state.addMessage(d.ownerId, false, "调试授权申请", "服务商申请调试您的设备 " + d.name + "，是否授权？", "10", d.deviceId);
            messagesChanged(d.ownerId);
        }
    }

    /** The service centre offers the owner of a boiler its maintenance (a notice); answers the notice id, the push's maintainId, or -1. */
    public int offerMaintenance(String boilerKey) {
        synchronized (state) {
            CloudState.Device d = state.device(boilerKey);
            if (d == null || d.productId != DeviceHandler.BOILER) return -1;
            d.maintainWish = "";
            CloudState.Message m = state.addMessage(d.ownerId, false, "保养预约确认", "您的设备 " + d.name + " 已到保养时间，是否预约上门保养？", "", d.deviceId);
            messagesChanged(d.ownerId);
            return m.id;
        }
    }

    /** What the owner answered to the maintenance offer of a boiler ("" before an answer). */
    public String maintainWish(String boilerKey) {
        synchronized (state) {
            CloudState.Device d = state.device(boilerKey);
            return d == null ? "" : d.maintainWish;
        }
    }

    /** A user files a feedback from another client (stub/feedback); answers its id, or -1 for an unknown phone. */
    public int fileFeedback(String phone, String description, String type, String physicsId) {
        synchronized (state) {
            CloudState.User u = state.users.get(phone);
            return u == null ? -1 : state.addFeedback(u.userId, description, type, physicsId).id;
        }
    }

    /** Publishes a newer app version for system/app/checkUpdate (updateType 1 = forced). */
    public void publishAppVersion(String version, int updateType, String explain) {
        synchronized (state) {
            state.appVersion = version;
            state.appUpdateType = updateType;
            state.appExplain = explain;
            state.files.put("files/app/app-" + version + ".apk", ("stand-in package " + version).getBytes());
            state.appPackageUrl = url() + "files/app/app-" + version + ".apk";
        }
    }

    /** The push service sends a notification to an alias (stub/push): {msg_id, display_type, body{title, text, ticker}, extra}; answers msg_id. */
    public String push(String alias, String title, String text, java.util.Map<String, String> extras) {
        synchronized (state) {
            JsonObject extra = new JsonObject();
            extras.forEach(extra::addProperty);
            String id = "um" + state.nextId();
            state.pushes.computeIfAbsent(alias, k -> new ArrayList<>()).add(Req.obj("msg_id", id, "display_type", "notification",
                    "body", Req.obj("title", title, "text", text, "ticker", title, "after_open", "go_custom"), "extra", extra).toString());
            return id;
        }
    }

    /** What the older screens' weather lookup (matrix/weather) answers for a city now. */
    public void setWeather(String city, String cond, String temperature, String pm25) {
        synchronized (state) {
            matrix.setWeather(city, cond, temperature, pm25);
        }
    }

    // ---- dispatch ----------------------------------------------------------------------------

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        synchronized (state) {
            Req r = new Req(request, state, url());
            try {
                if (r.path.startsWith("ws/data/")) return socket(r);
                if (r.path.startsWith("files/")) {
                    byte[] f = state.files.get(r.path);
                    return f == null ? new MockResponse().setResponseCode(404)
                            : part(f, r.header("Range")).setHeader("Content-Type", r.path.endsWith(".pdf")
                            ? "application/pdf" : r.path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg");
                }
                if (r.path.startsWith("f/service/")) return json(devicesHandler.jd(r));
                if (r.path.equals("push/pull")) { // the phone's push SDK fetches what was sent to its alias
                    List<String> sent = state.pushes.remove(r.s("alias"));
                    return json("[" + (sent == null ? "" : String.join(",", sent)) + "]");
                }
                String body = users.open(r);
                if (body == null) {
                    r.user = state.userByToken(token(r));
                    if (r.user == null) body = Req.fail(401, Req.EXPIRED);
                }
                if (body == null) body = users.handle(r);
                if (body == null) body = home.handle(r);
                if (body == null) body = devicesHandler.handle(r);
                if (body == null) body = matrix.handle(r);
                if (body == null) body = Req.fail(404, "接口不存在: " + r.path);
                return json(body);
            } catch (RuntimeException e) {
                log("error on " + r.path + ": " + e);
                return json(Req.fail(500, "系统错误，请联系开发人员: " + e.getMessage()));
            }
        }
    }

    /** A file as a file host serves it: a byte range ("bytes=a-" or "bytes=a-b", as Aria asks) answers 206 with that part, else 200 with all of it. */
    private static MockResponse part(byte[] f, String range) {
        Matcher m = Pattern.compile("bytes=(\\d{1,9})-(\\d{0,9})").matcher(range == null ? "" : range);
        int from = m.matches() ? Integer.parseInt(m.group(1)) : f.length;
        int to = from < f.length && !m.group(2).isEmpty() ? Math.min(Integer.parseInt(m.group(2)), f.length - 1) : f.length - 1;
        if (from >= f.length || to < from) return new MockResponse().setBody(new Buffer().write(f));
        return new MockResponse().setResponseCode(206).setHeader("Content-Range", "bytes " + from + "-" + to + "/" + f.length)
                .setBody(new Buffer().write(f, from, to - from + 1));
    }

    /** idass calls carry the token in authToken; every call carries it in Authorization. */
    static String token(Req r) {
        String t = r.header("authToken");
        if (t == null || t.isEmpty()) t = r.header("Authorization");
        return t;
    }

    private static MockResponse json(String body) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body);
    }

    private MockResponse socket(Req r) {
        CloudState.User u = state.userByToken(r.header("Authorization"));
        if (u == null) return new MockResponse().setResponseCode(401).setBody(Req.fail(401, Req.EXPIRED));
        Socket s = new Socket();
        s.userId = u.userId;
        String key = r.path.substring("ws/data/".length());
        try {
            s.familyId = Integer.parseInt(key.contains("_") ? key.substring(0, key.indexOf('_')) : key);
        } catch (NumberFormatException e) {
            s.familyId = 0;
        }
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                s.ws = webSocket;
                sockets.add(s);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                sockets.remove(s);
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                sockets.remove(s);
            }
        });
    }

    // ---- pushes ------------------------------------------------------------------------------

    /** eventType 1: the device's new state to every socket whose user can see it. */
    void changed(CloudState.Device d) {
        if (d == null) return;
        JsonObject frame = Req.obj("eventType", 1, "deviceObj", Req.obj("deviceId", socketId(d), "familyId", d.familyId,
                "productCode", d.productId, "data", devicesHandler.socketData(d).toString()));
        sendFor(d, frame.toString());
    }

    /** eventType 3: a new nickname. */
    void renamed(CloudState.Device d) {
        sendFor(d, Req.obj("eventType", 3, "productCode", d.productId, "deviceId", socketId(d), "newName", d.name).toString());
    }

    /** The id the app matches a device's frames by: a boiler's serial, else its deviceId. */
    private static String socketId(CloudState.Device d) {
        return d.productId == DeviceHandler.BOILER ? d.physicsId : d.deviceId;
    }

    /** eventType 2: the message list of a user changed; messageflush tells whether any is unread (the badge). */
    void messagesChanged(int userId) {
        boolean unread = state.messages.values().stream().anyMatch(m -> m.userId == userId && m.isRead == 0);
        String frame = Req.obj("eventType", 2, "messageflush", unread).toString();
        for (Socket s : sockets) if (s.userId == userId) s.ws.send(frame);
    }

    private void sendFor(CloudState.Device d, String frame) {
        List<Socket> targets = new ArrayList<>();
        for (Socket s : sockets) {
            CloudState.User u = state.userById(s.userId);
            if (s.familyId == d.familyId || state.canUse(u, d)) targets.add(s);
        }
        for (Socket s : targets) send(s.ws, frame);
    }

    private void send(WebSocket ws, String frame) {
        reports.schedule(() -> ws.send(frame), 500, TimeUnit.MILLISECONDS);
    }

    static void log(String line) {
        System.out.println("[cloud] " + line);
    }
}
