/*
 * Exposes boiler-device operations to screens that own a lifecycle, and returns every result
 * through an OnRequestCallbacks listener instead of a return value. Most methods wrap their
 * arguments in a dispatcher or request object and pass it, with the owner and callbacks, to
 * ClientRequest.with().request. Three methods do their own work instead: they signal loading
 * first, then launch a coroutine on Dispatchers.IO in the owner's lifecycleScope, so that work is
 * cancelled with the owner. The companion holds static helpers that filter Wi-Fi scans, build
 * default weekly schedules and sort raw BoilerInfo records into typed DeviceBody lists.
 */
package com.zenbetor.app.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.galbetia.model.WiFiBean
import com.google.gson.annotations.SerializedName
import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.db.FamilyDatabase
import com.zenbetor.app.repository.data.model.Boiler4GDeviceBody
import com.zenbetor.app.repository.data.model.BoilerDeviceBody
import com.zenbetor.app.repository.data.model.BoilerDeviceScanWiFi
import com.zenbetor.app.repository.data.model.BoilerDeviceScheduledTask
import com.zenbetor.app.repository.data.model.BoilerDeviceScheduledTaskBody
import com.zenbetor.app.repository.data.model.BoilerInfo
import com.zenbetor.app.repository.data.model.BoilerVpDeviceBody
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.DeviceType
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Holds no instance state, so any number of instances behave the same, and each call builds a new
 * dispatcher from only its own arguments.
 */
class BoilerDeviceRepository {

    /**
     * Takes a single 4G device body as its result. The List variant below uses the same device id
     * but a different dispatcher.
     */
    fun getBoiler4GDeviceDetail(owner: LifecycleOwner, deviceId: String, callbacks: OnRequestCallbacks<Boiler4GDeviceBody>) {
        ClientRequest.with().request(owner, Boiler4GDeviceDetailDispatcher(deviceId), callbacks)
    }

    fun getBoiler4GDeviceDetailList(
        owner: LifecycleOwner,
        deviceId: String,
        callbacks: OnRequestCallbacks<List<Boiler4GDeviceBody>>
    ) {
        ClientRequest.with().request(owner, Boiler4GDeviceDetailListDispatcher(deviceId), callbacks)
    }

    fun setBoiler4GDeviceRunMode(
        owner: LifecycleOwner,
        deviceId: String,
        mode: Int,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        ClientRequest.with().request(owner, SetBoiler4GDeviceRunModeDispatcher(deviceId, mode), callbacks)
    }

    fun modifyBoiler4GSystemWaterTemp(
        owner: LifecycleOwner,
        deviceId: String,
        temp: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        ClientRequest.with().request(owner, ModifyBoiler4GSystemWaterTempDispatcher(deviceId, temp), callbacks)
    }

    fun modifyBoiler4GHotWaterTemp(
        owner: LifecycleOwner,
        deviceId: String,
        temp: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        ClientRequest.with().request(owner, ModifyBoiler4GHotWaterTempDispatcher(deviceId, temp), callbacks)
    }

    /**
     * Unlike the other setters here, the callback result carries an Int payload rather than Any.
     */
    fun setBoilerDeviceWaterTank(
        owner: LifecycleOwner,
        deviceId: String,
        mode: Int,
        callbacks: OnRequestCallbacks<ResultBody<Int>>
    ) {
        ClientRequest.with().request(owner, SetBoilerDeviceWaterTankDispatcher(deviceId, mode), callbacks)
    }

    fun stopBoilerTravelMode(owner: LifecycleOwner, deviceId: String, callbacks: OnRequestCallbacks<ResultBody<Any>>) {
        ClientRequest.with().request(owner, StopBoilerTravelModeDispatcher(deviceId), callbacks)
    }

    /**
     * onLoading runs on the caller's thread before the coroutine is launched, so the loading state
     * is shown before any IO work starts. A null callback skips that step, and the null is passed
     * on to the loader.
     */
    fun getBoilerDeviceWiFiList(owner: LifecycleOwner, callback: OnRequestCallbacks<List<BoilerDeviceScanWiFi>>?) {
        callback?.onLoading()
        owner.lifecycleScope.launch(Dispatchers.IO) { loadBoilerDeviceWiFiList(owner, callback) }
    }

