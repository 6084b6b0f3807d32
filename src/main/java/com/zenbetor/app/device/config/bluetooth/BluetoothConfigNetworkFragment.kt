/*
 * Runs the Bluetooth step of device network setup. It reads the room, device id and device type
 * from the arguments, shows setup instructions for that type, and waits for the confirm button. On
 * confirm it first makes sure the runtime permissions are granted, explaining and re-requesting
 * them as needed. It then checks that location, Wi-Fi and Bluetooth are switched on, and only
 * after that starts a BLE scan raced against a 30-second countdown. The first device the view
 * model accepts is handed to the host through the navigation callback; if the countdown runs out,
 * the scan stops and the activity finishes.
 */
package com.zenbetor.app.device.config.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.viewmodel.MutableCreationExtras

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose

import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentBluetoothConfigNetworkBinding
import com.galbetia.widget.CommonLoadingView
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleDevice
import com.zenbetor.app.common.PermissionDescriptionDialog
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.countdown.LifecycleCountDownTimer
import com.zenbetor.app.component.helper.DeviceHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.logger.logI
import com.zenbetor.app.component.permission.OnPermissionCallback
import com.zenbetor.app.component.permission.PermissionCompatHelper
import com.zenbetor.app.device.config.bluetooth.viewmodel.BluetoothConfigNetworkViewModel
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.PermissionBody

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 蓝牙配置网络界面
 */
class BluetoothConfigNetworkFragment : BaseFragment<FragmentBluetoothConfigNetworkBinding>() {

