/*
 * Converts two kinds of document records into DeviceDocBody lists.
 */
package com.zenbetor.app.repository.data.model

object DeviceDocHelper {

    @JvmStatic
    fun buildDocList(data: List<DeviceDocList>): List<DeviceDocBody> {
        // Only entries with appVis equal to 1 are kept. A non-empty customerName replaces name,
        // and documentUrl stays empty.
        return data.filter { it.appVis == 1 }.map {
            DeviceDocBody(it.id,
                if (it.customerName.isNullOrEmpty()) it.name
                else it.customerName, it.code)
        }
    }

    @JvmStatic
    fun buildDocChildList(data: List<DeviceDocChild>): List<DeviceDocBody> {
        return data.map {
            DeviceDocBody(it.id, it.documentName, it.productCode, it.documentUrl)
        }
    }

}
