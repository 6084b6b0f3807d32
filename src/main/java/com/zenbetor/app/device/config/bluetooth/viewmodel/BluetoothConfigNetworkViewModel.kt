/*
 * Drives Bluetooth network configuration for several device types: it maps permissions to display
 * labels, filters BLE scan results by product UUID, asks the server whether a device is bound, and
 * binds a device to a room. Every server call goes through _repository with an anonymous
 * OnRequestCallbacks, and its onLoading, onSuccess and onFailure are forwarded to the single
 * OnCallback registered with setOnCallback. The isLast flag chooses between the ordinary and the
 * "last" success callbacks, and on failure between onGetDeviceBindStatusFail and
 * showConfigNetworkFail. The product UUID strings appear in both checkBluetoothScannerResult and
 * findProductUuidByDeviceType, so the two must be changed together.
 */
package com.zenbetor.app.device.config.bluetooth.viewmodel

import android.Manifest
import androidx.lifecycle.LifecycleOwner
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleDevice
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.BluetoothConfigNetworkRepository
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.BluetoothDeviceBindStatus
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.JDSmartSocketBindStatus

class BluetoothConfigNetworkViewModel(owner: LifecycleOwner) : BaseViewModel(owner){
    /**
     * Built from lifecycleOwner, which this class uses but does not declare, so it comes from
     * BaseViewModel.
     */
    private val _repository = BluetoothConfigNetworkRepository(lifecycleOwner)
    /**
     * Sole receiver of every result; while it is null, before setOnCallback runs, each response
     * and loading change is dropped without notice because every call uses ?.; calling
     * setOnCallback again replaces the earlier receiver.
     */
    private var _onCallback: OnCallback? = null
    fun setOnCallback(callback: OnCallback) {
        _onCallback = callback
    }
    /**
     * 获取权限描述文本
     */
    fun getPermissionDescText(data: String): String {
        // Compares the exact permission string; any permission other than these five gets an empty
        // string back, so callers should be ready for an empty label.
        if (Manifest.permission.ACCESS_FINE_LOCATION == data) {
            return "位置权限"
        } else if (Manifest.permission.NEARBY_WIFI_DEVICES == data) {
            return "发现附近设备权限"
        } else if (Manifest.permission.BLUETOOTH_CONNECT == data) {
            return "蓝牙连接权限"
        } else if (Manifest.permission.BLUETOOTH_SCAN == data) {
            return "蓝牙扫描权限"
        } else if (Manifest.permission.BLUETOOTH_ADVERTISE == data) {
            return "蓝牙接收权限"
        }
        return ""
    }
    /**
     * 校验蓝牙扫描结果，匹配设备Type
     */
    fun checkBluetoothScannerResult(deviceType: DeviceType, device: BleDevice): Boolean {
        // Matches on the scanned device's productUuid only; for example a HEATER_TEMP request
        // accepts a device whose productUuid is "001002" and rejects one reporting "001001". Types
        // not listed here never match.
        return when(deviceType) {
            DeviceType.GAS_WATER_HEATER -> {
                device.productUuid == "001004"
            }
            DeviceType.HEATER_TEMP -> {
                device.productUuid == "001002"
            }
            DeviceType.OT_TEMPERATURE -> {
                device.productUuid == "001001"
            }
            DeviceType.JD_SMART_SOCKET -> {
                device.productUuid == "D0F21B"
            }
            else -> {
                false
            }
        }
    }
    /**
     * 获取配网Wifi的输入描述文本
     */
    fun getConfigNetworkWifiInputTips(deviceType: DeviceType): String{
        // HEATER_TEMP and OT_TEMPERATURE share the same tip text, and unlisted types get an empty
        // string.
        return when(deviceType) {
            DeviceType.GAS_WATER_HEATER -> {
                "请连接燃气热水器至您的家庭Wi-Fi"
            }
            DeviceType.HEATER_TEMP -> {
                "请连接温控器至您的家庭Wi-Fi"
            }
            DeviceType.OT_TEMPERATURE -> {
                "请连接温控器至您的家庭Wi-Fi"
            }
            DeviceType.JD_SMART_SOCKET -> {
                "请连接智能插座至您的家庭Wi-Fi"
            }
            else -> {
                ""
            }
        }
    }
    /**
     * 获取设备的绑定状态
     */
    fun getDeviceBindStatus(deviceType: DeviceType, mac: String, isLast: Boolean = false) {
        // The smart socket is checked through its own repository call, which takes neither a
        // product UUID nor a mac, so mac is ignored on this branch.
        if (deviceType == DeviceType.JD_SMART_SOCKET) {
            getJDSmartSocketBindStatus(isLast)
        } else {
            // Every other type is looked up by the UUID from findProductUuidByDeviceType together
            // with the mac.
            val uuid = findProductUuidByDeviceType(deviceType)
            getDeviceBindStatus(uuid, mac, isLast)
        }
    }
    /**
     * 京东智能插座绑定状态
     */
    private fun getJDSmartSocketBindStatus(
        isLast: Boolean = false,
    ) {
        // Unlike the UUID-based query, this one shows the loader on every call, not only when
        // isLast is true.
        _repository.getJDSmartSocketBindStatus(object : OnRequestCallbacks<ResultBody<JDSmartSocketBindStatus>> {
            override fun onLoading() {
                _onCallback?.onShowLoading()
            }

            override fun onSuccess(result: ResultBody<JDSmartSocketBindStatus>) {
                _onCallback?.onDismissLoading()
                // isLast picks the follow-up: false goes to onGetJDSmartSocketBindStatusSuccess,
                // true to onLastGetJDSmartSocketBindStatusSuccess.
                if (!isLast) {
                    _onCallback?.onGetJDSmartSocketBindStatusSuccess(result)
                } else {
                    _onCallback?.onLastGetJDSmartSocketBindStatusSuccess(result)
                }
            }

            override fun onFailure(e: ResponseException?) {
                _onCallback?.onDismissLoading()
                // When isLast is false, a failure shares onGetDeviceBindStatusFail with the UUID
                // query; when it is true, the whole configuration is reported as failed through
                // showConfigNetworkFail, and the exception is not passed on.
                if (!isLast) {
                    _onCallback?.onGetDeviceBindStatusFail(e)
                } else {
                    _onCallback?.showConfigNetworkFail()
                }
            }

        })
    }
    /**
     * 按产品UUID和MAC获取设备的绑定状态
     */
    private fun getDeviceBindStatus(uuid: String, mac: String, isLast: Boolean = false) {
        _repository.getDeviceBindStatus(uuid, mac, object : OnRequestCallbacks<ResultBody<BluetoothDeviceBindStatus>> {
            override fun onLoading() {
                // The loader is shown only for the isLast query, yet onDismissLoading runs on
                // every outcome, so the receiver's dismiss must cope with being called while no
                // loader is showing.
                if (isLast) {
                    _onCallback?.onShowLoading()
                }
            }
            override fun onSuccess(result: ResultBody<BluetoothDeviceBindStatus>) {
                _onCallback?.onDismissLoading()
                if (!isLast) {
                    _onCallback?.onGetDeviceBindStatusSuccess(result)
                } else {
                    _onCallback?.onLastGetDeviceBindStatusSuccess(result)
                }
            }

            override fun onFailure(e: ResponseException?) {
                _onCallback?.onDismissLoading()
                if (!isLast) {
                    _onCallback?.onGetDeviceBindStatusFail(e)
                } else {
                    _onCallback?.showConfigNetworkFail()
                }
            }

        })
    }
    /**
     * Must list the same strings as checkBluetoothScannerResult, so that a device accepted by the
     * scan filter is queried with the matching UUID; unlisted types yield an empty string.
     */
    private fun findProductUuidByDeviceType(deviceType: DeviceType): String {
        return when(deviceType) {
            DeviceType.GAS_WATER_HEATER -> {
                "001004"
            }
            DeviceType.HEATER_TEMP -> {
                "001002"
            }
            DeviceType.OT_TEMPERATURE -> {
                "001001"
            }
            DeviceType.JD_SMART_SOCKET -> {
                "D0F21B"
            }
            else -> {
                ""
            }
        }
    }
    /**
     * 绑定设备
     */
    fun bindDevice(deviceType: DeviceType, roomId: Int, serialNumber: String, deviceId: String) {
        // Each branch has its own repository call; only GAS_WATER_HEATER sends serialNumber, while
        // the others send just roomId and deviceId. Unlisted types fall into the empty else branch
        // and produce no callback at all.
        when (deviceType) {
            DeviceType.GAS_WATER_HEATER -> {
                _repository.bindGasWaterHeaterDevice(roomId, deviceId, serialNumber, object : OnRequestCallbacks<ResultBody<Any>> {
                    override fun onLoading() {
                        _onCallback?.onShowLoading()
                    }

                    override fun onSuccess(result: ResultBody<Any>?) {
                        _onCallback?.onDismissLoading()
                        // deviceType, roomId and deviceId are captured from the bindDevice
                        // arguments and not read from result, which is never inspected.
                        _onCallback?.showConfigNetworkSuccess(deviceType, roomId, deviceId)
                    }

                    override fun onFailure(e: ResponseException?) {
                        _onCallback?.onDismissLoading()
                        _onCallback?.onBindDeviceFail(e)
                    }
                })
            }
            DeviceType.HEATER_TEMP -> {
                _repository.bindHeaterTempDevice(roomId, deviceId, object : OnRequestCallbacks<ResultBody<Any>> {
                    override fun onLoading() {
                        _onCallback?.onShowLoading()
                    }

                    override fun onSuccess(result: ResultBody<Any>?) {
                        _onCallback?.onDismissLoading()
                        _onCallback?.showConfigNetworkSuccess(deviceType, roomId, deviceId)
                    }

                    override fun onFailure(e: ResponseException?) {
                        _onCallback?.onDismissLoading()
                        _onCallback?.onBindDeviceFail(e)
                    }
                })
            }
            DeviceType.OT_TEMPERATURE -> {
                _repository.bindOTTempDevice(roomId, deviceId, object : OnRequestCallbacks<ResultBody<Any>> {
                    override fun onLoading() {
                        _onCallback?.onShowLoading()
                    }

                    override fun onSuccess(result: ResultBody<Any>?) {
                        _onCallback?.onDismissLoading()
                        // A successful OT_TEMPERATURE bind goes to onOTTempDeviceBindSuccess,
                        // which takes no deviceType, rather than to showConfigNetworkSuccess like
                        // the other three types.
                        _onCallback?.onOTTempDeviceBindSuccess(roomId, deviceId)
                    }

                    override fun onFailure(e: ResponseException?) {
                        _onCallback?.onDismissLoading()
                        _onCallback?.onBindDeviceFail(e)
                    }
                })
            }
            DeviceType.JD_SMART_SOCKET -> {
                _repository.bindJDSmartSocketDevice(roomId, deviceId, object : OnRequestCallbacks<ResultBody<Any>> {
                    override fun onLoading() {
                        _onCallback?.onShowLoading()
                    }

                    override fun onSuccess(result: ResultBody<Any>?) {
                        _onCallback?.onDismissLoading()
                        _onCallback?.showConfigNetworkSuccess(deviceType, roomId, deviceId)
                    }

                    override fun onFailure(e: ResponseException?) {
                        _onCallback?.onDismissLoading()
                        _onCallback?.onBindDeviceFail(e)
                    }
                })
            }
            else -> {}
        }
    }

    /**
     * Receiver of everything this view model reports: onShowLoading and onDismissLoading bracket
     * requests, the two Last methods and showConfigNetworkFail serve the isLast query, and
     * showConfigNetworkSuccess or onOTTempDeviceBindSuccess ends a successful bind.
     */
    interface OnCallback {
        fun onShowLoading()
        fun onDismissLoading()
        fun onBindDeviceFail(e: ResponseException?)
        fun onGetDeviceBindStatusFail(e: ResponseException?)
        fun onGetDeviceBindStatusSuccess(result: ResultBody<BluetoothDeviceBindStatus>)
        fun onLastGetDeviceBindStatusSuccess(result: ResultBody<BluetoothDeviceBindStatus>)
        fun onGetJDSmartSocketBindStatusSuccess(result: ResultBody<JDSmartSocketBindStatus>)
        fun onLastGetJDSmartSocketBindStatusSuccess(result: ResultBody<JDSmartSocketBindStatus>)
        fun showConfigNetworkSuccess(deviceType: DeviceType, roomId: Int, deviceId: String)
        fun showConfigNetworkFail()
        fun onOTTempDeviceBindSuccess(roomId: Int, deviceId: String)
    }
}
