/*
 * Hosts the device-sharing screens in one fragment container. It navigates between them by integer
 * mode and keeps the toolbar title in step with the visible fragment. The share center is the
 * root, placed with replace. Manager and detail screens are added on top with named back-stack
 * entries. When a share completes, the manager fragment is found by its tag and removed.
 */
package com.zenbetor.app.share

import android.os.Bundle

import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE

import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.base.BaseBottomSheetDialog
import com.zenbetor.app.component.base.BaseDialogFragment
import com.zenbetor.app.component.helper.FragmentNavigator
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.createFragmentNavigator
import com.zenbetor.app.component.helper.findWidgetNameByClass
import com.zenbetor.app.share.viewmodel.OnDeviceShareCompletedCallback

class DeviceShareActivity : BaseActivity<ActivityFragmentContainerBinding>(),
    OnFragmentNavigationCallbacks,
    OnDeviceShareCompletedCallback {
    /**
     * Modes accepted by onNavigation. Any other value is ignored.
     */
    companion object {
        const val MODE_DEVICE_SHARE_CENTER = 0
        const val MODE_DEVICE_SHARE_MANAGER = 1
        const val MODE_DEVICE_SHARE_DETAIL = 2
    }
    
    override fun onCreateViewBinding(): ActivityFragmentContainerBinding =
        ActivityFragmentContainerBinding.inflate(layoutInflater)
    
    override fun onInitView() {
        setToolbar(binding.toolbar)
        // Dialogs, bottom sheets and the two list pages inside the share center's pager keep
        // whatever title is already set. The pager pages count here because they are also
        // fragments the navigator reports.
        fragmentNavigator.setOnDestinationChangedListener { fragment ->
            when (fragment) {
                is BaseDialogFragment<*>, is BaseBottomSheetDialog<*>,
                is DeviceShareListFragment,
                is DeviceShareAcceptListFragment -> {
                    // keep the current toolbar title
                }
                
                is DeviceShareManagerFragment -> {
                    binding.toolbar.title = fragment.title
                }
                
                else -> {
                    // Any other fragment, such as the share center, gets its title looked up from
                    // its class.
                    binding.toolbar.title = findWidgetNameByClass(fragment.javaClass)
                }
            }
        }
    }
    
    override fun onInitData() {
        // Called with only a mode, so args comes from the interface's default value.
        onNavigation(MODE_DEVICE_SHARE_CENTER)
    }
    
    override fun onNavigation(mode: Int, args: Bundle) {
        when (mode) {
            // Replace without a back-stack entry, so the center is the root screen and Back leaves
            // the activity.
            MODE_DEVICE_SHARE_CENTER ->
                fragmentNavigator
                    .replace(R.id.container, DeviceShareCenterFragment::class.java)
                    .commitAllowingStateLoss()
            
            // The tag given here is the one onDeviceShareCompleted looks for. Both must stay
            // equal.
            MODE_DEVICE_SHARE_MANAGER ->
                fragmentNavigator
                    .add(R.id.container, DeviceShareManagerFragment::class.java, args, "DeviceShareManagerFragment")
                    .addToBackStack("DeviceShareManagerFragment")
                    .setTransition(TRANSIT_FRAGMENT_FADE)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            
            MODE_DEVICE_SHARE_DETAIL ->
                fragmentNavigator
                    .add(R.id.container, DeviceShareDetailFragment::class.java, args, "DeviceShareDetailFragment")
                    .addToBackStack("DeviceShareDetailFragment")
                    .setTransition(TRANSIT_FRAGMENT_FADE)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
        }
    }
    
    /**
     * Removal happens once for each fragment tagged as the manager. The removal itself is by
     * class, not by tag.
     */
    override fun onDeviceShareCompleted() {
        fragmentNavigator.fragmentManager.fragments.forEach { fragment ->
            if (fragment.tag == "DeviceShareManagerFragment") {
                fragmentNavigator.remove(DeviceShareManagerFragment::class.java)
            }
        }
    }
    
    /**
     * Lazy, so the navigator is created on first use in onInitView, after the activity exists.
     */
    private val fragmentNavigator: FragmentNavigator by lazy {
        createFragmentNavigator(this)
    }
}
