/*
 * Loads the devices shared with the current user and cancels accepted shares through
 * DeviceShareRepository, reporting each outcome to one registered OnDeviceShareDataSource. Results
 * that arrive while no data source is set are dropped, so setOnDeviceShareDataSource should be
 * called before any request.
 */
package com.zenbetor.app.share.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.DeviceShareRepository
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.AcceptDeviceShare

class DeviceShareAcceptViewModel(owner: LifecycleOwner) : BaseViewModel(owner) {

    private val repository = DeviceShareRepository(owner)
    private var onDeviceShareDataSource: OnDeviceShareDataSource? = null

    fun setOnDeviceShareDataSource(callback: OnDeviceShareDataSource) {
        onDeviceShareDataSource = callback
    }

    fun getAcceptShareDeviceList() {
        repository.getAcceptShareDeviceList(object : OnRequestCallbacks<ResultBody<List<AcceptDeviceShare>>> {
            override fun onSuccess(result: ResultBody<List<AcceptDeviceShare>>) {
                // A null result is treated like an empty list, so both cases end in
                // showSharedDeviceEmpty rather than in an empty list being set.
                val deviceList = result.result ?: emptyList()
                if (deviceList.isEmpty()) {
                    onDeviceShareDataSource?.showSharedDeviceEmpty()
                } else {
                    onDeviceShareDataSource?.setSharedDeviceListData(deviceList)
                }
            }

            override fun onFailure(e: ResponseException?) {
                // A null exception or message becomes an empty string, so the alert is still
                // shown.
                val errorMsg = e?.msg ?: ""
                onDeviceShareDataSource?.showSharedDeviceFailureAlert(errorMsg)
            }
        })
    }

    fun cancelAccepted(deviceId: String, mobile: String, index: Int) {
        repository.cancelAccepted(
            deviceId, mobile, index, object : OnRequestCallbacks<ResultBody<Int>> {
                override fun onSuccess(result: ResultBody<Int>?) {
                    // The Int carried in the response body is passed on as the cancel index; a
                    // null body or null result sends no callback at all.
                    result?.result?.let { onDeviceShareDataSource?.onCancelShare(it) }
                }

                override fun onFailure(e: ResponseException?) {
                    val errorMsg = e?.msg ?: ""
                    onDeviceShareDataSource?.showSharedDeviceFailureAlert(errorMsg)
                }
            })
    }

    interface OnDeviceShareDataSource {

        fun showSharedDeviceEmpty()

        /**
         * Has an empty default, so a data source that does not override it silently discards a
         * non-empty list.
         */
        fun setSharedDeviceListData(devices: List<AcceptDeviceShare>) {}

        fun showSharedDeviceFailureAlert(msg: String)

        fun onCancelShare(index: Int)
    }
}
