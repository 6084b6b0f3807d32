/*
 * Describes one device-type entry and gives a DiffUtil callback that matches entries by their enum
 * type and treats one as changed only when its title or icon differs.
 */
package com.zenbetor.app.repository.data.model

import androidx.recyclerview.widget.DiffUtil

/**
 * @effect 设备类型
 *
 */
data class DeviceTypeBody(
    val type: DeviceType,
    val title: String = "",
    val icon: Int = 0
) {

    companion object {
        @JvmStatic
        fun builder(type: DeviceType, title: String = "", icon: Int = 0): DeviceTypeBody =
            DeviceTypeBody(
                type = type,
                title = title,
                icon = icon
            )

        @JvmField
        val itemDiff: DiffUtil.ItemCallback<DeviceTypeBody> = object :
            DiffUtil.ItemCallback<DeviceTypeBody>() {

            override fun areItemsTheSame(
                oldItem: DeviceTypeBody,
                newItem: DeviceTypeBody
            ): Boolean {
                return oldItem.type == newItem.type
            }

            override fun areContentsTheSame(
                oldItem: DeviceTypeBody,
                newItem: DeviceTypeBody
            ): Boolean {
                // The type is not compared here because DiffUtil asks this only after
                // areItemsTheSame returned true for the pair.
                return oldItem.title == newItem.title && oldItem.icon == newItem.icon
            }
        }
    }
}
