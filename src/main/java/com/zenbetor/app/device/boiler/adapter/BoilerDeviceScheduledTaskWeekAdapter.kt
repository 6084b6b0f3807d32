/*
 * Shows weekday schedule bodies as chips and stores which ones are selected in each body's own
 * isSelected flag. setDataChanged copies the bodies into a private list. onBindViewHolder styles
 * each chip from its flag and installs a click handler that rewrites the flags and redraws every
 * row. getSelectedIndex and getSelectedAll read the selection back. In single-choice mode,
 * selecting a day clears all other flags, and a day with no tasks cannot be selected.
 */
package com.zenbetor.app.device.boiler.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ItemBoilerDeviceScheduledTaskWeekBinding
import com.zenbetor.app.repository.data.model.BoilerDeviceScheduledTaskBody

/**
 * isSingleChoice fixes the click behaviour for the adapter's lifetime and defaults to single
 * choice.
 */
class BoilerDeviceScheduledTaskWeekAdapter(val isSingleChoice: Boolean = true) :
    RecyclerView.Adapter<BoilerDeviceScheduledTaskWeekAdapter.ViewHolder>() {
    companion object {
        /**
         * Keys are the three-letter lowercase abbreviations matched against body.week; an
         * unmatched week yields null and leaves the chip without text.
         */
        val WEEK_ABBR_MAP = mapOf(
            "mon" to "星期一",
            "tue" to "星期二",
            "wed" to "星期三",
            "thu" to "星期四",
            "fri" to "星期五",
            "sat" to "星期六",
            "sun" to "星期日"
        )
        /**
         * Zero-based positions starting at Monday, used to label the seven fixed rows of
         * BoilerDeviceScheduledTimeAdapter.
         */
        val WEEK_DAY_MAP = mapOf(
            0 to "星期一",
            1 to "星期二",
            2 to "星期三",
            3 to "星期四",
            4 to "星期五",
            5 to "星期六",
            6 to "星期日"
        )
    }

    /**
     * Only the list is copied; the bodies are the caller's own objects, so flag changes made here
     * show up in them too.
     */
    private val currentList: MutableList<BoilerDeviceScheduledTaskBody> = mutableListOf()

    class ViewHolder(val binding: ItemBoilerDeviceScheduledTaskWeekBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setDataChanged(data: List<BoilerDeviceScheduledTaskBody>) {
        currentList.clear()
        currentList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBoilerDeviceScheduledTaskWeekBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val body = currentList[position]
        val context = holder.binding.root.context
        holder.binding.boilerDeviceScheduledTaskWeek.text = WEEK_ABBR_MAP[body.week]
        // Both branches set stroke width, stroke colour and background tint because holders are
        // recycled, so a reused chip would otherwise keep the look of an earlier selected one; the
        // value 0 passed as a colour is fully transparent.
        if (body.isSelected) {
            holder.binding.boilerDeviceScheduledTaskWeek.setStrokeWidth(
                context.resources.getDimensionPixelSize(
                    R.dimen.x2
                )
            )
            val strokeColor = Color.parseColor("#FF3E17")
            holder.binding.boilerDeviceScheduledTaskWeek.setStrokeColor(
                ColorStateList.valueOf(strokeColor)
            )
            val bgColor = Color.parseColor("#FFF7F7")
            holder.binding.boilerDeviceScheduledTaskWeek.setBackgroundTintList(
                ColorStateList.valueOf(bgColor)
            )
        } else {
            holder.binding.boilerDeviceScheduledTaskWeek.setStrokeWidth(0)
            holder.binding.boilerDeviceScheduledTaskWeek.setStrokeColor(ColorStateList.valueOf(0))
            holder.binding.boilerDeviceScheduledTaskWeek.setBackgroundTintList(
                ColorStateList.valueOf(
                    Color.WHITE
                )
            )
        }

        holder.binding.boilerDeviceScheduledTaskWeek.setOnClickListener {
            // In single-choice mode, tapping an unselected day selects only that day, and tapping
            // the selected day clears every flag.
            if (isSingleChoice) {
                if (!body.isSelected) {
                    // A day with an empty tasks list only shows an error toast and leaves all
                    // flags unchanged.
                    if (currentList[position].tasks.isEmpty()) {
                        ToastUtil.showErrorToast("所选日期暂无计划")
                        return@setOnClickListener
                    }
                    // For example, tapping position 2 of seven sets index 2 to true and the other
                    // six to false.
                    currentList.forEachIndexed { index, bean ->
                        bean.isSelected = index == position
                    }
                } else {
                    currentList.forEach { item -> item.isSelected = false }
                }
                // A full redraw is used because any row's flag may have changed.
                notifyDataSetChanged()
            } else {
                // In multi-choice mode, each tap flips only this day's flag.
                currentList[position].isSelected = !body.isSelected
                notifyDataSetChanged()
            }

        }
    }

    /**
     * Returns the first selected index, or -1 when nothing is selected or the list is empty; for
     * example, flags false, true, true give 1.
     */
    fun getSelectedIndex(): Int {
        currentList.forEachIndexed { index, bean ->
            if (bean.isSelected) {
                return index
            }
        }
        return -1
    }

    /**
     * Returns the selected bodies in list order, or an empty list when none are selected.
     */
    fun getSelectedAll(): List<BoilerDeviceScheduledTaskBody> =
        currentList.filter { bean -> bean.isSelected }
}
