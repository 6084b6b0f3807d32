package com.zenbetor.app.component.permission;

import java.util.List;

/**
 * 权限申请回调
 */
public interface OnPermissionCallback {

    /**
     * 获得授予权限（当然也有可能是部分权限）
     *
     * @param allGranted 是否全部授予权限
     */
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * 权限被拒绝
     *
     * @param doNotAskAgain 是否不再询问授权
     */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
