/*
 * Holds a reply's text code and message in public fields.
 */
package com.galbetia.model;

public class StartHopeTempBean {

    public String code;
    public String msg;
}
