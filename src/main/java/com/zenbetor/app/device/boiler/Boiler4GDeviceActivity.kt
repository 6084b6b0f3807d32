/*
 * Hosts the boiler device pages in one fragment container. onInitData reads device_id and
 * device_name from the launching intent, sets the toolbar title and shows the default device
 * fragment. onNavigation turns a mode constant into a fragment transaction: the default mode
 * replaces the container, and the other modes add a page on top with a named back-stack entry. The
 * navigator's destination listener sets the toolbar title and the isShowMenuButton flag for each
 * page, then invalidates the menu so onPrepareOptionsMenu shows or hides the device-info item.
 * Selecting that item opens the detail page for the stored deviceId.
 */
package com.zenbetor.app.device.boiler

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.base.BaseBottomSheetDialog
import com.zenbetor.app.component.base.BaseDialogFragment
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.createFragmentNavigator
import com.zenbetor.app.component.helper.findWidgetNameByClass

class Boiler4GDeviceActivity: BaseActivity<ActivityFragmentContainerBinding>(),
    OnFragmentNavigationCallbacks {

    /**
     * Lazy, so the navigator is first built when onInitView registers its destination listener.
     */
    private val fragmentNavigator by lazy { createFragmentNavigator() }

    /**
     * Read by onPrepareOptionsMenu; only the default device fragment sets it to true, and dialog
     * destinations leave it as it was.
     */
    private var isShowMenuButton = false
    /**
     * Filled in onInitData and stays empty if the intent lacks the extra; it is forwarded to the
     * detail page from the menu.
     */
    private var deviceId = ""

    override fun onCreateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun onInitView() {
        setToolbar(binding.toolbar)
        // Branches are tried top to bottom, so the specific page types are matched before the
        // generic BaseFragment branch. A destination that matches no branch changes neither the
        // title nor the menu.
        fragmentNavigator.setOnDestinationChangedListener{
            when(it) {
                is Boiler4GDeviceFragment -> { // 壁挂炉详情
                    binding.toolbar.title = it.title
                    isShowMenuButton = true
                    // invalidateOptionsMenu makes the framework call onPrepareOptionsMenu again,
                    // so the item's visibility follows the flag just set.
                    invalidateOptionsMenu()
                }
                is Boiler4GDeviceDetailFragment -> { // 设备详情
                    binding.toolbar.title = findWidgetNameByClass(it::class.java)
                    isShowMenuButton = false
                    invalidateOptionsMenu()
                }
                is Boiler4GDeviceHeatModeDescFragment -> { // 采暖模式
                    binding.toolbar.title = findWidgetNameByClass(it::class.java)
                    isShowMenuButton = false
                    invalidateOptionsMenu()
                }
                is Boiler4GDeviceEnergyDescFragment -> { // 能源模式
                    binding.toolbar.title = findWidgetNameByClass(it::class.java)
                    isShowMenuButton = false
                    invalidateOptionsMenu()
                }
                is BaseDialogFragment<*>,
                is BaseBottomSheetDialog<*> -> {
                    // 弹窗不改变菜单按钮状态
                }
                is BaseFragment<*> -> {
                    // 默认隐藏右上角功能按钮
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
        val intent = intent
        // Bundle.EMPTY as fallback means both reads below return "" when the activity starts
        // without extras.
        val bundle = intent.extras ?: Bundle.EMPTY
        deviceId = bundle.getString("device_id", "")
        val deviceName = bundle.getString("device_name", "")
        binding.toolbar.title = deviceName
        // The whole intent bundle becomes the default fragment's arguments, so it receives
        // device_id and device_name as well.
        onNavigation(MODE_BOILER_DEVICE_DEFAULT, bundle) // 跳转到默认设备详情页
    }


    override fun onNavigation(mode: Int, args: Bundle) {
        when (mode) {
            MODE_BOILER_DEVICE_DEFAULT -> {
                // Replace adds no back-stack entry, so this fragment is the base page that the
                // added pages return to.
                fragmentNavigator.replace(binding.container.id,
                    Boiler4GDeviceFragment::class.java, args)
                    .commitAllowingStateLoss()
            }
            MODE_BOILER_DEVICE_DETAIL -> {
                // Add keeps the default fragment underneath, and the named back-stack entry lets
                // back navigation pop this page and return to it.
                fragmentNavigator.add(binding.container.id,
                    Boiler4GDeviceDetailFragment::class.java, args)
                    .addToBackStack("Boiler4GDeviceDetailFragment")
                    .setTransition(TRANSIT_FRAGMENT_OPEN)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }
            MODE_BOILER_HEAT_MODE_DESC -> {
                // No arguments are passed to the description pages.
                fragmentNavigator.add(binding.container.id,
                    Boiler4GDeviceHeatModeDescFragment::class.java)
                    .addToBackStack("Boiler4GDeviceHeatModeDescFragment")
                    .setTransition(TRANSIT_FRAGMENT_OPEN)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }
            MODE_BOILER_ENERGY_MODE_DESC -> {
                fragmentNavigator.add(binding.container.id,
                    Boiler4GDeviceEnergyDescFragment::class.java)
                    .addToBackStack("Boiler4GDeviceEnergyDescFragment")
                    .setTransition(TRANSIT_FRAGMENT_OPEN)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.let {
            // Only inflates the item; whether it shows is decided in onPrepareOptionsMenu on each
            // invalidation.
            menuInflater.inflate(R.menu.menu_boiler, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.run {
            // The safe call skips hiding when the item is not in the menu.
            findItem(R.id.boiler_device_info)?.isVisible = isShowMenuButton // 默认隐藏
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * 右上角点击事件
     * 打开当前设备的设备详情页
     * */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.boiler_device_info -> { // 设备详情
                // A fresh bundle holding only device_id, so the detail page gets the id but not
                // the name.
                onNavigation(MODE_BOILER_DEVICE_DETAIL,bundleOf("device_id" to deviceId))
                return true
            } else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * 页面跳转模式
     * */
    companion object {

        /**
         * Values read by onNavigation; a mode outside these four does nothing.
         */
        const val MODE_BOILER_DEVICE_DEFAULT: Int = 0
        const val MODE_BOILER_DEVICE_DETAIL: Int = 1
        const val MODE_BOILER_HEAT_MODE_DESC: Int = 2
        const val MODE_BOILER_ENERGY_MODE_DESC: Int = 3
    }
}
