// Stand-in for the JD Joylink codec's CallbackHandler: what the one-key config engine reports.
package com.jd.smart.jdlink;

public interface CallbackHandler {
    void onConfigNotifyCallBack(int code, String mac);

    void onConfigProcessCallBack(int process, int code);

    void onConfigLogCallBack(int level, String msg);
}
