/*
 * Hosts TempDeviceFragment in a single container and keeps the toolbar in step with whichever
 * fragment the navigator shows. The launching intent's extras go to that first fragment unchanged,
 * and the device id taken from them is kept for the info menu item. A destination listener sets
 * isShowMenuButton and invalidates the menu, so onPrepareOptionsMenu then shows or hides that
 * item.
 */
package com.zenbetor.app.device.temp

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.galbetia.activity.PersonalExtendActivity
import com.galbetia.utils.SPUtils
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.base.BaseBottomSheetDialog
import com.zenbetor.app.component.base.BaseDialogFragment
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.createFragmentNavigator

class TempDeviceActivity : BaseActivity<ActivityFragmentContainerBinding>() {

    private val fragmentNavigator by lazy { createFragmentNavigator() }
    private var roomId = 0
    private var deviceId = ""
    /**
     * Starts true so the info item is visible before any destination change arrives.
     */
    private var isShowMenuButton = true

    override fun onCreateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun onInitView() {
        setToolbar(binding.toolbar)

        // The main fragment shows the menu item and supplies the title. Dialogs and bottom sheets
        // are checked before the BaseFragment branch, so they change nothing, and any other
        // BaseFragment hides the item.
        fragmentNavigator.setOnDestinationChangedListener { fragment ->
            if (fragment is TempDeviceFragment) {
                binding.toolbar.title = fragment.title
                isShowMenuButton = true
                invalidateOptionsMenu()
            } else if (fragment is BaseDialogFragment<*> || fragment is BaseBottomSheetDialog<*>) {
                // Dialogs leave the menu as it is
            } else if (fragment is BaseFragment<*>) {
                isShowMenuButton = false
                invalidateOptionsMenu()
            }
        }
    }

    fun setToolBarTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun onInitData() {
        // With no extras, the empty bundle gives room id 0 and an empty device id, and it is still
        // passed on to the fragment.
        val bundle = intent.extras ?: Bundle.EMPTY
        roomId = bundle.getInt("room_id", 0)
        deviceId = bundle.getString("device_id", "")

        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the risk of it being lost on restore.
        fragmentNavigator
            .replace(binding.container.id, TempDeviceFragment::class.java, bundle)
            .commitAllowingStateLoss()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.let { menuInflater.inflate(R.menu.menu_temp, it) }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Runs again after each invalidateOptionsMenu call from the destination listener.
        menu?.findItem(R.id.temp_device_info)?.isVisible = isShowMenuButton
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.temp_device_info -> {
                showTempDeviceDetail()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showTempDeviceDetail() {
        // The device id is written to shared data under "device_id_wkq" before startActivity, so
        // it is already stored when PersonalExtendActivity is launched.
        SPUtils.setShareData(this, "device_id_wkq", deviceId)
        val intent = Intent(this, PersonalExtendActivity::class.java)
        intent.putExtra("jump_person_extend", "rbwkq_device_info")
        startActivity(intent)
    }
}
