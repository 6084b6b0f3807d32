/*
 * Holds named integer result codes for the Bluetooth network-setup flow.
 */
package com.zenbetor.app.device.config.bluetooth

object BluetoothConfigNetworkCode {

    /**
     * 蓝牙配网成功
     */
    const val SUCCESS = 0x02

    /**
     * 不支持WiFi配网
     */
    const val NOT_SUPPER_WIFI = 0x04

}