    /**
     * The request is built on the calling thread and only the send runs on IO. The JSON text is
     * posted unchanged to the "index.html" path of boilerHotspotUrl, and caching is disabled with
     * a header.
     */
    fun sendWiFiToBoilerDevice(owner: LifecycleOwner, json: String, callbacks: OnRequestCallbacks<ResultBody<Boolean>>?) {
        callbacks?.onLoading()
        // MEDIA_TYPE already names JSON with a UTF-8 charset. The explicit Content-Type header
        // below adds the same type to the request headers.
        val body = json.toRequestBody(MEDIA_TYPE)

        val request = Request.Builder()
            .addHeader("Cache-Control", "no-cache")
            .addHeader("Content-Type", "application/json")
            .url(boilerHotspotUrl("index.html"))
            .post(body)
            .build()

        owner.lifecycleScope.launch(Dispatchers.IO) { SendWiFiToBoilerDeviceTask(request, owner, callbacks).send() }
    }

    /**
     * callbacks defaults to null, so a caller can ask for the bind status without a listener, and
     * then onLoading is not called either.
     */
    fun getBoilerBindStatus(
        owner: LifecycleOwner,
        deviceId: String,
        callbacks: OnRequestCallbacks<BoilerDeviceState>? = null
    ) {
        callbacks?.onLoading()
        owner.lifecycleScope.launch(Dispatchers.IO) { requestBoilerBindStatus(deviceId, owner, callbacks) }
    }

    /**
     * The family id is read when this method is called, so the device goes to whichever family is
     * selected at that moment.
     */
    fun bindBoilerDevice(owner: LifecycleOwner, deviceId: String, callbacks: OnRequestCallbacks<ResultBody<Any>>) {
        val familyId = FamilyDatabase.with().selectedFamilyId
        ClientRequest.with().request(owner, BindBoilerDeviceDispatcher(deviceId, familyId), callbacks)
    }

    fun setBoilerDeviceHeatingSwitch(
        owner: LifecycleOwner,
        deviceId: String,
        code: Int,
        temp: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        ClientRequest.with().request(owner, SetBoilerDeviceHeatingSwitchDispatcher(deviceId, code, temp), callbacks)
    }

    fun getBoilerDeviceInfo(
        owner: LifecycleOwner,
        deviceId: String,
        callbacks: OnRequestCallbacks<ResultBody<BoilerDeviceBody>>
    ) {
        ClientRequest.with().request(owner, BoilerDeviceInfoDispatcher(deviceId), callbacks)
    }

    /**
     * Takes the same deviceType and isSeDevice pair that getDefaultBoilerDeviceScheduledTask uses
     * to choose between an empty schedule and a weekly one.
     */
    fun getBoilerDeviceScheduledTaskList(
        owner: LifecycleOwner,
        deviceId: String,
        deviceType: DeviceType,
        isSeDevice: Boolean,
        callbacks: OnRequestCallbacks<ResultBody<BoilerDeviceScheduledTask>>
    ) {
        ClientRequest.with()
            .request(
                owner,
                BoilerDeviceScheduledTaskListDispatcher(deviceId, deviceType, isSeDevice),
                callbacks
            )
    }

    fun modifyBoilerDeviceComfortWaterTemp(
        owner: LifecycleOwner,
        deviceId: String,
        temp: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        ClientRequest.with().request(owner, ModifyBoilerDeviceComfortWaterTempDispatcher(deviceId, temp), callbacks)
    }

    fun modifyBoilerDeviceEnergyWaterTemp(
        owner: LifecycleOwner,
        deviceId: String,
        temp: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        ClientRequest.with().request(owner, ModifyBoilerDeviceEnergyWaterTempRequest(deviceId, temp), callbacks)
    }

    /**
     * Sends the comfort and reduced temperatures together in one request, unlike the two
     * single-value methods above.
     */
    fun modifyBoilerDeviceWaterTemp(
        owner: LifecycleOwner,
        deviceType: DeviceType,
        deviceId: String,
        comfort: String,
        reduced: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        ClientRequest.with()
            .request(
                owner,
                ModifyBoilerDeviceWaterTempRequest(deviceType, deviceId, comfort, reduced),
                callbacks
            )
    }

