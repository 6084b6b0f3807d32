/*
 * Collects a device serial number typed by the user and routes it to one of several bind or check
 * flows, chosen by the device type in the fragment arguments. onInitData reads room_id, device_id
 * and device_type, then sets the title, the step indicators, the input length cap and the
 * confirm-button rules, and wires the text watcher and the confirm click. confirm sends the serial
 * to a per-type method that calls the view model with an OnRequestCallbacks object, and all of
 * them share one loading view. A successful bind either reports step 2 to the hosting
 * OnFragmentNavigationCallbacks or starts another Activity and finishes the current one. VP
 * boilers need two serials entered over two confirms, and BarcodeCore holds them between calls.
 */
package com.zenbetor.app.device.config.bind

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.viewmodel.MutableCreationExtras

import com.galbetia.utils.SPUtils
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.LinkNewDeviceActivity
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentBindDeviceInputBinding
import com.galbetia.widget.CommonLoadingView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.device.config.bind.viewmodel.BindDeviceViewModel
import com.zenbetor.app.device.config.bluetooth.BluetoothConfigNetworkActivity
import com.zenbetor.app.device.config.boiler.BoilerConfigNetworkActivity
import com.zenbetor.app.device.config.scanner.BarcodeCore
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.Boiler4GDeviceBindResult
import com.zenbetor.app.repository.data.model.DeviceType

/**
 * 连接-设备输入设备序列号
 *
 * @see [BluetoothConfigNetworkActivity] 蓝牙配网Activity页面
 * @see [BoilerConfigNetworkActivity] 壁挂炉Wi-Fi配网Activity页面
 * @see [LinkNewDeviceActivity] Wi-Fi配网Activity页面
 */
class BindDeviceInputFragment : BaseFragment<FragmentBindDeviceInputBinding>() {

    /**
     * 页面跳转回调
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    /**
     * ViewModel
     */
    private val viewModel: BindDeviceViewModel by lazy {
        // The lazy block runs once, on first access of viewModel. If that first access is not on
        // the main thread, it throws instead of creating the view model.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        // The fragment is passed twice: into the creation extras under LIFECYCLE_OWNER_KEY and
        // into the factory constructor. The created instance is then kept by the lazy delegate.
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(BindDeviceViewModel::class.java, extras)
    }

    /**
     * 房间ID
     */
    private var roomId: Int = 0

    /**
     * 设备唯一标识符
     */
    private var deviceId: String = ""

    /**
     * 设备类型
     */
    private var deviceType: DeviceType = DeviceType.DEFAULT

