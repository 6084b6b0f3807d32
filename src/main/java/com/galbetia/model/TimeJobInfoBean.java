/*
 * Holds a response envelope made of an int code, a message and a nested Data payload, all public
 * mutable fields with no logic. Data carries a plan id, one String per weekday, audit strings,
 * four double temperatures, a mode and an empty Params object.
 */
package com.galbetia.model;

public class TimeJobInfoBean {

    public int code;
    public String msg;
    public Data data;

    public static class Data {

        public int planId;
        public String physicsId;
        public String mon;
        public String tue;
        public String wed;
        public String thu;
        public String fri;
        public String sat;
        public String sun;
        public String searchValue;
        public String createBy;
        public String createTime;
        public String updateBy;
        public String updateTime;
        public String searchKey;
        public int status;
        public String remark;
        public double comfortTemp;
        public double reducedTemp;
        public double comfortHopeTemp;
        public double reducedHopeTemp;
        public int currentMode;
        public Params params;
        /**
         * Params declares no fields, so its instances carry no data.
         */
        public static class Params {
        }
    }
}
