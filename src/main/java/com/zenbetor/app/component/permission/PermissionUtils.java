/*
 * Compares permission names; a null first argument gives false instead of throwing.
 */
package com.zenbetor.app.component.permission;

/**
 * 权限工具
 */
final class PermissionUtils {

    static boolean equalsPermission(String permission, String other) {
        return permission != null && permission.equals(other);
    }
}
