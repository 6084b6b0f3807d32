/*
 * Holds one in-app message, built through the two builder overloads, and nests two Gson models,
 * FaultMessage and NoticeMessage, whose serialized names equal their field names. toString renders
 * the instance through JSONHelper.toJson.
 */
package com.zenbetor.app.repository.data.model;

import com.google.gson.annotations.SerializedName;
import com.zenbetor.app.component.helper.JSONHelper;

public class Message {
    public int id;
    public String title;

    public String content;
    public String time;
    public String type;

    public int isRead;
    public int isDeal;
    public String gatewayDeviceId;

    public Message(int id, String title, String content, String time, String type, int isRead, int isDeal, String gatewayDeviceId) {
        this.id = id;
        this.title = title;

        this.content = content;
        this.time = time;
        this.type = type;

        this.isRead = isRead;
        this.isDeal = isDeal;
        this.gatewayDeviceId = gatewayDeviceId;
    }

    /**
     * Overload for messages without a gateway. It forwards with gatewayDeviceId set to "", so this
     * path never leaves that field null.
     */
    public static Message builder(int id, String title, String content, String time, String type, int isRead, int isDeal) {
        return builder(id, title, content, time, type, isRead, isDeal, "");
    }

    public static Message builder(int id, String title, String content, String time, String type, int isRead, int isDeal, String gatewayDeviceId) {
        return new Message(id, title, content, time, type, isRead, isDeal, gatewayDeviceId);
    }

    /**
     * These are declared after the constructor but are still set to "" and false on every
     * construction, because field initializers run before the constructor body. Neither builder
     * sets them.
     */
    public String faultCode = "";
    public boolean messageType = false;

    @Override
    public String toString() {
        return JSONHelper.toJson(this);
    }

    /**
     * Gson keeps these defaults when a key is absent, since the class has an implicit no-argument
     * constructor. A key sent as JSON null sets a String field to null but leaves an int field at
     * 0.
     */
    public static class FaultMessage {
        @SerializedName("isClose")
        public int isClose = 0;
        @SerializedName("reason")
        public String reason = "";
        @SerializedName("isRead")
        public int isRead = 0;
        @SerializedName("faultTitle")
        public String faultTitle = "";
        @SerializedName("faultMainId")
        public int faultMainId = 0;
        @SerializedName("faultName")
        public String faultName = "";
        @SerializedName("physicsId")
        public String physicsId = "";
        @SerializedName("faultCode")
        public String faultCode = "";
        @SerializedName("faultCreateTime")
        public String faultCreateTime = "";
        @SerializedName("solution")
        public String solution = "";
        @SerializedName("isDeal")
        public int isDeal = 0;
        @SerializedName("faultContext")
        public String faultContext = "";
        @SerializedName("boilerSerial")
        public String boilerSerial = "";
    }

    /**
     * Uses haveRead where FaultMessage uses isRead. It also carries gatewayDeviceId, which Message
     * only receives through its eight-argument builder.
     */
    public static class NoticeMessage {
        @SerializedName("isClose")
        public int isClose = 0;
        @SerializedName("haveRead")
        public int haveRead = 0;
        @SerializedName("informId")
        public int informId = 0;
        @SerializedName("type")
        public String type = "";
        @SerializedName("headline")
        public String headline = "";
        @SerializedName("content")
        public String content = "";
        @SerializedName("sendTime")
        public String sendTime = "";
        @SerializedName("status")
        public int status = 0;
        @SerializedName("gatewayDeviceId")
        public String gatewayDeviceId = "";
    }
}
