/*
 * Sends the app's account requests (password login, SMS-code login, registration, verification
 * codes, password reset and nickname change) as JSON bodies through ClientRequest, each built by
 * an anonymous OnRequestDispatcher whose create() supplies the network Observable and whose
 * transform() turns the raw ResultBody<String> into the typed result handed to the callbacks. Both
 * login flows chain two calls: the login call yields tokens, which are stored in TokenDatabase and
 * then used to fetch the profile. The profile is stored in UserDatabase, and follow-up work is
 * started from it. Login counting shares one SharedPreferences file across calls.
 */
package com.zenbetor.app.repository;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleOwner;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.zenbetor.app.common.PlatformSdkCore;
import com.zenbetor.app.component.ApplicationWrapper;
import com.zenbetor.app.component.helper.JSONHelper;
import com.zenbetor.app.component.logger.LoggerKt;
import com.zenbetor.app.component.network.exception.ResponseException;
import com.zenbetor.app.repository.api.ClientRequest;
import com.zenbetor.app.repository.api.OnRequestCallbacks;
import com.zenbetor.app.repository.api.OnRequestDispatcher;
import com.zenbetor.app.repository.api.ResultBody;
import com.zenbetor.app.repository.api.service.AuthApiService;
import com.zenbetor.app.repository.api.service.UserApiService;
import com.zenbetor.app.repository.data.db.TokenDatabase;
import com.zenbetor.app.repository.data.db.UserDatabase;
import com.zenbetor.app.repository.data.model.LoginBody;
import com.zenbetor.app.repository.data.model.ModifyUserProfileBody;
import com.zenbetor.app.repository.data.model.UserBody;
import com.zenbetor.app.repository.worker.DataTaskWorker;