    /**
     * The host is kept as the navigation target only if it implements
     * OnFragmentNavigationCallbacks. Otherwise the field stays null, and every onNavigation call
     * below silently does nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBindDeviceInputBinding {
        // Inflates with attachToParent false, so container only supplies layout params and the
        // root is not added to it here.
        return FragmentBindDeviceInputBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        // Both step indicators start at step 1. onInitData may hide either one and may move the VP
        // indicator to step 2.
        binding.configNetworkStep.setCurrentStep(1)
        binding.boilerVpConfigNetworkStep.setCurrentStep(1)
        // The rounded background is built in code: all corners use the x10 dimension as a float
        // pixel radius, with a 1px stroke and a white tint.
        binding.configNetworkInputContainer.background =
            MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                    .setAllCornerSizes(resources.getDimensionPixelSize(R.dimen.x10).toFloat())
                    .build()
            ).apply {
                setStroke(1f, Color.parseColor("#E2E2E2"))
                setTint(Color.WHITE)
            }
    }

    override fun onInitData() {
        // Missing arguments fall back to an empty bundle, which gives room 0, an empty deviceId
        // and the DEFAULT type.
        val args = arguments ?: Bundle.EMPTY

        roomId = args.getInt("room_id", 0)
        deviceId = args.getString("device_id", "")
        // valueOf throws IllegalArgumentException for a name that matches no DeviceType constant,
        // so senders must pass an exact constant name such as deviceType.name.
        deviceType = args.getString("device_type", "DEFAULT").let { DeviceType.valueOf(it) }

        // 设置标题
        setTitle(getToolBarTitle(deviceType))

        // 设置配网步骤
        when (deviceType) {
            // The 4G boiler shows no step indicator at all.
            DeviceType.BOILER_4G -> {
                binding.configNetworkStep.isVisible = false
                binding.boilerVpConfigNetworkStep.isVisible = false
                binding.configNetworkInputTips.text = "输入设备序列号"
            }

            DeviceType.BOILER_VP -> {
                binding.configNetworkStep.isVisible = false
                binding.boilerVpConfigNetworkStep.isVisible = true
                // The VP step depends on BarcodeCore state that outlives this fragment. If a first
                // serial is already held, the screen reopens at step 2 and asks for the boiler
                // sticker serial instead of the gateway module serial.
                if (BarcodeCore.getVpBoilerSerial().isEmpty()) {
                    binding.boilerVpConfigNetworkStep.setCurrentStep(1)
                    binding.configNetworkInputTips.text = "输入智能网关贴纸上的模组Serial No"
                } else {
                    binding.boilerVpConfigNetworkStep.setCurrentStep(2)
                    binding.configNetworkInputTips.text = "输入壁挂炉正面左下角贴纸上的设备Serial No"
                }
            }

            else -> {
                binding.configNetworkStep.isVisible = true
                binding.boilerVpConfigNetworkStep.isVisible = false
                binding.configNetworkInputTips.text = "输入设备序列号"
            }
        }

        // 设置设备序列号长度(16位)
        when (deviceType) {
            // These six types get a 16-character cap, and assigning filters replaces any filters
            // already set. For BOILER_1, BOILER_2, OT_TEMPERATURE and GAS_WATER_HEATER, the
            // watcher's length >= 16 rule then enables confirm only at exactly 16 characters.
            // GATEWAYS and the other unlisted types have no length limit.
            DeviceType.BOILER_1,
            DeviceType.BOILER_2,
            DeviceType.BOILER_4G,
            DeviceType.BOILER_VP,
            DeviceType.OT_TEMPERATURE,
            DeviceType.GAS_WATER_HEATER -> {
                binding.configNetworkInputEditor.filters = arrayOf(
                    InputFilter.LengthFilter(16),
                )
            }

            else -> {
            }
        }

        // 设置输入框样式
        binding.configNetworkInputEditor.apply {
            hint = "设备序列号"
            gravity = Gravity.CENTER_VERTICAL
        }

        // 读取上一次绑定的壁挂炉设备ID(用于绑定锅炉/OT模块设备)
        if (deviceType == DeviceType.OT_TEMPERATURE) {
            // For OT modules, the boiler ID saved by bindBoilerToOTempDevice after its last
            // successful bind is prefilled. A missing or empty stored value leaves the field
            // blank.
            requireContext()
                .getSharedPreferences("ot_temp_bind_boiler_device_id", MODE_PRIVATE)
                ?.let { sp ->
                    sp.getString("last_bind_boiler_device_id", "")
                        ?.let { lastBindBoilerDeviceId ->
                            if (lastBindBoilerDeviceId.isNotEmpty()) {
                                binding.configNetworkInputEditor.apply {
                                    // setText runs before the TextWatcher below is added, so the
                                    // watcher never sees this text. The delayed block therefore
                                    // sets the confirm state by hand.
                                    setText(lastBindBoilerDeviceId)
                                    // 延时设置光标位置
                                    postDelayed({
                                        // After 500 ms the current text length is read, the cursor
                                        // moves to the end, and confirm is enabled only at 16 or
                                        // more characters. For example, a saved 16-character ID
                                        // enables it, while a 12-character one leaves it disabled.
                                        val index = TextHelper.getEditText(this).length
                                        setSelection(index)
                                        binding.boilerConfigNetworkConfirm.isEnabled = index >= 16
                                    }, 500L)
                                }
                            }
                        }
                }
        }

        // 监听编辑框变化
        binding.configNetworkInputEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after every edit, including the clear action. The clear icon shows for any
            // non-empty text. Types in neither branch below, such as HEATER_TEMP or DEFAULT, leave
            // the confirm button's enabled state untouched here.
            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString() ?: ""
                binding.configNetworkInputClear.isVisible = value.isNotEmpty()
                // Gateway, 4G and VP types accept any non-empty value; for example, a 2-character
                // entry already enables confirm. The second branch needs length >= 16, which
                // already implies non-empty. For example, 15 characters stay disabled and 16
                // enable the button.
                if (deviceType == DeviceType.BOILER_4G
                    || deviceType == DeviceType.GATEWAYS
                    || deviceType == DeviceType.BOILER_VP
                ) {
                    // CNS智能网关、4G壁挂炉、VP壁挂炉
                    binding.boilerConfigNetworkConfirm.isEnabled = value.isNotEmpty()
                } else if (deviceType == DeviceType.BOILER_1
                    || deviceType == DeviceType.BOILER_2
                    || deviceType == DeviceType.OT_TEMPERATURE
                    || deviceType == DeviceType.GAS_WATER_HEATER
                ) {
                    // 壁挂炉、OT模块设备、燃气热水器
                    binding.boilerConfigNetworkConfirm.isEnabled = value.isNotEmpty() && value.length >= 16
                }
            }
        })

        // 清空编辑框内容
        binding.configNetworkInputClear.setOnClickListener {
            // Clearing triggers afterTextChanged with empty text. That hides the clear icon and
            // disables confirm for the types the watcher handles.
            binding.configNetworkInputEditor.text?.clear()
        }

        // 确定按钮点击
        binding.boilerConfigNetworkConfirm.setSingleClick {
            confirm()
        }
    }

    /**
     * 获取标题
     */
    private fun getToolBarTitle(deviceType: DeviceType): String {
        // Only some types have their own title. OT_TEMPERATURE, DEFAULT and any other unlisted
        // type get the generic connect-device title.
        return when (deviceType) {
            DeviceType.HEATER_TEMP -> "连接温控器"
            DeviceType.BOILER_1, DeviceType.BOILER_2, DeviceType.BOILER_4G, DeviceType.BOILER_VP -> "连接壁挂炉"
            DeviceType.GATEWAYS -> "连接CNS智能网关"
            DeviceType.GAS_WATER_HEATER -> "连接燃气热水器"
            DeviceType.JD_SMART_SOCKET -> "连接智能温控精灵"
            else -> "连接设备"
        }
    }

