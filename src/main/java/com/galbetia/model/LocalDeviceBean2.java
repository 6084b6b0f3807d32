package com.galbetia.model;

import java.util.List;

/**
 * Answer of api/home/familyDevices: the family's boilers and its stand-alone sensors.
 */
public class LocalDeviceBean2 {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<LocalDeviceBean.Data> boilerInfo;
        public List<LocalDeviceBean.Data.SensorBasicInfo> sensorInfo;
    }
}
