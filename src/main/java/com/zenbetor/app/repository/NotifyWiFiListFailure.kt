/*
 * Reports a failed Wi-Fi list fetch to the callback as a ResponseException carrying
 * HTTP_UNAUTHORIZED and a fixed message, on the caller's thread. Nothing happens when the callback
 * is null.
 */
package com.zenbetor.app.repository

import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.data.model.BoilerDeviceScanWiFi
import java.net.HttpURLConnection

internal fun notifyWiFiListFailure(
    callback: OnRequestCallbacks<List<BoilerDeviceScanWiFi>>?
) {
    callback?.onFailure(
        ResponseException.builder(
            HttpURLConnection.HTTP_UNAUTHORIZED,
            "获取失败"
        )
    )
}
