/*
 * Runnable wrapping a BleService: run() sets the service's d to null and then calls its c(), in
 * that order.
 */
package app.ble.gatt;

import com.jd.smartcloudmobilesdk.confignet.ble.core.BleService;

public class BleServiceStopper implements Runnable {
    public final BleService service;

    @Override
    public void run() {
        BleService service = this.service;
        service.d = null;
        service.c();
    }

    public BleServiceStopper(BleService service) {
        this.service = service;
    }
}
