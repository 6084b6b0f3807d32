/*
 * Response holder whose code is a String, unlike TimeJobInfoBean's int code.
 */
package com.galbetia.model;

public class UnBindBean {
    public String  code;
    public String msg;
}
