package com.zenbetor.app.device.firmware.service

import android.os.Binder

/**
 * 设备固件升级服务Binder
 *
 * @param service 设备固件升级服务
 */
class DeviceFirmwareUpgradeServiceBinder(val service: DeviceFirmwareUpgradeService) : Binder()
