// Stand-in for the galbetia.matrix cloud SDK's BindManager: binds devices to the account and sends them messages through the cloud.
package galbetia.matrix.app;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixCloud;
import galbetia.matrix.MatrixMessage;
import galbetia.matrix.model.Device;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BindManager {

    /** How a message reaches the device; only through the cloud here. */
    public enum Mode {
        CLOUD_ONLY
    }

    BindManager() {
    }

    /** Error 3811 when another account holds the device. */
    public void bindDevice(final String subDomain, final String physicalDeviceId, final String name, MatrixCallback<Device> callback) {
        MatrixCloud.async(callback, () -> {
            Map<String, String> form = new HashMap<>();
            form.put("subDomain", subDomain);
            form.put("physicalDeviceId", physicalDeviceId);
            form.put("name", name);
            JSONObject d = MatrixCloud.matrix("matrix/bindDevice", form).getJSONObject("data");
            return new Device(d.getLong("deviceId"), d.getString("physicalDeviceId"), d.optString("subDomain"), d.optString("name"));
        });
    }

    public void unbindDevice(final long deviceId, MatrixCallback<Void> callback) {
        MatrixCloud.async(callback, () -> {
            Map<String, Object> form = new HashMap<>();
            form.put("deviceId", deviceId);
            MatrixCloud.matrix("matrix/unbindDevice", form);
            return null;
        });
    }

    public void getBoundStatus(final String physicalDeviceId, MatrixCallback<Boolean> callback) {
        MatrixCloud.async(callback, () -> {
            Map<String, String> form = new HashMap<>();
            form.put("physicalDeviceId", physicalDeviceId);
            return MatrixCloud.matrix("matrix/isDeviceBound", form).getBoolean("data");
        });
    }

    /** The device answers with the values it holds for the names the message carries. */
    public void sendDevice(final String subDomain, final String physicalDeviceId, Mode mode, final MatrixMessage message,
                           MatrixCallback<MatrixMessage> callback) {
        MatrixCloud.async(callback, () -> {
            Map<String, Object> form = new HashMap<>();
            form.put("subDomain", subDomain);
            form.put("physicalDeviceId", physicalDeviceId);
            form.put("code", message.getCode());
            form.put("payload", new String(message.getContent(), StandardCharsets.UTF_8));
            JSONObject reply = MatrixCloud.matrix("matrix/sendToDevice", form).getJSONObject("data");
            return new MatrixMessage(reply.getInt("code"), reply.getString("payload").getBytes(StandardCharsets.UTF_8));
        });
    }
}
