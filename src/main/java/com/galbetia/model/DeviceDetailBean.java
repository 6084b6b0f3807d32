/*
 * Models a device-detail reply: a numeric code, a message and a list of DataBean records, each
 * describing one boiler. A DataBean holds identifiers, status flags, run parameters in
 * BoilerRequestDataBean and a list of SensorBasicinfoBean modules. Many fields are typed Object,
 * so they hold whatever shape the mapper produces, and callers must check the type before use.
 */
package com.galbetia.model;

import java.util.List;

public class DeviceDetailBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    /**
     * Status codes such as sysPattern, installStatus and runningStatus are held as String or
     * Object rather than numbers. An empty or absent value, which the codes treat as installing,
     * must therefore be tested separately from "0", "1" or "2".
     */
    public static class DataBean {

        public Object searchValue;
        public Object createBy;
        public Object createTime;
        public Object updateBy;
        public Object updateTime;
        public Object remark;
        public Object service;
        public Object retailer;
        public Object frequency;
        public Object cilent;
        public Object isEdit;
        public Object processSetupIns;
        public Object modeId;
        /** 家庭名称 */
        public Object family;
        public Object familyId;
        public Object searchKey;
        /**
         * Numeric record id, separate from the text physicsId below.
         */
        public int id;
        /** 锅炉设备ID */
        public String physicsId;
        public ParamsBean params;
        /** 锅炉Serial(与网关互动使用,与boilerserial可能不是同一串数字) */
        public String boilerSerial;
        /** 锅炉别名 */
        public String boilerAlias;
        /** gpio控制开关 */
        public int controSwitch;
        /** 网关定时任务开启标志位：1 :开启 0:关闭 */
        public int timeTaskSign;
        /** 激活时间(设备对接返回的数据) */
        public Object activateTime;
        /** 设备授权状态(设备对接返回的数据) */
        public Object authorizationStatus;
        /** 固件版本(设备对接返回的数据) */
        public Object firmwareVersion;
        /** 通过网关上传生产日期 （时间戳格式） */
        public Object installInfo;
        /** 辅助燃气锅炉特殊标志位 */
        public Object chauxFlags;
        /** 额定热负荷 */
        public Object power;
        /** 安装时间(同installinfo) */
        public Object installTime;
        /**
         * Object-typed, so a temperature may arrive as a number or as text and needs a type check
         * before use.
         */
        public Object hopeRoomTem;
        /** 最后一次的运行模式 */
        public int lastMode;
        /** 离开模式的结束时间 */
        public String leaveModeEndtime;
        /** 系统模式 1:取暖 2:热泵 */
        public String sysPattern;
        /** 监测使用 */
        public Object task;
        /** 将锅炉设置为安装中：1:正常 0:故障 空:安装中 3: 未安装 4:传感器故障 */
        public Object installStatus;
        /** gw主动上报:　 1:占用   空:安装中   0:设备故障   2:待机（离开）  应用端根据值做出不同提示 */
        public String runningStatus;
        /** 锅炉运行参数实体 */
        public BoilerRequestDataBean boilerRequestData;
        /** WiFi 标识 */
        public Object wifiSerial;
        /** wifi固件 */
        public Object wifiFirmwareVersion;
        /** wifi是否连接过 */
        public Object boilerConnect;
        /** 是否存在安装说明 */
        public Object note;
        public Object boilermode;
        /** 传感器模块 */
        public List<SensorBasicinfoBean> sensorBasicinfo;
        public Object boilerRunningInfo;

        /**
         * Empty, so any params content keeps no values; ParamsBeanX and ParamsBeanXX below are
         * empty too.
         */
        public static class ParamsBean {
        }

        /**
         * Holds a numeric mode and set points as doubles, reached from the outer DataBean through
         * boilerRequestData.
         */
        public static class BoilerRequestDataBean {

            public int id;
            public String physicsId;
            public ParamsBeanX params;
            public int mode;
            public double rtcSet;
            /** 热水 */
            public double dhwSet;
            public double dhwMaxSet;
            public double dhwMinSet;
            /** 采暖 */
            public double chSet;
            public double chMax;
            public double chMin;
            public double otcSet;
            public Object otcCloudSet;
            public Object searchValue;
            public Object createBy;
            public Object createTime;
            public Object updateBy;
            public Object updateTime;
            public Object remark;
            public Object searchKey;

            public static class ParamsBeanX {
            }
        }

        /**
         * One sensor module listed under sensorBasicinfo; its tmp and hum readings are strings and
         * need parsing before arithmetic.
         */
        public static class SensorBasicinfoBean {

            public Object searchValue;
            public Object createBy;
            public Object createTime;
            public Object updateBy;
            public Object updateTime;
            public Object remark;
            public Object searchKey;
            public int id;
            /** 模块型号 */
            public String sersorModel;
            /** 模块类型 */
            public String sersorType;
            /** 设备id */
            public String physicsId;
            /** 模块表示 */
            public String sensorId;
            /** 锅炉表示 */
            public String boiler_serial;
            public ParamsBeanXX params;
            /** 设备别名 */
            public String boiler_alias;
            /** 模式名 */
            public String mode_name;
            /** 模块编号 */
            public String sensorSerial;
            /** 设备状态 */
            public Object status;
            /** 固件版本号 */
            public String firmwareVersion;
            /** 授权状态 */
            public int authorizationStatus;
            /** 激活时间 */
            public String activateTime;
            /** 模块监测到该温湿度 */
            public String hum;
            public String tmp;

            public static class ParamsBeanXX {
            }
        }
    }
}
