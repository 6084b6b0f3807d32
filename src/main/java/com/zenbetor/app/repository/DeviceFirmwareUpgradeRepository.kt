/*
 * Wraps four firmware-upgrade HTTP calls, each as an OnRequestDispatcher handed, together with the
 * caller's callbacks, to ClientRequest.request under the lifecycleOwner inherited from
 * BaseRepository. In each dispatcher, create builds the Observable from
 * DeviceFirmwareUpgradeApiService, and transform turns the untyped ResultBody<Any> into a typed
 * body, or throws ResponseException carrying the server code and message. The listing call
 * produces DeviceBody items. getDeviceFirmwareUpgradeResult takes one of those items and merges
 * its fields with the device's queried upgrade status. Starting an upgrade and polling its
 * progress take plain ids instead.
 */
package com.zenbetor.app.repository

import androidx.lifecycle.LifecycleOwner

import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.DeviceFirmwareUpgradeApiService
import com.zenbetor.app.repository.data.db.FamilyDatabase
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgrade
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeBody
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeResult

import io.reactivex.rxjava3.core.Observable

class DeviceFirmwareUpgradeRepository(lifecycleOwner: LifecycleOwner) : BaseRepository(lifecycleOwner) {
    fun getDeviceFirmwareUpgradeList(callbacks: OnRequestCallbacks<ResultBody<List<DeviceBody>>>) =
        ClientRequest.with().request(
            lifecycleOwner,
            object : OnRequestDispatcher<ResultBody<Any>, ResultBody<List<DeviceBody>>> {
                override fun create(): Observable<ResultBody<Any>> {
                    // The family id is read inside create, so the request uses whichever family is
                    // selected when the Observable is built, not when the repository was
                    // constructed.
                    val selectFamilyId = FamilyDatabase.with().selectedFamilyId
                    return ClientRequest.with().create(DeviceFirmwareUpgradeApiService::class.java)
                        .getDeviceFirmwareUpgradeList(selectFamilyId)
                }

                override fun transform(origin: ResultBody<Any>): ResultBody<List<DeviceBody>> {
                    // Only code 0 counts as success; any other code is rethrown as
                    // ResponseException so the caller's callbacks receive it as a failure.
                    if (origin.code == 0) {
                        // The untyped data payload is parsed as a JSON array of
                        // DeviceFirmwareUpgrade records.
                        val firmwareUpgradeResultList: List<DeviceFirmwareUpgrade> =
                            JSONHelper.fromJsonToArray(
                                origin.data,
                                DeviceFirmwareUpgrade::class.java
                            )
                        // Each record becomes one DeviceBody in the same order; deviceType is
                        // stored as productId and needUpgrade as isShowFirmwareUpgrade. The three
                        // nullable fields are replaced by an empty string, e.g. a record with
                        // newFirmwareVersion null yields newFirmwareVersion "".
                        val deviceList: List<DeviceBody> =
                            firmwareUpgradeResultList.map { firmwareUpgradeResult ->
                                DeviceBody(
                                    deviceId = firmwareUpgradeResult.deviceId,
                                    deviceName = firmwareUpgradeResult.deviceName,
                                    productId = firmwareUpgradeResult.deviceType,
                                    firmwareVersion = firmwareUpgradeResult.firmwareVersion ?: "",
                                    newFirmwareId = firmwareUpgradeResult.newFirmwareId ?: "",
                                    newFirmwareVersion = firmwareUpgradeResult.newFirmwareVersion
                                        ?: "",
                                    isShowFirmwareUpgrade = firmwareUpgradeResult.needUpgrade
                                )
                            }
                        // The raw data is kept next to the typed list, so callers can still reach
                        // the original payload.
                        return ResultBody.builder(
                            origin.code,
                            origin.message,
                            origin.data,
                            deviceList
                        )
                    } else {
                        throw ResponseException.builder(origin.code, origin.message)
                    }
                }
            },
            callbacks
        )

