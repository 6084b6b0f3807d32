/*
 * Suspends until the Wi-Fi list is computed, then passes it to the callback. A null callback still
 * waits but receives nothing, and a failure from await propagates to the caller.
 */
package com.zenbetor.app.repository

import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.data.model.BoilerDeviceScanWiFi
import kotlinx.coroutines.Deferred

internal suspend fun deliverWiFiList(
    callback: OnRequestCallbacks<List<BoilerDeviceScanWiFi>>?,
    data: Deferred<List<BoilerDeviceScanWiFi>>
) {
    callback?.onSuccess(data.await())
}
