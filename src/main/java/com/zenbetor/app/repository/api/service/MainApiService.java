/*
 * Declares Retrofit endpoints for the app update check, authorization status and maintenance
 * confirmation. Each returns an Observable of ResultBody with a String payload for the caller to
 * parse.
 */
package com.zenbetor.app.repository.api.service;

import com.zenbetor.app.repository.api.ResultBody;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MainApiService {
    @FormUrlEncoded
    @POST("system/app/checkUpdate")
    Observable<ResultBody<String>> checkVersion(
            @Field("appType") int appType,
            @Field("version") String version
    );

    @FormUrlEncoded
    @POST("api/device/updateAuthorize")
    Observable<ResultBody<String>> updateAuthorize(
            @Field("physicsId") String boilerPhysicalId,
            @Field("status") int isEmpower,
            @Field("type") int empowerType
    );

    /**
     * It has no parameters, so unlike the other methods it is not form-encoded, and Retrofit sends
     * the POST with an empty body.
     */
    @POST("api/home/checkIsEmpower")
    Observable<ResultBody<String>> checkIsEmpower();

    /**
     * The uuid argument is sent as maintainId and maintenanceTime as maintainWish.
     */
    @FormUrlEncoded
    @POST("system/tBoilerBasicinfo/confirmMaintain")
    Observable<ResultBody<String>> appointmentSettings(
            @Field("maintainId") String uuid,
            @Field("maintainWish") String maintenanceTime
    );

    @FormUrlEncoded
    @POST("system/tBoilerBasicinfo/confirmExtendMaintain")
    Observable<ResultBody<String>> delayedMaintenance(
            @Field("physicalId") String deviceId
    );
}