    /**
     * 确定按钮点击
     */
    private fun confirm() {
        // The order of checks matters. Empty input is rejected for every type before any dispatch.
        // Each special type returns after starting its own flow, so the 16-length check below
        // applies only to BOILER_1 and BOILER_2. Types matched nowhere, such as HEATER_TEMP, pass
        // every check and nothing happens.
        val serialNumber = TextHelper.getEditText(binding.configNetworkInputEditor)
        if (serialNumber.isEmpty()) {
            ToastUtil.showToast("请输入设备序列号")
            return
        }
        // 4G 壁挂炉绑定
        if (deviceType == DeviceType.BOILER_4G) {
            bind4GBoilerToDevice(serialNumber)
            return
        }
        // VP 壁挂炉配网
        if (deviceType == DeviceType.BOILER_VP) {
            bindVpBoilerToDevice(serialNumber)
            return
        }
        // CNS 智能网关配网
        if (deviceType == DeviceType.GATEWAYS) {
            bindGateways(serialNumber, roomId)
            return
        }
        // OT模块设备配网
        if (deviceType == DeviceType.OT_TEMPERATURE) {
            bindBoilerToOTempDevice(serialNumber)
            return
        }
        // 燃气热水器配网
        if (deviceType == DeviceType.GAS_WATER_HEATER) {
            // 缓存设备序列号
            SPUtils.setShareData(activity, "Waterherterboildcode", serialNumber)
            // 验证燃气热水器设备序列号
            checkGasWaterHeaterSerialNumberResult(serialNumber)
            // The gas water heater serial is saved to shared data before the check request, so it
            // stays cached even if the check fails.
            return
        }
        // 验证设备序列号
        if ((deviceType == DeviceType.BOILER_1 || deviceType == DeviceType.BOILER_2)
            && serialNumber.length < 16
        ) {
            // Rejects a short BOILER_1/BOILER_2 serial, for example one of 15 characters, with a
            // toast and sends no request.
            ToastUtil.showToast("请输入正确的设备序列号")
            return
        }
        // 判断设备是否已绑定
        if (deviceType == DeviceType.BOILER_1 || deviceType == DeviceType.BOILER_2) {
            // The bind-status query is reached only by BOILER_1 and BOILER_2, and on success it
            // opens a Wi-Fi config Activity.
            getBoilerDeviceBindStatus(serialNumber)
        }
    }

