/*
 * Carries code and msg as strings, with Gson names that match the field names.
 */
package com.galbetia.model;

import com.google.gson.annotations.SerializedName;

public class TimerDataBean {

    @SerializedName("code")
    public String  code;
    @SerializedName("msg")
    public String msg;

}
