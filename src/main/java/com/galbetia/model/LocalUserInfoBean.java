package com.galbetia.model;

/**
 * The signed-in user as user/info answers it (code "200" on success), kept by MyApplication.
 */
public class LocalUserInfoBean {
    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public String userId;
        public String phonenumber;
        public String userName;
        public String empower;
    }
}
