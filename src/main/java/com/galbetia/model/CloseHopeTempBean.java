/*
 * Holds a reply's text code and message, both public and mutable.
 */
package com.galbetia.model;

public class CloseHopeTempBean {

    public String code;
    public String msg;
}
