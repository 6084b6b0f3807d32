// Stand-in for the cloud API: the older screens' device cloud (galbetia.matrix SDK calls: device binding, device messages, services, OTA, weather); state stays in memory.
package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.cloud.CloudState.Device;

/** Answers {code, msg, data}; code 0 is success, any other code is the SDK's error code (3xxx). */
final class MatrixHandler {
    private final CloudServer srv;
    private final CloudState st;
    private final Map<String, Binding> bindings = new LinkedHashMap<>();  // by physicalDeviceId (upper case)
    private final Map<String, JsonObject> weather = new LinkedHashMap<>(); // by city, set through stub/weather

    private static final class Binding {
        long deviceId;
        int ownerId;
        String subDomain, physicalDeviceId, name;
    }

    MatrixHandler(CloudServer srv) {
        this.srv = srv;
        this.st = srv.state;
    }

    /** The weather a city reports now (stub/weather). */
    void setWeather(String city, String cond, String temperature, String pm25) {
        weather.put(city, Req.obj("condTxt", cond, "temperature", temperature, "pm25", pm25));
    }

    private Binding binding(String physicalDeviceId) {
        return bindings.get(physicalDeviceId.toUpperCase());
    }

    private Binding binding(long deviceId) {
        for (Binding b : bindings.values()) if (b.deviceId == deviceId) return b;
        return null;
    }

    /** The name of the user's own binding of a device (the sensor add flow binds here first), or null when the user has not bound it. */
    String boundName(String physicalDeviceId, int userId) {
        Binding b = binding(physicalDeviceId);
        return b == null || b.ownerId != userId ? null : b.name == null ? "" : b.name;
    }

    /** Renames the user's own binding; false when the user has not bound that device. */
    boolean renameBound(String physicalDeviceId, int userId, String name) {
        if (boundName(physicalDeviceId, userId) == null) return false;
        binding(physicalDeviceId).name = name;
        return true;
    }

    private static JsonObject body(Binding b) {
        return Req.obj("deviceId", b.deviceId, "physicalDeviceId", b.physicalDeviceId, "subDomain", b.subDomain, "name", b.name, "owner", b.ownerId);
    }

    /** The device the cloud holds for a serial the phone names (first 16 characters of the stored serial). */
    private Device device(String key) {
        Device d = st.device(key);
        if (d != null) return d;
        for (Device x : st.devices.values()) if (x.physicsId.regionMatches(true, 0, key, 0, key.length()) && !key.isEmpty()) return x;
        Binding b = key.matches("\\d+") ? binding(Long.parseLong(key)) : binding(key);
        return b == null ? null : st.device(b.physicalDeviceId);
    }

    String handle(Req r) {
        if (!r.path.startsWith("matrix/")) return null;
        CloudState.User u = r.user;
        switch (r.path) {
            case "matrix/bindDevice": {
                String phys = r.s("physicalDeviceId");
                if (phys.isEmpty()) return Req.fail(3002, "请求参数不合法");
                Binding b = binding(phys);
                Device d = st.device(phys);
                if ((b != null && b.ownerId != u.userId) || (d != null && d.ownerId != u.userId)) return Req.fail(3811, "设备已被绑定");
                if (b == null) {
                    b = new Binding();
                    b.deviceId = st.deviceIds.incrementAndGet();
                    b.ownerId = u.userId;
                    b.subDomain = r.s("subDomain");
                    b.physicalDeviceId = phys;
                    bindings.put(phys.toUpperCase(), b);
                }
                b.name = r.s("name");
                return Req.ok(body(b));
            }
            case "matrix/unbindDevice": {
                Binding b = binding((long) r.d("deviceId", -1));
                Device known = b == null ? st.device(String.valueOf((long) r.d("deviceId", -1))) : null; // the id the app's device list gives
                if (known != null) b = binding(known.physicsId);
                if (b == null && known != null && known.ownerId == u.userId) { st.removeDevice(known); return Req.ok(null); } // bound on the app cloud only
                if (b == null) return Req.fail(3812, "设备未绑定");
                if (b.ownerId != u.userId) return Req.fail(3005, "请求没有权限");
                bindings.remove(b.physicalDeviceId.toUpperCase());
                return Req.ok(null);
            }
            case "matrix/isDeviceBound": {
                String phys = r.s("physicalDeviceId");
                return Req.ok(binding(phys) != null || st.device(phys) != null);
            }
            case "matrix/sendToDevice":
                return send(r, u);
            case "matrix/service":
                return service(r, u);
            case "matrix/ota/confirmUpgrade": {
                Device d = device(r.s("deviceId"));
                if (d == null || !st.canUse(u, d)) return Req.fail(3002, "设备不存在");
                if (r.s("targetVersion").isEmpty()) return Req.fail(3002, "请求参数不合法");
                d.upgradeTo = r.s("targetVersion");
                d.firmware = d.upgradeTo;
                srv.changed(d);
                return Req.ok(null);
            }
            case "matrix/weather": {
                JsonObject w = weather.get(r.s("city"));
                return Req.ok(w == null ? null : w.toString());
            }
            default:
                return Req.fail(3010, "请求方法不存在");
        }
    }

