/*
 * Sends commands to a device through the Matrix bind manager, always in cloud-only mode and under
 * the "vitogate001" key. Each method turns its parameters into JSON with Gson, wraps the bytes in
 * a MatrixMessage tagged with a command code, and hands it to sendDevice with the caller's
 * callback. The plain variants read the device number from shared preferences, while the ForNum
 * variants take it from the caller.
 */
package com.galbetia.dataEngine;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixMessage;
import galbetia.matrix.app.BindManager;
import galbetia.matrix.app.Matrix;

import com.galbetia.application.MyApplication;
import com.galbetia.utils.SPUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceControlHelper {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private volatile static DeviceControlHelper mDeviceControlHelper;

    /**
     * The inner null check, made under the lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static DeviceControlHelper getInstance() {
        if (mDeviceControlHelper == null) {
            synchronized (DeviceControlHelper.class) {
                if (mDeviceControlHelper == null) {
                    mDeviceControlHelper = new DeviceControlHelper();
                }
            }
        }
        return mDeviceControlHelper;
    }
    private DeviceControlHelper() {
    }

    /**
     * Command codes carried in the message: 65 tags parameter-setting requests, 66 tags report
     * requests.
     */
    public static final int CONTROL_DEVICE = 65;
    public static final int LET_DEVICE_REPORT = 66;

    public void controlDevice(Map<String, Object> param, MatrixCallback<MatrixMessage> callback) {
        String msg = new Gson().toJson(param);
        MatrixMessage matrixMessage = new MatrixMessage(CONTROL_DEVICE, msg.getBytes());
        // Only the first 16 characters of the stored "device_num" are used as the device id, and a
        // stored value shorter than 16 characters makes substring throw before anything is sent.
        Matrix.bindManager().sendDevice("vitogate001",
                SPUtils.getShareData(MyApplication.mApplicationContext, "device_num").substring(0, 16),
                BindManager.Mode.CLOUD_ONLY, matrixMessage, callback);
    }

    public void controlDeviceForNum(String deviceNum, Map<String, Object> param, MatrixCallback<MatrixMessage> callback) {
        String msg = new Gson().toJson(param);
        MatrixMessage matrixMessage = new MatrixMessage(CONTROL_DEVICE, msg.getBytes());
        Matrix.bindManager().sendDevice("vitogate001", deviceNum,
                BindManager.Mode.CLOUD_ONLY, matrixMessage, callback);
    }

    public void letDeviceReport(List<String> list, MatrixCallback<MatrixMessage> callback) {
        Map<String, Object> param = new HashMap<>();
        // The payload is a JSON object with one key, so ["a","b"] is sent as {"names":["a","b"]}.
        param.put("names", list);
        String msg = new Gson().toJson(param);
        MatrixMessage matrixMessage = new MatrixMessage(LET_DEVICE_REPORT, msg.getBytes());
        Matrix.bindManager().sendDevice("vitogate001",
                SPUtils.getShareData(MyApplication.mApplicationContext, "device_num").substring(0, 16),
                BindManager.Mode.CLOUD_ONLY, matrixMessage, callback);
    }

    public void letDeviceReportForNum(String deviceNum, List<String> list, MatrixCallback<MatrixMessage> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("names", list);
        String msg = new Gson().toJson(param);
        MatrixMessage matrixMessage = new MatrixMessage(LET_DEVICE_REPORT, msg.getBytes());
        Matrix.bindManager().sendDevice("vitogate001", deviceNum,
                BindManager.Mode.CLOUD_ONLY, matrixMessage, callback);
    }
}
