/*
 * Checks and opens notification-listener access, which is granted on a system settings screen and
 * not in a runtime dialog. Access counts as granted when this package is in the enabled-listener
 * list.
 */
package com.zenbetor.app.component.permission;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知栏监听权限（系统设置页授予）
 */
final class NotificationListenerPermissionCompat {

    static boolean isGrantedPermission(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    static Intent getPermissionIntent(Context context) {
        return new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
    }
}
