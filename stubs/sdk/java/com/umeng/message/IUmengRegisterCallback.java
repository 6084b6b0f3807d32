// Stand-in for Umeng push's com.umeng.message.IUmengRegisterCallback (the served 6.0.1 AAR fails JVM verification).
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
