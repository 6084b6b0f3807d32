/*
 * Key names for the stored login credentials: user name and password.
 */
package com.galbetia.constant;

public class Config {

    public final static String USER_NAME = "userName";
    public final static String PASS_WORD = "passWord";

}
