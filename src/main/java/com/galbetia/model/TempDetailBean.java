/*
 * Holds the sensor detail answer: code and msg, and in data the sensor's name, its two version
 * strings and its MAC address.
 */
package com.galbetia.model;

/**
 * Answer of api/device/sensorDetail.
 */
public class TempDetailBean {
    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public String deviceName;
        public String modVersion;
        public String devVersion;
        public String macAddress;
    }
}
