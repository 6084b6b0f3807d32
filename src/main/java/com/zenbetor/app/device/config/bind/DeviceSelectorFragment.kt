/*
 * Lists the bindable device types in a two-column grid and starts the matching add flow when one
 * is tapped. Some types go straight to the barcode scanner; others first open RoomActivity for a
 * room id and then continue to the scanner, the Bluetooth network setup screen or another
 * activity. Scanner callbacks are forwarded to a DeviceScannerResultHandler together with the room
 * id the scan was started with, so the room choice travels through the whole flow. Room picking
 * casts the host to DeviceBindActivity, so this fragment must live in that activity.
 */
package com.zenbetor.app.device.config.bind

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import com.galbetia.viessmanndemo.LinkwkqDeviceActivity
import com.galbetia.viessmanndemo.databinding.FragmentSwitchDeviceBinding
import com.zenbetor.app.application.AppContext
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.router.RouteHelper
import com.zenbetor.app.device.config.DeviceScannerResultHandler
import com.zenbetor.app.device.config.bind.adapter.DeviceSelectorAdapter
import com.zenbetor.app.device.config.bluetooth.BluetoothConfigNetworkActivity
import com.zenbetor.app.device.config.scanner.BarcodeCore
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.DeviceTypeBody
import com.zenbetor.app.room.RoomActivity

@WidgetMarker(name = "添加设备")
internal class DeviceSelectorFragment : BaseFragment<FragmentSwitchDeviceBinding>() {

    /**
     * Created with the fragment; it gets its data and click listener only in onInitData.
     */
    private val adapter = DeviceSelectorAdapter()

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSwitchDeviceBinding {
        return FragmentSwitchDeviceBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        // Two columns, so the eight entries below lay out as four rows.
        binding.switchDeviceList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.switchDeviceList.adapter = adapter
    }

