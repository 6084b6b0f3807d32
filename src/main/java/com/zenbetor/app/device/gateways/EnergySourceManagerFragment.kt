/*
 * Shows one device's energy-source settings and cost-saving statistics. It fills three switches
 * and a column chart from a view model. The device id comes from the fragment arguments, and
 * detail is requested once on start and again on pull-to-refresh. Three observed LiveData results
 * feed the detail, switch and statistics handlers, and all three share one loading dialog. The
 * date tabs and arrow buttons change `dateType` and move one shared `Calendar`, then query
 * statistics for the new date. Each statistics result goes through the view model to build chart
 * entries, which are pushed into a single model producer before the chart is rebuilt.
 */
package com.zenbetor.app.device.gateways

import android.graphics.Color
import android.os.Looper
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentEnergySourceManagerBinding
import com.galbetia.widget.SwitchView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.patrykandpatrick.vico.core.cartesian.CartesianChart
import com.patrykandpatrick.vico.core.cartesian.Scroll
import com.patrykandpatrick.vico.core.cartesian.axis.HorizontalAxis
import com.patrykandpatrick.vico.core.cartesian.axis.VerticalAxis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.core.cartesian.data.CartesianLayerRangeProvider
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter
import com.patrykandpatrick.vico.core.cartesian.data.columnSeries
import com.patrykandpatrick.vico.core.cartesian.layer.ColumnCartesianLayer
import com.patrykandpatrick.vico.core.common.Fill
import com.patrykandpatrick.vico.core.common.Insets
import com.patrykandpatrick.vico.core.common.Position
import com.patrykandpatrick.vico.core.common.component.LineComponent
import com.patrykandpatrick.vico.core.common.component.TextComponent
import com.patrykandpatrick.vico.core.common.data.ExtraStore
import com.patrykandpatrick.vico.core.common.shape.CorneredShape
import com.patrykandpatrick.vico.views.cartesian.ScrollHandler
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.common.LoadingDialog
import com.zenbetor.app.common.PlatformSdkCore
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.ColorHelper
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.gateways.viewmodel.GatewaysDeviceViewModel
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.db.UserDatabase
import com.zenbetor.app.repository.data.model.EnergySourceBody
import com.zenbetor.app.repository.data.model.EnergySourceStatistics
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sign
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Implements OnRefreshListener so the pull-to-refresh layout, which is registered in onInitView,
 * calls onRefresh on this fragment.
 */
