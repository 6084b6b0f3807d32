/*
 * Carries a reply's code and message, plus a nested code and reason.
 */
package com.galbetia.model;

public class SetModeBean {

    public String code;
    public String msg;
    public Data data;

    public static class Data {

        public String code;
        public String reason;
    }
}