    /** code 65 writes the named values into the device, code 66 asks it to report them; the reply names the values it holds now. */
    private String send(Req r, CloudState.User u) {
        Device d = device(r.s("physicalDeviceId"));
        if (d == null || !st.canUse(u, d)) return Req.fail(3002, "设备不存在");
        if (d.props.has("runningStatus") && d.props.get("runningStatus").getAsInt() == 0) return Req.fail(3011, "设备不在线");
        JsonObject payload;
        try {
            payload = JsonParser.parseString(r.s("payload")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Req.fail(3002, "请求参数不合法");
        }
        JsonObject reply = new JsonObject();
        int code = r.i("code", 0);
        if (code == 65) {
            for (Map.Entry<String, JsonElement> e : payload.entrySet()) {
                d.props.add(prop(d, e.getKey()), e.getValue());
                reply.add(e.getKey(), e.getValue());
            }
            srv.changed(d);
        } else if (code == 66) {
            JsonArray names = payload.has("names") ? payload.getAsJsonArray("names") : new JsonArray();
            for (JsonElement n : names) reply.add(n.getAsString(), d.props.get(prop(d, n.getAsString())));
        } else {
            return Req.fail(3003, "不支持的请求");
        }
        return Req.ok(Req.obj("code", code + 100, "payload", reply.toString()));
    }

    /** The device's own name for a data point the gateway names ("ChSet" is chSet; "SModeSet" is the boiler mode). */
    private static String prop(Device d, String name) {
        if (name.equals("SModeSet")) return "boilerMode";
        for (String k : d.props.keySet()) if (k.equalsIgnoreCase(name)) return k;
        return name;
    }

    private String service(Req r, CloudState.User u) {
        String key = r.s("deviceId");
        Device d = device(key);
        switch (r.s("method")) {
            case "getDeviceInfo": // 1 when the cloud knows the serial (it has called in, or it is bound)
                return Req.ok(d != null || st.onlineBoilers.containsKey(key) || binding(key) != null ? 1 : 0);
            case "getDeviceOnline": // 0 online, 1 offline
                return Req.ok(st.onlineBoilers.containsKey(key) || (d != null && d.props.has("runningStatus")
                        && d.props.get("runningStatus").getAsInt() == 1) ? 0 : 1);
            case "errorLogs": {
                JsonArray list = new JsonArray();
                if (d != null && st.canUse(u, d))
                    for (CloudState.Message m : st.messages.values())
                        if (m.fault && m.userId == u.userId && (m.deviceKey.equals(d.deviceId) || m.deviceKey.equals(d.physicsId)))
                            list.add(Req.obj("id", m.id, "data", Req.obj("createTime", millis(m.time), "msg",
                                    m.faultCode.isEmpty() ? m.content : m.faultCode + " " + m.content)));
                return Req.ok(list);
            }
            case "updateMsgRead": {
                CloudState.Message m = st.messages.get(r.i("msgId", -1));
                if (m == null || m.userId != u.userId) return Req.fail(3002, "消息不存在");
                m.isRead = 1;
                srv.messagesChanged(u.userId);
                return Req.ok(null);
            }
            case "getBoilerInfo": {
                if (d == null || !st.canUse(u, d)) return Req.fail(3002, "设备不存在");
                String[] v = (d.firmware + ".0.0").split("\\.");
                JsonObject info = Req.obj("FWcode_y", Integer.parseInt(v[0]), "FWcode_h", Integer.parseInt(v[1]), "FWcode_l", Integer.parseInt(v[2]),
                        "BoilerType", d.props.has("heatingType") ? d.props.get("heatingType").getAsInt() : 1);
                return Req.ok(Req.obj("data", info).toString());
            }
            default:
                return Req.fail(3010, "请求方法不存在");
        }
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
