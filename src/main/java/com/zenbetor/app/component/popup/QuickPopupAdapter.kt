/*
 * Shows a list of quick-popup entries in a RecyclerView, styling each row from its
 * IQuickPopupDataSource. setDataChanged replaces the whole list, and every row reads its data from
 * that list. Because each position gets its own view type, the click listener set in
 * onCreateViewHolder stays tied to one index. onBindViewHolder then fills in the separator, icon
 * and text style.
 */
package com.zenbetor.app.component.popup

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.databinding.ItemQuickPopupsBinding

/**
 * description：快捷pop menu
 */
class QuickPopupAdapter : RecyclerView.Adapter<QuickPopupAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemQuickPopupsBinding) :
        RecyclerView.ViewHolder(binding.root)

    private val currentList: ArrayList<IQuickPopupDataSource> = ArrayList()

    var onItemClickListener: ((data: IQuickPopupDataSource, position: Int) -> Unit)? = null

    /**
     * Replaces all items at once and redraws every row, so no per-item change animations run.
     */
    fun setDataChanged(data: List<IQuickPopupDataSource>) {
        currentList.clear()
        currentList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = currentList.size

    private fun getItem(position: Int): IQuickPopupDataSource = currentList[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            ItemQuickPopupsBinding.inflate(inflater, parent, false)
        val holder = ViewHolder(binding)
        // the view type equals the item position (see getItemViewType)
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(getItem(viewType), viewType)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        // The separator shows on every row except the last; with 3 items, positions 0 and 1 show
        // it and position 2 hides it.
        holder.binding.quickPopupsLine.visibility =
            if (position < itemCount - 1) View.VISIBLE else View.GONE
        // A null titleIcon() hides the icon view; otherwise the next line sets its drawable.
        holder.binding.quickPopupsIcon.visibility =
            if (data.titleIcon() != null) View.VISIBLE else View.GONE
        data.titleIcon()?.let { holder.binding.quickPopupsIcon.setImageDrawable(it) }
        holder.binding.quickPopupsText.apply {
            text = data.title()
            gravity = data.titleGravity()
            setTextColor(data.titleColor())
            // titleSize() is read as raw pixels, not scaled sp.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, data.titleSize())
            typeface = Typeface.defaultFromStyle(data.titleStyle())
        }
    }

    /**
     * One view type per position keeps holders from being reused across positions.
     */
    override fun getItemViewType(position: Int): Int = position

}
