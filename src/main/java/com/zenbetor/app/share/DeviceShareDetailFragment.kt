/*
 * Shows one device passed in through the fragment arguments and shares it with another account
 * identified by a phone number. onAttach keeps the host as the completion callback if the host
 * implements the interface. onInitData reads the DeviceBody, fills the name and logo through
 * setDeviceData, and binds the next button to doShareDevice. doShareDevice checks the number and
 * sends the request through the view model. On success it posts a refresh event, waits two
 * seconds, notifies the callback and leaves the screen.
 */
package com.zenbetor.app.share

import android.content.Context
import android.os.Build
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentDeviceShareDetailBinding
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.LiveEventTask
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.share.viewmodel.DeviceShareViewModel
import com.zenbetor.app.share.viewmodel.OnDeviceShareCompletedCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** 设备分享界面 */
@WidgetMarker(name = "设备共享 ")
class DeviceShareDetailFragment :
        BaseFragment<FragmentDeviceShareDetailBinding>() {

    /**
     * Created on first access, which happens in doShareDevice; creating it off the main thread
     * throws, and the fragment is handed to the factory as lifecycle owner through the creation
     * extras.
     */
    private val viewModel: DeviceShareViewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val creationExtras = MutableCreationExtras()
        creationExtras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this

        AndroidViewModelFactory(this)
            .create(DeviceShareViewModel::class.java, creationExtras)
    }

    /**
     * Filled in by onAttach only when the host context implements the interface; being public, it
     * can also be assigned from outside, and while it is null a completed share notifies no one.
     */
    var onDeviceShareCompletedCallback: OnDeviceShareCompletedCallback? = null

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDeviceShareCompletedCallback) {
            onDeviceShareCompletedCallback = context
        }
    }

    override fun onCreateViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): FragmentDeviceShareDetailBinding {
        val binding =
                FragmentDeviceShareDetailBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onInitData() {
        // 防止穿透
        getBinding().root.isClickable = true
        // Calls the base class onBackStack directly, so back presses bypass any override of it in
        // this class.
        setOnHandleBackPressed { super.onBackStack() }
        var deviceBody: DeviceBody? = null
        // When arguments are null, deviceBody stays null and the rest of the screen is never set
        // up.
        arguments?.let {
            deviceBody =
                    try {
                        // From API 33 the typed getParcelable is used; older versions read an
                        // untyped Parcelable and use a safe cast, so an object of another type
                        // yields null instead of throwing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelable("device_body", DeviceBody::class.java)
                        } else {
                            it.getParcelable<android.os.Parcelable>("device_body") as? DeviceBody
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
        }
        // The `!!` is needed because deviceBody is a local var assigned inside a lambda, which
        // blocks smart casts; without a body the button gets no click handler, so sharing cannot
        // start.
        if (deviceBody != null) {
            setDeviceData(deviceBody!!)
            getBinding().deviceShareNext.setSingleClick { doShareDevice(deviceBody!!) }
        }
    }

    fun setDeviceData(body: DeviceBody) {
        // Matches productId against DeviceType codes; an id outside these cases leaves the name
        // and logo as the layout set them. In the first six cases an empty deviceName is replaced
        // by a fixed default label for that type.
        when (body.productId) {
            DeviceType.BOILER_1.code,
            DeviceType.BOILER_2.code,
            DeviceType.BOILER_VP.code,
            DeviceType.BOILER_4G.code -> {
                getBinding()
                        .deviceName
                        .setText(
                                if (body.deviceName.isEmpty()) {
                                    "壁挂炉"
                                } else {
                                    body.deviceName
                                }
                        )
            // The boiler cases share one branch, so the specific icon is chosen from the body's
            // fields, not from the product code.
            getBinding().deviceLogo.setImageResource(getBoilerDeviceLogo(body))
            }
            DeviceType.OT_TEMPERATURE.code -> {
                getBinding()
                        .deviceName
                        .setText(
                                if (body.deviceName.isEmpty()) {
                                    "智能OT温控器"
                                } else {
                                    body.deviceName
                                }
                        )
                getBinding().deviceLogo.setImageResource(R.drawable.deviceicon_wkq)
            }
            DeviceType.HEATER_TEMP.code -> {
                getBinding()
                        .deviceName
                        .setText(
                                if (body.deviceName.isEmpty()) {
                                    "热泵温控器"
                                } else {
                                    body.deviceName
                                }
                        )
                getBinding().deviceLogo.setImageResource(R.drawable.deviceicon_rbwkq)
            }
            DeviceType.JD_SMART_SOCKET.code -> {
                getBinding()
                        .deviceName
                        .setText(
                                if (body.deviceName.isEmpty()) {
                                    "京东智能插座"
                                } else {
                                    body.deviceName
                                }
                        )
                getBinding().deviceLogo.setImageResource(R.drawable.deviceicon_jyz)
            }
            DeviceType.GAS_WATER_HEATER.code -> {
                getBinding()
                        .deviceLogo
                        .setImageResource(R.drawable.icon_device_heater_gas)
                getBinding()
                        .deviceName
                        .setText(
                                if (body.deviceName.isEmpty()) {
                                    "燃气热水器"
                                } else {
                                    body.deviceName
                                }
                        )
            }
            DeviceType.GATEWAYS.code -> {
                getBinding().deviceLogo.setImageResource(R.drawable.icon_gateways_device)
                getBinding()
                        .deviceName
                        .setText(
                                if (body.deviceName.isEmpty()) {
                                    "CNS智能网关"
                                } else {
                                    body.deviceName
                                }
                        )
            }
            // Unlike the cases above, this case and GROUP_LIST show deviceName as given, even when
            // it is empty.
            DeviceType.IN_MACHINE.code -> {
                getBinding()
                        .deviceLogo
                        .setImageResource(R.drawable.icon_in_machine_device)
                getBinding().deviceName.setText(body.deviceName)
            }
            // Uses the same icon as IN_MACHINE.
            DeviceType.GROUP_LIST.code -> {
                getBinding()
                        .deviceLogo
                        .setImageResource(R.drawable.icon_in_machine_device)
                getBinding().deviceName.setText(body.deviceName)
            }
        }
    }

    /**
     * Checks in order: a non-empty vpMobileSerial wins even when isNewDevice is 1; a null or empty
     * serial with isNewDevice 1 gives the touch icon; any other value gives the default icon.
     */
    private fun getBoilerDeviceLogo(body: DeviceBody): Int {
        return if ((body.vpMobileSerial ?: "").length > 0) {
            R.drawable.icon_vp_boiler_device
        } else if ((body.isNewDevice) == 1) {
            R.drawable.icon_touch_boiler_device
        } else {
            R.drawable.deviceicon1
        }
    }

    private fun doShareDevice(body: DeviceBody) {
        // Only space characters are removed, so a number typed in groups is checked as one run of
        // digits, while tabs or other separators remain.
        val account = TextHelper.getEditText(getBinding().deviceShareAccount).replace(" ", "")
        // The empty check comes before the format check so that a blank field gets its own
        // message.
        if (account.isEmpty()) {
            ToastUtil.showErrorToast("请输入手机号")
            return
        }
        if (!TextHelper.isMobile(account)) {
            ToastUtil.showErrorToast("请输入正确的手机号")
            return
        }
        // The stripped account is the one sent, so the request carries the same string that passed
        // validation.
        viewModel.sharedDevice(body,
                account,
                object : OnRequestCallbacks<ResultBody<Any>> {
                    override fun onSuccess(result: ResultBody<Any>) {
                        ToastUtil.showSuccessToast("已分享，请等待被分享者同意")

                        // Signals listeners registered under this key to reload their share list.
                        LiveEventTask.setRefreshAction("refresh_device_share_center")
                        // Runs in lifecycleScope, so if the fragment is destroyed during the
                        // two-second wait the coroutine is cancelled and neither the callback nor
                        // the back navigation happens.
                        lifecycleScope.launch {
                            // Keeps the screen up long enough for the success toast to be read
                            // before leaving.
                            delay(2000)
                            onDeviceShareCompletedCallback?.onDeviceShareCompleted()
                            onBackStack()
                        }
                    }

                    override fun onFailure(e: ResponseException?) {
                        // Falls back to a generic message when the exception or its msg is null.
                        val msg: String = e?.msg ?: "分享失败"
                        ToastUtil.showErrorToast(msg)
                    }
                })
    }
}
