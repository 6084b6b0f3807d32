/*
 * Wraps the device-sharing endpoints for one lifecycle owner: reading shared, received and
 * accepted devices, cancelling shares, and sharing a device to a mobile number. Every method hands
 * ClientRequest an anonymous dispatcher. Its create() builds the service call, and its transform()
 * turns the raw ResultBody<Any> into the typed result the callbacks receive. transform() accepts
 * only code 0 and otherwise throws a ResponseException carrying the server's code and message. The
 * two list fetches first turn stream errors into non-zero results via onErrorReturn, so those
 * failures also end in that throw.
 */
package com.zenbetor.app.repository

import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.DeviceShareApiService
import com.zenbetor.app.repository.data.db.FamilyDatabase
import com.zenbetor.app.repository.data.model.AcceptDeviceShare
import com.zenbetor.app.repository.data.model.DeviceShareCenter
import io.reactivex.rxjava3.core.Observable

/**
 * Each request passes the inherited lifecycleOwner to ClientRequest together with the caller's
 * callbacks.
 */
class DeviceShareRepository(owner: LifecycleOwner) : BaseRepository(owner) {
    /**
     * 获取已共享设备和收到的共享列表
     */
    fun getDeviceList(callbacks: OnRequestCallbacks<ResultBody<DeviceShareCenter>>) {
        ClientRequest.with().request(lifecycleOwner,
                object : OnRequestDispatcher<ResultBody<Any>, ResultBody<DeviceShareCenter>> {

                    override fun create(): Observable<ResultBody<Any>> {
                        // The family id is read when create() runs, not when getDeviceList is
                        // called, so it reflects whichever family is selected at that moment.
                        val familyId = FamilyDatabase.with().selectedFamilyId
                        return ClientRequest.with().create(DeviceShareApiService::class.java)
                                .getDeviceShareList(familyId)
                                .onErrorReturn {
                                    // Errors become results here. A ResponseException keeps its
                                    // code and message, and anything else becomes code -5 with a
                                    // no-data message. Both carry an empty DeviceShareCenter, and
                                    // transform then rejects them because their code is not 0.
                                    if (it is ResponseException) {
                                        ResultBody.builder(it.code, it.msg, "", DeviceShareCenter())
                                    } else {
                                        ResultBody.builder(-5, "暂无数据", "", DeviceShareCenter())
                                    }
                                }
                    }

                    override fun transform(result: ResultBody<Any>): ResultBody<DeviceShareCenter> {
                        if (result.code == 0) {
                            // data is the untyped payload. JSONHelper maps it into a
                            // DeviceShareCenter, and the returned body keeps the raw data
                            // alongside the parsed object.
                            val deviceShareCenter = JSONHelper.fromJson(result.data, DeviceShareCenter::class.java)
                            return ResultBody.builder(result.code, result.message, result.data, deviceShareCenter)
                        }
                        throw  ResponseException.builder(result.code, result.message)
                    }
                },
                callbacks)
    }

    fun getAcceptShareDeviceList(callbacks: OnRequestCallbacks<ResultBody<List<AcceptDeviceShare>>>) {
        ClientRequest.with().request(lifecycleOwner,
                object : OnRequestDispatcher<ResultBody<Any>, ResultBody<List<AcceptDeviceShare>>> {

                    override fun create(): Observable<ResultBody<Any>> {
                        return ClientRequest.with().create(DeviceShareApiService::class.java)
                                .getAcceptShareDeviceList()
                                .onErrorReturn {
                                    // Same recovery as getDeviceList, except the typed placeholder
                                    // is a string rather than an empty DeviceShareCenter.
                                    if (it is ResponseException) {
                                        ResultBody.builder(it.code, it.msg, "", "")
                                    } else {
                                        ResultBody.builder(-5, "暂无数据", "", "")
                                    }
                                }
                    }

                    override fun transform(result: ResultBody<Any>): ResultBody<List<AcceptDeviceShare>> {
                        if (result.code == 0) {
                            //只保留支持的设备类型
                            val remainList = arrayListOf<AcceptDeviceShare>()
                            // Kept items stay in server order. For example, boiler, an unlisted
                            // code and 001002 yield a two-item list of boiler then 001002.
                            JSONHelper.fromJsonToArray(result.data,
                                    AcceptDeviceShare::class.java)
                                    .forEach {
                                        // Only these six product codes are kept, and items with
                                        // any other code are silently dropped. They match the
                                        // codes that getDeviceCode returns.
                                        when (it.productCode) {
                                            "boiler", "001001", "001002", "001004", "880630", "880627" -> remainList.add(it)
                                        }
                                    }
                            // toList() hands the callbacks a copy, so the mutable remainList is
                            // not exposed.
                            return ResultBody.builder(result.code, result.message, result.data,
                                    remainList.toList())
                        }
                        throw  ResponseException.builder(result.code, result.message)
                    }
                },
                callbacks)
    }

