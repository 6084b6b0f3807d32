/*
 * Holds a parsed server reply: status code, two message fields, count, the raw data string and an
 * optional typed result. The static builders fill defaults, with data empty and result null when
 * they are omitted.
 */
package com.zenbetor.app.repository.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenbetor.app.component.helper.TextHelper;

import java.util.Locale;

public class ResultBody<T> {

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    private final String msg;
    @SerializedName("message")
    private String message;

    @SerializedName("count")
    public int count;
    @SerializedName("data")
    public String data;

    @Expose
    public T result;

    /**
     * The message argument is stored in msg, not message; message is set only through setMessage.
     */
    public ResultBody(int code, String message, String data) {
        this.code = code;
        this.msg = message;
        this.data = data;
    }

    public ResultBody(int code, String message, String data, T result) {
        this.code = code;
        this.msg = message;
        this.data = data;
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Prefers msg over message and skips either when it is empty or the text "null" in any case.
     * For example, msg "NULL" with message "ok" returns "ok", and two unusable values return an
     * empty string.
     */
    public String getMessage() {
        if(TextHelper.isNotEmpty(msg) && !msg.toLowerCase(Locale.getDefault()).equals("null"))
            return msg;
        if(TextHelper.isNotEmpty(message) && !message.toLowerCase(Locale.getDefault()).equals("null"))
            return message;
        return "";
    }

    public static ResultBody<String> builder(int code, String message) {
        return builder(code, message, "");
    }

    public static ResultBody<String> builder(int code, String message, String data) {
        return new ResultBody<>(code, message, data);
    }

    public static <T> ResultBody<T> toBuilder(int code, String message) {
        return new ResultBody<>(code, message, "",null);
    }

    public static <T> ResultBody<T> builder(int code, String message, String data, T result) {
        return new ResultBody<>(code, message, data, result);
    }

    /**
     * Shows getMessage() rather than the raw msg and message fields.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("ResultBody{")
                .append("code=").append(code)
                .append(", msg='").append(getMessage()).append('\'')
                .append(", data='").append(data).append('\'')
                .append(", result=").append(result)
                .append('}')
                .toString();
    }
}
