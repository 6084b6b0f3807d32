/*
 * Shows region search results through ListAdapter, which diffs each submitted list off the main
 * thread and rebinds only the rows that changed. Each row shows the key as its title, with city,
 * district and address joined below it. A tap hands the bound item to the listener set through
 * setOnItemClickListener.
 */
package com.zenbetor.app.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.databinding.ItemRegionSearchListBinding
import com.zenbetor.app.repository.data.model.RegionSearch

/**
 * 地址搜索结果列表：标题为关键字，下方为市区与详细地址
 */
class RegionSearchListAdapter : ListAdapter<RegionSearch, RegionSearchListAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<RegionSearch>() {
        /**
         * Identity and contents both use equals, so an item whose fields change is treated as
         * removed and re-added rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: RegionSearch, newItem: RegionSearch) = oldItem == newItem
        override fun areContentsTheSame(oldItem: RegionSearch, newItem: RegionSearch) = oldItem == newItem
    }
) {
    private var onItemClickListener: ((RegionSearch) -> Unit)? = null

    fun setOnItemClickListener(listener: (RegionSearch) -> Unit) {
        this.onItemClickListener = listener
    }

    fun setDataChanged(data: List<RegionSearch>) {
        submitList(data)
    }

    class ViewHolder(val binding: ItemRegionSearchListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemRegionSearchListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.regionTitle.text = item.key
        holder.binding.regionValue.text = item.city + item.district + item.address
        // The lambda captures item, not position, so a tap reports the item this row was bound to.
        holder.binding.root.setOnClickListener { onItemClickListener?.invoke(item) }
    }
}
