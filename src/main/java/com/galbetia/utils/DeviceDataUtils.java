/*
 * Flattens a device list response into one list of entries: each boiler entry is followed by a
 * sensor-only entry holding its first sensor, then each standalone sensor gets its own sensor-only
 * entry. The update variant builds the same list while asking the device control helper to report
 * four child values for each boiler, and only logs what comes back.
 */
package com.galbetia.utils;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixError;
import galbetia.matrix.MatrixMessage;

import android.util.Log;
import android.widget.BaseAdapter;

import com.galbetia.dataEngine.DeviceControlHelper;
import com.galbetia.model.LocalDeviceBean;
import com.galbetia.model.LocalDeviceBean2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 用来处理实际返回设备的类
 */
public class DeviceDataUtils {
    /**
     * 产生出传感器的设备
     */
    public static Collection<? extends LocalDeviceBean.Data> captureAndAddSensor(LocalDeviceBean2.DataBean allDeviceBean) {
        List<LocalDeviceBean.Data> all = new ArrayList<>();
        for (LocalDeviceBean.Data boilerInfo : allDeviceBean.boilerInfo) {
            all.add(boilerInfo);
            // A boiler with several sensors still contributes one sensor entry, built from index
            // 0; boilers with a null or empty sensor list get none.
            if(boilerInfo.sensorBasicInfo != null && boilerInfo.sensorBasicInfo.size() > 0){
                // Data is an inner class, so a new outer LocalDeviceBean is created just to
                // construct it.
                LocalDeviceBean.Data dataBean = new LocalDeviceBean().new Data();
                dataBean.isSensoir = true;
                dataBean.sensorBasicInfo = new ArrayList<>();
                dataBean.sensorBasicInfo.add(boilerInfo.sensorBasicInfo.get(0));
                all.add(dataBean);
            }
        }
        // Standalone sensors come after all boilers, so 2 boilers with sensors plus 1 standalone
        // sensor give boiler, sensor, boiler, sensor, sensor.
        for (LocalDeviceBean.Data.SensorBasicInfo sensorBasicInfo : allDeviceBean.sensorInfo) {
            LocalDeviceBean.Data dataBean = new LocalDeviceBean().new Data();
            dataBean.isSensoir = true;
            dataBean.sensorBasicInfo = new ArrayList<>();
            dataBean.sensorBasicInfo.add(sensorBasicInfo);
            all.add(dataBean);
        }

        return all;
    }

    /**
     * Returns the boiler list itself, with no sensor entries added.
     */
    public static Collection<? extends LocalDeviceBean.Data> captureBglDevice(LocalDeviceBean2.DataBean allDeviceBean) {
        return allDeviceBean.boilerInfo;
    }

    public static Collection<? extends LocalDeviceBean.Data> captureAndAddSensorThenUpdate(LocalDeviceBean2.DataBean allDeviceBean, BaseAdapter adapter) {
        List<LocalDeviceBean.Data> all = new ArrayList<>();
        for (LocalDeviceBean.Data boilerInfo : allDeviceBean.boilerInfo) {
            all.add(boilerInfo);
            // The report request is sent before the sensor entry is built and does not change the
            // returned list.
            updateBoiler(boilerInfo,adapter);
            if(boilerInfo.sensorBasicInfo != null && boilerInfo.sensorBasicInfo.size() > 0){
                LocalDeviceBean.Data dataBean = new LocalDeviceBean().new Data();
                dataBean.isSensoir = true;
                dataBean.sensorBasicInfo = new ArrayList<>();
                dataBean.sensorBasicInfo.add(boilerInfo.sensorBasicInfo.get(0));
                all.add(dataBean);
            }
        }
        for (LocalDeviceBean.Data.SensorBasicInfo sensorBasicInfo : allDeviceBean.sensorInfo) {
            LocalDeviceBean.Data dataBean = new LocalDeviceBean().new Data();
            dataBean.isSensoir = true;
            dataBean.sensorBasicInfo = new ArrayList<>();
            dataBean.sensorBasicInfo.add(sensorBasicInfo);
            all.add(dataBean);
        }

        return all;
    }

    private static void updateBoiler(LocalDeviceBean.Data boilerInfo, BaseAdapter adapter) {
        List<String> childItems = new ArrayList<>();
        childItems.add("SModeSet");
        childItems.add("ChProbe");
        childItems.add("ChSet");
        childItems.add("DhwSet");

        // Uses the first 16 characters of physicsId as the device id, so a shorter or null
        // physicsId throws before any request is sent.
        DeviceControlHelper.getInstance().letDeviceReportForNum(boilerInfo.physicsId.substring(0,16), childItems, new MatrixCallback<MatrixMessage>() {
            @Override
            public void success(MatrixMessage matrixMessage) {
                // Both outcomes are only logged; the boiler data and the adapter are left
                // unchanged.
                Log.i("wcvip", matrixMessage.getContent() + "");
            }

            @Override
            public void error(MatrixError matrixError) {
                Log.i("wcvip", matrixError.getMessage() + "");
            }
        });
    }

}
