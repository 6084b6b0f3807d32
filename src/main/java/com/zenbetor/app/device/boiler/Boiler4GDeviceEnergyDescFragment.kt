/*
 * Shows a fixed description screen whose content view gets a white background with all four
 * corners rounded by the x16 dimension. onInitView reads binding, so it depends on the view having
 * been inflated by onCreateViewBinding first.
 */
package com.zenbetor.app.device.boiler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentBoiler4gDeviceEnergyDescBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.WidgetMarker

@WidgetMarker(name = "关于节能设置")
class Boiler4GDeviceEnergyDescFragment :
    BaseFragment<FragmentBoiler4gDeviceEnergyDescBinding>() {
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBoiler4gDeviceEnergyDescBinding {
        // attachToParent is false, so the fragment framework attaches the returned root to the
        // container itself.
        return FragmentBoiler4gDeviceEnergyDescBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        // getDimensionPixelSize rounds the dimension to whole pixels, and it is converted to Float
        // for the shape model.
        val cornerSize = resources.getDimensionPixelSize(R.dimen.x16)
        val materialShapeDrawable = MaterialShapeDrawable(
            ShapeAppearanceModel
                .builder()
                .setAllCornerSizes(cornerSize.toFloat())
                .build()
        ).also {
            // The tint fills the whole rounded shape with white.
            it.setTint(Color.WHITE)
        }
        binding.boilerDeviceEnergyDesc.background = materialShapeDrawable
    }
}
