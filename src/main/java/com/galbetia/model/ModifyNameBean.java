/*
 * Carries a reply's code and message as two text fields.
 */
package com.galbetia.model;

public class ModifyNameBean {

    public String code;
    public String msg;
}
