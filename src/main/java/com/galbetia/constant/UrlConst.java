/*
 * Collects relative API paths for server requests, grouped by device family under the existing
 * comments. Schedule calls sit under api4, boiler commands under api/3/sendToDevice, water heater
 * calls under device/waterheater, socket calls under cloud/device/plug and pump calls under
 * device/pump. The strings carry no scheme or host, so they only form a full address when combined
 * with a base URL. Changing a value changes the endpoint for every caller that uses the constant.
 */
package com.galbetia.constant;

public class UrlConst {
    //修改计划
    public static final String CHANGE_SCHEDULE_INFO = "api4/device/modifydeviceSchedule";
    //获取计划
    public static final String GET_SCHEDULE_INFO = "api4/device/deviceScheduleInfo";
    //添加计划
    public static final String ADD_SCHEDULE_INFO = "api4/device/insertDeviceSchedule";
    //绑定设备申请
    public static final String BINDDDEVICE = "api/device/bindDevice";
    // 温控器绑定
    public static final String VIGUIDE_WKQ_DEVICE_BIND = "system/thermostat/bind";
    // 热水器相关
    public static final String VIGUIDE_HEATER_DEVICE_INFO = "device/waterheater/detail";
    /**
     * All water heater operations share the device/waterheater prefix and differ only in the last
     * segment.
     */
    public static final String VIGUIDE_HEATER_DEVICE_UNBIND = "device/waterheater/unbind";
    public static final String VIGUIDE_HEATER_DEVICE_SETSTATUS = "device/waterheater/setStatus";
    public static final String VIGUIDE_HEATER_DEVICE_SCHEDULEINFO = "device/waterheater/scheduleInfo";
    public static final String VIGUIDE_HEATER_DEVICE_SETMODE = "device/waterheater/setMode";
    public static final String VIGUIDE_HEATER_DEVICE_SETPREHEAT = "device/waterheater/setPreheat";
    public static final String VIGUIDE_HEATER_DEVICE_SETBOOST = "device/waterheater/setBoost";
    public static final String VIGUIDE_HEATER_DEVICE_SETBOOSTMODE = "device/waterheater/setBoostMode";
    public static final String VIGUIDE_HEATER_DEVICE_SETPRETASK = "device/waterheater/setPreTask";
    public static final String VIGUIDE_HEATER_DEVICE_SETPRETIME = "device/waterheater/setPreTime";
    public static final String VIGUIDE_HEATER_DEVICE_SETWORKMODETARGETTEMP = "device/waterheater/setWorkModeTargetTemp";
    public static final String VIGUIDE_HEATER_DEVICE_SETBATHKEEP = "device/waterheater/setBathKeep";
    // 获取设备详情
    public static final String VIGUIDE_DEVICE_DETAIL = "jd/getDeviceInfo/";
    // 京东智能插座相关
    public static final String VIGUIDE_JDJYZ_DEVICE_BIND = "cloud/device/plug/bind";
    /**
     * The socket endpoints all share the cloud/device/plug prefix; this one goes two segments
     * deeper than the others.
     */
    public static final String VIGUIDE_JDJYZ_GET_SUATUS = "cloud/device/plug/inform/success";
    public static final String VIGUIDE_JDJYZ_DEVICE_INFO = "cloud/device/plug/detail";
    public static final String VIGUIDE_JDJYZ_SET_STATUS = "cloud/device/plug/setStatus";
    public static final String VIGUIDE_JDJYZ_DEVICE_UNBIND = "/cloud/device/plug/unbind";
    // 绑定设备详情
    public static final String DEVICE_DETAIL = "api/device/detail";
    /**
     * The three room-temperature paths share the api/tWaterFormula prefix, and each names a
     * separate endpoint.
     */
    public static final String controRoomTem = "api/tWaterFormula/controRoomTem";
    public static final String offControRoomTem = "api/tWaterFormula/offControRoomTem";
    public static final String onControRoomTem = "api/tWaterFormula/onControRoomTem";
    /**
     * Holiday plan changes use the same sendToDevice command prefix as closeHolidayPlan,
     * setChsetTemp, setDhwTemp and setMode.
     */
    public static final String changeHolidayPlan = "api/3/sendToDevice/changeHolidayPlan";
    /**
     * This path sits under api/device with no version segment, alongside bindDevice and detail.
     */
    public static final String updateAuthorize = "api/device/updateAuthorize";
    //   设置暖气温度
    public static final String setChsetTemp = "api/3/sendToDevice/setChsetTemp";
    //    设置热水温度
    public static final String setDhwTemp = "api/3/sendToDevice/setDhwTemp";
    //    模式切换
    public static final String setMode = "api/3/sendToDevice/setMode";
    // 退出假期模式
    public static final String closeHolidayPlan = "api/3/sendToDevice/closeHolidayPlan";
    // 设置有无水箱
    public static final String setWaterTanks = "api/3/device/updateHaveCylinder";
    // 地暖控制
    public static final String floorHeatingController = "api/device/floorHeatingController";
    // 获取常见问题答案
    public static final String feedbackanswer = "api/feedback/feedbackAnswerList";
    //    添加常见问题
    public static final String addAnswer = "api/feedback/addFeedbackAnswer";
    // 热泵相关
    public static final String VIGUIDE_RBWKQ_DEVICE_SCHEDULEINFO = "device/pump/deviceScheduleInfo";
    /**
     * The pump endpoints share the device/pump prefix. Its schedule read and write pair mirrors
     * the api4 schedule calls but lives under the pump prefix.
     */
    public static final String VIGUIDE_RBWKQ_DEVICE_UNBIND = "device/pump/unbind";
    public static final String VIGUIDE_RBWKQ_MODIFY_DEVICE_SCHEDULE = "device/pump/modifydeviceSchedule";
    public static final String VIGUIDE_RBWKQ_SET_TEMPCORRECT = "device/pump/setTempCorrect";
    public static final String VIGUIDE_RBWKQ_SET_ANTIFROST = "device/pump/setAntifrost";
    public static final String VIGUIDE_RBWKQ_SET_CHILDLOCK = "device/pump/setChildLock";
    public static final String VIGUIDE_RBWKQ_SET_BACKLIGHT = "device/pump/setBacklight";
}
