/*
 * Models a device reply: a text code and message plus Data, a flat record of thermostat and boiler
 * readings held almost entirely as strings. Its fields largely repeat the nested Data in
 * heaterInfoDeviceBean. It also holds params typed wkqDeviceBean.Param and a deviceInfo record of
 * type wkqDeviceBean.
 */
package com.galbetia.model;

public class wkqkzDeviceBean {

    public String code;
    public String msg;
    public Data data;


    public class Data {

        public String mode;
        public String childLock;
        public String desireTempOld;
        public String window;
        /**
         * activeTime and the later activateTime are separate fields with different key spellings.
         */
        public String activeTime;
        public String sysMode;
        public String desireTemp;
        public String thingModelVersion;
        public String status;
        public String uniqueId;
        public String roomTemp;
        public String updateTime;
        public String deviceId;
        public String thingTypeCode;
        public String currentScheduleContent;
        /**
         * Uses wkqDeviceBean.Param, not the Param declared below; both are empty, so params
         * content keeps no values.
         */
        public wkqDeviceBean.Param params;
        public String thingTypeName;
        public String productType;
        public String firmwareVersion;
        public String humidity;
        public String activateTime;
        public String roomId;
        public String actuator;
        public String antifrost;
        public String backlight;
        public String boilerDeviceName;
        public String boilerPhysicalId;
        public String boilerType;
        public String burner;
        public String chMode;
        public String chProbe;
        /**
         * A nested full device record, whose fields overlap many of the flat ones here.
         */
        public wkqDeviceBean deviceInfo;
        public String deviceName;
        public String dhwProbe;
        public String fanLevel;
        public String faultStatus;
        public String flowrate;
        public String flueTemp;
        public String heatOutput;
        public String isHaveWifi;
        public String modeEnable;
        public String nodeType;
        public String power;
        public String roomName;
        /**
         * runTime and runtime differ only in case and are filled from different keys.
         */
        public String runTime;
        public String runtime;
        public String schedule;
        public String scheduleJson;
        public String secCirculator;
        public String tempCorrect;
        public String thermostatId;
        public String waterPressure;
        public String wetSensor;
        public String workStatus;

        public class objectMap {
        }

        public class Param {
        }
    }
}
