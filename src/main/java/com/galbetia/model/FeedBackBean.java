package com.galbetia.model;

import java.util.List;

/**
 * A user's feedback entries: description, report time and state (0 unanswered, 1 in progress, 2 done).
 */
public class FeedBackBean {
    public String code;
    public String msg;
    public List<Data> data;

    public static class Data {
        public int feedbackId;
        public String description;
        public String reportTime;
        public String status;
    }
}