import io.reactivex.rxjava3.core.Observable;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AuthRepository extends BaseRepository {

    /**
     * Every request body in this class is JSON encoded as UTF-8 with this media type.
     */
    private static final MediaType REQUEST_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final String KEY_LOGIN_STATISTICS = "login_statistics";
    private static final String KEY_LOGIN_STATISTICS_TIMESTAMP = "login_statistics_timestamp";
    private static final String KEY_LAST_LOGIN_MOBILE = "last_login_mobile";
    /**
     * Created when the repository is constructed, from the application context, so it does not
     * depend on the lifecycle owner. It holds only the last counted login time and phone number
     * that loginStatistics reads and writes.
     */
    private final SharedPreferences sharedPreferences = ApplicationWrapper.getAppContext().getSharedPreferences(KEY_LOGIN_STATISTICS, Context.MODE_PRIVATE);

    public AuthRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 登录
     * <p>
     * @param mobile   手机号
     * @param password 密码
     * @param callbacks    回调
     */
    public void login(String mobile, String password, OnRequestCallbacks<ResultBody<UserBody>> callbacks) {
        // Maps to the JSON object {"phone": ..., "password": ...}, which is serialised once here;
        // create() reuses the same body every time it is called.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("password", password);

        RequestBody requestBody = RequestBody.create(JSONHelper.toJson(params), REQUEST_MEDIA_TYPE);

        // The dispatcher's input type is ResultBody<String> from the profile request, not from the
        // login request, because create() switches to the profile call once the login succeeds.
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<UserBody>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // onErrorReturn sits before switchMap, so it only handles failures of the login
                // call itself; an error from the profile request in switchMap reaches the
                // dispatcher unchanged.
                return ClientRequest.with().create(AuthApiService.class).login(requestBody)
                        .onErrorReturn(e -> {
                            //清除数据
                            UserDatabase.with().clear();

                            // A server-side ResponseException becomes an ordinary ResultBody with
                            // its code and message, so switchMap sees a non-zero code and
                            // re-raises it as an error with the same code.
                            if (e instanceof ResponseException) {
                                ResponseException exception = (ResponseException) e;
                                return ResultBody.builder(exception.getCode(), exception.getMsg());
                            } else {
                                // Any other failure, such as a transport error, becomes a
                                // ResponseException with code -1.
                                throw ResponseException.builder(-1, "登录失败");
                            }
                        })
                        .switchMap(resultBody -> {
                            // Code 0 only means the HTTP layer succeeded; the real login outcome
                            // is the statusCode inside the JSON payload.
                            if (resultBody.code == 0) {
                                LoginBody loginBody = JSONHelper.fromJson(resultBody.data, LoginBody.class);

                                // For example, statusCode 401 or a payload that does not parse to
                                // LoginBody both end up in the else branch with code -1, using the
                                // server message when there is one.
                                if (loginBody != null && loginBody.getStatusCode() == 200) {
                                    //登录成功
                                    String accessToken = loginBody.getData().getAccessToken();
                                    String idToken = loginBody.getData().getIdToken();

                                    // Tokens are stored before the profile request, so they stay
                                    // stored even if that request then fails.
                                    TokenDatabase.with().save(accessToken, idToken);

                                    // The profile request is authorised with the fresh access
                                    // token passed directly, not read back from TokenDatabase.
                                    return ClientRequest.with().create(UserApiService.class).getUserProfile(accessToken);
                                } else {
                                    throw ResponseException.builder(-1, loginBody != null ? loginBody.getMessage() : "登录失败");
                                }
                            } else {
                                // Returned as an error Observable rather than thrown; both reach
                                // the dispatcher as an error carrying the same code.
                                return Observable.error(ResponseException.builder(resultBody.code, resultBody.getMessage()));
                            }
                        });
            }

            @Override
            public ResultBody<UserBody> transform(ResultBody<String> originResult) throws ResponseException {
                if (originResult.code == 0) {

                    // The data here is the profile JSON returned by getUserProfile.
                    UserBody userBody = JSONHelper.fromJson(originResult.data, UserBody.class);

                    // If the profile does not parse, nothing is saved, counted or scheduled, yet
                    // the result below is still returned with code 0 and a null typed body.
                    if (userBody != null) {
                        //保存用户信息
                        UserDatabase.with().save(userBody);

                        //登录统计事件
                        loginStatistics(userBody.phonenumber);

                        // 设置推送别名
                        PlatformSdkCore.setPushAlias(String.valueOf(userBody.userId));

                        // 执行后续的请求
                        OneTimeWorkRequest initDataWorkRequest = new OneTimeWorkRequest.Builder(DataTaskWorker.class).build();
                        // Enqueued only after the user has been saved in UserDatabase and the
                        // tokens in TokenDatabase, so DataTaskWorker runs after both are stored. A
                        // new one-time request is added on every successful login.
                        WorkManager.getInstance(ApplicationWrapper.getAppContext()).enqueue(initDataWorkRequest);
                    }

                    // Keeps both the raw JSON string and the parsed UserBody in the result passed
                    // to the callbacks.
                    return ResultBody.builder(originResult.code, originResult.getMessage(), originResult.data, userBody);
                } else {
                    //清除数据
                    UserDatabase.with().clear();
                    // A failed profile response clears any stored user and passes the server's
                    // code and message through; tokens saved earlier are left as they are.
                    throw ResponseException.builder(originResult.code, originResult.getMessage());
                }

            }
        }, callbacks);
    }

    /**
     * 执行登录统计事件，同一天不会重复统计
     *
     * @param mobile 登录的手机号
     */
    private void loginStatistics(String mobile) {
        try {
            // Only the DAY_OF_MONTH field of the current and previous times is compared, not the
            // month or year.
            Calendar calendarCurrent = Calendar.getInstance();
            calendarCurrent.setTime(new Date(System.currentTimeMillis()));
            int dayOfMonth = calendarCurrent.get(Calendar.DAY_OF_MONTH);

            // A stored value of 0 means no login has been counted yet; that case is checked first
            // in the condition below.
            long preTimestamp = sharedPreferences.getLong(KEY_LOGIN_STATISTICS_TIMESTAMP, 0);
            Calendar calendarPre = Calendar.getInstance();
            calendarPre.setTime(new Date(preTimestamp));
            int preDayOfMonth = calendarPre.get(Calendar.DAY_OF_MONTH);

            // Example: stored day 12 with phone A and a login on day 12 with phone A posts
            // nothing; phone B on day 12, or phone A on day 13, posts event_login and overwrites
            // both values.
            String lastLoginMobile = sharedPreferences.getString(KEY_LAST_LOGIN_MOBILE, "");

            // 在首次、日期变化或手机号与上次不同时记录
            if (preTimestamp == 0 || preDayOfMonth != dayOfMonth || !mobile.equals(lastLoginMobile)) {
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", mobile);
                // The posted event carries only the phone number, under the key "mobile".
                PlatformSdkCore.postEvent("event_login", params);

                // The two values are written in two separate edits, each saved with apply().
                sharedPreferences.edit().putLong(KEY_LOGIN_STATISTICS_TIMESTAMP, System.currentTimeMillis()).apply();
                sharedPreferences.edit().putString(KEY_LAST_LOGIN_MOBILE, mobile).apply();
            }
        } catch (Exception e) {
            // Any exception here, for instance a null phone number failing at mobile.equals, is
            // logged and swallowed, so counting never fails the login result.
            LoggerKt.logE("登录统计异常：" + e.getMessage());
        }
    }

    /**
     * 验证码登录
     * @param mobile 手机号
     * @param verifyCode 验证码
     * @param callbacks 回调
     */
    public void useSmsCodeLogin(String mobile, String verifyCode, OnRequestCallbacks<ResultBody<UserBody>> callbacks) {
        // Same flow as login: same error mapping, token storage, profile fetch and post-login
        // steps. Only the endpoint differs, and the body sends the SMS code under "code" instead
        // of a password.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("code", verifyCode);

        RequestBody requestBody = RequestBody.create(JSONHelper.toJson(params), REQUEST_MEDIA_TYPE);

        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<UserBody>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // As in login, onErrorReturn clears the stored user only for failures of the
                // SMS-code login call, not of the profile request.
                return ClientRequest.with().create(AuthApiService.class).useSmsCodeLogin(requestBody)
                        .onErrorReturn(e -> {
                            //清除数据
                            UserDatabase.with().clear();

                            if (e instanceof ResponseException) {
                                ResponseException exception = (ResponseException) e;
                                return ResultBody.builder(exception.getCode(), exception.getMsg());
                            } else {
                                throw ResponseException.builder(-1, "登录失败");
                            }
                        })
                        .switchMap(resultBody -> {
                            if (resultBody.code == 0) {
                                LoginBody loginBody = JSONHelper.fromJson(resultBody.data, LoginBody.class);

                                if (loginBody != null && loginBody.getStatusCode() == 200) {
                                    //登录成功
                                    String accessToken = loginBody.getData().getAccessToken();
                                    String idToken = loginBody.getData().getIdToken();

                                    TokenDatabase.with().save(accessToken, idToken);

                                    // The new access token is used directly for the profile
                                    // request, as in login.
                                    return ClientRequest.with().create(UserApiService.class).getUserProfile(accessToken);
                                } else {
                                    throw ResponseException.builder(-1, loginBody != null ? loginBody.getMessage() : "登录失败");
                                }
                            } else {
                                return Observable.error(ResponseException.builder(resultBody.code, resultBody.getMessage()));
                            }
                        });
            }

            @Override
            public ResultBody<UserBody> transform(ResultBody<String> originResult) throws ResponseException {
                if (originResult.code == 0) {

                    // Unlike login, this parse receives the profile response produced by
                    // getUserProfile, not the SMS login payload.
                    UserBody userBody = JSONHelper.fromJson(originResult.data, UserBody.class);

                    if (userBody != null) {
                        //保存用户信息
                        UserDatabase.with().save(userBody);

                        //登录统计事件
                        loginStatistics(userBody.phonenumber);

                        // 设置推送别名
                        PlatformSdkCore.setPushAlias(String.valueOf(userBody.userId));

                        // 执行后续的请求
                        OneTimeWorkRequest initDataWorkRequest = new OneTimeWorkRequest.Builder(DataTaskWorker.class).build();
                        // Scheduled only when the profile parsed, after the user record is saved.
                        WorkManager.getInstance(ApplicationWrapper.getAppContext()).enqueue(initDataWorkRequest);
                    }

                    return ResultBody.builder(originResult.code, originResult.getMessage(), originResult.data, userBody);
                } else {
                    //清除数据
                    UserDatabase.with().clear();
                    throw ResponseException.builder(originResult.code, originResult.getMessage());
                }

            }
        }, callbacks);
    }

    /**
     * 注册
     *
     * @param mobile 手机号
     * @param password 密码
     * @param verifyCode 验证码
     * @param empower 授权
     */
    public void register(String mobile, String password, String verifyCode, String empower, OnRequestCallbacks<ResultBody<String>> callbacks) {
        // Unlike the login methods, the JSON body is built inside create(), so each call of
        // create() builds a new one.
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                Map<String, Object> params = new HashMap<>();
                params.put("phone", mobile);
                params.put("password", password);
                params.put("verifyCode", verifyCode);
                params.put("empower", empower);

                RequestBody requestBody = RequestBody.create(JSONHelper.toJson(params), REQUEST_MEDIA_TYPE);

                return ClientRequest.with().create(AuthApiService.class).register(requestBody);
            }

            @Override
            public ResultBody<String> transform(ResultBody<String> originResult) throws ResponseException {
                if (originResult.code == 0) {
                    // Success needs both outer code 0 and the string "200" as statusCode in the
                    // payload; the raw result is then passed through unchanged.
                    if (JSONHelper.getValue(originResult.data, "statusCode").equals("200")) {
                        return originResult;
                    } else {
                        String errorMsg = JSONHelper.getValue(originResult.data, "message");
                        // A payload with any other statusCode is reported with code -1 and the
                        // payload's own message.
                        throw ResponseException.builder(-1, errorMsg);
                    }
                } else {
                    throw ResponseException.builder(originResult.code, originResult.getMessage());
                }
            }
        }, callbacks);
    }

    /**
     * 获取验证码
     *
     * @param isRegister 是否为注册
     * @param mobile 手机号
     */
    public void getVerifyCode(boolean isRegister, String mobile, OnRequestCallbacks<ResultBody<String>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                Map<String, Object> params = new HashMap<>();
                params.put("phone", mobile);

                RequestBody requestBody = RequestBody.create(JSONHelper.toJson(params), REQUEST_MEDIA_TYPE);

                // The register flag selects between two endpoints, and transform applies the
                // matching success rule to each one.
                if (isRegister) {
                    return ClientRequest.with().create(AuthApiService.class).getVerifyCode(requestBody);
                } else {
                    return ClientRequest.with().create(AuthApiService.class).getVerifyCode2(requestBody);
                }
            }

            @Override
            public ResultBody<String> transform(ResultBody<String> originResult) throws ResponseException {
                if (originResult.code == 0) {
                    if(isRegister) {
                        // The registration endpoint reports success as statusCode "200", with its
                        // error text under "message".
                        if (JSONHelper.getValue(originResult.data, "statusCode").equals("200")) {
                            return originResult;
                        } else {
                            String errorMsg = JSONHelper.getValue(originResult.data, "message");
                            throw ResponseException.builder(originResult.code, errorMsg);
                        }
                    } else {
                        // The other endpoint uses a different payload shape: success is code "0"
                        // and the error text is under "msg".
                        if (JSONHelper.getValue(originResult.data, "code").equals("0")) {
                            return originResult;
                        } else {
                            String errorMsg = JSONHelper.getValue(originResult.data, "msg");
                            throw ResponseException.builder(originResult.code, errorMsg);
                        }
                    }
                } else {
                    throw ResponseException.builder(originResult.code, originResult.getMessage());
                }
            }
        }, callbacks);
    }

    /**
     * 重置密码
     *
     * @param mobile 手机号
     * @param code 验证码
     * @param password 密码
     */
    public void resetPassword(String mobile, String code, String password, OnRequestCallbacks<ResultBody<String>> callbacks) {
        // Sends the new password under "newPass", together with the phone number and the
        // verification code.
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                Map<String, Object> params = new HashMap<>();
                params.put("phone", mobile);
                params.put("code", code);
                params.put("newPass", password);

                RequestBody requestBody = RequestBody.create(JSONHelper.toJson(params), REQUEST_MEDIA_TYPE);

                return ClientRequest.with().create(AuthApiService.class).resetPassword(requestBody);
            }

            @Override
            public ResultBody<String> transform(ResultBody<String> originResult) throws ResponseException {
                if(originResult.code == 0) {
                    // Same rule as register: statusCode "200" passes the raw result through, and
                    // anything else fails with code -1 and the payload message.
                    if (JSONHelper.getValue(originResult.data, "statusCode").equals("200")) {

                        return originResult;
                    } else {
                        String errorMsg = JSONHelper.getValue(originResult.data, "message");
                        throw ResponseException.builder(-1, errorMsg);
                    }
                } else {
                    throw ResponseException.builder(originResult.code, originResult.getMessage());
                }
            }
        }, callbacks);
    }

    /**
     * 设置昵称
     * @param nickname 昵称
     * @param callbacks 回调
     */
    public void setNickname(String nickname, OnRequestCallbacks<ResultBody<ModifyUserProfileBody>> callbacks) {
        ClientRequest.with().request(getLifecycleOwner(), new OnRequestDispatcher<ResultBody<String>, ResultBody<ModifyUserProfileBody>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // The access token is read from TokenDatabase when create() runs, so this needs a
                // token saved by an earlier login.
                String userToken = TokenDatabase.with().getAccessToken();

                Map<String, Object> params = new HashMap<>();
                params.put("nickname", nickname);

                RequestBody requestBody = RequestBody.create(JSONHelper.toJson(params), REQUEST_MEDIA_TYPE);

                return ClientRequest.with().create(UserApiService.class).saveUserProfile(userToken, requestBody);
            }

            @Override
            public ResultBody<ModifyUserProfileBody> transform(ResultBody<String> originResult) throws ResponseException {
                if (originResult.code == 0) {
                    if (JSONHelper.getValue(originResult.data, "statusCode").equals("200")) {
                        // The profile fields sit one level deeper, under "data" inside the
                        // payload.
                        String data = JSONHelper.getValue(originResult.data, "data");

                        ModifyUserProfileBody modifyUserProfileBody = JSONHelper.fromJson(data, ModifyUserProfileBody.class);

                        if (modifyUserProfileBody != null) {
                            // The stored user's nickname is updated from the server's reply rather
                            // than from the nickname argument.
                            UserDatabase.with().modifyNickname(modifyUserProfileBody.getNickname());

                            return ResultBody.builder(originResult.code, originResult.getMessage(), originResult.data, modifyUserProfileBody);
                        } else {
                            // Both payload failures use code -9, which separates them from
                            // transport errors that keep the server code.
                            throw ResponseException.builder(-9, "修改头像失败");
                        }
                    } else {
                        String errorMsg = JSONHelper.getValue(originResult.data, "message");
                        // An empty message from the server falls back to a fixed text.
                        throw ResponseException.builder(-9, errorMsg.isEmpty() ? "修改头像失败" : errorMsg);
                    }
                } else {
                    // Failures at the outer level keep the server code and fall back to a fixed
                    // message when none is given.
                    throw ResponseException.builder(originResult.code, originResult.getMessage() != null ? originResult.getMessage() : "修改信息失败");
                }
            }
        }, callbacks);
    }
}
