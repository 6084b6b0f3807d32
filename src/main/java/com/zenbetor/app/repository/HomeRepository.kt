/*
 * Loads home-screen data from the backend through ClientRequest. Each public method passes an
 * OnRequestDispatcher whose create step builds the Rx request and whose transform step turns the
 * raw ResultBody into what the callbacks receive. A successful family fetch is saved to
 * FamilyDatabase, and the selected family id is reconciled there. The device list runs three
 * requests and zips them into one HomeBody, with per-request error fallbacks so one failed request
 * does not fail the whole call. The boost calls throw ResponseException from transform on any
 * non-zero code.
 */
package com.zenbetor.app.repository

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.DeviceShareApiService
import com.zenbetor.app.repository.api.service.HomeApiService
import com.zenbetor.app.repository.data.db.FamilyDatabase
import com.zenbetor.app.repository.data.db.UserDatabase
import com.zenbetor.app.repository.data.model.DeviceShareList
import com.zenbetor.app.repository.data.model.FamilyBody
import com.zenbetor.app.repository.data.model.GatewaysDevice
import com.zenbetor.app.repository.data.model.HomeBody
import com.zenbetor.app.repository.data.model.RoomBody
import io.reactivex.rxjava3.core.Observable

class HomeRepository {

    /**
     * Families are requested for the user id currently held in UserDatabase. The parsed list is
     * stored and the selected id is updated before callbacks receive the body, which carries both
     * the raw data and the parsed list.
     */
    fun getFamilyList(owner: LifecycleOwner, callbacks: OnRequestCallbacks<ResultBody<List<FamilyBody>?>>) {
        ClientRequest
            .with()
            .request(owner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<List<FamilyBody>?>> {

                // These suppressions silence lint warnings about the Observable built here. create
                // returns it to ClientRequest.request instead of subscribing to it itself.
                @SuppressLint("CheckResult", "RxLeakedSubscription")
                override fun create() = ClientRequest.with().create(HomeApiService::class.java)!!
                    .getFamilyList(UserDatabase.with().userId)

                override fun transform(result: ResultBody<Any>): ResultBody<List<FamilyBody>?> {
                    return if (result.code == 0) {
                        val familyList = JSONHelper.fromJsonToArray(result.data, FamilyBody::class.java)
                        // The list is saved before the selection check, so a successful response
                        // replaces the stored families whether or not the selection changes.
                        FamilyDatabase.with().save(familyList)

                        // Keep the stored family if it is still listed, otherwise fall back to the first one
                        var selectedFamilyId = FamilyDatabase.with().selectedFamilyId
                        // Example: the stored id is 7 and the response lists ids 3 and 5, so 3 is
                        // saved. An empty list saves 0. Both branches return the same body and
                        // differ only in the id they save.
                        if (familyList.any { it.familyId == selectedFamilyId }) {
                            FamilyDatabase.with().saveFamilyId(selectedFamilyId)
                            ResultBody.builder(result.code, result.message, result.data, familyList)
                        } else {
                            selectedFamilyId = familyList.firstOrNull()?.familyId ?: 0
                            FamilyDatabase.with().saveFamilyId(selectedFamilyId)
                            ResultBody.builder(result.code, result.message, result.data, familyList)
                        }
                    } else {
                        // On a non-zero code nothing is parsed or saved, so the stored families
                        // and selection stay as they were.
                        throw ResponseException.builder(result.code, result.message)
                    }
                }
            }, callbacks)
    }

    /**
     * transform only passes the result through, because create already builds the finished
     * HomeBody.
     */
    fun getDeviceList(owner: LifecycleOwner, familyId: Int, callbacks: OnRequestCallbacks<HomeBody>) {
        ClientRequest
            .with()
            .request(owner, object : OnRequestDispatcher<HomeBody, HomeBody> {

                @SuppressLint("CheckResult", "RxLeakedSubscription")
                override fun create(): Observable<HomeBody> {
                    // onErrorReturn sits before map so that a failed request still reaches the
                    // mapper as a ResultBody. A ResponseException keeps its code and message, and
                    // any other error becomes code -5 with a fixed message. In both cases data is
                    // "", and the non-zero code makes the mapper supply an empty RoomBody.
                    val roomSource = ClientRequest
                        .with()
                        .create(HomeApiService::class.java)!!
                        .findRoomDeviceListByFamilyId(familyId)
                        .onErrorReturn { throwable ->
                            when (throwable) {
                                is ResponseException -> ResultBody.builder(throwable.code, throwable.msg, "", RoomBody())
                                else -> ResultBody.builder(-5, "暂无数据", "", RoomBody())
                            }
                        }
                        .map(::jsonToRoomBodyResultBody)

                    // Gateway devices for the same family go through the same fallback and mapping
                    // pattern as rooms, with GatewaysDevice as the placeholder.
                    val gatewaysDeviceSource = ClientRequest
                        .with()
                        .create(HomeApiService::class.java)!!
                        .findGatewaysDeviceListByFamilyId(familyId)
                        .onErrorReturn { throwable ->
                            when (throwable) {
                                is ResponseException -> ResultBody.builder(
                                    throwable.code,
                                    throwable.msg,
                                    "",
                                    GatewaysDevice()
                                )
                                else -> ResultBody.builder(-5, "暂无数据", "", GatewaysDevice())
                            }
                        }
                        .map(::jsonToGatewaysDeviceResultBody)

                    // Shared devices are fetched without a family id and go through the same
                    // fallback pattern.
                    val shareDeviceSource = ClientRequest
                        .with()
                        .create(DeviceShareApiService::class.java)!!
                        .getShareDeviceList()
                        .onErrorReturn { throwable ->
                            when (throwable) {
                                is ResponseException -> ResultBody.builder(
                                    throwable.code,
                                    throwable.msg,
                                    "",
                                    DeviceShareList()
                                )
                                else -> ResultBody.builder(-5, "暂无数据", "", DeviceShareList())
                            }
                        }
                        .map(::jsonToDeviceShareListResultBody)

                    // zip waits for one item from each source and combines them by position.
                    // Because every request error has been turned into a normal item, a failed
                    // request yields a HomeBody with an empty part rather than failing the whole
                    // call.
                    return Observable.zip(roomSource, gatewaysDeviceSource, shareDeviceSource) { room, device, shareDevice ->
                        HomeBody(room, device, shareDevice)
                    }
                }

                override fun transform(result: HomeBody) = result

            }, callbacks)
    }

