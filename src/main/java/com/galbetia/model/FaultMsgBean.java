package com.galbetia.model;

import java.util.List;

/**
 * Answer of the fault message list / detail: the boiler faults reported to the user.
 */
public class FaultMsgBean {
    public String code;
    public String msg;
    public String count;
    public List<Data> data;

    public String getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        public String faultMainId;
        public String faultName;
        public String faultTitle;
        public String faultContext;
        public String faultCreateTime;
        public String isDeal; // "1" = handled
        public String userId;
    }
}
