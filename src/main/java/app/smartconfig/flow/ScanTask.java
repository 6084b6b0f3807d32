/*
 * Scheduled as a TimerTask: on each run it asks the scanner for devices on wifiName and hands the
 * list, with this task's own callback, to the scanner's result handler. Once the scanner is
 * cancelled or its callback is null, it only logs.
 */
package app.smartconfig.flow;

import com.jd.smartcloudmobilesdk.confignet.wifi.WiFiScanCallback;
import com.jd.smartcloudmobilesdk.confignet.wifi.WiFiScanDevice;
import com.jd.smartcloudmobilesdk.utils.JLog;

import java.util.List;
import java.util.TimerTask;

public class ScanTask extends TimerTask {

    public final WiFiScanner scanner;
    public final String wifiName;
    public final WiFiScanCallback callback;

    public ScanTask(WiFiScanner scanner, String wifiName, WiFiScanCallback callback) {
        this.scanner = scanner;
        this.wifiName = wifiName;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!scanner.cancelled && scanner.callback != null) {
            List<WiFiScanDevice> deviceList = scanner.scan(wifiName, scanner.helper);
            // The callback stored in this task receives the results; scanner.callback is only
            // checked for null above.
            scanner.onScanResult(deviceList, callback);
        } else {
            JLog.e("JDWiFiScanner", "startScan scan has cancelled!");
        }
    }
}
