/*
 * Shows a confirmation screen for a boiler found during network setup, filling in its Wi-Fi name
 * and serial number from the fragment arguments. At attach time the fragment keeps the host as a
 * navigation callback if the host implements that interface. Confirming hands the unchanged
 * arguments to that callback with step 6. Cancelling starts a new barcode scan for the same room
 * and then finishes the current activity.
 */
package com.zenbetor.app.device.config.boiler

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentBoilerConfigNetworkConfirmBinding
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.device.config.DeviceScannerResultHandler
import com.zenbetor.app.device.config.scanner.BarcodeCore
import com.zenbetor.app.repository.data.model.DeviceType

/**
 * 壁挂炉配网位置（确认配网设备）
 */
@WidgetMarker(name = "设备配网")
class BoilerConfigNetworkConfirmFragment : BaseFragment<FragmentBoilerConfigNetworkConfirmBinding>() {

    /**
     * Set only when the attaching context implements the interface; otherwise it stays null and
     * the confirm button does nothing.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBoilerConfigNetworkConfirmBinding = FragmentBoilerConfigNetworkConfirmBinding.inflate(inflater, container, false)

    override fun onInitView() {
        binding.root.setBackgroundColor(Color.WHITE)
    }

    override fun onInitData() {
        // Falls back to an empty bundle, so missing arguments give room 0 and empty name and
        // serial strings.
        val args = arguments ?: Bundle.EMPTY
        //进入的房间Id
        val roomId = args.getInt("room_id", 0)
        //设备名称
        val deviceName: String = args.getString("device_wifi_ssid", "")
        binding.boilerConfigNetworkDeviceWifi.text = "已找到设备：$deviceName"
        //设备序列号
        val deviceId: String = args.getString("device_id", "")
        binding.boilerConfigNetworkDeviceNo.text = "设备序列号：$deviceId"
        //重新扫码
        binding.boilerConfigNetworkCancel.setSingleClick {
            // The new scan is started before finishing, while the fragment is still attached and
            // requireContext can succeed.
            scannerCodeAgain(roomId)
            activity?.finish()
        }
        //确认配网
        binding.boilerConfigNetworkConfirm.setSingleClick {
            // Forwards the original bundle as is, so the next step receives the same room id, SSID
            // and device id.
            onFragmentNavigationCallbacks?.onNavigation(6, args)
        }
    }

    private fun scannerCodeAgain(roomId: Int) {
        // Both callbacks share this one handler and pass it the same room id for scanned results
        // and manual input.
        val handler = DeviceScannerResultHandler(requireContext())
        BarcodeCore.with(DeviceType.BOILER_1)
            .setSelectRoomId(roomId)
            .setTips("扫描设备机身上的二维码\n获取序列号进行添加")
            .setBottomTips("无法识别？点击这里手动输入")
            .setBottomIcon(R.drawable.scan_indicator)
            .start(requireContext(), object :
                BarcodeCore.OnBarcodeScannerResultCallbacks {
                override fun onResult(type: DeviceType, deviceId: String, result: String) {
                    handler.handlerScannerResult(type, deviceId, result, roomId)
                }

                override fun onInputDeviceID(type: DeviceType) {
                    handler.inputDeviceId(type, roomId)
                }

            })
    }
}
