/*
 * Runs the waiting screen while a Bluetooth device is sent Wi-Fi credentials, then polls the
 * server until the device can be bound to a room. onInitData reads the arguments and starts
 * BluetoothConfigNetworkHelper with bluetoothConfigNetwork as the listener. When that listener
 * reports code 2, the fragment waits 5000 ms and asks viewModel for the bind status, which answers
 * through the OnCallback overrides below. Those handlers query again every 2000 ms until the
 * progress countdown set to 60 runs out; after that, a final query made with true is settled by
 * the onLast handlers, which either bind or fail. isCountDownTimerFinished and
 * isBluetoothConfigNetworkSuccess are the shared state that lets the polling loop and the
 * countdown listener coordinate.
 */
package com.zenbetor.app.device.config.bluetooth

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.MutableCreationExtras

import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentBluetoothConfigNetworkConnectBinding
import com.galbetia.widget.CommonLoadingView
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleDevice
import com.zenbetor.app.common.CountDownTimeTask
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.ActivityStackHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.device.config.DeviceScannerResultHandler
import com.zenbetor.app.device.config.bluetooth.viewmodel.BluetoothConfigNetworkViewModel
import com.zenbetor.app.device.config.scanner.BarcodeCore
import com.zenbetor.app.main.MainActivity
import com.zenbetor.app.repository.LiveEventTask
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.db.FamilyWifiCacheDatabase
import com.zenbetor.app.repository.data.model.BluetoothDeviceBindStatus
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.JDSmartSocketBindStatus

@WidgetMarker(name = "配网中")
class BluetoothConfigNetworkConnectFragment : BaseFragment<FragmentBluetoothConfigNetworkConnectBinding>(), BluetoothConfigNetworkViewModel.OnCallback {
    /**
     * Set only when the host activity implements the interface; otherwise the onNavigation safe
     * calls in showConfigNetworkSuccess and showConfigNetworkFail do nothing.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    private var roomId: Int = 0
    private var deviceType: DeviceType = DeviceType.DEFAULT
    private var wifiSsid: String = ""
    private var wifiPassword: String = ""
    private var deviceSerialNumber: String = ""
    private var bluetoothDevice: BleDevice? = null

    /**
     * Set by the countdown listener; the periodic status handlers check it so that late responses
     * and pending 2000 ms retries stop once the window has closed.
     */
    private var isCountDownTimerFinished: Boolean = false
    /**
     * True only after the Bluetooth listener reports code 2; the countdown listener uses it to
     * choose between a final status query and failure, and showConfigNetworkFail resets it.
     */
    private var isBluetoothConfigNetworkSuccess: Boolean = false

