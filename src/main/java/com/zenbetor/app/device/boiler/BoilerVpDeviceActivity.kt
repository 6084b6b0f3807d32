/*
 * Hosts the VP boiler device screens in one fragment container. It opens the main device fragment
 * from the launch extras and stacks the detail and description screens on top of it by integer
 * mode. The toolbar starts with the device_name extra and is then retitled by the destination
 * listener. That listener also sets isShowMenuButton, so onPrepareOptionsMenu shows the
 * device-info item only on the main fragment. Selecting that item calls onNavigation to push the
 * detail screen with just the stored device id.
 */
package com.zenbetor.app.device.boiler

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.base.BaseBottomSheetDialog
import com.zenbetor.app.component.base.BaseDialogFragment
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.createFragmentNavigator
import com.zenbetor.app.component.helper.findWidgetNameByClass
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks

class BoilerVpDeviceActivity : BaseActivity<ActivityFragmentContainerBinding>(), OnFragmentNavigationCallbacks {

    private val fragmentNavigator by lazy { createFragmentNavigator(this) }
    private var isShowMenuButton = false //是否显示commonMenu
    /**
     * Stays empty until onInitData reads device_id, and is the only value passed to the detail
     * screen from the menu.
     */
    private var deviceId = ""

    /**
     * 定义界面跳转模式
     */
    companion object {
        const val MODE_BOILER_DEVICE_DEFAULT = 0
        const val MODE_BOILER_DEVICE_DETAIL = 1
        const val MODE_BOILER_HEAT_MODE_DESC = 2
        const val MODE_BOILER_ENERGY_MODE_DESC = 3
    }

    override fun onCreateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun onInitView() {
        val toolbar = binding.toolbar
        setToolbar(toolbar)
        // when takes the first matching branch, so the four named fragment types and the dialog
        // types are handled before the generic BaseFragment case; any other destination leaves the
        // title and menu as they are.
        fragmentNavigator.setOnDestinationChangedListener { fragment ->
            when (fragment) {
                is BoilerVpDeviceFragment -> {
                    // The main screen takes its title from the fragment itself, while the other
                    // named screens use findWidgetNameByClass on their class.
                    binding.toolbar.setTitle(fragment.title)
                    isShowMenuButton = true
                    invalidateOptionsMenu()
                }

                is BoilerVpDeviceDetailFragment -> {
                    binding.toolbar.setTitle(findWidgetNameByClass(fragment::class.java))
                    isShowMenuButton = false
                    invalidateOptionsMenu()
                }

                is Boiler4GDeviceHeatModeDescFragment -> {
                    binding.toolbar.setTitle(findWidgetNameByClass(fragment::class.java))
                    isShowMenuButton = false
                    invalidateOptionsMenu()
                }

                is Boiler4GDeviceEnergyDescFragment -> {
                    binding.toolbar.setTitle(findWidgetNameByClass(fragment::class.java))
                    isShowMenuButton = false
                    invalidateOptionsMenu()
                }

                is BaseDialogFragment<*>, is BaseBottomSheetDialog<*> -> {
                    // dialogs leave the menu state unchanged
                }

                is BaseFragment<*> -> {
                    // Other BaseFragment destinations hide the device-info item but keep the
                    // current title.
                    isShowMenuButton = false
                    invalidateOptionsMenu()
                }
            }
        }
    }

    /**
     * Lets a caller set the toolbar title directly; a later destination change can overwrite it.
     */
    fun setToolBarTitle(title: String) {
        binding.toolbar.setTitle(title)
    }

    override fun onInitData() {
        val bundle = intent.extras ?: Bundle.EMPTY
        this.deviceId = bundle.getString("device_id", "")
        val deviceName = bundle.getString("device_name", "")

        // Sets an initial title before the first fragment is shown; the destination listener can
        // replace it once the main fragment becomes current.
        binding.toolbar.setTitle(deviceName)

        // The full launch extras become the main fragment's arguments.
        onNavigation(MODE_BOILER_DEVICE_DEFAULT, bundle)
    }

    override fun onNavigation(mode: Int, args: Bundle) {
        when (mode) {
            MODE_BOILER_DEVICE_DEFAULT -> {
                // Replaced without a back-stack entry, so it stays underneath the screens pushed
                // later.
                fragmentNavigator.replace(
                    binding.container.id,
                    BoilerVpDeviceFragment::class.java,
                    args
                )
                    .commitAllowingStateLoss()
            }

            MODE_BOILER_DEVICE_DETAIL -> {
                // Pushed with a fade and recorded under its simple name, so back pops it; its
                // arguments are whatever the caller passed, which from the menu is only device_id.
                fragmentNavigator.add(
                    binding.container.id,
                    BoilerVpDeviceDetailFragment::class.java,
                    args
                )
                    .addToBackStack(BoilerVpDeviceDetailFragment::class.java.simpleName)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }

            MODE_BOILER_HEAT_MODE_DESC -> {
                // The description screens are added without the args bundle, so they receive none
                // of its values.
                fragmentNavigator.add(
                    binding.container.id,
                    Boiler4GDeviceHeatModeDescFragment::class.java
                )
                    .addToBackStack(Boiler4GDeviceHeatModeDescFragment::class.java.simpleName)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }

            MODE_BOILER_ENERGY_MODE_DESC -> {
                fragmentNavigator.add(
                    binding.container.id,
                    Boiler4GDeviceEnergyDescFragment::class.java
                )
                    .addToBackStack(Boiler4GDeviceEnergyDescFragment::class.java.simpleName)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflation is skipped when the framework passes a null menu.
        menu?.let { menuInflater.inflate(R.menu.menu_boiler, it) }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val itemSetting = menu?.findItem(R.id.boiler_device_info)
        itemSetting?.let {
            // Visibility follows isShowMenuButton and is recomputed each time the destination
            // listener calls invalidateOptionsMenu.
            it.isVisible = isShowMenuButton
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.boiler_device_info -> {
                // Returning true marks the selection as handled; other items fall through to the
                // base class.
                onNavigation(
                    MODE_BOILER_DEVICE_DETAIL,
                    bundleOf(
                        "device_id" to deviceId
                    )
                )
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

}
