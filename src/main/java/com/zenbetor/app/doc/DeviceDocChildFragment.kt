/*
 * Shows the documents listed under one document code and opens them. The code and title come from
 * the fragment arguments, and the ViewModel fetches the list. The fragment observes the results as
 * LOADING, SUCCEED and FAILED states, and a pull-to-refresh runs the same fetch again.
 * viewRefreshState is shared between onRefresh and the result handler, so a pull refresh shows its
 * own indicator instead of the loading dialog. Tapping an item sends a PDF to the host's viewer
 * mode and opens any other URL in an external app.
 */
package com.zenbetor.app.doc

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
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
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.LinearDividerDecoration
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.doc.adapter.DeviceDocAdapter
import com.zenbetor.app.doc.viewmodel.DeviceDocViewModel
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceDocBody

class DeviceDocChildFragment :
    BaseFragment<FragmentDeviceDocBinding>(),
    OnRefreshListener {
    /**
     * This is only set when the host activity implements the interface; while it is null, tapping
     * a PDF does nothing.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null
    private var docCode: String = ""
    /**
     * The activity's destination listener reads this to title the toolbar, so it must be filled in
     * onInitData before that listener runs.
     */
    var docTitle: String = ""
        private set
    private val adapter = DeviceDocAdapter()
    private val loadingDialog = LoadingDialog()
    /**
     * This is Default until the first pull refresh sets it to Refresh. It is not reset afterwards,
     * so later loads also skip the dialog.
     */
    private var viewRefreshState = ViewRefreshState.Default
    /**
     * Both the factory and the lifecycle-owner extra receive this fragment. The thread check
     * throws if the first access happens off the main thread.
     */
    private val viewModel by lazy {
        // ViewModel creation is only allowed on the main thread
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(DeviceDocViewModel::class.java, extras)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentDeviceDocBinding {
        return FragmentDeviceDocBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        setOnHandleBackPressed {
            super.onBackStack()
        }
        binding.deviceDocRefresh.setOnRefreshListener(this)
        binding.deviceDocList.layoutManager = LinearLayoutManager(requireContext())
        // Each divider is as thick as R.dimen.x1 in pixels and drawn in a light grey.
        binding.deviceDocList.addItemDecoration(
            LinearDividerDecoration.newBuilder(requireContext())
                .setSize(resources.getDimensionPixelSize(R.dimen.x1))
                .setColor(Color.parseColor("#EDEDED"))
                .setStyle(3)
                .build()
        )
        binding.deviceDocList.adapter = adapter
        adapter.setOnItemClickListener {
            openDeviceDocPage(it)
        }
    }

    override fun onInitData() {
        // If there are no arguments, an empty bundle is used, so docTitle and docCode both fall
        // back to "".
        val args = arguments ?: Bundle.EMPTY
        docTitle = args.getString(DeviceDocActivity.EXTRAS_DEVICE_DOC_TITLE, "")
        docCode = args.getString(DeviceDocActivity.EXTRAS_DEVICE_DOC_CODE, "")
        (requireActivity() as DeviceDocActivity).setToolBarTitle(docTitle)

        // The fetch starts before the observer is registered, with the fragment as its lifecycle
        // owner. The `!!` assumes the LiveData never emits null.
        viewModel.getDeviceDocChildList(docCode)
        viewModel.deviceDocChildListResult.observe(this) {
            setDeviceDocChildListResult(it!!)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getDeviceDocChildList(docCode)
    }

    /**
     * Both SUCCEED and FAILED close the dialog and end the refresh animation for the current
     * state. A success whose payload is null shows an empty list. The empty view is updated in the
     * adapter callback, so itemCount already reflects the new data. A failure shows the error's
     * msg, or a fixed fallback text when there is none.
     */
    private fun setDeviceDocChildListResult(it: RequestBody<ResultBody<List<DeviceDocBody>>>) {
        when (it.state) {
            State.LOADING -> {
                if (viewRefreshState != ViewRefreshState.Refresh) {
                    loadingDialog.showDialog(activity)
                }
            }

            State.SUCCEED -> {
                loadingDialog.cancel()
                binding.deviceDocRefresh.finish(viewRefreshState)
                adapter.setDataChanged(it.result?.result ?: emptyList()) {
                    binding.deviceDocListEmpty.visibility =
                        if (adapter.itemCount <= 0) View.VISIBLE else View.GONE
                }
            }

            State.FAILED -> {
                loadingDialog.cancel()
                binding.deviceDocRefresh.finish(viewRefreshState)
                ToastUtil.showToast(it.throwable?.msg ?: "暂无数据")
            }
        }
    }

    /**
     * The check uses the lowercased URL, so ".../Manual.PDF" goes to the in-app viewer, while
     * ".../page.html" goes to ACTION_VIEW. When no app can handle the URI,
     * ActivityNotFoundException is caught and a toast is shown instead. The PDF path passes the
     * whole item to the viewer under EXTRAS_DEVICE_DOC_BODY.
     */
    private fun openDeviceDocPage(it: DeviceDocBody) {
        if (!it.documentUrl.lowercase().endsWith(".pdf")) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse(it.documentUrl)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                ToastUtil.showToast("打开产品说明失败")
            }
        } else {
            onFragmentNavigationCallbacks?.onNavigation(
                DeviceDocActivity.MODE_DEVICE_DOC_CONTENT, bundleOf(
                    DeviceDocActivity.EXTRAS_DEVICE_DOC_BODY to it
                )
            )
        }
    }
}
