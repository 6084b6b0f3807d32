package com.galbetia.model;

/**
 * Answer of user/info right after log-in: code 200 on success, 401 when the session is not valid.
 */
public class LocalUserInfo {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public String userId;
        public String phonenumber;
        public String userName;
    }
}
