/*
 * Models a reply whose Data gives one device's desired temperatures for the normal, sleep and
 * reduced modes as doubles. Data also holds a schedule string, a numeric status and an empty
 * Params type.
 */
package com.galbetia.model;

public class WkqModeTimeBean {

    public int code;
    public String msg;
    public Data data;

    public static class Data {

        public String searchValue;
        public String createBy;
        public String createTime;
        public String updateBy;
        public String updateTime;
        public String remark;
        public String deviceId;
        public double normalDesireTemp;
        public double sleepDesireTemp;
        public double reducedDesireTemp;
        public String setSchedule;
        public int id;
        public Params params;
        public int status;
        public String searchKey;

        public static class Params {
        }
    }
}
