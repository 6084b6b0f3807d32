// Stand-in for the galbetia.matrix cloud SDK's WeatherHelper: the current weather of a city from the cloud (null when the cloud has none).
package galbetia.matrix.ext;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixCloud;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class WeatherHelper {

    private WeatherHelper() {
    }

    public static void getCurrent(final String serviceName, final String city, MatrixCallback<String> callback) {
        MatrixCloud.async(callback, () -> {
            Map<String, String> form = new HashMap<>();
            form.put("service", serviceName);
            form.put("city", city);
            JSONObject o = MatrixCloud.matrix("matrix/weather", form);
            return o.optString("data"); // "null" when the city has no weather
        });
    }
}
