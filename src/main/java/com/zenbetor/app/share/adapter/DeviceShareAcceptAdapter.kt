/*
 * Shows the devices shared to the current user as a list, one row per AcceptDeviceShare, with a
 * name, an icon and a sharer line chosen from the row's product code and fields. The host fills
 * the list with setDataChanged and drops rows with remove or clear; each of these redraws the
 * whole list. remove and clear then call back so the host can react to an emptied list. A tap on a
 * row's cancel view goes to the listener from setOnItemClickListener, along with the position the
 * row was bound at.
 */
package com.zenbetor.app.share.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ItemDeviceShareAcceptBinding
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.repository.data.model.AcceptDeviceShare

class DeviceShareAcceptAdapter : RecyclerView.Adapter<DeviceShareAcceptAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemDeviceShareAcceptBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Codes not in the when leave the name and icon as an earlier row left them on this
         * recycled holder, and the 880627 branch shows deviceName even when it is empty.
         */
        fun bindData(body: AcceptDeviceShare) {
            binding.deviceShareDesc.text = getDeviceShareInfo(body)
            when (body.productCode) {
                "boiler" -> {
                    binding.deviceShareName.text = body.deviceName.ifEmpty { "壁挂炉" }
                    binding.deviceShareIcon.setImageResource(getBoilerDeviceLogo(body))
                }
                "001001" -> {
                    binding.deviceShareName.text = body.deviceName.ifEmpty { "智能OT温控器" }
                    binding.deviceShareIcon.setImageResource(R.drawable.deviceicon_wkq)
                }
                "001002" -> {
                    binding.deviceShareName.text = body.deviceName.ifEmpty { "热泵温控器" }
                    binding.deviceShareIcon.setImageResource(R.drawable.deviceicon_rbwkq)
                }
                "001004" -> {
                    binding.deviceShareIcon.setImageResource(R.drawable.icon_device_heater_gas)
                    binding.deviceShareName.text = body.deviceName.ifEmpty { "燃气热水器" }
                }
                "880630" -> {
                    binding.deviceShareIcon.setImageResource(R.drawable.icon_gateways_device)
                    binding.deviceShareName.text = body.deviceName.ifEmpty { "CNS智能网关" }
                }
                "880627" -> {
                    binding.deviceShareIcon.setImageResource(R.drawable.icon_in_machine_device)
                    binding.deviceShareName.text = body.deviceName
                }
            }
        }

        /**
         * Any non-empty sharedTime counts as shared, and the line then names the inviting user; an
         * empty sharedTime gives the not-shared text.
         */
        private fun getDeviceShareInfo(body: AcceptDeviceShare) = if (body.sharedTime.isNotEmpty()) {
            "来自${body.inviteUsername}"
        } else "未共享"

        /**
         * When isTouchscreen is 1, appBoilerType 0 gives the touch icon and any other value the VP
         * icon; every other isTouchscreen value gives deviceicon1.
         */
        private fun getBoilerDeviceLogo(body: AcceptDeviceShare): Int {
            if (body.isTouchscreen == 1) {
                // 触摸屏
                return if (body.appBoilerType == 0) {
                    R.drawable.icon_touch_boiler_device
                } else R.drawable.icon_vp_boiler_device
            } else {
                // 非触摸屏
                return R.drawable.deviceicon1
            }
        }
    }

    /**
     * Stays null until setOnItemClickListener is called, so earlier taps do nothing.
     */
    private var onItemClickListener: ((AcceptDeviceShare, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (AcceptDeviceShare, Int) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * setDataChanged copies items into this list, so later changes to the caller's list do not
     * reach the adapter until it is called again.
     */
    private val currentList = mutableListOf<AcceptDeviceShare>()

    @SuppressLint("NotifyDataSetChanged")
    fun setDataChanged(data: List<AcceptDeviceShare>) {
        currentList.clear()
        currentList.addAll(data)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun remove(index: Int, onCompleted: (isEmpty: Boolean) -> Unit) {
        // An index at or past the end is skipped, but onCompleted still runs with the empty state;
        // removing index 0 from a one-item list reports true.
        if (index < currentList.size) {
            currentList.removeAt(index)
            notifyDataSetChanged()
        }
        onCompleted(currentList.isEmpty())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear(onCompleted: () -> Unit) {
        // The redraw happens only when there was something to clear, while onCompleted runs either
        // way.
        if (currentList.isNotEmpty()) {
            currentList.clear()
            notifyDataSetChanged()
        }
        onCompleted.invoke()
    }

    override fun getItemCount() = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemDeviceShareAcceptBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = currentList[position]
        holder.bindData(data)
        // The captured position is the one from bind time, and that is the value the listener
        // receives.
        holder.binding.deviceShareCancel.setSingleClick {
            onItemClickListener?.invoke(data, position)
        }
    }
}
