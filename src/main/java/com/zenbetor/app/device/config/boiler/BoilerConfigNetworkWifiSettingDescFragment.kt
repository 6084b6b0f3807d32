/*
 * Walks the user through joining the device's own Wi-Fi network and moves on once the phone is
 * connected to it. The button either navigates straight to destination 5, when the current SSID
 * already passes checkWiFiValid, or sends the user to the system Wi-Fi settings. A poll reads the
 * SSID every 2 seconds. On a match it navigates to destination 5 with the same arguments and stops
 * itself. isShowNotFindDeviceWifiAlert ties the two paths together, so a non-matching SSID read
 * after a trip to settings raises a toast exactly once.
 */
package com.zenbetor.app.device.config.boiler

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.databinding.FragmentBoilerConfigNetworkWifiSettingDescBinding
import com.zenbetor.app.component.ApplicationWrapper
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.NetworkHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.snackbar.showSnackBar

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

@WidgetMarker(name = "设备配网")
class BoilerConfigNetworkWifiSettingDescFragment : BaseFragment<FragmentBoilerConfigNetworkWifiSettingDescBinding>() {

    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    /**
     * Set only when the user is sent to settings, and cleared by the next non-empty poll result,
     * so the toast appears at most once per trip.
     */
    private var isShowNotFindDeviceWifiAlert: Boolean = false

    private var disposable: Disposable? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the callbacks, the field stays null and every navigation
        // call below is silently skipped.
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentBoilerConfigNetworkWifiSettingDescBinding {
        return FragmentBoilerConfigNetworkWifiSettingDescBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.root.setBackgroundColor(Color.WHITE)
        binding.boilerConfigNetworkStep.setCurrentStep(2)
    }

    override fun onInitData() {
        val arguments = this.arguments ?: Bundle.EMPTY

        // A missing key falls back to an empty string instead of null.
        val deviceWiFiPassword = arguments.getString("device_wifi_password") ?: ""

        val descText =
            "密码已复制到剪切板中，直接粘贴即可，也可手动输入，密码详见Wi-Fi模块二维码信息标签上的WPA2：${deviceWiFiPassword}，输入密码后点击“加入”。"
        binding.boilerConfigNetworkWifiTips.setText("$descText")

        binding.boilerConfigNetworkButton.setSingleClick {
            if (checkWiFiValid(NetworkHelper.getCurrentWifiSsid(requireContext()))) {
                // Forwards this fragment's own arguments unchanged, so the next step gets the same
                // password and other extras.
                this.onFragmentNavigationCallbacks?.onNavigation(
                    5, this.arguments ?: Bundle.EMPTY
                )
            } else {
                isShowNotFindDeviceWifiAlert = true

                TextHelper.plainText(requireContext(), deviceWiFiPassword)

                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                // NEW_TASK is added because the settings screen is started as a separate activity
                // outside this flow.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }

        // 查询当前wifi SSID的定时器
        val scope = AndroidLifecycleScopeProvider.from(viewLifecycleOwner)
        val arg = this.arguments
        // AutoDispose ties the subscription to the view lifecycle. Because observeOn comes before
        // map, the SSID lookup and the handler both run on the main thread.
        disposable = Observable.interval(2000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                NetworkHelper.getCurrentWifiSsid(ApplicationWrapper.getAppContext())
            }
            .to(AutoDispose.autoDisposable<String>(scope))
            .subscribe {
                // Acts only while this fragment is last in the parent manager's list. Empty SSID
                // readings are ignored entirely and produce no toast.
                if (parentFragmentManager.fragments.lastOrNull() == this && it.isNotEmpty()) {
                    if (checkWiFiValid(it)) {
                        isShowNotFindDeviceWifiAlert = false

                        showSnackBar(this@BoilerConfigNetworkWifiSettingDescFragment, "Wi-Fi账号为$it")?.show()

                        onFragmentNavigationCallbacks?.onNavigation(
                            5,
                            arg ?: Bundle.EMPTY
                        )

                        // Stops the poll so one match cannot trigger repeated navigations. The
                        // field is already assigned here, because subscribe returns before the
                        // first 2-second tick.
                        disposable?.dispose()
                    } else if (isShowNotFindDeviceWifiAlert) {
                        isShowNotFindDeviceWifiAlert = false

                        ToastUtil.showToast("未获取到设备Wi-Fi信息")
                    }
                }
            }
    }

    private fun checkWiFiValid(ssid: String): Boolean {
        // Case-insensitive prefix match, so "Zenbetor_1A2B" and "ZENBETOR" pass and an empty
        // SSID fails.
        return ssid.isNotEmpty() && ssid.lowercase().startsWith("zenbetor")
    }
}
