/*
 * Models a reply that holds a numeric code, a message, a count and a list of answer records. Each
 * record ties an answer, its author and their user type to a feedback entry through feedbackId.
 */
package com.galbetia.model;

import java.util.List;

public class FeedBackAnswerBean {

    public int code;
    public List<Data> data;
    /** 诊断反馈 */
    public String message;
    public int count;

    public class Data {

        public String searchValue;
        public String createBy;
        public String createTime;
        public String updateBy;
        public String updateTime;
        public String remark;
        public int answerId;
        public int feedbackId;
        public String searchKey;
        public String userName;
        public String answer;
        public String answerTime;
        public String answerUser;
        public int userType;
    }
}
