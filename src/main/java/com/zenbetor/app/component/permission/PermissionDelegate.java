package com.zenbetor.app.component.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 权限核心代理类
 */
public interface PermissionDelegate {

    /**
     * 判断权限是否授于
     */
    boolean isGrantedPermission(Context context, String permission);

    /**
     * 判断权限是否被永久拒绝
     */
    boolean isDoNotAskAgainPermission(Activity activity, String permission);

    /**
     * 获取权限设置页Intent
     */
    Intent getPermissionIntent(Context context, String permission);
}
