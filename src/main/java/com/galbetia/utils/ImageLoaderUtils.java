/*
 * Tells image-loading callers whether a Context still belongs to a live Activity, so a load can be
 * skipped once that Activity is finishing or destroyed.
 */
package com.galbetia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {
    /**
     * Unwraps only one ContextWrapper level. An Application, or any context without an Activity
     * directly behind it, returns true.
     */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = ((ContextWrapper) context);
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        return true;
    }

    //Activity是否Destroy
    private static boolean isDestroy(Activity mActivity) {
        // A null Activity counts as destroyed, so the request is reported as invalid.
        if (mActivity == null) {
            return true;
        } else {
            return mActivity.isFinishing() || mActivity.isDestroyed();
        }
    }
}
