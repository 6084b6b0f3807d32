/*
 * Hosts one fragment container for a device or device-group screen and the screens stacked above
 * it, keeping the toolbar and a single menu action in step with whichever fragment is shown.
 * onInitData reads the intent extras, picks the device or group screen as the root, and keeps the
 * room and device identifiers for later screens. onNavigation pushes further screens by mode
 * constant, and the destination listener rewrites the title, back icon and the menu item's
 * visibility and label on each change. A menu tap then branches on that label to push a detail or
 * task-options screen, or to post a save fragment result.
 */
package com.zenbetor.app.device.gateways

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.os.bundleOf
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.base.BaseBottomSheetDialog
import com.zenbetor.app.component.base.BaseDialogFragment
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.FragmentNavigator
import com.zenbetor.app.component.helper.createFragmentNavigator
import com.zenbetor.app.component.helper.findWidgetNameByClass
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks

class InMachineDeviceActivity : BaseActivity<ActivityFragmentContainerBinding>(), OnFragmentNavigationCallbacks {
    companion object {
        const val EXTRAS_GATEWAYS_ID = "gateways_id"
        const val EXTRAS_GROUP_ID = "group_id"
        const val EXTRAS_GROUP_NAME = "group_name"
        const val EXTRAS_DEVICE_ID = "device_id"
        const val EXTRAS_IS_GROUP = "is_group"
        const val EXTRAS_IN_MACHINE_DEVICE_GROUP = "in_machine_device_group"
        const val EXTRAS_IN_MACHINE_DEVICE_TASK = "in_machine_device_task"
        /**
         * Result key posted with an empty bundle when the save label is tapped; a fragment
         * registered for it on the navigator's fragment manager receives it.
         */
        const val KEY_EVENT_SAVE_GROUP = "event_save_group"
        // 设备详情-更多
        const val MODE_IN_MACHINE_DEVICE_MORE = 0
        // 群组详情-更多
        const val MODE_IN_MACHINE_DEVICE_GROUP_MORE = 1
        // 群组/设备列表
        const val MODE_IN_MACHINE_DEVICE_GROUP_LIST = 2
        // 定时任务列表
        const val MODE_IN_MACHINE_DEVICE_TIME_TASK = 3
        // 定时任务详情
        const val MODE_IN_MACHINE_DEVICE_TIME_TASK_OPTIONS = 4
    }

    private val fragmentNavigator by lazy {
        createFragmentNavigator(this)
    }

    /**
     * Written only by the destination listener and read by onPrepareOptionsMenu and
     * handlerMenuItemClick; menuText also selects the menu action, so the literals assigned in the
     * listener must match those compared in handlerMenuItemClick.
     */
    private var isShowMenuButton = false
    private var menuText: String = ""
    /**
     * Filled from the "room_id" and EXTRAS_DEVICE_ID extras (0 and empty when absent) and
     * forwarded to the detail and task-options screens.
     */
    private var roomId: Int = 0
    private var deviceId: String = ""
    private var isDeviceGroup = false
    /**
     * Set from outside through setTimeTaskLimitEnable; while true, the add action shows a toast
     * instead of opening a new task screen.
     */
    private var isTimeTaskLimitEnable = false

