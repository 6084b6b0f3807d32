/*
 * Collects a Wi-Fi name and password and pushes them to a boiler during network setup. The name
 * field is prefilled from the arguments, or filled from a device Wi-Fi list dialog that records
 * the picked SSID, its hex form and its cipher in the currentSelected fields. The connect click
 * checks those fields against the typed name and calls sendWifiToBoilerDevice, which posts a JSON
 * body through the view model. A true result schedules another send two seconds later, while a
 * false result or a failure dismisses the loading view, blocks further sends and navigates with
 * code 7, passing on the original arguments.
 */
package com.zenbetor.app.device.config.boiler

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentBoilerConfigNetworkWifiInputBinding
import com.galbetia.widget.CommonLoadingView
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.SoftKeyboardHelper
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.device.config.boiler.viewmodel.BoilerConfigNetworkViewModel
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okio.ByteString.Companion.encodeUtf8

@WidgetMarker(name = "连接壁挂炉")
class BoilerConfigNetworkWifiInputFragment :
    BaseFragment<FragmentBoilerConfigNetworkWifiInputBinding>() {

    private var roomId: Int = 0
    private var deviceId: String = ""
    private var deviceWifiSsid: String = ""
    private var deviceWifiPassword: String = ""
    private var deviceType: DeviceType = DeviceType.DEFAULT

    //是否显示壁挂炉wifi列表选择框
    private var isShowDeviceWifiSelector = false

    /**
     * Holds the last SSID taken from the list dialog or confirmed by the connect click; the click
     * compares the typed name against it to decide whether the stored hex and cipher still apply.
     */
    private var currentSelectedWifiSsid = ""
    private var currentSelectedWifiSsidHex = ""
    private var currentSelectedWifiCipher = ""

    //是否循环发送wifi到壁挂炉设备
    private var isLoopSendWifiToBoilerDevice = false
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    /**
     * Built on first access, which must happen on the main thread or a RuntimeException is thrown;
     * that access comes from sendWifiToBoilerDevice, reached from a click handler or a
     * lifecycleScope coroutine, and both run on the main thread.
     */
    private val viewModel: BoilerConfigNetworkViewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(BoilerConfigNetworkViewModel::class.java, extras)
    }
    /**
     * Created lazily because it needs a context and the binding, which exist only once the view is
     * set up.
     */
    private val loadingView by lazy { CommonLoadingView(requireContext(), binding.root) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentBoilerConfigNetworkWifiInputBinding {
        return FragmentBoilerConfigNetworkWifiInputBinding.inflate(
            inflater, container, false
        )
    }

    override fun onInitView() {
        setConnectButtonState()
        with(binding) {
            root.setBackgroundColor(Color.WHITE)
            boilerConfigNetworkStep.setCurrentStep(3)
            // Both watchers re-run setConnectButtonState, so the button follows the field contents
            // after every edit.
            boilerConfigNetworkWifiName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    setConnectButtonState()
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            boilerConfigNetworkWifiPassword.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    setConnectButtonState()
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            boilerConfigNetworkWifiList.setSingleClick {
                showDeviceWifiListSelector()
            }
            boilerConfigNetworkRevealPassword.setOnClickListener {
                // The selected state serves as the reveal flag: selected shows the plain password
                // with an open-eye icon, and unselected masks it.
                boilerConfigNetworkRevealPassword.isSelected =
                    !boilerConfigNetworkRevealPassword.isSelected
                boilerConfigNetworkRevealPassword.setImageResource(if (boilerConfigNetworkRevealPassword.isSelected) R.drawable.ic_eye_open else R.drawable.ic_eye_closed)
                boilerConfigNetworkWifiPassword.transformationMethod =
                    if (boilerConfigNetworkRevealPassword.isSelected) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                // Swapping the transformation method can move the cursor, so after 100 ms it is
                // put back at the end of the current text.
                boilerConfigNetworkWifiPassword.postDelayed({
                    val length =
                        TextHelper.getEditText(boilerConfigNetworkWifiPassword).length
                    boilerConfigNetworkWifiPassword.setSelection(length)
                }, 100L)
            }
            boilerConfigNetworkConnected.setSingleClick {
                SoftKeyboardHelper.hideSoftInput(boilerConfigNetworkWifiPassword)
                // A typed SSID that differs from the picked one is sent as its UTF-8 hex, with no
                // cipher known for it.
                val typedWifiSsid = TextHelper.getEditText(boilerConfigNetworkWifiName)
                // Example: with nothing picked, a prefilled name "Home" differs from the initial
                // empty value, so the hex becomes "486f6d65" and the cipher is empty; a name
                // picked from the dialog and left unchanged keeps the dialog's hex and cipher.
                if (typedWifiSsid != currentSelectedWifiSsid) {
                    currentSelectedWifiSsidHex = typedWifiSsid.encodeUtf8().hex()
                    currentSelectedWifiCipher = ""
                }
                currentSelectedWifiSsid = typedWifiSsid
                val wifiPassword =
                    TextHelper.getEditText(boilerConfigNetworkWifiPassword)
                // These checks repeat the rule that enables the button (not empty, at least 8
                // characters) and show a toast instead of sending.
                if (wifiPassword.isEmpty()) {
                    ToastUtil.showToast("请输入Wi-Fi密码")
                    return@setSingleClick
                }
                if (wifiPassword.length < 8) {
                    ToastUtil.showToast("Wi-Fi密码长度有误")
                    return@setSingleClick
                }
                sendWifiToBoilerDevice(wifiPassword)
            }
        }
    }

    /**
     * Enables the button only when the name is not empty and the password has at least 8
     * characters; the length check already rules out an empty password.
     */
    private fun setConnectButtonState() {
        val wifiSsid = TextHelper.getEditText(binding.boilerConfigNetworkWifiName)
        val wifiPassword = TextHelper.getEditText(binding.boilerConfigNetworkWifiPassword)
        binding.boilerConfigNetworkConnected.isEnabled =
            wifiSsid.isNotEmpty() && wifiPassword.isNotEmpty() && wifiPassword.length >= 8
    }

    override fun onInitData() {
        val args = arguments ?: Bundle.EMPTY
        // Missing keys fall back to 0 or empty strings; the SSID read here also prefills the name
        // field.
        roomId = args.getInt("room_id", 0)
        deviceId = args.getString("device_id", "")
        deviceWifiSsid = args.getString("device_wifi_ssid", "")
        binding.boilerConfigNetworkWifiName.setText(deviceWifiSsid)
        deviceWifiPassword = args.getString("device_wifi_password", "")
        val deviceTypeMode = args.getString("device_type", "DEFAULT")
        // valueOf throws IllegalArgumentException unless the argument exactly matches the name of
        // a DeviceType constant; an absent argument maps to DEFAULT.
        deviceType = DeviceType.valueOf(deviceTypeMode)
    }

    private fun showDeviceWifiListSelector() {
        // The flag blocks a second dialog while one is open, and only the dismiss listener clears
        // it.
        if (isShowDeviceWifiSelector) return
        isShowDeviceWifiSelector = true
        val dialog = BoilerDeviceWifiSelectorDialog()
        try {
            // A visible dialog still under the same tag is removed before the new one is shown.
            childFragmentManager.findFragmentByTag("BoilerDeviceWifiSelectorDialog")?.let {
                if (it.isVisible) {
                    childFragmentManager
                        .beginTransaction()
                        .remove(it)
                        .commitAllowingStateLoss()
                }
            }
            dialog.show(childFragmentManager, "BoilerDeviceWifiSelectorDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The picked item is stored in the currentSelected fields before the text is set, so the
        // connect click sees an unchanged name and keeps this hex and cipher; the cursor moves to
        // the end after 300 ms.
        dialog.setOnItemClickListener { item ->
            currentSelectedWifiSsid = item.ssid
            currentSelectedWifiSsidHex = item.ssidHex
            currentSelectedWifiCipher = item.cipher.toString()
            binding.boilerConfigNetworkWifiName.setText(item.ssid)
            binding.boilerConfigNetworkWifiName.postDelayed({
                binding.boilerConfigNetworkWifiName.setSelection(item.ssid.length)
            }, 300L)
        }.setOnDismissListener {
            isShowDeviceWifiSelector = false
        }
    }

    /**
     * 发送wifi信息到壁挂炉设备
     */
    private fun sendWifiToBoilerDevice(wifiPassword: String, isShowLoading: Boolean = true) {
        // Once startConfigNetworkConnect has set the flag, every later call returns here without
        // sending, repeated connect clicks included.
        if (isLoopSendWifiToBoilerDevice) return
        if (isShowLoading) {
            loadingView.setContent("设备正在配网请等待")
            loadingView.show()
        }
        // Example body: {"pass":"12345678","cipher":"…","ssid_hex":"…"}. cipher is "" for a typed
        // network that was not picked from the list.
        val params = mapOf(
            "pass" to wifiPassword,
            "cipher" to currentSelectedWifiCipher,
            "ssid_hex" to currentSelectedWifiSsidHex,
        )
        val paramsJson = JSONHelper.toJson(params)
        viewModel.sendWiFiToBoilerDevice(paramsJson, object :
            OnRequestCallbacks<ResultBody<Boolean>> {
            override fun onSuccess(result: ResultBody<Boolean>?) {
                // Each true result repeats the send after two seconds without the loading view, so
                // the loop runs until the device answers with anything but true or the request
                // fails; a null result counts as not true.
                if (result?.result == true) {
                    delaySendWifiToBoilerDevice(wifiPassword)
                } else {
                    startConfigNetworkConnect()
                }
            }

            override fun onFailure(e: ResponseException?) {
                startConfigNetworkConnect()
            }
        })
    }

    private fun delaySendWifiToBoilerDevice(wifiPassword: String) {
        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled if the fragment
        // is destroyed during the two-second wait.
        lifecycleScope.launch {
            delay(2000)
            isLoopSendWifiToBoilerDevice = false
            sendWifiToBoilerDevice(wifiPassword, false)
        }
    }

    private fun startConfigNetworkConnect() {
        loadingView.dismiss()
        // The flag is set before navigating, so later connect clicks on this fragment send
        // nothing.
        isLoopSendWifiToBoilerDevice = true
        // The bundle carries the SSID and password from this fragment's arguments, not the values
        // typed in the fields or sent to the device.
        onFragmentNavigationCallbacks?.onNavigation(
            7, bundleOf(
                "room_id" to roomId,
                "device_id" to deviceId,
                "device_type" to deviceType.name,
                "device_wifi_ssid" to deviceWifiSsid,
                "device_wifi_password" to deviceWifiPassword,
            )
        )
    }
}
