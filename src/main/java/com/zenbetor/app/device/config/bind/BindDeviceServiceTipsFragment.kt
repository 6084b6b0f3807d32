/*
 * Shows a service-provider tips screen whose next button either continues the binding flow at once
 * or first asks, in a two-button alert, whether device data may be shared with the user's service
 * provider. The fragment arguments supply the device id, and the same bundle is forwarded to the
 * host's navigation callback. Which navigation code is sent depends on the type of the host
 * activity. Back press calls ActivityStackHelper.finishOtherActivity with MainActivity and then
 * finishes the host activity.
 */
package com.zenbetor.app.device.config.bind

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.viessmanndemo.databinding.FragmentBindDeviceServiceTipsBinding
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.ActivityStackHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.device.config.bind.viewmodel.BindDeviceViewModel
import com.zenbetor.app.device.config.bluetooth.BluetoothConfigNetworkActivity
import com.zenbetor.app.device.config.boiler.BoilerConfigNetworkActivity
import com.zenbetor.app.main.MainActivity
import com.zenbetor.app.repository.data.db.UserDatabase

@WidgetMarker(name = "服务商")
class BindDeviceServiceTipsFragment :
    BaseFragment<FragmentBindDeviceServiceTipsBinding>() {

    /**
     * Set only in onAttach when the host activity implements the callbacks; if it does not, this
     * stays null and setDeviceBindSuccess does nothing.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    /**
     * Built lazily, and its only use here is the agree button of the alert. The thread check
     * throws if that first access happens off the main thread, and the fragment is passed as
     * lifecycle owner through the creation extras.
     */
    private val viewModel: BindDeviceViewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(BindDeviceViewModel::class.java, extras)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentBindDeviceServiceTipsBinding {
        return FragmentBindDeviceServiceTipsBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        setOnHandleBackPressed {
            setOnBackStack()
        }
    }

    override fun onInitData() {
        // Missing arguments fall back to an empty bundle, so deviceId becomes an empty string and
        // the empty bundle is what gets forwarded to navigation.
        val bundle = arguments ?: Bundle.EMPTY
        val deviceId = bundle.getString("device_id", "") ?: ""
        binding.bindDeviceServiceNext.setSingleClick {
            // When the stored user's empower value is 1 the alert is skipped; any other value
            // shows the alert again on each click.
            if (UserDatabase.with().empower == 1) {
                setDeviceBindSuccess(bundle)
            } else {
                showServiceTipsAlert(deviceId, bundle)
            }
        }
    }

    private fun showServiceTipsAlert(deviceId: String, bundle: Bundle) {
        showMsgAlert {
            setTitle("提示")
            setMessage("为确保您的专属服务商能及时获取您的设备故障信息，以向您提供预警及主动的远程售后服务，菲斯曼将向您的专属服务商共享您的设备运行数据。如点击拒绝，服务商将无法为您提供故障预警和主动的远程售后服务。 您也可以在“我的-客服中心”，随时开启/关闭“远程服务授权”")
            setMessageGravity(Gravity.CENTER)
            // Refusing still completes the binding flow, only without calling setServiceEmpower.
            setOnCancelListener("拒绝") {
                // 拒绝
                it.dismissAllowingStateLoss()
                setDeviceBindSuccess(bundle)
            }
            setOnConfirmListener("同意", {
                // 同意
                it.dismissAllowingStateLoss()
                // The request is only started; navigation follows immediately without waiting for
                // its result.
                viewModel.setServiceEmpower(deviceId)
                setDeviceBindSuccess(bundle)
            })
        }
    }

    private fun setDeviceBindSuccess(bundle: Bundle) {
        // The code sent is 3 under DeviceBindActivity, 11 under BoilerConfigNetworkActivity and 5
        // under BluetoothConfigNetworkActivity; any other host activity gets no navigation.
        if (requireActivity() is DeviceBindActivity) {
            onFragmentNavigationCallbacks?.onNavigation(3, bundle)
        } else if (requireActivity() is BoilerConfigNetworkActivity) {
            onFragmentNavigationCallbacks?.onNavigation(11, bundle)
        } else if (requireActivity() is BluetoothConfigNetworkActivity) {
            onFragmentNavigationCallbacks?.onNavigation(5, bundle)
        }
    }

    private fun setOnBackStack() {
        ActivityStackHelper.getDefault().finishOtherActivity(MainActivity::class.java)
        activity?.finish()
    }

}
