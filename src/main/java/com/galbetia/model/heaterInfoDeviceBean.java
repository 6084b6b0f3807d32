/*
 * Models a heater-info reply. Its data field is typed LocalDeviceBean.Data.DeviceHeaterInfo, not
 * the nested Data declared here, so a reply's data object fills that type. The nested Data holds
 * thermostat and boiler readings, nearly all as strings, plus an empty params type and a
 * deviceInfo record of type wkqDeviceBean.
 */
package com.galbetia.model;

public class heaterInfoDeviceBean {

    public String code;
    public String msg;
    /**
     * Because the type comes from LocalDeviceBean, a reply's data maps to DeviceHeaterInfo fields
     * such as temSet and the preTask slots.
     */
    public LocalDeviceBean.Data.DeviceHeaterInfo data;

    /**
     * A flat record of readings and settings; numeric values such as temperatures and pressure
     * arrive as text and need parsing.
     */
    public class Data {

        public String updateTime;
        /**
         * activateTime and the later activeTime are separate fields, and each matches only its own
         * key spelling.
         */
        public String activateTime;
        public String backlight;
        /** 防冻 */
        public String antifrost;
        /** 辅助燃气锅炉采暖探头检测 */
        public String chProbe;
        /** 二次水泵阀状态 */
        public String secCirculator;
        /** 混水阀状态 */
        public String actuator;
        /** 房间恒温器传感器ID */
        public String thermostatId;
        public String scheduleJson;
        /** 房间id */
        public String roomId;
        /** auto:自动,  Manual:手动 */
        public String mode;
        public String modeEnable;
        public String tempCorrect;
        /** 额定热负荷 */
        public String power;

        public String schedule;
        public String deviceId;
        public String thingModelVersion;
        public String uniqueId;
        /** 房间1内温度 */
        public String roomTemp;
        /** 恒温期望 */
        public String desireTemp;
        /** 湿度传感器 */
        public String wetSensor;
        public String desireTempOld;
        /** 故障状态 */
        public String faultStatus;
        public String childLock;
        public String sysMode;
        /**
         * runTime and runtime differ only in case, so each is filled from a different key.
         */
        public String runTime;
        /** 设备自定义名字 */
        public String boilerDeviceName;
        public String window;
        public String status;
        public String boilerType;
        public String dhwProbe;
        public String burner;
        /** 激活时间 */
        public String activeTime;
        public String currentScheduleContent;
        /**
         * Typed wkqDeviceBean.Param, which is empty, so params content keeps no values.
         */
        public wkqDeviceBean.Param params;
        public String roomName;
        public String runtime;
        public String firmwareVersion;
        public String deviceName;
        public String boilerPhysicalId;
        public String boost;
        public String boostMode;
        public String chMode;
        /**
         * A full wkqDeviceBean nested inside, whose fields overlap many of the flat readings here.
         */
        public wkqDeviceBean deviceInfo;
        public String fanLevel;
        public String flowrate;
        public String flueTemp;
        public String heatOutput;
        public String humidity;
        public String isHaveWifi;
        public String nodeType;
        public String productType;
        public String thingTypeCode;
        public String thingTypeName;
        public String waterPressure;
        public String workStatus;

        /**
         * Both nested classes here have no fields.
         */
        public class objectMap {
        }

        public class Param {
        }
    }
}
