/*
 * Wraps the base start and stop with a log line and the matching started or stopped notification,
 * and nothing more.
 */
package app.smartconfig.flow;

import com.jd.smartcloudmobilesdk.utils.JLog;

public class DeviceDiscoveryTask extends ConfigTaskBase {

    @Override
    public void start() {
        super.start();
        JLog.e(simpleName, "开始设备发现");
        notifyStarted();
    }

    @Override
    public void stop() {
        super.stop();
        JLog.e(simpleName, "停止设备发现");
        notifyStopped();
    }
}
