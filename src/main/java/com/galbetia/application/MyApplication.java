package com.galbetia.application;

import android.content.Context;

import com.galbetia.model.LocalDeviceBean;
import com.galbetia.model.LocalUserInfoBean;
import com.galbetia.service.LocService;
import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.family.bean.FamilyBean;

import java.util.List;

/**
 * Application-wide state of the older screens. The app's Application is com.zenbetor.app.application.AppContext,
 * which sets {@link #mApplicationContext} at start.
 */
public class MyApplication {

    public static Context mApplicationContext;

    /** The kind of device being added: 1-3, set by the device type picker. */
    public static int ADD_DEVICE_TYPE;

    /** The failure the user picked after a new device failed to link. */
    public static String ERR_TYPE_OF_NEW_DEVICE = "";

    /** Status bar height in px, stored by BaseBaseActivity. */
    public static int liuhaiheight;

    /** The shared location client, created by LoginFragment once the user accepts the agreement. */
    public static LocService locService;

    /** physicsId of the device whose service-centre access is being confirmed. */
    public static String empowerId;

    /** Whether HelpServiceFragment shows the access confirmation panel. */
    public static boolean empower_confirm;

    /** With SYS_MODE_FROM_TEMP set, SystemModelAdapter takes the mode of the device with this physicsId. */
    public static String ID_FOR_CHANGE_MODE = "";
    public static boolean SYS_MODE_FROM_TEMP;

    private static LocalUserInfoBean localUserInfoBean;
    private static int isSelectFamily;
    private static FamilyBean.Family selectFamily;
    private static List<LocalDeviceBean.Data> currentFamilyDevice;
    private static String sensorIdForTempLine;
    private static int selectDeviceType;
    private static FamilyBean.Family feedBackFamilyForChoiceDevice;
    private static LocalDeviceBean.Data currentTempDevice;

    public static LocalUserInfoBean getLocalUserInfoBean() {
        return localUserInfoBean;
    }

    public static void setLocalUserInfo(LocalUserInfoBean bean) {
        localUserInfoBean = bean;
    }

    public static int getIsSelectFamily() {
        return isSelectFamily;
    }

    public static void setIsSelectFamily(int select) {
        isSelectFamily = select;
    }

    public static FamilyBean.Family getSelectFamily() {
        return selectFamily;
    }

    public static void setSelectFamily(FamilyBean.Family family) {
        selectFamily = family;
    }

    public static List<LocalDeviceBean.Data> getCurrentFamilyDevice() {
        return currentFamilyDevice;
    }

    public static void setCurrentFamilyDevice(List<LocalDeviceBean.Data> devices) {
        currentFamilyDevice = devices;
    }

    public static String getSensorIdForTempLine() {
        return sensorIdForTempLine;
    }

    public static void setSensorIdForTempLine(String sensorId) {
        sensorIdForTempLine = sensorId;
    }

    public static int getSelectDeviceType() {
        return selectDeviceType;
    }

    public static void setSelectDeviceType(int type) {
        selectDeviceType = type;
    }

    public static FamilyBean.Family getFeedBackFamilyForChoiceDevice() {
        return feedBackFamilyForChoiceDevice;
    }

    public static void setFeedBackFamilyForChoiceDevice(FamilyBean.Family family) {
        feedBackFamilyForChoiceDevice = family;
    }

    /**
     * Stores the device the user is working on under the keys the device screens read from SPUtils.
     * A deviceId that is not a number removes "device_id".
     */
    public static void setCurOperDevForSP(LocalDeviceBean.Data device) {
        SPUtils.setShareData(mApplicationContext, "device_num", device.physicsId);
        SPUtils.setShareData(mApplicationContext, "device_physics_ids", device.physicsId);
        SPUtils.setShareData(mApplicationContext, "boilerAlias", device.boilerAlias);
        SPUtils.setIntShareData(mApplicationContext, "device_running_status", "1".equals(device.runningStatus) ? 1 : 0);
        try {
            SPUtils.setLongShareData(mApplicationContext, "device_id", Long.parseLong(device.deviceId));
        } catch (NumberFormatException e) {
            SPUtils.removeShareData(mApplicationContext, "device_id");
        }
    }

    public static void setCurrentTempDevice(LocalDeviceBean.Data device) {
        currentTempDevice = device;
    }
}
