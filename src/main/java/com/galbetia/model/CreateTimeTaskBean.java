/*
 * Carries a reply's numeric code and its message as public fields.
 */
package com.galbetia.model;

public class CreateTimeTaskBean {

    public int code;
    public String msg;
}
