/*
 * Shows device distributors as RecyclerView rows, each with contact text, a device label and ID,
 * and an authorization switch. Callers replace the whole list with setDataChanged, then refresh
 * single rows by physicsId through notifyDealerAuth or notifyItemStatus. The switch is on when
 * authorizationStatus is 2 and off otherwise. Toggling it reports the requested status (2 or 0)
 * and the row's item to the listener from setOnAuthSwitchClickListener. The switch's tag keeps the
 * bound state so attach and detach can restore it.
 */
package com.zenbetor.app.service.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.databinding.ItemServiceCenterBinding
import com.galbetia.widget.SwitchView
import com.zenbetor.app.repository.data.model.DeviceDistributor

class ServiceCenterAdapter : RecyclerView.Adapter<ServiceCenterAdapter.ViewHolder>() {

    /**
     * Holds references to the caller's items, so notifyDealerAuth changes those same objects in
     * place.
     */
    private val currentList = mutableListOf<DeviceDistributor>()

    /**
     * onCompleted runs synchronously, right after notifyDataSetChanged.
     */
    fun setDataChanged(data: List<DeviceDistributor>, onCompleted: () -> Unit) {
        currentList.clear()
        currentList.addAll(data)
        notifyDataSetChanged()
        onCompleted.invoke()
    }

    /**
     * Only the first row whose physicsId equals deviceId is updated, to 2 for on or 0 for off, and
     * only that row is rebound. An unknown ID changes nothing.
     */
    fun notifyDealerAuth(deviceId: String, isSwitch: Boolean) {
        val itemIndex = currentList.indexOfFirst { it.physicsId == deviceId }
        if (itemIndex != -1) {
            currentList[itemIndex].authorizationStatus = if (isSwitch) 2 else 0
            notifyItemChanged(itemIndex)
        }
    }

    /**
     * Rebinds the matching row without touching its data, for when the item object was changed
     * elsewhere.
     */
    fun notifyItemStatus(deviceId: String) {
        val itemIndex = currentList.indexOfFirst { it.physicsId == deviceId }
        if (itemIndex != -1) {
            notifyItemChanged(itemIndex)
        }
    }

    /**
     * Returns false when no row has that physicsId, as well as when the status isn't 2.
     */
    fun findAuthSwitchById(deviceId: String): Boolean {
        val distributor = currentList.find { it.physicsId == deviceId }
        return distributor?.authorizationStatus == 2
    }

    private var onAuthSwitchClickListener: ((Int, DeviceDistributor) -> Unit)? = null

    fun setOnAuthSwitchClickListener(listener: (Int, DeviceDistributor) -> Unit) {
        onAuthSwitchClickListener = listener
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    private fun getItem(position: Int): DeviceDistributor {
        return currentList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemServiceCenterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val element = getItem(position)
        holder.binding.run {
            serviceDistributorName.text = element.deptName
            serviceDistributorPhone.text = element.phone
            serviceDistributorAddress.text = element.address
            // Uses boilerAlias, or a fixed default label when the alias is empty.
            serviceDistributorDeviceName.text = "设备名称:" + if (element.boilerAlias.isEmpty()) "壁挂炉" else element.boilerAlias
            // Type 1 shows physicsId; any other type shows uniqueId, which may be null. INVISIBLE
            // keeps the row's layout space.
            if (element.deviceType == 1) {
                serviceDistributorDeviceId.visibility = if (element.physicsId.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                serviceDistributorDeviceId.text = "ID:" + element.physicsId
            } else {
                serviceDistributorDeviceId.visibility = if (!element.uniqueId.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                serviceDistributorDeviceId.text = "ID:" + element.uniqueId.orEmpty()
            }
            serviceDistributorAuthSwitch.isOpened = element.authorizationStatus == 2
            // The tag records the bound state for the attach and detach handlers. Toggles don't
            // update it.
            serviceDistributorAuthSwitch.tag = element.authorizationStatus == 2
            // A new listener is made on each bind, so callbacks carry this row's item rather than
            // one from a recycled row.
            serviceDistributorAuthSwitch.setOnStateChangedListener(createSwitchChangedListener(element))
        }
    }

    private fun createSwitchChangedListener(item: DeviceDistributor): SwitchView.OnStateChangedListener {
        return object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {
                // Flips the view at once. The stored status changes only if notifyDealerAuth is
                // called afterwards.
                view?.toggleSwitch(true)
                onAuthSwitchClickListener?.invoke(2, item)
            }

            override fun toggleToOff(view: SwitchView?) {
                view?.toggleSwitch(false)
                onAuthSwitchClickListener?.invoke(0, item)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        // Restores the tagged bound state, so a toggle not yet confirmed through notifyDealerAuth
        // is reverted when the row reappears.
        if (holder.binding.serviceDistributorAuthSwitch.tag is Boolean) {
            holder.binding.serviceDistributorAuthSwitch.isOpened = holder.binding.serviceDistributorAuthSwitch.tag as Boolean
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        if (holder.binding.serviceDistributorAuthSwitch.tag is Boolean) {
            holder.binding.serviceDistributorAuthSwitch.isOpened = holder.binding.serviceDistributorAuthSwitch.tag as Boolean
        }
    }

    class ViewHolder(val binding: ItemServiceCenterBinding) : RecyclerView.ViewHolder(binding.root)
}
