/*
 * Treats seek bar progress as a percentage of the heating or hot-water temperature range held by
 * the fragment. It updates the label while the user drags, then hands the value to the fragment
 * when the drag ends. The action flag picks the range, with true for heating and false for
 * domestic hot water.
 */
package com.zenbetor.app.device.boiler

import android.widget.SeekBar

class TempSeekBarListener(
    private val action: Boolean,
    private val fragment: Boiler4GDeviceFragment
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress changes that the user did not make leave the label unchanged.
        if (!fromUser) return
        if (action) { // 采暖
            val tempValue =
                (fragment.systemWaterTempMaxValue - fragment.systemWaterTempMinValue) * progress / 100 + fragment.systemWaterTempMinValue
            fragment.binding.boilerDeviceSystemValue.text = "%s℃".format(tempValue.toInt())
        } else { // 热水
            val tempValue =
                (fragment.lifeHotWaterTempMaxValue - fragment.lifeHotWaterTempMinValue) * progress / 100 + fragment.lifeHotWaterTempMinValue
            fragment.binding.boilerDeviceHotWaterValue.text = "%s℃".format(tempValue.toInt())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // A null seek bar falls back to progress 1, which is just above the minimum.
        val progress = seekBar?.progress ?: 1
        if (action) { // 采暖
            val tempValue =
                (fragment.systemWaterTempMaxValue - fragment.systemWaterTempMinValue) * progress / 100 + fragment.systemWaterTempMinValue
            fragment.setOnTempSeekBarValue(true, tempValue)
        } else {// 生活热水
            val tempValue =
                (fragment.lifeHotWaterTempMaxValue - fragment.lifeHotWaterTempMinValue) * progress / 100 + fragment.lifeHotWaterTempMinValue
            // Values of 50 or more go to the alert with the value instead of being sent directly.
            if (tempValue >= 50) { // 弹窗提示
                fragment.showLifeHotWaterHighTempAlert(tempValue)
            } else {
                fragment.setOnTempSeekBarValue(false, tempValue)
            }
        }
    }
}