    /**
     * 4G壁挂炉设备绑定
     */
    private fun bind4GBoilerToDevice(mobileSerial: String) {
        // On success, the returned physicsId becomes device_id for navigation step 2. It falls
        // back to an empty string if the result body is null. The typed serial itself is not
        // forwarded.
        viewModel.bind4GBoilerDevice(mobileSerial, object : OnRequestCallbacks<ResultBody<Boiler4GDeviceBindResult>> {
            override fun onLoading() {
                loadingView.show()
            }

            override fun onSuccess(result: ResultBody<Boiler4GDeviceBindResult>) {
                loadingView.dismiss()
                val physicsId = result.result?.physicsId ?: ""
                onFragmentNavigationCallbacks?.onNavigation(
                    2,
                    bundleOf(
                        "device_id" to physicsId,
                        "device_type" to deviceType.name
                    )
                )
            }

            override fun onFailure(e: ResponseException?) {
                loadingView.dismiss()
                // A null exception or an empty msg falls back to the fixed failure text; otherwise
                // the server message is shown as is. The other failure callbacks follow the same
                // rule.
                val msg = e?.msg ?: ""
                ToastUtil.showToast(
                    if (msg.isEmpty()) {
                        "绑定4G壁挂炉设备失败"
                    } else {
                        msg
                    }
                )
            }
        })
    }

    /**
     * VP壁挂炉设备绑定
     */
    private fun bindVpBoilerToDevice(serialNumber: String) {
        // 如果已输入相同的序列号，则提示用户输入下一个序列号
        if (BarcodeCore.getVpBoilerSerial().contains(serialNumber)) {
            // A serial already held in BarcodeCore is refused with an alert. The alert's confirm
            // button clears the input, and nothing is stored or sent.
            showMsgAlert {
                setMessage("序列号已输入，请继续输入下一个序列号")
                setMessageGravity(Gravity.CENTER)
                setOnNeutralListener("确定") {
                    binding.configNetworkInputEditor.text?.clear()
                    it.dismissAllowingStateLoss()
                }
            }
            return
        }
        // 如果已缓存2个及以上序列号，则直接绑定设备
        if (BarcodeCore.getVpBoilerSerial().size >= 2) {
            // With two or more serials already held, the typed value is neither stored nor sent.
            // The bind uses the held first and second entries.
            bindVpBoilerDevice()
            return
        }
        // 缓存序列号
        BarcodeCore.setVpBoilerSerial(serialNumber)
        // 如果小于2个，则继续输入下一个序列号
        if (BarcodeCore.getVpBoilerSerial().size <= 1) {
            // After storing, a list of at most one entry means step 1 is done. The indicator moves
            // to step 2, the prompt asks for the boiler sticker serial, and the alert's button
            // clears the input for it. Any larger list goes straight to the bind.
            binding.boilerVpConfigNetworkStep.setCurrentStep(2)
            binding.configNetworkInputTips.text = "输入壁挂炉正面左下角贴纸上的设备Serial No"
            showMsgAlert {
                setMessage("请继续输入下一个序列号")
                setMessageGravity(Gravity.CENTER)
                setOnNeutralListener("确定") {
                    binding.configNetworkInputEditor.text?.clear()
                    it.dismissAllowingStateLoss()
                }
            }
        } else {
            // 绑定设备
            bindVpBoilerDevice()
        }
    }

