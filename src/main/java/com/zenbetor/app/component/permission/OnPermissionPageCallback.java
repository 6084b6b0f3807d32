package com.zenbetor.app.component.permission;

/**
 * 权限页面返回回调
 */
public interface OnPermissionPageCallback {

    /** 已经授权某些权限 **/
    void onGranted();

    /** 未授权某些权限 **/
    default void onDenied() {
    }
}
