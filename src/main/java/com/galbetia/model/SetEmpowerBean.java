/*
 * Carries a reply's code and message, both held as text.
 */
package com.galbetia.model;

public class SetEmpowerBean {

    public String code;
    public String msg;
}
