/*
 * Shows a list of Room entries as rows with a name and a delete control, using Room.itemDiff to
 * diff each submitted list against the one on screen. A tap on a row reports the bound Room, and a
 * tap on its delete control reports the row's position. Setting isShowDeleteMenu rebinds every row
 * so the delete controls appear or hide together. deleteRoom changes only the displayed list.
 */
package com.zenbetor.app.room.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.databinding.ItemFamilyListBinding
import com.zenbetor.app.repository.data.model.Room

class RoomAdapter : ListAdapter<Room, RoomAdapter.ViewHolder>(Room.itemDiff) {

    /**
     * Both listeners start null, so taps before a listener is set do nothing.
     */
    private var onItemClickListener: ((Room) -> Unit)? = null
    private var onShowDeleteListener: ((Int) -> Unit)? = null

    /**
     * The setter calls notifyDataSetChanged because visibility is decided only in
     * onBindViewHolder, so every row must rebind to pick up the new flag.
     */
    var isShowDeleteMenu = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setOnShowDeleteListener(listener: (Int) -> Unit) {
        this.onShowDeleteListener = listener
    }

    fun setOnItemClickListener(listener: (Room) -> Unit) {
        this.onItemClickListener = listener
    }

    fun setDataChanged(data: List<Room>) {
        submitList(data)
    }

    /**
     * currentList is read-only, so it is copied before removal. Submitting a new list object
     * matters because ListAdapter ignores a resubmission of the list it already holds. An index
     * outside 0 until size throws IndexOutOfBoundsException.
     */
    fun deleteRoom(index: Int) {
        val list = currentList.toMutableList()
        list.removeAt(index)
        setDataChanged(ArrayList(list))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFamilyListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        holder.binding.familyName.text = data.roomName
        // This is reapplied on every bind, so recycled rows never keep a stale delete state.
        holder.binding.familyDelete.visibility = if (isShowDeleteMenu) View.VISIBLE else View.GONE
        holder.binding.familyDelete.setOnClickListener {
            // Hands over the holder's current adapter position, not the Room.
            val current = holder.bindingAdapterPosition
            // A holder being removed reports NO_POSITION, and the click is then dropped.
            if (current != RecyclerView.NO_POSITION) onShowDeleteListener?.invoke(current)
        }
        holder.binding.familyContainer.setOnClickListener {
            // This captures the Room bound at this moment, and each rebind replaces the listener
            // with the new item.
            onItemClickListener?.invoke(data)
        }
    }

    class ViewHolder(val binding: ItemFamilyListBinding) : RecyclerView.ViewHolder(binding.root)
}
