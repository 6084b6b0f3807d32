/*
 * Declares the Retrofit endpoints behind the boiler dispatchers, grouped by path prefix:
 * device/4g, device/vp and device/boiler. Each returns an RxJava Observable of ResultBody<Any>, so
 * the data stays untyped until a dispatcher checks the code and parses it. Temperatures travel as
 * strings and modes as integers.
 */
package com.zenbetor.app.repository.api.service

import com.zenbetor.app.repository.api.ResultBody
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Boiler (BOILER_1/2, 4G and VP) endpoints. Every call is a form post keyed by deviceId, except the
 * binds, which send the selected family.
 */
interface BoilerDeviceApiService {

    /**
     * Both 4G detail dispatchers use this call; they parse its reply data into Boiler4GDeviceBody.
     */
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
    @POST("device/4g/setWaterTemp")
    fun modifyBoiler4GDeviceWaterTemp(
        @Field("deviceId") deviceId: String,
        @Field("comfort") comfort: String,
        @Field("reduced") reduced: String
    ): Observable<ResultBody<Any>>

    /**
     * The whole schedule is sent as a JSON string in a single form field named json.
     */
    @FormUrlEncoded
    @POST("device/4g/setSchedule")
    fun modifyBoiler4GDeviceScheduledTask(@Field("deviceId") deviceId: String, @Field("json") json: String): Observable<ResultBody<Any>>

    /**
     * The 4G bind is keyed by familyId and mobileSerial and carries no deviceId.
     */
    @FormUrlEncoded
    @POST("device/4g/bind")
    fun bind4GBoilerDevice(@Field("familyId") familyId: Int, @Field("mobileSerial") mobileSerial: String): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/vp/detail")
    fun getBoilerVpDeviceDetail(@Field("deviceId") deviceId: String): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/vp/setMode")
    fun setBoilerVpDeviceRunMode(@Field("deviceId") deviceId: String, @Field("mode") mode: Int): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/vp/setDhwSwitch")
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
    @POST("device/vp/setWaterTemp")
    fun modifyBoilerVpDeviceWaterTemp(
        @Field("deviceId") deviceId: String,
        @Field("comfort") comfort: String,
        @Field("reduced") reduced: String
    ): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/vp/setSchedule")
    fun modifyBoilerVpDeviceScheduledTask(@Field("deviceId") deviceId: String, @Field("json") json: String): Observable<ResultBody<Any>>

    /**
     * The VP bind sends boilerSerial in addition to the fields of the 4G bind.
     */
    @FormUrlEncoded
    @POST("device/vp/bind")
    fun bindVpBoilerDevice(
        @Field("familyId") familyId: Int,
        @Field("mobileSerial") mobileSerial: String,
        @Field("boilerSerial") boilerSerial: String
    ): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/boiler/info")
    fun getBoilerDeviceInfo(@Field("deviceId") deviceId: String): Observable<ResultBody<Any>>

    /**
     * The field order is deviceId, then familyId, which matches BindBoilerDeviceDispatcher.
     */
    @FormUrlEncoded
    @POST("device/boiler/bind")
    fun bindBoilerDevice(@Field("deviceId") deviceId: String, @Field("familyId") familyId: Int): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/boiler/setCylinder")
    fun setBoilerDeviceWaterTank(@Field("deviceId") deviceId: String, @Field("mode") mode: Int): Observable<ResultBody<Any>>

    /**
     * code and temp are sent together, so the switch state and its temperature are set in one
     * call.
     */
    @FormUrlEncoded
    @POST("device/boiler/setFloorHeating")
    fun setBoilerDeviceHeatingSwitch(
        @Field("deviceId") deviceId: String,
        @Field("code") code: Int,
        @Field("temp") temp: String
    ): Observable<ResultBody<Any>>

    /**
     * CreateBoilerDeviceTravelTimeDispatcher uses this call; stopLeaveMode below needs only
     * deviceId.
     */
    @FormUrlEncoded
    @POST("device/boiler/leaveMode")
    fun createBoilerDeviceTravelTime(
        @Field("deviceId") deviceId: String,
        @Field("mode") mode: Int,
        @Field("time") time: String
    ): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/boiler/stopLeaveMode")
    fun stopBoilerTravelMode(@Field("deviceId") deviceId: String): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/boiler/schedule")
    fun getBoilerDeviceScheduledTaskList(@Field("deviceId") deviceId: String): Observable<ResultBody<Any>>

    /**
     * type travels with the schedule JSON as a plain string field.
     */
    @FormUrlEncoded
    @POST("device/boiler/setSchedule")
    fun modifyBoilerDeviceHeatingTime(
        @Field("deviceId") deviceId: String,
        @Field("json") json: String,
        @Field("type") type: String
    ): Observable<ResultBody<Any>>

    /**
     * No fields are fixed here: every form field, including any deviceId, comes from the map.
     */
    @FormUrlEncoded
    @POST("device/boiler/setScheduleDay")
    fun modifyBoilerDeviceScheduledTask(@FieldMap params: Map<String, String>): Observable<ResultBody<Any>>

    /**
     * ModifyBoilerDeviceComfortWaterTempDispatcher uses this call, and its transform posts no
     * refresh action.
     */
    @FormUrlEncoded
    @POST("device/boiler/setComfortTemp")
    fun modifyBoilerDeviceComfortWaterTemp(@Field("deviceId") deviceId: String, @Field("temp") temp: String): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/boiler/setReducedTemp")
    fun modifyBoilerDeviceEnergyWaterTemp(@Field("deviceId") deviceId: String, @Field("temp") temp: String): Observable<ResultBody<Any>>

    /**
     * Sets both temperatures in one post, while setComfortTemp and setReducedTemp each change only
     * one.
     */
    @FormUrlEncoded
    @POST("device/boiler/setWaterTemp")
    fun modifyBoilerDeviceWaterTemp(
        @Field("deviceId") deviceId: String,
        @Field("comfort") comfort: String,
        @Field("reduced") reduced: String
    ): Observable<ResultBody<Any>>
}
