/*
 * Lists the accounts a device is shared with, showing each account's avatar, a name line and the
 * formatted share time. setDataChanged replaces the rows and remove drops one, and both redraw the
 * whole list. Each row always hides its next view and shows a cancel view, whose tap goes to the
 * listener from setOnCancelShareListener with the item and its bind-time position.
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
import java.text.SimpleDateFormat
import java.util.Locale

class DeviceShareAccountAdapter : RecyclerView.Adapter<DeviceShareAccountAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemDeviceShareAccountBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The pill shape is set once per holder, so every avatar this holder later shows is
         * clipped fully round without redoing it on each bind.
         */
        init {
            val shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCornerSizes(ShapeAppearanceModel.PILL)
                .build()
            binding.deviceShareAvatar.apply {
                setShapeAppearanceModel(shapeAppearanceModel)
            }
        }

        fun bindData(data: ObjectMap.Shared) {
            ImageLoader.getDefault()
                .setImageUri(binding.deviceShareAvatar, data.avatar, R.drawable.person_info_head_icon)
            binding.deviceShareName.text = "共享至${data.username}账号"
            binding.deviceShareDate.text = "${formatDateTimeLegacy(data.shareTime)}共享"
            binding.deviceShareNext.isVisible = false
            binding.deviceShareCancel.isVisible = true
        }

        /**
         * Reparses "yyyy-MM-dd HH:mm:ss" text and writes it back without seconds. A parse error
         * returns the trimmed input, and a null parse result returns the input untrimmed. Both
         * formatters are created on every call.
         */
        private fun formatDateTimeLegacy(input: String): String {
            return try {
                val inFmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val outFmt = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                val date = inFmt.parse(input.trim())
                date?.let(outFmt::format) ?: input
            } catch (e: Exception) {
                input.trim()
            }
        }
    }

    /**
     * Stays null until setOnCancelShareListener is called, so earlier taps do nothing.
     */
    private var onCancelShareListener: ((ObjectMap.Shared, Int) -> Unit)? = null

    fun setOnCancelShareListener(listener: (ObjectMap.Shared, Int) -> Unit) {
        onCancelShareListener = listener
    }

    private val data = mutableListOf<ObjectMap.Shared>()

    @SuppressLint("NotifyDataSetChanged")
    fun setDataChanged(data: List<ObjectMap.Shared>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun remove(index: Int) {
        // An index at or past the end is ignored silently; unlike the accept adapter, there is no
        // callback.
        if (index < data.size) {
            data.removeAt(index)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemDeviceShareAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val body = data[position]
        holder.bindData(body)
        holder.binding.deviceShareCancel.setSingleClick {
            // 取消用户共享
            onCancelShareListener?.invoke(body, position)
        }
    }
}
