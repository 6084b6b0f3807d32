package com.zenbetor.app.repository

import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import okhttp3.Request

class SendWiFiToBoilerDeviceTask(
    private val request: Request,
    private val owner: LifecycleOwner,
    private val callbacks: OnRequestCallbacks<ResultBody<Boolean>>?
) {

    /**
     * Returns at once. The outcome arrives later on the main thread through WiFiSendCallback.
     */
    fun send() {
        BoilerDeviceRepository.HTTP_CLIENT.newCall(request).enqueue(WiFiSendCallback(owner, callbacks))
    }
}

/**
 * Address of a page on the boiler's own hotspot. The setting (system property)
 * "boiler.hotspot.url" points it at another device, e.g. a stand-in on this machine.
 */
internal fun boilerHotspotUrl(path: String): String =
    System.getProperty("boiler.hotspot.url", "http://device-gateway.example/").trimEnd('/') + "/" + path
