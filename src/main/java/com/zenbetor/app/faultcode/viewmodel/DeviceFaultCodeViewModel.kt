/*
 * Loads a device list through the repository and then immediately asks for the fault codes of the
 * first device, so one getDeviceList call drives two requests in sequence. Each request shows
 * loading before it starts, dismisses it in both outcomes, and then reports data or a message to a
 * single registered listener. The last loaded device list is kept here so that position lookups
 * match what the listener was given. The listener has to be set before the requests run, or their
 * results are silently dropped.
 */
package com.zenbetor.app.faultcode.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.DeviceFaultCodeRepository
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceDocBody
import com.zenbetor.app.repository.data.model.DeviceFaultCode

class DeviceFaultCodeViewModel(owner: LifecycleOwner) : BaseViewModel(owner) {

    private val _repository: DeviceFaultCodeRepository = DeviceFaultCodeRepository(owner)

    /**
     * Null until setOnHandlerDataSource is called; every notification goes through a safe call, so
     * results that arrive earlier are discarded.
     */
    private var _onHandlerDataSource: OnHandlerDataSource? = null

    /**
     * Holds the last successful device list; a failed load leaves it unchanged.
     */
    private val _deviceList = mutableListOf<DeviceDocBody>()

    fun setOnHandlerDataSource(callbacks: OnHandlerDataSource) {
        this._onHandlerDataSource = callbacks
    }

    fun getDeviceList() {
        _onHandlerDataSource?.onShowLoading()
        _repository.getDeviceList(object : OnRequestCallbacks<ResultBody<List<DeviceDocBody>>> {
            override fun onSuccess(result: ResultBody<List<DeviceDocBody>>) {
                _onHandlerDataSource?.onDismissLoading()
                // Clearing first makes each load a full replacement, and a null result leaves the
                // list empty.
                _deviceList.clear()
                _deviceList.addAll(result.result ?: mutableListOf())
                // The listener receives this same list instance, which the next successful load
                // clears and refills.
                _onHandlerDataSource?.setDeviceList(_deviceList)
                val deviceDocBody = result.result?.firstOrNull()
                val code = deviceDocBody?.code ?: ""
                // With no devices the code is an empty string, and the fault-code query is still
                // sent.
                getDeviceFaultCode(code)
            }

            override fun onFailure(e: ResponseException?) {
                _onHandlerDataSource?.onDismissLoading()
                // A fixed fallback message is used when the exception or its msg is null.
                _onHandlerDataSource?.onFailure(e?.msg ?: "获取设备列表失败")
            }
        })
    }

    /**
     * faultCode defaults to empty, which is how the chained call from getDeviceList invokes it.
     */
    fun getDeviceFaultCode(code: String, faultCode: String = "") {
        _onHandlerDataSource?.onShowLoading()
        _repository.getDeviceFaultCode(
            code,
            faultCode,
            object : OnRequestCallbacks<ResultBody<List<DeviceFaultCode>>> {
                override fun onSuccess(result: ResultBody<List<DeviceFaultCode>>) {
                    _onHandlerDataSource?.onDismissLoading()
                    // A null result becomes an empty list, so on success the listener always gets
                    // a list.
                    val dataList = result.result ?: emptyList()
                    _onHandlerDataSource?.setDeviceFaultCodeList(dataList)
                }

                override fun onFailure(e: ResponseException?) {
                    _onHandlerDataSource?.onDismissLoading()
                    _onHandlerDataSource?.onFailure(e?.msg ?: "查询失败")
                }

            })
    }

    fun findDeviceByPosition(position: Int): DeviceDocBody? {
        // A position outside the list falls back to the first device, so this returns null only
        // when no devices are loaded.
        if (position >= 0 && position < _deviceList.size) {
            return _deviceList[position]
        }
        return _deviceList.firstOrNull()
    }

    interface OnHandlerDataSource {

        fun onShowLoading()

        fun onDismissLoading()

        fun onFailure(msg: String)

        fun setDeviceList(deviceList: List<DeviceDocBody>)

        fun setDeviceFaultCodeList(dataList: List<DeviceFaultCode>)

    }
}