    override fun onInitData() {
        // Insertion order is display order; each entry carries the type the click handler switches
        // on, a label and an icon.
        val list = mutableListOf<DeviceTypeBody>().apply {
            add(
                DeviceTypeBody.builder(
                    DeviceType.BOILER_1,
                    "非触屏壁挂炉(WiFi)",
                    com.galbetia.viessmanndemo.R.drawable.deviceicon1
                )
            )
            add(
                DeviceTypeBody.builder(
                    DeviceType.BOILER_4G,
                    "非触屏壁挂炉(4G)",
                    com.galbetia.viessmanndemo.R.drawable.deviceicon1
                )
            )
            add(
                DeviceTypeBody.builder(
                    DeviceType.BOILER_2,
                    "触屏壁挂炉(WiFi)",
                    com.galbetia.viessmanndemo.R.drawable.icon_touch_boiler_device
                )
            )
            add(
                DeviceTypeBody.builder(
                    DeviceType.BOILER_VP,
                    "触屏壁挂炉(4G)",
                    com.galbetia.viessmanndemo.R.drawable.icon_vp_boiler_device
                )
            )
            add(
                DeviceTypeBody.builder(
                    DeviceType.OT_TEMPERATURE,
                    "智能OT温控器",
                    com.galbetia.viessmanndemo.R.drawable.deviceicon_wkq
                )
            )

            add(
                DeviceTypeBody.builder(
                    DeviceType.HEATER_TEMP,
                    "Vitocal CN温控器",
                    com.galbetia.viessmanndemo.R.drawable.deviceicon_rbwkq
                )
            )
            add(
                DeviceTypeBody.builder(
                    DeviceType.GAS_WATER_HEATER,
                    "燃气热水器",
                    com.galbetia.viessmanndemo.R.drawable.icon_device_heater_gas
                )
            )
            add(
                DeviceTypeBody.builder(
                    DeviceType.GATEWAYS,
                    "CNS智能网关",
                    com.galbetia.viessmanndemo.R.drawable.icon_gateways_device
                )
            )
        }
        // The list is handed over before the listener is set; the listener receives the clicked
        // DeviceTypeBody.
        adapter.setDataChanged(list)
        adapter.setOnItemClickListener {
            when (it.type) {
                // Both plain boilers use the default title and icon and room id 0, meaning no room
                // is picked first.
                DeviceType.BOILER_1 -> {
                    startBarcodeCoreScanner(deviceType = it.type)
                }

                DeviceType.BOILER_2 -> {
                    startBarcodeCoreScanner(deviceType = it.type)
                }

                DeviceType.BOILER_4G -> {
                    startBarcodeCoreScanner(
                        deviceType = it.type,
                        title = "扫描智联模组正面贴纸上的二维码进行绑定",
                        icon = com.galbetia.viessmanndemo.R.drawable.icon_4g_boilder_scanncer
                    )
                }

                DeviceType.BOILER_VP -> {
                    // Clears BarcodeCore's stored VP boiler serial data before this scan starts.
                    BarcodeCore.clearVpBoilerSerialData()
                    startBarcodeCoreScanner(
                        deviceType = it.type,
                        title = "扫描智能网关贴纸上的二维码或条形码进行网关序列号绑定",
                        icon = com.galbetia.viessmanndemo.R.drawable.icon_vp_boiler_scanner_1
                    )
                }

                DeviceType.OT_TEMPERATURE -> {
                    // Written before the room picker opens, so the value stays set even if the
                    // user cancels and the callback never runs.
                    AppContext.ADD_DEVICE_TYPE = 5
                    // roomId is named here, so it still refers to the clicked item inside this
                    // lambda.
                    startSelectRoomResult { roomId ->
                        startBluetoothConfigNetwork(it.type, roomId)
                    }
                }

                DeviceType.HEATER_TEMP -> {
                    AppContext.ADD_DEVICE_TYPE = 4
                    startSelectRoomResult { roomId ->
                        startBluetoothConfigNetwork(it.type, roomId)
                    }
                }

                DeviceType.JD_SMART_SOCKET -> {
                    AppContext.ADD_DEVICE_TYPE = 6
                    startSelectRoomResult { roomId ->
                        val intent =
                            Intent(requireContext(), LinkwkqDeviceActivity::class.java)
                        // Extras are passed as plain strings and the int room id, not as the enum.
                        intent.putExtra("device_type", "JD_SMART_SOCKET")
                        intent.putExtra("jump_person_extend", "link_first")
                        intent.putExtra("room_id", roomId)

                        startActivity(intent)
                    }
                }

                DeviceType.GAS_WATER_HEATER -> {
                    AppContext.ADD_DEVICE_TYPE = 7
                    // Here the implicit it is the room id returned by the picker, not the clicked
                    // item.
                    startSelectRoomResult {
                        startBarcodeCoreScanner(
                            deviceType = DeviceType.GAS_WATER_HEATER,
                            roomId = it,
                            title = "扫描设备机身上的条形码\n获取序列号进行添加",
                            icon = com.galbetia.viessmanndemo.R.drawable.icon_gas_water_heater_scanner
                        )
                    }
                }

                DeviceType.GATEWAYS -> {
                    // This branch leaves AppContext.ADD_DEVICE_TYPE at whatever value an earlier
                    // click set.
                    startSelectRoomResult {
                        startBarcodeCoreScanner(deviceType = DeviceType.GATEWAYS, roomId = it)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Defaults describe a generic serial-number scan with no room; callers override title and icon
     * per device type.
     */
    private fun startBarcodeCoreScanner(
        deviceType: DeviceType,
        roomId: Int = 0,
        title: String = "扫描设备机身上的二维码\n获取序列号进行添加",
        @DrawableRes icon: Int = com.galbetia.viessmanndemo.R.drawable.scan_indicator
    ) {
        // A fresh handler per scan, captured by the callback object below.
        val resultHandler = DeviceScannerResultHandler(requireContext())
        BarcodeCore.with(deviceType)
            .setSelectRoomId(roomId)
            .setTips(title)
            .setBottomTips("无法识别？点击这里手动输入")
            .setBottomIcon(icon)
            .start(
                requireContext(),
                object : BarcodeCore.OnBarcodeScannerResultCallbacks {
                    // roomId comes from this method's argument, not from the scanner, so results
                    // stay tied to the room chosen before scanning.
                    override fun onResult(type: DeviceType, deviceId: String, result: String) {
                        resultHandler.handlerScannerResult(type, deviceId, result, roomId)
                    }

                    // Fired when the user taps the bottom tip to type the ID by hand instead of
                    // scanning.
                    override fun onInputDeviceID(type: DeviceType) {
                        resultHandler.inputDeviceId(type, roomId)
                    }
                }
            )
    }

    private fun startSelectRoomResult(callback: (Int) -> Unit) {
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // DeviceBindActivity.
        RouteHelper.getDefault().with(this, RoomActivity::class.java)
            // 3: open the room list to pick a room and return its id
            .withInt("action_type", 3)
            .navigation(requireActivity() as DeviceBindActivity) {
                // A result with no data intent, such as backing out of the picker, ends here
                // without calling callback.
                if (it.data == null) {
                    return@navigation
                }
                // A data intent without room_id yields 0, the same value used for "no room"
                // elsewhere in this fragment.
                val roomId = it.data?.extras?.getInt("room_id", 0) ?: 0
                callback(roomId)
            }
    }

    private fun startBluetoothConfigNetwork(type: DeviceType, roomId: Int) {
        // The type travels as its enum name string, e.g. "OT_TEMPERATURE", so the receiver must
        // map it back by name.
        RouteHelper.getDefault()
            .with(requireContext(), BluetoothConfigNetworkActivity::class.java)
            .withString("device_type", type.name)
            .withInt("room_id", roomId)
            .navigation()
    }
}
