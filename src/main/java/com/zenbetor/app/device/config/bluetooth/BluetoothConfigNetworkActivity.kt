/*
 * Hosts the Bluetooth network-setup flow in one fragment container and moves between its steps
 * when onNavigation is called with a mode constant and arguments. The flow starts in the default
 * mode with the launching intent's extras. BluetoothConfigNetworkHelper is registered with this
 * activity in onInitData and unregistered in onDestroy. Each fragment change updates the toolbar
 * title, and each mode also decides whether the Up arrow is shown.
 */
package com.zenbetor.app.device.config.bluetooth

import android.os.Bundle
import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.FragmentNavigator
import com.zenbetor.app.component.helper.createFragmentNavigator
import com.zenbetor.app.component.helper.findWidgetNameByClass
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.device.config.bind.BindDeviceServiceTipsFragment
import com.zenbetor.app.device.config.bind.BindDeviceSuccessFragment

/**
 * 蓝牙设置网络
 */
class BluetoothConfigNetworkActivity : BaseActivity<ActivityFragmentContainerBinding>(),
    OnFragmentNavigationCallbacks {

    /**
     * Step codes accepted by onNavigation; a value not listed here matches no branch and leaves
     * the current fragment in place.
     */
    companion object {
        const val MODE_CONFIG_NETWORK_DEFAULT = 0x00
        const val MODE_CONFIG_NETWORK_WIFI_INPUT = 0x01
        const val MODE_CONFIG_NETWORK_CONNECT = 0x02
        const val MODE_CONFIG_NETWORK_FAILURE = 0x03
        const val MODE_CONFIG_NETWORK_SERVICE_TIPS = 0x04
        const val MODE_CONFIG_NETWORK_BIND_SUCCESS = 0x05
    }

    /**
     * Created on first use, so the navigator is only built once the activity first needs it.
     */
    private val fragmentNavigator: FragmentNavigator by lazy {
        createFragmentNavigator()
    }

    override fun onCreateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(
            layoutInflater
        )
    }

    override fun onInitView() {
        setToolbar(binding.toolbar)
        // The title prefers the name found for the fragment class and falls back to the fragment's
        // own title when that lookup returns an empty string. Destinations that are not a
        // BaseFragment leave the title unchanged.
        fragmentNavigator.setOnDestinationChangedListener {
            if (it is BaseFragment<*>) {
                findWidgetNameByClass(it.javaClass).let { text ->
                    if (text.isNotEmpty()) {
                        binding.toolbar.title = text
                    } else {
                        binding.toolbar.title = it.title
                    }
                }
            }
        }
    }

    override fun onInitData() {
        // A launch without extras still passes a non-null empty Bundle to the first fragment.
        onNavigation(MODE_CONFIG_NETWORK_DEFAULT, intent.extras ?: Bundle.EMPTY)
        BluetoothConfigNetworkHelper.register(this)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, pairing with the register call in onInitData.
        BluetoothConfigNetworkHelper.unregister()
        super.onDestroy()
    }

    override fun onNavigation(mode: Int, args: Bundle) {
        when (mode) {
            MODE_CONFIG_NETWORK_DEFAULT -> {
                setDisplayHomeAsUpEnabled(true)
                // Every transaction uses commitAllowingStateLoss, so it runs even after state has
                // been saved, at the cost of being lost if the activity is later restored.
                fragmentNavigator.replace(
                    binding.container.id,
                    BluetoothConfigNetworkFragment::class.java,
                    args
                ).commitAllowingStateLoss()
            }
            MODE_CONFIG_NETWORK_WIFI_INPUT -> {
                setDisplayHomeAsUpEnabled(true)
                // Only this step is added on top and pushed on the back stack, so Back pops the
                // Wi-Fi input and shows the default fragment again; the other modes replace the
                // fragment without keeping history.
                fragmentNavigator.add(
                    binding.container.id,
                    BluetoothConfigNetworkWifiInputFragment::class.java,
                    args
                )
                    .addToBackStack(BluetoothConfigNetworkWifiInputFragment::class.simpleName)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }
            MODE_CONFIG_NETWORK_CONNECT -> {
                // The connect and failure steps hide the Up arrow, while the other steps show it.
                setDisplayHomeAsUpEnabled(false)
                fragmentNavigator.replace(
                    binding.container.id,
                    BluetoothConfigNetworkConnectFragment::class.java,
                    args
                ).commitAllowingStateLoss()
            }
            MODE_CONFIG_NETWORK_FAILURE -> {
                setDisplayHomeAsUpEnabled(false)
                fragmentNavigator.replace(
                    binding.container.id,
                    BluetoothConfigNetworkFailureFragment::class.java,
                    args
                ).commitAllowingStateLoss()
            }
            MODE_CONFIG_NETWORK_SERVICE_TIPS -> {
                setDisplayHomeAsUpEnabled(true)
                fragmentNavigator.replace(
                    binding.container.id,
                    BindDeviceServiceTipsFragment::class.java,
                    args
                ).commitAllowingStateLoss()
            }
            MODE_CONFIG_NETWORK_BIND_SUCCESS -> {
                setDisplayHomeAsUpEnabled(true)
                fragmentNavigator.replace(
                    binding.container.id,
                    BindDeviceSuccessFragment::class.java,
                    args
                ).commitAllowingStateLoss()
            }
        }

    }
}
