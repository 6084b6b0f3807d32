/*
 * Holds one app-wide LiveEvent<String> of refresh actions. setRefreshAction writes it through the
 * application scope on the main dispatcher, so it can be called from any thread, and observers
 * reach the same instance through either accessor.
 */
package com.zenbetor.app.repository

import com.zenbetor.app.component.ApplicationWrapper
import com.zenbetor.app.component.arch.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LiveEventTask {

    private val _refreshDeviceList: LiveEvent<String> = LiveEvent()

    @JvmStatic
    fun setRefreshAction(action: String) {
        ApplicationWrapper.applicationScope.launch(Dispatchers.Main) {
            _refreshDeviceList.value = action
        }
    }

    /**
     * The property and getRefreshAction both return the same private event, so callers that use
     * either one observe the same values.
     */
    val refreshAction: LiveEvent<String> @JvmName("refreshAction") get() = _refreshDeviceList

    @JvmStatic
    fun getRefreshAction(): LiveEvent<String> {
        return _refreshDeviceList
    }
}
