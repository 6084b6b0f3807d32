/*
 * Turns boiler API calls into request dispatchers, and adds helpers for the boiler hotspot's Wi-Fi
 * list, the bind-status reply and list sorting. Each dispatcher pairs a create() that builds the
 * Retrofit call with a transform() that runs the reply through checked. checked rejects a non-zero
 * code before anything is parsed, and only then posts a refresh action. The Wi-Fi loader parses on
 * Dispatchers.Default, and both it and the bind-status helper switch to Dispatchers.Main before
 * calling back.
 */
package com.zenbetor.app.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.galbetia.model.WiFiBean
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.BoilerDeviceApiService
import com.zenbetor.app.repository.data.model.Boiler4GDeviceBody
import com.zenbetor.app.repository.data.model.BoilerDeviceScanWiFi
import com.zenbetor.app.repository.data.model.BoilerVpDeviceBody
import com.zenbetor.app.repository.data.model.DeviceBody
import io.reactivex.rxjava3.core.Observable
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.Request

/** Shared transform: code 0 passes the body on, any other code is thrown. */
private fun checked(result: ResultBody<Any>, refreshAction: String? = null): ResultBody<Any> {
    // The throw comes first, so a failed call never posts a refresh action and never reaches the
    // JSON parsing in a dispatcher's transform.
    if (result.code != 0) throw ResponseException.builder(result.code, result.message)
    // The default null action posts nothing; the detail reads and the comfort-temperature change
    // rely on that.
    refreshAction?.let { LiveEventTask.setRefreshAction(it) }
    return result
}

/**
 * The service is obtained from ClientRequest each time it is called instead of being held in a
 * field.
 */
private fun service() = ClientRequest.with().create(BoilerDeviceApiService::class.java)

internal class Boiler4GDeviceDetailDispatcher(private val deviceId: String) :
    OnRequestDispatcher<ResultBody<Any>, Boiler4GDeviceBody> {
    override fun create(): Observable<ResultBody<Any>> = service().getBoiler4GDeviceDetail(deviceId)

    // A data field that fails to parse yields an empty Boiler4GDeviceBody, so the result is never
    // null.
    override fun transform(result: ResultBody<Any>): Boiler4GDeviceBody =
        JSONHelper.fromJson(checked(result).data, Boiler4GDeviceBody::class.java) ?: Boiler4GDeviceBody()
}

internal class Boiler4GDeviceDetailListDispatcher(private val deviceId: String) :
    OnRequestDispatcher<ResultBody<Any>, List<Boiler4GDeviceBody>> {
    /**
     * Same endpoint as the single-detail dispatcher; only the transform differs.
     */
    override fun create(): Observable<ResultBody<Any>> = service().getBoiler4GDeviceDetail(deviceId)

    /**
     * listOfNotNull turns a failed parse into an empty list and a good parse into a list of
     * exactly one body.
     */
    override fun transform(result: ResultBody<Any>): List<Boiler4GDeviceBody> =
        listOfNotNull(JSONHelper.fromJson(checked(result).data, Boiler4GDeviceBody::class.java))
}

internal class ModifyBoiler4GSystemWaterTempDispatcher(private val deviceId: String, private val temp: String) :
    OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
    override fun create(): Observable<ResultBody<Any>> = service().modifyBoiler4GSystemWaterTemp(deviceId, temp)
    /**
     * A successful change posts refresh_device_list so the home device list reloads.
     */
    override fun transform(result: ResultBody<Any>): ResultBody<Any> = checked(result, "refresh_device_list")
}

internal class ModifyBoiler4GHotWaterTempDispatcher(private val deviceId: String, private val temp: String) :
    OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
    override fun create(): Observable<ResultBody<Any>> = service().modifyBoiler4GHotWaterTemp(deviceId, temp)
    override fun transform(result: ResultBody<Any>): ResultBody<Any> = checked(result, "refresh_device_list")
}

internal class ModifyBoilerDeviceComfortWaterTempDispatcher(private val deviceId: String, private val temp: String) :
    OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
    override fun create(): Observable<ResultBody<Any>> = service().modifyBoilerDeviceComfortWaterTemp(deviceId, temp)
    /**
     * Unlike the 4G temperature setters, this transform posts no refresh action.
     */
    override fun transform(result: ResultBody<Any>): ResultBody<Any> = checked(result)
}

/**
 * The constructor takes time, deviceId, mode, but the service takes deviceId, mode, time; create
 * passes them on by name in the service's order.
 */
internal class CreateBoilerDeviceTravelTimeDispatcher(
    private val time: String,
    private val deviceId: String,
    private val mode: Int
) : OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
    override fun create(): Observable<ResultBody<Any>> = service().createBoilerDeviceTravelTime(deviceId, mode, time)
    override fun transform(result: ResultBody<Any>): ResultBody<Any> = checked(result, "refresh_device_list")
}

