/*
 * Shows one 4G wall-mounted boiler and sends its controls: run mode (winter, summer, travel),
 * floor heating switch, system and hot-water temperature sliders, water tank flag and travel
 * return time. State reaches the fields by two paths: the detail request (getBoiler4GDeviceDetail
 * → setDeviceDetail) and socket pushes (onDeviceStateChanged). The click handlers read the same
 * fields. Most writes update the UI first, then call the ViewModel. On success they store the new
 * value or reload the detail after a short delay. On failure they redraw from the stored fields.
 * onInitView registers the socket listener, onDestroyView removes it, and the lazy viewModel must
 * first be read on the main thread.
 */
package com.zenbetor.app.device.boiler

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.SeekBar
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentBoiler4gDeviceBinding
import com.galbetia.widget.DateChooseDialog
import com.galbetia.widget.SwitchView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.common.CountDownTimeTask
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.helper.ColorHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.getResDrawable
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.boiler.viewmodel.Boiler4GDeviceViewModel
import com.zenbetor.app.device.ottemp.HotWaterTempVerifyCodeAlert
import com.zenbetor.app.repository.LiveEventTask
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.Boiler4GDeviceBody
import com.zenbetor.app.repository.data.model.BoilerDeviceSocketData
import com.zenbetor.app.repository.data.model.DeviceBodyCompat
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.OnDeviceSocketBody
import com.zenbetor.app.socket.DeviceSocketHelper
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the pull-to-refresh listener and as a DeviceSocketHelper listener, so a reload can come
 * from a user pull, from a socket push or from a LiveEventTask refresh action.
 */
