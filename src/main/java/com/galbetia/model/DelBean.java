package com.galbetia.model;

/**
 * Answer of removing a message; code 500 means it failed.
 */
public class DelBean {
    public int code;
    public String msg;
}
