// Stand-in for the galbetia.matrix cloud SDK's OTAManager: confirms a firmware upgrade for a device through the cloud.
package galbetia.matrix.app;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixCloud;
import galbetia.matrix.model.UpgradeRequest;

import java.util.HashMap;
import java.util.Map;

public class OTAManager {

    OTAManager() {
    }

    public void confirmUpgrade(final UpgradeRequest request, MatrixCallback<Void> callback) {
        MatrixCloud.async(callback, () -> {
            Map<String, Object> form = new HashMap<>();
            form.put("subDomain", request.subDomain);
            form.put("deviceId", request.deviceId);
            form.put("targetVersion", request.targetVersion);
            form.put("otaType", request.otaType);
            MatrixCloud.matrix("matrix/ota/confirmUpgrade", form);
            return null;
        });
    }
}
