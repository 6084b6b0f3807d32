// Stand-in for the galbetia.matrix cloud SDK's AccountManager: sign-in, sign-up, verify codes, password and profile against the cloud's account calls.
package galbetia.matrix.app;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixCloud;
import galbetia.matrix.MatrixError;
import galbetia.matrix.model.User;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AccountManager {

    AccountManager() {
    }

    public boolean isLogin() {
        return !MatrixCloud.account("token").isEmpty();
    }

    public void logout() {
        MatrixCloud.clearAccount();
    }

    public void login(final String phone, final String password, MatrixCallback<User> callback) {
        MatrixCloud.async(callback, () -> signIn(phone, password));
    }

    /** Signs in; the account answers 404 when unknown (3501) and 400 for a wrong password (3504). */
    private static User signIn(String phone, String password) throws MatrixError {
        if (phone.isEmpty() || password.isEmpty()) throw new MatrixError(3002, "请求参数不合法");
        Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        form.put("password", password);
        JSONObject in = inner(MatrixCloud.call("user/login", form));
        int status = in.optInt("statusCode");
        if (status == 404) throw new MatrixError(3501, in.optString("message"));
        if (status != 200) throw new MatrixError(3504, in.optString("message"));
        String token = in.optJSONObject("data").optString("access_token");
        MatrixCloud.saveAccount(token, 0, phone);
        JSONObject info = info();
        User user = new User(info.optLong("userId"), phone, info.optString("userName"));
        MatrixCloud.saveAccount(token, user.userId, phone);
        return user;
    }

    /** The idass answer: {code 0, data {statusCode, message, data}}. */
    private static JSONObject inner(JSONObject o) throws MatrixError {
        JSONObject in = o.optJSONObject("data");
        if (o.optInt("code", -1) != 0 || in == null) throw new MatrixError(3018, o.optString("msg"));
        return in;
    }

    private static JSONObject info() throws MatrixError {
        JSONObject o = MatrixCloud.call("user/info", null);
        if (o.optInt("code") != 200 || o.optJSONObject("data") == null) throw new MatrixError(3014, o.optString("msg"));
        return o.optJSONObject("data");
    }

    /** Opens an account. When the phone is taken by an account with this password (the app opened it a moment ago), that account is used. */
    public void register(final String phone, String email, final String password, final String verifyCode, final String nickName,
                         MatrixCallback<User> callback) {
        MatrixCloud.async(callback, () -> {
            Map<String, String> form = new HashMap<>();
            form.put("phone", phone);
            form.put("password", password);
            form.put("verifyCode", verifyCode);
            JSONObject in = inner(MatrixCloud.call("api/user/register", form));
            if (in.optInt("statusCode") != 200) {
                String msg = in.optString("message");
                if (msg.contains("已注册")) {
                    try {
                        return signIn(phone, password);
                    } catch (MatrixError e) {
                        throw new MatrixError(3502, msg);
                    }
                }
                throw new MatrixError(msg.contains("验证码") ? 3505 : 3002, msg);
            }
            User user = signIn(phone, password);
            if (nickName != null && !nickName.isEmpty()) {
                Map<String, String> edit = new HashMap<>();
                edit.put("userName", nickName);
                MatrixCloud.call("api/user/edit", edit);
                user.nickName = nickName;
            }
            return user;
        });
    }

    public void requireVerifyCode(final String phone, int template, MatrixCallback<Void> callback) {
        MatrixCloud.async(callback, () -> {
            Map<String, String> form = new HashMap<>();
            form.put("phone", phone);
            JSONObject in = inner(MatrixCloud.call("api/user/sendVerifyCode", form));
            if (in.optInt("statusCode") != 200) throw new MatrixError(3503, in.optString("message"));
            return null;
        });
    }

    public void changePassword(final String oldPassword, final String newPassword, MatrixCallback<User> callback) {
        MatrixCloud.async(callback, () -> {
            Map<String, String> form = new HashMap<>();
            form.put("oldPassword", oldPassword);
            form.put("newPassword", newPassword);
            JSONObject o = MatrixCloud.call("api/user/updatePwd", form);
            if (o.optInt("code", -1) != 0) {
                String msg = o.optString("msg");
                throw new MatrixError(msg.contains("原密码") ? 3504 : 3002, msg);
            }
            JSONObject info = info();
            return new User(info.optLong("userId"), info.optString("phonenumber"), info.optString("userName"));
        });
    }

    /** The profile as the SDK names it: nick_name, sex, _avatar, phone. */
    public void getUserProfile(MatrixCallback<Map<String, Object>> callback) {
        MatrixCloud.async(callback, () -> {
            JSONObject info = info();
            Map<String, Object> profile = new HashMap<>();
            profile.put("user_id", info.optLong("userId"));
            profile.put("phone", info.optString("phonenumber"));
            profile.put("nick_name", info.optString("userName"));
            profile.put("sex", String.valueOf(info.optInt("sex")));
            profile.put("_avatar", info.optString("avatar"));
            return profile;
        });
    }

    public void setUserProfile(final Map<String, Object> profile, MatrixCallback<Void> callback) {
        MatrixCloud.async(callback, () -> {
            Map<String, Object> form = new HashMap<>();
            if (profile.get("nick_name") != null) form.put("userName", profile.get("nick_name"));
            if (profile.get("_avatar") != null) form.put("avatar", profile.get("_avatar"));
            if (profile.get("sex") != null) form.put("sex", profile.get("sex"));
            JSONObject o = MatrixCloud.call("api/user/edit", form);
            if (o.optInt("code", -1) != 0) throw new MatrixError(3002, o.optString("msg"));
            return null;
        });
    }
}
