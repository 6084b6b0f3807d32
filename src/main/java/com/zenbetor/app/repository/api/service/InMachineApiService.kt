/*
 * Declares Retrofit calls for indoor units attached to a gateway, addressed one at a time by
 * deviceId or together by groupId. Each single-unit control under device/gatewaySystem (power,
 * mode, fan speed, temperature, sterilise, lock) has a group twin. The twin differs only in using
 * groupCtrl instead of singleCtrl in the path and in sending groupId instead of deviceId. Timed
 * tasks are sent as free-form field maps, and groups are created and edited through one shared
 * edit path.
 */
package com.zenbetor.app.repository.api.service

import com.zenbetor.app.repository.api.ResultBody
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface InMachineApiService {

    /**
     * 获取内机设备详情
     */
    @FormUrlEncoded
    @POST("device/gatewayIDU/detail")
    fun getInMachineDeviceDetail(@Field("deviceId") deviceId: String): Observable<ResultBody<Any>>

    /**
     * 内机设备开关机
     */
    @FormUrlEncoded
    @POST("device/gatewaySystem/singleCtrlPower")
    fun inMachineDeviceSwitch(
        @Field("deviceId") deviceId: String,
        @Field("power") power: Int
    ): Observable<ResultBody<Any>>

    /**
     * 内机设备运行模式
     */
    @FormUrlEncoded
    @POST("device/gatewaySystem/singleCtrlMode")
    fun setInMachineDeviceRunningMode(
        @Field("deviceId") deviceId: String,
        @Field("mode") mode: Int
    ): Observable<ResultBody<Any>>

    /**
     * 设置内机设备风速
     */
    @FormUrlEncoded
    @POST("device/gatewaySystem/singleCtrlFanSpeed")
    fun setInMachineDeviceWindSpeed(
        @Field("deviceId") deviceId: String,
        @Field("fanSpeed") mode: Int
    ): Observable<ResultBody<Any>>

    /**
     * 设置内机设备温度
     */
    @FormUrlEncoded
    @POST("device/gatewaySystem/singleCtrlTemp")
    fun setInMachineDeviceTempValue(
        @Field("deviceId") deviceId: String,
        @Field("temp") temp: Double
    ): Observable<ResultBody<Any>>

    /**
     * 内机设备消杀
     */
    @FormUrlEncoded
    @POST("device/gatewaySystem/singleCtrlSterlize")
    fun setInMachineDeviceSterilization(
        @Field("deviceId") deviceId: String,
        @Field("sterlize") mode: Int
    ): Observable<ResultBody<Any>>

    /**
     * 内机设备儿童锁
     */
    @FormUrlEncoded
    @POST("device/gatewaySystem/singleCtrlLock")
    fun setInMachineDeviceChildLook(
        @Field("deviceId") deviceId: String,
        @Field("lock") mode: Int
    ): Observable<ResultBody<Any>>

    /**
     * 内机设备所在房间修改
     */
    @FormUrlEncoded
    @POST("system/thermostat/changDeviceRoom")
    fun modifyInMachineDeviceInRoom(
        @Field("roomId") roomId: Int,
        @Field("deviceIds") deviceId: String
    ): Observable<ResultBody<Any>>


    /**
     * 删除内机设备定时任务
     */
    @FormUrlEncoded
    @POST("device/gatewayIDU/task/del")
    fun deleteInMachineDeviceTimeTask(@Field("id") id: Int): Observable<ResultBody<Any>>

    /**
     * 保存内机设备定时任务
     */
    @FormUrlEncoded
    @POST("device/gatewayIDU/task/add")
    fun saveInMachineDeviceTimeTask(@FieldMap params: Map<String, String?>): Observable<ResultBody<Any>>

    /**
     * 获取内机设备定时任务列表
     */
    @FormUrlEncoded
    @POST("device/gatewayIDU/task/list")
    fun getInMachineDeviceTimeTaskList(@FieldMap params: Map<String, String?>): Observable<ResultBody<Any>>

    /**
     * 修改内机设备定时任务
     */
    @FormUrlEncoded
    @POST("device/gatewayIDU/task/edit")
    fun modifyInMachineDeviceTimeTask(@FieldMap params: Map<String, String?>): Observable<ResultBody<Any>>


    /**
     * 保存分组
     */
    @FormUrlEncoded
    @POST("device/gatewayIDU/group/edit")
    fun createInMachineDeviceGroup(
        @Field("gatewayId") gatewayId: String,
        @Field("groupName") groupName: String,
        @Field("innerGroupIDUList") ids: String
    ): Observable<ResultBody<Any>>

    /**
     * Posts to the same group/edit path as createInMachineDeviceGroup but adds an id field.
     * setInMachineDeviceGroupName has the identical path and fields, so renaming still requires
     * sending gatewayId and the full innerGroupIDUList. Create sends no id at all, which is the
     * only wire difference between creating and editing a group.
     */
    @FormUrlEncoded
    @POST("device/gatewayIDU/group/edit")
    fun modifyInMachineDeviceGroup(
        @Field("id") id: String,
        @Field("gatewayId") gatewayId: String,
        @Field("groupName") groupName: String,
        @Field("innerGroupIDUList") ids: String
    ): Observable<ResultBody<Any>>

    /**
     * 解散分组
     */
    @FormUrlEncoded
    @POST("device/gatewayIDU/group/dissolution")
    fun dissolveInMachineDeviceGroup(@Field("groupId") groupId: String): Observable<ResultBody<Any>>

    /**
     * 获取内机设备分组详情
     */
    @FormUrlEncoded
    @POST("device/gatewayIDU/group/detail")
    fun getInMachineDeviceGroupDetail(@Field("groupId") groupId: String): Observable<ResultBody<Any>>

    /**
     * 设置分组名称
     */
    @FormUrlEncoded
    @POST("device/gatewayIDU/group/edit")
    fun setInMachineDeviceGroupName(
        @Field("id") id: String,
        @Field("gatewayId") gatewayId: String,
        @Field("groupName") groupName: String,
        @Field("innerGroupIDUList") ids: String
    ): Observable<ResultBody<Any>>

    /**
     * 设备组开关机
     */
    @FormUrlEncoded
    @POST("device/gatewaySystem/groupCtrlPower")
    fun inMachineDeviceGroupSwitch(
        @Field("groupId") groupId: String,
        @Field("power") power: Int
    ): Observable<ResultBody<Any>>

    /**
     * 设置设备组运行模式
     */
    @FormUrlEncoded
    @POST("device/gatewaySystem/groupCtrlMode")
    fun setInMachineDeviceGroupRunningMode(
        @Field("groupId") groupId: String,
        @Field("mode") mode: Int
    ): Observable<ResultBody<Any>>

    /**
     * 设置设备组风速模式
     */
    @FormUrlEncoded
    @POST("device/gatewaySystem/groupCtrlFanSpeed")
    fun setInMachineDeviceGroupWindSpeed(
        @Field("groupId") groupId: String,
        @Field("fanSpeed") mode: Int
    ): Observable<ResultBody<Any>>

    /**
     * 设置设备组温度值
     */
    @FormUrlEncoded
    @POST("device/gatewaySystem/groupCtrlTemp")
    fun setInMachineDeviceGroupTempValue(
        @Field("groupId") groupId: String,
        @Field("temp") temp: Double
    ): Observable<ResultBody<Any>>

    /**
     * 设置设备组消杀
     */
    @FormUrlEncoded
    @POST("device/gatewaySystem/groupCtrlSterlize")
    fun setInMachineDeviceGroupSterilization(
        @Field("groupId") groupId: String,
        @Field("sterlize") mode: Int
    ): Observable<ResultBody<Any>>

    /**
     * 设置设备组儿童锁
     */
    @FormUrlEncoded
    @POST("device/gatewaySystem/groupCtrlLock")
    fun setInMachineDeviceGroupChildLook(
        @Field("groupId") groupId: String,
        @Field("lock") mode: Int
    ): Observable<ResultBody<Any>>

}
