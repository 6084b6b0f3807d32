/*
 * Passes a finished device list to the handler; with no handler set, the deferred is never
 * awaited.
 */
package com.zenbetor.app.home.viewmodel

import com.zenbetor.app.repository.data.model.DeviceBody

import kotlinx.coroutines.Deferred

internal suspend fun HomeViewModel.notifyDeviceListData(devices: Deferred<List<DeviceBody>>){
    //有监听者时等待设备列表加载完成后再通知
    _onHandlerDataSource?.setDeviceListData(devices.await())
}
