/*
 * Shows fault codes as tappable chips and highlights the one last tapped. setDataChanged replaces
 * the contents, and onBindViewHolder tints each chip from its item's isSelected flag. A tap first
 * passes the item to onItemClickListener. It then sets isSelected on every item, true only where
 * the id matches, and rebinds everything. So the listener sees the flags as they were before the
 * tap.
 */
package com.zenbetor.app.faultcode.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.databinding.ItemDeviceFaultCodeCommonBinding
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.repository.data.model.DeviceFaultCode

class DeviceFaultCodeCommonAdapter :
    RecyclerView.Adapter<DeviceFaultCodeCommonAdapter.ViewHolder>() {
    /**
     * Holds references to the caller's objects, so the selection flags written here change those
     * same objects.
     */
    private val currentList: ArrayList<DeviceFaultCode> = ArrayList()

    var onItemClickListener: ((DeviceFaultCode) -> Unit)? = null

    class ViewHolder(val binding: ItemDeviceFaultCodeCommonBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Selection changes only the background tint; the text is white in both states.
         */
        fun setFaultCodeSelected(isSelected: Boolean) {
            val tintColor: ColorStateList
            val textColor: Int
            if (isSelected) {
                tintColor = ColorStateList.valueOf(Color.parseColor("#F5231B"))
                textColor = Color.WHITE
            } else {
                tintColor = ColorStateList.valueOf(Color.parseColor("#D1D1D1"))
                textColor = Color.WHITE
            }
            binding.deviceFaultCode.apply {
                backgroundTintList = tintColor
                setTextColor(textColor)
            }
        }
    }

    /**
     * Replaces the whole list and rebinds every row; item flags are kept as they arrive.
     */
    fun setDataChanged(data: List<DeviceFaultCode>) {
        currentList.clear()
        currentList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = currentList.size

    // Each position gets its own view type, so viewType doubles as the item index in onCreateViewHolder
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDeviceFaultCodeCommonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // viewType is captured once in the click lambda, and the holder is only ever reused for
        // that same position.
        return ViewHolder(binding).apply {
            binding.deviceFaultCode.setSingleClick {
                onItemClickListener?.invoke(currentList[viewType])
                notifySelectedChanged(currentList[viewType])
            }
        }
    }

    /**
     * Compares by id, not by reference: with ids 1, 2 and 3 and a tap on 2, the flags become
     * false, true, false. Items sharing an id are all selected together.
     */
    private fun notifySelectedChanged(data: DeviceFaultCode) {
        currentList.forEachIndexed { index, deviceFaultCode ->
            currentList[index].isSelected = deviceFaultCode.id == data.id
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = currentList[position]
        holder.setFaultCodeSelected(item.isSelected)
        holder.binding.deviceFaultCode.text = item.faultCode
    }
}