class Boiler4GDeviceFragment : BaseFragment<FragmentBoiler4gDeviceBinding>(),
    OnRefreshListener,
    DeviceSocketHelper.OnDeviceSocketResultListener {

        /**
         * Created on first access. Any first access off the main thread throws. The fragment
         * itself is passed to the factory and also stored under LIFECYCLE_OWNER_KEY in the
         * creation extras.
         */
        internal val viewModel by lazy {
            if (Thread.currentThread() != Looper.getMainLooper().thread) {
                throw RuntimeException("create ViewModel must call in mainThread!")
            }
            val extras = MutableCreationExtras()
            extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
            AndroidViewModelFactory(this).create(Boiler4GDeviceViewModel::class.java, extras)
        }

        /**
         * Set only when the host context implements the interface. If it stays null, the two
         * description clicks do nothing because of the safe calls.
         */
        private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null
        override fun onAttach(context: Context) {
            super.onAttach(context)
            if (context is OnFragmentNavigationCallbacks) {
                onFragmentNavigationCallbacks = context
            }
        }

        /**
         * Inflates without attaching to the container and leaves adding the view to the fragment
         * machinery.
         */
        override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBoiler4gDeviceBinding =
            FragmentBoiler4gDeviceBinding.inflate(inflater,container,false)

        /**
         * Stays empty until onInitData reads the "device_id" argument. Every ViewModel request and
         * every socket filter uses it.
         */
        private var deviceId = ""
        /**
         * Comes from isSe() == 1 in the detail response. It is only forwarded to the scheduled
         * tasks screen.
         */
        private var isSeDevice: Boolean = false
        /**
         * Derived as onlineStatus == 1. Each control action checks it first and shows an offline
         * toast instead of sending a request.
         */
        private var isOnline = false
        /**
         * Loaded asynchronously in onInitData. The floor heating card is shown only when this is 1
         * and the run mode is winter (20).
         */
        private var heatingType = 0
        /**
         * Holds the last known status. A socket runningStatus of -1 leaves it unchanged.
         */
        private var onlineStatus = 0
        // Run modes: 20 = winter, 15 = summer, 10 = travel
        internal var runningMode = 20
        /**
         * Holds the last mode that was not travel (10). Every assignment in this class skips 10.
         * It is the mode restored when travel ends, the mode sent with a travel schedule, and the
         * input for the stop-travel message.
         */
        private var lastRunMode = 20
        /**
         * Holds the system pattern label from the arguments, later replaced by getSysPattern()
         * from the detail.
         */
        private var devicePatternMode = ""
        /**
         * Holds the floor heating state. It decides which system water maximum DeviceBodyCompat
         * returns, so changing it changes the slider range.
         */
        private var isHeatModeSwitch = false
        /**
         * The system water range maps temperatures to and from the 0..100 slider progress. Both
         * ends start at 0.0, so socket chSet values are ignored until a detail response sets a
         * maximum above the minimum.
         */
        var systemWaterTempMaxValue = 0.0
        var systemWaterTempMinValue = 0.0
        /**
         * Holds the last confirmed system temperature and its progress. Failed writes roll the
         * slider and its label back to these values.
         */
        private var currentSystemTempValue = 0.0
        private var startSystemTempProgress = 0.0

        /**
         * The maximum stays 0.0 until onInitData sets it to 57 or 60, depending on the tank flag.
         * The minimum defaults to 30.
         */
        var lifeHotWaterTempMaxValue = 0.0
        var lifeHotWaterTempMinValue = 30.0
        /**
         * Holds the last confirmed hot-water temperature and its progress, used the same way as
         * the system pair for rollback.
         */
        private var currentLifeHotWaterTempValue = 0.0
        private var startLifeHotWaterTempProgress = 0.0

        /**
         * Keeps the last detail response, so the system maximum can be recomputed from its chMax
         * when floor heating is switched off.
         */
        private var deviceBody: Boiler4GDeviceBody? = null
        /**
         * An empty value means no return time is set. In travel mode that shows the "not set" hint
         * and opens the date picker.
         */
        private var travelModeBackHomeTime = ""

        /**
         * Passed to finish() after every detail response. It is set to Refresh on a pull and to
         * Append after a travel time is saved. No load resets it, so later loads keep passing the
         * last value.
         */
        private var viewRefreshState = ViewRefreshState.Default

        /**
         * Registers the socket listener here, paired with its removal in onDestroyView. Each card
         * gets its own background drawable instance from createItemCardBackground.
         */
        override fun onInitView() {
            binding.boilerDeviceRefresh.setOnRefreshListener(this)
            DeviceSocketHelper.addOnDeviceSocketResultListener(this)
            binding.run {

                boilerDeviceHeatingContainer.background = createItemCardBackground()
                boilerDeviceModeContainer.background = createItemCardBackground()
                boilerDeviceEnergyControl.background = createItemCardBackground()
                boilerDeviceSystemControl.background = createItemCardBackground()
                boilerDeviceHotWaterControl.background = createItemCardBackground()
                boilerDeviceTravelContainer.background = createItemCardBackground()
                boilerDeviceTravelDescContainer.background = createItemCardBackground()

                // Gives the two action buttons fully rounded (pill) corners.
                boilerDeviceEnergyEditor.shapeAppearanceModel = ShapeAppearanceModel.builder()
                    .setAllCornerSizes(ShapeAppearanceModel.PILL)
                    .build()

                boilerDeviceTravelModify.shapeAppearanceModel = ShapeAppearanceModel.builder()
                    .setAllCornerSizes(ShapeAppearanceModel.PILL)
                    .build()


                // Opens the tank selector anchored below the label. Its choice goes to
                // setBoilerDeviceWaterTank.
                boilerDeviceWaterBoxText.setSingleClick {
                    showWaterBoxSelector(boilerDeviceWaterBoxText)
                }
                // The indices 2 and 3 are handed to the host activity, which decides what they
                // open.
                boilerDeviceHeatingDesc.setSingleClick {
                    onFragmentNavigationCallbacks?.onNavigation(2)
                }
                boilerDeviceEnergyDesc.setSingleClick {
                    onFragmentNavigationCallbacks?.onNavigation(3)
                }

                // setBoilerDeviceRunMode makes the active mode's button non-clickable, so tapping
                // the current mode does nothing.
                boilerDeviceWinterMode.setSingleClick {
                    switchBoilerDeviceWinterMode()
                }
                boilerDeviceSummerMode.setSingleClick {
                    switchBoilerDeviceSummerMode()
                }
                boilerDeviceTravelMode.setSingleClick {
                    switchBoilerDeviceTravelMode()
                }

                boilerDeviceTravelFinish.setSingleClick {
                    showStopDeviceTravelModeAlert()
                }

                // Passes the range values as they are at click time. Before the first detail
                // response both are still 0.0.
                boilerDeviceEnergyEditor.setSingleClick {
                    BoilerDeviceScheduledTasksActivity.start(
                        requireContext(), DeviceType.BOILER_4G,
                        isSeDevice, deviceId, systemWaterTempMaxValue, systemWaterTempMinValue,
                        isOnline)
                }

                boilerDeviceTravelModify.setSingleClick {
                    showModifyDeviceTravelTime()
                }

                // Maps on and off to codes 1 and 0. setDeviceHeatingSwitch sets the switch again
                // itself and reverts it on failure.
                boilerDeviceHeatingSwitch.setOnStateChangedListener(object :
                    SwitchView.OnStateChangedListener {
                    override fun toggleToOn(view: SwitchView?) {
                        setDeviceHeatingSwitch(1)
                    }

                    override fun toggleToOff(view: SwitchView?) {
                        setDeviceHeatingSwitch(0)
                    }
                })

                // Both sliders use the same listener factory. The flag decides which range, label
                // and request are used.
                boilerDeviceSystemProgress.setOnSeekBarChangeListener(createOnTempSeekBar(true))
                boilerDeviceHotWaterProgress.setOnSeekBarChangeListener(createOnTempSeekBar(false))

            }

        }

        /**
         * Builds a white card shape with corners of the x16 dimension, converted to whole pixels.
         */
        private fun createItemCardBackground(): MaterialShapeDrawable {
            val cornerRadius = resources.getDimensionPixelSize(R.dimen.x16).toFloat()
            return MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                    .setAllCornerSizes(cornerRadius)
                    .build()
            ).apply {
                setTint(Color.WHITE)
            }
        }

        /**
         * With no arguments, Bundle.EMPTY makes every read fall back to its default: empty id,
         * empty name, tank 0.
         */
        override fun onInitData() {
            val intentExtras = arguments ?: Bundle.EMPTY
            deviceId = intentExtras.getString("device_id", "")
            val deviceName = intentExtras.getString("device_name", "")
            title = deviceName

            devicePatternMode = intentExtras.getString("device_run_mode", "")
            val exTank = intentExtras.getInt("boiler_external_water_tank", 0)
            // The tank flag 1 shows "有" and raises nothing, since the hot-water maximum is set to
            // 57 for a tank and 60 without one. setDeviceDetail applies the same fallback.
            binding.boilerDeviceWaterBoxText.text = if (exTank == 1) "有" else "无"
            lifeHotWaterTempMaxValue = if (exTank == 1) 57.0 else 60.0

            lifecycleScope.launch {
                // heatingType stays 0 until this load returns. Until then the floor heating card
                // is hidden in winter mode, because it requires heatingType 1.
                // The ViewModel is taken here, on the main thread, as its lazy creation requires.
                val vm = viewModel
                // Runs the load on the IO dispatcher and assigns the result back on the main
                // thread. Card visibility is not recomputed at that point. The next detail
                // response or floorHeating push applies it.
                heatingType = withContext(Dispatchers.IO){
                    vm.loadHeatingType()
                }
            }

            // Tied to the view lifecycle, so it stops with the view. Only the
            // "refresh_boiler_device_info" action triggers a reload.
            LiveEventTask.getRefreshAction().observe(viewLifecycleOwner) {
                if (it == "refresh_boiler_device_info") {
                    getBoiler4GDeviceDetail(deviceId)
                }
            }

            // Shows the pattern from the arguments right away, before the detail request below
            // returns and replaces it.
            setBoilerDevicePatternMode(devicePatternMode)
            getBoiler4GDeviceDetail(deviceId)
        }


        /**
         * Setting Refresh first makes the pending finish() end the pull-refresh state.
         */
        override fun onRefresh(refreshLayout: RefreshLayout) {
            viewRefreshState = ViewRefreshState.Refresh
            getBoiler4GDeviceDetail(deviceId)
        }

        /**
         * Unregisters before super, so no socket callback reaches this fragment after its view is
         * torn down.
         */
        override fun onDestroyView() {
            DeviceSocketHelper.removeOnDeviceSocketResultListener(this)
            super.onDestroyView()
        }

        /**
         * Acts only for a matching type and id and a non-empty nickname. The toolbar title changes
         * only when this fragment is the last one in the parent manager and the host is
         * Boiler4GDeviceActivity.
         */
        override fun onDeviceNicknameChanged(deviceType: DeviceType, deviceId: String, nickname: String) {
            if (deviceType == DeviceType.BOILER_1 && this.deviceId == deviceId
                && nickname.isNotEmpty()) {
                val title = nickname.ifEmpty { title } ?: "壁挂炉"
                this.title = title
                val currentFragment = parentFragmentManager.fragments.lastOrNull()
                if(currentFragment is Boiler4GDeviceFragment
                    && requireActivity() is Boiler4GDeviceActivity){
                    (requireActivity() as Boiler4GDeviceActivity).setToolBarTitle(title)
                }

            }
        }

        /**
         * A push may carry only some fields. Any field of -1, or a null or empty set-point string,
         * leaves the current state unchanged. For example, a push with boilerMode 15 and
         * floorHeating -1 only switches the mode UI to summer.
         */
        override fun onDeviceStateChanged(
            familyId: Int,
            deviceType: DeviceType,
            deviceId: String,
            result: OnDeviceSocketBody?
        ) {
            if (deviceType == DeviceType.BOILER_1 && this.deviceId == deviceId && result is BoilerDeviceSocketData) {
                logD("4G壁挂炉-socket-运行模式:runningMode=${result.boilerMode}\tlastRunMode=$lastRunMode")
                onlineStatus = if (result.runningStatus != -1) result.runningStatus else onlineStatus
                isOnline = onlineStatus == 1
                // Redraws the mode buttons and cards. lastRunMode follows every non-travel mode,
                // so ending travel later restores the mode that was active before it.
                if(result.boilerMode != -1){
                    runningMode = result.boilerMode
                    setBoilerDeviceRunMode(runningMode)
                    if(runningMode != 10){
                        lastRunMode = runningMode
                    }
                }

                // The detail is reloaded 500 ms later because the system water maximum depends on
                // the floor heating state and is only recomputed in setDeviceDetail.
                if(result.floorHeating != -1){
                    isHeatModeSwitch = result.floorHeating == 1
                    binding.boilerDeviceHeatingContainer.visibility = if(runningMode == 20 && heatingType == 1) View.VISIBLE else View.GONE
                    binding.boilerDeviceHeatingSwitch.toggleSwitch(isHeatModeSwitch)
                    delayRequestDeviceDetail()
                }
                // Runs after setBoilerDeviceRunMode, so it overrides that method's energy card
                // choice using the mode just stored.
                binding.boilerDeviceEnergyControl.visibility = if(runningMode == 20) View.VISIBLE else View.GONE
                // Applies the pushed set point only when the range is valid. With min 30, max 80
                // and chSet "55", progress is (55 − 30) / 50 × 100 = 50.
                if(!result.chSet.isNullOrEmpty() && systemWaterTempMaxValue > 0 && systemWaterTempMinValue >= 0 && systemWaterTempMaxValue > systemWaterTempMinValue){
                    currentSystemTempValue = BigDecimalHelper.format(result.chSet).toDouble()
                    startSystemTempProgress = 1.0f * (currentSystemTempValue - systemWaterTempMinValue) / (systemWaterTempMaxValue - systemWaterTempMinValue) * 100
                    binding.boilerDeviceSystemProgress.progress = startSystemTempProgress.toInt()
                    binding.boilerDeviceSystemValue.text = "%s℃".format(currentSystemTempValue.toInt())
                }

                // A pushed hot-water value of 0 or less is shown as 40. With min 30 and max 60, 40
                // gives (10 / 30) × 100 ≈ 33.3, so the progress is 33.
                if(!result.dhwSet.isNullOrEmpty() && lifeHotWaterTempMaxValue > 0 && lifeHotWaterTempMinValue >= 0 && lifeHotWaterTempMaxValue > lifeHotWaterTempMinValue){
                    currentLifeHotWaterTempValue = BigDecimalHelper.format(result.dhwSet).toDouble()
                    if(currentLifeHotWaterTempValue <= 0){
                        currentLifeHotWaterTempValue = 40.0
                    }

                    startLifeHotWaterTempProgress = 1.0f * (currentLifeHotWaterTempValue - lifeHotWaterTempMinValue) / (lifeHotWaterTempMaxValue - lifeHotWaterTempMinValue) * 100
                    binding.boilerDeviceHotWaterProgress.progress = startLifeHotWaterTempProgress.toInt()
                    binding.boilerDeviceHotWaterValue.text = "%s℃".format(currentLifeHotWaterTempValue.toInt())
                }
            }
        }

        /**
         * The delay runs in lifecycleScope, and then one full detail reload follows.
         */
        private fun delayRequestDeviceDetail(){
            lifecycleScope.launch {
                delay(500L)
                getBoiler4GDeviceDetail(deviceId)
            }
        }

        /**
         * Both outcomes end the refresh animation with the current viewRefreshState. A failure
         * leaves all fields and views as they were.
         */
        private fun getBoiler4GDeviceDetail(deviceId: String){
            viewModel.getBoiler4GDeviceDetail(deviceId, object : OnRequestCallbacks<Boiler4GDeviceBody>{

                override fun onSuccess(result: Boiler4GDeviceBody) {
                    binding.boilerDeviceRefresh.finish(viewRefreshState)
                    setDeviceDetail(result)
                }

                override fun onFailure(e: ResponseException?) {
                    binding.boilerDeviceRefresh.finish(viewRefreshState)
                }

            })
        }

        /**
         * Order matters here. runningMode is stored before setBoilerDeviceRunMode, and the heating
         * and energy visibility lines come after it, because that method sets them visible in
         * winter without checking heatingType.
         */
        private fun setDeviceDetail(result: Boiler4GDeviceBody){
            deviceBody = result
            title = result.getBoilerAlias().ifEmpty { "壁挂炉" }
            onlineStatus = result.getOnlineStatus()
            isOnline =  result.getOnlineStatus() == 1
            // A missing mode falls back to 20 (winter).
            runningMode = result.getBoilerRequestData().getMode() ?: 20
            if(runningMode != 10){
                lastRunMode = runningMode
            }else{
                // In travel mode lastRunMode keeps its earlier value here, and the device's last
                // mode is handed to the ViewModel.
                viewModel.getLastRunMode(result.getLastMode())
            }
            devicePatternMode = result.getSysPattern()
            setBoilerDevicePatternMode(devicePatternMode)
            binding.boilerDeviceWaterBoxText.text = if(result.getHaveCylinder() == 1) "有" else "无"
            logD("4G壁挂炉-详情-运行模式:runningMode=${runningMode}\tlastRunMode=$lastRunMode")
            setBoilerDeviceRunMode(runningMode)

            isSeDevice = result.isSe() == 1
            isHeatModeSwitch = result.getFloorHeating() == 1
            binding.boilerDeviceHeatingContainer.visibility = if(runningMode == 20 && heatingType == 1) View.VISIBLE else View.GONE
            binding.boilerDeviceHeatingSwitch.isOpened = isHeatModeSwitch

            binding.boilerDeviceEnergyControl.visibility = if(runningMode == 20) View.VISIBLE else View.GONE
            // Needs isHeatModeSwitch from the line above, since the maximum depends on the floor
            // heating state.
            systemWaterTempMaxValue = DeviceBodyCompat.getBoilerSystemWaterMaxValue(isHeatModeSwitch,
                result.getBoilerRequestData().getChMax())
            systemWaterTempMinValue = DeviceBodyCompat.getBoilerSystemWaterMinValue(result.getBoilerRequestData().getChMin())
            currentSystemTempValue = BigDecimalHelper.format(result.getBoilerRequestData().getChSet()).toDouble()
            // Progress is set only for a valid range, but the label always shows the integer part
            // of the set point.
            if(systemWaterTempMaxValue > systemWaterTempMinValue){
                startSystemTempProgress = 1.0f * (currentSystemTempValue - systemWaterTempMinValue) / (systemWaterTempMaxValue - systemWaterTempMinValue) * 100
                binding.boilerDeviceSystemProgress.progress = startSystemTempProgress.toInt()
            }
            binding.boilerDeviceSystemValue.text = "%s℃".format(currentSystemTempValue.toInt())

            // A server maximum wins. Otherwise a tank (1) gives 57 and no tank gives 60, matching
            // onInitData.
            lifeHotWaterTempMaxValue = if (!result.getBoilerRequestData().getDhwMaxSet().isNullOrEmpty())
                BigDecimalHelper.format(result.getBoilerRequestData().getDhwMaxSet()).toDouble()
            else
                if (result.getHaveCylinder() == 1 ) 57.0 else 60.0

            lifeHotWaterTempMinValue = if (!result.getBoilerRequestData().getDhwMinSet().isNullOrEmpty())
                BigDecimalHelper.format(result.getBoilerRequestData().getDhwMinSet()).toDouble()
            else
                30.0
            // As with socket pushes, a stored value of 0 or less is replaced by 40 for display and
            // progress.
            currentLifeHotWaterTempValue = BigDecimalHelper.format(result.getBoilerRequestData().getDhwSet()).toDouble()
            if(currentLifeHotWaterTempValue <= 0){
                currentLifeHotWaterTempValue = 40.0
            }

            if(lifeHotWaterTempMaxValue > lifeHotWaterTempMinValue){
                startLifeHotWaterTempProgress = 1.0f * (currentLifeHotWaterTempValue - lifeHotWaterTempMinValue) / (lifeHotWaterTempMaxValue - lifeHotWaterTempMinValue) * 100
                binding.boilerDeviceHotWaterProgress.progress = startLifeHotWaterTempProgress.toInt()
            }
            binding.boilerDeviceHotWaterValue.text = "%s℃".format(currentLifeHotWaterTempValue.toInt())

            // A null end time is treated as not set.
            travelModeBackHomeTime = result.getLeaveModeEndtime() ?: ""
            if(travelModeBackHomeTime.isEmpty() && runningMode == 10){
                binding.boilerDeviceTravelDesc.visibility = View.VISIBLE
                binding.boilerDeviceTravelTime.text = "未设置"
            }else{
                binding.boilerDeviceTravelDesc.visibility = View.GONE
                binding.boilerDeviceTravelTime.text = viewModel.getBoiler4GTravelModeTime(travelModeBackHomeTime)
            }

            // Waits 300 ms and checks the fields again, so a newer detail or mode change in
            // between can cancel opening the picker.
            lifecycleScope.launch {
                delay(300L)
                if(travelModeBackHomeTime.isEmpty() && runningMode == 10){
                    showModifyDeviceTravelTime()
                }
            }
        }

        /**
         * An empty pattern shows the same default label as the explicit "独立运行" value.
         */
        private fun setBoilerDevicePatternMode(mode: String){
            if (mode == "独立运行" || mode.isEmpty()) {
                binding.boilerDeviceRunModeText.text = "独立运行"
            } else {
                binding.boilerDeviceRunModeText.text = mode
            }

        }

        /**
         * The arrow icon points up while the popup is open and turns back down when it is
         * dismissed. The list order makes position 0 "无" and position 1 "有", and that position is
         * sent as the tank type.
         */
        private fun showWaterBoxSelector(anchorView: View){
            binding.boilerDeviceWaterBoxText.setIcon(getResDrawable(R.drawable.svg_arrow_up))
            val waterBoxListAdapter = ArrayAdapter(requireContext(),R.layout.window_water_box_selector,R.id.water_box_state,listOf("无","有"))
            val waterBoxSelector = ListPopupWindow(requireContext()).apply {
                setAdapter(waterBoxListAdapter)
                setAnchorView(anchorView)
                isModal = true
                setOnDismissListener {
                    binding.boilerDeviceWaterBoxText.setIcon(getResDrawable(R.drawable.svg_arrow_down))
                }
                setOnItemClickListener { _, _, position, _ ->
                    setBoilerDeviceWaterTank(position)
                    dismiss()
                }
            }
            waterBoxSelector.show()
        }

        /**
         * The label is not clickable while the request is in flight. A null result counts as 0 and
         * shows "无".
         */
        private fun setBoilerDeviceWaterTank(type: Int){
            viewModel.setBoiler4GDeviceWaterTank(deviceId,type,object : OnRequestCallbacks<ResultBody<Int>>{
                override fun onLoading() {
                    binding.boilerDeviceWaterBoxText.isClickable = false
                }
                override fun onSuccess(result: ResultBody<Int>) {
                    binding.boilerDeviceWaterBoxText.isClickable = true
                    val i = result.result ?: 0
                    binding.boilerDeviceWaterBoxText.text = if(i == 0) "无" else "有"
                }

                override fun onFailure(e: ResponseException?) {
                    binding.boilerDeviceWaterBoxText.isClickable = true
                    ToastUtil.showToast(e?.msg ?: "切换失败")
                }

            } )
        }

        /**
         * Blocks the change while travel (10) is active. Otherwise, confirming the notice
         * dismisses it and requests winter (20).
         */
        private fun switchBoilerDeviceWinterMode(){
            if (!isOnline) {
                ToastUtil.showToast("设备己离线，请在设备端确认模组的通讯是否正常")
                return
            }
            if(runningMode == 10){
                showMsgAlert {
                    setTitle("提示")
                    setMessage("请先终止出行模式，再进行模式变更操作")
                    setOnNeutralListener("我知道了")
                }
                return
            }else{
                showMsgAlert {
                    setTitle("提示")
                    setMessage("选择冬季模式，供暖和生活热水功能将会开启")
                    setOnNeutralListener("我知道了"){
                        it.dismissAllowingStateLoss()
                        switchBoiler4GDeviceRunMode(20)
                    }
                }
            }
        }

        /**
         * Follows the same rules as winter but requests summer (15).
         */
        private fun switchBoilerDeviceSummerMode(){
            if (!isOnline) {
                ToastUtil.showToast("设备己离线，请在设备端确认模组的通讯是否正常")
                return
            }
            if(runningMode == 10){
                showMsgAlert {
                    setTitle("提示")
                    setMessage("请先终止出行模式，再进行模式变更操作")
                    setOnNeutralListener("我知道了")
                }
                return
            }else{
                showMsgAlert {
                    setTitle("提示")
                    setMessage("选择夏季模式，供暖功能将会关闭，生活热水仍正常供应")
                    setOnNeutralListener("我知道了"){
                        it.dismissAllowingStateLoss()
                        switchBoiler4GDeviceRunMode(15)
                    }
                }
            }
        }

        /**
         * Has no travel-mode guard. While travel is active, its button is already non-clickable.
         */
        private fun switchBoilerDeviceTravelMode(){
            if (!isOnline) {
                ToastUtil.showToast("设备己离线，请在设备端确认模组的通讯是否正常")
                return
            }
            showMsgAlert {
                setTitle("提示")
                setMessage("选择出行模式，供暖和生活热水将会关闭，但会开启防冻模式保护壁挂炉")
                setOnNeutralListener("确认改为出行模式？"){
                    it.dismissAllowingStateLoss()
                    switchBoiler4GDeviceRunMode(10)
                }
            }
        }

        /**
         * Changes only the visuals. The active button gets the theme accent, white text and no
         * clicks, and the other two are white with grey text. Any value other than 20, 15 or 10
         * changes nothing.
         */
        private fun setBoilerDeviceRunMode(mode: Int){
            val iconableColor = ColorStateList.valueOf(Color.WHITE)
            val noneIconableColor = ColorStateList.valueOf(Color.parseColor("#999999"))
            val accentColor = ColorStateList.valueOf(ColorHelper.getAttrColorValue(requireActivity(),R.attr.colorAccent))
            when (mode) {
                20 ->{
                    with(binding){
                        boilerDeviceWinterMode.setIconTint(iconableColor)
                        boilerDeviceWinterMode.setTextColor(Color.WHITE)
                        boilerDeviceWinterMode.setBackgroundTintList(accentColor)
                        boilerDeviceWinterMode.isClickable = false

                        boilerDeviceSummerMode.setIconTint(noneIconableColor)
                        boilerDeviceSummerMode.setTextColor(noneIconableColor)
                        boilerDeviceSummerMode.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE))
                        boilerDeviceSummerMode.isClickable = true

                        boilerDeviceTravelMode.setIconTint(noneIconableColor)
                        boilerDeviceTravelMode.setTextColor(noneIconableColor)
                        boilerDeviceTravelMode.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE))
                        boilerDeviceTravelMode.isClickable = true

                        boilerDeviceHeatingContainer.visibility = View.VISIBLE
                        boilerDeviceEnergyControl.visibility = View.VISIBLE
                        boilerDeviceSystemControl.visibility = View.VISIBLE
                        boilerDeviceHotWaterControl.visibility = View.VISIBLE

                        boilerDeviceTravelContainer.visibility = View.GONE
                        boilerDeviceTravelDescContainer.visibility = View.GONE
                        boilerDeviceTravelFinish.visibility = View.GONE

                    }
                }
                15 ->{
                    with(binding) {
                        boilerDeviceWinterMode.setIconTint(noneIconableColor)
                        boilerDeviceWinterMode.setTextColor(noneIconableColor)
                        boilerDeviceWinterMode.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE))
                        boilerDeviceWinterMode.isClickable = true

                        boilerDeviceSummerMode.setIconTint(iconableColor)
                        boilerDeviceSummerMode.setTextColor(Color.WHITE)
                        boilerDeviceSummerMode.setBackgroundTintList(accentColor)
                        boilerDeviceSummerMode.isClickable = false

                        boilerDeviceTravelMode.setIconTint(noneIconableColor)
                        boilerDeviceTravelMode.setTextColor(noneIconableColor)
                        boilerDeviceTravelMode.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE))
                        boilerDeviceTravelMode.isClickable = true

                        boilerDeviceHeatingContainer.visibility = View.GONE
                        boilerDeviceEnergyControl.visibility = View.GONE
                        boilerDeviceSystemControl.visibility = View.GONE
                        boilerDeviceHotWaterControl.visibility = View.VISIBLE

                        boilerDeviceTravelContainer.visibility = View.GONE
                        boilerDeviceTravelDescContainer.visibility = View.GONE
                        boilerDeviceTravelFinish.visibility = View.GONE
                    }
                }
                10 ->{
                    with(binding) {
                        boilerDeviceWinterMode.setIconTint(noneIconableColor)
                        boilerDeviceWinterMode.setTextColor(noneIconableColor)
                        boilerDeviceWinterMode.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE))
                        boilerDeviceWinterMode.isClickable = true

                        boilerDeviceSummerMode.setIconTint(noneIconableColor)
                        boilerDeviceSummerMode.setTextColor(noneIconableColor)
                        boilerDeviceSummerMode.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE))
                        boilerDeviceSummerMode.isClickable = true

                        boilerDeviceTravelMode.setIconTint(iconableColor)
                        boilerDeviceTravelMode.setTextColor(Color.WHITE)
                        boilerDeviceTravelMode.setBackgroundTintList(accentColor)
                        boilerDeviceTravelMode.isClickable = false

                        boilerDeviceHeatingContainer.visibility = View.GONE
                        boilerDeviceEnergyControl.visibility = View.GONE
                        boilerDeviceSystemControl.visibility = View.GONE
                        boilerDeviceHotWaterControl.visibility = View.GONE

                        boilerDeviceTravelContainer.visibility = View.VISIBLE
                        boilerDeviceTravelDescContainer.visibility = View.VISIBLE
                        boilerDeviceTravelFinish.visibility = View.VISIBLE
                    }
                }
            }
        }

        /**
         * Updates the UI before the request, clears the return time and, for travel, shows the
         * "not set" hint. A failure redraws from runningMode, which is still the old mode. For
         * example, going from 15 to 20 with success sets lastRunMode and runningMode to 20 and
         * reloads after 500 ms.
         */
        private fun switchBoiler4GDeviceRunMode(mode: Int){
            if (!isOnline) {
                ToastUtil.showToast("设备己离线，请在设备端确认模组的通讯是否正常")
                return
            }
            setBoilerDeviceRunMode(mode)
            travelModeBackHomeTime = ""
            if(mode == 10){
                binding.boilerDeviceTravelDesc.visibility = View.VISIBLE
                binding.boilerDeviceTravelTime.text = "未设置"
            }
            viewModel.switchBoiler4GDeviceRunMode(deviceId,mode,object :
                OnRequestCallbacks<ResultBody<Any>>{

                override fun onSuccess(result: ResultBody<Any>) {
                    if(runningMode != mode && mode != 10){
                        lastRunMode = mode
                    }
                    runningMode = mode
                    lifecycleScope.launch {
                        delay(500L)
                        getBoiler4GDeviceDetail(deviceId)
                    }

                }

                override fun onFailure(e: ResponseException?) {
                    setBoilerDeviceRunMode(runningMode)
                    ToastUtil.showToast(e?.msg.orEmpty().ifEmpty { "切换失败" })
                }

            } )
        }


        /**
         * Sends the current system temperature, truncated to an integer, with the code.
         */
        private fun setDeviceHeatingSwitch(code: Int){
            if (!isOnline) {
                ToastUtil.showToast("设备己离线，请在设备端确认模组的通讯是否正常")
                return
            }
            binding.boilerDeviceHeatingSwitch.toggleSwitch(code == 1)
            val systemWaterTemp = currentSystemTempValue.toInt().toString()
            viewModel.setBoiler4GDeviceHeatingSwitch(
                deviceId,
                code,
                systemWaterTemp,
                object :
                    OnRequestCallbacks<ResultBody<Any>>{

                    override fun onSuccess(result: ResultBody<Any>) {
                        // Takes the state from the requested code, so it matches what the
                        // device accepted.
                        isHeatModeSwitch = code == 1
                        binding.boilerDeviceHeatingSwitch.toggleSwitch(isHeatModeSwitch)
                        // Switching on caps the maximum at 60 and sends 60 if the set point was
                        // above it. For example, with max 80 and current 70, the maximum becomes
                        // 60 and 60 is requested. Switching off recomputes the maximum from the
                        // stored chMax and sends 60 when the current value is 60 or more.
                        if(code == 1){
                            if(systemWaterTempMaxValue > 60.0){
                                systemWaterTempMaxValue = 60.0
                                if (currentSystemTempValue > 60.0) {
                                    modifyBoiler4GSystemWaterTemp(60)
                                }
                            }
                        }else{
                            systemWaterTempMaxValue = DeviceBodyCompat.getBoilerSystemWaterMaxValue(false,deviceBody?.getBoilerRequestData()?.getChMax())
                            if(currentSystemTempValue >= 60.0){
                                modifyBoiler4GSystemWaterTemp(60)
                            }
                        }
                    }

                    // Restores the switch to the stored state, which this request never changed.
                    override fun onFailure(e: ResponseException?) {
                        binding.boilerDeviceHeatingSwitch.toggleSwitch(isHeatModeSwitch)
                    }

                } )
        }


        /**
         * The label follows only user drags, and the request is sent once, on release. With min 30
         * and max 80, progress 50 maps to 55.0.
         */
        private fun createOnTempSeekBar(isSystemTemp: Boolean): SeekBar.OnSeekBarChangeListener{
            return object : SeekBar.OnSeekBarChangeListener {

                // Maps the 0..100 progress onto the current min/max temperature range
                private fun progressToValue(progress: Int): Double {
                    val min = if (isSystemTemp) systemWaterTempMinValue else lifeHotWaterTempMinValue
                    val max = if (isSystemTemp) systemWaterTempMaxValue else lifeHotWaterTempMaxValue
                    return min + (max - min) * progress / 100
                }

                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (!fromUser) return
                    val valueView = if (isSystemTemp) binding.boilerDeviceSystemValue else binding.boilerDeviceHotWaterValue
                    valueView.text = "%s℃".format(progressToValue(progress).toInt())
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    val progress = seekBar?.progress ?: return
                    setOnTempSeekBarValue(isSystemTemp, progressToValue(progress))
                }
            }
        }

        /**
         * Truncates toward zero before sending, so 55.9 is sent as 55.
         */
        fun setOnTempSeekBarValue(isSystemTemp: Boolean,value: Double){
            val intValue = BigDecimalHelper.format(value,0,RoundingMode.DOWN).toInt()
            if(isSystemTemp){
                modifyBoiler4GSystemWaterTemp(intValue)
            }else{
                modifyBoiler4GHotWaterTemp(intValue)

            }
        }

        /**
         * On success it stores the value and recomputes progress against the current range. For
         * example, 60 with min 30 and max 60 gives 100. On failure it restores the stored progress
         * and label and shows the toast 500 ms later, bound to the view lifecycle.
         */
        private fun modifyBoiler4GSystemWaterTemp(systemWaterTempValue: Int){
            viewModel.modifyBoiler4GSystemWaterTemp(deviceId,
                systemWaterTempValue.toString(),
                object : OnRequestCallbacks<ResultBody<Any>>{

                    override fun onSuccess(result: ResultBody<Any>) {
                        currentSystemTempValue = systemWaterTempValue.toDouble()
                        startSystemTempProgress = 1.0f * (systemWaterTempValue - systemWaterTempMinValue) / (systemWaterTempMaxValue - systemWaterTempMinValue) * 100
                        binding.boilerDeviceSystemProgress.progress = startSystemTempProgress.toInt()
                        binding.boilerDeviceSystemValue.text = "%s℃".format(currentSystemTempValue.toInt())
                    }

                    override fun onFailure(e: ResponseException?) {
                        binding.boilerDeviceSystemProgress.progress = startSystemTempProgress.toInt()
                        binding.boilerDeviceSystemValue.text =  "%s℃".format(currentSystemTempValue.toInt())
                        CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 500L) {
                            ToastUtil.showToast(e?.msg.orEmpty().ifEmpty { "设置失败" })
                        }
                    }

                } )
        }

        /**
         * Mirrors the system write for hot water, using the hot-water range and stored values.
         */
        private fun modifyBoiler4GHotWaterTemp(hotWaterTempValue: Int){
            viewModel.modifyBoiler4GHotWaterTemp(deviceId,
                hotWaterTempValue.toString(),
                object : OnRequestCallbacks<ResultBody<Any>>{

                    override fun onSuccess(result: ResultBody<Any>) {
                        currentLifeHotWaterTempValue = hotWaterTempValue.toDouble()
                        startLifeHotWaterTempProgress = 1.0f * (currentLifeHotWaterTempValue - lifeHotWaterTempMinValue) / (lifeHotWaterTempMaxValue - lifeHotWaterTempMinValue) * 100
                        binding.boilerDeviceHotWaterProgress.progress = startLifeHotWaterTempProgress.toInt()
                        binding.boilerDeviceHotWaterValue.text = "%s℃".format(currentLifeHotWaterTempValue.toInt())
                    }

                    override fun onFailure(e: ResponseException?) {
                        binding.boilerDeviceHotWaterProgress.progress = startLifeHotWaterTempProgress.toInt()
                        binding.boilerDeviceHotWaterValue.text =  "%s℃".format(currentLifeHotWaterTempValue.toInt())
                        CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 500L) {
                            ToastUtil.showToast(e?.msg.orEmpty().ifEmpty { "设置失败" })
                        }
                    }

                } )
        }

        /**
         * The callbacks are attached after the dialog is shown. A passed check sends dhwTemp
         * through the normal hot-water path. A cancel puts the slider and label back to the last
         * confirmed value.
         */
        fun showLifeHotWaterHighTempAlert(dhwTemp: Double){
            val hotWaterTempVerifyCodeAlert = HotWaterTempVerifyCodeAlert()
            hotWaterTempVerifyCodeAlert.showDialog(childFragmentManager, hotWaterTempVerifyCodeAlert::class.java.simpleName)
            hotWaterTempVerifyCodeAlert.setOnEditorResultCallback {
                ToastUtil.showToast("验证通过")
                setOnTempSeekBarValue(false,dhwTemp)
            }
            hotWaterTempVerifyCodeAlert.setOnCancelCallback {
                binding.boilerDeviceHotWaterProgress.progress = startLifeHotWaterTempProgress.toInt()
                binding.boilerDeviceHotWaterValue.text =  "%s℃".format(currentLifeHotWaterTempValue.toInt())
            }
        }

        /**
         * The ViewModel builds the confirmation text from lastRunMode, the mode that will be
         * restored.
         */
        private fun showStopDeviceTravelModeAlert(){
            if (!isOnline) {
                ToastUtil.showToast("设备己离线，请在设备端确认模组的通讯是否正常")
                return
            }
            val message = viewModel.getStopTravelModeNoticeMessage(lastRunMode)
            showMsgAlert {
                setTitle("确认结束出行模式？")
                setMessage(message)
                setOnCancelListener("取消")
                setOnConfirmListener("确认"){
                    it.dismissAllowingStateLoss()
                    stopBoiler4GTravelMode()
                }
            }
        }

        /**
         * The finish button is not clickable while the request runs. On success,
         * switchBoiler4GDeviceRunMode(lastRunMode) sends a second request, which checks the online
         * state again.
         */
        private fun stopBoiler4GTravelMode(){
            viewModel.stopBoiler4GTravelMode(deviceId, object :
                OnRequestCallbacks<ResultBody<Any>>{

                override fun onLoading() {
                    binding.boilerDeviceTravelFinish.isClickable = false
                }

                override fun onSuccess(result: ResultBody<Any>) {
                    binding.boilerDeviceTravelFinish.isClickable = true
                    switchBoiler4GDeviceRunMode(lastRunMode)
                }

                override fun onFailure(e: ResponseException?) {
                    binding.boilerDeviceTravelFinish.isClickable = true
                    ToastUtil.showToast(e?.msg.orEmpty().ifEmpty { "终止出行模式失败" })
                }

            } )
        }

        /**
         * The listener is attached after show(). A chosen date is handled by
         * TravelTimeDateChooseListener, which receives the dialog and this fragment.
         */
        fun showModifyDeviceTravelTime(){
            val dateChooseDialog = DateChooseDialog(requireContext())
            dateChooseDialog.show()
            dateChooseDialog.setOnDateChooseListener(TravelTimeDateChooseListener(dateChooseDialog, this))
        }


        /**
         * Sends lastRunMode with the time. Success hides the hint and reloads with the Append
         * state. Failure restores the hint and reopens the picker while travel has no time;
         * otherwise it shows the stored time again.
         */
        fun createTravelScheduleTime(time: String){
            viewModel.createBoiler4GDeviceTravelTime(deviceId,lastRunMode,time,object :
                OnRequestCallbacks<ResultBody<Any>>{

                override fun onSuccess(result: ResultBody<Any>) {
                    binding.boilerDeviceTravelDesc.visibility = View.GONE
                    viewRefreshState = ViewRefreshState.Append
                    getBoiler4GDeviceDetail(deviceId)
                }

                override fun onFailure(e: ResponseException?) {
                    if(travelModeBackHomeTime.isEmpty() && runningMode == 10){
                        binding.boilerDeviceTravelDesc.visibility = View.VISIBLE
                        binding.boilerDeviceTravelTime.text = "未设置"
                        showModifyDeviceTravelTime()
                    }else{
                        binding.boilerDeviceTravelDesc.visibility = View.GONE
                        binding.boilerDeviceTravelTime.text = viewModel.getBoiler4GTravelModeTime(travelModeBackHomeTime)
                    }
                    ToastUtil.showToast(e?.msg.orEmpty().ifEmpty { "设置返家时间失败" })
                }

            })
        }

}
