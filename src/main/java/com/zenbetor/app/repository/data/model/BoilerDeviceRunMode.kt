/*
 * Holds the integer codes for the boiler's summer, travel and winter run modes as compile-time
 * constants.
 */
package com.zenbetor.app.repository.data.model

object BoilerDeviceRunMode {

    /**
     * 模式：夏季
     */
    const val MODE_SUMMER = 15

    /**
     * 模式：外出
     */
    const val MODE_TRAVEL = 10

    /**
     * 模式：冬季
     */
    const val MODE_WINTER = 20

}
