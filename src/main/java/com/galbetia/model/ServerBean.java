package com.galbetia.model;

import java.util.List;

/**
 * Answer of api/device/serviceList and serviceCardList: the service providers (and the devices they
 * serve, with their remote-service authorisation).
 */
public class ServerBean {
    public String code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String deptId;
        public String deptName;
        public String phone;
        public String address;
        public String physicsId;
        public String boilerAlias;
        public int authorizationStatus; // 2 = authorised
    }
}
