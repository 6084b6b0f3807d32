/*
 * Describes one device's reported state: ids, room, temperatures, set-point limits, mode, status
 * codes and firmware. Nearly every value is text, including numeric readings and the min/max
 * limits, so callers must parse before comparing; as strings, "9" sorts after "80".
 * isCurrentFamily and flag are boxed Booleans and stay null when not set.
 */
package com.galbetia.model;

public class wkqDeviceBean {

    /** 设备的流量(L/min) */
    public String flowrate;
    /** 设置取暖供水温度的最高值 */
    public String heatSetmax;
    /** 设置热水供水温度的最高值 */
    public String dhwSetmax;
    /** 设备是否是当前家庭 */
    public Boolean isCurrentFamily;
    /** 设备点火运行时间（秒） */
    public String runTime;
    /**
     * activeTime and activateTime are separate fields, and each matches only its own key spelling.
     */
    public String activeTime;
    /** 设备当前房间温度 */
    public String roomTemp;
    /** 设备温度设置成命令，取暖温度或热水温度 */
    public String desireTemp;
    /** 设备的唯一标识 */
    public String deviceId;
    /** 设置热水供水温度的最低值 */
    public String dhwSetmin;
    /** eco:节能，正在运行的模式 */
    public String modeName;
    /** 设备的物理唯一标识 */
    public String uniqueId;
    /** 功率 */
    public String power;
    /** 功率电源总开关, on为开, off为关 */
    public String sysMode;
    public String currentScheduleContent;
    /** 锅炉wifi的序列号,代表wifi模块 */
    public String wifiSerial;
    /** 15001:正常生产中,15004:wifi未注册 */
    public String status;
    public String deviceName;
    public String updateTime;
    /** 锅炉网关固件版本 */
    public String firmwareVersion;
    /** 设备型号（产品类型）,Controller:恒温器,Boiler:锅炉 */
    public String nodeType;
    /** 当前设备（锅炉）运行模式,eco:节能,comfort:舒适,off:关闭 */
    public String mode;
    /** 设备(锅炉的)物理唯一标识 */
    public String boilerPhysicalId;
    public String desireTempOld;
    /** 故障码 */
    public String faultStatus;
    /** 点火状态下燃烧器热输出大小（千瓦） */
    public String heatOutput;
    /** 相对湿度 */
    public String humidity;
    public String thingTypeCode;
    public String thingModelVersion;
    /** 0:离线,1:在线 */
    public String rfStatus;
    public String activateTime;
    /**
     * Param has no fields, so any params content keeps no values.
     */
    public Param params;
    /** 设备所属房间ID */
    public String roomId;
    public String roomName;
    /** 设置取暖供水温度的最低值 */
    public String heatSetmin;
    /**
     * Boxed, so null is possible alongside true and false; unboxing a null throws
     * NullPointerException.
     */
    public Boolean flag;
    /** 产品类型 */
    public String productType;

    public class Param {
    }
}