    fun cancelInvite(deviceId: String, mobile: String, index: Int,
                     callbacks: OnRequestCallbacks<ResultBody<Int>>) {
        ClientRequest.with().request(lifecycleOwner,
                object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Int>> {

                    override fun create(): Observable<ResultBody<Any>> {
                        // Unlike the list fetches, no onErrorReturn is attached, so a failed call
                        // stays an error on the stream instead of reaching transform.
                        return ClientRequest.with().create(DeviceShareApiService::class.java)
                                .cancelInvite(deviceId, mobile)
                    }

                    override fun transform(result: ResultBody<Any>): ResultBody<Int> {
                        if (result.code == 0) {
                            // index is never sent to the server. It is returned as the payload so
                            // the callback can tell which entry the cancel was for.
                            return ResultBody.builder(result.code, result.message, result.data,
                                    index)
                        }
                        throw  ResponseException.builder(result.code, result.message)
                    }
                },
                callbacks)
    }

    fun cancelAccepted(deviceId: String, mobile: String, index: Int,
                       callbacks: OnRequestCallbacks<ResultBody<Int>>) {
        ClientRequest.with().request(lifecycleOwner,
                object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Int>> {

                    override fun create(): Observable<ResultBody<Any>> {
                        // Mirrors cancelInvite but calls the accepted-share endpoint, and index
                        // again only rides along in the result.
                        return ClientRequest.with().create(DeviceShareApiService::class.java)
                                .cancelAccepted(deviceId, mobile)
                    }

                    override fun transform(result: ResultBody<Any>): ResultBody<Int> {
                        if (result.code == 0) {
                            return ResultBody.builder(result.code, result.message, result.data,
                                    index)
                        }
                        throw  ResponseException.builder(result.code, result.message)
                    }
                },
                callbacks)
    }

    fun sharedDevice(deviceId: String, deviceName: String, mobile: String,
                     productId: Int, isTouchscreen: Int, callbacks: OnRequestCallbacks<ResultBody<Any>>) {
        ClientRequest.with().request(lifecycleOwner,
                object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {

                    override fun create(): Observable<ResultBody<Any>> {
                        // The numeric productId is converted to the service's product code here;
                        // for example, 7 becomes 001004. An unmapped id leaves the code at its
                        // initial value, and that value is still sent.
                        val productCode = getDeviceCode(productId)
                        return ClientRequest.with().create(DeviceShareApiService::class.java)
                                .sharedDevice(deviceId, deviceName, mobile, productCode, isTouchscreen)
                    }

                    override fun transform(result: ResultBody<Any>): ResultBody<Any> {
                        if (result.code == 0) {
                            // On success the raw body is passed through unchanged, with data left
                            // untyped.
                            return result
                        }
                        throw  ResponseException.builder(result.code, result.message)
                    }
                },
                callbacks)
    }

    /**
     * Maps the type ids 1, 3, 5, 7, 11 and 13 to the six product codes that
     * getAcceptShareDeviceList keeps. Any other value, such as 2 or 9, matches no branch and
     * returns productCode as initialised.
     */
    private fun getDeviceCode(type: Int): String {
        var productCode = ""
        when (type) {
            1 -> {
                productCode = "boiler"
            }
            3 -> {//伦诺6-10低温模块
                productCode = "001001"
            }
            5 -> {//伦诺18kw热水独立锅炉
                productCode = "001002"
            }
            7 -> {//伦诺24kw采暖独立锅炉
                productCode = "001004"
            }
            11 -> {
                productCode = "880630"
            }
            13 -> {
                productCode = "880627"
            }
        }
        return productCode
    }
}