internal class ModifyBoiler4GDeviceScheduledTaskDispatcher(private val deviceId: String, private val json: String) :
    OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
    override fun create(): Observable<ResultBody<Any>> = service().modifyBoiler4GDeviceScheduledTask(deviceId, json)
    /**
     * Schedule edits post refresh_boiler_device_info instead of the device-list refresh.
     */
    override fun transform(result: ResultBody<Any>): ResultBody<Any> = checked(result, "refresh_boiler_device_info")
}

internal class GetBoilerVpDeviceDetailDispatcher(private val deviceId: String) :
    OnRequestDispatcher<ResultBody<Any>, BoilerVpDeviceBody> {
    override fun create(): Observable<ResultBody<Any>> = service().getBoilerVpDeviceDetail(deviceId)

    override fun transform(result: ResultBody<Any>): BoilerVpDeviceBody =
        JSONHelper.fromJson(checked(result).data, BoilerVpDeviceBody::class.java) ?: BoilerVpDeviceBody()
}

internal class BindBoilerDeviceDispatcher(private val deviceId: String, private val familyId: Int) :
    OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
    override fun create(): Observable<ResultBody<Any>> = service().bindBoilerDevice(deviceId, familyId)
    /**
     * Binding posts refresh_device_list so the newly bound boiler appears in the home list.
     */
    override fun transform(result: ResultBody<Any>): ResultBody<Any> = checked(result, "refresh_device_list")
}

/** Reads the Wi-Fi list from the boiler's own hotspot, strongest signal first. */
internal suspend fun loadBoilerDeviceWiFiList(
    owner: LifecycleOwner,
    callback: OnRequestCallbacks<List<BoilerDeviceScanWiFi>>?
) {
    try {
        // This request goes to the boiler's own hotspot, not the cloud host, through the
        // repository's shared HTTP client.
        val request = Request.Builder().url(boilerHotspotUrl("networks.js")).get().build()
        // execute() blocks the calling coroutine until the reply arrives; use closes the response,
        // and a missing body becomes an empty string passed to the parser.
        val json = BoilerDeviceRepository.HTTP_CLIENT.newCall(request).execute().use { it.body?.string() ?: "" }
        // Parsing and sorting run on Dispatchers.Default in the owner's lifecycleScope, so they
        // are tied to that owner's lifecycle; the Deferred is handed on without being awaited
        // here.
        val data = owner.lifecycleScope.async(Dispatchers.Default) {
            JSONHelper.fromJsonToArray(json, BoilerDeviceScanWiFi::class.java)
                .sortedWith(BoilerDeviceScanWiFiSignalComparator())
        }
        withContext(Dispatchers.Main) { deliverWiFiList(callback, data) }
    } catch (e: Exception) {
        // Any Exception from building, executing or reading the request ends up here and is
        // reported on the main thread.
        withContext(Dispatchers.Main) { notifyWiFiListFailure(callback) }
    }
}

internal suspend fun bindStatusResponse(
    owner: LifecycleOwner,
    json: String,
    callbacks: OnRequestCallbacks<BoilerDeviceRepository.BoilerDeviceState>?
) {
    // Parsing happens in the caller's context; only the callback moves to the main thread.
    val state = JSONHelper.fromJson(json, BoilerDeviceRepository.BoilerDeviceState::class.java)
    withContext(Dispatchers.Main) {
        // A reply that parses to null takes the same failure path as other bind-status errors, and
        // a null callbacks object drops both outcomes.
        if (state == null) bindStatusFailure(callbacks) else callbacks?.onSuccess(state)
    }
}

internal fun bindStatusFailure(callbacks: OnRequestCallbacks<BoilerDeviceRepository.BoilerDeviceState>?) {
    // Every such failure carries code 401 (HTTP_UNAUTHORIZED) and the same fixed message.
    callbacks?.onFailure(ResponseException.builder(HttpURLConnection.HTTP_UNAUTHORIZED, "获取壁挂炉绑定状态失败"))
}

/** Strongest signal first. */
internal class WiFiDescending : Comparator<WiFiBean> {
    /**
     * The arguments are reversed, comparing second to first, so the larger integer signal sorts
     * first: 80 comes before 60.
     */
    override fun compare(first: WiFiBean, second: WiFiBean): Int =
        BigDecimalHelper.format(second.signal).toInt().compareTo(BigDecimalHelper.format(first.signal).toInt())
}

/** Newest device (highest id) first. */
internal open class DeviceIdDescending : Comparator<DeviceBody> {
    /**
     * Ids are compared as Long values, so the order is numeric: id 10 sorts before id 9, where a
     * text comparison would put 9 first.
     */
    override fun compare(first: DeviceBody, second: DeviceBody): Int =
        BigDecimalHelper.format(second.deviceId).toLong().compareTo(BigDecimalHelper.format(first.deviceId).toLong())
}

/**
 * These subclasses add nothing and inherit the numeric descending-id order unchanged.
 */
internal class NewDeviceDescending : DeviceIdDescending()
internal class Boiler1Descending : DeviceIdDescending()
internal class Boiler2Descending : DeviceIdDescending()
internal class Boiler4GDescending : DeviceIdDescending()
internal class BoilerVpDescending : DeviceIdDescending()
