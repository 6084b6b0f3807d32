/*
 * Holds a reply's status code and message as public strings.
 */
package com.galbetia.model;

public class SetDhwTempBean {

    public String code;
    public String msg;


}
