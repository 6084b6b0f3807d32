/*
 * Collects the Wi-Fi name and password that a Bluetooth device should join, then passes them, with
 * the device's identifiers, to the hosting navigation callback. The room, device id, type and
 * BleDevice read in onInitData are kept in fields and re-packed into the bundle that
 * sendWifiToDevice builds. The SSID field is prefilled from the current Wi-Fi and the password
 * from FamilyWifiCacheDatabase. Text watchers enable the connect button only for a non-empty name
 * and a password of at least eight characters. They also refill the password from the cache when
 * the name changes while the password is empty.
 */
package com.zenbetor.app.device.config.bluetooth

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentBluetoothConfigNetworkInputBinding
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleDevice
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.NetworkHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.SoftKeyboardHelper
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.device.config.bluetooth.viewmodel.BluetoothConfigNetworkViewModel
import com.zenbetor.app.repository.data.db.FamilyWifiCacheDatabase
import com.zenbetor.app.repository.data.model.DeviceType

class BluetoothConfigNetworkWifiInputFragment : BaseFragment<FragmentBluetoothConfigNetworkInputBinding>() {
    private var bluetoothDevice: BleDevice? = null
    private var roomId: Int = 0
    private var deviceId: String = ""
    private var deviceType: DeviceType = DeviceType.DEFAULT

