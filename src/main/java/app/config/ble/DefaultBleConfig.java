/*
 * Creates the configuration session before binding BleService, so the connection handler finds a
 * session to wire the gatt into.
 */
package app.config.ble;

import com.jd.smartcloudmobilesdk.init.JDSmartSDK;

public class DefaultBleConfig extends BleServiceBinder {
    public BleConfigSession gattCallback;

    public DefaultBleConfig() {
        this.gattCallback = new BleConfigSession();
        bindBleService(JDSmartSDK.getInstance().getContext());
    }
}
