/*
 * Delegate for ordinary runtime permissions. Grant state comes from
 * ContextCompat.checkSelfPermission, and do-not-ask-again is inferred from the missing rationale
 * flag. Every settings intent opens this app's details page.
 */
package com.zenbetor.app.component.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 普通运行时权限的代理实现
 */
class PermissionDelegateImplV14 implements PermissionDelegate {

    @Override
    public boolean isGrantedPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean isDoNotAskAgainPermission(Activity activity, String permission) {
        // shouldShowRequestPermissionRationale is false both after the user chose "don't ask
        // again" and for a permission never requested. A true result here is therefore only
        // meaningful right after a denial.
        return !isGrantedPermission(activity, permission)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    @Override
    public Intent getPermissionIntent(Context context, String permission) {
        // Every permission leads to the same details page, found through a package: URI built from
        // this app's package name.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.getPackageName(), null));
    }
}
