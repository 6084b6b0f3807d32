/*
 * Intercepts the notification-listener binding permission: its grant check and settings intent
 * come from NotificationListenerPermissionCompat, and it is never reported as permanently denied.
 * Every other permission goes to the superclass unchanged.
 */
package com.zenbetor.app.component.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 处理通知栏监听权限的代理实现
 */
class PermissionDelegateImplV18 extends PermissionDelegateImplV14 {

    @Override
    public boolean isGrantedPermission(Context context, String permission) {
        // The match goes through PermissionUtils.equalsPermission; any other name falls through to
        // the superclass.
        if (PermissionUtils.equalsPermission(permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
            return NotificationListenerPermissionCompat.isGrantedPermission(context);
        }
        return super.isGrantedPermission(context, permission);
    }

    @Override
    public boolean isDoNotAskAgainPermission(Activity activity, String permission) {
        if (PermissionUtils.equalsPermission(permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
            // Returns false whatever the activity's state, so callers never treat this permission
            // as permanently denied.
            return false;
        }
        return super.isDoNotAskAgainPermission(activity, permission);
    }

    @Override
    public Intent getPermissionIntent(Context context, String permission) {
        if (PermissionUtils.equalsPermission(permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
            return NotificationListenerPermissionCompat.getPermissionIntent(context);
        }
        return super.getPermissionIntent(context, permission);
    }
}
