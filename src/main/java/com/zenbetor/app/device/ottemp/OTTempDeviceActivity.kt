/*
 * Hosts the OT temperature device screens in one fragment container. It keeps the toolbar title
 * and the device-info menu item in step with the fragment on show. onInitData sets the main device
 * fragment up from the launching intent's extras. The boiler control screen is added through
 * onNavigation and the detail screen through the menu item, both on the back stack. The
 * navigator's destination listener sets isShowMenuButton and calls invalidateOptionsMenu, which
 * makes onPrepareOptionsMenu show or hide the item.
 */
package com.zenbetor.app.device.ottemp

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.os.bundleOf
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.base.BaseBottomSheetDialog
import com.zenbetor.app.component.base.BaseDialogFragment
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.FragmentNavigator
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.createFragmentNavigator

class OTTempDeviceActivity : BaseActivity<ActivityFragmentContainerBinding>(), OnFragmentNavigationCallbacks {
    private val fragmentNavigator: FragmentNavigator by lazy { createFragmentNavigator() }
    private var roomId: Int = 0
    private var deviceId: String = ""
    /**
     * The main device fragment turns the info item on; the detail, boiler control and other
     * BaseFragment destinations turn it off.
     */
    private var isShowMenuButton: Boolean = true

    companion object {
        const val MODE_OT_TEMP_BOILER_CONTROL = 1
        const val EXTRAS_BOILER_PHYSICAL_ID = "boiler_physical_id"
    }

    override fun onCreateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun onInitView() {
        setToolbar(binding.toolbar)
        // Dialog types are matched before the general BaseFragment case, so showing a dialog
        // leaves the title and menu as they were.
        fragmentNavigator.setOnDestinationChangedListener { fragment ->

            when (fragment) {
                is OTTempDeviceFragment -> {
                    binding.toolbar.title = fragment.title
                    isShowMenuButton = true
                    invalidateOptionsMenu()
                }

                is OTTempDeviceDetailFragment -> {
                    binding.toolbar.setTitle("设备信息")
                    isShowMenuButton = false
                    invalidateOptionsMenu()
                }

                is OTTempDeviceBoilerControlFragment -> {
                    binding.toolbar.title = fragment.title
                    isShowMenuButton = false
                    invalidateOptionsMenu()
                }

                is BaseDialogFragment<*>,
                is BaseBottomSheetDialog<*> -> {
                    // 弹窗不改变菜单显示
                }

                is BaseFragment<*> -> {
                    isShowMenuButton = false
                    invalidateOptionsMenu()
                }
            }
        }
    }

    fun setToolBarTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun onInitData() {
        val extras = intent.extras ?: Bundle.EMPTY

        // Missing extras default to 0 and an empty string; deviceId is later forwarded to the
        // detail screen.
        roomId = extras.getInt("room_id", 0)
        deviceId = extras.getString("device_id", "")

        // replace makes the main fragment the container's base without a back stack entry, and it
        // receives the whole intent extras bundle.
        fragmentNavigator.replace(binding.container.id, OTTempDeviceFragment::class.java, extras)
            .commitAllowingStateLoss()
    }

    override fun onNavigation(mode: Int, args: Bundle) {
        when (mode) {
            // Any other mode value is ignored. add keeps the main fragment underneath, so back
            // returns to it.
            MODE_OT_TEMP_BOILER_CONTROL -> {
                fragmentNavigator.add(
                    binding.container.id,
                    OTTempDeviceBoilerControlFragment::class.java,
                    args
                ).addToBackStack(
                    "OTTempDeviceBoilerControlFragment"
                ).setReorderingAllowed(true).commitAllowingStateLoss()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (menu != null)
            menuInflater.inflate(R.menu.menu_ottemp, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Called after each invalidateOptionsMenu from the destination listener, so the item
        // follows the latest isShowMenuButton.
        menu?.findItem(R.id.ottemp_device_info)?.isVisible = isShowMenuButton
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.ottemp_device_info) {
            showOTTempDeviceDetail()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun showOTTempDeviceDetail() {
        // Only the device id read in onInitData is passed to the detail screen.
        val extras = bundleOf("device_id" to deviceId)
        fragmentNavigator.add(
            binding.container.id,
            OTTempDeviceDetailFragment::class.java,
            extras
        ).addToBackStack(
            "OTTempDeviceDetailFragment"
        ).setReorderingAllowed(true).commitAllowingStateLoss()
    }
}
