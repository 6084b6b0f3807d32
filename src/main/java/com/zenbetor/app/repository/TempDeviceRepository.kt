/*
 * Wraps the temperature-device endpoints of TempApiService as callback-style requests bound to the
 * repository's lifecycleOwner. Each method gives ClientRequest a dispatcher: its create builds the
 * network Observable, and its transform turns the untyped ResultBody into a typed one that the
 * callbacks receive. A code of 0 counts as success, and any other code is thrown as a
 * ResponseException carrying the server code and message. On success, the switch, set-value and
 * action-mode calls also post the refresh_device_list action, while the run-mode and wind-speed
 * calls do not.
 */
package com.zenbetor.app.repository

import androidx.lifecycle.LifecycleOwner

import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.TempApiService
import com.zenbetor.app.repository.data.model.TempDeviceBody
import com.zenbetor.app.repository.data.model.TempDeviceTask

import io.reactivex.rxjava3.core.Observable

class TempDeviceRepository(owner: LifecycleOwner) : BaseRepository(owner) {

    /**
     * Loads one device's detail and decodes it in two passes: first the body from result.data,
     * then the schedule stored as a JSON string inside that body.
     */
    fun getTempDeviceDetail(deviceId: String, callbacks: OnRequestCallbacks<ResultBody<TempDeviceBody>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<TempDeviceBody>> {
            override fun create(): Observable<ResultBody<Any>> {
                return ClientRequest.with().create(TempApiService::class.java).getTempDeviceDetail(deviceId)
            }
            override fun transform(result: ResultBody<Any>): ResultBody<TempDeviceBody> {
                if (result.code == 0) {
                    // If the decode yields null, a default TempDeviceBody is used, so a successful
                    // result never carries a null body.
                    val data = JSONHelper.fromJson(result.data, TempDeviceBody::class.java) ?: TempDeviceBody()
                    // scheduleJson is a second JSON document embedded in the body. It is decoded
                    // separately and attached as task, and an empty TempDeviceTask is used when it
                    // decodes to null.
                    val task = JSONHelper.fromJson(data.scheduleJson, TempDeviceTask::class.java) ?: TempDeviceTask()
                    data.task = task
                    // The raw result.data is kept in the returned result alongside the decoded
                    // body.
                    return ResultBody.builder(result.code, result.message, result.data, data)
                }
                // A non-zero code ends the request as an error instead of a result, so no decoding
                // is attempted.
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * Sends the power state. On success it returns the same power value that was passed in, not
     * anything read from the response.
     */
    fun setTempDeviceSwitch(deviceId: String, power: Int, callbacks: OnRequestCallbacks<ResultBody<Int>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Int>> {
            override fun create(): Observable<ResultBody<Any>> {
                return ClientRequest.with().create(TempApiService::class.java).setTempDeviceSwitch(deviceId, power)
            }
            override fun transform(result: ResultBody<Any>): ResultBody<Int> {
                if (result.code == 0) {
                    // The refresh_device_list action is posted only after a code of 0, so a
                    // rejected switch posts nothing.
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    return ResultBody.builder(result.code, result.message, result.data, power)
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    fun setTempDeviceValue(deviceId: String, value: Double, callbacks: OnRequestCallbacks<ResultBody<Double>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Double>> {
            override fun create(): Observable<ResultBody<Any>> {
                // The endpoint takes the value as a string, and Kotlin's Double.toString turns
                // 23.5 into "23.5" and 24.0 into "24.0".
                return ClientRequest.with().create(TempApiService::class.java).setTempDeviceValue(deviceId, value.toString())
            }
            override fun transform(result: ResultBody<Any>): ResultBody<Double> {
                if (result.code == 0) {
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    // Echoes the requested value, so a caller that sends 23.5 gets 23.5 back as
                    // the typed result.
                    return ResultBody.builder(result.code, result.message, result.data, value)
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * Follows the same flow as the switch call: on code 0 it posts the refresh action and echoes
     * mode back.
     */
    fun setTempDeviceActionMode(deviceId: String, mode: Int, callbacks: OnRequestCallbacks<ResultBody<Int>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Int>> {
            override fun create(): Observable<ResultBody<Any>> {
                return ClientRequest.with().create(TempApiService::class.java).setTempDeviceActionMode(deviceId, mode)
            }
            override fun transform(result: ResultBody<Any>): ResultBody<Int> {
                if (result.code == 0) {
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    return ResultBody.builder(result.code, result.message, result.data, mode)
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * Unlike the action-mode call, a successful run-mode change posts no refresh action. Only the
     * requested mode is echoed back.
     */
    fun setTempDeviceRunMode(deviceId: String, mode: Int, callbacks: OnRequestCallbacks<ResultBody<Int>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Int>> {
            override fun create(): Observable<ResultBody<Any>> {
                return ClientRequest.with().create(TempApiService::class.java).setTempDeviceRunMode(deviceId, mode)
            }
            override fun transform(result: ResultBody<Any>): ResultBody<Int> {
                if (result.code == 0) {
                    return ResultBody.builder(result.code, result.message, result.data, mode)
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * Follows the run-mode pattern: no refresh action is posted, and mode is echoed back on code
     * 0.
     */
    fun setTempDeviceWindSpeedMode(deviceId: String, mode: Int, callbacks: OnRequestCallbacks<ResultBody<Int>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Int>> {
            override fun create(): Observable<ResultBody<Any>> {
                return ClientRequest.with().create(TempApiService::class.java).setTempDeviceWindSpeedMode(deviceId, mode)
            }
            override fun transform(result: ResultBody<Any>): ResultBody<Int> {
                if (result.code == 0) {
                    return ResultBody.builder(result.code, result.message, result.data, mode)
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }
}
