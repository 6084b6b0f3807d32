/*
 * Asks the user to grant permissions in the app's system settings, and reports whether they are
 * granted. Whether the dialog can be cancelled depends on the VersionUpdate argument: a forced
 * update blocks cancelling and exits the app on the cancel button. Every onResume re-checks the
 * media and notification permissions and passes the result to the callback, so returning from the
 * settings screen reports the new state. setOnPermissionResultCallback must be called before the
 * dialog resumes, because onResume calls the callback directly.
 */
package com.zenbetor.app.main.notice;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galbetia.viessmanndemo.databinding.DialogUpdatePermissionAlertBinding;
import com.zenbetor.app.component.ApplicationWrapper;
import com.zenbetor.app.component.base.BaseDialogFragment;
import com.zenbetor.app.component.helper.DeviceHelper;
import com.zenbetor.app.component.permission.PermissionCompatHelper;
import com.zenbetor.app.repository.data.model.VersionUpdate;

public class UpdatePermissionAlertDialog extends BaseDialogFragment<DialogUpdatePermissionAlertBinding> {

    public static final String EXTRAS_VERSION_UPDATE = "version_update";

    private OnPermissionResultCallback onPermissionResultCallback;

    public void setOnPermissionResultCallback(OnPermissionResultCallback callback) {
        this.onPermissionResultCallback = callback;
    }

    @Override
    public DialogUpdatePermissionAlertBinding onCreateViewBinding(LayoutInflater inflater,
                                                                  ViewGroup container) {
        return DialogUpdatePermissionAlertBinding.inflate(inflater, container, false);
    }

    @Override
    public void onInitData() {
        setCancelable(false);

        Bundle bundle = getArguments() != null ? getArguments() : Bundle.EMPTY;
        VersionUpdate update;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            update = bundle.getParcelable(EXTRAS_VERSION_UPDATE, VersionUpdate.class);
        } else {
            //noinspection deprecation
            update = bundle.getParcelable(EXTRAS_VERSION_UPDATE);
        }

        // updateType 1: forced update, cancelling exits the app
        boolean isForced = update != null && update.updateType == 1;
        // This replaces the earlier setCancelable(false): a missing update or any updateType other
        // than 1 makes the dialog cancelable.
        setCancelable(!isForced);

        binding.tvDialogCancel.setOnClickListener(v -> {
            // The dialog is dismissed in every case; the app exit only follows for a forced
            // update.
            dismissAllowingStateLoss();
            if (isForced) ApplicationWrapper.exitProgress();
        });
        // The dialog stays open while settings are shown, so the check in onResume runs when the
        // user comes back.
        binding.tvDialogConform.setOnClickListener(v -> DeviceHelper.startCurrentAppPermissionSettingActivity(ApplicationWrapper.getAppContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        String[] permissions = new String[]{
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.POST_NOTIFICATIONS
        };
        // Read media and notification permissions are checked together as one array, yielding a
        // single boolean for the callback.
        boolean isGranted = PermissionCompatHelper.isGranted(requireContext(), permissions);
        Log.e("权限管理", "是否全部授权：" + isGranted);
        onPermissionResultCallback.onGrantedResult(isGranted);
    }

    public interface OnPermissionResultCallback {

        void onGrantedResult(boolean granted);

    }

}
