package com.galbetia.model;

/**
 * Answer of api/3/device/getDeviceStatus: data is true when the device is online.
 */
public class DeviceStatusBean {
    public String code;
    public String msg;
    public Object data;
}
