/*
 * Hosts the gateway screens in one fragment container. onInitData reads a GatewaysResult
 * parcelable from the intent, keeps its room and device ids, titles the toolbar and puts
 * GatewaysDeviceFragment in the container. The device-detail fragment, opened from the options
 * menu, and the energy-source manager, opened through onNavigation, are added on top with back
 * stack entries, and both get the stored ids. A destination listener retitles the toolbar, sets
 * isShowMenuButton and invalidates the menu, so the info item is visible only while
 * GatewaysDeviceFragment is the destination.
 */
package com.zenbetor.app.device.gateways

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem

import androidx.core.os.bundleOf

import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.createFragmentNavigator
import com.zenbetor.app.repository.data.model.GatewaysResult

class GatewaysDeviceActivity : BaseActivity<ActivityFragmentContainerBinding>(),
    OnFragmentNavigationCallbacks {

    companion object {
        /**
         * This is the only mode onNavigation acts on; any other mode is ignored.
         */
        const val MODE_ENERGY_SOURCE_MANAGER = 0x01
    }

    /**
     * This default, and the empty deviceId, stay in place when the extra is missing or unreadable,
     * and are forwarded as is to the added fragments.
     */
    private var roomId: Int = 0
    private var deviceId: String = ""
    /**
     * Read by onPrepareOptionsMenu; it starts true, so the info item shows before any destination
     * change is reported.
     */
    private var isShowMenuButton = true
    private val fragmentNavigator by lazy { createFragmentNavigator(this) }

    override fun onCreateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun onInitView() {
        binding.toolbar.run {
            setToolbar(this)
        }

        // Order matters because the specific fragment types are tested before BaseFragment. A
        // generic BaseFragment destination hides the menu item but leaves the current title
        // unchanged.
        fragmentNavigator.setOnDestinationChangedListener {
            if (it is GatewaysDeviceFragment) {
                binding.toolbar.setTitle(it.getDeviceName())
                isShowMenuButton = true
                invalidateOptionsMenu()
            } else if (it is GatewaysDetailFragment) {
                binding.toolbar.setTitle("设备信息")
                isShowMenuButton = false
                invalidateOptionsMenu()
            } else if (it is EnergySourceManagerFragment) {
                binding.toolbar.setTitle("能源管理")
                isShowMenuButton = false
                invalidateOptionsMenu()
            } else if (it is BaseFragment<*>) {
                isShowMenuButton = false
                invalidateOptionsMenu()
            }
        }
    }

    fun setToolBarTitle(title: String) {
        binding.toolbar.setTitle(title)
    }

    override fun onInitData() {
        // Missing extras become an empty bundle, so deviceBody is null and the defaults apply;
        // this same bundle is also forwarded to GatewaysDeviceFragment.
        val bundle = intent.extras ?: bundleOf()
        val deviceBody = try {
            // API 33 and later uses the typed lookup; older versions use a safe cast, so a value
            // of the wrong type gives null instead of throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("device_body", GatewaysResult::class.java)
            } else bundle.getParcelable<Parcelable>("device_body") as? GatewaysResult
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        roomId = deviceBody?.gatewayInfo?.roomId ?: 0
        deviceId = deviceBody?.gatewayInfo?.deviceId ?: ""

        // customerDeviceName wins whenever it is non-null, even if it is empty. For example,
        // customerDeviceName "" with deviceName "X" gives "", and ifEmpty then yields the fixed
        // default rather than "X".
        val deviceName = deviceBody?.let {
            it.gatewayInfo?.customerDeviceName ?: it.gatewayInfo?.deviceName
        }?.let {
            it.ifEmpty { "CNS智能网关" }
        } ?: "CNS智能网关"

        binding.toolbar.setTitle(deviceName)

        // Uses replace without a back stack entry, so this fragment is the root;
        // commitAllowingStateLoss lets the commit run even after state has been saved.
        fragmentNavigator.replace(
            binding.container.id,
            GatewaysDeviceFragment::class.java,
            bundle
        ).commitAllowingStateLoss()
    }

    /**
     * The menu is only inflated here; whether the item is visible is decided in
     * onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.also {
            menuInflater.inflate(R.menu.menu_gateways, it)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.apply {
            // Runs on every menu preparation, including each invalidateOptionsMenu call, so
            // visibility always follows the current isShowMenuButton.
            findItem(R.id.gateways_device_info)?.apply {
                title = "设备信息"
                isVisible = isShowMenuButton
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.gateways_device_info -> {
                showGatewaysDeviceDetail()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Added over the gateway fragment instead of replacing it, so pressing back pops the named
     * entry and returns to that fragment.
     */
    private fun showGatewaysDeviceDetail() {
        val bundle = bundleOf(
            "room_id" to roomId,
            "device_id" to deviceId
        )
        fragmentNavigator.add(
            binding.container.id,
            GatewaysDetailFragment::class.java,
            bundle
        ).addToBackStack("GatewaysDetailFragment")
            .setReorderingAllowed(true)
            .commitAllowingStateLoss()
    }

    /**
     * args is ignored; the bundle is built from the stored roomId and deviceId.
     */
    override fun onNavigation(mode: Int, args: Bundle) {
        if (mode == MODE_ENERGY_SOURCE_MANAGER) {
            val bundle = bundleOf(
                "room_id" to roomId,
                "device_id" to deviceId
            )
            fragmentNavigator.add(
                binding.container.id,
                EnergySourceManagerFragment::class.java,
                bundle
            ).addToBackStack("EnergySourceManagerFragment")
                .setReorderingAllowed(true)
                .commitAllowingStateLoss()
        }
    }
}
