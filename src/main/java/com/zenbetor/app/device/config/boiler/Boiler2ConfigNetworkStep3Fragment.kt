/*
 * Shows a configuration step screen whose confirm button only navigates once the
 * NEARBY_WIFI_DEVICES runtime permission is held. If the permission is already granted, confirm
 * calls the host's onNavigation with index 3 and the fragment arguments. If not, a message dialog
 * explains why it is needed, and its confirm button starts requestWifiPermission. The permission
 * callback then branches. A denial that may still be asked again reopens a rationale dialog that
 * requests once more. A partial grant or a permanent denial opens a dialog that sends the user to
 * the app's permission settings. Back presses go through onBackStack.
 */
package com.zenbetor.app.device.config.boiler

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.databinding.FragmentBoiler2ConfigNetworkStep3Binding
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.DeviceHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.logger.logI
import com.zenbetor.app.component.permission.OnPermissionCallback
import com.zenbetor.app.component.permission.PermissionCompatHelper

@WidgetMarker(name = "连接壁挂炉")
class Boiler2ConfigNetworkStep3Fragment :
    BaseFragment<FragmentBoiler2ConfigNetworkStep3Binding>() {

    /**
     * Set in onAttach only when the host implements the interface; while null, every navigation
     * call here is skipped.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    /**
     * Read from the arguments in onInitData; holds an empty string when the key is absent.
     */
    private var deviceWifiSsid: String = ""
    private var deviceWifiPassword: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentBoiler2ConfigNetworkStep3Binding {
        return FragmentBoiler2ConfigNetworkStep3Binding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        getBinding().root.setBackgroundColor(Color.WHITE)
        getBinding().configNetworkStep.setCurrentStep(2)

        // Routes the back press to onBackStack for this screen.
        setOnHandleBackPressed {
            onBackStack()
        }
    }

    override fun onInitData() {
        val bundle = arguments ?: Bundle.EMPTY
        // getString with a default returns the empty string when the key is missing, so neither
        // field is ever null.
        deviceWifiSsid = bundle.getString("device_wifi_ssid", "")
        deviceWifiPassword = bundle.getString("device_wifi_password", "")
        getBinding().configNetworkConfirm.setSingleClick {
            // The check runs on every tap, so a permission granted later in system settings lets
            // the next tap navigate straight away.
            if (PermissionCompatHelper.isGranted(requireContext(), "android.permission.NEARBY_WIFI_DEVICES")) {
                // Arguments are read again here at click time rather than through the local bundle
                // above; both fall back to an empty bundle.
                onFragmentNavigationCallbacks?.onNavigation(
                    3,
                    arguments ?: Bundle.EMPTY
                )
            } else {
                showMsgAlert {
                    setTitle("提示")
                    setMessage("连接设备Wi-Fi时需要您开启附近设备权限和位置权限，否则会导致扫描不到附近的Wi-Fi设备")
                    // Cancelling only dismisses the dialog and shows a toast; the user stays on
                    // this screen and can tap confirm again.
                    setOnCancelListener("取消") {
                        it.dismissAllowingStateLoss()
                        ToastUtil.showToast("授权失败")
                    }
                    setOnConfirmListener("授予") {
                        it.dismissAllowingStateLoss()
                        requestWifiPermission()
                    }
                }
            }
        }
    }

    /**
     * Builds a new request on every call. It can be re-entered from showWifiPermissionAlert's
     * confirm button, so repeated denials cycle between request and rationale dialog until the
     * user grants, cancels, or the denial becomes permanent.
     */
    private fun requestWifiPermission() {
        PermissionCompatHelper.with()
            .permission("android.permission.NEARBY_WIFI_DEVICES")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // allGranted is false when only part of the requested list was granted; that
                    // case goes to the settings dialog rather than navigating.
                    if (allGranted) {
                        onFragmentNavigationCallbacks?.onNavigation(
                            3,
                            arguments ?: Bundle.EMPTY
                        )
                    } else {
                        showWifiPermissionUseDescAlert()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // When doNotAskAgain is false the system can still show its prompt, so the
                    // rationale dialog offers another request. When it is true, only the settings
                    // screen can grant the permission.
                    if (!doNotAskAgain) {
                        logI("部分权限被拒但未禁止申请，弹出权限说明弹框")
                        showWifiPermissionAlert()
                        return
                    }
                    logI("权限被拒并禁止申请，被拒权限：$permissions")
                    showWifiPermissionUseDescAlert()
                }
            })

    }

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

    private fun showWifiPermissionUseDescAlert() {
        showMsgAlert {
            setTitle("提示")
            setMessage("附近设备权限和位置权限被禁止授权，为了能正常配网，需要您手动开启附近设备权限和位置权限")
            // Cancel gets a label and no action lambda here, unlike the other dialogs.
            setOnCancelListener("取消")
            setOnConfirmListener("去设置") {
                it.dismissAllowingStateLoss()
                // Leaves the app for its permission settings. The result is not observed here; the
                // user taps confirm again, and the granted check then lets navigation proceed.
                DeviceHelper.startCurrentAppPermissionSettingActivity(requireContext())
            }
        }
    }
}
