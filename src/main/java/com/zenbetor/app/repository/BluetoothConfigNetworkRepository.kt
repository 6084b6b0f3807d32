/*
 * Wraps device-binding and bind-status HTTP calls in request dispatchers handed to ClientRequest,
 * tied to the repository's lifecycle owner. Each public method supplies a create step that builds
 * the Observable from BluetoothConfigNetworkApiService, and a transform step that runs on the raw
 * ResultBody<Any>. A code of 0 passes, and any other code is thrown as a ResponseException
 * carrying the server code and message. The two status queries parse result.data into a typed
 * model, falling back to a default-constructed instance when parsing yields null. The four bind
 * calls, on success, post the "refresh_device_list" action through LiveEventTask before returning
 * the unchanged body.
 */
package com.zenbetor.app.repository

import androidx.lifecycle.LifecycleOwner

import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.BluetoothConfigNetworkApiService
import com.zenbetor.app.repository.data.db.FamilyDatabase
import com.zenbetor.app.repository.data.db.UserDatabase
import com.zenbetor.app.repository.data.model.BluetoothDeviceBindStatus
import com.zenbetor.app.repository.data.model.JDSmartSocketBindStatus

import io.reactivex.rxjava3.core.Observable

/**
 * Holds no state of its own beyond the lifecycle owner passed to BaseRepository, which every
 * request here is bound to.
 */
class BluetoothConfigNetworkRepository(owner: LifecycleOwner) : BaseRepository(owner) {

    /**
     * Queries bind status for the current user and selected family rather than for ids passed in
     * by the caller.
     */
    fun getJDSmartSocketBindStatus(callbacks: OnRequestCallbacks<ResultBody<JDSmartSocketBindStatus>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<JDSmartSocketBindStatus>> {
            override fun create(): Observable<ResultBody<Any>> {
                // The user and family ids are read inside create rather than when the method is
                // called, so the request uses whatever values the databases hold when the
                // dispatcher builds it.
                val userId = UserDatabase.with().userId
                val familyId = FamilyDatabase.with().selectedFamilyId
                return ClientRequest.with()
                    .create(BluetoothConfigNetworkApiService::class.java)
                    .getJDSmartSocketBindStatus(userId, familyId)
            }

            override fun transform(result: ResultBody<Any>): ResultBody<JDSmartSocketBindStatus> {
                return if (result.code == 0) {
                    // Keeps the raw data alongside the parsed model. If fromJson returns null, an
                    // empty JDSmartSocketBindStatus() is used, so a code-0 result always carries a
                    // non-null model.
                    ResultBody.builder(result.code, result.message, result.data,
                        (JSONHelper.fromJson(
                            result.data,
                            JDSmartSocketBindStatus::class.java
                        ) ?: JDSmartSocketBindStatus())
                    )
                } else {
                    // For example, code 1 with a server message skips building any typed result
                    // and raises that code and message as a ResponseException instead.
                    throw ResponseException.builder(result.code, result.message)
                }
            }
        }, callbacks)
    }

    /**
     * Binds a socket into the given room. The body is returned as is, since no typed payload is
     * parsed.
     */
    fun bindJDSmartSocketDevice(
        roomId: Int,
        deviceId: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
            override fun create(): Observable<ResultBody<Any>> {
                return ClientRequest.with().create(BluetoothConfigNetworkApiService::class.java)
                    .bindJDSmartSocketDevice(roomId, deviceId)
            }

            override fun transform(result: ResultBody<Any>): ResultBody<Any> {
                if (result.code == 0) {
                    // Set only on code 0 and before returning, so the device-list refresh is
                    // signalled only for a bind the server accepted.
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    return result
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * Unlike the JD socket query, this lookup is keyed by the caller's code and mac and reads
     * nothing from the user or family databases.
     */
    fun getDeviceBindStatus(
        code: String,
        mac: String,
        callbacks: OnRequestCallbacks<ResultBody<BluetoothDeviceBindStatus>>
    ) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<BluetoothDeviceBindStatus>> {
            override fun create(): Observable<ResultBody<Any>> {
                return ClientRequest.with().create(BluetoothConfigNetworkApiService::class.java)
                    .getDeviceBindStatus(code, mac)
            }

            override fun transform(result: ResultBody<Any>): ResultBody<BluetoothDeviceBindStatus> {
                return if (result.code == 0) {
                    // Same fallback as the socket status: a null parse becomes
                    // BluetoothDeviceBindStatus(), so code 0 never yields a null model.
                    ResultBody.builder(
                        result.code, result.message, result.data,
                        (JSONHelper.fromJson(
                            result.data,
                            BluetoothDeviceBindStatus::class.java
                        ) ?: BluetoothDeviceBindStatus()))
                } else {
                    throw ResponseException.builder(result.code, result.message)
                }
            }
        }, callbacks)
    }

    /**
     * Needs physicsId in addition to the room and device ids; all three go to the API unchanged.
     */
    fun bindGasWaterHeaterDevice(
        roomId: Int,
        deviceId: String,
        physicsId: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
            override fun create(): Observable<ResultBody<Any>> {
                return ClientRequest.with().create(BluetoothConfigNetworkApiService::class.java)
                    .bindGasWaterHeaterDevice(roomId, deviceId, physicsId)
            }

            override fun transform(result: ResultBody<Any>): ResultBody<Any> {
                if (result.code == 0) {
                    // The same refresh signal as the other binds, raised only after a code-0
                    // response.
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    return result
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * Follows the same bind pattern, where success triggers the device-list refresh and failure
     * throws.
     */
    fun bindOTTempDevice(
        roomId: Int,
        deviceId: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
            override fun create(): Observable<ResultBody<Any>> {
                return ClientRequest.with().create(BluetoothConfigNetworkApiService::class.java)
                    .bindOTTempDevice(roomId, deviceId)
            }

            override fun transform(result: ResultBody<Any>): ResultBody<Any> {
                if (result.code == 0) {
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    return result
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * Mirrors bindOTTempDevice with a different API endpoint and the same success and failure
     * handling.
     */
    fun bindHeaterTempDevice(
        roomId: Int,
        deviceId: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
            override fun create(): Observable<ResultBody<Any>> {
                return ClientRequest.with().create(BluetoothConfigNetworkApiService::class.java)
                    .bindHeaterTempDevice(roomId, deviceId)
            }

            override fun transform(result: ResultBody<Any>): ResultBody<Any> {
                if (result.code == 0) {
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    return result
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }
}
