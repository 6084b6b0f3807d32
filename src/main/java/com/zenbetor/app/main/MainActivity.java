/*
 * Hosts the app's three main pages in a ViewPager2 kept in step with a bottom navigation bar, and
 * runs the startup work once the view exists. onInitData asks MainViewModel for a version check
 * and observes the result. setUpdateResult then shows a forced or optional update dialog, leading
 * to a media and notification permission request and a download dialog. When there is no update,
 * it checks whether authorization is needed and prompts for notification permission instead.
 * Push-notification extras, from the launch intent or onNewIntent, open matching dialogs or the
 * message page. The receiver flag and the single home fragment instance are shared across
 * lifecycle and notification handling.
 */
package com.zenbetor.app.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.galbetia.constant.Constants;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.R;
import com.galbetia.viessmanndemo.databinding.ActivityMainBinding;
import com.google.android.material.badge.BadgeDrawable;
import com.zenbetor.app.common.NetworkStateChangedReceiver;
import com.zenbetor.app.common.PlatformSdkCore;
import com.zenbetor.app.component.ApplicationWrapper;
import com.zenbetor.app.component.adapter.FragmentPageAdapter;
import com.zenbetor.app.component.adapter.OnFragmentController;
import com.zenbetor.app.component.alert.MsgAlertDialog;
import com.zenbetor.app.component.arch.ViewModelCore;
import com.zenbetor.app.component.base.BaseActivity;
import com.zenbetor.app.component.crash.LogTaskWorker;
import com.zenbetor.app.component.helper.ActivityStackHelper;
import com.zenbetor.app.component.network.RequestBody;
import com.zenbetor.app.component.network.exception.ResponseException;
import com.zenbetor.app.component.permission.PermissionCompatHelper;
import com.zenbetor.app.home.HomeFragment;
import com.zenbetor.app.main.notice.UpdateDownloadAlertDialog;
import com.zenbetor.app.main.notice.UpdatePermissionAlertDialog;
import com.zenbetor.app.main.viewmodel.MainViewModel;
import com.zenbetor.app.msg.MessageFragment;
import com.zenbetor.app.repository.api.OnRequestCallbacks;
import com.zenbetor.app.repository.api.ResultBody;
import com.zenbetor.app.repository.data.db.UserDatabase;
import com.zenbetor.app.repository.data.model.DeviceType;
import com.zenbetor.app.repository.data.model.OnDeviceSocketBody;
import com.zenbetor.app.repository.data.model.UserBody;
import com.zenbetor.app.repository.data.model.VersionUpdate;
import com.zenbetor.app.repository.worker.UpdateTaskHelper;
import com.zenbetor.app.repository.worker.UpdateTaskWorker;
import com.zenbetor.app.socket.DeviceSocketHelper;
import com.zenbetor.app.user.UserCenterFragment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity<ActivityMainBinding>
        implements DeviceSocketHelper.OnDeviceSocketResultListener {

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    private long exitTime;
    private MainViewModel viewModel;
    /**
     * One instance kept so the page adapter and setNotificationResult work on the same fragment;
     * refreshAllData reaches the page actually on screen.
     */
    private final HomeFragment homeFragment = new HomeFragment();
    private final NetworkStateChangedReceiver networkChangedReceiver = new NetworkStateChangedReceiver();
    /**
     * Pairs registerNetworkChangedReceiver with onDestroy: compareAndSet lets the receiver
     * register at most once and unregister only if it was registered, since unregisterReceiver
     * throws for a receiver that is not registered.
     */
    private final AtomicBoolean isRegisterNetworkChanged = new AtomicBoolean(false);

    @Override
    public ActivityMainBinding onCreateViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onInitView() {
        setAppearanceLightStatusBars(true);
        binding.mainViewPager.setAdapter(createPageAdapter());
        // Keeps one neighbouring page on each side alive, so with three pages the middle one holds
        // both others.
        binding.mainViewPager.setOffscreenPageLimit(1);
        // Swiping is off, so pages change only through the navigation bar or setCurrentItem calls
        // in this class.
        binding.mainViewPager.setUserInputEnabled(false);
        binding.mainBottomNav.setOnItemSelectedListener(item -> {
            // The menu item's order is used directly as the page index, so menu order must match
            // the adapter order: home 0, message 1, user center 2.
            binding.mainViewPager.setCurrentItem(item.getOrder(), false);
            return true;
        });
        // Keeps the navigation bar in step when the page is changed in code, e.g.
        // setCurrentItem(1) from a "msg" notification selects the message tab.
        binding.mainViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 1: // 消息
                        binding.mainBottomNav.setSelectedItemId(R.id.main_nav_msg);
                        break;
                    case 2: // 个人中心
                        binding.mainBottomNav.setSelectedItemId(R.id.main_nav_user_center);
                        break;
                    // Position 0 and any position other than 1 or 2 land here.
                    default: // 首页
                        binding.mainBottomNav.setSelectedItemId(R.id.main_nav_home);
                        break;
                }
            }
        });
    }

    private FragmentPageAdapter createPageAdapter() {
        // Array order sets page positions; home always returns the held instance, while the
        // message and user pages are built through constructor references whenever the adapter
        // calls them.
        return new FragmentPageAdapter(this)
                .setDataChanged(new OnFragmentController[]{() -> homeFragment, MessageFragment::new,
                        UserCenterFragment::new});
    }

    @Override
    public void onInitData() {
        viewModel = ViewModelCore.createViewModels(this, MainViewModel.class);
        // The observer is attached before checkVersion, so the check's result flows into
        // setUpdateResult.
        viewModel.getUpdateResult().observe(this, this::setUpdateResult);
        viewModel.checkVersion(this);

        // Handles extras of the launching intent; later notification taps arrive through
        // onNewIntent instead.
        setNotificationResult(getIntent().getExtras());
        registerNetworkChangedReceiver();
        PlatformSdkCore.onAppStart(this);
        PlatformSdkCore.syncPushAlias();
        DeviceSocketHelper.startWorker();
        DeviceSocketHelper.addOnDeviceSocketResultListener(this);

        // A one-off LogTaskWorker is enqueued each time onInitData runs.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LogTaskWorker.class).build();
        WorkManager.getInstance(this).enqueue(request);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this notification rather than
        // the launch intent.
        setIntent(intent);
        setNotificationResult(intent.getExtras());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onInitData.
        DeviceSocketHelper.removeOnDeviceSocketResultListener(this);
        if (isRegisterNetworkChanged.compareAndSet(true, false)) {
            unregisterReceiver(networkChangedReceiver);
        }
    }

    /**
     * 推送消息点击后的处理方法
     *
     * @param bundle 推送参数
     */
    private void setNotificationResult(Bundle bundle) {
        // Nothing happens for a null bundle or while the Constants flag is false.
        if (bundle == null || !Constants.isShowNotifyAlertDialog) {
            return;
        }
        // Missing keys default to "", so an absent jump type matches no case and the switch does
        // nothing.
        String jumpPersonExtend = bundle.getString("jump_person_extend", "");
        String title = bundle.getString("msg_title", "");
        String content = bundle.getString("msg_content", "");
        String maintainId = bundle.getString("maintainId", "");
        switch (jumpPersonExtend) {
            case "authorize_notice": // 授权提醒
                showAuthorizeNoticeAlert(title, content);
                break;
            case "Maintenance_reminder": // 弹框保养通知
                showMaintenanceAlert(maintainId, title, content);
                break;
            case "Mainyuyue_reminder": // 弹框预约保养
                showServiceChangedAlert(title, content);
                break;
            case "delayed_maintenance": // 弹框延保保养通知
                showDelayedMaintenanceAlert(maintainId, title, content);
                break;
            case "msg": // 消息
                // Switches to the message page without animation; the page callback then selects
                // the message tab.
                binding.mainViewPager.setCurrentItem(1, false);
                // 首页刷新
                UserBody userBody = UserDatabase.with().getUserBody();
                // The home refresh is skipped when no user is stored, its userId is 0, or the home
                // fragment is not yet added.
                if (userBody != null && userBody.userId != 0 && homeFragment.isAdded()) {
                    homeFragment.refreshAllData();
                }
                break;
        }
    }

    private void showAuthorizeNoticeAlert(String title, String content) {
        new MsgAlertDialog.Builder(getSupportFragmentManager())
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .setOnCancelListener("拒绝", dialog -> {
                    dialog.dismissAllowingStateLoss();
                    // Returning null satisfies the listener's return type; the dialog has already
                    // been dismissed.
                    return null;
                })
                .setOnConfirmListener("授权", dialog -> {
                    dialog.dismiss();
                    return null;
                }).show();
    }

    private void showMaintenanceAlert(String maintainId, String title, String content) {
        new MsgAlertDialog.Builder(getSupportFragmentManager())
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .setOnCancelListener("否", dialog -> {
                    dialog.dismissAllowingStateLoss();
                    return null;
                })
                .setOnConfirmListener("是", dialog -> {
                    dialog.dismiss();
                    // Only the confirm button sends the maintenance id to the server; the cancel
                    // button just closes the dialog.
                    setMaintenanceConfirm(maintainId);
                    return null;
                }).show();
    }

    /**
     * 设置弹框保养
     */
    private void setMaintenanceConfirm(String maintainId) {
        viewModel.appointmentConfiguration(maintainId, new OnRequestCallbacks<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> result) {
                // A code of 0 means the booking succeeded; any other code shows the server's own
                // message as an error toast.
                if (result.code == 0) {
                    ToastUtil.showToast("预约成功", R.drawable.toast_right);
                } else {
                    ToastUtil.showToast(result.getMessage(), R.drawable.toast_error);
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                // Request failures get a fixed error toast instead of a server message.
                ToastUtil.showToast("预约失败", R.drawable.toast_error);
            }
        });
    }

    private void showDelayedMaintenanceAlert(String maintainId, String title, String content) {
        new MsgAlertDialog.Builder(getSupportFragmentManager())
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .setOnCancelListener("否", dialog -> {
                    dialog.dismissAllowingStateLoss();
                    return null;
                })
                .setOnConfirmListener("是", dialog -> {
                    dialog.dismiss();
                    // Only the confirm button sends the extended-maintenance request for this id.
                    delayedMaintenance(maintainId);
                    return null;
                }).show();
    }

    /**
     * 弹框延保保养确认
     */
    private void delayedMaintenance(String maintainId) {
        viewModel.delayedMaintenance(maintainId, new OnRequestCallbacks<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> result) {
                // Code 0 shows a fixed thanks message; other codes show the server message.
                if (result.code == 0) {
                    ToastUtil.showToast("感谢您的意愿反馈，我们会尽快联系您签订延保合同。", R.drawable.toast_right);
                } else {
                    ToastUtil.showToast(result.getMessage(), R.drawable.toast_error);
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                ToastUtil.showToast("确认失败", R.drawable.toast_error);
            }
        });
    }

    private void showServiceChangedAlert(String title, String content) {
        new MsgAlertDialog.Builder(getSupportFragmentManager())
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .setOnNeutralListener("确定", dialog -> {
                    dialog.dismissAllowingStateLoss();
                    return null;
                }).show();
    }

    private void registerNetworkChangedReceiver() {
        // Flips the flag false to true before registering, so a second call does nothing.
        if (isRegisterNetworkChanged.compareAndSet(false, true)) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkChangedReceiver, intentFilter);
        }
    }

    /**
     * 版本更新结果
     *
     * @param body 返回数据
     */
    private void setUpdateResult(RequestBody<VersionUpdate> body) {
        // Only SUCCEED and FAILED act; any other state is ignored.
        switch (body.getState()) {
            case SUCCEED: // 更新数据
                VersionUpdate result = body.getResult();
                if (result != null) {
                    setVersionUpdate(result);
                } else {
                    checkEmpower();
                    showNotificationPermissionAlert();
                }
                break;
            case FAILED:
                checkEmpower();
                showNotificationPermissionAlert();
                break;
            default:
                break;
        }
    }

    /**
     * 检查版本更新
     *
     * @param update 更新数据
     */
    private void setVersionUpdate(VersionUpdate update) {
        // UpdateTaskWorker is enqueued for every non-null update, before the update type is
        // examined.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpdateTaskWorker.class).build();
        WorkManager.getInstance(getApplicationContext()).enqueue(request);
        // 强制更新
        if (update.updateType == 1) {
            DialogUtils.showForceUpdateDialog(this, getString(R.string.update_notice),
                    update.dateupExplain, update.version, new DialogUtils.OnDialogClick() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            versionUpdateCheck(update);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                            ApplicationWrapper.exitProgress();
                        }
                    });
        } else { // 普通更新
            // updateType 2 is optional: cancelling moves on to the notification prompt. Any other
            // value shows no update dialog and runs the no-update path. Neither update dialog path
            // calls checkEmpower.
            if (update.updateType == 2) {
                DialogUtils.showUpdateConfirmDialog(this, getString(R.string.update_notice_un),
                        update.dateupExplain, update.version, new DialogUtils.OnDialogClick() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                dialog.dismiss();
                                versionUpdateCheck(update);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                                showNotificationPermissionAlert();
                            }
                        });
            } else {
                checkEmpower();
                showNotificationPermissionAlert();
            }
        }
    }

    /**
     * 更新前检测权限
     *
     * @param update 检查更新的数据
     */
    private void versionUpdateCheck(VersionUpdate update) {
        // All five permissions are requested in one call; granted true opens the download dialog,
        // otherwise the permission explanation dialog is shown for the same update.
        PermissionCompatHelper.with()
                .permission(Manifest.permission.READ_MEDIA_IMAGES)
                .permission(Manifest.permission.READ_MEDIA_VIDEO)
                .permission(Manifest.permission.READ_MEDIA_AUDIO)
                .permission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                .permission(Manifest.permission.POST_NOTIFICATIONS)
                .request((list, granted) -> {
                    if (granted) { // 同意
                        showUpdateDownloadDialog(update);
                    } else { // 拒绝
                        showUpdatePermissionAlertDialog(update);
                    }
                });
    }

    /**
     * 显示下载并安装界面
     */
    private void showUpdateDownloadDialog(VersionUpdate update) {
        Bundle bundle = new Bundle();
        // The update travels to the dialog as a Parcelable under "version_update".
        bundle.putParcelable("version_update", update);
        FragmentManager manager = getSupportFragmentManager();
        UpdateDownloadAlertDialog dialogFragment = new UpdateDownloadAlertDialog();
        // After the dialog is shown, the package download starts through UpdateTaskHelper with the
        // update's version and packageUrl.
        dialogFragment.showDialog(manager, dialogFragment.getClass().getSimpleName(), bundle);
        // 下载安装包
        UpdateTaskHelper.with().download(update.version, update.packageUrl);
    }

    /**
     * 显示检测权限提醒对话框
     */
    private void showUpdatePermissionAlertDialog(VersionUpdate update) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("version_update", update);
        FragmentManager manager = getSupportFragmentManager();
        UpdatePermissionAlertDialog alertDialog = new UpdatePermissionAlertDialog();
        alertDialog.showDialog(manager, alertDialog.getClass().getSimpleName(), bundle);
        // The callback is set after showDialog; only a granted result dismisses this dialog and
        // opens the download dialog, and a false result does nothing here.
        alertDialog.setOnPermissionResultCallback(granted -> {
            if (granted) { // 同意
                alertDialog.dismissAllowingStateLoss();
                showUpdateDownloadDialog(update);
            }
        });
    }

    /**
     * 检查是否需要授权
     */
    private void checkEmpower() {
        // The authorization dialog appears only when the returned body's result is true.
        viewModel.checkIsEmpower(body -> {
            if (body.result) {
                showEmpower();
            }
        });
    }

    /**
     * 新政策
     */
    private void showEmpower() {
        new MsgAlertDialog.Builder(getSupportFragmentManager())
                .setMessage(getString(R.string.empower_dialog_notice))
                .setOnCancelListener("拒绝", dialog -> {
                    dialog.dismissAllowingStateLoss();
                    return null;
                })
                .setOnConfirmListener("同意", dialog -> {
                    dialog.dismissAllowingStateLoss();
                    // Only agreeing reports authorization through the view model; refusing just
                    // closes the dialog.
                    viewModel.updateAuthorize();
                    return null;
                }).show();
    }

    /**
     * 显示通知权限开启提醒
     */
    private void showNotificationPermissionAlert() {
        // Nothing is shown while notifications are already enabled.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            return;
        }
        // 如果在设置时间内不再显示
        if (!viewModel.isShowNotificationPermissionAlert(this)) {
            return;
        }
        new MsgAlertDialog.Builder(getSupportFragmentManager())
                .setTitle("通知提示")
                .setCancelable(false)
                .setMessage(getString(R.string.Permission_desc5))
                .setOnCancelListener("取消", dialog -> {
                    // Only cancelling records the show time; opening settings does not, so the
                    // prompt can return after a visit to settings that leaves notifications off.
                    viewModel.setNotificationPermissionAlertShowTime(this);
                    dialog.dismissAllowingStateLoss();
                    return null;
                })
                .setOnConfirmListener("开启", dialog -> {
                    PlatformSdkCore.openNotificationSettings();
                    dialog.dismissAllowingStateLoss();
                    return null;
                }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Worked example: with exitTime 0, a press at 10000 ms shows the toast and stores
            // 10000; a press at 11500 ms is 1500 ms later, within 2000, so the app exits; a press
            // at 12500 ms instead would be 2500 ms later and show the toast again.
            if (System.currentTimeMillis() - exitTime > 2 * 1000) {
                ToastUtil.showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                PlatformSdkCore.exitApp(this);
                // Exit tells the platform SDK first, then finishes every activity tracked by
                // ActivityStackHelper, not just this one.
                ActivityStackHelper.getDefault().finishAllActivity();
            }
            // For the back key super.onKeyDown is never called, so default back handling in
            // onKeyDown is skipped in both branches.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessageBadgeChanged(boolean isShowBadge) {
        // getOrCreateBadge creates the badge on the first call and reuses it afterwards; only its
        // visibility follows isShowBadge.
        BadgeDrawable drawable = binding.mainBottomNav.getOrCreateBadge(R.id.main_nav_msg);
        drawable.setBackgroundColor(Color.RED);
        drawable.setVisible(isShowBadge);
    }

    @Override
    public void onDeviceStateChanged(int familyId, DeviceType type, String deviceId, OnDeviceSocketBody result) {

    }

    @Override
    public void onDeviceNicknameChanged(DeviceType type, String deviceId, String nickname) {

    }
}
