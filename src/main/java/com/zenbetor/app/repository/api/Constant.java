package com.zenbetor.app.repository.api;

import java.util.List;

/**
 * Hosts of the cloud API. They come from the system property {@code app.cloud.host}
 * (for example "http://127.0.0.1:8080/"), which the start command and the tests set.
 */
public class Constant {

    public static final String PROPERTY_CLOUD_HOST = "app.cloud.host";

    private static final String DEFAULT_CLOUD_HOST = "http://localhost:8080/";

    /**
     * @param type host index; 0 is the cloud API, the only host the app has
     * @return the host with a trailing "/"
     */
    public static String getBaseHost(int type) {
        String host = System.getProperty(PROPERTY_CLOUD_HOST, DEFAULT_CLOUD_HOST);
        return host.endsWith("/") ? host : host + "/";
    }

    /**
     * The WebSocket host of the same server, without a trailing "/".
     */
    public static String getSocketHost() {
        String host = getBaseHost(0).replaceFirst("^http", "ws");
        return host.substring(0, host.length() - 1);
    }

    /**
     * True when some entry of the chart series holds a non-zero amount.
     */
    public static boolean hasGasWaterHeaterChartData(List<String> values) {
        if (values == null)
            return false;
        for (String value : values) {
            if (value != null && !value.trim().isEmpty() && Double.parseDouble(value.trim()) != 0)
                return true;
        }
        return false;
    }
}
