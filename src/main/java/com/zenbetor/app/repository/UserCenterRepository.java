/*
 * Fetches and edits the signed-in user's profile, account, password, dealer authorization and
 * device documents over HTTP, and writes accepted profile changes back into the local user store.
 * Each request method hands ClientRequest a dispatcher pair: create() builds the Retrofit
 * Observable, reading the access token, user ids or selected family id from the local databases at
 * that point, and transform() checks the response and turns it into the value given to the
 * caller's callbacks. Most responses are ResultBody<String> whose data is itself JSON, so
 * transform() checks the outer code and, for profile writes, deletion and password changes, an
 * inner statusCode as well. The avatar change chains an upload and a profile save in one stream,
 * and the document list uses its own plain-string Retrofit instance.
 */
package com.zenbetor.app.repository;

import androidx.lifecycle.LifecycleOwner;

import com.zenbetor.app.component.helper.JSONHelper;
import com.zenbetor.app.component.network.adapter.ObserveOnMainCallAdapterFactory;
import com.zenbetor.app.component.network.exception.ResponseException;
import com.zenbetor.app.repository.api.ClientRequest;
import com.zenbetor.app.repository.api.Constant;
import com.zenbetor.app.repository.api.OnRequestCallbacks;
import com.zenbetor.app.repository.api.OnRequestDispatcher;
import com.zenbetor.app.repository.api.ResultBody;
import com.zenbetor.app.repository.api.service.UserApiService;
import com.zenbetor.app.repository.data.db.FamilyDatabase;
import com.zenbetor.app.repository.data.db.TokenDatabase;
import com.zenbetor.app.repository.data.db.UserDatabase;
import com.zenbetor.app.repository.data.model.DeviceDistributor;
import com.zenbetor.app.repository.data.model.DeviceDocBody;
import com.zenbetor.app.repository.data.model.DeviceDocChild;
import com.zenbetor.app.repository.data.model.DeviceDocHelper;
import com.zenbetor.app.repository.data.model.DeviceDocList;
import com.zenbetor.app.repository.data.model.ModifyUserProfileBody;
import com.zenbetor.app.repository.data.model.UserBody;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Every request is tied to the LifecycleOwner given to BaseRepository, which each method forwards
 * to ClientRequest through getLifecycleOwner().
 */
public class UserCenterRepository extends BaseRepository {

