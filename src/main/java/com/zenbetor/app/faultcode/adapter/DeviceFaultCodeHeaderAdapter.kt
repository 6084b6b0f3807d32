/*
 * Wraps a whole grid of fault codes as one row of an outer list. That list holds at most one inner
 * list. Each holder owns a nested chip adapter laid out in a four-column grid. Taps in the nested
 * adapter are forwarded to the listener registered through setOnItemClickListener.
 */
package com.zenbetor.app.faultcode.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.databinding.ItemDeviceFaultCodeHeaderBinding
import com.zenbetor.app.repository.data.model.DeviceFaultCode

class DeviceFaultCodeHeaderAdapter :
    RecyclerView.Adapter<DeviceFaultCodeHeaderAdapter.ViewHolder>() {
    /**
     * Each entry is one complete grid, and setDataChanged keeps only the latest.
     */
    private val currentList: ArrayList<List<DeviceFaultCode>> = ArrayList()
    private var onItemClickListener: ((DeviceFaultCode) -> Unit)? = null

    fun setOnItemClickListener(listener: (DeviceFaultCode) -> Unit) {
        onItemClickListener = listener
    }

    class ViewHolder(val binding: ItemDeviceFaultCodeHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * One nested adapter per holder. Selection state lives on the items, not in this adapter.
         */
        val adapter = DeviceFaultCodeCommonAdapter()

        init {
            binding.deviceFaultCodeList.apply {
                val context = binding.root.context
                layoutManager = GridLayoutManager(context, 4)
                // The nested adapter rebinds every chip on each tap. With no item animator, those
                // full rebinds redraw without change animations.
                itemAnimator = null
                adapter = this@ViewHolder.adapter
            }
        }

        fun setDataChanged(data: List<DeviceFaultCode>) {
            adapter.setDataChanged(data)
        }

    }

    fun setDataChanged(data: List<DeviceFaultCode>) {
        currentList.apply {
            clear()
            add(data)
        }
        notifyDataSetChanged()
    }

    /**
     * Gives the first grid's items, or an empty list before any data is set.
     */
    val itemList: List<DeviceFaultCode>
        get() = currentList.firstOrNull() ?: emptyList()

    override fun getItemCount(): Int = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDeviceFaultCodeHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = currentList[position]
        holder.setDataChanged(item)
        // Reassigned on every bind. The lambda reads onItemClickListener only when a tap happens,
        // so a listener set later is still used.
        holder.adapter.onItemClickListener = {
            onItemClickListener?.invoke(it)
        }
    }
}
