// Stand-in for the cloud API: device kinds, their state and settings, binding and control (current and older screens); state stays in memory.
package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubs.cloud.CloudState.Device;
import stubs.cloud.CloudState.Group;
import stubs.cloud.CloudState.User;

final class DeviceHandler {
    static final int BOILER = 1, OT = 3, SENSOR = 2, PUMP = 5, PLUG = 6, HEATER = 7, GATEWAY = 11, IDU = 13, GROUP = 100;
    static final String[] WEEK = {"mon", "tue", "wed", "thu", "fri", "sat", "sun"};
    private final CloudServer srv;
    private final CloudState st;

    DeviceHandler(CloudServer srv) {
        this.srv = srv;
        this.st = srv.state;
    }

    // ---- creation ------------------------------------------------------------------------------

    Device create(int productId, User owner, int familyId, int roomId, String physicsId) {
        Device d = new Device();
        d.deviceId = String.valueOf(st.deviceIds.incrementAndGet());
        d.productId = productId;
        d.ownerId = owner.userId;
        d.familyId = familyId;
        d.roomId = roomId;
        d.physicsId = physicsId == null ? "" : physicsId;
        d.name = Catalog.productName(productId);
        CloudState.Family family = st.families.get(familyId);
        d.deptId = Catalog.dealerFor(family == null ? "" : family.fields.getOrDefault("province", ""));
        d.authorizationStatus = owner.empower;
        JsonObject p = d.props;
        switch (productId) {
            case BOILER:
                d.name = "壁挂炉";
                set(p, "runningStatus", 1, "boilerMode", 20, "mode", "20", "modeName", "冬季模式", "lastMode", "20", "sysPattern", "独立运行",
                        "chSet", "60", "dhwSet", "50", "chMax", 80, "chMin", 30, "dhwMaxSet", 60, "dhwMinSet", 35, "chProbe", "45", "dhwProbe", "42",
                        "haveCylinder", 0, "isSingleHeating", false, "systemMode", 0, "systemStatus", 0, "burner", 0, "fire", 0, "dhwStatus", 1,
                        "ledOnoff", 1, "floorHeating", 0, "controlMethod", 0, "controSwitch", "0", "controIndex", "0", "hopeRoomTem", "20",
                        "leaveModeEndtime", "", "faultStatus", 0, "isSe", 0, "heatingType", "1", "sysWaterPressure", "1.5", "power", "1",
                        "heatingWaterStatus", 1, "domesticWaterStatus", 1, "isNewDevice", 0, "mobileSerial", "", "vpMobileSerial", "",
                        "comfortTemp", 50.0, "reducedTemp", 40.0, "comfortHopeTemp", 21.0, "reducedHopeTemp", 17.0, "status", 0);
                for (String w : WEEK) p.addProperty(w, ""); // no plan saved yet
                break;
            case SENSOR:
                d.name = "温湿度传感器";
                set(p, "status", 1, "tmp", "21.0", "hum", "45", "controSwitch", "0", "hopeRoomTem", "20", "modVersion", "1.0.0");
                break;
            case OT:
                set(p, "status", 3, "power", 1, "roomTemp", "21.0", "desireTemp", "20.0", "humidity", "45",
                        "mode", "0", "sysMode", "3", "scheduleStatus", 1, "leaveMode", 0, "dhwSet", "50", "heatSet", "60", "chSet", "60",
                        "boilerPhysicalId", "", "boilerDeviceName", "", "boilerType", "OT", "normalDesireTemp", 21.0, "reducedDesireTemp", 18.0,
                        "sleepDesireTemp", 16.0, "setSchedule", "{}", "waterPressure", "1.5", "flowrate", "0", "heatOutput", "0", "burner", "0",
                        "dhwProbe", "42", "chProbe", "45", "window", "0", "secCirculator", "0", "actuator", "0", "rfStatus", 1,
                        "heatSetmax", 80.0, "heatSetmin", 30.0, "dhwSetmax", 60.0, "dhwSetmin", 35.0, "boilerMode", 20, "dhwStatus", 1, "faultStatus", 0);
                break;
            case PUMP:
                set(p, "status", 3, "power", 1, "roomTemp", "22.0", "desireTemp", "20.0", "humidity", "45", "mode", "0", "chMode", "0",
                        "fanLevel", "0", "childLock", "0", "backlight", "1", "antifrost", "1", "tempCorrect", "0", "sysMode", "3",
                        "modeEnable", "1", "scheduleJson", emptyPumpSchedule().toString());
                break;
            case PLUG:
                set(p, "status", 3, "power", 0, "sysMode", "3", "mode", "0");
                break;
            case HEATER:
                set(p, "status", 3, "power", 1, "mode", "0", "temSet", "42", "preheat", "0", "workStatus", 0, "preTime", 0, "boost", "0",
                        "boostMode", "0", "bathKeep", "0", "flowrate", "0", "waterPressure", "1.5", "sysMode", "3");
                for (int i = 1; i <= 5; i++) set(p, "preTask" + i, "", "preTask" + i + "Week", "");
                set(p, "temSetM1", "36", "temSetM2", "42", "temSetM3", "38", "temIn", "15", "temOut", "42", "error", "0", "modeName", "舒适洗");
                break;
            case GATEWAY:
                set(p, "status", 3, "setOnoff", 1, "boostPower", 0, "sysMode", 1, "energyPower", 0, "type", 1, "simSignal", "4", "modeStr", "制热",
                        "heatingTable", 0, "heatingSeasonPriceDiff", 0, "unheatingSeasonPriceDiff", 0, "electricityPrice", 0.6, "gasesPrice", 3.2,
                        "priceRange", "0.3-0.6", "energyIsShow", "1");
                break;
            case IDU:
                set(p, "status", 3, "ctcOnOff", "0", "ctcMode", "1", "ctcSetpoint", "24", "rtFloat", "22.5", "ctcFan", "1", "ctcLock", "0",
                        "sterlize", "0", "humRms", "45", "faultStatus", 0);
                break;
            default:
                break;
        }
        st.devices.put(d.deviceId, d);
        touch(d);
        return d;
    }

    private static JsonObject emptyPumpSchedule() {
        JsonObject o = new JsonObject();
        for (String w : WEEK) {
            JsonArray day = new JsonArray();
            day.add(Req.obj("startTime", "06:00", "temp", 21.0));
            day.add(Req.obj("startTime", "22:00", "temp", 17.0));
            o.add(w, day);
        }
        return o;
    }

    /** A new sensor, named as the user's SDK binding names it (the add flow renames it there first). */
    private Device sensor(User u, int familyId, int roomId, String sensorId) {
        Device s = create(SENSOR, u, familyId, roomId, sensorId);
        String name = srv.matrix.boundName(sensorId, u.userId);
        if (name != null && !name.isEmpty()) s.name = name;
        return s;
    }

    /** The readings each sensor has reported ({time, tmp, hum}, oldest first), by deviceId. */
    private final Map<String, JsonArray> readings = new java.util.HashMap<>();

    /** A sensor reports a reading: its live values follow, and the reading joins its curve. */
    void sensorReading(Device d, String tmp, String hum) {
        set(d.props, "tmp", tmp, "hum", hum);
        readings.computeIfAbsent(d.deviceId, k -> new JsonArray()).add(Req.obj("time", CloudState.now(), "tmp", tmp, "hum", hum));
        changed(d);
    }

