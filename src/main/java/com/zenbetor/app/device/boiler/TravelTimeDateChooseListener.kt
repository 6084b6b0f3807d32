/*
 * Handles the travel date dialog, and each callback dismisses it. Cancelling in mode 10 still
 * creates a schedule for tomorrow. Confirming accepts only a time more than an hour and a second
 * ahead; the time is then shown and a schedule is created.
 */
package com.zenbetor.app.device.boiler

import com.galbetia.utils.GetTimeUtil
import com.galbetia.utils.ToastUtil
import com.galbetia.widget.DateChooseDialog
import com.zenbetor.app.component.logger.logD

class TravelTimeDateChooseListener(
    private val dialog: DateChooseDialog,
    private val fragment: Boiler4GDeviceFragment
) : DateChooseDialog.OnDateChooseListener {

    override fun onCancel() {
        dialog.dismiss()
        if (fragment.runningMode == 10) { // 出行模式下取消选择时，按明天的时间创建
            fragment.createTravelScheduleTime(fragment.viewModel.getTomorrowTimestamp())
        }
    }

    override fun onConfirm(timestamp: Long) {
        dialog.dismiss()
        logD("所选时间：" + timestamp + "\t当前时间：\t" + System.currentTimeMillis())
        if (timestamp > System.currentTimeMillis()) {
            // 1 * 60 * 60 * 1000 is one hour in milliseconds, so with the extra 1000 the chosen
            // time must be more than 3,601,000 ms ahead.
            if (timestamp > System.currentTimeMillis() + 1 * 60 * 60 * 1000 + 1000L) {
                val travelTime: String = GetTimeUtil.getYMDHMSTime(timestamp)
                fragment.binding.boilerDeviceTravelTime.text =
                    travelTime.dropLast(3)
                fragment.createTravelScheduleTime(travelTime)
            } else {
                ToastUtil.showToast("所选时间须大于当前时间一小时及以后")
            }
        } else {
            ToastUtil.showToast("所设置时间不能早于当前时间")
        }
    }

}
