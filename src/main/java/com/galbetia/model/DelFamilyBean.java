package com.galbetia.model;

/**
 * Answer of api/family/remove; code 0 means success.
 */
public class DelFamilyBean {
    public int code;
    public String msg;
}
