/*
 * Shows a pull-to-refresh list of device documents fetched through DeviceDocViewModel, and passes
 * a tapped item's name and code to the host activity for navigation. onInitView sets up the list,
 * its divider and the click handler. onInitData starts the first request and observes its result,
 * and onRefresh repeats the request. Every LOADING, SUCCEED or FAILED update goes into
 * setDeviceDocListResult, which uses viewRefreshState to choose between the blocking loading
 * dialog and the refresh header.
 */
package com.zenbetor.app.doc

import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentDeviceDocBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.common.LoadingDialog
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.LinearDividerDecoration
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.doc.adapter.DeviceDocAdapter
import com.zenbetor.app.doc.viewmodel.DeviceDocViewModel
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceDocBody

@WidgetMarker(name = "产品说明")
class DeviceDocFragment : BaseFragment<FragmentDeviceDocBinding>(), OnRefreshListener {

    /**
     * Set only when the hosting context implements the callbacks; while it is null, item taps do
     * nothing.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null
    private val adapter = DeviceDocAdapter()
    private val loadingDialog = LoadingDialog()
    /**
     * Stays Default until the first pull-to-refresh. It decides whether LOADING opens the dialog,
     * and it is passed to the refresh layout when a load ends.
     */
    private var viewRefreshState = ViewRefreshState.Default

    /**
     * Built on first access, which must happen on the main thread or a RuntimeException is thrown.
     * The fragment is passed both to the factory and as the lifecycle-owner extra.
     */
    private val viewModel: DeviceDocViewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val creationExtras = MutableCreationExtras()
        creationExtras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        val viewModelFactory = AndroidViewModelFactory(this)
        return@lazy viewModelFactory.create(DeviceDocViewModel::class.java, creationExtras)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDeviceDocBinding {
        return FragmentDeviceDocBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        setOnHandleBackPressed()
        binding.deviceDocRefresh.setOnRefreshListener(this)
        binding.deviceDocList.layoutManager = LinearLayoutManager(requireContext())
        binding.deviceDocList.addItemDecoration(
            LinearDividerDecoration.newBuilder(requireContext())
                .setSize(resources.getDimensionPixelSize(R.dimen.x1))
                .setColor(Color.parseColor("#EDEDED"))
                .setStyle(3)
                .build()
        )
        binding.deviceDocList.adapter = adapter
        // Forwards the tapped item's name and code under fixed bundle keys; nothing happens if
        // onAttach captured no host callbacks.
        adapter.setOnItemClickListener {
            onFragmentNavigationCallbacks?.onNavigation(
                2,
                bundleOf(
                    "device_doc_title" to it.name,
                    "device_doc_code" to it.code
                )
            )
        }
    }

    override fun onInitData() {
        // The first request is issued here, and results from both this call and onRefresh arrive
        // through the same observer.
        viewModel.getDeviceDocList()
        viewModel.deviceDocListResult.observe(this) {
            setDeviceDocListResult(it)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Setting the state before the request keeps the next LOADING update from opening the
        // dialog over the refresh header.
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getDeviceDocList()
    }

    private fun setDeviceDocListResult(it: RequestBody<ResultBody<List<DeviceDocBody>>>) {
        when (it.state) {
            State.LOADING -> {
                // During pull-to-refresh the refresh layout already shows progress, so the modal
                // dialog is skipped.
                if (viewRefreshState != ViewRefreshState.Refresh) {
                    loadingDialog.showDialog(activity)
                }
            }

            State.SUCCEED -> {
                loadingDialog.cancel()
                binding.deviceDocRefresh.finish(viewRefreshState)
                // A missing body or a missing inner list becomes an empty list. The empty-state
                // view is toggled in the callback, after the adapter holds the new data, so
                // itemCount reflects it.
                adapter.setDataChanged(it.result?.result ?: emptyList()) {
                    binding.deviceDocListEmpty.isVisible = adapter.itemCount <= 0
                }
            }

            State.FAILED -> {
                loadingDialog.cancel()
                binding.deviceDocRefresh.finish(viewRefreshState)
                // Without a throwable message a fixed fallback text is shown, and the list keeps
                // whatever it showed before.
                val msg = it.throwable?.msg ?: "暂无数据"
                ToastUtil.showToast(msg)
            }
        }
    }
}
