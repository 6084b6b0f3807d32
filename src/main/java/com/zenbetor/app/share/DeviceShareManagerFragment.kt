/*
 * Shows the accounts one device is shared with and lets the user cancel those shares or open the
 * share screen. The device comes from the "device_body" argument and the user from UserDatabase,
 * and the list is filled and handlers are wired only when both exist. A cancel goes through the
 * view model. On success it broadcasts the refresh event the list fragment observes, removes the
 * row, and leaves the screen once no shares remain.
 */
package com.zenbetor.app.share

import android.content.Context
import android.os.Build
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.databinding.FragmentDeviceShareManagerBinding
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.LiveEventTask
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.db.UserDatabase
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.ObjectMap
import com.zenbetor.app.share.adapter.DeviceShareAccountAdapter
import com.zenbetor.app.share.adapter.DeviceShareCurrentAdapter
import com.zenbetor.app.share.adapter.DeviceShareTitleAdapter
import com.zenbetor.app.share.viewmodel.DeviceShareViewModel

class DeviceShareManagerFragment : BaseFragment<FragmentDeviceShareManagerBinding>() {
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null
    private val viewModel: DeviceShareViewModel by lazy {
        val thread = Thread.currentThread()
        val mainLooperThread = Looper.getMainLooper().thread
        if (thread != mainLooperThread) throw RuntimeException("create ViewModel must call in mainThread!")
        val extras: CreationExtras = MutableCreationExtras().apply {
            set(AndroidViewModelFactory.LIFECYCLE_OWNER_KEY, this@DeviceShareManagerFragment)
        }
        AndroidViewModelFactory(this).create(DeviceShareViewModel::class.java, extras)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks)
            onFragmentNavigationCallbacks = context
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDeviceShareManagerBinding {
        return FragmentDeviceShareManagerBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        // A clickable root consumes touches, so they stop here instead of passing to views
        // underneath.
        binding.root.isClickable = true
        setOnHandleBackPressed { super.onBackStack() }

        binding.deviceShareList.layoutManager = LinearLayoutManager(requireContext())
        // The title row comes first and the shared accounts follow, in one RecyclerView.
        binding.deviceShareList.adapter = ConcatAdapter(
            DeviceShareTitleAdapter("已共享"),
            sharedAdapter
        )
    }

    /**
     * Property initializers run at construction, so this exists before onInitView uses it even
     * though it is declared below.
     */
    private val sharedAdapter = DeviceShareAccountAdapter()
    private val waitSharedAdapter = DeviceShareCurrentAdapter()

    override fun onInitData() {
        // 获取用户账号信息
        val userBody = UserDatabase.with().userBody
        // Android 13 and later use the typed getParcelable; older versions use the deprecated form
        // with a safe cast. Any exception, a missing key or a different type gives null.
        val deviceBody: DeviceBody? = arguments?.let { args ->
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable("device_body", DeviceBody::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable<Parcelable>("device_body") as? DeviceBody
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        setTitle("${deviceBody?.deviceName}共享管理")

        // Mirrors the adapter contents so the index from the cancel listener removes the same
        // entry from both and the emptiness check sees the current count.
        val sharedList = mutableListOf<ObjectMap.Shared>()
        if (userBody != null && deviceBody != null) {

            // 显示已分享的账号列表
            sharedList.clear()
            sharedList.addAll(deviceBody.deviceShareList)
            sharedAdapter.setDataChanged(sharedList)

            // Devices with productId 1 are cancelled by physicsId; all others use deviceId.
            sharedAdapter.setOnCancelShareListener { item, index ->
                val deviceId = if (deviceBody.productId == 1) deviceBody.physicsId else deviceBody.deviceId

                cancelInvite(deviceId, item.phonenumber, index) {
                    // Tells the list fragment to reload, since the device's share entries have
                    // changed.
                    LiveEventTask.setRefreshAction("refresh_device_share_center")

                    sharedAdapter.remove(index)
                    sharedList.removeAt(index)
                    // When the last share is removed the screen pops itself, because there is
                    // nothing left to manage.
                    if (sharedList.isEmpty()) super.onBackStack()
                }
            }

            val toShare = binding.toShare
            toShare.setSingleClick {
                // 点击去分享跳分享页面
                onFragmentNavigationCallbacks?.onNavigation(2, bundleOf("device_body" to deviceBody))
            }
        }
    }

    /**
     * 取消邀请共享账号
     * @param deviceId 设备id
     * @param mobile 被邀请账号手机号
     * @param index 删除的位置
     */
    private fun cancelInvite(
        deviceId: String, mobile: String, index: Int,
        onCompleted: () -> Unit
    ) {
        // onSuccess runs onCompleted even when the body is null; on failure nothing is removed and
        // the toast shows the exception message or a fallback.
        viewModel.cancelInvite(deviceId, mobile, index, object : OnRequestCallbacks<ResultBody<Int>>{
            override fun onSuccess(t: ResultBody<Int>?) {
                onCompleted()
            }

            override fun onFailure(e: ResponseException?) {
                val msg = e?.msg ?: "取消失败"
                ToastUtil.showErrorToast(msg)
            }
        })
    }
}
