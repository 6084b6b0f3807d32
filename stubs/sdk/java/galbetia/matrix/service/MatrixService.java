// Stand-in for the galbetia.matrix cloud SDK's MatrixService: calls a named method of a cloud service; the answer is the service's JSON text.
package galbetia.matrix.service;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixCloud;

import java.util.HashMap;
import java.util.Map;

public class MatrixService {

    private final String serviceName;
    private final int serviceVersion;

    public MatrixService(String serviceName, int serviceVersion) {
        this.serviceName = serviceName;
        this.serviceVersion = serviceVersion;
    }

    public void requestAsync(final String method, final Map<String, Object> params, MatrixCallback<String> callback) {
        MatrixCloud.async(callback, () -> {
            Map<String, Object> form = new HashMap<>(params == null ? new HashMap<String, Object>() : params);
            form.put("service", serviceName);
            form.put("version", serviceVersion);
            form.put("method", method);
            return MatrixCloud.matrix("matrix/service", form).toString();
        });
    }
}
