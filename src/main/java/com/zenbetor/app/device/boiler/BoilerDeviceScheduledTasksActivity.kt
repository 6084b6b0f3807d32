/*
 * Hosts the boiler scheduled-task screens in one fragment container and switches between them by
 * integer mode. start packs the device extras into the intent. onInitData reads the online flag
 * and device type, then hands the whole extras bundle to the list fragment; later screens arrive
 * through onNavigation. Each navigation and each destination change sets isShowMenuButton and
 * calls invalidateOptionsMenu, so onPrepareOptionsMenu shows the confirm item only outside the
 * copy flow. Pressing confirm is passed to the list or add fragment on top, but only while the
 * device was reported online.
 */
package com.zenbetor.app.device.boiler

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.createFragmentNavigator
import com.zenbetor.app.component.helper.findWidgetNameByClass
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.repository.data.model.DeviceType
import kotlin.jvm.JvmStatic

class BoilerDeviceScheduledTasksActivity : BaseActivity<ActivityFragmentContainerBinding>(), OnFragmentNavigationCallbacks, OnCopyScheduledTaskListener {
    /**
     * Created on first use; the destination listener and onNavigation both go through this same
     * instance.
     */
    private val fragmentNavigator by lazy { createFragmentNavigator(this) }
    /**
     * Read once from the launch extras in onInitData and not updated afterwards in this class, so
     * the offline check in setOnSaveCallbacks reflects the state at launch.
     */
    private var isOnline = false
    private var isShowMenuButton = false
    private var deviceType: DeviceType = DeviceType.DEFAULT

    companion object {
        /**
         * Mode values passed to onNavigation: 0 to 2 open the list, add and notice screens, and 3
         * to 5 open the three-step copy flow, which hides the confirm item.
         */
        const val MODE_BOILER_SCHEDULED_TASK = 0
        const val MODE_BOILER_ADD_SCHEDULED_TASK = 1
        const val MODE_BOILER_WATER_TEMP_NOTICE = 2

        const val MODE_BOILER_SCHEDULED_TASK_COPY_1 = 3
        const val MODE_BOILER_SCHEDULED_TASK_COPY_2 = 4
        const val MODE_BOILER_SCHEDULED_TASK_COPY_COMPLETED = 5

        /**
         * 启动activity
         */
        @JvmStatic
        fun start(context: Context,
                  type: DeviceType,
                  isSeDevice: Boolean,
                  deviceId: String,
                  max: Double,
                  min: Double,
                  isOnline: Boolean) {
            // Every extra put here stays in the intent, and onInitData forwards the whole extras
            // bundle as the first fragment's arguments, so these keys are what the list fragment
            // receives.
            val intent = Intent(context, BoilerDeviceScheduledTasksActivity::class.java)
            intent.putExtra("device_id", deviceId)
            intent.putExtra("device_type", type.name)
            intent.putExtra("boiler_device_max_value", max)
            intent.putExtra("boiler_device_min_value", min)
            intent.putExtra("boiler_device_se_type", isSeDevice)
            intent.putExtra("boiler_device_online_state", isOnline)
            context.startActivity(intent)
        }
    }

    override fun onCreateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun onInitView() {
        val toolbar = binding.toolbar
        setToolbar(toolbar)
        // Runs on each destination change, so the title and menu state follow whichever fragment
        // is now current rather than only the one onNavigation last opened; destinations that are
        // not BaseFragment subclasses leave both untouched.
        fragmentNavigator.setOnDestinationChangedListener { fragment ->
            if (fragment !is BaseFragment<*>) {
                return@setOnDestinationChangedListener
            }
            binding.toolbar.setTitle(findWidgetNameByClass(fragment::class.java))
            when (fragment) {
                is BoilerDeviceScheduledTaskCopy1Fragment,
                is BoilerDeviceScheduledTaskCopy2Fragment,
                is BoilerDeviceScheduledTaskCopyCompletedFragment -> {
                    isShowMenuButton = false
                    invalidateOptionsMenu()
                }

                else -> {
                    isShowMenuButton = true
                    invalidateOptionsMenu()
                }
            }
        }
    }

    override fun onInitData() {
        val bundle = intent.extras ?: Bundle.EMPTY
        this.isOnline = bundle.getBoolean("boiler_device_online_state", false)
        // A missing device_type extra falls back to the DEFAULT constant's name, so in that case
        // the lookup gets the name of an existing constant.
        deviceType = DeviceType.valueOf(bundle.getString("device_type", DeviceType.DEFAULT.name)!!)

        onNavigation(
            BoilerDeviceScheduledTasksActivity.MODE_BOILER_SCHEDULED_TASK,
            bundle
        )
    }

