/*
 * Carries a reply's text code and message in two public fields.
 */
package com.galbetia.model;

public class SetChsetTempBean {

    public String code;
    public String msg;
}