    /**
     * 绑定VP壁挂炉设备
     */
    private fun bindVpBoilerDevice() {
        // Both arguments are read from BarcodeCore before the request starts. getOrNull turns a
        // missing first or second entry into an empty string.
        viewModel.bindVpBoilerDevice(
            BarcodeCore.getVpBoilerSerial().getOrNull(0)
                ?: "", BarcodeCore.getVpBoilerSerial().getOrNull(1) ?: "",
            object : OnRequestCallbacks<ResultBody<Boiler4GDeviceBindResult>> {
                override fun onLoading() {
                    // The held serials are cleared as soon as loading begins, after the arguments
                    // were already read. A failure therefore needs both serials entered again, and
                    // onFailure resets the indicator and prompt to step 1 to match.
                    BarcodeCore.clearVpBoilerSerialData()
                    loadingView.show()
                }

                override fun onSuccess(result: ResultBody<Boiler4GDeviceBindResult>) {
                    loadingView.dismiss()
                    val physicsId = result.result?.physicsId ?: ""
                    onFragmentNavigationCallbacks?.onNavigation(
                        2,
                        bundleOf(
                            "device_id" to physicsId,
                            "device_type" to deviceType.name
                        )
                    )
                }

                override fun onFailure(e: ResponseException?) {
                    loadingView.dismiss()
                    binding.boilerVpConfigNetworkStep.setCurrentStep(1)
                    binding.configNetworkInputTips.text = "输入智能网关贴纸上的模组Serial No"
                    val msg = e?.msg ?: ""
                    ToastUtil.showToast(
                        if (msg.isEmpty()) {
                            "绑定VP壁挂炉设备失败"
                        } else {
                            msg
                        }
                    )
                }

            })
    }

    /**
     * CNS 智能网关设备绑定
     */
    private fun bindGateways(gatewayDeviceId: String, gatewayRoomId: Int) {
        // On success, the typed gateway serial and the room are forwarded, not anything from the
        // response.
        viewModel.bindGatewaysDevice(gatewayRoomId, gatewayDeviceId,
            object : OnRequestCallbacks<ResultBody<Pair<String, String>>> {
                override fun onLoading() {
                    loadingView.show()
                }

                override fun onSuccess(result: ResultBody<Pair<String, String>>) {
                    loadingView.dismiss()
                    onFragmentNavigationCallbacks?.onNavigation(
                        2,
                        bundleOf(
                            "room_id" to gatewayRoomId,
                            "device_id" to gatewayDeviceId,
                            "device_type" to deviceType.name
                        )
                    )
                }

                override fun onFailure(e: ResponseException?) {
                    loadingView.dismiss()
                    val msg = e?.msg ?: ""
                    ToastUtil.showToast(
                        if (msg.isEmpty()) {
                            "绑定CNS智能网关设备失败"
                        } else {
                            msg
                        }
                    )
                }
            })
    }

    /**
     * Created on first use with binding.root, so it must first be touched once the view binding
     * exists. All request flows share this one instance.
     */
    private val loadingView: CommonLoadingView by lazy {
        CommonLoadingView(requireContext(), binding.root)
    }

    /**
     * OT模块设备 绑定到 壁挂炉设备
     */
    private fun bindBoilerToOTempDevice(boilerPhysicalId: String) {
        // 用于缓存上一次绑定的壁挂炉设备ID
        val sp = requireContext().getSharedPreferences("ot_temp_bind_boiler_device_id", MODE_PRIVATE)
        // Binds the boiler ID typed by the user to the OT module whose deviceId came from the
        // fragment arguments.
        viewModel.bindBoilerToOTTempDevice(deviceId, boilerPhysicalId,
            object : OnRequestCallbacks<ResultBody<String>> {
                override fun onLoading() {
                    loadingView.show()
                }

                override fun onSuccess(result: ResultBody<String>) {
                    // The boiler ID is written to the same preference file and key that onInitData
                    // reads, and only on success. A failed attempt therefore leaves the next
                    // prefill unchanged.
                    loadingView.dismiss()
                    // 缓存上一次绑定的壁挂炉设备ID
                    sp?.edit { putString("last_bind_boiler_device_id", boilerPhysicalId) }
                    // Navigation forwards the OT module's own deviceId and the room, not the
                    // boiler ID just bound.
                    onFragmentNavigationCallbacks?.onNavigation(
                        2,
                        bundleOf(
                            "room_id" to roomId,
                            "device_id" to deviceId,
                            "device_type" to deviceType.name
                        )
                    )
                }

                override fun onFailure(e: ResponseException?) {
                    loadingView.dismiss()
                    val msg = e?.msg ?: ""
                    ToastUtil.showToast(
                        if (msg.isEmpty()) {
                            "绑定失败"
                        } else {
                            msg
                        }
                    )
                }
            })
    }