    /**
     * Created on first access, with this fragment passed to the factory and also under
     * LIFECYCLE_OWNER_KEY in the creation extras; a first access from any thread other than the
     * main one throws RuntimeException.
     */
    private val viewModel: BluetoothConfigNetworkViewModel by lazy {
        if (Thread.currentThread() !== Looper.getMainLooper().getThread()) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        } else {
            val extras = MutableCreationExtras()
            extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
            AndroidViewModelFactory(this).create(BluetoothConfigNetworkViewModel::class.java, extras)
        }
    }
    /**
     * Attached to binding.root on first use, so it needs the view binding to exist before
     * onShowLoading or onDismissLoading runs.
     */
    private val loadingView: CommonLoadingView by lazy {
        CommonLoadingView(requireContext(), binding.root)
    }

    /**
     * Updated on every status callback and left empty when the device is null; every bind-status
     * query sends this value.
     */
    private var deviceMac: String = ""
    /**
     * Only codes 4 and 2 are acted on; any other status code just updates deviceMac.
     */
    private val bluetoothConfigNetwork: OnBluetoothConfigNetworkCallback = object : OnBluetoothConfigNetworkCallback {
        override fun onConfigNetworkStatus(device: BleDevice?, code: Int) {
            deviceMac = device?.deviceMac ?: ""
            when (code) {
                //连接具体网络失败,请检查WiFi信息！
                4 -> {
                    ToastUtil.showToast("请检查WiFi信息正确性(暂不支持5GWiFi信号)")
                    showConfigNetworkFail()
                }
                //连接网络成功！
                2 -> {
                    isBluetoothConfigNetworkSuccess = true
                    BluetoothConfigNetworkHelper.stopBluetoothConfigNetwork()
                    // The first bind-status query is delayed by 5000 ms and is tied to
                    // viewLifecycleOwner; later retries come from the success handlers.
                    CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 5000) {
                        viewModel.getDeviceBindStatus(deviceType, deviceMac)
                    }
                }
            }
        }

        override fun onPostWifiSuccess(device: BleDevice?) {
            // The Wi-Fi name and password are cached only for OT_TEMPERATURE devices, after the
            // credentials were sent.
            if (deviceType == DeviceType.OT_TEMPERATURE){
                //OT温度设备发送联网信息后缓存Wi-Fi账号密码
                FamilyWifiCacheDatabase.with().save(wifiSsid,wifiPassword)
            }
            ToastUtil.showSuccessToast("联网信息发送成功")
        }

        // Ends the same way as code 4: a toast followed by the failure navigation.
        override fun onConfigNetworkFailed(msg: String) {
            ToastUtil.showToast("请检查WiFi信息正确性(暂不支持5GWiFi信号)")
            showConfigNetworkFail()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBluetoothConfigNetworkConnectBinding =
        FragmentBluetoothConfigNetworkConnectBinding.inflate(inflater, container, false)

    override fun onInitView() {
        //配网过程中拦截返回键
        setOnHandleBackPressed { }

        binding.root.setBackgroundColor(Color.WHITE)
        with(binding.configNetworkConnectProgress) {
            // When the countdown ends, the listener marks the window closed, then either makes one
            // last query with true if Bluetooth succeeded or fails at once if it did not.
            setCount_down_time(60)
            startCountDown(this@BluetoothConfigNetworkConnectFragment)
            setOnCountDownTimerListener {
                isCountDownTimerFinished = true
                if (isBluetoothConfigNetworkSuccess) {
                    viewModel.getDeviceBindStatus(deviceType, deviceMac, true)
                } else {
                    showConfigNetworkFail()
                }
            }
        }
    }

    override fun onInitData() {
        // Registered before any query is made so that every response reaches this fragment.
        // Missing arguments fall back to room 0, empty strings and DeviceType.DEFAULT.
        viewModel.setOnCallback(this)

        val arguments = arguments ?: Bundle.EMPTY
        roomId = arguments.getInt("room_id", 0)
        deviceSerialNumber = arguments.getString("device_id", "")
        // valueOf throws IllegalArgumentException if the stored name matches no DeviceType
        // constant; only a missing key falls back to DEFAULT.
        deviceType = DeviceType.valueOf(arguments.getString("device_type", DeviceType.DEFAULT.name))
        wifiSsid = arguments.getString("device_wifi_ssid", "")
        wifiPassword = arguments.getString("device_wifi_password", "")
        // API 33 and newer use the typed getParcelable; older versions cast the untyped result
        // with as?, so a parcel of another type gives null. Any exception is printed and also
        // yields null.
        bluetoothDevice = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("bluetooth_device", BleDevice::class.java)
            } else {
                arguments.getParcelable<Parcelable>("bluetooth_device") as? BleDevice
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Only JD_SMART_SOCKET uses startBluetoothConfigNetwork, and every other type uses the
        // direct variant; a null device is replaced by a new BleDevice() in both.
        if (deviceType == DeviceType.JD_SMART_SOCKET) {
            BluetoothConfigNetworkHelper.startBluetoothConfigNetwork(wifiSsid, wifiPassword, bluetoothDevice ?: BleDevice(), bluetoothConfigNetwork)
        } else {
            BluetoothConfigNetworkHelper.startBluetoothConfigNetworkDirectly(wifiSsid, wifiPassword, bluetoothDevice ?: BleDevice(), bluetoothConfigNetwork)
        }
    }

    override fun onShowLoading() {
        loadingView.show()
    }

    override fun onDismissLoading() {
        loadingView.dismiss()
    }

    override fun onDestroyView() {
        // Stops any running Bluetooth configuration when the view is torn down, whether it
        // succeeded, failed or is still in progress.
        BluetoothConfigNetworkHelper.stopBluetoothConfigNetwork()
        super.onDestroyView()
    }

    /**
     * For a true flag, binds with the returned deviceId, or an empty one if it is absent. A false
     * flag or a null result schedules another query 2000 ms later, and the countdown flag is
     * checked again when that fires, since the window may close during the wait.
     */
    override fun onGetJDSmartSocketBindStatusSuccess(result: ResultBody<JDSmartSocketBindStatus>) {
        if (!isCountDownTimerFinished) {
            if (result.result?.flag ?: false) {
                val deviceId = result.result?.deviceId ?: ""
                viewModel.bindDevice(deviceType, roomId, deviceSerialNumber, deviceId)
            } else {
                CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 2000) {
                    if (!isCountDownTimerFinished) {
                        viewModel.getDeviceBindStatus(deviceType, deviceMac)
                    }
                }
            }
        }
    }

    /**
     * Handles the final query and skips the countdown check, because the flag is already true by
     * then; anything but a true flag ends in failure.
     */
    override fun onLastGetJDSmartSocketBindStatusSuccess(result: ResultBody<JDSmartSocketBindStatus>) {
        if (result.result?.flag ?: false) {
            val deviceId = result.result?.deviceId ?: ""
            viewModel.bindDevice(deviceType, roomId, deviceSerialNumber, deviceId)
        } else {
            showConfigNetworkFail()
        }
    }

    /**
     * Same loop as the smart-socket handler but keyed on status: only status 3 binds, and any
     * other value, including 0 from a null result, retries after 2000 ms.
     */
    override fun onGetDeviceBindStatusSuccess(result: ResultBody<BluetoothDeviceBindStatus>) {
        if (!isCountDownTimerFinished) {
            val status = result.result?.status ?: 0
            if (status == 3) {
                val deviceId = result.result?.deviceId ?: ""
                viewModel.bindDevice(deviceType, roomId, deviceSerialNumber, deviceId)
            } else {
                CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 2000) {
                    if (!isCountDownTimerFinished) {
                        viewModel.getDeviceBindStatus(deviceType, deviceMac)
                    }
                }
            }
        }
    }

    /**
     * Shows a non-cancelable alert with the server message, or a default text if it is empty, and
     * schedules no further query. Polling stops here, but the countdown listener still runs its
     * final step when time runs out; after that, errors are ignored.
     */
    override fun onGetDeviceBindStatusFail(e: ResponseException?) {
        if (!isCountDownTimerFinished) {
            val msg = e?.msg ?: ""
            showMsgAlert {
                setTitle("失败提示")
                setMessage(msg.ifEmpty { "添加设备失败" })
                setCancelable(false)
                setMessageGravity(Gravity.CENTER)
                setOnNeutralListener("知道了")
            }
        }
    }

    override fun onLastGetDeviceBindStatusSuccess(result: ResultBody<BluetoothDeviceBindStatus>) {
        val status = result.result?.status ?: 0
        if (status == 3) {
            val deviceId = result.result?.deviceId ?: ""
            viewModel.bindDevice(deviceType, roomId, deviceSerialNumber, deviceId)
        } else {
            showConfigNetworkFail()
        }
    }

    /**
     * Acts 1000 ms after the toast. If the text contains either already-bound wording, it requests
     * a device list refresh, finishes every activity except MainActivity and then this one; any
     * other error goes to showConfigNetworkFail.
     */
    override fun onBindDeviceFail(e: ResponseException?) {
        val msg = e?.msg ?: ""
        val text = msg.ifEmpty { "添加设备失败" }
        ToastUtil.showToast(text)
        CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 1000) {
            if (text.contains("已绑定") || text.contains("已被绑定")) {
                LiveEventTask.setRefreshAction("refresh_device_list")
                ActivityStackHelper.getDefault().finishOtherActivity(MainActivity::class.java)
                activity?.finish()
            } else {
                showConfigNetworkFail()
            }
        }
    }

    /**
     * Stops the countdown and opens the barcode scanner for the new device. onResult forwards the
     * scanner's own deviceId, while onInputDeviceID forwards the id from the bind; cancelling
     * returns to MainActivity with a list refresh.
     */
    override fun onOTTempDeviceBindSuccess(roomId: Int, deviceId: String) {
        binding.configNetworkConnectProgress.cancel()
        val handler = DeviceScannerResultHandler(requireContext())
        //跳扫码
        BarcodeCore.with(DeviceType.OT_TEMPERATURE).setDeviceId(deviceId)
            .setSelectRoomId(roomId)
            .setTips("扫描设备机身上的条形码\n获取序列号进行添加")
            .setBottomTips("无法识别？点击这里手动输入")
            .setBottomIcon(R.drawable.thermometer_sacn).start(requireContext(),object :
                BarcodeCore.OnBarcodeScannerResultCallbacks {
                override fun onResult(type: DeviceType, deviceId: String, result: String) {
                    handler.handlerScannerResult(type, deviceId, result, roomId)
                }

                override fun onInputDeviceID(type: DeviceType) {
                    handler.inputDeviceId(type, roomId, deviceId)
                }

                override fun onCancelBack() {
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    ActivityStackHelper.getDefault()
                        .finishOtherActivity(MainActivity::class.java)
                    activity?.finish()
                }
            })
    }

    override fun showConfigNetworkSuccess(deviceType: DeviceType, roomId: Int, deviceId: String) {
        // Cancels the progress only if it reports itself activated, then navigates with code 4,
        // passing the room, the device id and the type name.
        if (binding.configNetworkConnectProgress.isActivated()) {
            binding.configNetworkConnectProgress.cancel()
        }
        onFragmentNavigationCallbacks?.onNavigation(4, bundleOf("room_id" to roomId, "device_id" to deviceId, "device_type" to deviceType.name))
    }

    override fun showConfigNetworkFail() {
        //蓝牙配网失败
        isBluetoothConfigNetworkSuccess = false
        BluetoothConfigNetworkHelper.stopBluetoothConfigNetwork()

        if (binding.configNetworkConnectProgress.isActivated()) {
            binding.configNetworkConnectProgress.cancel()
        }
        val bundle = Bundle()
        bundle.putInt("room_id", roomId)
        bundle.putString("device_type", deviceType.name)
        bundle.putString("device_wifi_ssid", wifiSsid)
        bundle.putString("device_wifi_password", wifiPassword)
        bundle.putString("device_id", deviceSerialNumber)
        bundle.putParcelable("bluetooth_device", bluetoothDevice ?: BleDevice())
        onFragmentNavigationCallbacks?.onNavigation(3, bundle)
    }
}
