/*
 * Backs the gateway device screens. Each request method passes its arguments and one of the
 * private ResultLiveData holders to GatewaysDeviceRepository, or to CommonRepository for renaming,
 * and the repository fills that holder. Screens observe the holder through the matching getter.
 * The paging state in gatewaysPaging is shared by every list request. The remaining methods are
 * pure helpers that turn signal readings and energy statistics into labels and chart data.
 */
package com.zenbetor.app.device.gateways.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.helper.PagingHelper
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.repository.CommonRepository
import com.zenbetor.app.repository.GatewaysDeviceRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.ResultLiveData
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeBody
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.EnergySourceBody
import com.zenbetor.app.repository.data.model.EnergySourceStatistics
import com.zenbetor.app.repository.data.model.GatewayInfo
import com.zenbetor.app.repository.data.model.GatewaysDeviceList
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GatewaysDeviceViewModel(owner: LifecycleOwner) : BaseViewModel(owner) {

    /**
     * Created on first use, with the same owner the ViewModel was built with.
     */
    private val repository: GatewaysDeviceRepository by lazy { GatewaysDeviceRepository(owner) }

    private val _unbindDeviceResult: ResultLiveData<ResultBody<String>> = ResultLiveData()
    private val _gatewaysListResult: ResultLiveData<ResultBody<GatewaysDeviceList>> = ResultLiveData()
    private val _gatewaysDetailResult: ResultLiveData<ResultBody<GatewayInfo>> = ResultLiveData()
    private val _modifyDeviceNicknameResult: ResultLiveData<ResultBody<String>> = ResultLiveData()
    private val _gatewaysSwitchResult: ResultLiveData<ResultBody<Int>> = ResultLiveData()
    private val _energySourceSwitchResult: ResultLiveData<ResultBody<Boolean>> = ResultLiveData()
    /**
     * Unlike the other holders, this one carries an EnergySourceBody directly, not wrapped in
     * ResultBody.
     */
    private val _energySourceDetailResult: ResultLiveData<EnergySourceBody> = ResultLiveData()
    private val _energySourceStatisticsResult: ResultLiveData<ResultBody<EnergySourceStatistics>> = ResultLiveData()

    /**
     * Filled only by the five-argument setEnergySourceSwitch overload, not the two-argument one.
     */
    private val _setEnergySourceSwitchResult: ResultLiveData<ResultBody<Pair<Int, Boolean>>> = ResultLiveData()

    private val _deviceFirmwareUpgradeDetailResult: ResultLiveData<ResultBody<DeviceFirmwareUpgradeBody>> = ResultLiveData()

    /**
     * A single helper tracks the page for every getGatewaysDeviceList call, so repeated calls
     * advance or reset one shared page counter.
     */
    private val gatewaysPaging = PagingHelper.create()

    fun getGatewaysDeviceList(deviceId: String, viewRefreshState: ViewRefreshState) {
        // The page number comes from the refresh state, so the caller decides between a first page
        // and the next page by the state it passes.
        val currentPage = gatewaysPaging.getCurrentPage(viewRefreshState)
        repository.getDeviceList(deviceId, currentPage, _gatewaysListResult)
    }

    fun getGatewaysDeviceListResult(): ResultLiveData<ResultBody<GatewaysDeviceList>> {
        return _gatewaysListResult
    }

    fun unbindDevice(roomId: Int, deviceId: String) {
        repository.unbindGatewaysDevice(roomId, deviceId, _unbindDeviceResult)
    }

    fun unbindDeviceResult(): ResultLiveData<ResultBody<String>> {
        return _unbindDeviceResult
    }

    fun getGatewaysDetail(deviceId: String) {
        repository.getGatewaysDetail(deviceId, _gatewaysDetailResult)
    }

    fun getGatewaysDetailResult(): ResultLiveData<ResultBody<GatewayInfo>> {
        return _gatewaysDetailResult
    }

    /**
     * Maps the reading to a label: strong, medium, weak or no signal. For example, -80 gives "中等"
     * and -100 gives "较弱". Anything below -105, such as -110, matches no branch and stays "无信号".
     * An offline device returns "无信号" whatever the reading.
     */
    fun getSimSignalStrength(isOnline: Boolean, simSignal: Int): String {
        if (!isOnline) {
            return "无信号"
        }
        var result = "无信号"
        // This test runs first, so -73 is labelled strong even though the next range also includes
        // it.
        if (simSignal >= -73) {
            result = "强"
        } else if (simSignal in -92..-73) {
            result = "中等"
        } else if (simSignal in -105..-93) {
            result = "较弱"
        }
        return result
    }

    fun modifyDeviceNickname(deviceId: String, nickname: String) {
        // The device type code is fixed to the gateway type, and the owner comes from
        // BaseViewModel.
        CommonRepository.modifyDeviceNickname(lifecycleOwner, DeviceType.GATEWAYS.code, deviceId, nickname, _modifyDeviceNicknameResult)
    }

    fun getModifyDeviceNicknameResult(): ResultLiveData<ResultBody<String>> {
        return _modifyDeviceNicknameResult
    }

    fun gatewaysSwitch(deviceId: String, power: Int) {
        repository.gatewaysSwitch(deviceId, power, _gatewaysSwitchResult)
    }

    fun getGatewaysSwitchResult(): ResultLiveData<ResultBody<Int>> {
        return _gatewaysSwitchResult
    }

    /**
     * This two-argument overload reports to _energySourceSwitchResult. The five-argument overload
     * below reports to a different holder.
     */
    fun setEnergySourceSwitch(deviceId: String, power: Int) {
        repository.setEnergySourceSwitch(deviceId, power, _energySourceSwitchResult)
    }

    fun getEnergySourceSwitchResult(): ResultLiveData<ResultBody<Boolean>> {
        return _energySourceSwitchResult
    }

    /**
     * The date defaults to an empty string and is passed to the repository unchanged.
     */
    fun getEnergySourceDetail(
        deviceId: String,
        type: Int,
        date: String = ""
    ) {
        repository.getEnergySourceDetail(deviceId, type, date, _energySourceDetailResult)
    }

    fun getEnergySourceDetailResult(): ResultLiveData<EnergySourceBody> {
        return _energySourceDetailResult
    }

    fun findEnergySourceStatisticsByDate(
        deviceId: String,
        type: Int,
        date: String = ""
    ) {
        repository.findEnergySourceStatisticsByDate(
            deviceId,
            type,
            date,
            _energySourceStatisticsResult
        )
    }

    fun getEnergySourceStatisticsResult(): ResultLiveData<ResultBody<EnergySourceStatistics>> {
        return _energySourceStatisticsResult
    }

    fun setEnergySourceSwitch(
        deviceId: String,
        state1: Int,
        state2: Int,
        state3: Int,
        index: Int
    ) {
        repository.setEnergySourceSwitch(
            deviceId,
            state1,
            state2,
            state3,
            index,
            _setEnergySourceSwitchResult
        )
    }

    fun getSetEnergySourceSwitchResult(): ResultLiveData<ResultBody<Pair<Int, Boolean>>> {
        return _setEnergySourceSwitchResult
    }

    /**
     * Builds one point for each entry in dateX, keeping its order. The label pairs the index with
     * the dateX text, using empty text for null. The value is the percent of the first dataY item
     * whose grouped matches that entry, or 0 if none matches. For example, dateX ["a","b"] with
     * one dataY item grouped "b" at percent 5 gives labels (0,"a"),(1,"b") and values [0,5].
     */
    suspend fun buildBarChartDataSource(data: EnergySourceStatistics): Pair<List<Pair<Number, String>>, List<Number>> =
        withContext(Dispatchers.IO) {
            val xValueFormatterSource = mutableListOf<Pair<Number, String>>()
            val lineDataSource = mutableListOf<Number>()
            for ((i, dateX) in data.dateX.withIndex()) {
                val existsItem = data.dataY.firstOrNull { it?.grouped == dateX }
                val percent = existsItem?.percent ?: 0
                xValueFormatterSource.add(Pair(i, dateX.orEmpty()))
                lineDataSource.add(percent)
            }
            Pair(xValueFormatterSource, lineDataSource)
        }

    /**
     * Turns a raw x value into an axis label according to the chart type. Empty input gives an
     * empty label, and any exception falls back to the raw value.
     */
    fun getXAxisValueFormatter(type: Int, value: String): String {
        if (value.isEmpty()) return ""
        try {
            return when (type) {
                // "a-b-c" becomes "b.c". A value with fewer than three dash-separated parts
                // becomes "00".
                2 -> {
                    val dates = value.split("-")
                    if (dates.size >= 3) {
                        "${dates[1]}.${dates[2]}"
                    } else {
                        "00"
                    }
                }

                3 -> {
                    // Drops the first two characters, so "abcd" becomes "cd". Values of two
                    // characters or fewer are kept as they are.
                    if (value.length > 2) {
                        value.substring(2, value.length)
                    } else {
                        value
                    }
                }

                else -> {
                    // Keeps the text before the first colon, so "14:30" becomes "14". split always
                    // returns at least one element, so the input without colons comes back whole.
                    val chartDate = value.split(":").firstOrNull()
                    chartDate ?: "00"
                }
            }
        } catch (e: Exception) {
            return value
        }
    }

    fun getCurrentHourScale(): Float {
        //获取当前小时，计算占总长度的比值
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        // Gives the elapsed fraction of the day by whole hours in the device's default time zone,
        // e.g. hour 18 gives 0.75.
        return hour.toFloat() / 24f
    }

    fun getYAxisValueFormatter(value: Double): String {
        // Cuts to one decimal without rounding up, so 12.37 becomes 12.3.
        val formatValue = BigDecimalHelper.format(value, 1, RoundingMode.DOWN).toDouble()
        // "#.#" drops a trailing zero, so 5.0 prints as "5%" while 12.3 prints as "12.3%".
        val decimalFormat = DecimalFormat("#.#")
        // Written as a negation so that NaN, zero and negative values all return "0".
        if (!(value > 0.0)) {
            return "0"
        }
        // String.format uses the default locale here.
        return String.format("%s%%", decimalFormat.format(formatValue))
    }

    /**
     * A null customer name falls back to "CNS智能网关", and missing new-firmware fields are sent as
     * empty strings.
     */
    fun getDeviceFirmwareUpgradeDetail(device: GatewayInfo) {
        repository.getDeviceFirmwareUpgradeResult(
            DeviceBody(
                deviceId = device.deviceId,
                deviceName = device.customerDeviceName ?: "CNS智能网关",
                productId = device.productId,
                firmwareVersion = device.firmwareVersion,
                newFirmwareId = device.newFirmwareId ?: "",
                newFirmwareVersion = device.newFirmwareVersion ?: "",
                isShowFirmwareUpgrade = device.needUpgrade
            ), _deviceFirmwareUpgradeDetailResult
        )
    }

    fun getDeviceFirmwareUpgradeDetailResult(): ResultLiveData<ResultBody<DeviceFirmwareUpgradeBody>> {
        return _deviceFirmwareUpgradeDetailResult
    }

}
