/*
 * Shows DeviceDocBody items in a RecyclerView, one row per item with its name, and passes a tapped
 * item to the listener set through setOnItemClickListener. Because getItemViewType returns the
 * position, each row gets its own view type, and onCreateViewHolder uses that number to find the
 * item behind the click.
 */
package com.zenbetor.app.doc.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.databinding.ItemDeviceDocBinding
import com.zenbetor.app.repository.data.model.DeviceDocBody

class DeviceDocAdapter : RecyclerView.Adapter<DeviceDocAdapter.ViewHolder>() {

    private val currentList = mutableListOf<DeviceDocBody>()

    private var onItemClickListener: ((DeviceDocBody) -> Unit)? = null

    fun setOnItemClickListener(listener: (DeviceDocBody) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * Replaces the whole list, asks every row to redraw, then calls onCompleted on the same thread
     * right after the notify call returns.
     */
    fun setDataChanged(data: List<DeviceDocBody>, onCompleted: () -> Unit) {
        currentList.clear()
        currentList.addAll(data)
        notifyDataSetChanged()
        onCompleted()
    }

    override fun getItemCount(): Int = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDeviceDocBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        // The view type equals the item position (see getItemViewType)
        holder.itemView.setOnClickListener {
            // viewType is fixed when the holder is created, so a holder made for position 3 always
            // reports currentList[3] when tapped.
            onItemClickListener?.invoke(currentList[viewType])
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        currentList[position].apply {
            holder.binding.deviceDocTitle.text = name
        }
    }

    class ViewHolder(val binding: ItemDeviceDocBinding) : RecyclerView.ViewHolder(binding.root)
}
