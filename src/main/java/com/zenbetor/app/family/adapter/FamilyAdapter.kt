/*
 * Shows family entries in a RecyclerView, and ListAdapter diffs each submitted list with
 * FamilyBody.itemDiff. Each row shows the family name, a delete button whose visibility follows
 * isShowDeleteMenu, and a clickable container. Taps are only reported through the two listener
 * callbacks. A row is removed only when the caller passes the reported position back to
 * deleteFamily, which submits a copied list without that entry.
 */
package com.zenbetor.app.family.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.databinding.ItemFamilyListBinding
import com.zenbetor.app.repository.data.model.FamilyBody

/**
 * 家庭列表适配器
 *
 * @property isShowDeleteMenu Boolean 是否显示删除按钮
 */
internal class FamilyAdapter : ListAdapter<FamilyBody, FamilyAdapter.ViewHolder>(
    FamilyBody.itemDiff
) {
    var isShowDeleteMenu = false
        set(value) {
            field = value
            // Visibility of the delete button is applied only in onBindViewHolder, and the items
            // themselves are unchanged, so a diff would find nothing to rebind; every visible row
            // has to be rebound instead.
            notifyDataSetChanged()
        }
    private var onShowDeleteListener: ((Int) -> Unit)? = null
    private var onItemClickListener: ((FamilyBody) -> Unit)? = null

    fun setOnShowDeleteListener(listener: (Int) -> Unit) {
        this.onShowDeleteListener = listener
    }

    fun setOnItemClickListener(listener: (FamilyBody) -> Unit) {
        this.onItemClickListener = listener
    }

    fun setDataChanged(data: List<FamilyBody>) {
        submitList(data)
    }

    /**
     * Index must lie within currentList or removeAt throws. currentList is read-only, so a mutable
     * copy is edited: with rows A, B, C and index 1, the new list is A, C.
     */
    fun deleteFamily(index: Int) {
        val newList = currentList.toMutableList().also {
            it.removeAt(index)
        }
        // A new list instance is submitted because ListAdapter ignores a submitList call with the
        // instance it already holds.
        setDataChanged(ArrayList(newList))
    }

    class ViewHolder(val binding: ItemFamilyListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFamilyListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.familyName.text = item.familyName
        holder.binding.familyDelete.visibility =
            if (isShowDeleteMenu)
                View.VISIBLE
            else
                View.GONE
        holder.binding.familyDelete.setOnClickListener {
            // Reports the row's current position, in the same index space deleteFamily takes.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                onShowDeleteListener?.invoke(current)
            }
        }
        holder.binding.familyContainer.setOnClickListener {
            // Passes the item captured at bind time, which is the entry this row showed when it
            // was last bound.
            onItemClickListener?.invoke(item)
        }
    }
}
