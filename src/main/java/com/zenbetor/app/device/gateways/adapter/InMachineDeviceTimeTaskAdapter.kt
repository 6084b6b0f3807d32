/*
 * Shows timed tasks as rows with a run time, repeat days, a power, mode, fan and temperature
 * summary, and an on/off switch. The adapter owns currentList. setDateChanged, clear and
 * deleteInMachineDeviceTimeTask edit that list directly, then call notify and then the caller's
 * onCompleted. Row taps and switch toggles are forwarded to the two listener properties, and the
 * adapter never writes the switch state back into the task.
 */
package com.zenbetor.app.device.gateways.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ItemInMachineDeviceTimeTaskBinding
import com.galbetia.widget.SwitchView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.repository.data.model.InMachineDeviceTimeTask

class InMachineDeviceTimeTaskAdapter :
    RecyclerView.Adapter<InMachineDeviceTimeTaskAdapter.ViewHolder>() {

    val currentList: MutableList<InMachineDeviceTimeTask> = mutableListOf()

    var onItemClickListener: ((InMachineDeviceTimeTask) -> Unit)? = null

    var onSwitchClickListener: ((InMachineDeviceTimeTask, Boolean) -> Unit)? = null

    fun setDateChanged(data: List<InMachineDeviceTimeTask>, onCompleted: () -> Unit) {
        // 更新列表
        currentList.clear()
        currentList.addAll(data)
        // This requests a full rebind. onCompleted runs right after it, before the rows are laid
        // out again.
        notifyDataSetChanged()

        onCompleted()
    }

    fun clear(onCompleted: () -> Unit) {
        // 更新列表
        currentList.clear()
        notifyDataSetChanged()

        onCompleted()
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = ViewHolder(
            ItemInMachineDeviceTimeTaskBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        viewHolder.itemView.setSingleClick {
            // Picks the task at the row's current position, which a deletion above it has moved.
            val current = viewHolder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                onItemClickListener?.invoke(currentList[current])
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val task = currentList[position]
        // 循环周期时间
        holder.binding.inMachineDeviceTaskTime.text = task.excuteTime
        holder.binding.inMachineDeviceTaskDate.text = task.once.findWeekByText(task.week)
        // When power is 1, the text is the on label followed by the mode, fan speed and
        // temperature, separated by tab-pipe-tab. For example, power 1, mode 3, fanSpeed 2 and
        // temp 26 give the on label, the names for mode 3 and speed 2, then 26℃. Any other power
        // gives the off label alone.
        holder.binding.inMachineDeviceTaskMode.text = buildString {
            append(
                task.power.takeIf {
                    it == 1
                }?.let {
                    "开启"
                } ?: "关闭"
            )
            if (task.power == 1) {
                append("\t|\t")
                append(task.mode.getRunningModeName())
                append("\t|\t")
                append(task.fanSpeed.getWindSpeedModeName())
                append("\t|\t")
                append("${task.temp}")
                append("℃")
            }
        }
        holder.binding.inMachineDeviceTaskSwitch.apply {
            // The switch starts opened only when status is 1. The listener is replaced on every
            // bind so that it captures this row's task, not a task the holder showed earlier.
            setOpened(task.status == 1)
            setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
                override fun toggleToOn(view: SwitchView?) {
                    // The switch is flipped locally first, and the caller is told afterwards;
                    // nothing here reverts it.
                    view?.toggleSwitch(true)
                    onSwitchClickListener?.invoke(task, true)
                }

                override fun toggleToOff(view: SwitchView?) {
                    view?.toggleSwitch(false)
                    onSwitchClickListener?.invoke(task, false)
                }
            })
        }
    }

    /**
     * The receiver is the task's once flag, and 1 means a one-off task. Otherwise week is split on
     * commas, with null becoming "0". Exactly seven entries count as every day; any other count
     * maps each entry through toWeekText and joins the results with 、, so "1,3" gives the Monday
     * and Wednesday labels.
     */
    private fun Int.findWeekByText(week: String?): String {
        if (this == 1) return "仅一次"
        val get = (week ?: "0").split(",")
        if (get.size == 7) return "每天"
        return get.joinToString(separator = "、") {
            it.toWeekText()
        }
    }

    /**
     * Any token outside 1 to 7, including the "0" used for a null week, falls back to the same
     * label as a one-off task.
     */
    private fun String.toWeekText(): String = when (this) {
        "1" -> "周一"
        "2" -> "周二"
        "3" -> "周三"
        "4" -> "周四"
        "5" -> "周五"
        "6" -> "周六"
        "7" -> "周日"
        else -> "仅一次"
    }

    /**
     * Codes 1 to 3 pick a fixed speed, and any other value, including 0, reads as automatic.
     */
    private fun Int.getWindSpeedModeName(): String {
        return when (this) {
            1 -> "风速高速"
            2 -> "风速中速"
            3 -> "风速低速"
            else -> "风速自动"
        }
    }

    /**
     * 获取运行模式
     */
    private fun Int.getRunningModeName(): String {
        // Codes 1 to 5 name specific modes, and every other value falls to the last branch.
        return when (this) {
            1 -> "制热模式"
            2 -> "送风模式"
            3 -> "除湿模式"
            4 -> "地暖模式"
            5 -> "制热+地暖模式"
            else -> "制冷模式"
        }
    }

    /**
     * This indexes currentList directly, so an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    fun getItem(position: Int): InMachineDeviceTimeTask {
        return currentList[position]
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    class ViewHolder(val binding: ItemInMachineDeviceTimeTaskBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            val context = binding.root.context
            // The rounded white card is set on the inner inMachineDeviceTask view, not on the row
            // root.
            binding.inMachineDeviceTask.background = createItemCardBackground(context)
        }

        private fun createItemCardBackground(context: Context): MaterialShapeDrawable {
            val radius = context.resources.getDimensionPixelSize(R.dimen.x14).toFloat()
            val shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCornerSizes(radius)
                .build()
            return MaterialShapeDrawable(shapeAppearanceModel).apply {
                setTint(-1)
                setElevation(0f)
            }
        }
    }

    fun deleteInMachineDeviceTimeTask(position: Int, onCompleted: () -> Unit) {
        // removeAt throws for an out-of-range position. notifyItemRemoved animates only this row
        // and shifts later rows up, and the click handler follows that shift through
        // bindingAdapterPosition.
        currentList.removeAt(position)
        notifyItemRemoved(position)
        onCompleted()
    }
}
