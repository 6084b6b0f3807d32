/*
 * Collects the Wi-Fi name and password a boiler should join and sends them to the device.
 * Arguments read in onInitData prefill the name field and supply the room, device and type values
 * that are passed on after a successful send. Both text fields feed one check that enables the
 * connect button, and a selector dialog can fill the name field instead of typing. On connect the
 * password is checked again, a connection is opened, the name and password are written to the
 * device, and the host activity is asked to navigate onward.
 */
package com.zenbetor.app.device.config.boiler

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentBoiler2ConfigNetworkWifiInputBinding
import com.galbetia.widget.CommonLoadingView
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.SoftKeyboardHelper
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.vicommunication.ViConnection
import com.zenbetor.vicommunication.impl.GatewayRemoteSsidVdd
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

@WidgetMarker(
    name = "连接壁挂炉"
)
class Boiler2ConfigNetworkWifiInputFragment :
    BaseFragment<FragmentBoiler2ConfigNetworkWifiInputBinding>() {

    /**
     * Set only when the host activity implements the interface; otherwise it stays null and the
     * success path navigates nowhere.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null
    /**
     * Created on first use, which is when a send starts, so binding.root exists by then.
     */
    private val loadingView by lazy { CommonLoadingView(requireContext(), binding.root) }
    private var isLoopSendWifiToBoilerDevice = false
    /**
     * Stops a second selector from opening while one is up; the dialog's dismiss listener clears
     * it.
     */
    private var isShowDeviceWifiSelector = false

    private var roomId = 0
    private var deviceId = ""
    private var deviceWifiSsid = ""
    private var deviceWifiPassword = ""
    private var deviceType = DeviceType.DEFAULT
    private var currentSelectedWifiSsid = ""
    private var currentSelectedWifiCipher = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBoiler2ConfigNetworkWifiInputBinding {
        return FragmentBoiler2ConfigNetworkWifiInputBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        // Sets the starting button state, since the watchers below react only to later edits.
        setConnectButtonState()

        binding.root.setBackgroundColor(Color.WHITE)
        binding.configNetworkStep.setCurrentStep(3)

        // Every change to either field reruns the button check, including setText calls from
        // onInitData and from the selector.
        binding.configNetworkWifiName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                setConnectButtonState()
            }
        })

        binding.configNetworkWifiPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                setConnectButtonState()
            }
        })

        binding.configNetworkWifiList.setSingleClick {
            showDeviceWifiListSelector()
        }

        binding.configNetworkRevealPassword.setOnClickListener {
            val isSelected = binding.configNetworkRevealPassword.isSelected
            binding.configNetworkRevealPassword.isSelected = !isSelected
            binding.configNetworkRevealPassword.setImageResource(if (!isSelected) R.drawable.ic_eye_open else R.drawable.ic_eye_closed)
            // A first tap shows the password as plain text with the open eye; the next tap masks
            // it again.
            binding.configNetworkWifiPassword.transformationMethod = if (!isSelected) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            // After a 100 ms delay, moves the cursor to the end of the password so it sits after
            // the last character once the display mode has changed.
            binding.configNetworkWifiPassword.postDelayed({ binding.configNetworkWifiPassword.setSelection(TextHelper.getEditText(binding.configNetworkWifiPassword).length) }, 100)
        }

        binding.configNetworkConnected.setSingleClick {
            SoftKeyboardHelper.hideSoftInput(binding.configNetworkWifiPassword)
            val wifiPassword = TextHelper.getEditText(binding.configNetworkWifiPassword)
            // An empty password or one shorter than 8 characters stops here with a toast, the same
            // limit setConnectButtonState uses; the name field is not checked again here.
            if (wifiPassword.isEmpty()) {
                ToastUtil.showToast("请输入Wi-Fi密码")
                return@setSingleClick
            } else if (wifiPassword.length < 8) {
                ToastUtil.showToast("Wi-Fi密码长度有误")
                return@setSingleClick
            }
            sendWifiToBoilerDevice(wifiPassword)
        }
    }

    private fun setConnectButtonState() {
        val wifiName = TextHelper.getEditText(binding.configNetworkWifiName)
        val wifiPassword = TextHelper.getEditText(binding.configNetworkWifiPassword)
        // Example: the name "Home" with a 7-character password leaves the button disabled, and
        // typing an 8th character enables it.
        binding.configNetworkConnected.isEnabled =
            wifiName.isNotEmpty() && wifiPassword.isNotEmpty() && wifiPassword.length >= 8
    }

    override fun onInitData() {
        (arguments ?: Bundle.EMPTY).run {
            roomId = getInt("room_id", 0)
            deviceId = getString("device_id", "")
            deviceWifiSsid = getString("device_wifi_ssid", "")
            // This setText fires the name watcher, so the button state follows the prefilled SSID.
            binding.configNetworkWifiName.setText(deviceWifiSsid)
            deviceWifiPassword = getString("device_wifi_password", "")
            // valueOf throws IllegalArgumentException if the stored text is not a DeviceType
            // constant name; a missing key gives DEFAULT.
            deviceType = DeviceType.valueOf(getString("device_type", "DEFAULT"))
        }
    }

    private fun showDeviceWifiListSelector() {
        if (isShowDeviceWifiSelector) {
            return
        }

        val dialog = Boiler2DeviceWifiSelectorDialog()
        childFragmentManager.run {
            try {
                // Drop a still visible selector before showing a new one
                val dialogFragment = findFragmentByTag("Boiler2DeviceWifiSelectorDialog")
                if (dialogFragment != null && dialogFragment.isVisible) {
                    beginTransaction().remove(dialogFragment).commitAllowingStateLoss()
                }
                dialog.show(this, "Boiler2DeviceWifiSelectorDialog")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The flag is set whether or not the show call above threw, and the listeners are attached
        // after show is called.
        isShowDeviceWifiSelector = true
        dialog.setOnItemClickListener {
            currentSelectedWifiSsid = it.ssid
            // Keeps the chosen network's SSID and cipher; putting the SSID in the name field also
            // reruns the button check.
            currentSelectedWifiCipher = it.cipher.toString()
            binding.configNetworkWifiName.setText(it.ssid)
            // The 300 ms delay lets the new text settle before the cursor is moved to the end of
            // the SSID.
            binding.configNetworkWifiName.postDelayed(
                {
                    binding.configNetworkWifiName.setSelection(it.ssid.length)
                },
                300
            )
        }.setOnDismissListener {
            isShowDeviceWifiSelector = false
        }
    }

    private fun sendWifiToBoilerDevice(wifiPassword: String) {
        loadingView.setContent("设备正在配网请等待")
        loadingView.show()
        val gatewayRemoteSsidVdd = GatewayRemoteSsidVdd()
        // The SSID sent is the text in the name field, whether picked in the selector or typed.
        gatewayRemoteSsidVdd.ssid = TextHelper.getEditText(binding.configNetworkWifiName)
        gatewayRemoteSsidVdd.password = wifiPassword
        // The 30-second timeout covers only connect; saveValue starts after the connection
        // completes and has no timeout here. observeOn makes both callbacks run on the main
        // thread.
        ViConnection()
            .run { connect().timeout(30, TimeUnit.SECONDS).andThen(saveValue(gatewayRemoteSsidVdd)) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    loadingView.dismiss()
                    isLoopSendWifiToBoilerDevice = true
                    // The SSID and password forwarded here are the values from the arguments, not
                    // the ones typed on this screen.
                    onFragmentNavigationCallbacks?.onNavigation(
                        7,
                        bundleOf(
                            "room_id" to roomId,
                            "device_id" to deviceId,
                            "device_type" to deviceType.name,
                            "device_wifi_ssid" to deviceWifiSsid,
                            "device_wifi_password" to deviceWifiPassword
                        )
                    )
                },
                {
                    // On any failure, including a connect timeout, the loader is hidden, the
                    // message is logged and a toast is shown. The screen stays in place, so the
                    // user can tap connect again.
                    loadingView.dismiss()
                    logD("向设备发送WiFi信息失败：${it.message}")
                    ToastUtil.showToast("配置WIFI信息失败")
                }
            )
    }

}