class EnergySourceManagerFragment : BaseFragment<FragmentEnergySourceManagerBinding>(),
    OnRefreshListener {

    /**
     * All three result handlers share this one dialog: a LOADING state shows it, and SUCCEED or
     * FAILED cancel it.
     */
    private val loadingDialog by lazy { LoadingDialog() }

    /**
     * Sets the direction of the next calendar step: false steps back one unit and true steps
     * forward one. The arrow listeners set it right before calling setCalendarRange.
     */
    private var isDateAmountType = false
    /**
     * Holds tab index + 1, so it runs from 1 to 3. In setCalendarRange, 1 steps by day, 2 by month
     * and any other value by year. It is also sent with detail requests and to the x-axis label
     * formatter, and it starts at 1 before any tab is picked.
     */
    private var dateType = 1
    /**
     * While this is Refresh, a LOADING detail state skips the dialog, and the value is passed to
     * the refresh layout's finish call.
     */
    private var viewRefreshState = ViewRefreshState.Default
    /**
     * These three fields mirror `calendar` as a 1-based month and a day of month, and they feed
     * both the header text and the yyyy-MM-dd query string.
     */
    private var currentYear = 0
    private var currentMonth = 0
    private var currentDay = 0
    /**
     * A single producer is reused for every chart rebuild, and runTransaction swaps its series in
     * place.
     */
    private val chartModelProducer by lazy { CartesianChartModelProducer() }

    /**
     * The first access must happen on the main thread, or this throws. The fragment is passed both
     * as the factory argument and as the lifecycle owner extra.
     */
    private val viewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(
            this@EnergySourceManagerFragment
        ).create(GatewaysDeviceViewModel::class.java, extras)
    }

    /**
     * This stays empty until onInitData reads it, and it is captured by the switch and tab
     * listeners set up there.
     */
    private var deviceId: String = ""
    /**
     * Starts at the current time and is changed in place by setCalendarRange and the tab listener.
     * It is the single source that the current* fields are read back from.
     */
    private val calendar by lazy {
        Calendar.getInstance().apply {
            time = Date(System.currentTimeMillis())
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEnergySourceManagerBinding {
        // Passing false for attachToParent lets the fragment base class attach the view itself.
        return FragmentEnergySourceManagerBinding.inflate(inflater, container, false)
    }


    /**
     * The current* fields must be set from the calendar before calendarText is read. Otherwise the
     * header would show year 0 and "00" fields.
     */
    override fun onInitView() {
        binding.energySourceRefresh.setOnRefreshListener(this)
        binding.energySourceContainer.background = createItemCardBackground()
        binding.energySourceCostSavingsContainer.background = createItemCardBackground()
        binding.energySourceStatistics.background = createStatisticsBackground()

        currentYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so 2 becomes month 3 and is shown as "03".
        currentMonth = calendar[Calendar.MONTH] + 1
        currentDay = calendar[Calendar.DAY_OF_MONTH]

        binding.energySourceDateText.text = calendarText

        binding.energySourceBackArrow.setOnClickListener {
            isDateAmountType = false
            setCalendarRange()
        }

        binding.energySourceNextArrow.setOnClickListener {
            isDateAmountType = true
            setCalendarRange()
        }
    }

    /**
     * Each call builds a new drawable, so the two containers never share one instance. Its corner
     * radius comes from R.dimen.x14 in whole pixels, and it is tinted white.
     */
    private fun createItemCardBackground(): MaterialShapeDrawable {
        val dimension: Float = resources.getDimensionPixelSize(R.dimen.x14).toFloat()
        val builder = ShapeAppearanceModel
            .builder()
            .setAllCornerSizes(dimension)
            .build()
        return MaterialShapeDrawable(builder).apply {
            setTint(Color.WHITE)
        }
    }

    /**
     * Uses the same rounded shape as the card background but a light grey tint, for the statistics
     * tab area.
     */
    private fun createStatisticsBackground(): MaterialShapeDrawable {
        val dimension: Float = resources.getDimensionPixelSize(R.dimen.x14).toFloat()
        val builder = ShapeAppearanceModel
            .builder()
            .setAllCornerSizes(dimension)
            .build()
        return MaterialShapeDrawable(builder).apply {
            setTint(Color.parseColor("#F1F1F3"))
        }
    }

    override fun onInitData() {
        // With no arguments, an empty bundle is used, so the id falls back to "".
        deviceId = (arguments ?: bundleOf()).getString("device_id", "")

        // Listeners are registered before the first request, so they capture the deviceId that was
        // just read.
        setSwitchEventListener(deviceId)
        setDateTabLayoutListener(deviceId)

        // The first detail request uses the initial dateType of 1. Its result is delivered through
        // the observer registered on the next line.
        viewModel.getEnergySourceDetail(deviceId, dateType)
        viewModel.getEnergySourceDetailResult().observe(this) {
            setEnergySourceDetailResult(it)
        }
        viewModel.getSetEnergySourceSwitchResult().observe(this) {
            setEnergySourceSwitchResult(it)
        }
        viewModel.getEnergySourceStatisticsResult().observe(this) {
            setEnergySourceStatisticsResult(it)
        }

        // 埋点数据
        PlatformSdkCore.postEvent(
            "event_device_energy_detail",
            mapOf(
                "mobile" to UserDatabase.with().mobile,
                "device_id" to deviceId,
            )
        )
    }

    /**
     * Marks the refresh state so the detail handler ends the pull gesture without showing the
     * dialog. It then repeats the detail request with the current dateType.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getEnergySourceDetail(deviceId, dateType)
    }

    /**
     * Each switch sends the full state of all three switches. Its own new value replaces its
     * isOpened, and an index marks which one changed: 0 for meter, 1 for heating season, 2 for
     * non-heating season. For example, turning the heating season on while the meter is on and the
     * non-heating switch is off sends 1, 1, 0 with index 1.
     */
    private fun setSwitchEventListener(deviceId: String) {
        binding.energySourceHeatingMeter.setOnStateChangedListener(object :
            SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {
                setEnergySourceSwitch(
                    deviceId,
                    true,
                    binding.energySourceHeatingSeason.isOpened,
                    binding.energySourceNonHeatingSeason.isOpened,
                    0
                )
            }

            override fun toggleToOff(view: SwitchView?) {
                setEnergySourceSwitch(
                    deviceId,
                    false,
                    binding.energySourceHeatingSeason.isOpened,
                    binding.energySourceNonHeatingSeason.isOpened,
                    0
                )
            }
        }
        )
        binding.energySourceHeatingSeason.setOnStateChangedListener(object :
            SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {
                setEnergySourceSwitch(
                    deviceId,
                    binding.energySourceHeatingMeter.isOpened,
                    true,
                    binding.energySourceNonHeatingSeason.isOpened,
                    1
                )
            }

            override fun toggleToOff(view: SwitchView?) {
                setEnergySourceSwitch(
                    deviceId,
                    binding.energySourceHeatingMeter.isOpened,
                    false,
                    binding.energySourceNonHeatingSeason.isOpened,
                    1
                )
            }
        }
        )
        binding.energySourceNonHeatingSeason.setOnStateChangedListener(object :
            SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {
                setEnergySourceSwitch(
                    deviceId,
                    binding.energySourceHeatingMeter.isOpened,
                    binding.energySourceHeatingSeason.isOpened,
                    true,
                    2
                )
            }

            override fun toggleToOff(view: SwitchView?) {
                setEnergySourceSwitch(
                    deviceId,
                    binding.energySourceHeatingMeter.isOpened,
                    binding.energySourceHeatingSeason.isOpened,
                    false,
                    2
                )
            }
        }
        )
    }

    /**
     * Maps tab index 0, 1, 2 to dateType 1, 2, 3 and to the matching chart unit label, with any
     * other index using the first label. It then queries statistics for the current date, and the
     * lambda returns false.
     */
    private fun setDateTabLayoutListener(deviceId: String) {
        binding.energySourceStatistics.configTabLayoutConfig {
            setOnSelectItemView { _: View, index: Int, isSelected: Boolean, _: Boolean ->
                if (isSelected) {
                    val nowDate = index + 1
                    dateType = nowDate
                    // Sets the calendar year to the stored year before the header is rebuilt, so
                    // the calendar and the current* fields match.
                    calendar.set(Calendar.YEAR, currentYear)
                    binding.energySourceDateText.text = calendarText
                    binding.energySourceStatisticsChartUnit.text = when (index) {
                        0 -> "时"
                        1 -> "日"
                        2 -> "月"
                        else -> "时"
                    }
                    viewModel.findEnergySourceStatisticsByDate(
                        deviceId,
                        nowDate,
                        "$currentYear-${formatDate(currentMonth)}-${formatDate(currentDay)}"
                    )
                }
                false
            }
        }
    }

    /**
     * Moves the shared calendar one unit back or forward, chosen by dateType. It then reads back
     * the fields, refreshes the header and queries statistics with the same dateType. Only the
     * fields the step can change are reread.
     */
    private fun setCalendarRange() {
        val fragmentAmount = if (isDateAmountType) {
            1
        } else -1
        when (dateType) {
            1 -> {
                // Adding days rolls over months and years, so all three fields are read back. For
                // example, the last day of December plus one gives January 1 of the next year.
                calendar.add(Calendar.DATE, fragmentAmount)
                currentYear = calendar[Calendar.YEAR]
                currentMonth = calendar[Calendar.MONTH] + 1
                currentDay = calendar[Calendar.DAY_OF_MONTH]
            }
            2 -> {
                // Month and year steps may clamp the day, so currentDay is read back from the
                // calendar. The query string still carries all three fields.
                calendar.add(Calendar.MONTH, fragmentAmount)
                currentYear = calendar[Calendar.YEAR]
                currentMonth = calendar[Calendar.MONTH] + 1
                currentDay = calendar[Calendar.DAY_OF_MONTH]
            }
            else -> {
                // A year step leaves the month unchanged, so currentMonth is not reread. The day
                // can still clamp, as a leap day moves to the 28th.
                calendar.add(Calendar.YEAR, fragmentAmount)
                currentYear = calendar[Calendar.YEAR]
                currentDay = calendar[Calendar.DAY_OF_MONTH]
            }
        }
        binding.energySourceDateText.text = calendarText

        viewModel.findEnergySourceStatisticsByDate(
            deviceId,
            dateType,
            "$currentYear-${formatDate(currentMonth)}-${formatDate(currentDay)}"
        )
    }

    /**
     * Builds the header as the year, then month and day padded to two digits, each followed by its
     * Chinese unit character.
     */
    private val calendarText: String
        get() = "${currentYear}年${formatDate(currentMonth)}月${formatDate(currentDay)}日"

    /**
     * Pads values below 10 with a leading zero: 5 gives "05" and 12 gives "12".
     */
    private fun formatDate(date: Int): String {
        return if (date < 10) {
            "0$date"
        } else {
            "$date"
        }
    }

    /**
     * The detail and statistics parts are applied independently. If either one is null, its views
     * keep their previous content.
     */
    private fun setEnergySourceDetailResult(value: RequestBody<EnergySourceBody>) {
        when (value.state) {
            State.SUCCEED -> {
                loadingDialog.cancel()
                binding.energySourceRefresh.finish(viewRefreshState)
                value.result?.detail?.result?.let {
                    binding.energySourceGasUnit.text = "${it.gasesPrice}元/m³"
                    binding.energySourcePowerUnit.text = "${it.priceRange}元/千瓦时"

                    // For each setting code, 3 hides the row and 1 turns the switch on. Any other
                    // value leaves the switch shown but off.
                    binding.energySourceHeatingMeterContainer.isVisible = it.heatingTable != 3
                    binding.energySourceHeatingMeterLine.isVisible = it.heatingTable != 3
                    binding.energySourceHeatingMeter.isOpened = it.heatingTable == 1
                    binding.energySourceHeatingSeasonContainer.isVisible =
                        it.heatingSeasonPriceDiff != 3
                    binding.energySourceHeatingSeasonLine.isVisible =
                        it.heatingSeasonPriceDiff != 3
                    binding.energySourceHeatingSeason.isOpened = it.heatingSeasonPriceDiff == 1
                    binding.energySourceNonHeatingSeasonContainer.isVisible =
                        it.unheatingSeasonPriceDiff != 3
                    binding.energySourceNonHeatingSeason.isOpened =
                        it.unheatingSeasonPriceDiff == 1
                }

                value.result?.statistics?.result?.let {
                    // The doubled percent sign is a format escape, so the scale value is followed
                    // by a literal "%".
                    binding.energySourceCostSavingsScale.text = String.format("%s%%", it.getScaleValue())
                    setChartDataSource(it)
                }
            }
            State.FAILED -> {
                loadingDialog.cancel()
                // The refresh layout is finished on failure too, so a pull gesture does not stay
                // stuck in its loading state.
                binding.energySourceRefresh.finish(viewRefreshState)
                ToastUtil.showToast(value.throwable?.msg ?: "查询失败")
            }
            State.LOADING -> {
                // The dialog appears only outside pull-to-refresh, so a refresh does not also show
                // the dialog.
                if (viewRefreshState != ViewRefreshState.Refresh) loadingDialog.showDialog(activity)
            }
        }
    }

    /**
     * Converts each boolean to 1 or 0 and forwards it together with the index of the switch that
     * triggered the call.
     */
    private fun setEnergySourceSwitch(
        deviceId: String,
        isHeatingMeter: Boolean,
        isHeatingSeason: Boolean,
        isNonHeatingSeason: Boolean,
        index: Int
    ) {
        viewModel.setEnergySourceSwitch(
            deviceId,
            if (isHeatingMeter) 1 else 0,
            if (isHeatingSeason) 1 else 0,
            if (isNonHeatingSeason) 1 else 0,
            index
        )
    }

    /**
     * On success, the pair's first value picks the switch (0, 1 or 2) and the second sets its
     * state, while any other index is ignored. On failure this handler only cancels the dialog and
     * shows a message, leaving the switches as they are.
     */
    private fun setEnergySourceSwitchResult(value: RequestBody<ResultBody<Pair<Int, Boolean>>>) {
        when (value.state) {
            State.SUCCEED -> {
                loadingDialog.cancel()
                value.result?.result?.let {
                    when (it.first) {
                        0 -> binding.energySourceHeatingMeter.isOpened = it.second
                        1 -> binding.energySourceHeatingSeason.isOpened = it.second
                        2 -> binding.energySourceNonHeatingSeason.isOpened = it.second
                    }
                }
            }
            State.FAILED -> {
                loadingDialog.cancel()
                ToastUtil.showToast(value.throwable?.msg ?: "操作失败")
            }
            State.LOADING -> {
                loadingDialog.showDialog(activity)
            }
        }
    }

    /**
     * Renders a date-query result the same way as the statistics part of the detail response: the
     * scale text followed by the chart.
     */
    private fun setEnergySourceStatisticsResult(value: RequestBody<ResultBody<EnergySourceStatistics>>) {
        when (value.state) {
            State.SUCCEED -> {
                loadingDialog.cancel()
                value.result?.result?.let {
                    binding.energySourceCostSavingsScale.text = String.format("%s%%", it.getScaleValue())
                    setChartDataSource(it)
                }
            }
            State.FAILED -> {
                loadingDialog.cancel()
                ToastUtil.showToast(value.throwable?.msg ?: "查询失败")
            }
            State.LOADING -> {
                loadingDialog.showDialog(activity)
            }
        }
    }

    /**
     * Reads the accent color from the theme. It then builds the chart data in lifecycleScope
     * through the view model. The result pair carries the label source first and the column
     * entries second.
     */
    private fun setChartDataSource(statistics: EnergySourceStatistics) {
        val primaryColor = ColorHelper.getAttrColorValue(
            requireContext(),
            com.bumptech.glide.R.attr.colorAccent
        )
        val textColor = 0xff666666.toInt()

        lifecycleScope.launch {
            val barChartDataSource = async { viewModel.buildBarChartDataSource(statistics) }
            // Awaiting the same Deferred twice returns the one stored result, so the data is built
            // only once.
            val dataSource = barChartDataSource.await().first
            val entries = barChartDataSource.await().second
            // Replaces the producer's data with one column series made from the new entries.
            chartModelProducer.runTransaction { columnSeries { series(entries) } }

            // The minimum is always 0. If both bounds are 0, the maximum becomes 1 so the axis
            // still has a span. If maxY is 0 or below, the maximum is 0. Otherwise it is rounded
            // up and 5 is added for headroom: maxY 47.3 with minY 0 gives 48 + 5 = 53, and maxY
            // 1234 gives 1300 + 5 = 1305.
            val rangeProvider = object : CartesianLayerRangeProvider {
                override fun getMaxY(minY: Double, maxY: Double, extraStore: ExtraStore): Double =
                    if (minY == 0.0 && maxY == 0.0) {
                        1.0
                    } else if (maxY <= 0.0) {
                        0.0
                    } else {
                        val oneRandomValue = 5
                        round(maxY, minY) + oneRandomValue
                    }

                override fun getMinY(minY: Double, maxY: Double, extraStore: ExtraStore) = 0.0

                // Rounds up to two significant digits of the larger magnitude.
                private fun round(input: Double, third: Double): Double {
                    val positiveInput = Math.abs(input)
                    // The magnitude comes from the larger of the two absolute values. For example,
                    // input 47.3 with a third value of -500 gives a bracket of 2 and a factor of
                    // 10, so ceil(4.73) × 10 = 50.
                    val bracket = floor(
                        log10(max(positiveInput, abs(third)))
                    )
                    val factor = 10.0.pow(bracket - 1)
                    val result = ceil(positiveInput / factor)
                    // Restores the input's sign after rounding its magnitude up. Here it is only
                    // reached with a positive maxY.
                    return sign(input) * result * factor
                }
            }
            binding.apply {
                // A new chart is built on every call, with 10dp rounded columns spaced 30dp apart.
                // Y-axis labels come from the view model's formatter across six ticks. Each x
                // label looks up dataSource at the column index modulo its size and passes that
                // entry's second value, together with dateType, to the view model.
                energySourceStatisticsChart.chart =
                    CartesianChart(
                        ColumnCartesianLayer(
                            columnProvider = ColumnCartesianLayer.ColumnProvider.series(
                                LineComponent(
                                    fill = Fill(primaryColor),
                                    thicknessDp = 10f,
                                    shape = CorneredShape.rounded(2f),
                                )
                            ),
                            columnCollectionSpacingDp = 30f,
                            dataLabel = TextComponent(
                                color = textColor,
                                textSizeSp = 8f,
                                textAlignment = Layout.Alignment.ALIGN_CENTER,
                            ),
                            dataLabelPosition = Position.Vertical.Top,
                            dataLabelValueFormatter = CartesianValueFormatter { _, value, _ ->
                                val decimalFormat = DecimalFormat("#.#")
                                // Shows a label only for positive values, with at most one
                                // decimal: 12.34 gives "12.3%", 12.0 gives "12%" and 0 gives an
                                // empty label.
                                if (value > 0) {
                                    String.format("%s%%", decimalFormat.format(value))
                                } else {
                                    ""
                                }
                            },
                            rangeProvider = rangeProvider
                        ),
                        startAxis = VerticalAxis.start(
                            line = LineComponent(fill = Fill(textColor)),
                            label = TextComponent(
                                color = textColor,
                                textSizeSp = 10f,
                                textAlignment = Layout.Alignment.ALIGN_CENTER,
                                padding = Insets(endDp = 6f)
                            ),
                            valueFormatter = CartesianValueFormatter { _, value, _ ->
                                viewModel.getYAxisValueFormatter(value)
                            },
                            tick = LineComponent(fill = Fill(textColor)),
                            tickLengthDp = 4f,
                            guideline = null,
                            itemPlacer = VerticalAxis.ItemPlacer.count(count = { 6 })
                        ),
                        bottomAxis = HorizontalAxis.bottom(
                            line = LineComponent(fill = Fill(textColor)),
                            label = TextComponent(
                                color = textColor,
                                textSizeSp = 10f,
                                textAlignment = Layout.Alignment.ALIGN_CENTER,
                                padding = Insets(bottomDp = 6f)
                            ),
                            valueFormatter = CartesianValueFormatter { _, value, _ ->
                                viewModel.getXAxisValueFormatter(
                                    dateType,
                                    dataSource[value.toInt() % dataSource.size].second
                                )
                            },
                            tick = LineComponent(fill = Fill(textColor)),
                            tickLengthDp = 4f,
                            guideline = null
                        )
                    )

                // The hourly view opens at the start when the view model's getCurrentHourScale()
                // is at most 0.5, and at the end otherwise. The day and month views always open at
                // the end.
                energySourceStatisticsChart.scrollHandler = if (dateType == 1) {
                    val initialScroll = if (viewModel.getCurrentHourScale() <= 0.5) {
                        Scroll.Absolute.Start
                    } else {
                        Scroll.Absolute.End
                    }
                    ScrollHandler(initialScroll = initialScroll)
                } else {
                    ScrollHandler(
                        initialScroll = Scroll.Absolute.End
                    )
                }
                // The producer is attached after the chart is set, so the new chart reads the
                // series pushed by runTransaction above.
                energySourceStatisticsChart.modelProducer = chartModelProducer
            }
        }
    }
}
