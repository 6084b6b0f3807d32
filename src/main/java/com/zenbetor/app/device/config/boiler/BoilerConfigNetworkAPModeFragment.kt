/*
 * Runs the boiler network-setup screen where, on confirm, the phone must have Wi-Fi on, GPS
 * location enabled and the location and nearby-device permissions granted before the host moves to
 * the Wi-Fi settings description screen. Missing requirements are handled one per click in a fixed
 * order: Wi-Fi, then GPS, then permissions. Each gets a dialog that either opens the matching
 * system settings page or runs the permission request. Navigation goes through the
 * OnFragmentNavigationCallbacks host captured in onAttach, and the fragment's arguments are passed
 * on unchanged to the next screen.
 */
package com.zenbetor.app.device.config.boiler

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.databinding.FragmentBoilerConfigNetworkApModeBinding
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.DeviceHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.logger.logI
import com.zenbetor.app.component.permission.OnPermissionCallback
import com.zenbetor.app.component.permission.PermissionCompatHelper

@WidgetMarker(name = "设备配网")
class BoilerConfigNetworkAPModeFragment :
    BaseFragment<FragmentBoilerConfigNetworkApModeBinding>() {

    /**
     * Set only when the hosting context implements the callbacks. Otherwise it stays null, and
     * every navigation request in this fragment is skipped through the safe call.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    /**
     * Filled from the arguments in onInitData, and left empty when the keys are absent.
     */
    private var deviceWifiSsid = ""
    private var deviceWifiPassword = ""


    override fun onCreateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentBoilerConfigNetworkApModeBinding {
        return FragmentBoilerConfigNetworkApModeBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.root.setBackgroundColor(Color.WHITE)
        binding.boilerConfigNetworkStep.setCurrentStep(2)
        setOnHandleBackPressed {
            onBackStack()
        }
    }

    override fun onInitData() {
        // Missing arguments fall back to the shared empty Bundle, so the reads below and the
        // forwarded bundle never see null.
        val arguments = arguments ?: Bundle.EMPTY
        deviceWifiSsid =
            arguments.getString("device_wifi_ssid", "")
        deviceWifiPassword =
            arguments.getString("device_wifi_password", "")

        // Cancel goes to the mode notice screen and forwards the same bundle, including the SSID
        // the activity stored in it.
        binding.boilerConfigNetworkCancel.setSingleClick {
            onFragmentNavigationCallbacks?.onNavigation(
                BoilerConfigNetworkActivity.MODE_CONFIG_NETWORK_MODE_NOTICE,
                arguments
            )
        }
        binding.boilerConfigNetworkConfirm.setSingleClick {
            // All three checks are read again on every click, so a user returning from system
            // settings is re-evaluated by pressing confirm again.
            val gpsEnable = requireContext().getSystemService(LocationManager::class.java)
                .isProviderEnabled(LocationManager.GPS_PROVIDER)
            val wifiManager = requireContext().getSystemService(WifiManager::class.java)
            val granted =
                PermissionCompatHelper.isGranted(requireContext(), permissionArrays)
            if (granted && gpsEnable && wifiManager.isWifiEnabled) {
                onFragmentNavigationCallbacks?.onNavigation(
                    BoilerConfigNetworkActivity.MODE_CONFIG_NETWORK_WIFI_SETTING_DESC,
                    this@BoilerConfigNetworkAPModeFragment.arguments ?: Bundle.EMPTY
                )
            } else {
                // Only one problem is reported per click. Example: with Wi-Fi off and GPS off, the
                // first click shows only the Wi-Fi dialog; once Wi-Fi is on, the next click shows
                // the GPS dialog.
                if (!wifiManager.isWifiEnabled) {
                    checkWifiSetting()
                    return@setSingleClick
                }

                if (!gpsEnable) {
                    // 显示开启定位服务弹框
                    openGpsSetting()
                    return@setSingleClick
                }

                // Reached only when Wi-Fi and GPS are both on, so permissions are the last gate. A
                // successful grant navigates from the permission callback, not from here.
                if (!granted) {
                    requestWifiPermission()
                }
            }


        }
    }


    private fun checkWifiSetting() {
        showMsgAlert {
            setTitle("提示")
            setMessage("配网过程中需要开启手机Wi-Fi功能，否则无法连接设备Wi-Fi")
            setOnNeutralListener("开启") {
                it.dismissAllowingStateLoss()
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                // The system Wi-Fi page opens as its own task. Nothing here re-checks on return,
                // so the user must press confirm again.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
    }


    private fun openGpsSetting() {
        showMsgAlert {
            setTitle("提示")
            setMessage("位置信息未启用，导致无法正常获取Wi-Fi信息，我们需要您手动启用定位服务")
            setOnNeutralListener("开启") {
                it.dismissAllowingStateLoss()
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
    }


    /**
     * All granted navigates forward exactly as a passing confirm click does. A partial grant or a
     * permanent denial leads to the settings dialog. A plain denial shows the explanation dialog,
     * whose confirm button calls this method again, so the user can loop until they grant or
     * refuse for good.
     */
    private fun requestWifiPermission() {
        PermissionCompatHelper.with()
            .permission(permissionArrays)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        onFragmentNavigationCallbacks?.onNavigation(
                            BoilerConfigNetworkActivity.MODE_CONFIG_NETWORK_WIFI_SETTING_DESC,
                            arguments ?: Bundle.EMPTY
                        )
                    } else {
                        showWifiPermissionUseDescAlert()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        logI("权限被拒并禁止申请，被拒权限：${permissions}")
                        showWifiPermissionUseDescAlert()
                    } else {
                        logI("部分权限被拒但未禁止申请，弹出权限说明弹框")
                        showWifiPermissionAlert()
                    }
                }
            })
    }

    /**
     * Checked as one set, both by isGranted on click and by the request. It is initialized when
     * the fragment is constructed, so it is ready before any click even though it is declared
     * after the code that uses it.
     */
    private val permissionArrays: Array<String> =
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.NEARBY_WIFI_DEVICES
        )

    private fun showWifiPermissionAlert() {
        showMsgAlert {
            setTitle("提示")
            setMessage("连接设备Wi-Fi时需要开启附近设备权限和位置权限，否则会导致扫描不到附近的Wi-Fi设备")
            // Refusing only shows a failure toast. The screen stays as it is, and a later confirm
            // click starts the checks over.
            setOnCancelListener("拒绝") {
                it.dismissAllowingStateLoss()
                ToastUtil.showToast("授权失败")
            }
            setOnConfirmListener("授权") {
                it.dismissAllowingStateLoss()
                requestWifiPermission()
            }
        }
    }


    private fun showWifiPermissionUseDescAlert() {
        showMsgAlert {
            setTitle("提示")
            setMessage("附近设备权限和位置权限被禁止授权，为了能正常配网，需要您手动开启附近设备权限和位置权限")
            setOnCancelListener("取消")
            // Opens this app's system permission page, the way forward once the system no longer
            // shows the permission prompt.
            setOnConfirmListener("去设置") {
                it.dismissAllowingStateLoss()
                DeviceHelper.startCurrentAppPermissionSettingActivity(requireContext())
            }
        }
    }


}
