/*
 * Shows devices as selectable name chips, where selected rows get an outlined, tinted style and
 * unselected rows a plain white one. Selection is held in each DeviceBody's isSelected flag. The
 * select and reset methods copy the current list, change the flags, resubmit the list and force a
 * rebind. getSelectedDeviceIds reads those flags back into one id string, and taps on a name go to
 * the listener given to setOnItemClickListener.
 */
package com.zenbetor.app.device.manager.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ItemDeviceManagerBinding
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.DeviceBodyCompat
import com.zenbetor.app.repository.data.model.DeviceType

class DeviceManagerAdapter : ListAdapter<DeviceBody, DeviceManagerAdapter.ViewHolder>(DeviceBodyCompat.deviceItemDiff()) {

    private var onItemClickListener: ((Int, DeviceBody) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int, DeviceBody) -> Unit) {
        onItemClickListener = listener
    }

    fun setDataChanged(data: List<DeviceBody>) {
        // The adapter keeps its own copy, so later changes to the caller's list do not reach it;
        // every position is then marked changed, so rows are rebound even where the items compare
        // equal.
        super.submitList(ArrayList(data))
        notifyItemRangeChanged(0, data.size)
    }

    fun setDataChanged(data: List<DeviceBody>, commitCallback: Runnable) {
        super.submitList(ArrayList(data), commitCallback)
        notifyItemRangeChanged(0, data.size)
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder is only ever created for one position;
        // the click handler below relies on this to use viewType as the row index.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemDeviceManagerBinding.inflate(inflater, parent, false)

        return ViewHolder(binding).also { holder ->
            holder.binding.deviceManagerName.setOnClickListener {
                // viewType equals the row's position (see getItemViewType), so this passes that
                // index and the item currently at it.
                onItemClickListener?.invoke(viewType, currentList[viewType])
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context

        holder.binding.deviceManagerName.text = item.deviceName

        // Both branches set all three properties, so a rebound view never keeps the previous
        // state's stroke or tint.
        if (item.isSelected) {
            holder.binding.deviceManagerName.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.x2)
            holder.binding.deviceManagerName.strokeColor = ColorStateList.valueOf(Color.parseColor("#FF3E17"))
            holder.binding.deviceManagerName.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFF7F7"))
        } else {
            holder.binding.deviceManagerName.strokeWidth = 0
            holder.binding.deviceManagerName.strokeColor = ColorStateList.valueOf(0)
            holder.binding.deviceManagerName.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
        }
    }

    fun setItemSelectedState(position: Int, isSelected: Boolean) {
        val list = currentList.toMutableList()
        // The item receives the opposite of the passed flag: passing true stores false. The flag
        // is changed on the existing object, and notifyItemChanged makes the row rebind.
        list[position].isSelected = !isSelected

        super.submitList(list)
        super.notifyItemChanged(position)
    }

    fun getSelectedDeviceIds(): String {
        return currentList.filter {
            it.isSelected
        }.joinToString {
            // Boiler items contribute physicsId and all others deviceId; joinToString uses its
            // default ", " separator, and the result is empty when nothing is selected.
            if (it.productId == DeviceType.BOILER_1.code) it.physicsId else it.deviceId
        }
    }

    /**
     * 重置所有选中状态
     */
    fun resetSelected() {
        val list = currentList.toMutableList()
        list.forEach {
            it.isSelected = false
        }

        super.submitList(list)
        // The flags were cleared on the existing objects, so every row is marked changed to
        // redraw.
        notifyItemRangeChanged(0, list.size)
    }

    class ViewHolder(val binding: ItemDeviceManagerBinding) : RecyclerView.ViewHolder(binding.root)
}