    /**
     * The dispatcher takes time first and then deviceId and mode, which is not the order of this
     * method's parameters, so keep that order if you edit this call.
     */
    fun createBoilerDeviceTravelTime(
        owner: LifecycleOwner,
        deviceId: String,
        mode: Int,
        time: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        ClientRequest.with().request(owner, CreateBoilerDeviceTravelTimeDispatcher(time, deviceId, mode), callbacks)
    }

    fun modifyBoilerDeviceHeatingTime(
        owner: LifecycleOwner,
        deviceId: String,
        json: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        ClientRequest.with().request(owner, ModifyBoilerDeviceHeatingTimeRequest(deviceId, json), callbacks)
    }

    /**
     * The map is handed over unchanged, so the caller must supply every key the request needs, the
     * device id included.
     */
    fun modifyBoilerDeviceScheduledTask(
        owner: LifecycleOwner,
        params: Map<String, String>,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        ClientRequest.with().request(owner, ModifyBoilerDeviceScheduledTaskRequest(params), callbacks)
    }

    fun modifyBoiler4GDeviceScheduledTask(
        owner: LifecycleOwner,
        deviceId: String,
        json: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        ClientRequest.with().request(owner, ModifyBoiler4GDeviceScheduledTaskDispatcher(deviceId, json), callbacks)
    }

    fun getBoilerVpDeviceDetail(owner: LifecycleOwner, deviceId: String, callbacks: OnRequestCallbacks<BoilerVpDeviceBody>) {
        ClientRequest.with().request(owner, GetBoilerVpDeviceDetailDispatcher(deviceId), callbacks)
    }

    fun setBoilerVpDeviceRunMode(owner: LifecycleOwner, deviceId: String, mode: Int, callbacks: OnRequestCallbacks<ResultBody<Any>>) {
        ClientRequest.with().request(owner, SetBoilerVpDeviceRunModeDispatcher(deviceId, mode), callbacks)
    }

    fun setBoilerVpDeviceHotWaterSwitch(
        owner: LifecycleOwner,
        deviceId: String,
        mode: Int,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        ClientRequest.with().request(owner, SetBoilerVpDeviceHotWaterSwitchDispatcher(deviceId, mode), callbacks)
    }

    fun setBoilerVpDeviceIndicatorLight(
        owner: LifecycleOwner,
        deviceId: String,
        mode: Int,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        ClientRequest.with().request(owner, SetBoilerVpDeviceIndicatorLightDispatcher(deviceId, mode), callbacks)
    }

    fun modifyBoilerVpSystemWaterTemp(
        owner: LifecycleOwner,
        deviceId: String,
        temp: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        ClientRequest.with().request(owner, ModifyBoilerVpSystemWaterTempRequest(deviceId, temp), callbacks)
    }

    fun modifyBoilerVpHotWaterTemp(
        owner: LifecycleOwner,
        deviceId: String,
        temp: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        ClientRequest.with().request(owner, ModifyBoilerVpHotWaterTempRequest(deviceId, temp), callbacks)
    }

    fun modifyBoilerVpDeviceScheduledTask(
        owner: LifecycleOwner,
        deviceId: String,
        json: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        ClientRequest.with().request(owner, ModifyBoilerVpDeviceScheduledTaskRequest(deviceId, json), callbacks)
    }

