// Stand-in for the cloud API: families, rooms, home lists, messages, shares, firmware, documents, fault codes and service centre; state stays in memory.
package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.cloud.CloudState.Device;
import stubs.cloud.CloudState.Family;
import stubs.cloud.CloudState.Message;
import stubs.cloud.CloudState.Room;
import stubs.cloud.CloudState.Share;
import stubs.cloud.CloudState.User;

import static stubs.cloud.DeviceHandler.BOILER;
import static stubs.cloud.DeviceHandler.GATEWAY;
import static stubs.cloud.DeviceHandler.HEATER;
import static stubs.cloud.DeviceHandler.IDU;
import static stubs.cloud.DeviceHandler.OT;
import static stubs.cloud.DeviceHandler.PLUG;
import static stubs.cloud.DeviceHandler.PUMP;
import static stubs.cloud.DeviceHandler.SENSOR;

final class HomeHandler {
    private static final String[] FAMILY_INTS = {"regionId", "houseStatus", "heatingType", "fanTrayStatus"};
    private final CloudServer srv;
    private final CloudState st;

    HomeHandler(CloudServer srv) {
        this.srv = srv;
        this.st = srv.state;
    }

    private DeviceHandler dh() {
        return srv.devicesHandler;
    }

    // ---- views -----------------------------------------------------------------------------------

