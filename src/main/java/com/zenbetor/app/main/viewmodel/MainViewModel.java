/*
 * Backs the main screen by forwarding the update check, the authorization calls and the device
 * maintenance requests to a MainRepository. That repository is built with the same lifecycle owner
 * as this ViewModel. checkVersion fills the shared updateResult, which observers obtain through
 * getUpdateResult. Two methods share one SharedPreferences key holding when the notification
 * permission alert was last shown. Callers use them to show that alert at most once per calendar
 * day: check isShowNotificationPermissionAlert, then record the time with
 * setNotificationPermissionAlertShowTime.
 */
package com.zenbetor.app.main.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleOwner;

import com.zenbetor.app.component.arch.BaseViewModel;
import com.zenbetor.app.component.logger.LoggerKt;
import com.zenbetor.app.component.network.exception.ResponseException;
import com.zenbetor.app.repository.MainRepository;
import com.zenbetor.app.repository.api.OnRequestCallbacks;
import com.zenbetor.app.repository.api.ResultBody;
import com.zenbetor.app.repository.api.ResultLiveData;
import com.zenbetor.app.repository.data.model.VersionUpdate;

import java.util.Calendar;
import java.util.Date;

public class MainViewModel extends BaseViewModel {

    private final MainRepository repository;

    /**
     * This is created once and passed to every checkVersion call, so repeated checks post to the
     * same LiveData.
     */
    private final ResultLiveData<VersionUpdate> updateResult;

    public MainViewModel(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        repository = new MainRepository(getLifecycleOwner());
        updateResult = new ResultLiveData<>();
    }

    /**
     * 检测是有升级
     *
     * @param context 上下文
     */
    public void checkVersion(Context context) {
        repository.checkVersion(context, updateResult);
    }

    public ResultLiveData<VersionUpdate> getUpdateResult() {
        return updateResult;
    }

    public void checkIsEmpower(OnRequestCallbacks<ResultBody<Boolean>> callback) {
        repository.checkIsEmpower(callback);
    }

    public void updateAuthorize() {
        // The outcome is only logged; callers get no success or failure signal from this method.
        repository.updateAuthorize(new OnRequestCallbacks<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> resultBody) {
                LoggerKt.logD("updateAuthorize成功：" + resultBody.toString());
            }

            @Override
            public void onFailure(ResponseException error) {
                LoggerKt.logD("updateAuthorize失败：" + error.getMsg());
            }
        });
    }

    /**
     * This compares the saved timestamp with now by day, month and year in the device's default
     * time zone.
     */
    public boolean isShowNotificationPermissionAlert(Context context) {
        Calendar todayTime = Calendar.getInstance();
        todayTime.setTimeInMillis(System.currentTimeMillis());
        int todayDayOfMonth = todayTime.get(Calendar.DAY_OF_MONTH);

        // The file name and key must match those in setNotificationPermissionAlertShowTime, or the
        // once-per-day check never sees the saved time.
        SharedPreferences config = context.getSharedPreferences("notification_permission_alert_config", Context.MODE_PRIVATE);
        long timestamp = config.getLong("notification_permission_alert_timestamp", 0L);
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(new Date(timestamp));
        int currentDayOfMonth = currentTime.get(Calendar.DAY_OF_MONTH);
        // A stored 0 means the alert was never shown, which yields true. For example, a save on 10
        // March checked on 10 April has equal days but different months, which also yields true. A
        // save earlier the same day yields false.
        return timestamp == 0L || currentDayOfMonth != todayDayOfMonth
                || currentTime.get(Calendar.MONTH) != todayTime.get(Calendar.MONTH)
                || currentTime.get(Calendar.YEAR) != todayTime.get(Calendar.YEAR);
    }

    public void setNotificationPermissionAlertShowTime(Context context) {
        // apply writes the time asynchronously. The in-memory preferences already hold the new
        // value, so a later check on the same day returns false.
        context.getSharedPreferences("notification_permission_alert_config", Context.MODE_PRIVATE).edit()
                .putLong("notification_permission_alert_timestamp", System.currentTimeMillis())
                .apply();
    }

    public void appointmentConfiguration(String userDeviceId, OnRequestCallbacks<ResultBody<String>> callback) {
        repository.appointmentConfiguration(userDeviceId, callback);
    }

    public void delayedMaintenance(String userDeviceId, OnRequestCallbacks<ResultBody<String>> callback) {
        repository.delayedMaintenance(userDeviceId, callback);
    }
}
