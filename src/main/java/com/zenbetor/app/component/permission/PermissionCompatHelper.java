/*
 * Collects permission names, then request() checks them against the application context. When some
 * are missing, it adds a headless PermissionFragment to the top activity from ActivityStackHelper.
 * That fragment shows the system dialog, splits the answer into granted and denied lists, removes
 * itself and calls the OnPermissionCallback. Grant checks, do-not-ask-again detection and settings
 * intents all go through the static DELEGATE, and the static isGranted overloads can be used
 * without a request.
 */
package com.zenbetor.app.component.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenbetor.app.component.ApplicationWrapper;
import com.zenbetor.app.component.helper.ActivityStackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：PermissionCompatHelper.with().permission(...).request(callback)
 * 请求由栈顶Activity上的无界面Fragment发起。
 */
public final class PermissionCompatHelper {

    /**
     * A single instance used by the static checks and by every PermissionFragment.
     */
    private static final PermissionDelegate DELEGATE = new PermissionDelegateImplV18();

    /**
     * Kept in insertion order with no nulls or duplicates, so callback lists follow the order in
     * which permissions were added.
     */
    private final List<String> permissions = new ArrayList<>();

    private PermissionCompatHelper() {
    }

    public static PermissionCompatHelper with() {
        return new PermissionCompatHelper();
    }

    public PermissionCompatHelper permission(String... permissions) {
        for (String permission : permissions) {
            // Skips null entries and names already collected.
            if (permission != null && !this.permissions.contains(permission)) this.permissions.add(permission);
        }
        return this;
    }

    public PermissionCompatHelper permission(String[]... permissions) {
        for (String[] group : permissions) {
            // Null groups are skipped. Each group goes through the single-array overload, so a
            // name repeated across groups is kept only once.
            if (group != null) permission(group);
        }
        return this;
    }

    public PermissionCompatHelper permission(List<String> permissions) {
        // Turned into an array and handled like varargs, with the same null and duplicate rules.
        return permission(permissions.toArray(new String[0]));
    }

    public void request(OnPermissionCallback callback) {
        Activity activity = ActivityStackHelper.getDefault().getStackTopActivity();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Checked with the application context, so the result does not depend on the activity
            // fetched above.
            if (!isGranted(ApplicationWrapper.getAppContext(), permission)) denied.add(permission);
        }
        if (denied.isEmpty()) {
            // Nothing is missing: the callback runs at once on the caller's thread with the full
            // list and true, and no fragment is created.
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            // There is no activity that can host a support fragment, or it is finishing. Every
            // missing permission is reported denied, with false as the do-not-ask-again flag
            // because no dialog was shown.
            callback.onDenied(denied, false);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        // The fragment asks for the whole collected list, already-granted names included, so its
        // onGranted list can include them.
        fragment.requested = new ArrayList<>(permissions);
        fragment.callback = callback;
        // requested and callback are plain fields and not saved arguments, so retaining the
        // instance keeps them across a configuration change. The add below uses
        // commitAllowingStateLoss so it still goes through after the activity has saved its state.
        fragment.setRetainInstance(true);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
    }

    /**
     * True only if every name passes DELEGATE; no names at all gives true.
     */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!DELEGATE.isGrantedPermission(context, permission)) return false;
        }
        return true;
    }

    public static boolean isGranted(Context context, String[]... permissions) {
        for (String[] group : permissions) {
            // Groups are checked in order, and the first missing permission ends the scan.
            if (!isGranted(context, group)) return false;
        }
        return true;
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return isGranted(context, permissions.toArray(new String[0]));
    }

    /** 跳转到权限的系统设置页 */
    public static void startPermissionActivity(Context context, String... permissions) {
        // Only a call with exactly one permission passes that name to the delegate; with zero or
        // several, the delegate gets an empty name.
        Intent intent = DELEGATE.getPermissionIntent(context, permissions.length == 1 ? permissions[0] : "");
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 无界面Fragment，发起系统权限弹窗并接收结果后移除自己 */
    public static class PermissionFragment extends Fragment {
        /**
         * Marks this fragment's request; results that carry another code are ignored below.
         */
        private static final int REQUEST_CODE = 0x7E11;
        /**
         * Set by request() before the fragment is added.
         */
        List<String> requested;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // After a process restart the callback is gone; nothing is left to answer.
            if (requested == null || callback == null) {
                remove();
                return;
            }
            // Shows the system dialog for the whole list; the answer comes back in
            // onRequestPermissionsResult.
            requestPermissions(requested.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // A permission with no matching result entry counts as denied. The system can
                // return empty arrays when the request is interrupted.
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                }
            }
            boolean never = false;
            for (String permission : denied) {
                // never becomes true if DELEGATE reports any denied permission as
                // do-not-ask-again, checked against the hosting activity.
                if (DELEGATE.isDoNotAskAgainPermission(requireActivity(), permission)) never = true;
            }
            // The callback is read into a local before the removal is queued, and the callbacks
            // run afterwards.
            OnPermissionCallback cb = callback;
            remove();
            // One request can fire both callbacks. Asking for CAMERA and RECORD_AUDIO with only
            // CAMERA allowed gives onGranted([CAMERA], false) and then onDenied([RECORD_AUDIO],
            // never). onGranted's flag is true only when nothing was denied.
            if (!granted.isEmpty()) cb.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) cb.onDenied(denied, never);
        }

        private void remove() {
            // The isAdded check skips a fragment that is not attached; state loss is allowed here
            // as in request().
            if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
