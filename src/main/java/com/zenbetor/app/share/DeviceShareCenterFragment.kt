/*
 * Share center with two tabbed pages: device shares and accepted shares. Two buttons stand in for
 * tabs. Each click swaps the button tints and jumps the pager to the matching page, with swiping
 * turned off so the tints cannot fall out of step.
 */
package com.zenbetor.app.share

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import com.galbetia.viessmanndemo.databinding.FragmentDeviceShareCenterBinding
import com.zenbetor.app.component.adapter.OnFragmentController
import com.zenbetor.app.component.adapter.createFragmentPageAdapter
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.WidgetMarker

/**
 * This fragment matches none of DeviceShareActivity's other cases, so its toolbar title comes from
 * findWidgetNameByClass.
 */
@WidgetMarker(name = "设备共享")
class DeviceShareCenterFragment : BaseFragment<FragmentDeviceShareCenterBinding>() {
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDeviceShareCenterBinding =
        FragmentDeviceShareCenterBinding.inflate(inflater, container, false)
    
    override fun onInitView() {
        binding.deviceShareButton1.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor("#FF3E17"))
        binding.deviceShareButton2.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor("#CCCCCC"))
        // Page changes happen only through the buttons, which are the only code that updates the
        // tints.
        binding.deviceShareViewPager.isUserInputEnabled = false
        binding.deviceShareButton1.setOnClickListener {
            binding.deviceShareButton1.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF3E17"))
            binding.deviceShareButton2.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#CCCCCC"))
            // Page 0 is DeviceShareListFragment and page 1 is DeviceShareAcceptListFragment,
            // following the order given to setDataChanged. Passing false skips the scroll
            // animation.
            binding.deviceShareViewPager.setCurrentItem(0, false)
        }
        binding.deviceShareButton2.setOnClickListener {
            binding.deviceShareButton1.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#CCCCCC"))
            binding.deviceShareButton2.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF3E17"))
            binding.deviceShareViewPager.setCurrentItem(1, false)
        }
    }
    
    override fun onInitData() {
        // The adapter is set in onInitData, after onInitView, so the button listeners exist before
        // any page is shown.
        binding.deviceShareViewPager.adapter = createFragmentPageAdapter().apply {
            setDataChanged(
                OnFragmentController { DeviceShareListFragment.with() },
                OnFragmentController { DeviceShareAcceptListFragment.with() }
            )
        }
    }
}
