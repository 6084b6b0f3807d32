/*
 * Shows the device shares this user has accepted, as a pull-to-refresh list backed by
 * DeviceShareAcceptViewModel. The fragment registers itself as the view model's
 * OnDeviceShareDataSource in onInitData. The view model then calls back with data, empty, failure
 * or cancel results. viewRefreshState records what started the current request, whether the first
 * load, a pull-to-refresh or a cancel from a list item. Each callback uses that state to finish
 * the refresh indicator correctly and to decide whether the empty view is shown.
 */
package com.zenbetor.app.share

import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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
import com.zenbetor.app.repository.data.model.AcceptDeviceShare
import com.zenbetor.app.share.adapter.DeviceShareAcceptAdapter
import com.zenbetor.app.share.viewmodel.DeviceShareAcceptViewModel

class DeviceShareAcceptListFragment : BaseFragment<FragmentDeviceShareListBinding>(),
    OnRefreshListener, DeviceShareAcceptViewModel.OnDeviceShareDataSource {
    
    /**
     * Keeps the host activity as a navigation callback only when the activity implements
     * OnFragmentNavigationCallbacks. Otherwise the field stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }
    
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDeviceShareListBinding {
        return FragmentDeviceShareListBinding.inflate(inflater, container, false)
    }
    
    override fun onInitView() {
        binding.deviceShareRefresh.setOnRefreshListener(this)
        binding.deviceShareList.layoutManager = LinearLayoutManager(requireContext())
        binding.deviceShareList.adapter = adapter
        // A cancel is marked Append before the request is sent, so a later failure hides the empty
        // view instead of showing it as it would on the first load.
        adapter.setOnItemClickListener { data, cancel ->
            viewRefreshState = ViewRefreshState.Append
            viewModel.cancelAccepted(data.physicsId, data.invitePhone, cancel)
        }
    }
    
    override fun onInitData() {
        viewModel.setOnDeviceShareDataSource(this)
        viewModel.getAcceptShareDeviceList()
    }
    
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getAcceptShareDeviceList()
    }
    
    /**
     * The empty view is shown only after the adapter has finished clearing, so it never appears
     * over stale rows.
     */
    override fun showSharedDeviceEmpty() {
        adapter.clear {
            binding.deviceShareRefresh.finish(viewRefreshState)
            binding.deviceShareEmpty.visibility = View.VISIBLE
        }
    }
    
    /**
     * The empty view is shown only when the first load fails. After a failed refresh or cancel it
     * is hidden and the existing rows stay visible.
     */
    override fun showSharedDeviceFailureAlert(msg: String) {
        binding.deviceShareEmpty.visibility =
            if (viewRefreshState == ViewRefreshState.Default) View.VISIBLE else View.GONE
        binding.deviceShareRefresh.finish(viewRefreshState)
        ToastUtil.showErrorToast(msg)
    }
    
    override fun setSharedDeviceListData(devices: List<AcceptDeviceShare>) {
        binding.deviceShareRefresh.finish(viewRefreshState)
        binding.deviceShareEmpty.visibility = View.GONE
        adapter.setDataChanged(devices)
    }
    
    /**
     * The adapter reports through `it` whether the list is empty after the removal. Removing the
     * last share therefore brings back the empty view.
     */
    override fun onCancelShare(index: Int) {
        adapter.remove(index) {
            binding.deviceShareEmpty.visibility = if (it) View.VISIBLE else View.GONE
        }
    }
    
    companion object {
        fun with(): DeviceShareAcceptListFragment = DeviceShareAcceptListFragment()
    }
    
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null
    private val adapter = DeviceShareAcceptAdapter()
    /**
     * Stays Default only until the first pull-to-refresh or cancel. After that it keeps its last
     * value, because nothing resets it.
     */
    private var viewRefreshState: ViewRefreshState = ViewRefreshState.Default
    /**
     * Created on first use, which is onInitData or an item click. Creation throws off the main
     * thread. The fragment is passed in the creation extras as the lifecycle owner.
     */
    private val viewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(DeviceShareAcceptViewModel::class.java, extras)
    }
}
