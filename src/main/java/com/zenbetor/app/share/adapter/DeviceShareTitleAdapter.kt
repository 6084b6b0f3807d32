/*
 * Supplies a single header row whose text is the title given at construction; getItemCount returns
 * 1 regardless of state, and since title is a val, showing different text needs a new adapter
 * instance.
 */
package com.zenbetor.app.share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.databinding.ItemDeviceShareTitleBinding

class DeviceShareTitleAdapter(val title: String) : RecyclerView.Adapter<DeviceShareTitleAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemDeviceShareTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.deviceShareTitle.text = title
    }

    override fun getItemCount(): Int {
        return 1
    }

    class ViewHolder(val binding: ItemDeviceShareTitleBinding) : RecyclerView.ViewHolder(binding.root)
}
