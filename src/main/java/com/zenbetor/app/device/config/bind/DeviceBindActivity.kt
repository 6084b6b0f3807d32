/*
 * Shows one step of the device-binding flow at a time inside a single fragment container under a
 * toolbar. onInitView registers a destination listener that retitles the toolbar on every fragment
 * change. onInitData reads an integer mode from the launch extras and passes it, with the whole
 * extras bundle, to onNavigation. onNavigation is also the OnFragmentNavigationCallbacks entry
 * point, so any caller holding this activity can swap to another step with a mode and a bundle.
 */
package com.zenbetor.app.device.config.bind

import android.os.Bundle
import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.createFragmentNavigator
import com.zenbetor.app.component.helper.findWidgetNameByClass

internal class DeviceBindActivity : BaseActivity<ActivityFragmentContainerBinding>(),
    OnFragmentNavigationCallbacks {

    /**
     * Built on first access, which is the listener registration in onInitView, so every later
     * replace goes through that same navigator.
     */
    private val fragmentNavigator by lazy {
        createFragmentNavigator()
    }

    /**
     * Mode values accepted by onNavigation; any other value leaves the container unchanged.
     */
    companion object {
        const val MODE_SELECT_DEVICE = 0
        const val MODE_INPUT_DEVICE_ID = 1
        const val MODE_DEVICE_SERVICE = 2
        const val MODE_BIND_DEVICE_SUCCESS = 3

        const val EXTRAS_MODE = "mode"
    }

    override fun onCreateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun onInitView() {
        setToolbar(binding.toolbar)

        fragmentNavigator.setOnDestinationChangedListener {
            if (it is BaseFragment<*>) {
                // A name found for the fragment's class wins, but an empty string counts as
                // missing and falls through to the fragment's own title.
                findWidgetNameByClass(it::class.java).takeIf { it.isNotEmpty() }
                    ?.let { widgetName ->
                        binding.toolbar.title = widgetName
                    }
                    ?: run {
                        binding.toolbar.title = it.title
                    }
            }
        }
    }

    override fun onInitData() {
        // With no extras the fallback bundle makes getInt return 0, which is MODE_SELECT_DEVICE,
        // so a bare launch opens the device selector.
        val args = intent.extras ?: Bundle.EMPTY
        val mode = args.getInt(EXTRAS_MODE)

        onNavigation(mode, args)
    }

    /**
     * Each branch replaces the whole container content; the first two steps show the up arrow and
     * the last two hide it. commitAllowingStateLoss still commits after state is saved, at the
     * cost of the transaction possibly being lost if the activity is later restored.
     */
    override fun onNavigation(mode: Int, args: Bundle) {
        when (mode) {
            // Only this step drops the incoming bundle; the others pass args on to their fragment.
            MODE_SELECT_DEVICE -> {
                setDisplayHomeAsUpEnabled(true)
                fragmentNavigator.replace(
                    binding.container.id,
                    DeviceSelectorFragment::class.java
                )
                    .setTransition(4099)
                    .commitAllowingStateLoss()
            }

            MODE_INPUT_DEVICE_ID -> {
                setDisplayHomeAsUpEnabled(true)

                fragmentNavigator.replace(
                    binding.container.id,
                    BindDeviceInputFragment::class.java,
                    args
                )
                    .setTransition(4099)
                    .commitAllowingStateLoss()
            }

            MODE_DEVICE_SERVICE -> {
                setDisplayHomeAsUpEnabled(false)

                fragmentNavigator.replace(
                    binding.container.id,
                    BindDeviceServiceTipsFragment::class.java,
                    args
                )
                    .setTransition(4099)
                    .commitAllowingStateLoss()
            }

            MODE_BIND_DEVICE_SUCCESS -> {
                setDisplayHomeAsUpEnabled(false)

                fragmentNavigator.replace(
                    binding.container.id,
                    BindDeviceSuccessFragment::class.java,
                    args
                )
                    .setTransition(4099)
                    .commitAllowingStateLoss()
            }
        }
    }
}
