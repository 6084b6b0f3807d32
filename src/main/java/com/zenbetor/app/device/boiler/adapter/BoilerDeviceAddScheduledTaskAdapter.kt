/*
 * Shows a list of weekly schedule entries, each as a numbered plan label with its start–end time
 * on a rounded white card. Callers change currentList through the set, add, remove and modify
 * methods, each of which notifies the adapter so rows redraw. Clicking a row reports its index and
 * entry to onItemClickListener.
 */
package com.zenbetor.app.device.boiler.adapter

import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ItemBoilerDeviceScheduledAddTaskBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.repository.data.model.BoilerDeviceScheduledTask

class BoilerDeviceAddScheduledTaskAdapter :
    RecyclerView.Adapter<BoilerDeviceAddScheduledTaskAdapter.ViewHolder>() {

    /**
     * Receives the bound index and entry; while null, clicks do nothing.
     */
    var onItemClickListener: ((Int, BoilerDeviceScheduledTask.WeekData) -> Unit)? = null

    val currentList: MutableList<BoilerDeviceScheduledTask.WeekData> =
        mutableListOf()

    /**
     * Replaces the whole list with data's elements and redraws every row.
     */
    fun setDataChanged(data: List<BoilerDeviceScheduledTask.WeekData>) {
        currentList.clear()
        currentList.addAll(data)
        notifyDataSetChanged()
    }

    fun addScheduledTask(data: BoilerDeviceScheduledTask.WeekData) {
        currentList.add(data)
        notifyDataSetChanged()
    }

    /**
     * Full refresh rather than a removal notice, so every later row rebinds and its plan label and
     * stored position shift down by one.
     */
    fun removeScheduledTask(position: Int) {
        currentList.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Only the changed row is rebound; index must already be within the list.
     */
    fun modifyScheduledTask(index: Int, data: BoilerDeviceScheduledTask.WeekData) {
        currentList[index] = data
        notifyItemChanged(index)
    }

    override fun getItemCount() = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBoilerDeviceScheduledAddTaskBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = currentList[position]
        // Each bind writes the row index back into the entry, so an entry's position reflects the
        // row it was last bound to.
        currentList[position].position = position
        holder.binding.boilerDeviceScheduledName.text = getScheduledTaskIndex(position)
        holder.binding.boilerDeviceScheduledTime.text = "${item.start}-${item.end}"
        // position is captured at bind time, so clicks report the index the row had when last
        // bound.
        holder.binding.root.setOnClickListener {
            onItemClickListener?.invoke(position, item)
        }
    }

    private fun getScheduledTaskIndex(position: Int): String {
        // Positions 1 to 6 get the second to seventh plan labels; 0 and anything from 7 up share
        // the first label.
        return when (position) {
            1 -> "计划二"
            2 -> "计划三"
            3 -> "计划四"
            4 -> "计划五"
            5 -> "计划六"
            6 -> "计划七"
            else -> "计划一"
        }
    }

    class ViewHolder(val binding: ItemBoilerDeviceScheduledAddTaskBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Built once per holder: a white shape with all corners rounded by the x16 dimension.
            binding.root.background = createItemCardBackground(itemView.resources)
        }

        private fun createItemCardBackground(resources: Resources): MaterialShapeDrawable {
            val cornerRadius = resources.getDimensionPixelSize(R.dimen.x16).toFloat()
            return MaterialShapeDrawable(
                ShapeAppearanceModel
                    .builder()
                    .setAllCornerSizes(cornerRadius)
                    .build()
            ).apply {
                setTint(Color.WHITE)
            }
        }
    }
}
