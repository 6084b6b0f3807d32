/*
 * Models a reply with a code, a message and a Data object. Data has no fields of its own, and its
 * nested PreTask type describes one timed task.
 */
package com.galbetia.model;

public class HeaterRegularBean {

    public int code;
    public String msg;
    public Data data;

    public class Data {
        public class PreTask {
            public String preTaskName;
            public String startTime;
            public String endTime;
            public int repeat;
            public int scheduleStatus;
            public String deviceId;
            public String week;
        }
    }
}
