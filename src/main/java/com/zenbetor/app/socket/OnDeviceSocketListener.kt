/*
 * Commands a device socket service accepts: start, stop, switch family and send a text payload.
 */
package com.zenbetor.app.socket

interface OnDeviceSocketListener {

    /**
     * 启动Socket连接
     */
    fun onStartDeviceSocket()

    /**
     * 停止Socket连接
     */
    fun onStopDeviceSocket()

    /**
     * 切换家庭
     */
    fun onSwitchFamilyChanged(familyId: Int)

    /**
     * 发送数据
     */
    fun sendData(data: String)

}
