// Stand-in for the cloud API: its whole state (users, codes, tokens, families, rooms, devices, messages, shares), kept in memory.
package stubs.cloud;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/** Plain records and look-ups; every handler reads and changes these under the server's lock. */
final class CloudState {

    static final class User {
        int userId;
        String phone, password, name, photo = "", authingUserId;
        int empower, sex;
        boolean policyAnswered;
    }

    static final class Code {
        String code;
        long expires;
    }

    static final class Token {
        String value;
        int userId;
        long expires;
    }

    static final class Family {
        int familyId, ownerId;
        final Map<String, String> fields = new LinkedHashMap<>();
    }

    static final class Room {
        int roomId, familyId, isDefault;
        String name, remark = "";
        long createTime = System.currentTimeMillis();
    }

    /** One device of any kind; its live state is the flat {@code props} object the detail calls return. */
    static final class Device {
        String deviceId, physicsId = "", uniqueId = "";
        int productId, ownerId, familyId, roomId;
        String name, gatewayId = "";
        JsonObject props = new JsonObject();
        String firmware = "1.0.0", upgradeTo;
        int upgradePolls = -1;
        int authorizationStatus, deptId;
        String maintainWish = "", extendMaintain = "";
        long onSince, boostSince;                                     // running-time bookkeeping
        final Map<String, Double> minutesOn = new LinkedHashMap<>();  // yyyy-MM-dd -> minutes running
    }

    static final class Group {
        int id;
        String gatewayId, name;
        List<String> members = new ArrayList<>();
        JsonObject props = new JsonObject();
    }

    static final class Task {
        int id;
        String deviceId, groupId;
        int isGroup;
        Map<String, String> fields = new LinkedHashMap<>();
    }

    static final class Message {
        int id, userId, isRead, isDeal, isClose;
        boolean fault;
        String title, content, type = "", deviceKey = "", faultCode = "", time = now();
    }

    static final class Share {
        int shareId, ownerId, targetId, status; // 0 invited, 1 accepted
        String deviceId, deviceName, productCode;
        int isTouchscreen, informId;
        String time = now();
    }

    static final class Feedback {
        int id, userId;
        String description, type, physicsId, time = now();
        final List<String[]> answers = new ArrayList<>(); // {user, answer, time}
    }

    final AtomicInteger ids = new AtomicInteger(1000);
    final AtomicInteger deviceIds = new AtomicInteger(100000);
    final Map<String, User> users = new LinkedHashMap<>();          // by phone
    final Map<String, Code> codes = new LinkedHashMap<>();          // by phone
    final Map<String, Token> tokens = new LinkedHashMap<>();        // by value
    final Map<Integer, Family> families = new LinkedHashMap<>();
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();      // by deviceId
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final Map<Integer, Task> tasks = new LinkedHashMap<>();
    final Map<Integer, Message> messages = new LinkedHashMap<>();
    final Map<Integer, Share> shares = new LinkedHashMap<>();
    final Map<Integer, Feedback> feedbacks = new LinkedHashMap<>();
    final Map<String, Integer> onlineBoilers = new LinkedHashMap<>(); // physicsId -> isNewDevice, reported by the device
    final Map<String, String> bleDevices = new LinkedHashMap<>();     // "code/mac" -> deviceId once the device called in
    final Map<String, Integer> blePolls = new LinkedHashMap<>();
    final Map<String, String> jdTokens = new LinkedHashMap<>();       // JD config token -> product uuid it was issued for
    final Map<String, String> jdClaims = new LinkedHashMap<>();       // JD config token -> deviceId of the first such device to call in after
    final Map<String, byte[]> files = new LinkedHashMap<>();          // served under files/...
    final Map<String, List<String>> pushes = new LinkedHashMap<>();  // alias -> push bodies not yet fetched by the phone's push SDK
    String appVersion = "", appPackageUrl = "", appExplain = "";
    int appUpdateType;
    long tokenTtlMillis = Long.getLong("cloud.tokenTtlSeconds", 7 * 24 * 3600L) * 1000L;

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    int nextId() {
        return ids.incrementAndGet();
    }

    User userById(int id) {
        for (User u : users.values()) if (u.userId == id) return u;
        return null;
    }

    String issueToken(User u) {
        Token t = new Token();
        t.value = UUID.randomUUID().toString().replace("-", "");
        t.userId = u.userId;
        t.expires = System.currentTimeMillis() + tokenTtlMillis;
        tokens.put(t.value, t);
        return t.value;
    }

    User userByToken(String token) {
        if (token == null) return null;
        if (token.startsWith("Bearer ")) token = token.substring(7);
        Token t = tokens.get(token);
        if (t == null) return null;
        if (t.expires < System.currentTimeMillis()) {
            tokens.remove(token);
            return null;
        }
        return userById(t.userId);
    }

    /** Matches a device by deviceId, physicsId (boiler serial) or uniqueId (gateway). */
    Device device(String key) {
        if (key == null || key.isEmpty()) return null;
        Device d = devices.get(key);
        if (d != null) return d;
        for (Device x : devices.values())
            if (key.equals(x.physicsId) || key.equals(x.uniqueId)) return x;
        return null;
    }

    List<Device> devicesWhere(Predicate<Device> p) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices.values()) if (p.test(d)) list.add(d);
        return list;
    }

    List<Family> familiesOf(int userId) {
        List<Family> list = new ArrayList<>();
        for (Family f : families.values()) if (f.ownerId == userId) list.add(f);
        return list;
    }

    Room defaultRoom(int familyId) {
        for (Room r : rooms.values()) if (r.familyId == familyId && r.isDefault == 1) return r;
        return null;
    }

    List<Room> roomsOf(int familyId) {
        List<Room> list = new ArrayList<>();
        for (Room r : rooms.values()) if (r.familyId == familyId) list.add(r);
        return list;
    }

    Room addRoom(int familyId, String name, String remark, int isDefault) {
        Room r = new Room();
        r.roomId = nextId();
        r.familyId = familyId;
        r.name = name;
        r.remark = remark == null ? "" : remark;
        r.isDefault = isDefault;
        rooms.put(r.roomId, r);
        return r;
    }

    /** True when the user owns the device or holds an accepted share of it. */
    boolean canUse(User u, Device d) {
        if (d == null || u == null) return false;
        if (d.ownerId == u.userId) return true;
        String key = d.gatewayId.isEmpty() ? d.deviceId : d.gatewayId;
        for (Share s : shares.values())
            if (s.targetId == u.userId && s.status == 1 && (s.deviceId.equals(key) || s.deviceId.equals(d.physicsId))) return true;
        return false;
    }

    Message addMessage(int userId, boolean fault, String title, String content, String type, String deviceKey) {
        Message m = new Message();
        m.id = nextId();
        m.userId = userId;
        m.fault = fault;
        m.title = title;
        m.content = content;
        m.type = type;
        m.deviceKey = deviceKey;
        messages.put(m.id, m);
        return m;
    }

    Feedback addFeedback(int userId, String description, String type, String physicsId) {
        Feedback f = new Feedback();
        f.id = nextId();
        f.userId = userId;
        f.description = description;
        f.type = type;
        f.physicsId = physicsId;
        feedbacks.put(f.id, f);
        return f;
    }

    void removeDevice(Device d) {
        devices.remove(d.deviceId);
        devices.values().removeIf(x -> x.gatewayId.equals(d.deviceId));
        groups.values().removeIf(g -> g.gatewayId.equals(d.deviceId));
        shares.values().removeIf(s -> s.deviceId.equals(d.deviceId) || s.deviceId.equals(d.physicsId));
    }
}
