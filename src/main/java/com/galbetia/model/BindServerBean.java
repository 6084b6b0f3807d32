package com.galbetia.model;

/**
 * Answer of the cloud API: code "0" ("200" for log-in) means success, msg tells why not.
 */
public class BindServerBean {
    public String code;
    public String msg;
}