    /**
     * 验证燃气热水器设备序列号
     */
    private fun checkGasWaterHeaterSerialNumberResult(serialNumber: String) {
        viewModel.checkGasWaterHeaterSerialNumber(serialNumber,
            object : OnRequestCallbacks<ResultBody<String>> {
                override fun onLoading() {
                    loadingView.show()
                }

                // On success, the Bluetooth config Activity starts with the typed serial as
                // device_id. activity?.finish() then closes the host, so the user does not return
                // to this input.
                override fun onSuccess(result: ResultBody<String>) {
                    loadingView.dismiss()
                    // 跳转至蓝牙配网页，开始配网
                    startActivity(
                        Intent(requireContext(), BluetoothConfigNetworkActivity::class.java)
                            .apply {
                                putExtra("room_id", roomId)
                                putExtra("device_id", serialNumber) // 传递设备序列号
                                putExtra("device_type", deviceType.name)
                            }
                    )
                    activity?.finish()
                }

                override fun onFailure(e: ResponseException?) {
                    loadingView.dismiss()
                    val msg = e?.msg ?: ""
                    ToastUtil.showToast(
                        if (msg.isEmpty()) {
                            "验证设备序列号失败"
                        } else {
                            msg
                        }
                    )
                }
            })
    }

    /**
     * 查询壁挂炉设备绑定状态
     */
    private fun getBoilerDeviceBindStatus(boilerDeviceId: String) {
        // The second argument is an empty string. The Triple in the result is never read; the
        // success path uses only boilerDeviceId, deviceType and roomId from this fragment.
        viewModel.getBoilerDeviceBindStatus(boilerDeviceId, "", deviceType,
            object : OnRequestCallbacks<ResultBody<Triple<String, String, DeviceType>>> {
                override fun onLoading() {
                    // In the shown code, only this flow sets custom loading text, and it does so
                    // before show.
                    loadingView.setContent("正在扫描设备Wi-Fi")
                    loadingView.show()
                }

                override fun onSuccess(result: ResultBody<Triple<String, String, DeviceType>>) {
                    loadingView.dismiss()
                    // 缓存设备序列号
                    SPUtils.setShareData(requireContext(), "device_num", boilerDeviceId)
                    // 截取设备序列号后8位
                    val deviceWifiPassword =
                        if (boilerDeviceId.length >= 8) {
                            // device_wifi_password is the last 8 characters of the serial. For
                            // example, a 16-character serial ABCDEFGH12345678 gives 12345678, and
                            // a serial shorter than 8 characters gives an empty string.
                            boilerDeviceId.substring(
                                boilerDeviceId.length - 8,
                                boilerDeviceId.length
                            )
                        } else {
                            ""
                        }
                    // BOILER_1 opens BoilerConfigNetworkActivity. BOILER_2, the only other type
                    // that reaches here, opens LinkNewDeviceActivity with the extra link_first
                    // marker.
                    if (deviceType == DeviceType.BOILER_1) {
                        // 跳转页面，开始Wi-Fi配网
                        startActivity(
                            Intent(
                                requireContext(),
                                BoilerConfigNetworkActivity::class.java
                            ).apply {
                                putExtra("device_wifi_password", deviceWifiPassword) // 设备WiFi密码
                                putExtra("device_type", deviceType.name) // 设备类型枚举
                                putExtra("device_id", boilerDeviceId) // 设备序列号
                                putExtra("room_id", roomId) // 房间ID
                            }
                        )
                    } else {
                        // 跳转页面，开始Wi-Fi配网
                        startActivity(
                            Intent(requireContext(), LinkNewDeviceActivity::class.java).apply {
                                putExtra("device_wifi_password", deviceWifiPassword) // 设备WiFi密码
                                putExtra("jump_person_extend", "link_first") // 第一次连接设备
                                putExtra("device_type", deviceType.name) // 设备类型枚举
                                putExtra("device_id", boilerDeviceId) // 设备序列号
                                putExtra("room_id", roomId) // 房间ID
                            }
                        )
                    }
                    // Finishing the host after starting either Activity removes this input screen
                    // from the back stack.
                    activity?.finish()
                }

                override fun onFailure(e: ResponseException?) {
                    loadingView.dismiss()
                    val msg = e?.msg ?: ""
                    ToastUtil.showToast(
                        if (msg.isEmpty()) {
                            "获取设备绑定状态失败"
                        } else {
                            msg
                        }
                    )
                }
            })
    }
}
