/*
 * Backs a RecyclerView list of accounts a device is shared with, showing each account's avatar and
 * username. setDataChanged replaces the adapter's own copy of the list and refreshes every row,
 * and onBindViewHolder hands each ObjectMap.Shared to its ViewHolder. Every row forwards clicks to
 * the single onItemClickListener, which receives no position or item.
 */
package com.zenbetor.app.share.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ItemDeviceShareAccountBinding
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.image.ImageLoader
import com.zenbetor.app.repository.data.model.ObjectMap

class DeviceShareCurrentAdapter : RecyclerView.Adapter<DeviceShareCurrentAdapter.ViewHolder>() {

    /**
     * Shared by all rows and read at click time, so it may be set or replaced after rows exist;
     * while it is null, clicks do nothing.
     */
    var onItemClickListener: (() -> Unit)? = null
    private val data: MutableList<ObjectMap.Shared> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setDataChanged(data: List<ObjectMap.Shared>) {
        // Copying into the private list means later edits to the caller's list do not reach the
        // adapter until setDataChanged is called again.
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDeviceShareAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = ViewHolder(binding)
        binding.root.setSingleClick {
            onItemClickListener?.invoke()
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(data[position])
    }

    class ViewHolder(val binding: ItemDeviceShareAccountBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Set once per holder, so recycled rows keep the round avatar without rebuilding the
            // shape on each bind.
            val cornerSize = ShapeAppearanceModel.PILL
            binding.deviceShareAvatar.shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCornerSizes(cornerSize).build()
        }

        fun bindData(data: ObjectMap.Shared) {
            ImageLoader.getDefault().setImageUri(binding.deviceShareAvatar, data.avatar, R.drawable.person_info_head_icon)
            binding.deviceShareName.text = data.username
            binding.deviceShareDate.isVisible = false
            binding.deviceShareCancel.isVisible = false;
        }
    }
}
