/*
 * Walks the user through the boiler key sequence for entering setup mode, then allows moving on
 * only when three phone conditions hold: Wi-Fi is on, the GPS location provider is on, and the
 * location and nearby-device permissions are granted. The four instruction texts carry inline key
 * icons placed by textDrawable. Tapping next checks the conditions in a fixed order and opens at
 * most one prompt per tap: a Wi-Fi settings alert, a location settings alert or a permission
 * request. Only when every condition passes, either on the tap or in the permission callback, does
 * it send navigation code 4 to the host with the original arguments.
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
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentBoilerConfigNetworkModeNoticeBinding
import com.galbetia.widget.CenterAlignImageSpan
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.DeviceHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.getResDrawable
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.logger.logI
import com.zenbetor.app.component.permission.OnPermissionCallback
import com.zenbetor.app.component.permission.PermissionCompatHelper

@WidgetMarker(name = "连接壁挂炉")
class BoilerConfigNetworkModeNoticeFragment : BaseFragment<FragmentBoilerConfigNetworkModeNoticeBinding>() {
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    private var deviceWifiSsid: String = ""

    /**
     * isGranted checks all three entries together, so a single missing permission sends the tap
     * into the request path.
     */
    private val permissionArrays = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.NEARBY_WIFI_DEVICES
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBoilerConfigNetworkModeNoticeBinding {
        return FragmentBoilerConfigNetworkModeNoticeBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.root.setBackgroundColor(Color.WHITE)

        // Offsets are character indices into the literal. Here indices 4 and 7 are each the
        // character 键, which the icons cover, so any edit to the text means recomputing every
        // start and end pair below.
        binding.tvToastOne.text = SpannableString("同时按住键,和键至少5秒,直到屏幕显示如下：").apply {

            textDrawable(R.drawable.ic_mode, 4, 5)
            textDrawable(R.drawable.ic_up, 7, 8)

        }

        binding.tvToastTwo.text = SpannableString("在3秒内按下键,并按键多次,直到屏幕显示如下：").apply {

            textDrawable(R.drawable.ic_mode, 6, 7)
            textDrawable(R.drawable.ic_up, 10, 11)

        }

        binding.tvToastThree.text = SpannableString("按键,并按键/键切换,直到屏幕显示如下：").apply {

            textDrawable(R.drawable.pic_ok, 1, 2)
            textDrawable(R.drawable.ic_up, 5, 6)
            textDrawable(R.drawable.ic_down, 7, 8)

        }

        binding.tvToastFour.text = SpannableString("按键确定,并按键退出设置,点击下一步").apply {

            textDrawable(R.drawable.pic_ok, 1, 2)
            textDrawable(R.drawable.ic_mode, 7, 8)

        }

        // Unlike the failure screen, back here pops the back stack through onBackStack.
        setOnHandleBackPressed {
            onBackStack()
        }
    }

    // Places a vertically centered icon over the given character range
    private fun SpannableString.textDrawable(icon: Int, start: Int, end: Int) {
        // When the drawable cannot be resolved, the span is skipped and the plain character stays
        // visible. The bounds are set to the drawable's minimum size so the span has a size to
        // draw with.
        getResDrawable(icon)?.let {
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)

            setSpan(CenterAlignImageSpan(it), start, end, 1)
        }
    }

    override fun onInitData() {
        deviceWifiSsid = (arguments ?: Bundle.EMPTY).getString("device_wifi_ssid", "")

        binding.boilerConfigNetworkOptionsNext.setSingleClick {

            // The conditions are recomputed on every tap, so after returning from a settings page
            // the user simply taps next again.
            val locationManager = requireContext().getSystemService(LocationManager::class.java)

            // Only the GPS provider counts here; network-based location alone does not pass this
            // check.
            val isLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

            val wm = requireContext().getSystemService(WifiManager::class.java)

            val isWifiEnabled = wm.isWifiEnabled

            if (!PermissionCompatHelper.isGranted(
                    requireContext(),
                    permissionArrays
                ) || !isLocationEnabled || !isWifiEnabled
            ) {
                // Order matters: Wi-Fi first, then location, then permissions, and each branch
                // returns after its prompt. A user missing several conditions sees them one at a
                // time over successive taps.
                if (!isWifiEnabled) {
                    checkWifiSetting()

                    return@setSingleClick
                }

                if (!isLocationEnabled) {
                    openGpsSetting()

                    return@setSingleClick
                }

                if (!PermissionCompatHelper.isGranted(requireContext(), permissionArrays)) {
                    requestWifiPermission()

                    return@setSingleClick
                }

                return@setSingleClick
            } else {
                onFragmentNavigationCallbacks?.onNavigation(
                    4,
                    arguments ?: Bundle.EMPTY
                )
            }
        }
    }

    /**
     * The only button dismisses the alert and opens the system Wi-Fi settings. Nothing here
     * listens for a result, so the check runs again only on the next tap.
     */
    private fun checkWifiSetting() {
        showMsgAlert {
            setTitle("提示")

            setMessage("配网过程中需要开启手机Wi-Fi功能，否则无法连接设备Wi-Fi")
            setOnNeutralListener("开启") {
                it.dismissAllowingStateLoss()
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)

            }

        }

    }

    /**
     * Follows the same pattern as checkWifiSetting, but opens the location source settings page.
     */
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

    private fun requestWifiPermission() {

        PermissionCompatHelper.with().permission(permissionArrays)
            .request(object : OnPermissionCallback {
                // A full grant navigates right away without re-checking Wi-Fi and location, which
                // were both on when the tap started this request.
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        onFragmentNavigationCallbacks?.onNavigation(
                            4,
                            arguments ?: Bundle.EMPTY
                        )


                    } else {
                        // A partial grant is handled like a blocked permission and points the user
                        // to the app settings.
                        showWifiPermissionUseDescAlert()

                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // doNotAskAgain decides between sending the user to the app settings and
                    // offering another in-app request.
                    if (doNotAskAgain) {

                        logI("权限被拒并禁止申请，被拒权限：$permissions")

                        showWifiPermissionUseDescAlert()
                    } else {
                        logI("部分权限被拒但未禁止申请，弹出权限说明弹框")
                        showWifiPermissionAlert()
                    }
                }

            }

            )

    }


    /**
     * Confirming calls requestWifiPermission again, so the request, the denial and this alert can
     * repeat. The loop ends when the user grants, rejects here, or the permission becomes
     * permanently denied.
     */
    private fun showWifiPermissionAlert() {
        showMsgAlert {
            setTitle("提示")

            setMessage("连接设备Wi-Fi时需要开启附近设备权限和位置权限，否则会导致扫描不到附近的Wi-Fi设备")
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

    /**
     * Cancel only closes the alert. Confirm opens this app's permission page in system settings
     * through DeviceHelper, after which the user must tap next again.
     */
    private fun showWifiPermissionUseDescAlert() {
        showMsgAlert {
            setTitle("提示")

            setMessage("附近设备权限和位置权限被禁止授权，为了能正常配网，需要您手动开启附近设备权限和位置权限")
            setOnCancelListener("取消")

            setOnConfirmListener("去设置") {
                it.dismissAllowingStateLoss()
                DeviceHelper.startCurrentAppPermissionSettingActivity(requireContext())
            }

        }

    }
}
