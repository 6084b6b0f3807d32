/*
 * A bottom-sheet dialog that fills its hour and minute pickers with zero-padded two-digit labels
 * when its data is initialised.
 */
package com.zenbetor.app.device.boiler

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galbetia.viessmanndemo.databinding.DialogBoilerTravelTimeSelectorBinding
import com.zenbetor.app.component.base.BaseBottomSheetDialog

class BoilerTravelTimeSelector : BaseBottomSheetDialog<DialogBoilerTravelTimeSelectorBinding>() {
    /**
     * Kept as fields and cleared before refilling, so calling onInitData again rebuilds the lists
     * instead of appending duplicates.
     */
    private val hourArray = mutableListOf<String>()
    private val minuteArray = mutableListOf<String>()

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBoilerTravelTimeSelectorBinding {
        return DialogBoilerTravelTimeSelectorBinding.inflate(inflater, container, false)
    }

    override fun onInitData() {
        hourArray.clear()
        for (item in 0..23) {
            // Values below 10 get a leading zero, so 7 becomes "07" while 15 stays "15"; the hour
            // list ends with 24 entries, 00 to 23.
            if (item < 10) {
                hourArray.add("0$item")
            } else {
                hourArray.add("$item")
            }
        }
        binding.boilerDeviceTimeHour.setData(hourArray)

        minuteArray.clear()
        // Minutes use the same padding, giving 60 entries from 00 to 59.
        for (item in 0..59) {
            if (item < 10) {
                minuteArray.add("0$item")
            } else {
                minuteArray.add("$item")
            }
        }
        binding.boilerDeviceTimeMinute.setData(minuteArray)
    }
}
