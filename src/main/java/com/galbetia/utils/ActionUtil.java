/*
 * Handles double-press back to exit: the first call shows a toast and stores its time, and another
 * call within 2000 ms finishes the activity.
 */
package com.galbetia.utils;

import androidx.appcompat.app.AppCompatActivity;

import com.galbetia.viessmanndemo.R;

/**
 * 触发各种操作的工具类
 */
public class ActionUtil {

    private static long timeMillsLastPressBack = 0;

    /**
     * 双击退出app
     */
    public static void exitApp(AppCompatActivity activity){
        if(null != activity){
            long timeMillsCurrent = System.currentTimeMillis();
            // Starting from zero, the first press lands here; presses at 5000 and 6500 ms then
            // exit.
            if(timeMillsCurrent - timeMillsLastPressBack >= 2000){
                ToastUtil.showToast(activity,activity.getString(R.string.exit_app));
                timeMillsLastPressBack = timeMillsCurrent;
            }else{
                activity.finish();
            }
        }
    }
}