    companion object {

        /**
         * JSON type with a UTF-8 charset, used as the body type when Wi-Fi settings are posted.
         */
        private val MEDIA_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()
        /**
         * One client shared through the companion, with 60-second connect, read and write
         * timeouts, and full request and response bodies logged. It is a var, so other code can
         * replace it at run time.
         */
        var HTTP_CLIENT: OkHttpClient =
            OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .build()

        /**
         * Works in three passes and never changes the input. First it drops entries whose SSID is
         * empty, then it drops repeated SSIDs, then it sorts by WiFiDescending. For example, ["",
         * "home", "home", "lab"] becomes "home" and "lab" before sorting. An empty input gives an
         * empty list.
         */
        @JvmStatic
        fun filterWifiList(data: List<WiFiBean>): List<WiFiBean> {
            val collection = ArrayList<WiFiBean>()

            for (obj in data) {
                if (obj.ssid.length > 0) {
                    collection.add(obj)
                }
            }

            val hashSet = HashSet<String>()
            val list = ArrayList<WiFiBean>()
            for (obj in collection) {
                // HashSet.add returns false for an SSID that was already seen, so only the first
                // entry for each SSID, in input order, is kept.
                if (hashSet.add(obj.ssid)) {
                    list.add(obj)
                }
            }

            return list.sortedWith(WiFiDescending())
        }

        /**
         * A single period, "normal" from 06:00 to 22:00. getDefaultBoilerDeviceScheduledTask gives
         * this to every weekday.
         */
        @JvmStatic
        fun getBoilerDeviceScheduledTaskDefaultTask(): List<BoilerDeviceScheduledTask.WeekData> {
            return listOf(
                BoilerDeviceScheduledTask.WeekData(
                    "normal", "06:00", "22:00"
                )
            )
        }

        @JvmStatic
        fun getDefaultBoilerDeviceScheduledTask(
            deviceType: DeviceType,
            isSeDevice: Boolean
        ): BoilerDeviceScheduledTask {
            // Any type other than BOILER_2, or any SE device, gets an empty schedule with no week
            // list set.
            if (deviceType != DeviceType.BOILER_2 || isSeDevice) return BoilerDeviceScheduledTask()

            val list = arrayListOf<BoilerDeviceScheduledTaskBody>()
            // One call builds one list, and that same list object is passed to all seven day
            // bodies from "mon" to "sun".
            val defaultTask = getBoilerDeviceScheduledTaskDefaultTask()
            list.add(BoilerDeviceScheduledTaskBody("mon", defaultTask))
            list.add(BoilerDeviceScheduledTaskBody("tue", defaultTask))
            list.add(BoilerDeviceScheduledTaskBody("wed", defaultTask))
            list.add(BoilerDeviceScheduledTaskBody("thu", defaultTask))
            list.add(BoilerDeviceScheduledTaskBody("fri", defaultTask))
            list.add(BoilerDeviceScheduledTaskBody("sat", defaultTask))
            list.add(BoilerDeviceScheduledTaskBody("sun", defaultTask))

            val deviceScheduledTask = BoilerDeviceScheduledTask()
            deviceScheduledTask.weekTaskList = list
            return deviceScheduledTask
        }

        /**
         * The output has a fixed order: BOILER_2 and BOILER_VP devices merged and sorted together,
         * then BOILER_1, then BOILER_4G. A record with both serials set appears twice, once as VP
         * and once as 4G. A record with empty serials and an isNewDevice other than 0 or 1 appears
         * nowhere.
         */
        fun getBoilerDeviceList(boilerList: List<BoilerInfo>): List<DeviceBody> {
            val list = arrayListOf<DeviceBody>()

            val boiler2List = getBoilerDeviceList(boilerList, DeviceType.BOILER_2)
            val boilerVPList = getBoilerDeviceList(boilerList, DeviceType.BOILER_VP)
            val newDeviceList = getNewBoilerDeviceList(boiler2List, boilerVPList)
            list.addAll(newDeviceList)

            val boiler1List = getBoilerDeviceList(boilerList, DeviceType.BOILER_1)
            list.addAll(boiler1List)

            val boiler4GList = getBoilerDeviceList(boilerList, DeviceType.BOILER_4G)
            list.addAll(boiler4GList)

            return list
        }

        /**
         * Re-sorts the merged list with NewDeviceDescending, which replaces the per-type order.
         * Because sortedWith is stable, devices that compare equal keep their BOILER_2-before-VP
         * order.
         */
        private fun getNewBoilerDeviceList(
            newBoiler: List<DeviceBody>,
            vpBoiler: List<DeviceBody>
        ): List<DeviceBody> {
            val list = arrayListOf<DeviceBody>()
            list.addAll(newBoiler)
            list.addAll(vpBoiler)

            return list.sortedWith(NewDeviceDescending())
        }

        /**
         * Picks records for one type and maps each to a DeviceBody of that type. Any other type
         * gives an empty list. Example: isNewDevice = 1, mobileSerial null and vpMobileSerial "X"
         * fails the BOILER_2 test and is listed only as BOILER_VP.
         */
        private fun getBoilerDeviceList(data: List<BoilerInfo>, deviceType: DeviceType): List<DeviceBody> {
            return when {
                deviceType == DeviceType.BOILER_2 -> {
                    //如果这个设备的这两个字段为空，则说明这个设备是新设备
                    data.filter {
                        it.isNewDevice == 1
                                && it.mobileSerial.isNullOrEmpty()
                                && it.vpMobileSerial.isNullOrEmpty()
                    }.map {
                        buildBoilerDeviceBody(it, DeviceType.BOILER_2)
                    }.sortedWith(Boiler2Descending())
                }
                deviceType == DeviceType.BOILER_VP -> {
                    //如果这个设备的这个字段有值，则说明这个设备是新设备的make connect wiFi
                    data.filter {
                        (it.vpMobileSerial ?: "").length > 0
                    }.map {
                        buildBoilerDeviceBody(it, DeviceType.BOILER_VP)
                    }.sortedWith(BoilerVpDescending())
                }
                // isNewDevice is not checked here, so any record with a mobile serial is listed as
                // 4G, whatever its other fields are.
                deviceType == DeviceType.BOILER_4G -> {
                    //如果这个设备的这个字段有值，则说明这个设备是4G设备
                    data.filter {
                        (it.mobileSerial ?: "").length > 0
                    }.map {
                        buildBoilerDeviceBody(it, DeviceType.BOILER_4G)
                    }.sortedWith(Boiler4GDescending())
                }
                // Mirrors the BOILER_2 test, but requires isNewDevice == 0.
                deviceType == DeviceType.BOILER_1 -> {
                    data.filter {
                        it.isNewDevice == 0
                                && it.mobileSerial.isNullOrEmpty()
                                && it.vpMobileSerial.isNullOrEmpty()
                    }.map {
                        buildBoilerDeviceBody(it, DeviceType.BOILER_1)
                    }.sortedWith(Boiler1Descending())
                }
                else -> {
                    emptyList()
                }
            }
        }

        /**
         * Copies a record into a DeviceBody and replaces nullable values with defaults: false for
         * single heating, "" for the set points and serials, and an empty share list. The type is
         * stored as the enum's name text.
         */
        private fun buildBoilerDeviceBody(device: BoilerInfo, deviceType: DeviceType): DeviceBody {
            return DeviceBody().apply {
                this.deviceId = device.deviceId
                this.deviceType = deviceType.name
                // Uses "壁挂炉" as the display name when the alias is null or empty, so every device
                // shows a name.
                this.deviceName = device.boilerAlias.run { if (isNullOrEmpty()) "壁挂炉" else this }
                this.status = device.runningStatus
                // isNewDevice is the same value that picked the device's list, 1 or 0
                // for the BOILER_2 and BOILER_1 lists.
                this.isNewDevice = device.isNewDevice
                this.productId = device.productId
                this.isSingleHeating = device.isSingleHeating ?: false
                this.haveCylinder = device.haveCylinder
                this.chSet = device.chSet ?: ""
                this.dhwSet = device.dhwSet ?: ""
                this.physicsId = device.physicsId
                this.sysPattern = device.sysPattern
                this.mobileSerial = device.mobileSerial ?: ""
                this.vpMobileSerial = device.vpMobileSerial ?: ""
                // An empty list is used whether objectMap itself is null or its sharedList is.
                this.deviceShareList = (device.objectMap?.sharedList ?: emptyList())

                // The mode is stored as the text form of boilerMode, while the VP system mode is
                // copied as it is.
                this.mode = device.boilerMode.toString()
                this.vpBoilerSystemMode = device.systemMode
            }
        }
    }

    /**
     * Parsed with Gson from the "code", "msg" and "data" fields. When the object is built without
     * arguments, the defaults are 0, "" and false.
     */
    data class BoilerDeviceState(
        @SerializedName("code")
        val code: Int = 0,
        @SerializedName("msg")
        val msg: String = "",
        @SerializedName("data")
        val data: Boolean = false
    ) {
        /**
         * Prints the object as JSON through JSONHelper, so logs show the same field names that are
         * parsed.
         */
        override fun toString(): String {
            return JSONHelper.toJson(this)
        }
    }
}