    /**
     * Set only in onAttach, and only when the host context implements the interface; otherwise it
     * stays null and a matched device leads nowhere.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null
    private var roomId = 0
    private var deviceId = ""
    private var deviceType = DeviceType.DEFAULT
    /**
     * Checked as a whole before scanning starts. The same array is passed to the permission
     * request, so a single missing entry blocks the scan.
     */
    private val permissionArrays = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.NEARBY_WIFI_DEVICES,
        Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_ADVERTISE
    )
    /**
     * Built lazily from binding.root, so it must first be touched while the view binding exists.
     */
    private val loadingView by lazy { CommonLoadingView(requireContext(), binding.root) }
    /**
     * Created once on first access, with this fragment passed through the creation extras as the
     * lifecycle owner.
     */
    private val viewModel by lazy {
        // ViewModel must be created on the main thread
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras().apply {
            set(AndroidViewModelFactory.LIFECYCLE_OWNER_KEY, this@BluetoothConfigNetworkFragment)
        }
        AndroidViewModelFactory(this).create(BluetoothConfigNetworkViewModel::class.java, extras)
    }
    private val lifecycleCountDownTimer by lazy {
        // Counts 30 000 ms in 1 000 ms ticks, so it ends after about 30 ticks. Reading
        // viewLifecycleOwner before a view exists throws, so the first access has to happen while
        // the view is alive.
        LifecycleCountDownTimer(viewLifecycleOwner, 30 * 1000L, 1000L)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBluetoothConfigNetworkBinding {
        return FragmentBluetoothConfigNetworkBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.configNetworkStep.setCurrentStep(2)
        binding.root.setBackgroundColor(Color.WHITE)
    }

    override fun onInitData() {
        // With no arguments bundle every field falls back to its default: 0, an empty id and
        // DeviceType.DEFAULT.
        arguments.let { bundle ->
            roomId = bundle?.getInt("room_id", 0) ?: 0
            deviceId = bundle?.getString("device_id", "") ?: ""
            // valueOf throws IllegalArgumentException if the stored name matches no DeviceType
            // constant.
            deviceType = DeviceType.valueOf(bundle?.getString("device_type", DeviceType.DEFAULT.name) ?: DeviceType.DEFAULT.name)
        }
        setConfigNetworkResource()
        // Only registers the end listener here; the countdown itself starts when scanning begins.
        setScannerCountDownTimer()

        // Any missing permission routes through the explanation dialog; otherwise the service
        // checks and scan start directly.
        binding.configNetworkConfirm.setSingleClick {
            if(!PermissionCompatHelper.isGranted(requireContext(), permissionArrays)) {
                logI("权限不满足，弹出权限说明弹框")
                showPermissionDescDialog()
            } else startBluetoothScanner()
        }
    }

    private fun setConfigNetworkResource() {
        // Types without a branch return early, leaving title, image and tips as the layout
        // provides them.
        when(deviceType) {
            DeviceType.HEATER_TEMP -> {
                setTitle("连接温控器")
                binding.configNetworkImage.setImageResource(R.drawable.rbwkq_ble)
                binding.configNetworkTips.text = "开机状态，长按开关键进入配网页面，然后按下^键，屏幕上Wi-Fi图标持续闪烁。"
            }
            DeviceType.GAS_WATER_HEATER -> {
                setTitle("连接燃气热水器")
                binding.configNetworkImage.setImageResource(R.drawable.deviceicon_heater)
                binding.configNetworkTips.text = "在设备关机状态下，同时长按＋和-按键7秒可重置Wi-Fi，若30分钟内连接成功，则Wi-Fi图标点亮，否则图标熄灭。"
            }
            DeviceType.OT_TEMPERATURE -> {
                setTitle("连接温控器")
                binding.configNetworkImage.setImageResource(R.drawable.wkq_ble)
                binding.configNetworkTips.text = "设备关机状态下，长按“V”建8秒至Wi-Fi图标闪烁时松手"
            }
            DeviceType.JD_SMART_SOCKET -> {
                setTitle("连接鲸鱼座")
                binding.configNetworkImage.setImageResource(R.drawable.ble_icon)
                binding.configNetworkTips.text = "开机状态，长按开关键进入配网页面，然后按下^键，屏幕上Wi-Fi图标持续闪烁。"
            }
            else -> return
        }
    }

    private fun showPermissionDescDialog() {
        val permissionList = mutableListOf<PermissionBody>()
        // Already granted permissions are skipped. Only a missing location or BLUETOOTH_CONNECT
        // permission adds an entry, so a missing scan, advertise or nearby-Wi-Fi permission alone
        // yields an empty list.
        permissionArrays.forEach { permission ->
            when {
                PermissionCompatHelper.isGranted(requireContext(), permission) -> {
                    logI("已授权，跳过：$permission")
                }
                permission == Manifest.permission.ACCESS_FINE_LOCATION -> {
                    val body = PermissionBody(
                        desc = "在使用过程中需要访问定位权限，用于发现附近设备及Wi-Fi列表信息。",
                        title = "位置权限",
                        permission = listOf(permission)
                    )
                    // Adds the location entry only if an equal PermissionBody is not already in
                    // the list.
                    if(!permissionList.contains(body)) permissionList.add(body)
                }
                permission == Manifest.permission.BLUETOOTH_CONNECT -> {
                    permissionList.add(PermissionBody(
                        desc = "在使用过程中需要访问蓝牙扫描和连接权限，用于扫描连接附近设备。",
                        title = "蓝牙权限",
                        permission = listOf(permission)
                    ))
                }
            }
        }
        val bundle = Bundle().apply {
            putParcelableArrayList("permission_list", ArrayList(permissionList))
        }
        // Confirming the dialog leads to the real system permission request.
        PermissionDescriptionDialog().also { dialog ->
            dialog.showDialog(childFragmentManager, dialog.javaClass.simpleName, bundle)
            dialog.setOnConfirmPermissionListener { requestPermission() }
        }
    }

    private fun requestPermission() {
        PermissionCompatHelper
            .with()
            .permission(permissionArrays)
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: List<String>,
                    all: Boolean
                ) {
                    // Proceeds only when every requested permission is granted; a partial grant
                    // shows the alert in re-request mode.
                    if(all) {
                        logI("已授权，进入下一步")
                        startBluetoothScanner()
                    } else {
                        logI("部分权限被拒，弹出权限说明弹框")
                        showPermissionAlertDialog(false, permissions)
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // When the permissions are marked as never to be asked again, the alert's
                    // confirm opens the app's settings page instead of requesting again.
                    if(never) {
                        logI("权限被拒并禁止申请，被拒权限：$permissions")
                        showPermissionAlertDialog(true, permissions)
                    } else {
                        logI("部分权限被拒但未禁止申请，弹出权限说明弹框")
                        showPermissionAlertDialog(false, permissions)
                    }
                }
            })
    }

    private fun showPermissionAlertDialog(isProhibit: Boolean, permissions: List<String>) {
        val permissionViewModel = viewModel
        // Emits the list once and builds the alert text on a computation thread, then shows the
        // alert on the main thread. Disposal is tied to the view lifecycle, so a result arriving
        // after the view is gone is dropped.
        Flowable.create({
            emitter: FlowableEmitter<List<String>> -> emitter.onNext(permissions)
        }, BackpressureStrategy.ERROR)
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
            .map { list ->
                buildString {
                    // joinToString uses its default ", " separator. For example, descriptions "A"
                    // and "B" become "A, B", followed by the fixed suffix appended below.
                    list.joinToString { permission ->
                        permissionViewModel.getPermissionDescText(permission)
                    }.also { text ->
                        logI("权限被拒，拼接成文本向用户说明：$text")
                        append(text)
                        append("被拒绝，导致无法正常连接设备并配网，我们需要您手动开启相关权限")
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))
            .subscribe { description ->
                showMsgAlert {
                    setTitle("授权说明")
                    setMessage(description)
                    setMessageGravity(Gravity.CENTER)
                    setOnCancelListener("取消")
                    setOnConfirmListener("设置") { dialog ->
                        dialog.dismissAllowingStateLoss()
                        // The isProhibit flag chooses between sending the user to app settings and
                        // requesting the permissions again in place.
                        if(isProhibit) {
                            DeviceHelper.startCurrentAppPermissionSettingActivity(requireContext())
                        } else {
                            requestPermission()
                        }
                    }
                }
            }
    }

    private fun showGpsEnableAlertDialog() {
        showMsgAlert {
            setTitle("授权说明")
            setMessage("位置信息未启用，导致无法正常获取Wi-Fi信息，我们需要您手动启用定位服务")
            setOnCancelListener("取消")
            setOnConfirmListener("开启") { dialog ->
                dialog.dismissAllowingStateLoss()
                // Opens the system location settings; nothing here re-checks on return, so the
                // user must tap confirm again.
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }
    }

    private fun showWifiNotEnableAlertDialog() {
        showMsgAlert {
            setTitle("授权说明")
            setMessage("未连接到Wi-Fi网络，导致无法正常获取Wi-Fi信息，我们需要您手动连接Wi-Fi网络")
            setOnCancelListener("取消")
            setOnConfirmListener("设置") { dialog ->
                dialog.dismissAllowingStateLoss()
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                startActivity(intent)
            }
        }
    }

    private fun showBluetoothEnableAlertDialog() {
        showMsgAlert {
            setTitle("授权说明")
            setMessage("蓝牙未启用，导致无法正常连接附近设备，我们需要您手动开启蓝牙")
            setOnCancelListener("取消")
            setOnConfirmListener("开启") { dialog ->
                dialog.dismissAllowingStateLoss()
                try {
                    // If no activity handles the enable request, falls back to the Bluetooth
                    // settings screen.
                    startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                }
            }
        }
    }

    private fun startBluetoothScanner() {
        logI("已授权，继续检测对应服务是否启用")
        // Checks run in a fixed order: GPS provider, then Wi-Fi, then the Bluetooth adapter. The
        // first one that is off shows its dialog and ends this call without scanning. The !!
        // throws if the system service is unavailable.
        if(!requireContext().getSystemService(LocationManager::class.java)!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGpsEnableAlertDialog()
        } else if(!requireContext().getSystemService(WifiManager::class.java)!!.isWifiEnabled) {
            showWifiNotEnableAlertDialog()
        } else if(!requireContext().getSystemService(BluetoothManager::class.java)!!.adapter.isEnabled){
            showBluetoothEnableAlertDialog()
        } else {
            logI("各项满足，开始连接设备")
            loadingView.setContent("发现设备中...")
            loadingView.show()
            // The countdown starts before the scan, so a scan that never matches always ends in
            // the timeout handler.
            lifecycleCountDownTimer.start()

            BluetoothConfigNetworkHelper.startBluetoothScanner(object : OnBluetoothScannerCallback {
                override fun onResult(device: BleDevice) {
                    // Results the view model rejects for this deviceType are ignored and scanning
                    // continues. The first accepted one dismisses the loader, stops both timer and
                    // scan, and navigates with step 1.
                    if(viewModel.checkBluetoothScannerResult(deviceType, device)) {
                        loadingView.dismiss()
                        lifecycleCountDownTimer.stop()
                        BluetoothConfigNetworkHelper.stopBluetoothScanner()
                        onFragmentNavigationCallbacks?.onNavigation(1, toBundle(device))
                    }
                }

                // Only hides the loader; the countdown keeps running, so the timeout toast and
                // finish still follow.
                override fun onFailed(code: Int) {
                    loadingView.dismiss()
                }
            })
        }
    }

    /**
     * Reuses the same keys onInitData reads, plus the matched device, so the next step can read
     * the values the same way.
     */
    private fun toBundle(device: BleDevice): Bundle = Bundle().apply {
        putInt("room_id", roomId)
        putString("device_id", deviceId)
        putString("device_type", deviceType.name)
        putParcelable("bluetooth_device", device)
    }

    private fun setScannerCountDownTimer() {
        // On timeout it stops the scan, tells the user no device was found, and closes the whole
        // host activity.
        lifecycleCountDownTimer.setOnCountdownEndListener {
            BluetoothConfigNetworkHelper.stopBluetoothScanner()
            ToastUtil.showToast("没有发现可配网的蓝牙设备")
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        // 清除与当前界面相关的内容
        BluetoothConfigNetworkHelper.stopBluetoothScanner()
        super.onDestroyView()
    }

}
