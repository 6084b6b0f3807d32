/*
 * Draws a fixed seven-row weekly timeline. Each row has a day label and a time axis built from the
 * tasks of the body at the same index. Row labels come only from the index through WEEK_DAY_MAP,
 * so index 0 is always labelled Monday whatever its body holds. Rows that have a body pass taps to
 * onItemClickListener with the row position and the whole list.
 */
package com.zenbetor.app.device.boiler.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ItemBoilerDeviceScheduledTimeBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.component.widget.TimeAxisView
import com.zenbetor.app.repository.data.model.BoilerDeviceScheduledTaskBody

class BoilerDeviceScheduledTimeAdapter : RecyclerView.Adapter<BoilerDeviceScheduledTimeAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemBoilerDeviceScheduledTimeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The rounded white background is built once per holder, not on every bind, with corner
         * size taken in pixels from R.dimen.x14.
         */
        init {
            val radius = itemView.resources.getDimensionPixelSize(R.dimen.x14).toFloat()
            binding.boilerDeviceWeekContainer.background =
                MaterialShapeDrawable(
                    ShapeAppearanceModel.builder()
                        .setAllCornerSizes(radius)
                        .build()
                ).apply { setTint(Color.WHITE) }
        }
    }

    /**
     * Public and passed straight to the click callback, so the callback gets the same list the
     * rows are drawn from.
     */
    val currentList: MutableList<BoilerDeviceScheduledTaskBody> = mutableListOf()

    /**
     * Receives the tapped position and currentList; while it is null, taps on rows with data do
     * nothing.
     */
    var onItemClickListener: ((Int, List<BoilerDeviceScheduledTaskBody>) -> Unit)? = null

    fun setDataChanged(data: List<BoilerDeviceScheduledTaskBody>) {
        currentList.clear()
        currentList.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        ItemBoilerDeviceScheduledTimeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    /**
     * Bodies after index 6 are never drawn because the row count stays at seven.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            boilerDeviceWeekText.text =
                BoilerDeviceScheduledTaskWeekAdapter.WEEK_DAY_MAP[position]

            // The data may hold fewer than seven days, e.g. 5 bodies leave positions 5 and 6 with
            // only a label, an empty axis and no click.
            val item =
                if(position <= currentList.size -1) {
                    currentList[position]
                } else {
                    null
                }
            if(item != null) {
                // Each task becomes one TimeRange with its start and end copied unchanged; a body
                // with no tasks gives an empty axis.
                boilerDeviceTimeAxisView.timeRange =
                    item.tasks.map { task ->
                        TimeAxisView.TimeRange(
                            startTime = task.start,
                            endTime = task.end
                        )
                    }

                root.setOnClickListener {
                    // The listener is read at tap time, so a listener assigned after binding still
                    // receives the tap.
                    onItemClickListener?.invoke(position, currentList)
                }
            } else {
                boilerDeviceTimeAxisView.timeRange = emptyList()
                // The axis and click handler are cleared because a recycled row could otherwise
                // keep the ranges and listener of a day it showed earlier.
                root.setOnClickListener(null)
            }
        }

    }

    // Always one row per weekday
    override fun getItemCount() = 7

}