    override fun onCreateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun onInitView() {
        binding.toolbar.let {
            setToolbar(it)
        }

        // Each branch updates the fields before calling invalidateOptionsMenu, so the following
        // onPrepareOptionsMenu pass reads the new visibility and label.
        fragmentNavigator.setOnDestinationChangedListener { fragment ->
            when (fragment) {
                is InMachineDeviceFragment -> {
                    binding.toolbar.setNavigationIcon(R.drawable.svg_arrow_back)
                    binding.toolbar.title = fragment.deviceName

                    isShowMenuButton = true
                    menuText = "设备信息"
                    invalidateOptionsMenu()
                }
                is InMachineDeviceMoreFragment -> {
                    binding.toolbar.setNavigationIcon(R.drawable.svg_arrow_back)
                    binding.toolbar.title = fragment.deviceName

                    isShowMenuButton = false
                    menuText = ""
                    invalidateOptionsMenu()
                }
                is InMachineDeviceDetailFragment -> {
                    binding.toolbar.setNavigationIcon(R.drawable.svg_arrow_back)
                    binding.toolbar.title = findWidgetNameByClass(fragment.javaClass)

                    isShowMenuButton = false
                    menuText = ""
                    invalidateOptionsMenu()
                }
                is InMachineDeviceGroupFragment -> {
                    binding.toolbar.setNavigationIcon(R.drawable.svg_arrow_back)
                    binding.toolbar.title = fragment.groupName

                    isShowMenuButton = true
                    menuText = "群组信息"
                    invalidateOptionsMenu()
                }
                is InMachineDeviceGroupMoreFragment -> {
                    binding.toolbar.setNavigationIcon(R.drawable.svg_arrow_back)
                    binding.toolbar.title = fragment.groupName

                    isShowMenuButton = false
                    menuText = ""
                    invalidateOptionsMenu()
                }
                is InMachineDeviceGroupDetailFragment -> {
                    binding.toolbar.setNavigationIcon(R.drawable.svg_arrow_back)
                    binding.toolbar.title = findWidgetNameByClass(fragment.javaClass)

                    isShowMenuButton = false
                    menuText = ""
                    invalidateOptionsMenu()
                }
                is InMachineDeviceGroupListFragment -> {
                    // The list screen shows a cancel icon instead of the back arrow, paired with
                    // the save label.
                    binding.toolbar.setNavigationIcon(R.drawable.svg_back_cancel)
                    binding.toolbar.title = findWidgetNameByClass(fragment.javaClass)

                    isShowMenuButton = true
                    menuText = "保存"
                    invalidateOptionsMenu()
                }
                is InMachineDeviceTimeTaskListFragment -> {
                    binding.toolbar.setNavigationIcon(R.drawable.svg_arrow_back)
                    binding.toolbar.title = findWidgetNameByClass(fragment.javaClass)

                    isShowMenuButton = true
                    menuText = "添加"
                    invalidateOptionsMenu()
                }
                is InMachineDeviceTimeTaskOptionsFragment -> {
                    binding.toolbar.setNavigationIcon(R.drawable.svg_back_cancel)
                    binding.toolbar.title = findWidgetNameByClass(fragment.javaClass)

                    isShowMenuButton = true
                    menuText = "保存"
                    invalidateOptionsMenu()
                }
                is BaseDialogFragment<*>,
                is BaseBottomSheetDialog<*> -> {}
                is BaseFragment<*> -> {
                    // Because when takes the first matching branch, the specific screens and the
                    // dialog types above win over this catch-all; dialogs leave the toolbar of the
                    // screen beneath untouched, while other BaseFragments hide the menu item but
                    // keep the previous title and icon.
                    isShowMenuButton = false
                    menuText = ""
                    invalidateOptionsMenu()
                }
                else -> {}
            }
        }
    }

    /**
     * Any title set here is overwritten on the next destination change.
     */
    fun setToolBarTitle(title: String) {
        binding.toolbar.title = title
    }

    fun setTimeTaskLimitEnable(isEnable: Boolean) {
        isTimeTaskLimitEnable = isEnable
    }

