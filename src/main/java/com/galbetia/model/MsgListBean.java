/*
 * Holds the notice message answer: a numeric code, msg, a count and the message entries, each with
 * id, headline, content, send time and read flag. code, count, data and content are private and
 * read through getters only.
 */
package com.galbetia.model;

import java.util.List;

/**
 * Answer of the notice message list / detail.
 */
public class MsgListBean {
    private int code;
    public String msg;
    private int count;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        public String informId;
        public String headline;
        /**
         * Private, unlike its sibling fields, so it is read only through getContent.
         */
        private String content;
        public String sendTime;
        public String haveRead; // "0" = not read yet

        public String getContent() {
            return content;
        }
    }
}
