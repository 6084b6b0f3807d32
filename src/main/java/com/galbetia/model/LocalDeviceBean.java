/*
 * Models a device-list reply: a text code, a count and messages, plus a list of Data records, one
 * per device. A Data record flattens boiler state, mostly as strings, and nests boiler run
 * parameters, heater entries, basic device entries and sensor entries. Most numeric codes are held
 * as text, so callers parse or compare strings.
 */
package com.galbetia.model;

import java.util.List;

public class LocalDeviceBean {


    public String msg;
    public String code;
    /**
     * Held as text; parse it before using it as a number.
     */
    public String count;
    public String message;
    public List<Data> data;

    public class Data {

        public String searchValue;
        public String createBy;
        public String createTime;
        public String updateBy;
        public String updateTime;
        public String remark;
        public int isNewDevice;
        /** 设备id(自定义) */
        public String id;
        public String physicsId;
        public String deviceId;
        public String searchKey;
        public String rfStatus;
        /**
         * Text code; DeviceDetailBean describes its values as "0", "1", "2" and empty.
         */
        public String runningStatus;
        /** 额定功率 */
        public String power;
        public String boilerAlias;
        /** 0:无线  1:金属线 */
        public int isSe;
        public int deviceSource;
        public String heatingType;
        /** 储热水器 true或false */
        public String haveCylinder;
        public String boilerSerial;
        public String firmwareVersion;
        /** 取暖模式 2:,  热泵 3. equitherm,  4.time,   5.pid,   6:OFFSET */
        public String sysPattern;
        /** 热水模块工作状态(0:关  1:热水 2:空闲) */
        public int dhwStatus;
        public String modeName;
        public String dhwSet;
        public String chSet;
        public String chProbe;
        /**
         * A string here, while DeviceDetailBean.DataBean and SensorBasicInfo below use an int of
         * the same name.
         */
        public String controSwitch;
        public String controIndex;
        public String boilerMode;
        public String hopeRoomTem;
        /** 家庭名称 */
        public String family;
        public String familyId;
        /** 设备服务类型 */
        public String service;
        /** 锅炉运行参数实体 */
        public BoilerRequestData boilerRequestData;
        /**
         * Data.DeviceBasicInfo is the same DeviceBasicInfo type, written with its outer name.
         */
        public List<Data.DeviceBasicInfo> deviceBasicInfo;
        public List<DeviceHeaterInfo> deviceHeaterInfo;
        /**
         * The two lists differ only in the case of one letter, and both use SensorBasicInfo. A
         * name-based mapper fills whichever one matches the key's spelling, so readers may need to
         * check both.
         */
        public List<SensorBasicInfo> sensorBasicinfo;
        public List<SensorBasicInfo> sensorBasicInfo;
        public String sysPatternTemp;
        /** 是否支持支持单暖 */
        public boolean isSingleHeating;
        public int floorHeating;
        /** True for the sensor entries DeviceDataUtils adds to the device list. */
        public boolean isSensoir;
        /** 出行模式返回时间 */
        public String leaveModeEndtime;
        /** 热水探头温度 */
        public String dhwProbe;
        /** 系统水压 */
        public String sysWaterPressure;
        /** 燃烧器 / 火焰状态 (0:关 1:开) */
        public String burner;
        public String fire;
        /** 故障状态 (0:正常) */
        public String faultStatus;

        /**
         * The dhwSet and chSet fields here are doubles, while the Data fields with the same names
         * are strings.
         */
        public class BoilerRequestData {

            public String searchValue;
            public String createBy;
            public String createTime;
            public String updateBy;
            public String updateTime;
            public String remark;
            public String id;
            /** 锅炉设备ID */
            public String physicsId;
            /** 设备模式（复位完成后给这个标志位，清除安装时间，安装状态，系统模式和最后一次mode，保持开关机最后一次的能量流动即可） */
            public String mode;
            /** 热水 */
            public double dhwSet;
            /** 采暖 */
            public double chSet;
            public double chMax;
            public double chMin;
            public String searchKey;
        }

        /**
         * One heater's record. Each of preTask1 to preTask5 pairs with a matching preTaskNWeek
         * field, and all of them are text.
         */
        public class DeviceHeaterInfo {

            public String searchValue;
            public String createBy;
            public String createTime;
            public String updateBy;
            public String updateTime;
            public String remark;
            public String id;
            public String physicsId;
            public String searchKey;
            /** 设备id */
            public String deviceId;
            public int productId;
            /** 设备名称 */
            public String deviceName;
            /** 设备状态 */
            public String status;
            public String roomId;
            /** 当前模式 */
            public String mode;
            public String modeName;
            public String workStatus;
            public String error;
            public String temOut;
            public String temIn;
            public String temSet;
            public String power;
            public String firmwareVersion;
            public String preTask1;
            public String preTask1Week;
            public String preTask2;
            public String preTask2Week;
            public String preTask3;
            public String preTask3Week;
            public String preTask4;
            public String preTask4Week;
            public String preTask5;
            public String preTask5Week;
            public String boost;
            public String bathKeep;
            public String preheat;
            public String preTime;
            /** 打开频繁温度 */
            public String temSetM1;
            /** 关闭频繁节能温度 */
            public String temSetM2;
            /** 关闭频繁睡眠温度 */
            public String temSetM3;
            /** 功能页加热时候使用的加热模 */
            public String boostMode;
            public String thingTypeName;
            public String uniqueId;
        }

        /**
         * Basic info for one device under deviceBasicInfo; roomTemp and desireTemp are strings.
         */
        public class DeviceBasicInfo {
            /** 设备id */
            public String deviceId;
            public String uniqueId;
            public String deviceName;
            public String status;
            public String roomId;
            /** 房间名称 */
            public String roomName;
            /** 房间温度 */
            public String roomTemp;
            /** 房间期望温度 */
            public String desireTemp;
            public String boilerPhysicalId;
            public String power;
            /** 当前模式 */
            public String sysMode;
            public int productId;
        }
        public class SensorBasicInfo{
            public String id;
            public String physicsId;
            public String sensorId;
            public String remark;
            public String searchKey;
            public String searchValue;
            public String createBy;
            public String createTime;
            public String updateBy;
            public String updateTime;
            public String sensorAlias;
            /** 湿度 */
            public String hum;
            public String tmp;
            public String hopeRoomTem;
            public String firmwareVersion;
            public int controSwitch;
            public String status;
            public Param params;
            /**
             * Empty, so any params content keeps no values.
             */
            public class Param{

            }
        }
    }
}
