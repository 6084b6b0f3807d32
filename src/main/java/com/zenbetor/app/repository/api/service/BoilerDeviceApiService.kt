package com.zenbetor.app.repository.api.service

import com.zenbetor.app.repository.api.ResultBody
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Boiler (BOILER_1/2, 4G and VP) endpoints, form posts. Shared boiler calls use the paths and field
 * names the older screens post to (api/3/sendToDevice/..., api/device/...); the 4G and VP calls use
 * the device/4g and device/vp prefixes of their unbind calls. Detail calls answer with an array.
 */
interface BoilerDeviceApiService {

    @FormUrlEncoded
    @POST("device/4g/detail")
    fun getBoiler4GDeviceDetail(@Field("deviceId") deviceId: String): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/4g/setMode")
    fun setBoiler4GDeviceRunMode(@Field("deviceId") deviceId: String, @Field("mode") mode: Int): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/4g/setChTemp")
    fun modifyBoiler4GSystemWaterTemp(@Field("deviceId") deviceId: String, @Field("temp") temp: String): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/4g/setDhwTemp")
    fun modifyBoiler4GHotWaterTemp(@Field("deviceId") deviceId: String, @Field("temp") temp: String): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/4g/setComfortAndReducedTemp")
    fun modifyBoiler4GDeviceWaterTemp(
        @Field("deviceId") deviceId: String,
        @Field("comfortTemp") comfort: String,
        @Field("reducedTemp") reduced: String
    ): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/4g/changeTimingPlan")
    fun modifyBoiler4GDeviceScheduledTask(
        @Field("deviceId") deviceId: String,
        @Field("newScheduleStr") json: String
    ): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/4g/bindDevice")
    fun bind4GBoilerDevice(@Field("familyId") familyId: Int, @Field("mobileSerial") mobileSerial: String): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/vp/detail")
    fun getBoilerVpDeviceDetail(@Field("deviceId") deviceId: String): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/vp/setMode")
    fun setBoilerVpDeviceRunMode(@Field("deviceId") deviceId: String, @Field("mode") mode: Int): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/vp/setDhwStatus")
    fun setBoilerVpDeviceHotWaterSwitch(@Field("deviceId") deviceId: String, @Field("mode") mode: Int): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/vp/setLed")
    fun setBoilerVpDeviceIndicatorLight(@Field("deviceId") deviceId: String, @Field("mode") mode: Int): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/vp/setChTemp")
    fun modifyBoilerVpSystemWaterTemp(@Field("deviceId") deviceId: String, @Field("temp") temp: String): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/vp/setDhwTemp")
    fun modifyBoilerVpHotWaterTemp(@Field("deviceId") deviceId: String, @Field("temp") temp: String): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/vp/setComfortAndReducedTemp")
    fun modifyBoilerVpDeviceWaterTemp(
        @Field("deviceId") deviceId: String,
        @Field("comfortTemp") comfort: String,
        @Field("reducedTemp") reduced: String
    ): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/vp/changeTimingPlan")
    fun modifyBoilerVpDeviceScheduledTask(
        @Field("deviceId") deviceId: String,
        @Field("newScheduleStr") json: String
    ): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/vp/bindDevice")
    fun bindVpBoilerDevice(
        @Field("familyId") familyId: Int,
        @Field("mobileSerial") mobileSerial: String,
        @Field("boilerSerial") boilerSerial: String
    ): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("api/device/detail")
    fun getBoilerDeviceInfo(@Field("physicsId") deviceId: String): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("api/device/bindDevice")
    fun bindBoilerDevice(@Field("physicsId") deviceId: String, @Field("familyId") familyId: Int): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("api/3/device/updateHaveCylinder")
    fun setBoilerDeviceWaterTank(@Field("physicsId") deviceId: String, @Field("haveCylinder") mode: Int): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("api/device/floorHeatingController")
    fun setBoilerDeviceHeatingSwitch(
        @Field("physicsId") deviceId: String,
        @Field("floorHeating") code: Int,
        @Field("chset") temp: String
    ): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("api/3/sendToDevice/changeHolidayPlan")
    fun createBoilerDeviceTravelTime(
        @Field("physicsIds") deviceId: String,
        @Field("lastMode") mode: Int,
        @Field("leaveModeEndtime") time: String
    ): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("api/3/sendToDevice/closeHolidayPlan")
    fun stopBoilerTravelMode(@Field("physicsIds") deviceId: String): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("api/3/device/newTimeJobInfo")
    fun getBoilerDeviceScheduledTaskList(@Field("physicsId") deviceId: String): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("api/3/sendToDevice/changeTimingPlan")
    fun modifyBoilerDeviceHeatingTime(
        @Field("physicsIds") deviceId: String,
        @Field("newScheduleStr") json: String,
        @Field("controSwitch") controSwitch: String
    ): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("api/3/sendToDevice/changeTimingPlan")
    fun modifyBoilerDeviceScheduledTask(@FieldMap params: Map<String, String>): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/boiler/setComfortTemp")
    fun modifyBoilerDeviceComfortWaterTemp(@Field("physicsIds") deviceId: String, @Field("temp") temp: String): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/boiler/setReducedTemp")
    fun modifyBoilerDeviceEnergyWaterTemp(@Field("physicsIds") deviceId: String, @Field("temp") temp: String): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("api/3/sendToDevice/setComfortAndReducedTemp")
    fun modifyBoilerDeviceWaterTemp(
        @Field("physicsIds") deviceId: String,
        @Field("comfortTemp") comfort: String,
        @Field("reducedTemp") reduced: String
    ): Observable<ResultBody<Any>>
}
