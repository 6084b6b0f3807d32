/*
 * Wraps one wkqDeviceBean as data, with a text code and message.
 */
package com.galbetia.model;

public class wkqDeviceStatusBean {

    public String code;
    public String msg;
    public wkqDeviceBean data;

}
