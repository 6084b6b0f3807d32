/*
 * Maps a device id and a slot index 0 to 9 to a model label string. initDevicedata builds four
 * DeviceNumUtil tables keyed by id, turns them into JSON with Gson, prints that JSON to standard
 * output, parses it back, and picks the field matching deviceNum. Each call rebuilds the tables,
 * so no state is kept between calls.
 */
package com.galbetia.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class DeviceModelUtil {

    /**
     * Returns null for a deviceNum outside 0..9. For a deviceNum in 0..9, an unknown deviceId
     * makes itemMap.get return null, so the getter call throws NullPointerException. An empty
     * string marks a slot with no model: id "2117121" with slot 0 gives "".
     */
    public static String initDevicedata(String deviceId, int deviceNum) {
        DeviceNumUtil dataA = new DeviceNumUtil("", "", "", "A1JD 24kW", "A1HD 24kW", "A1JD 30kW", "A1HD 30kW", "", "", "");
        DeviceNumUtil dataB = new DeviceNumUtil("A1JF 18kW", "A1JF 22kW", "A1HF 22kW", "A1JE 24kW", "A1HE 24kW", "A1JE 30kW", "A1HE 30kW", "A1JE 36kW", "A1HE 36kW", "");
        DeviceNumUtil dataC = new DeviceNumUtil("", "", "", "B1JD 26kW", "B1HD 26kW", "", "", "B1JD 35kW", "B1HD 35kW", "");
        DeviceNumUtil dataD = new DeviceNumUtil("", "B1HE 19kW", "", "B1JE 26kW", "B1HE 26kW", "", "", "B1JE 35kW", "B1HE 35kW", "");
        Map<String, DeviceNumUtil> deviceMap = new HashMap<>();
        deviceMap.put("2117121", dataA);
        deviceMap.put("221820", dataB);
        deviceMap.put("2117120", dataC);
        deviceMap.put("221819", dataD);
        // 创建Gson对象
        Gson gson = new Gson();
        //转化成JSON格式的数据
        String json = gson.toJson(deviceMap);
        System.out.println(json);
        // 解析Json对象到Map中
        Map<String, DeviceNumUtil> itemMap = gson.fromJson(json, new TypeToken<Map<String, DeviceNumUtil>>() {
        }.getType());

        // Example: deviceId "221820" with deviceNum 1 reaches case 1 and returns "A1JF 22kW".
        switch (deviceNum) {
            case 0:
                return itemMap.get(deviceId).getZeroStr();
            case 1:
                return itemMap.get(deviceId).getOneStr();
            case 2:
                return itemMap.get(deviceId).getTwoStr();
            case 3:
                return itemMap.get(deviceId).getThreeStr();
            case 4:
                return itemMap.get(deviceId).getFourStr();
            case 5:
                return itemMap.get(deviceId).getFiveStr();
            case 6:
                return itemMap.get(deviceId).getSixStr();
            case 7:
                return itemMap.get(deviceId).getSevenStr();
            case 8:
                return itemMap.get(deviceId).getEightStr();
            case 9:
                return itemMap.get(deviceId).getNineStr();
            default:
                return null;
        }
    }
}