    JsonObject family(Family f) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : f.fields.entrySet()) o.addProperty(e.getKey(), e.getValue());
        for (String k : FAMILY_INTS) {
            try {
                o.addProperty(k, Integer.parseInt(f.fields.getOrDefault(k, "0")));
            } catch (NumberFormatException e) {
                o.addProperty(k, 0);
            }
        }
        User owner = st.userById(f.ownerId);
        Req.put(o, "familyId", f.familyId);
        Req.put(o, "phonenumber", owner == null ? "" : owner.phone);
        return o;
    }

    private JsonObject room(Room r) {
        Family f = st.families.get(r.familyId);
        JsonObject o = Req.obj("roomId", r.roomId, "familyId", r.familyId, "roomName", r.name, "remark", r.remark, "isDefault", r.isDefault,
                "createTime", r.createTime, "familyName", f == null ? "" : f.fields.getOrDefault("familyName", ""));
        if (f != null)
            for (String k : new String[]{"floor", "province", "city", "county", "address", "keepWarm", "numberOfPeople", "installDirection", "glass", "heatingType"})
                o.addProperty(k, f.fields.getOrDefault(k, ""));
        return o;
    }

    private JsonArray entries(List<Device> list, int productId) {
        JsonArray a = new JsonArray();
        for (Device d : list) if (d.productId == productId) a.add(dh().entry(d));
        return a;
    }

    /** api/home/familyDevices/v2: defaultRoom holds the whole house, roomDeviceInfos each other room. */
    JsonObject roomBody(int familyId) {
        List<Device> all = st.devicesWhere(d -> d.familyId == familyId);
        Room def = st.defaultRoom(familyId);
        JsonObject dr = def == null ? new JsonObject() : room(def);
        Req.put(dr, "boilerInfos", entries(all, BOILER));
        Req.put(dr, "sensorInfos", entries(all, SENSOR));
        Req.put(dr, "deviceInfos", entries(all, OT));
        Req.put(dr, "HeatPumpThermostats", entries(all, PUMP));
        Req.put(dr, "cloudDevices", entries(all, PLUG));
        Req.put(dr, "gasWaterHeaters", entries(all, HEATER));
        JsonArray rooms = new JsonArray();
        for (Room r : st.roomsOf(familyId)) {
            if (r.isDefault == 1) continue;
            List<Device> in = st.devicesWhere(d -> d.roomId == r.roomId);
            rooms.add(Req.obj("roomId", r.roomId, "roomName", r.name, "boilerBasicinfoList", entries(in, BOILER),
                    "sensorBasicinfoList", entries(in, SENSOR), "deviceInfoList", entries(in, OT), "heatPumpThermostatList", entries(in, PUMP),
                    "cloudDeviceList", entries(in, PLUG), "gasWaterHeaterList", entries(in, HEATER)));
        }
        return Req.obj("defaultRoom", dr, "roomDeviceInfos", rooms);
    }

    private JsonObject gatewaySet(List<Device> devices) {
        JsonArray gws = new JsonArray(), idus = new JsonArray(), groups = new JsonArray();
        for (Device d : devices) {
            if (d.productId == GATEWAY) {
                gws.add(dh().gatewayResult(d));
                for (CloudState.Group g : st.groups.values()) if (g.gatewayId.equals(d.deviceId)) groups.add(dh().groupEntry(g, false));
            }
            if (d.productId == IDU) idus.add(dh().entry(d));
        }
        return Req.obj("gatewayResult", gws, "IDUResult", idus, "iduGroupResult", groups);
    }

    /** api/home/familyDevices/v2/extends: gateways, indoor units and groups, whole house and per room. */
    JsonObject gatewaysBody(int familyId) {
        JsonArray rooms = new JsonArray();
        for (Room r : st.roomsOf(familyId)) {
            if (r.isDefault == 1) continue;
            rooms.add(Req.merge(room(r), gatewaySet(st.devicesWhere(d -> d.roomId == r.roomId))));
        }
        return Req.obj("defaultRoom", gatewaySet(st.devicesWhere(d -> d.familyId == familyId)), "roomDeviceInfos", rooms);
    }

    /** Devices other users shared with this user and that the user accepted. */
    private List<Device> sharedWith(User u) {
        List<Device> list = new ArrayList<>();
        for (Share s : st.shares.values()) {
            if (s.targetId != u.userId || s.status != 1) continue;
            Device d = st.device(s.deviceId);
            if (d == null) continue;
            list.add(d);
            if (d.productId == GATEWAY) list.addAll(st.devicesWhere(x -> x.gatewayId.equals(d.deviceId)));
        }
        return list;
    }

    private JsonObject fault(Message m) {
        Device d = st.device(m.deviceKey);
        String[] f = null;
        for (String[] x : Catalog.FAULTS) if (x[1].equalsIgnoreCase(m.faultCode)) f = x;
        return Req.obj("faultMainId", m.id, "faultTitle", m.title, "faultName", m.title, "faultContext", m.content, "faultCode", m.faultCode,
                "faultCreateTime", m.time, "isRead", m.isRead, "isDeal", m.isDeal, "isClose", m.isClose,
                "reason", f == null ? "" : f[4], "solution", f == null ? "" : f[5],
                "physicsId", d == null ? m.deviceKey : d.physicsId.isEmpty() ? d.deviceId : d.physicsId, "boilerSerial", d == null ? "" : d.physicsId);
    }

    private JsonObject notice(Message m) {
        return Req.obj("informId", m.id, "type", m.type, "headline", m.title, "content", m.content, "sendTime", m.time,
                "haveRead", m.isRead, "isClose", m.isClose, "status", m.isDeal, "gatewayDeviceId", m.deviceKey);
    }

    private List<Message> messages(User u, boolean fault) {
        List<Message> list = new ArrayList<>();
        for (Message m : st.messages.values()) if (m.userId == u.userId && m.fault == fault && m.isClose == 0) list.add(m);
        return list;
    }

    private String messageList(User u, boolean fault) {
        JsonArray a = new JsonArray();
        int unread = 0;
        for (Message m : messages(u, fault)) {
            a.add(fault ? fault(m) : notice(m));
            if (m.isRead == 0) unread++;
        }
        return Req.okCount(a, unread);
    }

    private Message own(User u, int id) {
        Message m = st.messages.get(id);
        return m != null && m.userId == u.userId ? m : null;
    }

    private List<Integer> ids(Req r, String key) {
        List<Integer> out = new ArrayList<>();
        if (r.json != null && r.json.isJsonObject() && r.json.getAsJsonObject().has(key)) {
            JsonElement e = r.json.getAsJsonObject().get(key);
            if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsInt());
            return out;
        }
        for (String s : r.s(key).replaceAll("[\\[\\]\\s]", "").split(",")) if (!s.isEmpty()) out.add(Integer.parseInt(s));
        return out;
    }

    private int familyParam(Req r) {
        return r.i("familyId", -1);
    }

    private Family ownFamily(Req r) {
        Family f = st.families.get(familyParam(r));
        return f != null && f.ownerId == r.user.userId ? f : null;
    }

    private List<Device> familyDevices(Family f) {
        return st.devicesWhere(d -> d.familyId == f.familyId && d.productId != SENSOR);
    }

    // ---- requests --------------------------------------------------------------------------------

    String handle(Req r) {
        User u = r.user;
        switch (r.path) {
            // ---- families
            case "api/family/list": {
                JsonArray a = new JsonArray();
                for (Family f : st.familiesOf(u.userId)) a.add(family(f));
                return Req.ok(a);
            }
            case "api/family/add":
            case "api/family/edit": {
                boolean add = r.path.endsWith("add");
                Family f = add ? new Family() : ownFamily(r);
                if (f == null) return Req.bad("家庭不存在");
                String name = r.has("familyName") ? r.s("familyName") : f.fields.getOrDefault("familyName", "");
                if (name.isEmpty()) return Req.bad("家庭名称不能为空");
                for (Family other : st.familiesOf(u.userId))
                    if (other != f && name.equals(other.fields.get("familyName"))) return Req.bad("家庭名称已存在");
                for (Map.Entry<String, String> e : r.p.entrySet())
                    if (!e.getKey().equals("userId") && !e.getKey().equals("familyId")) f.fields.put(e.getKey(), e.getValue().trim());
                if (add) {
                    f.familyId = st.nextId();
                    f.ownerId = u.userId;
                    st.families.put(f.familyId, f);
                    st.addRoom(f.familyId, "默认房间", "", 1);
                }
                return Req.ok(f.familyId);
            }
            case "api/family/remove": {
                Family f = ownFamily(r);
                if (f == null) return Req.bad("家庭不存在");
                if (!st.devicesWhere(d -> d.familyId == f.familyId).isEmpty()) return Req.bad("该家庭下存在设备，请先移除设备");
                st.families.remove(f.familyId);
                st.rooms.values().removeIf(rm -> rm.familyId == f.familyId);
                return Req.ok(null);
            }

            // ---- rooms
            case "system/room/lists": {
                if (ownFamily(r) == null) return Req.bad("家庭不存在");
                JsonArray a = new JsonArray();
                for (Room rm : st.roomsOf(familyParam(r))) a.add(room(rm));
                return Req.ok(a);
            }
            case "system/room/add":
            case "system/room/edit": {
                Family f = ownFamily(r);
                if (f == null) return Req.bad("家庭不存在");
                String name = r.s("roomName");
                if (name.isEmpty()) return Req.bad("房间名称不能为空");
                Room target = r.path.endsWith("edit") ? st.rooms.get(r.i("roomId", -1)) : null;
                if (r.path.endsWith("edit") && (target == null || target.familyId != f.familyId)) return Req.bad("房间不存在");
                for (Room other : st.roomsOf(f.familyId)) if (other != target && other.name.equals(name)) return Req.bad("房间名称已存在");
                if (target == null) target = st.addRoom(f.familyId, name, r.s("remark"), 0);
                target.name = name;
                target.remark = r.s("remark");
                return Req.ok(target.roomId);
            }
            case "system/room/remove": {
                Room rm = st.rooms.get(r.i("roomId", -1));
                Family f = rm == null ? null : st.families.get(rm.familyId);
                if (f == null || f.ownerId != u.userId) return Req.bad("房间不存在");
                if (rm.isDefault == 1) return Req.bad("默认房间不能删除");
                if (!st.devicesWhere(d -> d.roomId == rm.roomId).isEmpty()) return Req.bad("该房间下存在设备，无法删除");
                st.rooms.remove(rm.roomId);
                return Req.ok(null);
            }

            // ---- home
            case "api/home/familyDevices/v2":
                return ownFamily(r) == null ? Req.bad("家庭不存在") : Req.ok(roomBody(familyParam(r)));
            case "api/home/familyDevices/v2/extends":
                return ownFamily(r) == null ? Req.bad("家庭不存在") : Req.ok(gatewaysBody(familyParam(r)));
            case "api/home/familyDevices": { // older screens: the family's boilers and its stand-alone sensors
                List<Device> in = st.devicesWhere(d -> st.canUse(u, d) && d.familyId == familyParam(r)
                        && (d.productId == BOILER || d.gatewayId.isEmpty()));
                return Req.ok(Req.obj("boilerInfo", entries(in, BOILER), "sensorInfo", entries(in, SENSOR)));
            }
            case "api/home/devices": {
                JsonArray a = new JsonArray();
                for (Device d : st.devicesWhere(d -> d.productId == BOILER && st.canUse(u, d)
                        && (!r.has("familyId") || d.familyId == familyParam(r)))) a.add(dh().entry(d));
                return Req.okCount(a, a.size());
            }
            case "device/share/sharedList": {
                List<Device> shared = sharedWith(u);
                JsonObject o = Req.obj("boilerInfos", entries(shared, BOILER), "deviceInfos", entries(shared, OT),
                        "gasWaterHeaters", entries(shared, HEATER), "HeatPumpThermostats", entries(shared, PUMP), "IDUResult", entries(shared, IDU));
                JsonArray gws = new JsonArray();
                for (Device d : shared) if (d.productId == GATEWAY) gws.add(dh().gatewayResult(d));
                o.add("gatewayResult", gws);
                return Req.ok(o);
            }

            // ---- messages
            case "api/message/faultMessageList":
                return messageList(u, true);
            case "api/message/noticeMessageList":
                return messageList(u, false);
            case "api/message/message/AllRead":
                for (Message m : st.messages.values()) if (m.userId == u.userId) m.isRead = 1;
                srv.messagesChanged(u.userId);
                return Req.ok(null);
            case "api/message/message/reads": {
                List<Integer> all = ids(r, "faultList");
                all.addAll(ids(r, "informList"));
                for (int id : all) {
                    Message m = own(u, id);
                    if (m != null) m.isRead = 1;
                }
                srv.messagesChanged(u.userId);
                return Req.ok(null);
            }
            case "api/message/closeFaultMessage":
            case "api/message/closeNoticeMessage":
            case "api/message/removeFaultMessage":
            case "api/message/removeNoticeMessage": {
                List<Integer> list = r.has("ids") ? ids(r, "ids") : List.of(r.i(r.path.contains("Fault") ? "faultMainId" : "informId", -1));
                for (int id : list) {
                    Message m = own(u, id);
                    if (m == null || m.isClose == 1) return Req.bad("消息不存在");
                    m.isClose = 1;
                }
                srv.messagesChanged(u.userId);
                return Req.ok(null);
            }
            case "api/message/faultMessageDetail":
            case "api/message/noticeMessageDetail": {
                boolean isFault = r.path.contains("fault");
                Message m = own(u, r.i(isFault ? "faultMainId" : "informId", -1));
                if (m == null) return Req.bad("消息不存在");
                if (isFault) m.isRead = 1; // a notice is marked read by updateNoticeMessage
                JsonArray a = new JsonArray();
                a.add(isFault ? fault(m) : notice(m));
                return Req.ok(a);
            }
            case "api/message/updateNoticeMessage": {
                Message m = own(u, r.i("informId", -1));
                if (m == null) return Req.bad("消息不存在");
                m.isRead = 1;
                srv.messagesChanged(u.userId);
                return Req.ok(null);
            }
            case "device/gatewaySystem/confirmDebugAuth": {
                Message m = own(u, r.i("informId", -1));
                Device d = st.device(r.s("deviceId"));
                if (m == null || !"10".equals(m.type)) return Req.bad("消息不存在");
                if (d == null || d.ownerId != u.userId) return Req.bad("该设备不存在");
                if (m.isDeal == 1) return Req.bad("已授权，请勿重复操作");
                m.isDeal = 1;
                m.isRead = 1;
                d.props.addProperty("debugAuth", 1);
                d.props.addProperty("debugTime", CloudState.now());
                return Req.ok(null);
            }

            // ---- shares
            case "device/share/add": {
                Device d = st.device(r.s("physicsId"));
                if (d == null || d.ownerId != u.userId) return Req.bad("该设备不存在");
                String phone = r.s("phonenumber");
                User target = st.users.get(phone);
                if (phone.equals(u.phone)) return Req.bad("不能分享给自己");
                if (target == null) return Req.bad("该用户未注册");
                for (Share s : st.shares.values())
                    if (s.targetId == target.userId && (s.deviceId.equals(d.deviceId) || s.deviceId.equals(d.physicsId)))
                        return Req.bad(s.status == 1 ? "该设备已分享给此用户" : "已邀请，等待对方接受");
                Share s = new Share();
                s.shareId = st.nextId();
                s.ownerId = u.userId;
                s.targetId = target.userId;
                s.deviceId = d.deviceId;
                s.deviceName = r.s("deviceName").isEmpty() ? d.name : r.s("deviceName");
                s.productCode = r.s("productCode").isEmpty() ? Catalog.productCode(d.productId) : r.s("productCode");
                s.isTouchscreen = r.i("isTouchscreen", 0);
                st.shares.put(s.shareId, s);
                Message m = st.addMessage(target.userId, false, "设备分享", u.name + "(" + u.phone + ") 向您分享了设备 " + s.deviceName, "20", d.deviceId);
                s.informId = m.id;
                srv.messagesChanged(target.userId);
                return Req.ok(null);
            }
            case "device/share/accept":
            case "device/share/reject": {
                Message m = own(u, r.i("informId", -1));
                Share s = null;
                for (Share x : st.shares.values()) if (m != null && x.informId == m.id && x.targetId == u.userId) s = x;
                if (m == null || s == null) return Req.bad("分享已失效");
                if (m.isDeal == 1) return Req.bad("已处理，请勿重复操作");
                m.isDeal = 1;
                m.isRead = 1;
                boolean accept = r.path.endsWith("accept");
                if (accept) {
                    s.status = 1;
                    s.time = CloudState.now();
                } else st.shares.remove(s.shareId);
                st.addMessage(s.ownerId, false, "设备分享", u.name + (accept ? " 接受了" : " 拒绝了") + "您分享的设备 " + s.deviceName, "", s.deviceId);
                srv.messagesChanged(s.ownerId);
                return Req.ok(null);
            }
            case "device/share/listAll": {
                if (ownFamily(r) == null) return Req.bad("家庭不存在");
                return Req.ok(Req.obj("deviceMap", roomBody(familyParam(r)), "gatewayMap", gatewaysBody(familyParam(r))));
            }
            case "device/share/acceptedList": {
                JsonArray a = new JsonArray();
                for (Share s : st.shares.values()) {
                    if (s.targetId != u.userId || s.status != 1) continue;
                    Device d = st.device(s.deviceId);
                    User owner = st.userById(s.ownerId);
                    if (d == null || owner == null) continue;
                    a.add(Req.obj("shareId", s.shareId, "physicsId", d.physicsId.isEmpty() ? d.deviceId : d.physicsId, "serialNo", d.physicsId,
                            "deviceName", s.deviceName, "productCode", s.productCode, "familyId", d.familyId, "isTouchscreen", s.isTouchscreen,
                            "invitePhone", owner.phone, "inviteUserId", String.valueOf(owner.userId), "inviteUsername", owner.name,
                            "sharedPhone", u.phone, "sharedUserId", String.valueOf(u.userId), "sharedUsername", u.name, "sharedAvatar", u.photo,
                            "sharedStatus", s.status, "sharedTime", s.time, "createTime", s.time, "updateTime", s.time, "expiredTime", "",
                            "appBoilerType", d.productId == BOILER ? (int) d.props.get("isNewDevice").getAsDouble() : 0));
                }
                return Req.ok(a);
            }
            case "device/share/cancelAccepted":
            case "device/share/cancelInvite": {
                boolean byOwner = r.path.endsWith("cancelInvite");
                Device d = st.device(r.s("physicsId"));
                User other = st.users.get(r.s("phonenumber"));
                if (d == null || other == null) return Req.bad("分享不存在");
                Share found = null;
                for (Share s : st.shares.values())
                    if ((s.deviceId.equals(d.deviceId)) && (byOwner ? s.ownerId == u.userId && s.targetId == other.userId
                            : s.targetId == u.userId && s.ownerId == other.userId)) found = s;
                if (found == null) return Req.bad("分享不存在");
                st.shares.remove(found.shareId);
                Message invite = st.messages.get(found.informId);
                if (invite != null && invite.isDeal == 0) invite.isClose = 1;
                srv.messagesChanged(found.targetId);
                return Req.ok(null);
            }

            // ---- firmware
            case "ota/firmware/upgrade/list": {
                Family f = ownFamily(r);
                if (f == null) return Req.bad("家庭不存在");
                JsonArray a = new JsonArray();
                for (Device d : familyDevices(f))
                    a.add(Req.obj("deviceId", d.deviceId, "deviceName", d.name, "deviceType", d.productId, "needUpgrade", dh().needUpgrade(d),
                            "firmwareVersion", d.firmware, "newFirmwareVersion", Catalog.latestFirmware(d.productId),
                            "newFirmwareId", "fw-" + d.productId + "-" + Catalog.latestFirmware(d.productId)));
                return Req.ok(a);
            }
            case "ota/firmware/upgrade/tag": {
                Family f = ownFamily(r);
                if (f == null) return Req.ok("false");
                boolean any = familyDevices(f).stream().anyMatch(d -> dh().needUpgrade(d));
                return Req.ok(String.valueOf(any));
            }
            case "ota/firmware/upgrade/start": {
                Device d = st.device(r.s("deviceId"));
                if (d == null || d.ownerId != u.userId) return Req.bad("该设备不存在");
                if (!dh().needUpgrade(d)) return Req.bad("已是最新版本");
                if (!("fw-" + d.productId + "-" + Catalog.latestFirmware(d.productId)).equals(r.s("firmwareId"))) return Req.bad("固件不存在");
                if (!dh().online(d)) return Req.bad("设备已离线，无法升级");
                if (d.upgradePolls >= 0) return Req.bad("设备正在升级中");
                d.upgradePolls = 0;
                d.upgradeTo = Catalog.latestFirmware(d.productId);
                return Req.ok(null);
            }
            case "ota/firmware/upgrade/result": {
                Device d = st.device(r.s("deviceId"));
                if (d == null || !st.canUse(u, d)) return Req.bad("该设备不存在");
                if (d.upgradePolls < 0)
                    return Req.ok(Req.obj("isUpgrading", false, "isSuccess", !dh().needUpgrade(d), "isError", false, "progress", dh().needUpgrade(d) ? 0 : 100));
                if (!dh().online(d)) {
                    d.upgradePolls = -1;
                    return Req.ok(Req.obj("isUpgrading", false, "isSuccess", false, "isError", true, "progress", 0));
                }
                d.upgradePolls++;
                int progress = Math.min(100, d.upgradePolls * 25);
                if (progress == 100) {
                    d.firmware = d.upgradeTo;
                    d.upgradePolls = -1;
                    dh().changed(d);
                }
                return Req.ok(Req.obj("isUpgrading", true, "isSuccess", progress == 100, "isError", false, "progress", progress));
            }

            // ---- documents and fault codes
            case "jd/getThingTypeListNoPage": { // a bare array, as the app reads it
                Family f = ownFamily(r);
                JsonArray a = new JsonArray();
                List<Integer> seen = new ArrayList<>();
                for (Device d : f == null ? List.<Device>of() : familyDevices(f)) {
                    if (seen.contains(d.productId) || d.productId == IDU) continue;
                    seen.add(d.productId);
                    a.add(Req.obj("id", d.productId, "code", Catalog.productCode(d.productId), "name", Catalog.productName(d.productId),
                            "customerName", Catalog.productName(d.productId), "appVis", 1, "authType", 0, "connectType", "wifi", "nodeType", 0,
                            "deviceTypeCode", Catalog.productCode(d.productId), "deviceTypeName", Catalog.productName(d.productId),
                            "createTime", CloudState.now(), "description", ""));
                }
                return a.toString();
            }
            case "system/document/app/list": {
                String code = r.s("productCode");
                int pid = Catalog.productId(code);
                if (pid == 0) return Req.bad("产品不存在");
                JsonArray a = new JsonArray();
                String[] titles = {"User Manual", "Installation Manual"}, names = {"用户手册", "安装手册"};
                for (int i = 0; i < 2; i++) {
                    String path = "files/docs/" + code + "-" + (i + 1) + ".pdf";
                    st.files.putIfAbsent(path, Catalog.manualPdf(code + " " + titles[i]));
                    a.add(Req.obj("id", pid * 10 + i + 1, "documentName", Catalog.productName(pid) + names[i], "documentType", i + 1,
                            "documentUrl", r.baseUrl + path, "documentVersion", "1.0", "productCode", code, "status", 1,
                            "documentDesc", names[i], "updateTime", CloudState.now(), "uploadTime", CloudState.now()));
                }
                return Req.ok(a);
            }
            case "system/faultCode/list": {
                String code = r.s("productCode"), q = r.s("faultCode").toUpperCase();
                JsonArray a = new JsonArray();
                int id = 0;
                for (String[] f : Catalog.FAULTS) {
                    id++;
                    if (!f[0].equalsIgnoreCase(code) || !f[1].toUpperCase().contains(q)) continue;
                    a.add(Req.obj("id", id, "deviceType", Catalog.productId(code), "productCode", code, "faultCode", f[1], "faultName", f[2],
                            "faultPart", f[3], "reason", f[4], "solution", f[5], "engineerSolution", f[5], "isCommon", Integer.parseInt(f[6]),
                            "faultLevel", "1", "faultValue", "", "note", "", "uploadData", "", "uploadDigit", ""));
                }
                return Req.ok(a);
            }

            // ---- service centre
            case "api/device/serviceCardList": {
                Family f = ownFamily(r);
                if (f == null) return Req.bad("家庭不存在");
                JsonArray a = new JsonArray();
                for (Device d : familyDevices(f)) {
                    JsonObject dealer = Catalog.dealer(d.deptId);
                    if (dealer == null || d.productId == IDU) continue;
                    a.add(Req.merge(Req.obj("physicsId", d.physicsId.isEmpty() ? d.deviceId : d.physicsId, "uniqueId", d.uniqueId,
                            "boilerAlias", d.name, "deviceType", d.productId, "authorizationStatus", d.authorizationStatus), dealer));
                }
                return Req.ok(a);
            }
            case "api/device/remoteServAuthSwitch": {
                Device d = st.device(r.s("physicsId"));
                if (d == null || d.ownerId != u.userId) return Req.bad("该设备不存在");
                d.authorizationStatus = r.i("status", 0);
                return Req.ok(Req.obj("first", r.s("physicsId"), "second", d.authorizationStatus == 2));
            }
            case "api/device/serviceList": {
                JsonArray a = new JsonArray();
                for (String[] x : Catalog.DEALERS)
                    if (x[1].contains(r.s("deptName"))) a.add(Catalog.dealer(Integer.parseInt(x[0])));
                return Req.ok(a);
            }
            case "api/device/deviceBindService": {
                Device d = st.device(r.s("physicsId"));
                if (d == null || d.ownerId != u.userId) return Req.bad("该设备不存在");
                if (Catalog.dealer(r.i("provider", -1)) == null) return Req.bad("服务商不存在");
                d.deptId = r.i("provider", -1);
                return Req.ok(null);
            }

            // ---- feedback (older screens)
            case "api/feedback/addUserFeedback": {
                if (r.s("description").isEmpty()) return Req.bad("请填写问题描述");
                return Req.ok(st.addFeedback(u.userId, r.s("description"), r.s("feedbackType"), r.s("physicsId")).id);
            }
            case "api/feedback/feedbackAnswerList":
            case "api/feedback/addFeedbackAnswer": {
                CloudState.Feedback f = st.feedbacks.get(r.i("feedbackId", -1));
                if (f == null || f.userId != u.userId) return Req.bad("反馈不存在");
                if (r.path.endsWith("addFeedbackAnswer")) {
                    if (r.s("answer").isEmpty()) return Req.bad("请输入回复内容");
                    f.answers.add(new String[]{u.name, r.s("answer"), CloudState.now()});
                }
                JsonArray a = new JsonArray();
                int i = 0;
                List<String[]> thread = new ArrayList<>(f.answers);
                thread.add(0, new String[]{u.name, f.description, f.time}); // the question opens the thread
                for (String[] x : thread)
                    a.add(Req.obj("answerId", ++i, "feedbackId", f.id, "userName", x[0], "answer", x[1], "answerTime", x[2],
                            "answerUser", x[0], "userType", 1, "createTime", x[2]));
                return Req.okCount(a, a.size());
            }
            default:
                return null;
        }
    }
}
