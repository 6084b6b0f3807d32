// Stand-in for the JD Smart Cloud SDK's BleInfo: the Bluetooth part of a product description (read by Gson).
package com.jd.smartcloudmobilesdk.devicecontrol.model;

public class BleInfo {
    public String ble_name;
    public String service_uuid;
}
