package com.galbetia.model;

/**
 * Answer of api/home/checkIsEmpower: data tells whether an empower request is waiting.
 */
public class CheckEmpowerBean {
    public String code;
    public String msg;
    public boolean data;
}