    private static void set(JsonObject o, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) Req.put(o, (String) kv[i], kv[i + 1]);
    }

    private static String str(Device d, String key) {
        JsonElement e = d.props.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(Device d, String key) {
        try {
            return Double.parseDouble(str(d, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    boolean online(Device d) {
        return d.productId == BOILER ? num(d, "runningStatus") == 1 : num(d, "status") == 3 || num(d, "status") == 1;
    }

    private boolean running(Device d) {
        switch (d.productId) {
            case BOILER: return online(d) && num(d, "boilerMode") != 10;
            case GATEWAY: return num(d, "setOnoff") == 1;
            case IDU: return num(d, "ctcOnOff") == 1;
            default: return num(d, "power") == 1;
        }
    }

    /** Keeps the running-minutes book current; called after every state change. */
    private void touch(Device d) {
        long now = System.currentTimeMillis();
        if (d.onSince > 0) {
            d.minutesOn.merge(day(d.onSince), (now - d.onSince) / 60000.0, Double::sum);
            d.onSince = 0;
        }
        if (running(d)) d.onSince = now;
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    private double minutes(Device d, String dayPrefix) {
        touch(d);
        double sum = 0;
        for (Map.Entry<String, Double> e : d.minutesOn.entrySet()) if (e.getKey().startsWith(dayPrefix)) sum += e.getValue();
        return sum;
    }

    void changed(Device d) {
        touch(d);
        srv.changed(d);
    }

    // ---- JSON views ------------------------------------------------------------------------------

    JsonArray sharedList(Device d) {
        JsonArray list = new JsonArray();
        for (CloudState.Share s : st.shares.values())
            if (s.deviceId.equals(d.deviceId) || s.deviceId.equals(d.physicsId)) {
                User t = st.userById(s.targetId);
                if (t != null) list.add(Req.obj("avatar", t.photo, "phonenumber", t.phone, "shareTime", s.time, "status", s.status, "username", t.name));
            }
        return list;
    }

    JsonObject boilerRequestData(Device d) {
        return Req.obj("id", Integer.parseInt(d.deviceId), "physicsId", d.physicsId, "mode", (int) num(d, "boilerMode"),
                "chSet", num(d, "chSet"), "dhwSet", num(d, "dhwSet"), "chMax", num(d, "chMax"), "chMin", num(d, "chMin"),
                "dhwMaxSet", num(d, "dhwMaxSet"), "dhwMinSet", num(d, "dhwMinSet"), "rtcSet", num(d, "hopeRoomTem"), "otcSet", 0.0,
                "isComfort", 0, "newDeviceMode", (int) num(d, "isNewDevice"), "updateTime", CloudState.now());
    }

    /** The device as every list and detail call shows it: identity, firmware, sharing and its live props. */
    JsonObject entry(Device d) {
        CloudState.Room room = st.rooms.get(d.roomId);
        JsonObject o = Req.merge(new JsonObject(), d.props);
        set(o, "deviceId", d.deviceId, "deviceName", d.name, "customerDeviceName", d.name, "productId", d.productId,
                "productCode", Catalog.productCode(d.productId), "thingTypeCode", Catalog.productCode(d.productId),
                "thingTypeName", Catalog.productName(d.productId), "productType", String.valueOf(d.productId),
                "familyId", d.familyId, "roomId", d.roomId, "roomName", room == null ? "" : room.name, "physicsId", d.physicsId,
                "uniqueId", d.uniqueId.isEmpty() ? d.deviceId : d.uniqueId, "firmwareVersion", d.firmware,
                "newFirmwareVersion", Catalog.latestFirmware(d.productId), "newFirmwareId", "fw-" + d.productId + "-" + Catalog.latestFirmware(d.productId),
                "needUpgrade", needUpgrade(d), "isShowFirmwareUpgrade", needUpgrade(d), "authorizationStatus", d.authorizationStatus,
                "authStatus", d.authorizationStatus, "activateTime", CloudState.now(), "updateTime", CloudState.now(),
                "objectMap", Req.obj("sharedList", sharedList(d)));
        if (d.productId == BOILER) {
            set(o, "id", Integer.parseInt(d.deviceId), "boilerSerial", d.physicsId, "boilerAlias", d.name,
                    "boilerRequestData", boilerRequestData(d), "sensorBasicInfo", sensors(d), "sensorBasicinfo", sensors(d));
        }
        if (d.productId == IDU) set(o, "gatewayDeviceId", d.gatewayId, "id", Integer.parseInt(d.deviceId));
        if (d.productId == OT) o.addProperty("currentScheduleContent", scheduleNow(d));
        if (d.productId == PUMP) o.addProperty("workStatus", pumpWorking(d) ? "1" : "0");
        if (d.productId == SENSOR) set(o, "sensorId", d.physicsId, "sensorAlias", d.name, "id", Integer.parseInt(d.deviceId));
        if (d.productId == OT || d.productId == PUMP || d.productId == HEATER) {
            Device boiler = st.device(str(d, "boilerPhysicalId"));
            if (boiler != null) o.addProperty("boilerDeviceName", boiler.name);
        }
        return o;
    }

    private JsonArray sensors(Device boiler) {
        JsonArray list = new JsonArray();
        for (Device s : st.devicesWhere(x -> x.productId == SENSOR && x.gatewayId.equals(boiler.deviceId))) list.add(entry(s));
        return list;
    }

    boolean needUpgrade(Device d) {
        return UserHandler.compareVersions(Catalog.latestFirmware(d.productId), d.firmware) > 0;
    }

    JsonObject gatewayResult(Device g) {
        int on = 0, off = 0;
        for (Device i : st.devicesWhere(x -> x.productId == IDU && x.gatewayId.equals(g.deviceId))) if (online(i)) on++; else off++;
        return Req.obj("gatewayInfo", entry(g), "gatewaySummary", Req.obj("online", on, "offline", off));
    }

    JsonObject groupEntry(Group g, boolean full) {
        JsonObject o = Req.merge(new JsonObject(), g.props);
        set(o, "id", g.id, "groupName", g.name, "gatewayId", g.gatewayId, "productId", GROUP, "createTime", CloudState.now(), "updateTime", CloudState.now());
        Device gw = st.devices.get(g.gatewayId);
        o.addProperty("status", gw == null ? 0 : (int) num(gw, "status"));
        if (full) {
            JsonArray in = new JsonArray(), other = new JsonArray();
            for (Device i : st.devicesWhere(x -> x.productId == IDU && x.gatewayId.equals(g.gatewayId)))
                (g.members.contains(i.deviceId) ? in : other).add(entry(i));
            o.add("innerGroupIDUList", in);
            o.add("otherIDUList", other);
        }
        return o;
    }

    JsonObject socketData(Device d) {
        JsonObject o = entry(d);
        if (d.productId == GATEWAY) {
            JsonObject s = gatewayResult(d).getAsJsonObject("gatewaySummary");
            o.add("preheat", s.get("online"));
            o.add("temSet", s.get("offline"));
        }
        o.remove("objectMap");
        return o;
    }

    /** A fault the device reports: its state, a fault message for everyone who uses it, and pushes. */
    void fault(Device d, String code) {
        if (d == null) return;
        String[] f = null;
        for (String[] x : Catalog.FAULTS) if (x[0].equals(Catalog.productCode(d.productId)) && x[1].equalsIgnoreCase(code)) f = x;
        d.props.addProperty("faultStatus", 1);
        d.props.addProperty("faultCode", code);
        List<Integer> users = new ArrayList<>();
        users.add(d.ownerId);
        for (CloudState.Share s : st.shares.values())
            if (s.status == 1 && (s.deviceId.equals(d.deviceId) || s.deviceId.equals(d.physicsId))) users.add(s.targetId);
        for (int uid : users) {
            CloudState.Message m = st.addMessage(uid, true, f == null ? "设备故障" : f[2], d.name + " 发生故障 " + code
                    + (f == null ? "" : "：" + f[4]), "", d.deviceId);
            m.faultCode = code;
            srv.messagesChanged(uid);
        }
        changed(d);
    }

    // ---- requests --------------------------------------------------------------------------------

    /** The device named by the first present id parameter, if the caller may use it. */
    private Device dev(Req r) {
        String key = r.any("physicsId", "physicsIds", "deviceId", "gatewayDeviceId", "sensorId", "boilerPhysicalId", "uniqueId", "id");
        if (key.contains(",")) key = key.substring(0, key.indexOf(','));
        Device d = st.device(key);
        return st.canUse(r.user, d) ? d : null;
    }

    /** Every device named in physicsIds (comma list), else the single one. */
    private List<Device> devs(Req r) {
        List<Device> list = new ArrayList<>();
        if (r.has("physicsIds")) {
            for (String k : r.s("physicsIds").split(",")) {
                Device d = st.device(k.trim());
                if (st.canUse(r.user, d)) list.add(d);
            }
        } else {
            Device d = dev(r);
            if (d != null) list.add(d);
        }
        return list;
    }

    private static final String NO_DEVICE = "该设备不存在";

    /** Sets props from request parameters ({prop, param, min, max}) on every named device, then pushes. */
    private String setProps(Req r, Object... spec) {
        List<Device> list = devs(r);
        if (list.isEmpty()) return Req.bad(NO_DEVICE);
        for (int i = 0; i < spec.length; i += 4) {
            String param = (String) spec[i + 1];
            if (!r.has(param)) continue;
            Double min = (Double) spec[i + 2], max = (Double) spec[i + 3];
            if (min != null) {
                double v = r.d(param, Double.NaN);
                if (Double.isNaN(v) || v < min || v > max)
                    return Req.bad(String.format("温度超出范围(%s-%s)", fmt(min), fmt(max)));
            }
        }
        for (Device d : list) {
            if (!online(d) && d.productId != BOILER) return Req.bad("设备已离线");
            for (int i = 0; i < spec.length; i += 4) if (r.has((String) spec[i + 1])) d.props.addProperty((String) spec[i], r.s((String) spec[i + 1]));
            changed(d);
        }
        return Req.ok(null);
    }

    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((int) v) : String.valueOf(v);
    }

    private String boilerMode(Req r) {
        List<Device> list = devs(r);
        if (list.isEmpty()) return Req.bad(NO_DEVICE);
        int mode = r.i("mode", -1);
        if (mode != 10 && mode != 15 && mode != 20) return Req.bad("模式错误");
        for (Device d : list) setBoilerMode(d, mode, r.s("leaveModeEndtime"));
        return Req.ok(Req.obj("code", "0", "reason", ""));
    }

    private void setBoilerMode(Device d, int mode, String endTime) {
        int current = (int) num(d, "boilerMode");
        if (mode == 10 && current != 10) d.props.addProperty("lastMode", String.valueOf(current));
        set(d.props, "boilerMode", mode, "mode", String.valueOf(mode),
                "modeName", mode == 10 ? "出行模式" : mode == 15 ? "夏季模式" : "冬季模式", "leaveModeEndtime", mode == 10 ? endTime : "");
        changed(d);
    }

    private String boilerSchedule(Req r) {
        List<Device> list = devs(r);
        if (list.isEmpty()) return Req.bad(NO_DEVICE);
        JsonObject week;
        try {
            week = JsonParser.parseString(r.any("newScheduleStr", "json")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Req.bad("定时数据格式错误");
        }
        for (Map.Entry<String, JsonElement> day : week.entrySet()) {
            String err = checkDay(day.getValue().getAsJsonArray());
            if (err != null) return Req.bad(err);
        }
        for (Device d : list) {
            for (Map.Entry<String, JsonElement> day : week.entrySet()) d.props.addProperty(day.getKey(), day.getValue().toString());
            for (String k : new String[]{"comfortHopeTemp", "reducedHopeTemp", "controSwitch"}) if (r.has(k)) d.props.addProperty(k, r.s(k));
            if (r.has("comfortHopeTemp")) d.props.addProperty("controSwitch", "1");
            d.props.addProperty("status", 1);
            changed(d);
        }
        return Req.ok(null);
    }

    /** Periods of one day: start before end, none overlapping. */
    private static String checkDay(JsonArray periods) {
        List<int[]> spans = new ArrayList<>();
        for (JsonElement e : periods) {
            JsonObject p = e.getAsJsonObject();
            int s = minutesOf(p.get("start").getAsString()), en = minutesOf(p.get("end").getAsString());
            if (s < 0 || en < 0 || en <= s) return "时间段设置错误";
            spans.add(new int[]{s, en});
        }
        spans.sort((a, b) -> Integer.compare(a[0], b[0]));
        for (int i = 1; i < spans.size(); i++) if (spans.get(i)[0] < spans.get(i - 1)[1]) return "时间段重叠";
        return null;
    }

    /** Older system mode: every boiler named in ids (comma list, may be empty) takes the pattern; one not the user's refuses all. */
    private String pattern(Req r, String pattern) {
        List<Device> list = new ArrayList<>();
        for (String k : r.s("ids").split(",")) {
            if (k.trim().isEmpty()) continue;
            Device d = st.device(k.trim());
            if (!st.canUse(r.user, d) || d.productId != BOILER) return Req.bad(NO_DEVICE);
            list.add(d);
        }
        for (Device d : list) {
            d.props.addProperty("sysPattern", pattern);
            changed(d);
        }
        return Req.ok(null);
    }

    /** The plan's mode in force now: 1 inside one of today's comfort ("normal") periods, else 0 (reduced). */
    private static int currentMode(Device d) {
        Calendar c = Calendar.getInstance();
        int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        String day = str(d, WEEK[(c.get(Calendar.DAY_OF_WEEK) + 5) % 7]);
        if (day.isEmpty()) return 0;
        for (JsonElement e : JsonParser.parseString(day).getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("mode") && "normal".equals(p.get("mode").getAsString())
                    && minutesOf(p.get("start").getAsString()) <= now && now < minutesOf(p.get("end").getAsString())) return 1;
        }
        return 0;
    }

    /** The OT plan's period in force now, as "mode,start,end" ("" with no plan); between periods "reduced" until the next one starts. */
    private static String scheduleNow(Device d) {
        Calendar c = Calendar.getInstance();
        int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        JsonObject week;
        try {
            week = JsonParser.parseString(str(d, "setSchedule")).getAsJsonObject();
        } catch (RuntimeException e) {
            return "";
        }
        if (week.size() == 0) return "";
        String next = "24:00";
        JsonElement day = week.get(WEEK[(c.get(Calendar.DAY_OF_WEEK) + 5) % 7]);
        for (JsonElement e : day == null || !day.isJsonArray() ? new JsonArray() : day.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("op") && p.get("op").getAsInt() == 2) continue; // deleted
            String start = p.get("start").getAsString(), end = p.get("end").getAsString();
            if (minutesOf(start) <= now && now < minutesOf(end)) return (p.has("mode") ? p.get("mode").getAsString() : "normal") + "," + start + "," + end;
            if (minutesOf(start) > now && minutesOf(start) < minutesOf(next)) next = start;
        }
        return "reduced," + next;
    }

    /** A heat-pump thermostat works while on and short of its target: cooling above it, heating below it, ventilating always. */
    private boolean pumpWorking(Device d) {
        if (!online(d) || num(d, "power") != 1) return false;
        double room = num(d, "roomTemp"), want = num(d, "desireTemp");
        int mode = (int) num(d, "chMode");
        return mode == 1 ? room > want : mode != 2 || room < want;
    }

    /** The enabled timer of an indoor unit (or group) that runs next, or null when none is set. */
    private JsonElement nextTask(boolean group, String owner) {
        Calendar c = Calendar.getInstance();
        int now = ((c.get(Calendar.DAY_OF_WEEK) + 5) % 7) * 1440 + c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        CloudState.Task best = null;
        int soonest = Integer.MAX_VALUE;
        for (CloudState.Task t : st.tasks.values()) {
            int at = minutesOf(t.fields.getOrDefault("excuteTime", ""));
            if (t.isGroup != (group ? 1 : 0) || !owner.equals(group ? t.groupId : t.deviceId) || !"1".equals(t.fields.get("status")) || at < 0) continue;
            for (String w : ("1".equals(t.fields.get("once")) ? "1,2,3,4,5,6,7" : t.fields.getOrDefault("week", "")).split(",")) {
                if (!w.trim().matches("[1-7]")) continue;
                int in = Math.floorMod((Integer.parseInt(w.trim()) - 1) * 1440 + at - now, 7 * 1440);
                if (in < soonest) {
                    soonest = in;
                    best = t;
                }
            }
        }
        return best == null ? com.google.gson.JsonNull.INSTANCE : task(best);
    }

    private static int minutesOf(String hhmm) {
        String[] p = hhmm.split(":");
        try {
            int m = Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
            return m <= 24 * 60 ? m : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private String rename(Req r) {
        Device d = dev(r);
        String alias = r.any("alias", "deviceName", "name");
        if (alias.isEmpty()) return Req.bad("名称不能为空");
        if (alias.length() > 20) return Req.bad("名称不能超过20个字符");
        // A sensor bound through the SDK only so far: the name waits there until it joins a family or a boiler.
        if (d == null && srv.matrix.renameBound(r.s("physicsId"), r.user.userId, alias)) return Req.ok(null);
        if (d == null) return Req.bad(NO_DEVICE);
        // Only a device of the type sent takes the name: its productId, or the number the bind pages send for it
        // (4 for a heat-pump thermostat, 5 for a plug).
        int type = r.i("deviceType", d.productId);
        if (type != d.productId && !(d.productId == PUMP && type == 4 || d.productId == PLUG && type == 5)) return Req.bad(NO_DEVICE);
        d.name = alias;
        srv.renamed(d);
        return Req.ok(null);
    }

    private String unbind(Req r, int productId) {
        Device d = dev(r);
        if (d == null || (productId != 0 && d.productId != productId)) return Req.bad(NO_DEVICE);
        if (d.ownerId != r.user.userId) return Req.bad("仅设备所有者可以解绑");
        st.removeDevice(d);
        return Req.ok(null);
    }

    private int roomFor(Req r, int familyId) {
        CloudState.Room room = st.rooms.get(r.i("roomId", -1));
        if (room != null) return room.roomId;
        CloudState.Room def = st.defaultRoom(familyId);
        return def == null ? 0 : def.roomId;
    }

    private int familyFor(Req r) {
        CloudState.Room room = st.rooms.get(r.i("roomId", -1));
        if (room != null) return room.familyId;
        int f = r.i("familyId", r.i("currentFamilyId", -1));
        if (st.families.containsKey(f)) return f;
        List<CloudState.Family> fs = st.familiesOf(r.user.userId);
        return fs.isEmpty() ? -1 : fs.get(0).familyId;
    }

    /** Checks that the caller can bind physicsId: answers null when free. */
    private String bindCheck(Req r, String key) {
        if (key.isEmpty()) return "设备序列号不能为空";
        Device d = st.device(key);
        if (d == null) return null;
        return d.ownerId == r.user.userId ? "该设备已绑定" : "该设备已被绑定";
    }

    /** Binds a device the caller named by key; answers the new Device, or an error body (String). */
    private Object bind(Req r, int productId, String key, int isNewDevice, String mobileSerial, String vpSerial) {
        String err = bindCheck(r, key);
        if (err != null) return Req.bad(err);
        int familyId = familyFor(r);
        CloudState.Family f = st.families.get(familyId);
        if (f == null || f.ownerId != r.user.userId) return Req.bad("请先创建家庭");
        Device d = create(productId, r.user, familyId, roomFor(r, familyId), productId == BOILER ? key : "");
        if (productId == OT || productId == PUMP || productId == HEATER || productId == PLUG) {
            st.devices.remove(d.deviceId);
            d.deviceId = key;
            st.devices.put(key, d);
            st.bleDevices.values().remove(key);
        } else if (productId == BOILER) {
            set(d.props, "isNewDevice", isNewDevice, "mobileSerial", mobileSerial, "vpMobileSerial", vpSerial,
                    "runningStatus", mobileSerial.isEmpty() && vpSerial.isEmpty() && !st.onlineBoilers.containsKey(key) ? 0 : 1);
            d.props.add("systemStatus", d.props.get("runningStatus")); // online, it runs (standby)
            if (!vpSerial.isEmpty()) set(d.props, "systemMode", 3);
        } else if (productId == GATEWAY) {
            d.uniqueId = key;
            for (int i = 1; i <= 2; i++) {
                Device idu = create(IDU, r.user, familyId, d.roomId, "");
                idu.gatewayId = d.deviceId;
                idu.name = "内机" + i;
                idu.props.addProperty("iduAddr", String.valueOf(i));
            }
        }
        changed(d);
        return d;
    }

    private JsonObject bindResult(Device d) {
        return Req.obj("deviceId", d.deviceId, "physicsId", d.physicsId, "mobileSerial", str(d, "mobileSerial"),
                "modeName", str(d, "modeName"), "runningStatus", str(d, "runningStatus"), "sysPattern", str(d, "sysPattern"), "lastMode", str(d, "lastMode"));
    }

    /** What a BLE device does after provisioning: it calls in under its product code and MAC. */
    String bleReport(String code, String mac) {
        String key = code.toUpperCase() + "/" + mac.toUpperCase();
        String id = st.bleDevices.computeIfAbsent(key, k -> String.valueOf(st.deviceIds.incrementAndGet()));
        st.jdTokens.forEach((t, puid) -> { if (puid.equalsIgnoreCase(code)) st.jdClaims.putIfAbsent(t, id); });
        return id;
    }

    /** The JD cloud's config calls: the product for a puid (with a token it issues), then the device that called in with it. */
    String jd(Req r) {
        if (r.path.equals("f/service/getProductByPuid")) {
            int productId = Catalog.productId(r.any("puid"));
            if (productId == 0) return Req.obj("status", "-1", "error", "unknown product").toString();
            String token = java.util.UUID.randomUUID().toString().replace("-", "");
            st.jdTokens.put(token, r.any("puid"));
            return Req.obj("status", "0", "result", Req.obj("name", Catalog.productName(productId), "token", token,
                    "devicegw_server", r.baseUrl)).toString();
        }
        if (r.path.equals("f/service/getDeviceByToken")) {
            if (!st.jdTokens.containsKey(r.any("token"))) return Req.obj("status", "-1", "error", "unknown token").toString();
            String id = st.jdClaims.get(r.any("token"));
            return Req.obj("status", "0", "result", id == null ? Req.obj("bindStatus", 0)
                    : Req.obj("bindStatus", 1, "feedId", id, "deviceId", id)).toString();
        }
        return Req.fail(404, "接口不存在: " + r.path);
    }

    private JsonObject heaterSchedule(Device d) {
        JsonObject o = new JsonObject();
        for (int i = 1; i <= 5; i++) {
            String task = str(d, "preTask" + i); // "S-R-HHMM-HHMM": S switch, R repeat
            String[] p = task.split("-");
            if (p.length < 4) p = new String[]{"0", "0", "0000", "0000"}; // an unused slot ends at "00:00"
            o.add("preTask" + i, Req.obj("scheduleStatus", Integer.parseInt(p[0]), "repeat", Integer.parseInt(p[1]),
                    "startTime", p[2].substring(0, 2) + ":" + p[2].substring(2), "endTime", p[3].substring(0, 2) + ":" + p[3].substring(2),
                    "week", str(d, "preTask" + i + "Week"), "deviceId", d.deviceId));
        }
        return o;
    }

    /** Gas and water used per day from the minutes the heater ran, over the period dateType names. */
    private JsonObject heaterHistory(Device d, String start, String dateType) {
        JsonArray dates = new JsonArray(), gas = new JsonArray(), water = new JsonArray();
        Calendar c = Calendar.getInstance();
        try {
            if (!start.isEmpty()) c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(start));
        } catch (java.text.ParseException ignored) {
            // keeps today
        }
        boolean year = "3".equals(dateType) || "year".equals(dateType);
        int n = year ? 12 : "2".equals(dateType) || "month".equals(dateType) ? c.getActualMaximum(Calendar.DAY_OF_MONTH) : 7;
        if (year) c.set(Calendar.MONTH, 0);
        for (int i = 0; i < n; i++) {
            String key = new SimpleDateFormat(year ? "yyyy-MM" : "yyyy-MM-dd").format(c.getTime());
            double m = minutes(d, key);
            dates.add(key);
            gas.add(String.valueOf(Math.round(m * 20))); // litres, as whole numbers
            water.add(String.valueOf(Math.round(m * 8)));
            c.add(year ? Calendar.MONTH : Calendar.DAY_OF_MONTH, 1);
        }
        return Req.obj("dateResult", dates, "gasUseResult", gas, "waterUseResult", water);
    }

    /** Energy of a gateway's indoor units per day (type 1 week, 2 month, 3 year) from their running minutes. */
    private JsonObject energyStatistics(Device g, int type, String date) {
        JsonArray x = new JsonArray(), y = new JsonArray();
        Calendar c = Calendar.getInstance();
        try {
            if (!date.isEmpty()) c.setTime(new SimpleDateFormat(date.length() <= 7 ? "yyyy-MM" : "yyyy-MM-dd").parse(date));
        } catch (java.text.ParseException ignored) {
            // keeps today
        }
        boolean year = type == 3;
        int n = year ? 12 : type == 2 ? c.getActualMaximum(Calendar.DAY_OF_MONTH) : 7;
        if (year) c.set(Calendar.MONTH, 0);
        if (type == 2) c.set(Calendar.DAY_OF_MONTH, 1);
        List<Device> idus = st.devicesWhere(d -> d.productId == IDU && d.gatewayId.equals(g.deviceId));
        double electricTotal = 0, gasTotal = 0;
        for (int i = 0; i < n; i++) {
            String key = new SimpleDateFormat(year ? "yyyy-MM" : "yyyy-MM-dd").format(c.getTime());
            double m = 0;
            for (Device idu : idus) m += minutes(idu, key);
            double electric = m / 60.0 * 1.2 * num(g, "electricityPrice"), gasCost = m / 60.0 * 0.25 * num(g, "gasesPrice");
            electricTotal += electric;
            gasTotal += gasCost;
            x.add(key);
            y.add(Req.obj("energy_price_value", Math.round(electric * 100) / 100.0, "gas_price", Math.round(gasCost * 100) / 100.0,
                    "gateway_device_id", g.deviceId, "grouped", key, "percent", gasCost == 0 ? 0 : (int) Math.round((gasCost - electric) / gasCost * 100)));
            c.add(year ? Calendar.MONTH : Calendar.DAY_OF_MONTH, 1);
        }
        return Req.obj("dateX", x, "dataY", y, "totalPercent", gasTotal == 0 ? "0" : String.valueOf(Math.round((gasTotal - electricTotal) / gasTotal * 100)));
    }

    private String groupCtrl(Req r, String groupProp, String iduProp, String param, Double min, Double max) {
        Group g = st.groups.get(r.i("groupId", -1));
        Device gw = g == null ? null : st.devices.get(g.gatewayId);
        if (gw == null || !st.canUse(r.user, gw)) return Req.bad("设备组不存在");
        if (min != null && (r.d(param, -999) < min || r.d(param, -999) > max)) return Req.bad(String.format("温度超出范围(%s-%s)", fmt(min), fmt(max)));
        g.props.addProperty(groupProp, r.s(param));
        for (String id : g.members) {
            Device i = st.devices.get(id);
            if (i != null) {
                i.props.addProperty(iduProp, r.s(param));
                changed(i);
            }
        }
        return Req.ok(null);
    }

    private String groupEdit(Req r) {
        Device gw = st.device(r.s("gatewayId"));
        if (gw == null || !st.canUse(r.user, gw)) return Req.bad(NO_DEVICE);
        if (r.s("groupName").isEmpty()) return Req.bad("组名称不能为空");
        List<String> ids = new ArrayList<>();
        for (String id : r.s("innerGroupIDUList").split(",")) {
            Device i = st.device(id.trim());
            if (i != null && i.gatewayId.equals(gw.deviceId)) ids.add(i.deviceId);
        }
        if (ids.isEmpty()) return Req.bad("请选择内机");
        Group g = r.has("id") ? st.groups.get(r.i("id", -1)) : null;
        if (g == null) {
            g = new Group();
            g.id = st.nextId();
            g.gatewayId = gw.deviceId;
            set(g.props, "setOnoff", "0", "setMode", "1", "setSetpoint", "24", "setFanspd", "1", "setLock", "0", "setSterilize", 0);
            st.groups.put(g.id, g);
        }
        g.name = r.s("groupName");
        for (Group other : st.groups.values()) if (other != g) other.members.removeAll(ids);
        g.members = ids;
        return Req.ok(String.valueOf(g.id));
    }

    private JsonObject task(CloudState.Task t) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : t.fields.entrySet()) o.addProperty(e.getKey(), e.getValue());
        set(o, "id", t.id, "isGroup", t.isGroup, "deviceId", t.deviceId, "groupId", t.groupId, "completed", 0,
                "createTime", CloudState.now(), "updateTime", CloudState.now());
        for (String k : new String[]{"power", "once", "fanSpeed", "mode", "status"}) if (!o.has(k) || o.get(k).getAsString().isEmpty()) o.addProperty(k, 0);
        if (!o.has("temp") || o.get("temp").getAsString().isEmpty()) o.addProperty("temp", 0.0);
        return o;
    }

    private String taskSave(Req r) {
        boolean group = r.i("isGroup", 0) == 1;
        String owner = group ? r.s("groupId") : r.s("deviceId");
        Device target = group ? (st.groups.containsKey(r.i("groupId", -1)) ? st.devices.get(st.groups.get(r.i("groupId", -1)).gatewayId) : null) : st.device(owner);
        if (!st.canUse(r.user, target)) return Req.bad(NO_DEVICE);
        CloudState.Task t = r.has("id") ? st.tasks.get(r.i("id", -1)) : null;
        if (t == null) {
            long count = st.tasks.values().stream().filter(x -> x.isGroup == (group ? 1 : 0) && owner.equals(group ? x.groupId : x.deviceId)).count();
            if (count >= 5) return Req.bad("定时任务最多设置5个");
            t = new CloudState.Task();
            t.id = st.nextId();
            st.tasks.put(t.id, t);
        }
        t.isGroup = group ? 1 : 0;
        t.deviceId = group ? "" : target.deviceId;
        t.groupId = group ? owner : null;
        for (String k : new String[]{"power", "once", "excuteTime", "fanSpeed", "temp", "mode", "week", "status"}) if (r.has(k)) t.fields.put(k, r.s(k));
        return Req.ok(null);
    }

    String handle(Req r) {
        User u = r.user;
        Device d;
        switch (r.path) {
            // ---- boilers: current screens (BoilerDeviceApiService) and older screens
            case "api/device/detail":
            case "device/boiler/info": {
                d = dev(r);
                if (d == null || d.productId != BOILER) return Req.bad(NO_DEVICE);
                JsonArray a = new JsonArray();
                a.add(entry(d));
                return Req.ok(a);
            }
            case "device/4g/detail":
            case "device/vp/detail": {
                d = dev(r);
                if (d == null || d.productId != BOILER) return Req.bad(NO_DEVICE);
                JsonObject o = entry(d);
                JsonObject run = new JsonObject();
                for (String k : new String[]{"burner", "fire", "chProbe", "dhwProbe", "sysWaterPressure", "heatingWaterStatus",
                        "domesticWaterStatus", "systemStatus", "controlMethod", "ledOnoff"}) run.add(k, d.props.get(k));
                set(o, "boilerRunningInfo", run, "onlineStatus", (int) num(d, "runningStatus"), "mobileFirmwareVersion", d.firmware);
                return Req.ok(o);
            }
            case "api4/device/detail": { // the boiler behind an OT thermostat, as the thermostat reports it
                String physicsId = r.s("physicsId");
                List<Device> ots = st.devicesWhere(x -> x.productId == OT && physicsId.equals(str(x, "boilerPhysicalId")) && st.canUse(u, x));
                d = ots.isEmpty() ? dev(r) : ots.get(0);
                if (d == null) return Req.bad(NO_DEVICE);
                JsonObject o = entry(d);
                o.remove("boilerRunningInfo");
                set(o, "physicsId", physicsId, "boilerSerial", physicsId, "boilermode", str(d, "boilerMode"));
                if (d.productId == OT)
                    set(o, "boilerRequestData", Req.obj("physicsId", physicsId, "mode", (int) num(d, "boilerMode"), "chSet", num(d, "heatSet"),
                            "dhwSet", num(d, "dhwSet"), "chMax", num(d, "heatSetmax"), "chMin", num(d, "heatSetmin"),
                            "dhwMaxSet", num(d, "dhwSetmax"), "dhwMinSet", num(d, "dhwSetmin")));
                return Req.ok(o);
            }
            case "api/3/sendToDevice/setChsetTemp":
            case "device/4g/setChTemp":
            case "device/vp/setChTemp": {
                List<Device> list = devs(r);
                double max = list.isEmpty() ? 80 : num(list.get(0), "chMax"), min = list.isEmpty() ? 30 : num(list.get(0), "chMin");
                if (!list.isEmpty() && num(list.get(0), "floorHeating") == 1) max = Math.min(max, 60);
                return setProps(r, "chSet", "temp", min, max);
            }
            case "api/3/sendToDevice/setDhwTemp":
            case "device/4g/setDhwTemp":
            case "device/vp/setDhwTemp":
                return setProps(r, "dhwSet", "temp", 35.0, 60.0);
            case "api/3/sendToDevice/setMode":
            case "device/4g/setMode":
            case "device/vp/setMode":
                return boilerMode(r);
            case "api/3/sendToDevice/changeHolidayPlan":
            case "device/boiler/leaveMode": {
                if (!r.has("leaveModeEndtime")) r.p.put("leaveModeEndtime", r.s("time"));
                if (r.s("leaveModeEndtime").isEmpty()) return Req.bad("请选择返回时间");
                r.p.put("mode", "10");
                return boilerMode(r);
            }
            case "api/3/sendToDevice/closeHolidayPlan":
            case "device/boiler/stopLeaveMode": {
                List<Device> list = devs(r);
                if (list.isEmpty()) return Req.bad(NO_DEVICE);
                for (Device x : list) setBoilerMode(x, (int) (num(x, "lastMode") == 10 || num(x, "lastMode") == 0 ? 20 : num(x, "lastMode")), "");
                return Req.ok(null);
            }
            case "api/3/device/updateHaveCylinder":
            case "device/boiler/setCylinder":
                if (!r.has("haveCylinder")) r.p.put("haveCylinder", r.s("mode"));
                return setProps(r, "haveCylinder", "haveCylinder", 0.0, 1.0);
            case "device/vp/setDhwSwitch":
                if (!r.has("dhwStatus")) r.p.put("dhwStatus", r.s("mode"));
                return setProps(r, "dhwStatus", "dhwStatus", null, null);
            case "device/vp/setLed":
                if (!r.has("ledOnoff")) r.p.put("ledOnoff", r.s("mode"));
                return setProps(r, "ledOnoff", "ledOnoff", null, null);
            case "api/device/floorHeatingController":
            case "device/boiler/setFloorHeating": {
                if (!r.has("floorHeating")) r.p.put("floorHeating", r.s("code"));
                if (!r.has("chset") && r.has("temp")) r.p.put("chset", r.s("temp"));
                return setProps(r, "floorHeating", "floorHeating", null, null, "chSet", "chset", 30.0, 80.0);
            }
            case "api/tWaterFormula/controRoomTem":
                r.p.put("controSwitch", "1");
                return setProps(r, "hopeRoomTem", "hopeRoomTem", 5.0, 30.0, "controIndex", "controIndex", null, null, "controSwitch", "controSwitch", null, null);
            case "api/tWaterFormula/onControRoomTem":
            case "api/tWaterFormula/offControRoomTem":
                r.p.put("controSwitch", r.path.contains("/on") ? "1" : "0");
                return setProps(r, "controSwitch", "controSwitch", null, null);
            case "device/4g/setWaterTemp":
            case "device/vp/setWaterTemp":
            case "device/boiler/setWaterTemp":
                r.p.put("comfortTemp", r.s("comfort"));
                r.p.put("reducedTemp", r.s("reduced"));
                return setProps(r, "comfortTemp", "comfortTemp", 5.0, 80.0, "reducedTemp", "reducedTemp", 5.0, 80.0);
            case "api/3/sendToDevice/setComfortAndReducedTemp":
                return setProps(r, "comfortTemp", "comfortTemp", 5.0, 80.0, "reducedTemp", "reducedTemp", 5.0, 80.0);
            case "device/boiler/setComfortTemp":
                r.p.put("comfortTemp", r.s("temp"));
                return setProps(r, "comfortTemp", "comfortTemp", 5.0, 80.0);
            case "device/boiler/setReducedTemp":
                r.p.put("reducedTemp", r.s("temp"));
                return setProps(r, "reducedTemp", "reducedTemp", 5.0, 80.0);
            case "api/3/sendToDevice/changeTimingPlan":
            case "device/boiler/setScheduleDay":
            case "device/boiler/setSchedule":
            case "device/4g/setSchedule":
            case "device/vp/setSchedule":
                return boilerSchedule(r);
            case "api/timeJob/startTimingPlan":
                return setProps(r, "controSwitch", "controSwitch", null, null);
            case "api/3/device/newTimeJobInfo":
            case "device/boiler/schedule": {
                d = dev(r);
                if (d == null || d.productId != BOILER) return Req.bad(NO_DEVICE);
                JsonObject o = Req.obj("planId", Integer.parseInt(d.deviceId), "physicsId", d.physicsId, "status", (int) num(d, "status"),
                        "comfortTemp", num(d, "comfortTemp"), "reducedTemp", num(d, "reducedTemp"), "comfortHopeTemp", num(d, "comfortHopeTemp"),
                        "reducedHopeTemp", num(d, "reducedHopeTemp"), "currentMode", currentMode(d), "plans", "", "newSchedule", "");
                for (String w : WEEK) o.addProperty(w, str(d, w));
                return Req.ok(o);
            }
            case "api/device/bindDevice":
            case "device/boiler/bind": {
                String key = r.any("physicsId", "deviceId");
                Object b = bind(r, BOILER, key, st.onlineBoilers.getOrDefault(key, 0), "", "");
                return b instanceof String ? (String) b : Req.ok(((Device) b).deviceId);
            }
            case "device/4g/bind":
            case "device/vp/bind": {
                boolean vp = r.path.startsWith("device/vp");
                String mobile = r.s("mobileSerial"), key = vp ? r.s("boilerSerial") : mobile;
                if (mobile.isEmpty()) return Req.bad("设备序列号不能为空");
                Object b = bind(r, BOILER, key, vp ? 1 : 0, vp ? "" : mobile, vp ? mobile : "");
                return b instanceof String ? (String) b : Req.ok(bindResult((Device) b));
            }
            case "api/3/device/getDeviceIsBind": {
                String err = bindCheck(r, r.s("physicsId"));
                return err == null ? Req.ok("0") : Req.fail(400, err); // the older screens test code 400
            }
            case "api/systemSet/patternSet":
                return pattern(r, "并联");
            case "api/systemSet/cancelParallel":
                return pattern(r, "独立运行");
            case "api/3/device/getDeviceStatus":
                return Req.ok(st.onlineBoilers.containsKey(r.s("physicsId")));
            case "api/device/v1/unbindDevice":
            case "device/4g/unbindDevice":
            case "device/vp/unbindDevice":
                return unbind(r, BOILER);
            case "api/3/device/v1/updateBoilerAlias":
            case "api/3/device/updateBoilerAlias":
            case "api/device/appUpdateDeviceAlias":
                return rename(r);

            // ---- sensors (older screens)
            case "api/device/sensorBindFamily": {
                String sensorId = r.s("sensorId");
                if (bindCheck(r, sensorId) != null) return Req.bad(bindCheck(r, sensorId));
                int familyId = familyFor(r);
                if (!st.families.containsKey(familyId)) return Req.bad("请先创建家庭");
                changed(sensor(u, familyId, roomFor(r, familyId), sensorId));
                return Req.ok(null);
            }
            case "api/device/sensorBindBoiler": {
                String sensorId = r.s("sensorId");
                Device s = st.device(sensorId), b = st.device(r.s("physicsId"));
                if (!st.canUse(u, b)) return Req.bad(NO_DEVICE);
                if (s == null && srv.matrix.boundName(sensorId, u.userId) != null) s = sensor(u, b.familyId, b.roomId, sensorId);
                if (!st.canUse(u, s)) return Req.bad(NO_DEVICE);
                s.gatewayId = b.deviceId;
                s.familyId = b.familyId;
                s.roomId = b.roomId;
                changed(b);
                return Req.ok(null);
            }
            case "api/device/sensorDetail": {
                d = dev(r);
                if (d == null) return Req.bad(NO_DEVICE);
                JsonObject o = entry(d); // the sensor's id is its Wi-Fi module's MAC
                set(o, "devVersion", d.firmware, "macAddress", d.physicsId.matches("[0-9A-Fa-f]{12}") ? d.physicsId.replaceAll("(..)(?!$)", "$1:") : d.physicsId);
                return Req.ok(o);
            }
            case "api/home/sensorTemHumiCurve": { // the readings of the last 24 hours, oldest first
                d = dev(r);
                if (d == null) return Req.bad(NO_DEVICE);
                String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 24 * 3600_000L));
                JsonArray list = new JsonArray();
                for (JsonElement e : readings.getOrDefault(d.deviceId, new JsonArray()))
                    if (e.getAsJsonObject().get("time").getAsString().compareTo(since) >= 0) list.add(e);
                return Req.ok(list);
            }

            // ---- OT thermostat
            case "api4/device/deviceInfoDetail": {
                d = dev(r);
                if (d == null || d.productId != OT) return Req.bad(NO_DEVICE);
                JsonObject o = entry(d);
                o.add("deviceInfo", entry(d));
                o.addProperty("taskStatus", (int) num(d, "scheduleStatus"));
                return Req.ok(o);
            }
            case "api4/device/changeDeviceInfoStatus":
                r.p.put("power", r.s("status"));
                return setProps(r, "power", "power", 0.0, 1.0);
            case "api4/device/changeScene": { // 15/20 summer/winter with hot water on, 30/25 the same with hot water off
                int mode = r.i("mode", -1);
                if (mode != 15 && mode != 20 && mode != 25 && mode != 30) return Req.bad("模式错误");
                r.p.put("boilerMode", mode == 15 || mode == 30 ? "15" : "20");
                r.p.put("dhwStatus", mode == 25 || mode == 30 ? "0" : "1");
                return setProps(r, "mode", "mode", null, null, "boilerMode", "boilerMode", null, null, "dhwStatus", "dhwStatus", null, null);
            }
            case "api4/device/modifydeviceScheduleStatus":
                r.p.put("scheduleStatus", r.s("status"));
                return setProps(r, "scheduleStatus", "scheduleStatus", 0.0, 1.0);
            case "api4/device/changeLeaveScene": {
                d = dev(r);
                if (d == null) return Req.bad(NO_DEVICE);
                int leave = num(d, "leaveMode") == 1 ? 0 : 1;
                d.props.addProperty("leaveMode", leave);
                if (leave == 1) d.props.addProperty("desireTempOld", str(d, "desireTemp")); // the app reads away mode from it
                else d.props.remove("desireTempOld");
                changed(d);
                return Req.ok(leave);
            }
            case "api4/device/setDesireTemp":
            case "device/pump/setDesireTemp":
                r.p.put("desireTemp", r.s("desureTemp"));
                return setProps(r, "desireTemp", "desireTemp", 5.0, 35.0);
            case "api4/device/setDhw":
                return setProps(r, "dhwSet", "dhwSet", 35.0, 60.0);
            case "api4/device/setHeat":
                return setProps(r, "heatSet", "heatSet", 30.0, 80.0);
            case "api4/device/deviceScheduleInfo": {
                d = dev(r);
                if (d == null) return Req.bad(NO_DEVICE);
                return Req.ok(Req.obj("id", Integer.parseInt(d.deviceId), "deviceId", d.deviceId, "status", (int) num(d, "scheduleStatus"),
                        "normalDesireTemp", num(d, "normalDesireTemp"), "reducedDesireTemp", num(d, "reducedDesireTemp"),
                        "sleepDesireTemp", num(d, "sleepDesireTemp"), "setSchedule", str(d, "setSchedule")));
            }
            case "api4/device/insertDeviceSchedule":
            case "api4/device/modifydeviceSchedule": {
                if (r.has("setSchedule")) {
                    try {
                        JsonObject week = JsonParser.parseString(r.s("setSchedule")).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> day : week.entrySet()) {
                            String err = checkDay(day.getValue().getAsJsonArray());
                            if (err != null) return Req.bad(err);
                        }
                    } catch (RuntimeException e) {
                        return Req.bad("定时数据格式错误");
                    }
                }
                r.p.put("scheduleStatus", "1");
                return setProps(r, "setSchedule", "setSchedule", null, null, "normalDesireTemp", "normalDesireTemp", 5.0, 35.0,
                        "reducedDesireTemp", "reducedDesireTemp", 5.0, 35.0, "sleepDesireTemp", "sleepDesireTemp", 5.0, 35.0,
                        "scheduleStatus", "scheduleStatus", null, null);
            }
            case "system/thermostat/bind/boiler": {
                d = st.device(r.s("deviceId"));
                if (!st.canUse(u, d)) return Req.bad(NO_DEVICE);
                String boiler = r.s("boilerPhysicalId");
                if (boiler.isEmpty()) return Req.bad("壁挂炉序列号不能为空");
                Device b = st.device(boiler);
                set(d.props, "boilerPhysicalId", boiler, "boilerDeviceName", b == null ? "" : b.name);
                changed(d);
                return Req.ok(boiler);
            }

            // ---- binding of BLE-provisioned devices and gateways
            case "system/thermostat/bind":
            case "device/pump/bind":
            case "device/waterheater/bind":
            case "cloud/device/plug/bind": {
                int kind = r.path.startsWith("system") ? OT : r.path.startsWith("device/pump") ? PUMP : r.path.startsWith("device/water") ? HEATER : PLUG;
                String key = r.s("deviceId");
                if (key.isEmpty()) return Req.bad("设备ID不能为空");
                if (!st.bleDevices.containsValue(key) && st.device(key) == null) return Req.bad("设备未联网，请重新配网");
                Object b = bind(r, kind, key, 0, "", "");
                if (b instanceof String) return (String) b;
                if (kind == HEATER) ((Device) b).physicsId = r.s("physicsId");
                return Req.ok(key);
            }
            case "device/gateway/bind": {
                String uniqueId = r.s("uniqueId");
                if (uniqueId.isEmpty()) return Req.bad("设备序列号不能为空");
                Object b = bind(r, GATEWAY, uniqueId, 0, "", "");
                return b instanceof String ? (String) b : Req.ok(((Device) b).deviceId);
            }
            default:
                break;
        }
        if (r.path.startsWith("jd/getAllDeviceStatus/")) {
            String[] p = r.path.split("/");
            String code = p.length > 2 ? p[2] : "", mac = p.length > 3 ? p[3] : "";
            String id = st.bleDevices.get(code.toUpperCase() + "/" + mac.toUpperCase());
            Device bound = id == null ? null : st.device(id);
            return Req.ok(Req.obj("status", id == null ? 0 : 3, "deviceId", id == null ? "" : id, "deviceName", Catalog.productName(Catalog.productId(code)),
                    "thingTypeCode", code, "thingTypeName", Catalog.productName(Catalog.productId(code)), "thingModelVersion", "1",
                    "activateTime", id == null ? "" : CloudState.now(), "updateTime", CloudState.now(), "bound", bound != null));
        }
        if (r.path.startsWith("jd/getDeviceInfo/")) {
            String mac = r.path.substring("jd/getDeviceInfo/".length()).toUpperCase();
            String id = null;
            for (Map.Entry<String, String> e : st.bleDevices.entrySet()) if (e.getKey().endsWith("/" + mac)) id = e.getValue();
            Device known = id == null ? null : st.device(id);
            JsonObject o = known != null ? entry(known) : Req.obj("deviceId", id == null ? "" : id);
            set(o, "code", 0, "flag", id != null, "isCurrentFamily", known != null && known.ownerId == u.userId);
            return o.toString();
        }
        return handleOtherKinds(r);
    }

    /** A device's entry that also carries itself as "deviceInfo", as the older detail pages read it. */
    private String detailWithInfo(Req r, int productId) {
        Device d = dev(r);
        if (d == null || d.productId != productId) return Req.bad(NO_DEVICE);
        JsonObject o = entry(d);
        o.add("deviceInfo", entry(d));
        return Req.ok(o);
    }

    private String handleOtherKinds(Req r) {
        User u = r.user;
        Device d;
        switch (r.path) {
            // ---- heat-pump thermostat
            case "device/pump/detail":
                return detailWithInfo(r, PUMP);
            case "device/pump/setStatus":
                r.p.put("power", r.s("status"));
                return setProps(r, "power", "power", 0.0, 1.0);
            case "device/pump/setChMode":
                return setProps(r, "chMode", "chMode", null, null);
            case "device/pump/setMode":
                return setProps(r, "mode", "mode", null, null);
            case "device/pump/setFanLLevel":
                return setProps(r, "fanLevel", "fanLevel", 0.0, 3.0);
            case "device/pump/setTempCorrect":
                return setProps(r, "tempCorrect", "tempCorrect", -5.0, 5.0);
            case "device/pump/setAntifrost":
                return setProps(r, "antifrost", "antifrost", null, null);
            case "device/pump/setChildLock":
                return setProps(r, "childLock", "childLock", null, null);
            case "device/pump/setBacklight":
                return setProps(r, "backlight", "backlight", null, null);
            case "device/pump/deviceScheduleInfo": {
                d = dev(r);
                return d == null ? Req.bad(NO_DEVICE) : Req.ok(JsonParser.parseString(str(d, "scheduleJson")));
            }
            case "device/pump/modifydeviceSchedule": {
                d = dev(r);
                if (d == null) return Req.bad(NO_DEVICE);
                JsonObject schedule;
                try {
                    schedule = JsonParser.parseString(r.s("schedule")).getAsJsonObject();
                } catch (RuntimeException e) {
                    return Req.bad("定时数据格式错误");
                }
                for (Map.Entry<String, JsonElement> day : schedule.entrySet()) {
                    List<String> times = new ArrayList<>();
                    for (JsonElement e : day.getValue().getAsJsonArray()) {
                        String t = e.getAsJsonObject().get("startTime").getAsString();
                        if (times.contains(t)) return Req.bad("同一时间点不能有两个计划");
                        times.add(t);
                    }
                }
                d.props.addProperty("scheduleJson", schedule.toString());
                changed(d);
                return Req.ok(null);
            }
            case "device/pump/unbind":
                return unbind(r, PUMP);
            case "system/thermostat/unbind":
                return unbind(r, OT);

            // ---- gas water heater
            case "device/waterheater/detail":
                return detailWithInfo(r, HEATER);
            case "device/waterheater/setStatus":
                r.p.put("power", r.s("status"));
                return setProps(r, "power", "power", 0.0, 1.0);
            case "device/waterheater/setMode": {
                d = dev(r);
                if (d != null && d.props.has("temSetM" + r.s("mode"))) r.p.put("temSet", str(d, "temSetM" + r.s("mode")));
                return setProps(r, "mode", "mode", 0.0, 4.0, "temSet", "temSet", null, null);
            }
            case "device/waterheater/setPreheat":
                return setProps(r, "preheat", "preheat", 0.0, 1.0);
            case "device/waterheater/setBoost":
                return setProps(r, "boost", "boost", 0.0, 1.0);
            case "device/waterheater/setBoostMode":
                return setProps(r, "boostMode", "boostMode", null, null);
            case "device/waterheater/setBathKeep":
                return setProps(r, "bathKeep", "bathKeep", 0.0, 1.0);
            case "device/waterheater/setPreTime":
                return setProps(r, "preTime", "preTime", 0.0, 120.0);
            case "device/waterheater/setTem":
                r.p.put("temSet", r.s("tem"));
                return setProps(r, "temSet", "temSet", 35.0, 65.0);
            case "device/waterheater/setWorkModeTargetTemp": {
                d = dev(r);
                if (d == null) return Req.bad(NO_DEVICE);
                if (!r.s("mode").matches("[1-3]")) return Req.bad("模式错误");
                r.p.put("temSetM" + r.s("mode"), r.s("tem"));
                if (r.s("mode").equals(str(d, "mode"))) r.p.put("temSet", r.s("tem"));
                return setProps(r, "temSetM" + r.s("mode"), "temSetM" + r.s("mode"), 35.0, 65.0, "temSet", "temSet", 35.0, 65.0);
            }
            case "device/waterheater/setPreTask": {
                d = dev(r);
                if (d == null) return Req.bad(NO_DEVICE);
                String slot = r.s("preTaskName").replaceAll("\\D", "");
                if (!slot.matches("[1-5]")) return Req.bad("预约时段错误");
                String task = r.s("preTask");
                if (!task.isEmpty() && !task.matches("[01]-[0-2]-\\d{4}-\\d{4}")) return Req.bad("预约时间格式错误");
                if (!task.isEmpty() && task.substring(4, 8).compareTo(task.substring(9)) >= 0) return Req.bad("结束时间须晚于开始时间");
                set(d.props, "preTask" + slot, task, "preTask" + slot + "Week", r.s("preTaskWeek"));
                changed(d);
                return Req.ok(null);
            }
            case "device/waterheater/scheduleInfo": {
                d = dev(r);
                return d == null ? Req.bad(NO_DEVICE) : Req.ok(heaterSchedule(d));
            }
            case "device/waterheater/gasAndWaterUseHistory": {
                d = dev(r);
                return d == null ? Req.bad(NO_DEVICE) : Req.ok(heaterHistory(d, r.s("startDate"), r.s("dateType")));
            }
            case "device/waterheater/unbind":
                return unbind(r, HEATER);
            case "system/tBoilerMode/selectModeByCode": {
                String code = r.s("boilerCode");
                if (!code.matches("[A-Za-z0-9]{10,32}")) return Req.bad("序列号无效，请核对后重试");
                if (bindCheck(r, code) != null) return Req.bad(bindCheck(r, code));
                return Req.ok(Req.obj("boilerCode", code, "thingTypeCode", r.s("thingTypeCode"), "modeName", Catalog.productName(HEATER)));
            }

            // ---- smart plug
            case "cloud/device/plug/detail": {
                d = dev(r);
                return d == null || d.productId != PLUG ? Req.bad(NO_DEVICE) : Req.ok(entry(d));
            }
            case "cloud/device/plug/setStatus":
                r.p.put("power", r.s("status"));
                return setProps(r, "power", "power", 0.0, 1.0);
            case "cloud/device/plug/unbind":
                return unbind(r, PLUG);
            case "cloud/device/plug/inform/success": { // also BluetoothConfigNetworkApiService.getJDSmartSocketBindStatus
                String id = null;
                for (Map.Entry<String, String> e : st.bleDevices.entrySet())
                    if (e.getKey().startsWith(Catalog.productCode(PLUG) + "/") && st.device(e.getValue()) == null) id = e.getValue();
                return Req.ok(Req.obj("deviceId", id == null ? "" : id, "flag", id != null));
            }

            // ---- gateways and indoor units
            case "device/gateway/detail": {
                d = dev(r);
                return d == null || d.productId != GATEWAY ? Req.bad(NO_DEVICE) : Req.ok(entry(d));
            }
            case "device/gateway/subDevices": {
                d = dev(r);
                if (d == null || d.productId != GATEWAY) return Req.bad(NO_DEVICE);
                Device g = d;
                List<Device> idus = st.devicesWhere(x -> x.productId == IDU && x.gatewayId.equals(g.deviceId));
                int size = r.i("pageSize", idus.size() == 0 ? 1 : idus.size()), page = Math.max(1, r.i("pageNo", 1));
                JsonArray list = new JsonArray();
                int on = 0;
                for (int i = 0; i < idus.size(); i++) {
                    if (online(idus.get(i))) on++;
                    if (i >= (page - 1) * size && i < page * size) list.add(entry(idus.get(i)));
                }
                return Req.ok(Req.obj("online", on, "offlineNum", idus.size() - on, "setOnoff", (int) num(d, "setOnoff"), "IDUResult", list));
            }
            case "device/gateway/oneTouch/setOnoff": {
                d = dev(r);
                if (d == null) return Req.bad(NO_DEVICE);
                if (!online(d)) return Req.bad("设备已离线");
                int power = r.i("power", 0);
                d.props.addProperty("setOnoff", power);
                String gwId = d.deviceId;
                for (Device i : st.devicesWhere(x -> x.gatewayId.equals(gwId))) {
                    i.props.addProperty("ctcOnOff", String.valueOf(power));
                    changed(i);
                }
                for (Group g : st.groups.values()) if (g.gatewayId.equals(d.deviceId)) g.props.addProperty("setOnoff", String.valueOf(power));
                changed(d);
                return Req.ok(null);
            }
            case "device/gateway/unbind":
                return unbind(r, GATEWAY);
            case "device/gateway/findUserEnergy": {
                d = dev(r);
                if (d == null) return Req.bad(NO_DEVICE);
                return Req.ok(Req.obj("gatewayDeviceId", d.deviceId, "userId", u.userId, "electricityPrice", num(d, "electricityPrice"),
                        "gasesPrice", num(d, "gasesPrice"), "heatingTable", (int) num(d, "heatingTable"), "priceRange", str(d, "priceRange"),
                        "heatingSeasonPriceDiff", (int) num(d, "heatingSeasonPriceDiff"), "unheatingSeasonPriceDiff", (int) num(d, "unheatingSeasonPriceDiff")));
            }
            case "device/gateway/setUserEnergy":
                return setProps(r, "heatingTable", "heatingTable", null, null, "heatingSeasonPriceDiff", "heatingSeasonPriceDiff", null, null,
                        "unheatingSeasonPriceDiff", "unheatingSeasonPriceDiff", null, null);
            case "device/gateway/edit":
                return setProps(r, "energyPower", "energyPower", 0.0, 1.0);
            case "device/gateway/userEnergyStatistics": {
                d = dev(r);
                return d == null ? Req.bad(NO_DEVICE) : Req.ok(energyStatistics(d, r.i("type", 1), r.s("date")));
            }
            case "device/gateway/boostRuntime": {
                d = dev(r);
                if (d == null) return Req.bad(NO_DEVICE);
                return Req.ok(num(d, "boostPower") == 1 && d.boostSince > 0 ? (int) ((System.currentTimeMillis() - d.boostSince) / 60000) : 0);
            }
            case "device/gateway/boostPower": {
                d = dev(r);
                if (d == null) return Req.bad(NO_DEVICE);
                if (!online(d)) return Req.bad("设备已离线");
                int boost = r.i("boostPower", 0);
                d.boostSince = boost == 1 ? System.currentTimeMillis() : 0;
                set(d.props, "boostPower", boost, "sysMode", r.i("sysMode", (int) num(d, "sysMode")));
                changed(d);
                return Req.ok(null);
            }
            case "device/gatewayIDU/detail": {
                d = dev(r);
                if (d == null || d.productId != IDU) return Req.bad(NO_DEVICE);
                JsonObject o = entry(d);
                Device gw = st.devices.get(d.gatewayId);
                if (gw != null) set(o, "sysStat", (int) num(gw, "status"), "sysOnoff", (int) num(gw, "setOnoff"), "sysMode", (int) num(gw, "sysMode"), "sysPid", GATEWAY);
                o.add("iduTask", nextTask(false, d.deviceId));
                return Req.ok(o);
            }
            case "device/gatewaySystem/singleCtrlPower":
                r.p.put("ctcOnOff", r.s("power"));
                return setProps(r, "ctcOnOff", "ctcOnOff", 0.0, 1.0);
            case "device/gatewaySystem/singleCtrlMode":
                r.p.put("ctcMode", r.s("mode"));
                return setProps(r, "ctcMode", "ctcMode", 0.0, 5.0);
            case "device/gatewaySystem/singleCtrlFanSpeed":
                r.p.put("ctcFan", r.s("fanSpeed"));
                return setProps(r, "ctcFan", "ctcFan", null, null);
            case "device/gatewaySystem/singleCtrlTemp":
                r.p.put("ctcSetpoint", r.s("temp"));
                return setProps(r, "ctcSetpoint", "ctcSetpoint", 16.0, 30.0);
            case "device/gatewaySystem/singleCtrlSterlize":
                r.p.put("sterlize", r.s("sterlize"));
                return setProps(r, "sterlize", "sterlize", 0.0, 1.0);
            case "device/gatewaySystem/singleCtrlLock":
                r.p.put("ctcLock", r.s("lock"));
                return setProps(r, "ctcLock", "ctcLock", 0.0, 1.0);
            case "device/gatewaySystem/groupCtrlPower":
                return groupCtrl(r, "setOnoff", "ctcOnOff", "power", null, null);
            case "device/gatewaySystem/groupCtrlMode":
                return groupCtrl(r, "setMode", "ctcMode", "mode", null, null);
            case "device/gatewaySystem/groupCtrlFanSpeed":
                return groupCtrl(r, "setFanspd", "ctcFan", "fanSpeed", null, null);
            case "device/gatewaySystem/groupCtrlTemp":
                return groupCtrl(r, "setSetpoint", "ctcSetpoint", "temp", 16.0, 30.0);
            case "device/gatewaySystem/groupCtrlSterlize":
                return groupCtrl(r, "setSterilize", "sterlize", "sterlize", null, null);
            case "device/gatewaySystem/groupCtrlLock":
                return groupCtrl(r, "setLock", "ctcLock", "lock", null, null);
            case "device/gatewayIDU/group/edit":
                return groupEdit(r);
            case "device/gatewayIDU/group/dissolution": {
                Group g = st.groups.get(r.i("groupId", -1));
                if (g == null || !st.canUse(u, st.devices.get(g.gatewayId))) return Req.bad("设备组不存在");
                st.groups.remove(g.id);
                st.tasks.values().removeIf(t -> String.valueOf(g.id).equals(t.groupId));
                return Req.ok(null);
            }
            case "device/gatewayIDU/group/detail": {
                Group g = st.groups.get(r.i("groupId", -1));
                if (g == null || !st.canUse(u, st.devices.get(g.gatewayId))) return Req.bad("设备组不存在");
                JsonObject o = groupEntry(g, true);
                o.add("iduTask", nextTask(true, String.valueOf(g.id)));
                return Req.ok(o);
            }
            case "device/gatewayIDU/task/list": {
                boolean group = r.i("isGroup", 0) == 1;
                String owner = group ? r.s("groupId") : r.s("deviceId");
                JsonArray list = new JsonArray();
                for (CloudState.Task t : st.tasks.values())
                    if (t.isGroup == (group ? 1 : 0) && owner.equals(group ? t.groupId : t.deviceId)) list.add(task(t));
                return Req.ok(list);
            }
            case "device/gatewayIDU/task/add":
            case "device/gatewayIDU/task/edit":
                return taskSave(r);
            case "device/gatewayIDU/task/del":
                return st.tasks.remove(r.i("id", -1)) == null ? Req.bad("定时任务不存在") : Req.ok(null);

            // ---- any kind
            case "system/thermostat/changDeviceRoom": {
                CloudState.Room room = st.rooms.get(r.i("roomId", -1));
                if (room == null) return Req.bad("房间不存在");
                for (String id : r.s("deviceIds").split(",")) {
                    Device x = st.device(id.trim());
                    if (x == null || x.ownerId != u.userId) return Req.bad(NO_DEVICE);
                    if (x.familyId != room.familyId) return Req.bad("只能移动到本家庭的房间");
                    x.roomId = room.roomId;
                }
                return Req.ok(null);
            }
            default:
                return null;
        }
    }
}
