/*
 * Hosts the boiler network-setup flow in a single fragment container and serves as the navigation
 * callback that its fragments call with a mode constant and a Bundle. onInitData reads the room,
 * device type and device id from the launching intent, derives the device hotspot SSID, stores it
 * in the same Bundle and opens the first screen. Later screens get that bundle only as long as
 * each fragment passes it on. onNavigation maps each mode to a fragment class and to whether the
 * toolbar shows an up arrow, and a destination listener keeps the toolbar title in step with the
 * current fragment.
 */
package com.zenbetor.app.device.config.boiler

import android.os.Bundle
import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.FragmentNavigator
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.createFragmentNavigator
import com.zenbetor.app.component.helper.findWidgetNameByClass
import com.zenbetor.app.component.logger.logE
import com.zenbetor.app.device.config.bind.BindDeviceServiceTipsFragment
import com.zenbetor.app.device.config.bind.BindDeviceSuccessFragment
import com.zenbetor.app.repository.data.model.DeviceType

class BoilerConfigNetworkActivity : BaseActivity<ActivityFragmentContainerBinding>() ,
    OnFragmentNavigationCallbacks {

    /**
     * Mode ids passed to onNavigation. Each value selects one branch there, and any value not
     * listed is ignored because the when has no else branch.
     */
    companion object {
        const val MODE_CONFIG_NETWORK_DEFAULT = 0
        const val MODE_CONFIG_NETWORK_AP_MODE = 1
        const val MODE_CONFIG_NETWORK_ON_MODE = 2
        const val MODE_CONFIG_NETWORK_MODE_NOTICE = 3
        const val MODE_CONFIG_NETWORK_WIFI_SETTING_DESC = 4
        const val MODE_CONFIG_NETWORK_CONFIRM = 5
        const val MODE_CONFIG_NETWORK_WIFI_INPUT = 6
        const val MODE_CONFIG_NETWORK_CONNECT = 7
        const val MODE_CONFIG_NETWORK_FAILURE = 8
        const val MODE_CONFIG_NETWORK_FAILURE_DESC = 9
        const val MODE_CONFIG_NETWORK_SERVICE_TIPS = 10
        const val MODE_CONFIG_NETWORK_BIND_SUCCESS = 11
    }

    /**
     * Built on first access, which is the listener setup in onInitView, so it exists before
     * onInitData navigates.
     */
    private val fragmentNavigator: FragmentNavigator by lazy {
        createFragmentNavigator()
    }

    override fun onCreateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun onInitView() {
        setToolbar(binding.toolbar)
        // Fires on each destination change. A fragment that does not extend BaseFragment leaves
        // the previous title in place.
        fragmentNavigator.setOnDestinationChangedListener { fragment ->
            if (fragment is BaseFragment<*>) {
                val widgetName = fragment.javaClass.findWidgetNameByClass()
                binding.toolbar.setTitle(widgetName)
            }
        }
    }

    override fun onInitData() {
        val intent = intent
        // An intent without extras gets an empty Bundle, so every key below falls back to its
        // default.
        val extras = intent.extras ?: Bundle()
        val roomId = extras.getInt("room_id", 0)
        // Empty when the key is absent, but it can still be null if the key was stored with a null
        // value, hence the null handling below.
        val deviceId: String? = extras.getString("device_id", "")
        val deviceTypeStr = extras.getString("device_type", "DEFAULT")

        // The string must equal the name of a DeviceType constant, since valueOf throws
        // IllegalArgumentException for anything else. The "DEFAULT" fallback applies when the key
        // is absent.
        val deviceType = DeviceType.valueOf(deviceTypeStr!!)

        // SSID 后缀取设备ID末4位，不足4位则为空
        val deviceIdLength = (deviceId ?: "").length
        // For example, device id "AB123456" gives "3456" and so "ZENBETOR-3456". Id "12" gives
        // "ZENBETOR-".
        val deviceLastSub = if (deviceIdLength >= 4) deviceId!!.substring(deviceIdLength - 4) else ""
        val deviceSSID = "ZENBETOR-$deviceLastSub"

        // Written into the bundle that the flow passes along, where the AP mode fragment reads it
        // back under the same key.
        extras.putString("device_wifi_ssid", deviceSSID)

        // The password field in this log line is a fixed mask and is not read from the extras.
        logE("房间ID：$roomId\t设备类型：${deviceType.name}\t设备ID：${deviceId}\t设备WiFi:${deviceSSID}\t设备wifi密码：******")

        // The first screen is shown with a replace and no back stack entry, so the screens added
        // after it stack on top of it.
        onNavigation(MODE_CONFIG_NETWORK_DEFAULT, extras)
    }

    /**
     * Setup screens are added on top and pushed onto the back stack under their class simple name,
     * so back returns to the previous screen. Connect, failure, failure description, service tips
     * and bind success use replace with no back stack entry, swapping out what the container
     * shows.
     */
    override fun onNavigation(mode: Int, args: Bundle) {
        when (mode) {
            MODE_CONFIG_NETWORK_DEFAULT -> {
                setDisplayHomeAsUpEnabled(true)
                // commitAllowingStateLoss runs the transaction even after the activity state is
                // saved, at the cost that it may be lost if the activity is recreated.
                fragmentNavigator.replace(
                    binding.container.id,
                    BoilerConfigNetworkFragment::class.java,
                    args
                )
                    .commitAllowingStateLoss()
            }

            MODE_CONFIG_NETWORK_AP_MODE -> {
                setDisplayHomeAsUpEnabled(true)
                // With add, the screen below stays in the container under the new one instead of
                // being removed.
                fragmentNavigator.add(
                    binding.container.id, BoilerConfigNetworkAPModeFragment::class.java, args
                ).addToBackStack(BoilerConfigNetworkAPModeFragment::class.java.simpleName)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }

            MODE_CONFIG_NETWORK_ON_MODE -> {

                setDisplayHomeAsUpEnabled(true)
                fragmentNavigator.add(
                    binding.container.id, BoilerConfigNetworkOnModeFragment::class.java, args
                ).addToBackStack(BoilerConfigNetworkOnModeFragment::class.java.simpleName)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }

            MODE_CONFIG_NETWORK_MODE_NOTICE -> {
                setDisplayHomeAsUpEnabled(true)
                fragmentNavigator.add(
                    binding.container.id,
                    BoilerConfigNetworkModeNoticeFragment::class.java,
                    args
                )
                    .addToBackStack(BoilerConfigNetworkModeNoticeFragment::class.java.simpleName)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }

            MODE_CONFIG_NETWORK_WIFI_SETTING_DESC -> {
                setDisplayHomeAsUpEnabled(true)
                fragmentNavigator.add(
                    binding.container.id,
                    BoilerConfigNetworkWifiSettingDescFragment::class.java,
                    args
                ).addToBackStack(BoilerConfigNetworkWifiSettingDescFragment::class.java.simpleName)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }

            MODE_CONFIG_NETWORK_CONFIRM -> {
                setDisplayHomeAsUpEnabled(true)
                fragmentNavigator.add(
                    binding.container.id,
                    BoilerConfigNetworkConfirmFragment::class.java,
                    args
                )
                    .addToBackStack(BoilerConfigNetworkConfirmFragment::class.java.simpleName)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }

            MODE_CONFIG_NETWORK_WIFI_INPUT -> {
                setDisplayHomeAsUpEnabled(true)
                fragmentNavigator.add(
                    binding.container.id,
                    BoilerConfigNetworkWifiInputFragment::class.java,
                    args
                ).addToBackStack(BoilerConfigNetworkWifiInputFragment::class.java.simpleName)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }

            MODE_CONFIG_NETWORK_CONNECT -> {
                // From connect onward through the failure screens, the toolbar offers no up
                // navigation back into the input steps.
                setDisplayHomeAsUpEnabled(false)
                fragmentNavigator.replace(
                    binding.container.id, BoilerConfigNetworkConnectFragment::class.java, args
                )
                    .commitAllowingStateLoss()
            }

            MODE_CONFIG_NETWORK_FAILURE -> {
                setDisplayHomeAsUpEnabled(false)
                fragmentNavigator.replace(
                    binding.container.id, BoilerConfigNetworkFailureFragment::class.java, args
                )
                    .commitAllowingStateLoss()
            }

            MODE_CONFIG_NETWORK_FAILURE_DESC -> {
                setDisplayHomeAsUpEnabled(false)
                fragmentNavigator.replace(
                    binding.container.id, BoilerConfigNetworkFailureDescFragment::class.java, args
                )
                    .commitAllowingStateLoss()
            }

            // The bind screens come from the bind package but are shown in this same container
            // with the same bundle.
            MODE_CONFIG_NETWORK_SERVICE_TIPS -> {
                setDisplayHomeAsUpEnabled(true)
                fragmentNavigator.replace(
                    binding.container.id, BindDeviceServiceTipsFragment::class.java, args
                ).commitAllowingStateLoss()
            }
            MODE_CONFIG_NETWORK_BIND_SUCCESS -> {
                setDisplayHomeAsUpEnabled(true)
                fragmentNavigator.replace(
                    binding.container.id, BindDeviceSuccessFragment::class.java, args
                ).commitAllowingStateLoss()
            }
        }
    }


}
