/*
 * Lets the user name a newly bound device and saves that name through BindDeviceViewModel. The
 * device type and id come from the fragment arguments. The type picks a suggested nickname that is
 * shown as the field's hint, and the confirm button validates the text before calling
 * modifyDeviceNickname. The view model's LiveData result drives a loading view. On success or
 * failure it shows a toast after 500 ms and then leaves the screen the same way a back press does.
 */
package com.zenbetor.app.device.config.bind

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.StringUtil
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentBindDeviceSuccessBinding
import com.galbetia.widget.CommonLoadingView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.ActivityStackHelper
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.device.config.bind.viewmodel.BindDeviceViewModel
import com.zenbetor.app.main.MainActivity
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 设备绑定成功
 */
@WidgetMarker(name = "添加成功")
class BindDeviceSuccessFragment : BaseFragment<FragmentBindDeviceSuccessBinding>() {

    /**
     * The thread check throws if the first access happens off the main thread; the first use here
     * is findNicknameByDeviceType in onInitData.
     */
    private val viewModel: BindDeviceViewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(BindDeviceViewModel::class.java, extras)
    }

    /**
     * Created on the first LOADING state, so binding must already be inflated by then.
     */
    private val loadingView by lazy {
        CommonLoadingView(requireContext(), binding.root)
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentBindDeviceSuccessBinding {
        return FragmentBindDeviceSuccessBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        setOnHandleBackPressed {
            setOnBackStack()
        }
        // Gives the name field rounded corners with an x10 radius, a 1-pixel light grey outline
        // and a white fill.
        binding.bindDeviceSuccessName.background =
            MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                    .setAllCornerSizes(resources.getDimensionPixelSize(R.dimen.x10).toFloat())
                    .build()
            ).apply {
                setStroke(1F, Color.parseColor("#E2E2E2"))
                setTint(Color.WHITE)
            }
    }

    override fun onInitData() {
        val bundle = arguments ?: Bundle.EMPTY
        // valueOf throws IllegalArgumentException for a string that is not a DeviceType constant
        // name; a missing key falls back to DEFAULT, so that constant has to exist.
        val deviceType = DeviceType.valueOf(
            bundle.getString("device_type", "DEFAULT")!!
        )
        // Falls back to an empty string, which is then submitted as the device id.
        val deviceId = bundle.getString("device_id", "")
        // 设置设备名称提示
        binding.bindDeviceSuccessName.hint = viewModel.findNicknameByDeviceType(deviceType)

        // Every state the view model posts, including loading, is routed to
        // setModifyDeviceNicknameResult.
        viewModel.modifyDeviceNicknameResult.observe(this) {
            setModifyDeviceNicknameResult(it)
        }

        binding.bindDeviceSuccessConfirm.setSingleClick {
            submitDeviceNickname(deviceId!!, deviceType)
        }

        binding.bindDeviceSuccessName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Once calculateCustomLength exceeds 20, the last character is dropped and the text is
            // set again. That setText call re-enters this watcher, so a paste over the limit is
            // cut one trailing character per pass until it fits.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && StringUtil.calculateCustomLength(s.toString()) > 20) {
                    val newText = s.subSequence(0, s.length - 1).toString()
                    binding.bindDeviceSuccessName.setText(newText)
                    // The cursor is moved to the end because setText resets the selection.
                    binding.bindDeviceSuccessName.setSelection(binding.bindDeviceSuccessName.text?.length ?: 0)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun submitDeviceNickname(deviceId: String, deviceType: DeviceType) {
        val deviceName = TextHelper.getEditText(binding.bindDeviceSuccessName)
        // An empty name skips the emoji check and still reaches the length check and submission.
        if (deviceName.isNotEmpty() && StringUtil.containsEmoji(deviceName)) {
            ToastUtil.showToast("设备名称不能含有特殊字符")
            return;
        }
        // Repeats the watcher's 20-unit limit as a final check before the request is sent.
        if (StringUtil.calculateCustomLength(deviceName) > 20) {
            ToastUtil.showToast("设备名称长度控制在10个字内")
            return;
        }
        viewModel.modifyDeviceNickname(deviceId, deviceName, deviceType)
    }

    private fun setModifyDeviceNicknameResult(it: RequestBody<ResultBody<String>>) {
        when (it.state) {
            State.LOADING -> {
                loadingView.show()
            }

            State.SUCCEED -> {
                loadingView.dismiss()
                // The 500 ms delay runs in lifecycleScope, so if the fragment is destroyed first,
                // neither the toast nor the exit happens.
                lifecycleScope.launch {
                    delay(500L)
                    ToastUtil.showToast("保存成功", R.drawable.toast_right)
                    setOnBackStack()
                }
            }

            // A failed save also leaves the screen after the same delay, so there is no retry from
            // here.
            State.FAILED -> {
                loadingView.dismiss()
                lifecycleScope.launch {
                    delay(500L)
                    ToastUtil.showToast("保存失败")
                    setOnBackStack()
                }
            }
        }
    }

    /**
     * Shared by the back press and both save outcomes. It calls finishOtherActivity with
     * MainActivity and then finishes the host activity.
     */
    private fun setOnBackStack() {
        ActivityStackHelper.getDefault().finishOtherActivity(MainActivity::class.java)
        activity?.finish()
    }
}