    public UserCenterRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Loads the profile and caches it: transform() rejects any nonzero code, parses data into a
     * UserBody and stores it with UserDatabase.modify before returning it. A null parse result is
     * still returned to the caller but is never written to the store.
     */
    public void getUserProfile(OnRequestCallbacks<UserBody> callbacks) {
        ClientRequest.with().request(getLifecycleOwner(), new OnRequestDispatcher<ResultBody<String>, UserBody>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // The token is read inside create() rather than when getUserProfile is called, so
                // the request uses whatever token is stored when the dispatcher builds it.
                String accessToken = TokenDatabase.with().getAccessToken();
                return ClientRequest.with().create(UserApiService.class).getUserProfile(accessToken);
            }

            @Override
            public UserBody transform(ResultBody<String> body) throws ResponseException {
                if (body.code != 0) {
                    throw ResponseException.builder(body.code, body.getMessage());
                }
                UserBody userBody = JSONHelper.fromJson(body.data, UserBody.class);
                if (userBody != null) {
                    UserDatabase.with().modify(userBody);
                }
                return userBody;
            }
        }, callbacks);
    }

    /**
     * Sends a JSON body of the form {"nickname": nickname}; after acceptance the local nickname is
     * set from the profile the server sends back, not from the argument.
     */
    public void modifyNickname(
            final String nickname,
            OnRequestCallbacks<ResultBody<ModifyUserProfileBody>> callbacks) {

        ClientRequest.with().request(getLifecycleOwner(), new OnRequestDispatcher<ResultBody<String>, ResultBody<ModifyUserProfileBody>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                String accessToken = TokenDatabase.with().getAccessToken();
                Map<String, String> params = new HashMap<>();
                params.put("nickname", nickname);
                RequestBody requestBody = RequestBody.create(
                        JSONHelper.toJson(params), MediaType.parse("application/json; charset=utf-8"));
                return ClientRequest.with()
                        .create(UserApiService.class)
                        .saveUserProfile(accessToken, requestBody);
            }

            @Override
            public ResultBody<ModifyUserProfileBody> transform(ResultBody<String> body) throws ResponseException {
                if (body.code != 0) {
                    // A fixed message stands in when the server sends none, so the exception
                    // always carries some text for this outer-code failure.
                    String message = "修改信息失败";
                    if (body.getMessage() != null) {
                        message = body.getMessage();
                    }
                    throw ResponseException.builder(body.code, message);
                }

                // data holds a second envelope: for example a data of
                // {"statusCode":"200","data":{...}} passes, while a statusCode of "401" fails with
                // code -9 and the inner message, or the fixed text when that message is empty.
                String status = JSONHelper.getValue(body.data, "statusCode");
                if (!status.equals("200")) {
                    String message = JSONHelper.getValue(body.data, "message");
                    throw ResponseException.builder(-9, message.isEmpty() ? "修改头像失败" : message);
                }

                // The inner data object is pulled out as a JSON string and parsed a second time;
                // if it cannot become a ModifyUserProfileBody the change is reported as failed
                // even though the server accepted it.
                String profileJSON = JSONHelper.getValue(body.data, "data");
                ModifyUserProfileBody modify = JSONHelper.fromJson(profileJSON, ModifyUserProfileBody.class);
                if (modify == null) {
                    throw ResponseException.builder(-9, "修改头像失败");
                }

                // Only the nickname field is written locally. The returned ResultBody keeps the
                // outer code, message and raw data string and carries the parsed profile as its
                // payload.
                UserDatabase.with().modifyNickname(modify.getNickname());
                return ResultBody.builder(body.code, body.getMessage(), body.data, modify);
            }

        }, callbacks);
    }

    /**
     * Uploads the image and then saves its returned url as the profile photo; the response checks
     * match modifyNickname, but the stored field is the photo.
     */
    public void modifyAvatar(
            File file,
            OnRequestCallbacks<ResultBody<ModifyUserProfileBody>> callbacks) {

        // The multipart body is built once, when modifyAvatar is called and outside create(),
        // under the form field "file" with the file's own name; OkHttp reads the file's bytes only
        // when the body is written.
        MultipartBody body =  new MultipartBody.Builder()
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(file, MediaType.parse("multipart/form-data")))
                .build();

        ClientRequest.with().request(getLifecycleOwner(), new OnRequestDispatcher<ResultBody<String>, ResultBody<ModifyUserProfileBody>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // Upload the image first, then save the returned URL as the profile photo
                return ClientRequest.with()
                        .create(UserApiService.class)
                        .uploadAvatar(body)
                        .switchMap(object -> {
                            // Throwing inside switchMap ends the stream with this error, so a
                            // failed upload never reaches the profile save and transform() is not
                            // called.
                            if (object.code != 0) {
                                throw ResponseException.builder(object.code, object.getMessage());
                            }

                            // The token is read only after the upload has succeeded, just before
                            // the save request is built.
                            String accessToken = TokenDatabase.with().getAccessToken();
                            // The url field of the upload response becomes the photo value sent in
                            // the save body.
                            String photo = JSONHelper.getValue(object.data, "url");
                            Map<String, String> params = new HashMap<>();
                            params.put("photo", photo);
                            RequestBody requestBody = RequestBody.create(
                                    JSONHelper.toJson(params), MediaType.parse("application/json; charset=utf-8"));

                            return ClientRequest.with()
                                    .create(UserApiService.class)
                                    .saveUserProfile(accessToken, requestBody);
                        });
            }

            @Override
            public ResultBody<ModifyUserProfileBody> transform(ResultBody<String> result) throws ResponseException {
                // transform() sees only the save response; the upload response was already checked
                // inside switchMap.
                if (result.code != 0) {
                    throw ResponseException.builder(result.code, result.getMessage());
                }
                String status = JSONHelper.getValue(result.data, "statusCode");
                if (!status.equals("200")) {
                    String message = JSONHelper.getValue(result.data, "message");
                    throw ResponseException.builder(-9, message.isEmpty() ? "修改头像失败" : message);
                }

                String profileJSON = JSONHelper.getValue(result.data, "data");
                ModifyUserProfileBody modify = JSONHelper.fromJson(profileJSON, ModifyUserProfileBody.class);
                if (modify == null) {
                    throw ResponseException.builder(-9, "修改头像失败");
                }

                // Only the photo field is updated in the local store, from the value the server
                // returned.
                UserDatabase.with().modifyAvatar(modify.getPhoto());
                return ResultBody.builder(result.code, result.getMessage(), result.data, modify);
            }
        }, callbacks);

    }

    /**
     * Asks the server to delete the account identified by both the numeric user id and the authing
     * user id, with the current access token.
     */
    public void deleteAccount(OnRequestCallbacks<ResultBody<String>> callbacks) {
        ClientRequest.with().request(getLifecycleOwner(), new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                int userId = UserDatabase.with().getUserId();
                String authingUserId = UserDatabase.with().getAuthingUserId();
                String accessToken = TokenDatabase.with().getAccessToken();
                Map<String, String> params = new HashMap<>();
                // The map holds only strings, so the numeric id goes in as text, for example 42
                // becomes "42".
                params.put("userId", String.valueOf(userId));
                params.put("authingUserId", authingUserId);
                RequestBody requestBody = RequestBody.create(
                        JSONHelper.toJson(params), MediaType.parse("application/json; charset=utf-8"));
                return ClientRequest.with()
                        .create(UserApiService.class)
                        .deleteAccount(accessToken, requestBody);
            }

            @Override
            public ResultBody<String> transform(ResultBody<String> body) throws ResponseException {
                if (body.code != 0) {
                    throw ResponseException.builder(body.code, body.getMessage());
                }

                // An inner statusCode other than "200" fails with code -1 and the server's message
                // as given, with no fallback text; on success the body is passed back unchanged.
                String statusCode = JSONHelper.getValue(body.data, "statusCode");
                if (!statusCode.equals("200")) {
                    String message = JSONHelper.getValue(body.data, "message");
                    throw ResponseException.builder(-1, message);
                }
                return body;
            }
        }, callbacks);
    }

    /**
     * Lists distributors for the family currently selected in FamilyDatabase; data is parsed as a
     * JSON array of DeviceDistributor.
     */
    public void getDistributorList(OnRequestCallbacks<ResultBody<List<DeviceDistributor>>> callbacks) {
        ClientRequest.with().request(getLifecycleOwner(), new OnRequestDispatcher<ResultBody<String>, ResultBody<List<DeviceDistributor>>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                int familyId = FamilyDatabase.with().getSelectedFamilyId();
                return ClientRequest.with().create(UserApiService.class).getDistributorList(familyId);
            }

            @Override
            public ResultBody<List<DeviceDistributor>> transform(ResultBody<String> body) throws ResponseException {
                if (body.code != 0) {
                    throw ResponseException.builder(body.code, body.getMessage());
                }
                List<DeviceDistributor> list = JSONHelper.fromJsonToArray(body.data, DeviceDistributor.class);
                return ResultBody.builder(body.code, body.getMessage(), body.data, list);
            }
        }, callbacks);
    }

    /**
     * Toggles dealer authorization for id with the given type; this service call already returns a
     * typed ResultBody, so create() and transform() share one type and no JSON parsing is needed.
     */
    public void remoteDealerAuthSwitch(
            String id,int type, boolean isSusessful,
            OnRequestCallbacks<ResultBody<Pair<String, Boolean>>> callbacks) {

        ClientRequest.with().request(getLifecycleOwner(), new OnRequestDispatcher<ResultBody<Pair<String, Boolean>>, ResultBody<Pair<String, Boolean>>>() {
            @Override
            public Observable<ResultBody<Pair<String, Boolean>>> create() {
                // On a network error, report failure together with the device id and the original switch state
                return ClientRequest.with().create(UserApiService.class)
                        .remoteDealerAuthSwitch(id, type)
                        .onErrorReturn(error -> ResultBody.builder(-1, "授权失败", "", new Pair(id, Boolean.valueOf(isSusessful))));
            }

            @Override
            public ResultBody<Pair<String, Boolean>> transform(ResultBody<Pair<String, Boolean>> body) throws ResponseException {
                // A network error arrives here as code -1 from onErrorReturn, so it is rejected
                // like any server failure; only a code of 0 is passed through unchanged.
                if (body.code != 0) {
                    throw ResponseException.builder(body.code, body.getMessage());
                }
                return body;
            }
        }, callbacks);
    }

    public void getDeviceDocList(OnRequestCallbacks<ResultBody<List<DeviceDocBody>>> callbacks) {
        // This endpoint returns a plain string rather than a ResultBody, so it uses its own Retrofit instance
        Retrofit retrofit = new Retrofit.Builder()
                .client(ClientRequest.with().httpClient())
                .baseUrl(Constant.getBaseHost(0))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(new ObserveOnMainCallAdapterFactory(Schedulers.newThread()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.newThread()))
                .build();

        // A new Retrofit instance is built on every call, with base host index 0 and the shared
        // HTTP client. The scalars converter hands the raw body string to transform(), and
        // Retrofit tries call adapter factories in the order added, so
        // ObserveOnMainCallAdapterFactory gets the first chance to adapt each call.
        ClientRequest.with().request(getLifecycleOwner(), new OnRequestDispatcher<String, ResultBody<List<DeviceDocBody>>>() {

            @Override
            public Observable<String> create() {
                // The selected family id is read when the request is built, not when
                // getDeviceDocList is called.
                int familyId = FamilyDatabase.with().getSelectedFamilyId();
                return retrofit.create(UserApiService.class).getDeviceDocList(familyId);
            }

            @Override
            public ResultBody<List<DeviceDocBody>> transform(String data) throws ResponseException {
                // With no envelope there is no code to check. An empty array fails with code -1
                // and a fixed message; otherwise DeviceDocHelper reshapes the entries and the
                // result is wrapped with code 0, an empty message and empty raw data.
                List<DeviceDocList> list = JSONHelper.fromJsonToArray(data, DeviceDocList.class);
                if (list.isEmpty()) {
                    throw ResponseException.builder(-1, "暂无数据");
                }
                return ResultBody.builder(0, "", "",  DeviceDocHelper.buildDocList(list));
            }

        }, callbacks);
    }

    /**
     * Loads the child documents of the entry with the given id; unlike the top-level list it goes
     * through the shared service and uses the usual code check, with no token or family id.
     */
    public void getDeviceDocChildList(String id, OnRequestCallbacks<ResultBody<List<DeviceDocBody>>> callbacks) {

        ClientRequest.with().request(getLifecycleOwner(), new OnRequestDispatcher<ResultBody<String>, ResultBody<List<DeviceDocBody>>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                return ClientRequest.with().create(UserApiService.class)
                        .getDeviceDocChildList(id);
            }

            @Override
            public ResultBody<List<DeviceDocBody>> transform(ResultBody<String> body) throws ResponseException {
                if (body.code != 0) {
                    throw ResponseException.builder(body.code, body.getMessage());
                }
                // Child entries are reshaped by DeviceDocHelper into the same DeviceDocBody type
                // as the top-level list, so both can feed the same display code.
                List<DeviceDocChild> list = JSONHelper.fromJsonToArray(body.data, DeviceDocChild.class);
                return ResultBody.builder(body.code, body.getMessage(), body.data,
                        DeviceDocHelper.buildDocChildList(list));
            }
        }, callbacks);
    }

    /**
     * Reports whether the selected family has a pending OTA badge, for the family chosen in
     * FamilyDatabase at request time.
     */
    public void getDeviceOTABadge(OnRequestCallbacks<ResultBody<Boolean>> callbacks) {
        ClientRequest.with().request(getLifecycleOwner(), new OnRequestDispatcher<ResultBody<String>, ResultBody<Boolean>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                int familyId = FamilyDatabase.with().getSelectedFamilyId();
                return ClientRequest.with().create(UserApiService.class).getDeviceOTABadge(familyId);
            }

            @Override
            public ResultBody<Boolean> transform(ResultBody<String> body) throws ResponseException {
                if (body.code != 0) {
                    throw ResponseException.builder(body.code, body.getMessage());
                }
                // The flag is true only for an exact match: a data of "true" gives true, while
                // "TRUE", "1" or "false" give false.
                boolean result = body.data.equals("true");
                return ResultBody.builder(body.code, body.getMessage(), body.data, result);
            }
        }, callbacks);
    }

    /**
     * Changes the password, sending old and new passwords with the current access token.
     */
    public void modifyPassword(String oldPassword, String newPassword,
                               OnRequestCallbacks<ResultBody<String>> callbacks) {
        ClientRequest.with().request(getLifecycleOwner(), new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                String accessToken = TokenDatabase.with().getAccessToken();
                String authingUserId = UserDatabase.with().getAuthingUserId();

                Map<String, String> params = new HashMap<>();
                params.put("newPassword", newPassword);
                params.put("oldPassword", oldPassword);
                // The userId field carries the authing user id, not the numeric id that
                // deleteAccount also sends.
                params.put("userId", authingUserId);
                RequestBody requestBody = RequestBody.create(
                        JSONHelper.toJson(params), MediaType.parse("application/json; charset=utf-8"));
                return ClientRequest.with()
                        .create(UserApiService.class)
                        .modifyPassword(accessToken, requestBody);
            }

            @Override
            public ResultBody<String> transform(ResultBody<String> body) throws ResponseException {
                if (body.code != 0) {
                    throw ResponseException.builder(body.code, body.getMessage());
                }
                // As in deleteAccount, an inner statusCode other than "200" fails with code -1 and
                // the server's message, and success returns the body unchanged.
                String statusCode = JSONHelper.getValue(body.data, "statusCode");
                if (!statusCode.equals("200")) {
                    String message = JSONHelper.getValue(body.data, "message");
                    throw ResponseException.builder(-1, message);
                }
                return body;
            }
        }, callbacks);
    }

}