    /**
     * Code 0 parses the raw data into the typed object. Any other code keeps the code, message and
     * raw data but substitutes a new empty object, so HomeBody parts are placeholders rather than
     * null. The two mappers below follow the same rule.
     */
    private fun jsonToRoomBodyResultBody(resultBody: ResultBody<Any>): ResultBody<RoomBody> {
        return when (resultBody.code) {
            0 -> {
                val data = JSONHelper.fromJson(resultBody.data, RoomBody::class.java)
                ResultBody.builder(resultBody.code, resultBody.message, resultBody.data, data)
            }
            else -> {
                ResultBody.builder(resultBody.code, resultBody.message, resultBody.data, RoomBody())
            }
        }
    }

    /**
     * Same rule as the room mapper, using GatewaysDevice as the type and the placeholder.
     */
    private fun jsonToGatewaysDeviceResultBody(resultBody: ResultBody<Any>): ResultBody<GatewaysDevice> {
        return when (resultBody.code) {
            0 -> {
                val data = JSONHelper.fromJson(resultBody.data, GatewaysDevice::class.java)
                ResultBody.builder(resultBody.code, resultBody.message, resultBody.data, data)
            }
            else -> {
                ResultBody.builder(resultBody.code, resultBody.message, resultBody.data, GatewaysDevice())
            }
        }
    }

    /**
     * Same rule as the room mapper, using DeviceShareList as the type and the placeholder.
     */
    private fun jsonToDeviceShareListResultBody(resultBody: ResultBody<Any>): ResultBody<DeviceShareList> {
        return when (resultBody.code) {
            0 -> {
                val data = JSONHelper.fromJson(resultBody.data, DeviceShareList::class.java)
                ResultBody.builder(resultBody.code, resultBody.message, resultBody.data, data)
            }
            else -> {
                ResultBody.builder(resultBody.code, resultBody.message, resultBody.data, DeviceShareList())
            }
        }
    }

    /**
     * Sends the device id, boost power and mode in a single call. A successful response is handed
     * to callbacks unchanged.
     */
    fun setDeviceBoostPower(
        owner: LifecycleOwner,
        deviceId: String,
        boostPower: Int,
        mode: Int,
        callbacks: OnRequestCallbacks<ResultBody<Any?>>
    ) {
        ClientRequest
            .with()
            .request(owner, object : OnRequestDispatcher<ResultBody<Any?>, ResultBody<Any?>> {

                @SuppressLint("CheckResult", "RxLeakedSubscription")
                override fun create() = ClientRequest.with().create(HomeApiService::class.java)!!
                    .setDeviceBoostPower(deviceId, boostPower, mode)

                override fun transform(result: ResultBody<Any?>): ResultBody<Any?> {
                    return if (result.code == 0) {
                        result
                    } else {
                        // This turns a server-side failure code into an error, so callbacks never
                        // receive a body with a non-zero code from this method.
                        throw ResponseException.builder(result.code, result.message)
                    }
                }
            }, callbacks)
    }

    /**
     * Reads the boost-mode running time for one device and converts the response data to an Int
     * for callbacks.
     */
    fun getDeviceBoostModeRunningTime(owner: LifecycleOwner, deviceId: String, callbacks: OnRequestCallbacks<ResultBody<Int?>>) {
        ClientRequest
            .with()
            .request(owner, object : OnRequestDispatcher<ResultBody<Any?>, ResultBody<Int?>> {

                @SuppressLint("CheckResult", "RxLeakedSubscription")
                override fun create() = ClientRequest.with().create(HomeApiService::class.java)!!
                    .getDeviceBoostModeRunningTime(deviceId)

                override fun transform(result: ResultBody<Any?>): ResultBody<Int?> {
                    return if (result.code == 0) {
                        // The raw data is passed through BigDecimalHelper.format and then
                        // converted with toInt. The unconverted data stays in the body alongside
                        // the Int.
                        val data = BigDecimalHelper.format(result.data).toInt()
                        ResultBody.builder(result.code, result.message, result.data, data)
                    } else {
                        // As with the other calls, a non-zero code becomes a ResponseException
                        // instead of a result.
                        throw ResponseException.builder(result.code, result.message)
                    }
                }
            }, callbacks)
    }
}
