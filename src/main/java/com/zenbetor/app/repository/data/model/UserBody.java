/*
 * Gson model of a user record with identifiers, profile fields and the xjy token fields; each Java
 * field name equals its serialized key.
 */
package com.zenbetor.app.repository.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * No field has an initializer, so a key missing from the JSON leaves its String null, its int 0,
 * or admin false.
 */
public class UserBody {
    @SerializedName("address")
    public String address;
    @SerializedName("admin")
    public boolean admin;
    @SerializedName("authingUserId")
    public String authingUserId;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("empower")
    public int empower;
    @SerializedName("loginName")
    public String loginName;
    @SerializedName("phonenumber")
    public String phonenumber;
    @SerializedName("sex")
    public int sex;
    @SerializedName("userId")
    public int userId;
    @SerializedName("userName")
    public String userName;
    @SerializedName("xjyAccessToken")
    public String xjyAccessToken;
    @SerializedName("xjyRefreshToken")
    public String xjyRefreshToken;
    @SerializedName("xjyTokenExpiresIn")
    public int xjyTokenExpiresIn;
    @SerializedName("xjyUid")
    public String xjyUid;
}
