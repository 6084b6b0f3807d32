/*
 * Shows a pull-to-refresh list of device distributors below a header, and lets the user switch
 * each distributor's remote authorization. onInitView wires the list and its click listeners, and
 * onInitData starts the first load and observes the view model's two results. Each result handler
 * then updates the adapter. The shared viewRefreshState field records why the latest request was
 * sent: Default for the first load, Refresh for a pull and Append after an authorization change.
 * It decides whether the loading dialog shows and whether the one-time authorization alert may
 * appear. A successful authorization switch triggers a reload of the list.
 */
package com.zenbetor.app.service

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentServiceCenterBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.common.LoadingDialog
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceDistributor
import com.zenbetor.app.service.adapter.ServiceCenterAdapter
import com.zenbetor.app.service.adapter.ServiceCenterHeaderAdapter
import com.zenbetor.app.service.viewmodel.ServiceCenterViewModel

@WidgetMarker(name = "客服中心")
class ServiceCenterFragment : BaseFragment<FragmentServiceCenterBinding>(), OnRefreshListener {

    /**
     * Set only when the host context implements the callback interface; otherwise header clicks do
     * nothing.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null
    /**
     * Both this flag and a non-empty deviceId, read from the arguments in onInitData, are needed
     * before the authorization alert is offered.
     */
    private var isShowRemoteAuth = false
    private var deviceId = ""

    private val adapter = ServiceCenterAdapter()

    private val loadingDialog: LoadingDialog by lazy { LoadingDialog() }
    private var viewRefreshState = ViewRefreshState.Default

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentServiceCenterBinding {
        return FragmentServiceCenterBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.serviceCenterRefresh.setOnRefreshListener(this)
        binding.serviceCenterList.layoutManager = LinearLayoutManager(requireContext())
        val headerAdapter = ServiceCenterHeaderAdapter().apply {
            setOnItemClickListener { position ->
                val mode = if (position == 0) 1 else 2
                onFragmentNavigationCallbacks?.onNavigation(mode)
            }
        }
        binding.serviceCenterList.adapter = ConcatAdapter(headerAdapter, adapter)
        // The state is set to Append before the switch request, so the reload after a successful
        // switch cannot reopen the authorization alert.
        adapter.setOnAuthSwitchClickListener { position, data ->
            viewRefreshState = ViewRefreshState.Append
            // An authorizationStatus of 2 counts as currently authorized, and that current state
            // is sent along with the row's physicsId.
            val isAuth = data.authorizationStatus == 2
            viewModel.remoteDealerAuthSwitch(position, isAuth, data.physicsId)
        }
    }

    override fun onInitData() {
        viewModel.getDistributorList()
        viewModel.distributorListResult.observe(this, this@ServiceCenterFragment::setDistributorListResult)
        viewModel.remoteDealerAuthSwitchResult.observe(
            this,
            this@ServiceCenterFragment::setRemoteDealerAuthSwitchResult,
        )

        (arguments ?: Bundle.EMPTY).also {
            // Missing arguments fall back to Bundle.EMPTY, which leaves deviceId empty and so
            // suppresses the alert.
            deviceId = it.getString("device_id", "") ?: ""
            isShowRemoteAuth = it.getBoolean("remote_auth_alert", false)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getDistributorList()
    }

    private fun setDistributorListResult(it: RequestBody<ResultBody<List<DeviceDistributor>>>) {
        when (it.state) {
            State.LOADING -> {
                // Only a pull refresh skips the dialog; Default and Append loads show it.
                if (viewRefreshState != ViewRefreshState.Refresh) {
                    loadingDialog.showDialog(activity)
                }
            }
            State.SUCCEED -> {
                loadingDialog.cancel()
                binding.serviceCenterRefresh.finish(viewRefreshState)
                // The alert is requested through the adapter's callback after the new list is
                // handed over, so findAuthSwitchById can look up deviceId in that list.
                adapter.setDataChanged(it.result?.result.orEmpty()) {
                    showRemoteAuthAlert()
                }
            }
            State.FAILED -> {
                loadingDialog.cancel()
                binding.serviceCenterRefresh.finish(viewRefreshState)
                ToastUtil.showToast(it.throwable?.msg ?: "加载失败")
                // The alert is still offered after a failed load, against whatever data the
                // adapter already holds.
                showRemoteAuthAlert()
            }
        }
    }

    private fun showRemoteAuthAlert() {
        if (!isShowRemoteAuth || deviceId.isEmpty()) return
        // Only a Default-state load may show the alert, so once a pull or a switch changes the
        // state it never appears again.
        if (viewRefreshState != ViewRefreshState.Default) return
        val messagePadding = resources.getDimensionPixelSize(R.dimen.x30)
        activity?.showMsgAlert {
            setTitle("授权确认")
            setCancelable(false)
            setMessagePaddingStart(messagePadding)
            setMessagePaddingEnd(messagePadding)
            setMessage(getString(R.string.empower_dialog_notice))
            // Both buttons set the state to Append first. Reject passes 0 and agree passes 2 as
            // the first argument, each with the switch state the adapter holds for deviceId.
            setOnCancelListener("拒绝") {
                it.dismissAllowingStateLoss()
                viewRefreshState = ViewRefreshState.Append
                val isAuth = adapter.findAuthSwitchById(deviceId)
                viewModel.remoteDealerAuthSwitch(0, isAuth, deviceId)
            }
            setConfirmColor(Color.parseColor("#4D98F3"))
            setOnConfirmListener("同意") {
                it.dismissAllowingStateLoss()
                viewRefreshState = ViewRefreshState.Append
                val isAuth = adapter.findAuthSwitchById(deviceId)
                viewModel.remoteDealerAuthSwitch(2, isAuth, deviceId)
            }
        }
    }

    private fun setRemoteDealerAuthSwitchResult(it: RequestBody<ResultBody<Pair<String, Boolean>>>) {
        when (it.state) {
            State.LOADING -> Unit
            State.SUCCEED -> {
                // A missing result falls back to an empty id and false.
                val physicsId: String = it.result?.result?.first.orEmpty()
                val authStatus: Boolean = it.result?.result?.second ?: false
                // The adapter is given the inverse of the returned status.
                adapter.notifyDealerAuth(physicsId, !authStatus)
                // 刷新一次数据
                viewRefreshState = ViewRefreshState.Append
                viewModel.getDistributorList()
            }
            State.FAILED -> {
                ToastUtil.showToast(it.throwable?.msg ?: "授权失败")
                // Rebinds every row from the adapter's unchanged data after the failure.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Created lazily on first access, which happens in onInitData or a click listener. It throws
     * if that first access is off the main thread, and it passes this fragment both to the factory
     * and as the lifecycle-owner extra.
     */
    private val viewModel: ServiceCenterViewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(ServiceCenterViewModel::class.java, extras)
    }
}
