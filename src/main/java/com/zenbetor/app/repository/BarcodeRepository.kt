/*
 * Wraps the backend calls of a device barcode flow that check or bind boilers and gateways. Each
 * public method passes ClientRequest.with().request an anonymous OnRequestDispatcher, the
 * repository's lifecycleOwner and the caller's callbacks. In each dispatcher, create() builds the
 * Observable from an API service, and transform() maps the reply. A reply with code 0 becomes a
 * new ResultBody that adds one extra value for the caller, and any other code is thrown as a
 * ResponseException. Successful gateway and boiler bindings also post a device-list refresh
 * through LiveEventTask.
 */
package com.zenbetor.app.repository

import androidx.lifecycle.LifecycleOwner

import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.Boiler4GDeviceBindResult
import com.zenbetor.app.repository.data.model.DeviceType

import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.service.BoilerDeviceApiService
import com.zenbetor.app.repository.api.service.DeviceApiService
import com.zenbetor.app.repository.api.service.GatewaysApiService
import com.zenbetor.app.repository.data.db.FamilyDatabase

import io.reactivex.rxjava3.core.Observable

import kotlin.Pair
import kotlin.Triple

/**
 * Holds no state of its own; every request is tied to the lifecycleOwner passed to BaseRepository.
 */
class BarcodeRepository(owner: LifecycleOwner) : BaseRepository(owner) {
    /**
     * OTemp 设备绑定锅炉设备
     */
    fun bindBoilerToOTempDevice(
        deviceId: String,
        boilerPhysicalId: String,
        callbacks: OnRequestCallbacks<ResultBody<String>>
    ) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<String>, ResultBody<String>> {
            override fun create(): Observable<ResultBody<String>> {
                return ClientRequest.with().create(DeviceApiService::class.java).bindBoilerToOTempDevice(deviceId, boilerPhysicalId)
            }

            override fun transform(result: ResultBody<String>): ResultBody<String> {
                // Code 0 is the only success case. The fourth builder argument repeats
                // boilerPhysicalId, so the callback can tell which boiler the reply belongs to.
                return if (result.code == 0) {
                    ResultBody.builder(result.code, result.message, result.data, boilerPhysicalId)
                } else {
                    throw ResponseException.builder(result.code, result.message)
                }
            }
        }, callbacks)
    }

    fun getBoilerDeviceBindStatus(
        deviceId: String,
        value: String,
        deviceType: DeviceType,
        callbacks: OnRequestCallbacks<ResultBody<Triple<String, String, DeviceType>>>
    ) {
        ClientRequest.with().request(lifecycleOwner, object :
            OnRequestDispatcher<ResultBody<String>, ResultBody<Triple<String, String, DeviceType>>> {
            override fun create(): Observable<ResultBody<String>> {
                return ClientRequest.with().create(DeviceApiService::class.java).getBoilerDeviceBindStatus(deviceId)
            }

            override fun transform(result: ResultBody<String>): ResultBody<Triple<String, String, DeviceType>> {
                return if (result.code == 0) {
                    // The Triple hands deviceId, value and deviceType back to the callback with
                    // the status. Only deviceId is sent to the server; value and deviceType are
                    // just carried through.
                    ResultBody.builder(result.code, result.message, result.data, Triple(deviceId, value, deviceType))
                } else {
                    throw ResponseException.builder(result.code, result.message)
                }
            }
        }, callbacks)
    }

    /**
     * 检查天然气壁挂炉设备序列号真伪
     */
    fun checkGasWaterHeaterSerialNumber(
        id: String,
        callbacks: OnRequestCallbacks<ResultBody<String>>
    ) {
        // A fixed device type code that is sent with every serial check made through this method.
        val deviceType = "001004"
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<String>, ResultBody<String>> {
            override fun create(): Observable<ResultBody<String>> {
                return ClientRequest.with().create(DeviceApiService::class.java)
                    .checkGasWaterHeaterSerialNumber(id, deviceType)
                    .onErrorReturn {
                        if (it is ResponseException) {
                            return@onErrorReturn ResultBody.builder(it.code, it.msg)
                        }
                        return@onErrorReturn ResultBody.builder(-1, "网络异常")
                    }
            }

            override fun transform(result: ResultBody<String>): ResultBody<String> {
                return if (result.code == 0) {
                    ResultBody.builder(result.code, result.message, result.data, id)
                } else {
                    throw ResponseException.builder(result.code, result.message)
                }
            }
        }, callbacks)
    }

    /**
     * 绑定网关设备
     */
    fun bindGatewaysDevice(
        roomId: Int,
        uniqueId: String,
        callbacks: OnRequestCallbacks<ResultBody<Pair<String, String>>>
    ) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Pair<String, String>>> {
            override fun create(): Observable<ResultBody<Any>> {
                return ClientRequest.with().create(GatewaysApiService::class.java).bindGatewaysDevice(roomId, uniqueId)
            }

            // The suppression covers the generic cast below, since result.data is typed Any.
            @Suppress("UNCHECKED_CAST")
            override fun transform(result: ResultBody<Any>): ResultBody<Pair<String, String>> {
                return if (result.code == 0) {
                    // Runs only on success, and before the result is built. A failed binding never
                    // triggers the device-list refresh.
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    ResultBody.builder(
                        result.code,
                        result.message,
                        result.data,
                        Pair(uniqueId, result.data) as Pair<String, String>
                    )
                } else {
                    throw ResponseException.builder(result.code, result.message)
                }
            }
        }, callbacks)
    }

    /**
     * 绑定4G锅炉
     */
    fun bind4GBoilerDevice(
        mobileSerial: String,
        callbacks: OnRequestCallbacks<ResultBody<Boiler4GDeviceBindResult>>
    ) {
        ClientRequest.with().request(lifecycleOwner, object :
            OnRequestDispatcher<ResultBody<Any>, ResultBody<Boiler4GDeviceBindResult>> {
            override fun create(): Observable<ResultBody<Any>>? {
                // The family id is read when create() runs, so the binding goes to whichever
                // family is selected at that moment.
                val selectedFamilyId = FamilyDatabase.with().selectedFamilyId
                return ClientRequest.with().create(BoilerDeviceApiService::class.java).bind4GBoilerDevice(selectedFamilyId, mobileSerial)
            }

            override fun transform(result: ResultBody<Any>): ResultBody<Boiler4GDeviceBindResult> {
                return if (result.code == 0) {
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    // Parses the raw data into a device. If fromJson returns null, the elvis below
                    // puts in an empty Boiler4GDeviceBindResult, so the callback always gets a
                    // non-null device. The raw data is also kept as the third builder argument.
                    val device = JSONHelper.fromJson(result.data, Boiler4GDeviceBindResult::class.java)
                        ?: Boiler4GDeviceBindResult()
                    ResultBody.builder(result.code, result.message, result.data, device)
                } else {
                    throw ResponseException.builder(result.code, result.message)
                }
            }
        }, callbacks)
    }

    /**
     * 绑定VP锅炉
     */
    fun bindVpBoilerDevice(
        mobileSerial: String,
        boilerSerial: String,
        callbacks: OnRequestCallbacks<ResultBody<Boiler4GDeviceBindResult>>
    ) {
        ClientRequest.with().request(lifecycleOwner, object :
            OnRequestDispatcher<ResultBody<Any>, ResultBody<Boiler4GDeviceBindResult>> {
            override fun create(): Observable<ResultBody<Any>>? {
                val selectedFamilyId = FamilyDatabase.with().selectedFamilyId
                // Same as bind4GBoilerDevice except that boilerSerial is sent as well; the
                // transform below works the same way.
                return ClientRequest.with().create(BoilerDeviceApiService::class.java).bindVpBoilerDevice(selectedFamilyId, mobileSerial, boilerSerial)
            }

            override fun transform(result: ResultBody<Any>): ResultBody<Boiler4GDeviceBindResult> {
                return if (result.code == 0) {
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    // Uses the same result type and the same empty-object fallback as the 4G
                    // binding, so both binding flows give their callbacks the same shape.
                    val device = JSONHelper.fromJson(result.data, Boiler4GDeviceBindResult::class.java)
                        ?: Boiler4GDeviceBindResult()
                    ResultBody.builder(result.code, result.message, result.data, device)
                } else {
                    throw ResponseException.builder(result.code, result.message)
                }
            }
        }, callbacks)
    }
}