    /**
     * Built lazily on first access, and throws unless that access happens on the main thread; this
     * fragment is passed as the lifecycle owner through the creation extras.
     */
    private val viewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(BluetoothConfigNetworkViewModel::class.java, extras)
    }

    /**
     * Stays null when the host Context does not implement the interface, and then the connect
     * action navigates nowhere.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBluetoothConfigNetworkInputBinding.inflate(inflater, container, false)

    override fun onInitView() {
        setConnectButtonState()

        binding.root.setBackgroundColor(Color.WHITE)

        binding.configNetworkStep.setCurrentStep(3)

        val wifiName = NetworkHelper.getCurrentWifiSsid(requireContext())
        binding.configNetworkWifiName.setText(wifiName)

        // Looks up a cached password for the current SSID; when no entry is found the password
        // field is set to empty.
        val familyWifi = FamilyWifiCacheDatabase.with().findFamilyWifiCacheBySSID(wifiName)
        binding.configNetworkWifiPassword.setText(familyWifi?.wifiPassword ?: "")
        // Moves the cursor to the end of the prefilled password after a 500 ms delay rather than
        // at once.
        binding.configNetworkWifiPassword.postDelayed({
            val length = TextHelper.getEditText(binding.configNetworkWifiPassword).length
            binding.configNetworkWifiPassword.setSelection(length)
        }, 500L)

        // Both watchers are attached after the prefill above, so those setText calls do not
        // trigger them.
        binding.configNetworkWifiName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setConnectButtonState()
                // Refills only when the password is empty, so a password the user typed is kept
                // when the SSID changes.
                refreshFamilyWifiPassword()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.configNetworkWifiPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setConnectButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // isSelected holds the reveal state: selected means plain text with the open-eye icon,
        // unselected means masked text with the closed-eye icon.
        binding.configNetworkRevealPassword.setOnClickListener {
            val isShow = binding.configNetworkRevealPassword.isSelected
            binding.configNetworkRevealPassword.isSelected = !isShow
            binding.configNetworkRevealPassword.setImageResource(if (!isShow) R.drawable.ic_eye_open else R.drawable.ic_eye_closed)
            binding.configNetworkWifiPassword.transformationMethod = if (!isShow) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            // After the transformation changes, the cursor is put back at the end of the password
            // after 100 ms.
            binding.configNetworkWifiPassword.postDelayed({
                val length = TextHelper.getEditText(binding.configNetworkWifiPassword).length
                binding.configNetworkWifiPassword.setSelection(length)
            }, 100L)
        }

        binding.configNetworkConnected.setSingleClick {
            SoftKeyboardHelper.hideSoftInput(binding.configNetworkWifiPassword)

            // Repeats the checks of setConnectButtonState, with a separate toast for each failure;
            // for example, a 7-character password stops here and an 8-character one is sent.
            val ssid = TextHelper.getEditText(binding.configNetworkWifiName)
            val password = TextHelper.getEditText(binding.configNetworkWifiPassword)
            if (ssid.isEmpty()) {
                ToastUtil.showToast("请输入Wi-Fi账号")
            } else if (password.isEmpty()) {
                ToastUtil.showToast("请输入Wi-Fi密码")
            } else if (password.length < 8) {
                ToastUtil.showToast("Wi-Fi密码长度有误")
            } else {
                sendWifiToDevice(ssid, password)
            }
        }
    }

    private fun setConnectButtonState() {
        val wifiName = TextHelper.getEditText(binding.configNetworkWifiName)
        val wifiPassword = TextHelper.getEditText(binding.configNetworkWifiPassword)
        // Example: name "Home" with "abc12345" (8 chars) enables the button, while "abc1234" (7
        // chars) disables it.
        binding.configNetworkConnected.isEnabled = wifiName.isNotEmpty() && wifiPassword.isNotEmpty() && wifiPassword.length >= 8
    }

    private fun refreshFamilyWifiPassword() {
        val wifiName = TextHelper.getEditText(binding.configNetworkWifiName)
        val wifiPassword = TextHelper.getEditText(binding.configNetworkWifiPassword)
        // Guard that keeps a non-empty password from being replaced by a cache lookup.
        if (wifiPassword.isNotEmpty()) {
            return
        }

        val familyWifi = FamilyWifiCacheDatabase.with().findFamilyWifiCacheBySSID(wifiName)
        binding.configNetworkWifiPassword.setText(familyWifi?.wifiPassword ?: "")
        binding.configNetworkWifiPassword.postDelayed({
            val length = TextHelper.getEditText(binding.configNetworkWifiPassword).length
            binding.configNetworkWifiPassword.setSelection(length)
        }, 500L)
    }

    override fun onInitData() {
        // Missing arguments fall back to an empty Bundle, so each field keeps its default value.
        val bundle = arguments ?: Bundle.EMPTY
        roomId = bundle.getInt("room_id", 0)
        deviceId = bundle.getString("device_id", "")
        // A missing key gives DEFAULT; a stored name that matches no DeviceType constant makes
        // valueOf throw IllegalArgumentException.
        deviceType = DeviceType.valueOf(bundle.getString("device_type", "DEFAULT"))
        try {
            // Uses the typed getParcelable on API 33 and later and the untyped one below that; a
            // null value, a non-BleDevice value or an exception each give a new BleDevice, so the
            // field is non-null afterwards.
            bluetoothDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("bluetooth_device", BleDevice::class.java)
            } else {
                bundle.getParcelable<Parcelable>("bluetooth_device")
            } as? BleDevice ?: BleDevice()
        } catch (error: Exception) {
            error.printStackTrace()
            bluetoothDevice = BleDevice()
        }

        // First access of viewModel, so the ViewModel is created here and the main-thread check
        // applies to this call.
        binding.configNetworkTips.text = viewModel.getConfigNetworkWifiInputTips(deviceType)

        // Only these device types set a title; other types leave the title unchanged.
        when (deviceType) {
            DeviceType.OT_TEMPERATURE, DeviceType.HEATER_TEMP -> {
                setTitle("连接温控器")
            }

            DeviceType.GAS_WATER_HEATER -> {
                setTitle("连接燃气热水器")
            }

            DeviceType.JD_SMART_SOCKET -> {
                setTitle("连接鲸鱼座")
            }

            else -> {
                // nothing
            }
        }
    }

    /**
     * The keys match those read in onInitData, plus the two Wi-Fi keys, so the next screen gets
     * the same device context; a null bluetoothDevice is replaced by a new BleDevice.
     */
    private fun sendWifiToDevice(wifiSsid: String, wifiPassword: String) {
        val bundle = Bundle().apply {
            putInt("room_id", roomId)
            putString("device_id", deviceId)
            putString("device_type", deviceType.name)
            putString("device_wifi_ssid", wifiSsid)
            putString("device_wifi_password", wifiPassword)
            putParcelable("bluetooth_device", bluetoothDevice ?: BleDevice())
        }
        onFragmentNavigationCallbacks?.onNavigation(2, bundle)
    }
}
