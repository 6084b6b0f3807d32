/*
 * Shows a non-cancelable dialog that tracks the download of an app update package and lets the
 * user install it once it is done. onInitData registers the dialog as a download observer on
 * UpdateTaskHelper, and onDestroyView removes it again. onInitData also reads the VersionUpdate
 * argument to set the title. Each onDownloadChanged event rewrites the progress text and the
 * install button. That button's click installs the downloaded file, or restarts the download from
 * the stored VersionUpdate when no file path is known.
 */
package com.zenbetor.app.main.notice;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galbetia.viessmanndemo.databinding.DialogUpdateProgressBinding;
import com.zenbetor.app.component.ApplicationWrapper;
import com.zenbetor.app.component.base.BaseDialogFragment;
import com.zenbetor.app.component.helper.DeviceHelper;
import com.zenbetor.app.component.helper.TextHelper;
import com.zenbetor.app.repository.data.model.VersionUpdate;
import com.zenbetor.app.repository.worker.DownloadBody;
import com.zenbetor.app.repository.worker.OnDownloadChangedObserver;
import com.zenbetor.app.repository.worker.UpdateTaskHelper;

public class UpdateDownloadAlertDialog extends BaseDialogFragment<DialogUpdateProgressBinding> implements OnDownloadChangedObserver {

    public static final String EXTRAS_VERSION_UPDATE = "version_update";

    private VersionUpdate update;

    @Override
    public DialogUpdateProgressBinding onCreateViewBinding(LayoutInflater inflater,
                                                           ViewGroup container) {
        return DialogUpdateProgressBinding.inflate(inflater, container, false);
    }

    @Override
    public void onInitData() {
        setCancelable(false);

        UpdateTaskHelper.with().addOnDownloadChangedObservers(this);

        // Missing arguments fall back to an empty bundle, so update stays null and the generic
        // title is shown instead of a versioned one.
        Bundle bundle = getArguments() != null ? getArguments() : Bundle.EMPTY;
        // From API 33 the typed getParcelable overload is used; older releases need the deprecated
        // untyped call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            update = bundle.getParcelable(EXTRAS_VERSION_UPDATE, VersionUpdate.class);
        } else {
            //noinspection deprecation
            update = bundle.getParcelable(EXTRAS_VERSION_UPDATE);
        }
        if (update != null) {
            // For example, a version of "2.1.0" yields a title ending in "v2.1.0".
            String title = String.format("最新版本v%s", update.version);
            binding.versionUpdateTitle.setText(title);
        } else {
            binding.versionUpdateTitle.setText("新版本");
        }
    }

    @Override
    public void onDestroyView() {
        // This undoes the registration from onInitData before the base teardown runs, so the
        // helper stops delivering events to a dialog whose view is being destroyed.
        UpdateTaskHelper.with().removeOnDownloadChangedObservers(this);
        super.onDestroyView();
    }

    @Override
    public void onDownloadChanged(DownloadBody task) {
        // Each view is touched only while attached to the window, so events that arrive when the
        // dialog is not shown are ignored.
        if (binding.versionUpdateScale.isAttachedToWindow()) {
            int progress = task.getDownloadProgressScale();
            // The helper turns the task state and its progress scale into the display text.
            String scale = UpdateTaskHelper.with().buildDownloadStateText(task.state, progress);
            binding.versionUpdateScale.setText(scale);
        }
        if (binding.versionUpdateNowInstall.isAttachedToWindow()) {
            // download finished, package ready to install
            final boolean downloadComplete = task.state == DownloadBody.DOWNLOADS_COMPLETED;
            // Only the completed state enables the button; every other state keeps it disabled
            // with a waiting label.
            if (downloadComplete) {
                binding.versionUpdateNowInstall.setText("立即安装");
                binding.versionUpdateNowInstall.setEnabled(true);
            } else {
                binding.versionUpdateNowInstall.setText("请稍等");
                binding.versionUpdateNowInstall.setEnabled(false);
            }
            // The listener is replaced on every event, so a click uses the filePath of the latest
            // task. With no file path, the download restarts from this dialog's VersionUpdate, if any.
            binding.versionUpdateNowInstall.setOnClickListener(v -> {
                if (TextHelper.isNotEmpty(task.filePath)) {
                    DeviceHelper.installApk(ApplicationWrapper.getAppContext(), task.filePath);
                } else {
                    Toast.makeText(requireContext(), "未检测到安装包，重新下载安装包!", Toast.LENGTH_SHORT).show();
                    if (update != null) {
                        // This reuses the version and packageUrl from this dialog's arguments.
                        UpdateTaskHelper.with().download(update.version, update.packageUrl);
                    }
                }
            });
        }
    }
}
