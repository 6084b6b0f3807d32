/*
 * Seek bar listener shared by the boiler fragment's system-water and hot-water temperature
 * controls, with action true selecting system water. Dragging by the user only rewrites that
 * control's value label; releasing maps the 0–100 progress into the fragment's min–max range and
 * hands it to the fragment, unless the device is off.
 */
package com.zenbetor.app.device.boiler

import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener

import com.galbetia.utils.ToastUtil

class TempSeekBarChangeListener(
    private val action: Boolean,
    private val fragment: BoilerVpDeviceFragment,
) :
    OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

        if (!fromUser) {
            return
        }

        if (action) {
            // Linear map from progress 0..100 onto min..max, e.g. min 30, max 80, progress 40
            // gives 30 + 50*40/100 = 50.
            val progressValue =
                fragment.systemWaterTempMinValue + (fragment.systemWaterTempMaxValue - fragment.systemWaterTempMinValue) * progress / 100
            fragment.binding.boilerDeviceSystemValue.text =
                String.format("%s℃", progressValue.toInt())
            return
        }

        val progressValue =
            fragment.lifeHotWaterTempMinValue + (fragment.lifeHotWaterTempMaxValue - fragment.lifeHotWaterTempMinValue) * progress / 100
        fragment.binding.boilerDeviceHotWaterValue.text =
            String.format("%s℃", progressValue.toInt())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // An off device gets a toast and no value is sent.
        if (fragment.isOff) {
            ToastUtil.showToast("设备已关机，请在设备端开机后再进行操作。")
            return
        }
        // A null seek bar falls back to progress 1.
        val progress = seekBar?.progress ?: 1
        if (action) {
            val progressValue =
                fragment.systemWaterTempMinValue + (fragment.systemWaterTempMaxValue - fragment.systemWaterTempMinValue) * progress / 100
            fragment.setOnTempSeekBarValue(action, progressValue)
            return
        }

        val progressValue =
            fragment.lifeHotWaterTempMinValue + (fragment.lifeHotWaterTempMaxValue - fragment.lifeHotWaterTempMinValue) * progress / 100
        // Hot-water values of 50 or more go through the fragment's high-temperature alert instead
        // of being sent directly.
        if (progressValue >= 50) {
            fragment.showLifeHotWaterHighTempAlert(progressValue)
        } else {
            fragment.setOnTempSeekBarValue(action, progressValue)
        }
    }
}
