/*
 * Supplies a comparator that sorts scanned Wi-Fi entries by their signal value.
 */
package com.zenbetor.app.repository

import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.repository.data.model.BoilerDeviceScanWiFi

// Orders by signal strength, strongest first
internal class BoilerDeviceScanWiFiSignalComparator : Comparator<BoilerDeviceScanWiFi> {
    override fun compare(first: BoilerDeviceScanWiFi, second: BoilerDeviceScanWiFi): Int {
        // Comparing second against first reverses the natural order. For example, signals -40 and
        // -70 put -40 first.
        return BigDecimalHelper.format(second.signal).toInt()
            .compareTo(BigDecimalHelper.format(first.signal).toInt())
    }
}
