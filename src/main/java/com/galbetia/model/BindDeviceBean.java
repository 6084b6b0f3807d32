/*
 * Carries a reply's status code and message as two public strings.
 */
package com.galbetia.model;

public class BindDeviceBean {

    public String code;
    public String msg;
}
