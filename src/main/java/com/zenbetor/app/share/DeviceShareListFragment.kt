/*
 * Shows a pull-to-refresh list of devices whose data the view model loads and then reports back
 * through the three data-source callbacks this fragment implements: empty, failure, or a list.
 * Tapping a row picks a navigation destination from the device's share entries and passes the
 * device to the host through the navigation callbacks. The event "refresh_device_share_center"
 * triggers a reload. viewRefreshState records whether loads count as pull refreshes, which decides
 * how the refresh header is finished and whether a failure shows the empty view.
 */
package com.zenbetor.app.share

import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.databinding.FragmentDeviceShareListBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.repository.LiveEventTask
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.ObjectMap
import com.zenbetor.app.share.adapter.DeviceShareAdapter
import com.zenbetor.app.share.viewmodel.DeviceShareViewModel

class DeviceShareListFragment : BaseFragment<FragmentDeviceShareListBinding>(),
    OnRefreshListener,
    DeviceShareViewModel.OnDeviceShareDataSource {

    companion object {
        fun with(): DeviceShareListFragment {
            return DeviceShareListFragment()
        }
    }

    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null
    private val adapter = DeviceShareAdapter()
    /**
     * Starts as Default, and only onRefresh changes it, to Refresh.
     */
    private var viewRefreshState: ViewRefreshState = ViewRefreshState.Default


    /**
     * Built on first access, which happens in onInitData; accessing it from any other thread
     * throws.
     */
    private val viewModel: DeviceShareViewModel by lazy {
        val thread = Thread.currentThread()
        val mainLooperThread = Looper.getMainLooper().thread
        if (thread != mainLooperThread) throw RuntimeException("create ViewModel must call in mainThread!")
        val extras: CreationExtras = MutableCreationExtras().apply {
            set(AndroidViewModelFactory.LIFECYCLE_OWNER_KEY, this@DeviceShareListFragment)
        }
        AndroidViewModelFactory(this).create(DeviceShareViewModel::class.java, extras)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks)
            onFragmentNavigationCallbacks = context
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDeviceShareListBinding {
        return FragmentDeviceShareListBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.deviceShareRefresh.setOnRefreshListener(this)
        binding.deviceShareList.layoutManager = LinearLayoutManager(requireContext())
        binding.deviceShareList.adapter = adapter

        // Rows with no share entries go to destination 2; other rows choose between 1 and 2 below.
        adapter.setOnItemClickListener { entity ->
            if (entity.deviceShareList.isEmpty()) {
                onFragmentNavigationCallbacks?.onNavigation(2, bundleOf("device_body" to entity))
            } else {
                val currentShare = mutableListOf<ObjectMap.Shared>()
                entity.deviceShareList.forEach { shared ->
                    if (shared.status == 1) {
                        currentShare.add(shared)
                    }
                }
                // Example: statuses [0, 1] leave one entry with status 1, giving 1; statuses [0,
                // 0] leave none, giving 2, the same as an empty list.
                val index = if (currentShare.isNotEmpty()) 1 else 2
                val bundle = bundleOf("device_body" to entity)
                onFragmentNavigationCallbacks?.onNavigation(index, bundle)
            }
        }
    }

    override fun onInitData() {
        // The data source must be registered before the first load so its results reach this
        // fragment.
        viewModel.setOnDeviceShareDataSource(this)
        viewModel.getDeviceList()
        val liveEventStringFilter = LiveEventTask.getRefreshAction()
        // Observed with this fragment as lifecycle owner, so reloads come from other screens, such
        // as the manager after a share is cancelled.
        liveEventStringFilter.observe(this) {
            if (it == "refresh_device_share_center") {
                viewModel.getDeviceList()
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.viewRefreshState = ViewRefreshState.Refresh
        viewModel.getDeviceList()
    }

    override fun showSharedDeviceEmpty() {
        // Finishing the refresh header and showing the empty view happen inside the block handed
        // to setDataChanged, not right after the call.
        adapter.setDataChanged(data = emptyList()) {
            binding.deviceShareRefresh.finish(viewRefreshState)
            binding.deviceShareEmpty.visibility = View.VISIBLE
        }
    }

    override fun showSharedDeviceFailureAlert(msg: String) {
        // Only a Default load shows the empty view on failure; after a pull it is hidden and the
        // toast alone reports the error.
        val visibility = if (viewRefreshState == ViewRefreshState.Default) View.VISIBLE else View.GONE
        binding.deviceShareEmpty.visibility = visibility
        binding.deviceShareRefresh.finish(viewRefreshState)
        ToastUtil.showErrorToast(msg)
    }

    override fun setSharedDeviceListData(devices: List<DeviceBody>) {
        binding.deviceShareRefresh.finish(viewRefreshState)
        binding.deviceShareEmpty.visibility = View.GONE
        adapter.setDataChanged(devices)
    }
}
