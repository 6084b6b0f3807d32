/*
 * Shows one step of a boiler network setup and waits for the phone to join the device's own Wi-Fi
 * hotspot. The hint text includes the device Wi-Fi password from the arguments. The button checks
 * the current SSID and either moves on or opens the system Wi-Fi settings. A 2-second poll, bound
 * to the view lifecycle, moves on by itself once the SSID matches. Both paths call navigation code
 * 4 with the same arguments, through the host captured in onAttach.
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
import com.galbetia.viessmanndemo.databinding.FragmentBoiler2ConfigNetworkWifiSettingDescBinding
import com.zenbetor.app.component.ApplicationWrapper
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.NetworkHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.snackbar.showSnackBar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@WidgetMarker(name = "连接壁挂炉")
class Boiler2ConfigNetworkWifiSettingDescFragment :
    BaseFragment<FragmentBoiler2ConfigNetworkWifiSettingDescBinding>() {

    private var disposable: Disposable? = null
    /**
     * Stays null when the host activity does not implement OnFragmentNavigationCallbacks, and then
     * every onNavigation call here does nothing.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    /**
     * Set when the user is sent to system settings. It is cleared by the first poll that sees a
     * non-empty SSID, so the mismatch toast appears at most once per trip to settings.
     */
    private var isShowNotFindDeviceWifiAlert = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBoiler2ConfigNetworkWifiSettingDescBinding {
        return FragmentBoiler2ConfigNetworkWifiSettingDescBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun onInitView() {
        binding.root.setBackgroundColor(Color.WHITE)
        binding.configNetworkStep.setCurrentStep(2)
        binding.configNetworkButton.setSingleClick {
            val currentWifiSsid = NetworkHelper.getCurrentWifiSsid(requireContext())
            if (checkDeviceWifiValid(currentWifiSsid)) {
                // Arguments are passed on unchanged so that the next step gets
                // device_wifi_password and any other extras; with no arguments an empty bundle is
                // sent.
                val extras = arguments ?: Bundle.EMPTY
                onFragmentNavigationCallbacks?.onNavigation(
                    4,
                    extras
                )
            } else {
                isShowNotFindDeviceWifiAlert = true
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                // Required when the intent may be started from a context outside an activity task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
    }

    override fun onInitData() {
        val extras = arguments ?: Bundle.EMPTY
        // Falls back to an empty string when the key is missing, so the hint then ends with no
        // password.
        val devicePassword = extras.getString("device_wifi_password", "")
        binding.boilerConfigNetworkWifiTips.text =
            "密码已复制到剪切板中，直接粘贴即可，也可手动输入，密码详见Wi-Fi模块二维码信息标签上的WPA2：${devicePassword}，输入密码后点击“加入”。"
        // Poll the current Wi-Fi SSID until the phone has joined the device hotspot
        disposable = Observable.interval(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).map {
                // This map runs after observeOn, so the SSID is read on the main thread, using the
                // application context rather than the fragment's.
                return@map NetworkHelper.getCurrentWifiSsid(ApplicationWrapper.getAppContext())
            }.to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        viewLifecycleOwner
                    )
                )
            ).subscribe { currentSsid ->
                val fragments = parentFragmentManager.fragments
                // Only the fragment that is last in the parent manager reacts. While another
                // fragment is on top, ticks keep arriving but are ignored.
                if (fragments.lastOrNull() == this) {
                    // A null or empty SSID, as while the phone is still joining, is skipped
                    // entirely and leaves the alert flag set.
                    if (currentSsid?.isNotEmpty() == true) {
                        if (checkDeviceWifiValid(currentSsid)) {
                            isShowNotFindDeviceWifiAlert = false
                            showSnackBar(this, "Wi-Fi账号为$currentSsid")?.show()
                            onFragmentNavigationCallbacks?.onNavigation(
                                4,
                                extras
                            )
                            // Stopping the poll here keeps a later tick from navigating a second
                            // time; otherwise AutoDispose ends it when the view is destroyed.
                            disposable?.dispose()
                        } else if (isShowNotFindDeviceWifiAlert) {
                            // Cleared before the toast so that later non-matching ticks do not
                            // repeat it.
                            isShowNotFindDeviceWifiAlert = false
                            ToastUtil.showToast("未获取到设备Wi-Fi信息")
                        }
                    }
                }
            }
    }

    // The device hotspot SSID starts with "zenbetor"
    private fun checkDeviceWifiValid(ssid: String): Boolean {
        // The check is case-insensitive, e.g. "Zenbetor_AB12" matches. An empty SSID never
        // matches.
        return if (ssid.isNotEmpty()) {
            ssid.lowercase().startsWith("zenbetor")
        } else {
            false
        }
    }

}
