// Stand-in for the JD Smart Cloud SDK's WiFiScanCallback: devices found by a Wi-Fi provisioning scan.
package com.jd.smartcloudmobilesdk.confignet.wifi;

import java.util.List;

public interface WiFiScanCallback {
    void onScanResult(List<WiFiScanDevice> devices);
}
