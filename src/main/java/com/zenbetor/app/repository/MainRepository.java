/*
 * Runs app-level server calls: version check, authorization status and update, appointment
 * settings and extended maintenance. Each call pairs a MainApiService observable with a transform
 * of the ResultBody<String> reply, and is sent through ClientRequest with the lifecycleOwner from
 * BaseRepository. checkVersion and checkIsEmpower throw ResponseException for any code other than
 * 0. The other three hand the reply straight to the callbacks, leaving its code for the caller to
 * read.
 */
package com.zenbetor.app.repository;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.zenbetor.app.component.helper.DeviceHelper;
import com.zenbetor.app.component.helper.JSONHelper;
import com.zenbetor.app.component.network.exception.ResponseException;
import com.zenbetor.app.repository.api.ClientRequest;
import com.zenbetor.app.repository.api.OnRequestCallbacks;
import com.zenbetor.app.repository.api.OnRequestDispatcher;
import com.zenbetor.app.repository.api.ResultBody;
import com.zenbetor.app.repository.api.service.MainApiService;
import com.zenbetor.app.repository.data.model.VersionUpdate;

import io.reactivex.rxjava3.core.Observable;

public class MainRepository extends BaseRepository {

    public MainRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }


    /**
     * 检测版本
     */
    public void checkVersion(Context context, OnRequestCallbacks<VersionUpdate> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, VersionUpdate>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // The installed version name is read from the context inside create() and is sent
                // with a fixed first argument of 0.
                String versionName = DeviceHelper.getVersionName(context);
                return ClientRequest.with()
                        .create(MainApiService.class)
                        .checkVersion(0, versionName);
            }

            @Override
            public VersionUpdate transform(ResultBody<String> result) throws ResponseException {
                if (result.code != 0) {
                    throw ResponseException.builder(result.code, result.getMessage());
                }
                // On code 0 the JSON in data is parsed into the version update model.
                return JSONHelper.fromJson(result.data, VersionUpdate.class);
            }
        }, callbacks);
    }

    /**
     * 检测是否获取授权
     */
    public void checkIsEmpower(OnRequestCallbacks<ResultBody<Boolean>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<Boolean>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                return ClientRequest.with()
                        .create(MainApiService.class)
                        .checkIsEmpower();
            }

            @Override
            public ResultBody<Boolean> transform(ResultBody<String> result) throws ResponseException {
                if (result.code != 0) {
                    throw ResponseException.builder(result.code, result.getMessage());
                }

                // parseBoolean gives true only for "true" in any letter case, so "TRUE" yields
                // true while "1", an empty string or null all yield false.
                boolean value = Boolean.parseBoolean(result.data);
                // The returned body keeps the original code, message and data string and adds the
                // parsed flag, so callers can read either.
                return ResultBody.builder(result.code, result.getMessage(), result.data, value);
            }
        }, callbacks);
    }

    /**
     * 去授权
     */
    public void updateAuthorize(OnRequestCallbacks<ResultBody<String>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                return ClientRequest.with()
                        .create(MainApiService.class)
                        .updateAuthorize("", 2, 2);
            }


            @Override
            public ResultBody<String> transform(ResultBody<String> result) {
                // No code check here: a failed reply reaches the callbacks as a result carrying
                // its code.
                return result;
            }
        }, callbacks);
    }

    /**
     * 预约定制
     */
    public void appointmentConfiguration(String id, OnRequestCallbacks<ResultBody<String>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                return ClientRequest.with()
                        .create(MainApiService.class)
                        .appointmentSettings(id, "1");
            }

            @Override
            public ResultBody<String> transform(ResultBody<String> result) {
                return result;
            }
        }, callbacks);
    }

    /**
     * 延保
     */
    public void delayedMaintenance(String id, OnRequestCallbacks<ResultBody<String>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                return ClientRequest.with()
                        .create(MainApiService.class)
                        .delayedMaintenance(id);
            }

            @Override
            public ResultBody<String> transform(ResultBody<String> result) {
                // The reply is passed through unchanged, so the caller must check its code for
                // failure.
                return result;
            }
        }, callbacks);
    }
}
