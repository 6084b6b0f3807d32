/*
 * Reports a failed device list load by hiding loading, then showing the error message or a
 * fallback text.
 */
package com.zenbetor.app.home.viewmodel

import com.zenbetor.app.component.network.exception.ResponseException

private fun HomeViewModel.notifyDeviceListFailure(e: ResponseException?) {
    _onHandlerDataSource?.onDismissLoading()
    _onHandlerDataSource?.onFailure(e?.msg ?: "加载失败")
}
