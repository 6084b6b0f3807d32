/*
 * Tags device kinds with integer codes; all four boiler kinds share code 1, so the code cannot
 * tell them apart.
 */
package com.zenbetor.app.repository.data.model

/**
 *@description 设备类型
 */
enum class DeviceType(val code: Int ) {
    DEFAULT(0), BOILER_1(1), BOILER_2(1), BOILER_4G(1), BOILER_VP(1),
    OT_TEMPERATURE(3),
    HEATER_TEMP(5), JD_SMART_SOCKET(6),GAS_WATER_HEATER(7),
    GATEWAYS(11), IN_MACHINE(13),
    GROUP_LIST(100) // 设备组列表
}
