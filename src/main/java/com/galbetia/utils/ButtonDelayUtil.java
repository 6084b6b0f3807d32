package com.galbetia.utils;

/**
 * Guards a button against repeated taps.
 */
public class ButtonDelayUtil {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /** True when at least a second has passed since the last accepted tap (the tap may go on). */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
