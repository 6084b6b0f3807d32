/*
 * Lists the user's own devices with their share state, built on ListAdapter with item diffing from
 * DeviceBodyCompat.deviceItemDiff. setDataChanged hands a fresh copy of the caller's list to
 * submitList, and ListAdapter works out the row changes. Each bound row shows a name and icon
 * chosen by productId, plus a line built from the device's active share entries. Tapping anywhere
 * on the row passes that row's DeviceBody to the listener from setOnItemClickListener.
 */
package com.zenbetor.app.share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ItemDeviceShareBinding
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.DeviceBodyCompat
import com.zenbetor.app.repository.data.model.DeviceType
import java.text.SimpleDateFormat
import java.util.Locale

class DeviceShareAdapter : ListAdapter<DeviceBody, DeviceShareAdapter.ViewHolder>(DeviceBodyCompat.deviceItemDiff()) {

    class ViewHolder(val binding: ItemDeviceShareBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(body: DeviceBody) {
            binding.deviceShareDate.text = getDeviceShareInfo(body)
            val productId = body.productId
            // The four boiler codes share one label and choose their icon in getBoilerDeviceLogo.
            // Codes not listed show deviceName and no icon. IN_MACHINE and GROUP_LIST show
            // deviceName with no fallback.
            when (productId) {
                DeviceType.BOILER_1.code, DeviceType.BOILER_2.code,
                DeviceType.BOILER_VP.code, DeviceType.BOILER_4G.code -> {
                    binding.deviceShareName.text = body.deviceName.ifEmpty { "壁挂炉" }
                    binding.deviceShareIcon.setImageResource(getBoilerDeviceLogo(body))
                }
                DeviceType.OT_TEMPERATURE.code -> {
                    binding.deviceShareName.text = body.deviceName.ifEmpty { "智能OT温控器" }
                    binding.deviceShareIcon.setImageResource(R.drawable.deviceicon_wkq)
                }
                DeviceType.HEATER_TEMP.code -> {
                    binding.deviceShareName.text = body.deviceName.ifEmpty { "热泵温控器" }
                    binding.deviceShareIcon.setImageResource(R.drawable.deviceicon_rbwkq)
                }
                DeviceType.JD_SMART_SOCKET.code -> {
                    binding.deviceShareName.text = body.deviceName.ifEmpty { "京东智能插座" }
                    binding.deviceShareIcon.setImageResource(R.drawable.deviceicon_jyz)
                }
                DeviceType.GAS_WATER_HEATER.code -> {
                    binding.deviceShareIcon.setImageResource(R.drawable.icon_device_heater_gas)
                    binding.deviceShareName.text = body.deviceName.ifEmpty { "燃气热水器" }
                }
                DeviceType.GATEWAYS.code -> {
                    binding.deviceShareIcon.setImageResource(R.drawable.icon_gateways_device)
                    binding.deviceShareName.text = body.deviceName.ifEmpty { "CNS智能网关" }
                }
                DeviceType.IN_MACHINE.code -> {
                    binding.deviceShareIcon.setImageResource(R.drawable.icon_in_machine_device)
                    binding.deviceShareName.text = body.deviceName
                }
                DeviceType.GROUP_LIST.code -> {
                    binding.deviceShareIcon.setImageResource(R.drawable.icon_in_machine_device)
                    binding.deviceShareName.text = body.deviceName
                }
                else -> {
                    // Clearing the icon keeps a recycled holder from showing the previous row's
                    // icon.
                    binding.deviceShareIcon.setImageDrawable(null)
                    binding.deviceShareName.text = body.deviceName
                }
            }
        }

        /**
         * Only entries with status 1 count, and their usernames are joined with ", ", so two such
         * entries named a and b give "a, b". That text then goes through formatDateTimeLegacy,
         * which returns it trimmed unless it matches the date pattern. With no active entries the
         * joined text is empty, and the not-shared text is shown.
         */
        private fun getDeviceShareInfo(body: DeviceBody): String {
            val usernames = body.deviceShareList.filter { it.status == 1 }
            val usernameShared = usernames.joinToString { it.username }
            return if (usernameShared.isNotEmpty()) {
                "共享至${formatDateTimeLegacy(usernameShared)}"
            } else "未共享"
        }

        /**
         * Drops seconds from "yyyy-MM-dd HH:mm:ss" text. On a parse error it returns the trimmed
         * input, and on a null parse result the input untrimmed.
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

        /**
         * A non-empty vpMobileSerial wins over isNewDevice, so a serial with isNewDevice 1 still
         * gives the VP icon. No serial with isNewDevice 1 gives the touch icon, and anything else
         * gives deviceicon1.
         */
        private fun getBoilerDeviceLogo(body: DeviceBody): Int {
            return if (!body.vpMobileSerial.isNullOrEmpty()) {
                R.drawable.icon_vp_boiler_device
            } else if (body.isNewDevice == 1) {
                R.drawable.icon_touch_boiler_device
            } else R.drawable.deviceicon1
        }
    }

    /**
     * Stays null until setOnItemClickListener is called, so earlier row taps do nothing.
     */
    private var onItemClickListener: ((DeviceBody) -> Unit)? = null

    fun setOnItemClickListener(listener: (DeviceBody) -> Unit) {
        onItemClickListener = listener
    }

    fun setDataChanged(data: List<DeviceBody>, commitCallback: Runnable? = null) {
        // Wrapping in a new ArrayList gives submitList a new instance on every call. submitList
        // ignores a list it already holds, so without this a caller that edits and resubmits the
        // same list would see no update. commitCallback runs once the new list is committed.
        super.submitList(ArrayList(data), commitCallback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemDeviceShareBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The click handler captures the bound item rather than the position, so the listener gets
        // the DeviceBody this row showed.
        getItem(position)?.let { body ->
            holder.bindData(body)
            holder.binding.root.setSingleClick {
                onItemClickListener?.invoke(body)
            }
        }
    }
}