    override fun onInitData() {
        // With no extras, every read falls back to its default: room 0, empty device id, not a
        // group, so the device screen becomes the root.
        val extras = intent.extras ?: Bundle.EMPTY
        roomId = extras.getInt("room_id", 0)
        deviceId = extras.getString(EXTRAS_DEVICE_ID, "")
        isDeviceGroup = extras.getBoolean(EXTRAS_IN_MACHINE_DEVICE_GROUP, false)
        val firstFragmentClazz = if (isDeviceGroup) {
            InMachineDeviceGroupFragment::class.java
        } else {
            InMachineDeviceFragment::class.java
        }
        // replace without a back stack entry makes the chosen screen the root, receiving the whole
        // extras bundle as arguments; commitAllowingStateLoss does not throw if state was already
        // saved.
        fragmentNavigator.replace(binding.container.id, firstFragmentClazz, extras).commitAllowingStateLoss()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Only inflates the item; its visibility and title are applied in onPrepareOptionsMenu.
        if (menu != null) {
            menuInflater.inflate(R.menu.menu_gateways, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Runs after creation and after every invalidateOptionsMenu call, so the item always
        // reflects the last destination handled by the listener.
        menu?.findItem(R.id.gateways_device_info)?.apply {
            setVisible(isShowMenuButton)
            setTitle(menuText)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only this item is handled here; every other item goes to the default handling.
        return if (item.itemId == R.id.gateways_device_info) {
            handlerMenuItemClick()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun handlerMenuItemClick() {
        // For example, on InMachineDeviceFragment the label is the one set in its branch, so a tap
        // adds InMachineDeviceDetailFragment with roomId and deviceId; a label matching no branch
        // does nothing.
        if (menuText == "设备信息") {
            fragmentNavigator.add(
                binding.container.id, InMachineDeviceDetailFragment::class.java,
                bundleOf("room_id" to roomId, EXTRAS_DEVICE_ID to deviceId)
            ).addToBackStack("InMachineDeviceDetailFragment")
                .setReorderingAllowed(true)
                .commitAllowingStateLoss()
        } else if (menuText == "群组信息") {
            fragmentNavigator.add(
                binding.container.id,
                InMachineDeviceGroupDetailFragment::class.java,
                bundleOf("room_id" to roomId, EXTRAS_DEVICE_ID to deviceId)
            ).addToBackStack("InMachineDeviceGroupDetailFragment")
                .setReorderingAllowed(true)
                .commitAllowingStateLoss()
        } else if (menuText == "添加") {
            // Checked before any transaction, so a blocked tap leaves the back stack unchanged.
            if (isTimeTaskLimitEnable) {
                ToastUtil.showToast("定时设置不能超过5个")
                return
            }
            fragmentNavigator.add(
                binding.container.id, InMachineDeviceTimeTaskOptionsFragment::class.java,
                bundleOf("room_id" to roomId, EXTRAS_DEVICE_ID to deviceId, EXTRAS_IS_GROUP to isDeviceGroup)
            ).addToBackStack("InMachineDeviceTimeTaskOptionsFragment")
                .setReorderingAllowed(true)
                .commitAllowingStateLoss()
        } else if (menuText == "保存") {
            // The activity does not pop the screen here; the listening fragment decides what
            // saving does.
            fragmentNavigator.fragmentManager.setFragmentResult(KEY_EVENT_SAVE_GROUP, Bundle.EMPTY)
        }
    }

    override fun onNavigation(mode: Int, args: Bundle) {
        // Each mode adds its screen above the current one with a back stack entry named after the
        // class, so back returns to the previous screen, which stays alive beneath it; args are
        // passed unchanged and an unknown mode does nothing.
        if (mode == MODE_IN_MACHINE_DEVICE_MORE) {
            fragmentNavigator.add(
                binding.container.id, InMachineDeviceMoreFragment::class.java, args
            ).addToBackStack("InMachineDeviceMoreFragment")
                .setReorderingAllowed(true)
                .commitAllowingStateLoss()
        } else if (mode == MODE_IN_MACHINE_DEVICE_GROUP_MORE) {
            fragmentNavigator.add(
                binding.container.id, InMachineDeviceGroupMoreFragment::class.java, args
            ).addToBackStack("InMachineDeviceGroupMoreFragment")
                .setReorderingAllowed(true)
                .commitAllowingStateLoss()
        } else if (mode == MODE_IN_MACHINE_DEVICE_GROUP_LIST) {
            fragmentNavigator.add(
                binding.container.id, InMachineDeviceGroupListFragment::class.java, args
            ).addToBackStack("InMachineDeviceGroupListFragment")
                .setReorderingAllowed(true)
                .commitAllowingStateLoss()
        } else if (mode == MODE_IN_MACHINE_DEVICE_TIME_TASK) {
            fragmentNavigator.add(
                binding.container.id, InMachineDeviceTimeTaskListFragment::class.java, args
            ).addToBackStack("InMachineDeviceTimeTaskListFragment")
                .setReorderingAllowed(true)
                .commitAllowingStateLoss()
        } else if (mode == MODE_IN_MACHINE_DEVICE_TIME_TASK_OPTIONS) {
            fragmentNavigator.add(
                binding.container.id, InMachineDeviceTimeTaskOptionsFragment::class.java, args
            ).addToBackStack("InMachineDeviceTimeTaskOptionsFragment")
                .setReorderingAllowed(true)
                .commitAllowingStateLoss()
        }
    }

    fun sendRefreshEvent() {
        // Posts on the activity's supportFragmentManager under "in_machine_detail", unlike the
        // save action, which goes through the navigator's fragment manager.
        supportFragmentManager.setFragmentResult("in_machine_detail", Bundle.EMPTY)
    }
}
