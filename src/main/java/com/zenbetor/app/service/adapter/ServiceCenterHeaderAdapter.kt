/*
 * Supplies one fixed header row whose two entries report clicks as an index: 0 for serviceQuestion
 * and 1 for serviceFeedbackHotline. The click lambdas read onItemClickListener only when clicked,
 * so the listener may be set before or after binding.
 */
package com.zenbetor.app.service.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.databinding.ItemServiceCenterHeaderBinding
import com.zenbetor.app.component.helper.setSingleClick

class ServiceCenterHeaderAdapter : RecyclerView.Adapter<ServiceCenterHeaderAdapter.ViewHolder>() {

    private var onItemClickListener: ((Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * Always exactly one row, so binding ignores position.
     */
    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemServiceCenterHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.run {
            // Each rebind installs fresh click handlers.
            serviceQuestion.setSingleClick { onItemClickListener?.invoke(0) }
            serviceFeedbackHotline.setSingleClick { onItemClickListener?.invoke(1) }
        }
    }

    class ViewHolder(val binding: ItemServiceCenterHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
