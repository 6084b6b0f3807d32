/*
 * Holds the check-update answer: data carries the offered version, its notes, the package download
 * address and whether the update is forced or optional.
 */
package com.galbetia.model;

/**
 * Answer of system/app/checkUpdate.
 */
public class CheckVersionBean {
    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public String updateType; // 1 forced, 2 optional
        public String version;
        public String dateupExplain;
        public String packageUrl;
    }
}
