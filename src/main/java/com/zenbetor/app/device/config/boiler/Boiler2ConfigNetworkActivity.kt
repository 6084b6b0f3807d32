/*
 * Runs a boiler network-setup flow inside one fragment container and switches between step screens
 * by an integer mode. onInitData reads the launch extras, adds a derived hotspot name to the same
 * bundle and opens step 1. From there, onNavigation, the OnFragmentNavigationCallbacks entry,
 * turns each mode into a fragment transaction that gets the bundle it is handed as its arguments.
 * Step 1 and the connect screen replace the container content, while steps 2 and 3, the options
 * tips and the WiFi input screen are added on top and pushed to the back stack. A destination
 * listener keeps the toolbar title in step with the fragment being shown.
 */
package com.zenbetor.app.device.config.boiler

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.createFragmentNavigator
import com.zenbetor.app.component.helper.findWidgetNameByClass
import com.zenbetor.app.component.logger.logE
import com.zenbetor.app.repository.data.model.DeviceType

/**
 * Launch extras are read under room_id, device_id, device_wifi_password and device_type; when a
 * key is absent it falls back to 0, an empty string or DEFAULT, and when there are no extras at
 * all an empty bundle is used.
 */
class Boiler2ConfigNetworkActivity : BaseActivity<ActivityFragmentContainerBinding>(),
    OnFragmentNavigationCallbacks {

    /**
     * These mode values are what onNavigation switches on, from 0 to 9; any other value matches no
     * branch and does nothing.
     */
    companion object {
        /**
         * 设置网络指引1 进入模式模式 STEP1
         */
        const val MODE_CONFIG_NETWORK_STEP1 = 0

        /**
         * 设置网络指引2 进入模式模式 STEP2
         */
        const val MODE_CONFIG_NETWORK_STEP2 = 1

        /**
         * 设置网络指引3 进入模式模式 STEP3
         */
        const val MODE_CONFIG_NETWORK_STEP3 = 2

        /**
         * wifi模式选择页面
         */
        const val MODE_CONFIG_NETWORK_OPTIONS_TIPS = 3

        /**
         * 输入WiFi密码页面
         */
        const val MODE_CONFIG_NETWORK_WIFI_INPUT = 4

        /**
         * 连接网关页面
         */
        const val MODE_CONFIG_NETWORK_CONNECT = 5

        /**
         * 提示服务器无法连接页面
         */
        const val MODE_CONFIG_NETWORK_SERVICE_TIPS = 6

        /**
         * 设备绑定成功
         */
        const val MODE_CONFIG_NETWORK_BIND_SUCCESS = 7

        /**
         * 设备绑定失败
         */
        const val MODE_CONFIG_NETWORK_BIND_FAILURE = 8

        /**
         * 设备绑定失败描述
         */
        const val MODE_CONFIG_NETWORK_BIND_FAILURE_DESC = 9
    }

    /**
     * Created lazily on first access and then shared by the title listener and every transaction
     * in onNavigation.
     */
    private val fragmentNavigator by lazy { createFragmentNavigator() }


    override fun onCreateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun onInitView() {
        val toolBar = binding.toolbar
        // 设置ToolBar
        setToolbar(toolBar)
        // Only destinations derived from BaseFragment set a title; any other destination leaves
        // the previous title in place.
        fragmentNavigator.setOnDestinationChangedListener { destination ->
            if (destination is BaseFragment<*>) {
                binding.toolbar.title = findWidgetNameByClass(destination::class.java)
            }
        }
    }

    override fun onInitData() {
        val bundle = intent.extras ?: Bundle()

        val roomId = bundle.getInt("room_id", 0)
        val deviceId = bundle.getString("device_id", "")
        val deviceWifiPassword = bundle.getString("device_wifi_password", "")
        // Enum valueOf throws IllegalArgumentException when the stored string is not a DeviceType
        // constant name, so a bad device_type extra fails here before any screen is shown.
        val deviceType = DeviceType.valueOf(bundle.getString("device_type", "DEFAULT")!!)
        // 设备热点名称取WiFi密码的后4位
        val deviceWifiSSID =
            "Zenbetor-${if (deviceWifiPassword.length >= 4) deviceWifiPassword.substring(deviceWifiPassword.length - 4) else ""}"
        // The derived hotspot name travels in the same bundle handed to every step fragment. For
        // example, password "abcd1234" gives "Zenbetor-1234", and a password shorter than 4
        // characters gives "Zenbetor-".
        bundle.putString("device_wifi_ssid", deviceWifiSSID)

        logE("房间ID：$roomId\t设备类型：${deviceType.name}\t设备ID：$deviceId\t设备WiFi:$deviceWifiSSID")

        // Starts the flow; step 1 receives the bundle holding the launch extras plus
        // device_wifi_ssid.
        onNavigation(MODE_CONFIG_NETWORK_STEP1, bundle)
    }

    /**
     * Every transaction here commits with commitAllowingStateLoss, so one made after the activity
     * has saved its state is still applied, but it may be lost if the activity is later restored.
     */
    override fun onNavigation(mode: Int, args: Bundle) {
        when (mode) {
            MODE_CONFIG_NETWORK_STEP1 -> {
                setDisplayHomeAsUpEnabled(true)
                // A replace with no back stack entry makes step 1 the root, so Back from it does
                // not pop a fragment.
                fragmentNavigator.replace(
                    binding.container.id,
                    Boiler2ConfigNetworkStep1Fragment::class.java,
                    args
                )
                    .commitAllowingStateLoss()
            }

            MODE_CONFIG_NETWORK_STEP2 -> {
                setDisplayHomeAsUpEnabled(true)
                // Adding rather than replacing keeps the earlier step under this one, and the
                // named back stack entry lets Back remove just this step.
                fragmentNavigator.add(
                    binding.container.id,
                    Boiler2ConfigNetworkStep2Fragment::class.java,
                    args
                )
                    .addToBackStack("Boiler2ConfigNetworkStep2Fragment")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }

            MODE_CONFIG_NETWORK_STEP3 -> {
                setDisplayHomeAsUpEnabled(true)
                fragmentNavigator.add(
                    binding.container.id,
                    Boiler2ConfigNetworkStep3Fragment::class.java,
                    args
                )
                    .addToBackStack("Boiler2ConfigNetworkStep3Fragment")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }

            MODE_CONFIG_NETWORK_OPTIONS_TIPS -> {
                setDisplayHomeAsUpEnabled(true)
                fragmentNavigator.add(
                    binding.container.id,
                    Boiler2ConfigNetworkWifiSettingDescFragment::class.java,
                    args
                )
                    .addToBackStack("Boiler2ConfigNetworkWifiSettingDescFragment")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }

            MODE_CONFIG_NETWORK_WIFI_INPUT -> {
                setDisplayHomeAsUpEnabled(true)
                fragmentNavigator.add(
                    binding.container.id,
                    Boiler2ConfigNetworkWifiInputFragment::class.java,
                    args
                )
                    .addToBackStack("Boiler2ConfigNetworkWifiInputFragment")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }

            MODE_CONFIG_NETWORK_CONNECT -> {
                // The up arrow is hidden for the connect screen, and this transaction adds no back
                // stack entry of its own.
                setDisplayHomeAsUpEnabled(false)
                fragmentNavigator.replace(
                    binding.container.id,
                    Boiler2ConfigNetworkConnectFragment::class.java,
                    args
                )
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commitAllowingStateLoss()
            }

            // Modes 6 to 9 only set the up arrow; no fragment transaction is made for them here.
            MODE_CONFIG_NETWORK_SERVICE_TIPS -> {
                setDisplayHomeAsUpEnabled(true)
            }

            MODE_CONFIG_NETWORK_BIND_SUCCESS -> {
                setDisplayHomeAsUpEnabled(true)
            }

            MODE_CONFIG_NETWORK_BIND_FAILURE -> {
                setDisplayHomeAsUpEnabled(true)
            }

            MODE_CONFIG_NETWORK_BIND_FAILURE_DESC -> {
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }

}
