/*
 * Models a schedule reply: a text code and message plus Data with five fixed PreTask slots. Each
 * slot gives a task's status, repeat flag, start and end times, weekdays and device id.
 */
package com.galbetia.model;

public class heaterScheduleInfoBean {

    public String code;
    public String msg;
    public Data data;

    public class Data {

        public PreTask preTask1;
        public PreTask preTask2;
        public PreTask preTask3;
        public PreTask preTask4;
        public PreTask preTask5;

        public class PreTask {
            /** 当前日程任务状态(12000) */
            public int scheduleStatus;
            /** 是否允许重复(新增数据目前默认为 0) */
            public int repeat;
            /** 任务执行开始时间(00:00:00) */
            public String startTime;
            /** 重复周期 */
            public String week;
            /** 任务执行截至时间(00:00:00) */
            public String endTime;
            public String deviceId;
        }
    }
}
