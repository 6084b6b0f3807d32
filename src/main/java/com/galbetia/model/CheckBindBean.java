/*
 * Carries a reply's numeric code, a text data value and a message.
 */
package com.galbetia.model;

public class CheckBindBean {

    public int code;
    public String data;
    public String msg;

}
