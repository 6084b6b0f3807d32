// Stand-in for the cloud API: sign-in, verify codes, tokens, user profile, app update and other account calls; state stays in memory.
package stubs.cloud;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

final class UserHandler {
    private final CloudServer srv;
    private final CloudState st;
    private final SecureRandom random = new SecureRandom();

    UserHandler(CloudServer srv) {
        this.srv = srv;
        this.st = srv.state;
    }

    CloudState.User register(String phone, String password, String name, int empower) {
        CloudState.User u = new CloudState.User();
        u.userId = st.nextId();
        u.phone = phone;
        u.password = password;
        u.name = name == null || name.isEmpty() ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : name;
        u.empower = empower;
        u.authingUserId = "au" + u.userId;
        st.users.put(phone, u);
        return u;
    }

    private boolean takeCode(String phone, String code) {
        CloudState.Code c = st.codes.get(phone);
        if (c == null || c.expires < System.currentTimeMillis() || !c.code.equals(code)) return false;
        st.codes.remove(phone);
        return true;
    }

    private void sendCode(String phone) {
        CloudState.Code c = new CloudState.Code();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.expires = System.currentTimeMillis() + 5 * 60_000L;
        st.codes.put(phone, c);
        CloudServer.log("verify code for " + phone + ": " + c.code);
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private JsonObject tokenData(CloudState.User u) {
        String token = st.issueToken(u);
        return Req.obj("access_token", token, "id_token", "id." + token, "refresh_token", "rf." + token,
                "expire_in", String.valueOf(st.tokenTtlMillis / 1000), "token_type", "Bearer", "scope", "openid profile phone");
    }

    JsonObject userBody(CloudState.User u) {
        return Req.obj("userId", u.userId, "phonenumber", u.phone, "userName", u.name, "loginName", u.phone,
                "avatar", u.photo, "sex", u.sex, "empower", u.empower, "admin", false, "address", "",
                "authingUserId", u.authingUserId, "xjyAccessToken", "", "xjyRefreshToken", "", "xjyTokenExpiresIn", 0, "xjyUid", "");
    }

    private JsonObject profile(CloudState.User u) {
        return Req.obj("userId", String.valueOf(u.userId), "phone", u.phone, "phoneVerified", true, "nickname", u.name,
                "name", u.name, "username", u.phone, "photo", u.photo, "status", "Activated", "updatedAt", CloudState.now());
    }

    /** Calls that need no token. Returns null when the path is not one of them. */
    String open(Req r) {
        switch (r.path) {
            case "user/login": {
                boolean old = r.has("phonenumber");
                String phone = r.any("phone", "phonenumber");
                CloudState.User u = st.users.get(phone);
                String err = phone.isEmpty() || r.s("password").isEmpty() ? "请输入手机号和密码"
                        : u == null ? "该账号未注册" : !u.password.equals(r.s("password")) ? "账号或密码错误" : null;
                if (old) {
                    JsonObject o = Req.obj("code", err == null ? "200" : "500", "msg", err == null ? "登录成功" : err);
                    if (err == null) {
                        JsonObject t = tokenData(u);
                        o.add("data", t);
                        o.add("token", t.get("access_token"));
                    }
                    return o.toString();
                }
                return err == null ? Req.idass(200, "success", tokenData(u)) : Req.idass(u == null ? 404 : 400, err, null);
            }
            case "user/smsLogin": {
                CloudState.User u = st.users.get(r.s("phone"));
                if (u == null) return Req.idass(404, "该账号未注册", null);
                if (!takeCode(u.phone, r.s("code"))) return Req.idass(400, "验证码错误或已过期", null);
                return Req.idass(200, "success", tokenData(u));
            }
            case "api/user/sendVerifyCode": {
                String phone = r.s("phone");
                if (!isPhone(phone)) return Req.idass("400", "请输入正确的手机号", null);
                sendCode(phone);
                return Req.idass("200", "发送成功", null);
            }
            case "api/user/sendResetCode": {
                String phone = r.s("phone");
                if (!st.users.containsKey(phone)) return Req.ok(Req.obj("code", "1", "msg", "该账号未注册"));
                sendCode(phone);
                return Req.ok(Req.obj("code", "0", "msg", "发送成功"));
            }
            case "api/user/register": {
                String phone = r.any("phone", "phonenumber"), password = r.s("password");
                if (!isPhone(phone)) return Req.idass("400", "请输入正确的手机号", null);
                if (st.users.containsKey(phone)) return Req.idass("400", "该手机号已注册", null);
                if (password.length() < 6) return Req.idass("400", "密码长度不能少于6位", null);
                if (!takeCode(phone, r.s("verifyCode"))) return Req.idass("400", "验证码错误或已过期", null);
                CloudState.User u = register(phone, password, null, r.i("empower", 0));
                return Req.idass("200", "注册成功", Req.obj("userId", u.userId));
            }
            case "api/user/resetPassword": {
                CloudState.User u = st.users.get(r.s("phone"));
                if (u == null) return Req.idass("404", "该账号未注册", null);
                if (r.s("newPass").length() < 6) return Req.idass("400", "密码长度不能少于6位", null);
                if (!takeCode(u.phone, r.s("code"))) return Req.idass("400", "验证码错误或已过期", null);
                u.password = r.s("newPass");
                st.tokens.values().removeIf(t -> t.userId == u.userId);
                return Req.idass("200", "重置成功", null);
            }
            case "system/region/tree":
                return Req.ok(Catalog.regions());
            case "system/app/checkUpdate": {
                if (st.appVersion.isEmpty() || compareVersions(st.appVersion, r.s("version")) <= 0) return Req.ok("");
                return Req.ok(Req.obj("appId", 1, "appType", r.s("appType"), "version", st.appVersion, "updateType", st.appUpdateType,
                        "status", "1", "dateupExplain", st.appExplain, "packageUrl", st.appPackageUrl,
                        "packageName", "app-" + st.appVersion + ".apk", "uploadTime", CloudState.now(), "issueTime", CloudState.now()));
            }
            case "init/app/log/upload": {
                byte[] f = r.files.get("file");
                if (f == null) return Req.bad("缺少文件");
                st.files.put("files/logs/" + st.nextId() + "-" + r.fileNames.get("file"), f);
                return Req.ok(null);
            }
            default:
                return r.path.startsWith("stub/") ? stub(r) : null;
        }
    }

    /** Plain paths for a person driving the launcher: the same actions as CloudServer's helper methods. */
    private String stub(Req r) {
        switch (r.path) {
            case "stub/user": return st.users.containsKey(r.s("phone")) ? Req.bad("该手机号已注册") : Req.ok(srv.seedUser(r.s("phone"), r.s("password"), r.s("name")));
            case "stub/online": srv.reportBoilerOnline(r.s("physicsId"), r.i("isNewDevice", 0)); return Req.ok(null);
            case "stub/bleOnline": return Req.ok(srv.reportBleOnline(r.s("code"), r.s("mac")));
            case "stub/deviceOnline": srv.setDeviceOnline(r.s("deviceId"), r.i("online", 1) == 1); return Req.ok(null);
            case "stub/fault": srv.raiseFault(r.s("deviceId"), r.s("faultCode")); return Req.ok(null);
            case "stub/push": { // alias, title, text; every other parameter goes out as an extra
                java.util.Map<String, String> extras = new java.util.LinkedHashMap<>(r.p);
                extras.keySet().removeAll(java.util.Arrays.asList("alias", "title", "text"));
                return Req.ok(srv.push(r.s("alias"), r.s("title"), r.s("text"), extras));
            }
            case "stub/boilerSwitch": srv.switchBoiler(r.s("deviceId"), r.i("on", 1) == 1); return Req.ok(null);
            case "stub/debugAuth": srv.requestDebugAuth(r.s("deviceId")); return Req.ok(null);
            case "stub/maintenance": { int id = srv.offerMaintenance(r.s("deviceId")); return id < 0 ? Req.bad("该设备不存在") : Req.ok(id); }
            case "stub/expire": srv.expireTokens(r.s("phone")); return Req.ok(null);
            case "stub/weather": srv.setWeather(r.s("city"), r.s("cond"), r.s("temperature"), r.s("pm25")); return Req.ok(null);
            case "stub/device": { CloudState.Device d = st.device(r.s("deviceId")); return d == null ? Req.bad("该设备不存在") : Req.ok(d.props); } // what the cloud holds for a device (id, physics id or unique id)
            case "stub/sensorReading": srv.reportSensorReading(r.s("sensorId"), r.s("tmp"), r.s("hum")); return Req.ok(null);
            case "stub/appVersion": srv.publishAppVersion(r.s("version"), r.i("updateType", 0), r.s("explain")); return Req.ok(null);
            case "stub/feedback": { // phone, description, feedbackType, physicsId: answers the new feedback's id
                if (r.s("description").isEmpty()) return Req.bad("请填写问题描述");
                int id = srv.fileFeedback(r.s("phone"), r.s("description"), r.s("feedbackType"), r.s("physicsId"));
                return id < 0 ? Req.bad("该账号未注册") : Req.ok(id);
            }
            case "stub/feedbackAnswer": { // the service desk answers a feedback (the newest one when none is named)
                CloudState.Feedback f = null;
                for (CloudState.Feedback x : st.feedbacks.values()) if (r.i("feedbackId", x.id) == x.id) f = x;
                if (f == null) return Req.bad("反馈不存在");
                f.answers.add(new String[]{"客服", r.s("answer"), CloudState.now()});
                return Req.ok(Req.obj("feedbackId", f.id, "description", f.description, "feedbackType", f.type, "physicsId", f.physicsId));
            }
            default: return Req.fail(404, "unknown stub path");
        }
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Calls that need a signed-in user (r.user is set). */
    String handle(Req r) {
        CloudState.User u = r.user;
        switch (r.path) {
            case "idass/user/info":
                return Req.ok(userBody(u));
            case "user/info": // older screens
                return Req.obj("code", 200, "msg", "操作成功", "data", userBody(u)).toString();
            case "idass/user/modifyInfo": {
                if (r.has("nickname")) {
                    if (r.s("nickname").isEmpty()) return Req.idass("400", "昵称不能为空", null);
                    u.name = r.s("nickname");
                }
                if (r.has("photo")) u.photo = r.s("photo");
                return Req.idass("200", "修改成功", profile(u));
            }
            case "api/user/edit": // older screens
                if (!r.s("userName").isEmpty()) u.name = r.s("userName");
                if (!r.s("avatar").isEmpty()) u.photo = r.s("avatar");
                if (r.has("sex")) u.sex = r.i("sex", u.sex);
                return Req.ok(null);
            case "idass/user/modifyPass":
            case "api/user/updatePwd": {
                boolean old = r.path.startsWith("api/");
                String err = !u.password.equals(r.s("oldPassword")) ? "原密码错误"
                        : r.s("newPassword").length() < 6 ? "密码长度不能少于6位" : null;
                if (err == null) u.password = r.s("newPassword");
                if (old) return err == null ? Req.ok(null) : Req.bad(err);
                return err == null ? Req.idass("200", "修改成功", null) : Req.idass("400", err, null);
            }
            case "idass/user/delInfo":
            case "api/user/cancelAccount": {
                deleteUser(u);
                return r.path.startsWith("api/") ? Req.ok(null) : Req.idass("200", "注销成功", null);
            }
            case "api/user/v1/uploadAvatar": {
                byte[] f = r.files.get("file");
                if (f == null || f.length == 0) return Req.bad("请选择图片");
                String path = "files/avatar/" + u.userId + "-" + st.nextId() + ".jpg";
                st.files.put(path, f);
                return Req.ok(Req.obj("url", r.baseUrl + path));
            }
            case "jd/smartAuthorize": {
                if (r.s("mobile").isEmpty() || r.s("code").isEmpty()) return Req.bad("授权参数错误");
                return Req.ok(Req.obj("mobile", r.s("mobile"), "state", r.s("state"), "authorized", true));
            }
            case "api/home/checkIsEmpower":
                return Req.ok(String.valueOf(!u.policyAnswered && !st.devicesWhere(d -> d.ownerId == u.userId).isEmpty()));
            case "api/device/updateAuthorize": {
                int status = r.i("status", 0);
                String physicsId = r.s("physicsId");
                if (physicsId.isEmpty()) {
                    u.policyAnswered = true;
                    u.empower = status == 2 || status == 1 ? 1 : 0;
                    for (CloudState.Device d : st.devicesWhere(d -> d.ownerId == u.userId)) d.authorizationStatus = u.empower;
                } else {
                    CloudState.Device d = st.device(physicsId);
                    if (d == null || d.ownerId != u.userId) return Req.bad("该设备不存在");
                    d.authorizationStatus = status == 0 ? 0 : 1;
                }
                return Req.ok(null);
            }
            case "system/tBoilerBasicinfo/confirmMaintain":
            case "system/tBoilerBasicinfo/confirmExtendMaintain": {
                CloudState.Message m = st.messages.get(r.i("maintainId", -1));
                CloudState.Device d = m != null ? st.device(m.deviceKey) : st.device(r.any("physicalId", "maintainId"));
                if (d == null || !st.canUse(u, d)) return Req.bad("维保记录不存在");
                if (r.path.endsWith("confirmMaintain")) d.maintainWish = r.s("maintainWish");
                else d.extendMaintain = CloudState.now();
                return Req.ok(null);
            }
            default:
                return null;
        }
    }

    private void deleteUser(CloudState.User u) {
        for (CloudState.Device d : st.devicesWhere(d -> d.ownerId == u.userId)) st.removeDevice(d);
        st.families.values().removeIf(f -> f.ownerId == u.userId);
        st.rooms.values().removeIf(rm -> !st.families.containsKey(rm.familyId));
        st.shares.values().removeIf(s -> s.ownerId == u.userId || s.targetId == u.userId);
        st.messages.values().removeIf(m -> m.userId == u.userId);
        st.tokens.values().removeIf(t -> t.userId == u.userId);
        st.users.remove(u.phone);
    }
}
