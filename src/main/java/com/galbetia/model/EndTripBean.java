/*
 * Carries a reply's numeric code and message as public fields.
 */
package com.galbetia.model;

public class EndTripBean {

    public int code;
    public String msg;
}
