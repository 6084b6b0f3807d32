/*
 * Holds a reply's text code and message, both public.
 */
package com.galbetia.model;

public class RbTimeDataBean {

    public String code;
    public String msg;
}
