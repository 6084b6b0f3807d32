/*
 * Declares Retrofit endpoints for binding, unbinding, renaming, authorizing and querying devices
 * and water heaters. All are form-encoded POSTs except getTemperatureBindStatus, which is a GET
 * with path values. Each returns an Observable of ResultBody typed with String, which leaves
 * payload parsing to the caller. The interface holds no state, and its relative paths resolve
 * against the base URL of the Retrofit instance that creates it.
 */
package com.zenbetor.app.repository.api.service;

import com.zenbetor.app.repository.api.ResultBody;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DeviceApiService {
    /**
     * Retrofit leaves out any form field whose String argument is null rather than sending it
     * empty. The physicalId argument goes out as boilerPhysicalId.
     */
    @FormUrlEncoded
    @POST("system/thermostat/bind/boiler")
    Observable<ResultBody<String>> bindBoilerToOTempDevice(
            @Field("deviceId") String deviceId,
            @Field("boilerPhysicalId") String physicalId
    );

    /**
     * This sends the same two fields as bindTemperatureToRoom below, but it posts to the
     * thermostat bind path, while that one posts to the pump bind path.
     */
    @FormUrlEncoded
    @POST("system/thermostat/bind")
    Observable<ResultBody<String>> bindTemperatureToRoom2(@Field("roomId") String roomId, @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("device/pump/bind")
    Observable<ResultBody<String>> bindTemperatureToRoom(@Field("roomId") String roomId, @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("system/tBoilerMode/selectModeByCode")
    Observable<ResultBody<String>> checkGasWaterHeaterSerialNumber(
            @Field("boilerCode") String boilerCode,
            @Field("thingTypeCode") String thingTypeCode
    );

    @FormUrlEncoded
    @POST("api/3/device/getDeviceIsBind")
    Observable<ResultBody<String>> getBoilerDeviceBindStatus(
            @Field("physicsId") String physicsId
    );

    /**
     * Retrofit percent-encodes both path values, so a '/' inside one becomes %2F, and a null value
     * throws instead of building a request.
     */
    @GET("jd/getAllDeviceStatus/{code}/{mac}")
    Observable<ResultBody<String>> getTemperatureBindStatus(@Path("code") String code, @Path("mac") String mac);

    @FormUrlEncoded
    @POST("ota/firmware/upgrade/result")
    Observable<ResultBody<String>> queryDeviceFirmwareUpgradeResult(
            @Field("deviceId") String deviceId
    );

    /**
     * Same path and fields as MainApiService.updateAuthorize; the int arguments go out as decimal
     * text.
     */
    @FormUrlEncoded
    @POST("api/device/updateAuthorize")
    Observable<ResultBody<String>> updateAuthorize(
            @Field("physicsId") String boilerPhysicalId,
            @Field("status") int isEmpower,
            @Field("type") int empowerType
    );

    @FormUrlEncoded
    @POST("api/3/device/v1/updateBoilerAlias")
    Observable<ResultBody<String>> modifyDeviceName(
            @Field("deviceType") int deviceType,
            @Field("physicsId") String physicsId,
            @Field("alias") String alias
    );

    /**
     * deviceIds is a single form value, so combining several ids into it has to happen before this
     * call.
     */
    @FormUrlEncoded
    @POST("system/thermostat/changDeviceRoom")
    Observable<ResultBody<String>> modifyDeviceBindRoom(
            @Field("roomId") int roomId,
            @Field("deviceIds") String deviceIds
    );

    /**
     * This call and the next two unbind calls send only physicsId and differ only in their path.
     */
    @FormUrlEncoded
    @POST("api/device/v1/unbindDevice")
    Observable<ResultBody<String>> unbindBoilerDevice(
            @Field("physicsId") String physicsId
    );

    @FormUrlEncoded
    @POST("device/4g/unbindDevice")
    Observable<ResultBody<String>> unbindBoiler4GDevice(
            @Field("physicsId") String physicsId
    );

    @FormUrlEncoded
    @POST("device/vp/unbindDevice")
    Observable<ResultBody<String>> unbindBoilerVpDevice(
            @Field("physicsId") String physicsId
    );

    /**
     * The unbind calls take roomId as an int, while the two temperature bind calls above take it
     * as a String.
     */
    @FormUrlEncoded
    @POST("system/thermostat/unbind")
    Observable<ResultBody<String>> unbindOTTempDevice(
            @Field("roomId") int roomId,
            @Field("deviceId") String deviceId
    );

    @FormUrlEncoded
    @POST("device/pump/unbind")
    Observable<ResultBody<String>> unbindHeatTempDevice(
            @Field("roomId") int roomId,
            @Field("deviceId") String deviceId
    );

    /**
     * The only bind call here that also sends physicsId along with roomId and deviceId.
     */
    @FormUrlEncoded
    @POST("device/waterheater/bind")
    Observable<ResultBody<String>> bindGasWaterHeaterTempDevice(
            @Field("roomId") int roomId,
            @Field("deviceId") String deviceId,
            @Field("physicsId") String physicsId
    );

    @FormUrlEncoded
    @POST("device/waterheater/unbind")
    Observable<ResultBody<String>> unbindWaterHeaterDevice(
            @Field("roomId") int roomId,
            @Field("deviceId") String deviceId
    );

    @FormUrlEncoded
    @POST("device/waterheater/detail")
    Observable<ResultBody<String>> getGasWaterHeaterControlDetail(
            @Field("deviceId") String deviceId
    );

    /**
     * The time argument is sent as startDate, and nothing here checks its format or the value of
     * dateType.
     */
    @FormUrlEncoded
    @POST("device/waterheater/gasAndWaterUseHistory")
    Observable<ResultBody<String>> getGasWaterHeaterUseLineChart(
            @Field("deviceId") String deviceId,
            @Field("startDate") String time,
            @Field("dateType") String dateType
    );

    /**
     * The temperature is sent as the String field tem, so the caller must format the number.
     */
    @FormUrlEncoded
    @POST("device/waterheater/setTem")
    Observable<ResultBody<String>> gasTemperatureAdjustment(
            @Field("deviceId") String deviceId,
            @Field("tem") String temperature
    );

    @FormUrlEncoded
    @POST("cloud/device/plug/unbind")
    Observable<ResultBody<String>> unbindJDSmartSocketDevice(@Field("roomId") int roomId, @Field("deviceId") String deviceId);
}
