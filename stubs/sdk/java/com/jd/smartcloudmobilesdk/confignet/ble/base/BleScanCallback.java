// Stand-in for the JD Smart Cloud SDK's BleScanCallback: a found provisioning device, or a failed scan.
package com.jd.smartcloudmobilesdk.confignet.ble.base;

public interface BleScanCallback {
    void onScanResult(BleDevice device);

    void onScanFailed(int code);
}