    /**
     * Every field except upgradeResult is copied from the passed DeviceBody, not from the
     * response, so the result is only as current as the listing the device came from.
     */
    fun getDeviceFirmwareUpgradeResult(
        device: DeviceBody,
        callbacks: OnRequestCallbacks<ResultBody<DeviceFirmwareUpgradeBody>>
    ) = ClientRequest.with().request(
        lifecycleOwner,
        object : OnRequestDispatcher<ResultBody<Any>, ResultBody<DeviceFirmwareUpgradeBody>> {
            override fun create(): Observable<ResultBody<Any>> =
                ClientRequest.with().create(DeviceFirmwareUpgradeApiService::class.java)
                    .queryDeviceFirmwareUpgradeResult(device.deviceId)

            override fun transform(origin: ResultBody<Any>): ResultBody<DeviceFirmwareUpgradeBody> {
                if (origin.code == 0) {
                    val deviceFirmwareUpgradeResult =
                        JSONHelper.fromJson(origin.data, DeviceFirmwareUpgradeResult::class.java)
                    // The listing field names are mapped back: productId returns to deviceType and
                    // isShowFirmwareUpgrade returns to needUpgrade.
                    val firmwareUpgradeBody = DeviceFirmwareUpgradeBody(
                        deviceId = device.deviceId,
                        deviceName = device.deviceName,
                        deviceType = device.productId,
                        needUpgrade = device.isShowFirmwareUpgrade,
                        newFirmwareId = device.newFirmwareId,
                        newFirmwareVersion = device.newFirmwareVersion,
                        firmwareVersion = device.firmwareVersion,
                        upgradeResult = deviceFirmwareUpgradeResult
                            ?: DeviceFirmwareUpgradeResult()
                    )
                    return ResultBody.builder(origin.code, origin.message, origin.data, firmwareUpgradeBody)
                } else {
                    throw ResponseException.builder(origin.code, origin.message)
                }
            }

        }, callbacks
    )

    /**
     * The server is asked to upgrade deviceId to firmwareId; a success response is passed through
     * unchanged, because no typed payload is needed.
     */
    fun startDeviceFirmwareUpgrade(
        deviceId: String,
        firmwareId: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) = ClientRequest.with().request(
        lifecycleOwner,
        object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
            override fun create(): Observable<ResultBody<Any>> =
                ClientRequest.with().create(DeviceFirmwareUpgradeApiService::class.java)
                    .startDeviceFirmwareUpgrade(deviceId, firmwareId)

            override fun transform(origin: ResultBody<Any>): ResultBody<Any> {
                if (origin.code == 0) {
                    return origin
                } else {
                    throw ResponseException.builder(origin.code, origin.message)
                }
            }

        }, callbacks
    )

    /**
     * Uses the same query endpoint as getDeviceFirmwareUpgradeResult but returns only the parsed
     * status, with no device fields merged in.
     */
    fun getDeviceFirmwareUpgradeProgress(
        deviceId: String,
        callbacks: OnRequestCallbacks<ResultBody<DeviceFirmwareUpgradeResult>>
    ) = ClientRequest.with().request(
        lifecycleOwner,
        object :
            OnRequestDispatcher<ResultBody<Any>, ResultBody<DeviceFirmwareUpgradeResult>> {
            override fun create(): Observable<ResultBody<Any>> =
                ClientRequest.with().create(DeviceFirmwareUpgradeApiService::class.java)
                    .queryDeviceFirmwareUpgradeResult(
                        deviceId
                    )

            override fun transform(origin: ResultBody<Any>): ResultBody<DeviceFirmwareUpgradeResult> {
                if (origin.code == 0) {
                    val deviceFirmwareUpgradeResult =
                        JSONHelper.fromJson(origin.data, DeviceFirmwareUpgradeResult::class.java)
                    // Unlike getDeviceFirmwareUpgradeResult, no default is substituted, so a
                    // payload that parses to null reaches the callbacks as a null body.
                    return ResultBody.builder(
                        origin.code,
                        origin.message,
                        origin.data,
                        deviceFirmwareUpgradeResult
                    )
                } else {
                    throw ResponseException.builder(origin.code, origin.message)
                }
            }

        }, callbacks
    )
}