    /**
     * Returns to the list screen using the original launch extras, replacing the container
     * contents rather than pushing a new back-stack entry.
     */
    override fun onCopyScheduledTask() {
        val bundle = intent.extras ?: Bundle.EMPTY
        onNavigation(
            BoilerDeviceScheduledTasksActivity.MODE_BOILER_SCHEDULED_TASK,
            bundle
        )
    }

    override fun onNavigation(mode: Int, args: Bundle) {
        when (mode) {
            MODE_BOILER_SCHEDULED_TASK -> {
                isShowMenuButton = true
                invalidateOptionsMenu()
                // Without addToBackStack this step records no back-stack entry;
                // commitAllowingStateLoss lets the commit go through even after state has been
                // saved, and that change is then not restored.
                fragmentNavigator.replace(
                    binding.container.id,
                    BoilerDeviceScheduledTaskFragment::class.java,
                    args
                ).commitAllowingStateLoss()
            }

            MODE_BOILER_ADD_SCHEDULED_TASK -> {
                isShowMenuButton = true
                invalidateOptionsMenu()
                // Added on top of the current fragment and recorded under the fragment's simple
                // name, so back pops it and shows the fragment underneath again.
                fragmentNavigator.add(
                    binding.container.id,
                    BoilerDeviceAddScheduledTaskFragment::class.java,
                    args
                )
                    .addToBackStack(BoilerDeviceAddScheduledTaskFragment::class.java.simpleName)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }

            MODE_BOILER_WATER_TEMP_NOTICE -> {
                isShowMenuButton = true
                invalidateOptionsMenu()
                fragmentNavigator.add(
                    binding.container.id,
                    BoilerDeviceTempSettingNoticeFragment::class.java,
                    args
                )
                    .addToBackStack(BoilerDeviceTempSettingNoticeFragment::class.java.simpleName)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }

            // The copy steps also hide the confirm item here, so the menu state is set at
            // navigation time as well as in the listener.
            MODE_BOILER_SCHEDULED_TASK_COPY_1 -> {
                isShowMenuButton = false
                invalidateOptionsMenu()
                fragmentNavigator.add(
                    binding.container.id,
                    BoilerDeviceScheduledTaskCopy1Fragment::class.java,
                    args
                )
                    .addToBackStack(BoilerDeviceScheduledTaskCopy1Fragment::class.java.simpleName)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }

            MODE_BOILER_SCHEDULED_TASK_COPY_2 -> {
                isShowMenuButton = false
                invalidateOptionsMenu()
                fragmentNavigator.add(
                    binding.container.id,
                    BoilerDeviceScheduledTaskCopy2Fragment::class.java,
                    args
                )
                    .addToBackStack(BoilerDeviceScheduledTaskCopy2Fragment::class.java.simpleName)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }

            MODE_BOILER_SCHEDULED_TASK_COPY_COMPLETED -> {
                isShowMenuButton = false
                invalidateOptionsMenu()
                fragmentNavigator.replace(
                    binding.container.id,
                    BoilerDeviceScheduledTaskCopyCompletedFragment::class.java,
                    args
                )
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        //加载菜单资源
        menuInflater.inflate(R.menu.menu_confirm, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val itemConfirm = menu?.findItem(R.id.confirm)
        itemConfirm?.let {
            // Visibility is recomputed on every invalidateOptionsMenu call, and the title is
            // overwritten with a fixed save label instead of being taken from the menu resource.
            it.isVisible = isShowMenuButton
            it.title = "保存"
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.confirm) {
            setOnSaveCallbacks()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setOnSaveCallbacks() {
        // The offline check comes first, so while isOnline is false no fragment is asked to save
        // and a toast is shown instead.
        if (!isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }
        val fragmentList = fragmentNavigator.fragmentManager.fragments
        // The last entry in the navigator's fragment list is treated as the visible screen. Only
        // the list and add fragments handle saving, so any other top fragment, or an empty list,
        // makes the press do nothing.
        when (val fragment = fragmentList.lastOrNull()) {
            is BoilerDeviceScheduledTaskFragment -> {
                fragment.onSaveScheduledTask()
            }

            is BoilerDeviceAddScheduledTaskFragment -> {
                fragment.onSaveScheduledTask()
            }
        }
    }
}
