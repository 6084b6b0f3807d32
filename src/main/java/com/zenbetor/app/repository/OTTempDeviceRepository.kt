package com.zenbetor.app.repository

import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.OTTempApiService
import com.zenbetor.app.repository.data.model.OTTempDeviceBody
import com.zenbetor.app.repository.data.model.OTTempDeviceSeasonMode
import io.reactivex.rxjava3.core.Observable

/**
 * Wraps the OTTempApiService calls. Only code 0 counts as success; a control call then hands back
 * the value it sent and asks the device list to reload.
 */
class OTTempDeviceRepository(owner: LifecycleOwner) : BaseRepository(owner) {

    private val service get() = ClientRequest.with().create(OTTempApiService::class.java)

    private fun <T> request(
        call: () -> Observable<ResultBody<Any>>,
        callbacks: OnRequestCallbacks<ResultBody<T>>,
        refresh: Boolean = true,
        parse: (String?) -> T
    ) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<T>> {
            override fun create(): Observable<ResultBody<Any>> = call()

            override fun transform(result: ResultBody<Any>): ResultBody<T> {
                if (result.code != 0) throw ResponseException.builder(result.code, result.message)
                if (refresh) LiveEventTask.setRefreshAction("refresh_device_list")
                return ResultBody.builder(result.code, result.message, result.data, parse(result.data))
            }
        }, callbacks)
    }

    fun getOTTempDetail(deviceId: String, callbacks: OnRequestCallbacks<ResultBody<OTTempDeviceBody>>) =
        request({ service.getOTTempDetail(deviceId) }, callbacks, false) {
            JSONHelper.fromJson(it, OTTempDeviceBody::class.java) ?: OTTempDeviceBody()
        }

    fun setOTTempSwitchChanged(deviceId: String, power: Int, callbacks: OnRequestCallbacks<ResultBody<Int>>) =
        request({ service.setOTTempSwitchChanged(deviceId, power) }, callbacks) { power }

    fun setOTTempValue(deviceId: String, value: Int, callbacks: OnRequestCallbacks<ResultBody<Int>>) =
        request({ service.setOTTempValue(deviceId, value.toString()) }, callbacks) { value }

    fun switchOTTempAwayHomeMode(deviceId: String, isSelected: Boolean, callbacks: OnRequestCallbacks<ResultBody<Boolean>>) =
        request({ service.switchOTTempAwayHomeMode(deviceId) }, callbacks) { isSelected }

    fun switchOTTempTask(deviceId: String, status: Int, callbacks: OnRequestCallbacks<ResultBody<Int>>) =
        request({ service.switchOTTempTask(deviceId, status) }, callbacks) { status }

    fun getOTTempBindBoilerDetail(physicsId: String, callbacks: OnRequestCallbacks<ResultBody<OTTempDeviceSeasonMode>>) =
        request({ service.getOTTempBindBoilerDetail(physicsId) }, callbacks, false) {
            JSONHelper.fromJson(it, OTTempDeviceSeasonMode::class.java) ?: OTTempDeviceSeasonMode()
        }

    /**
     * The season is a scene of the bound boiler: 20 winter, 15 summer (hot water on), so it goes
     * through the same changeScene call as the hot-water switch.
     */
    fun switchOTTempSeasonMode(deviceId: String, mode: Int, callbacks: OnRequestCallbacks<ResultBody<Int>>) =
        request({ service.setOTTempHotWaterSwitch(deviceId, mode) }, callbacks) { mode }

    /** mode is the scene to switch to; the result is the switch state before the change. */
    fun setOTTempHotWaterSwitch(deviceId: String, mode: Int, isSwitch: Boolean, callbacks: OnRequestCallbacks<ResultBody<Boolean>>) =
        request({ service.setOTTempHotWaterSwitch(deviceId, mode) }, callbacks) { isSwitch }

    /** action true sets the heating temperature (setHeat), false the hot-water one (setDhw). */
    fun adjustingOTTempValue(action: Boolean, deviceId: String, value: Int, callbacks: OnRequestCallbacks<ResultBody<Int>>) =
        request({
            if (action) service.reduceTemperatureValue(deviceId, value) else service.raiseTemperatureValue(deviceId, value)
        }, callbacks) { value }
}
