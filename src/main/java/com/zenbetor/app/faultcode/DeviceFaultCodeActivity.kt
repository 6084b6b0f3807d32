/*
 * Lets the user pick a device from tabs and look up its fault codes, optionally filtered by a code
 * typed into the search box. onInitData loads the device list, and setDeviceList rebuilds the
 * tabs. Adding the first tab to an empty TabLayout selects it, so onTabSelected then requests that
 * device's codes. The view model reports back through OnHandlerDataSource for loading, failures,
 * devices and fault codes. The fault codes appear through a ConcatAdapter as a header list of
 * codes followed by the description of the selected code.
 */
package com.zenbetor.app.faultcode

import android.graphics.Color
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ActivityDeviceFaultCodeBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.common.CountDownTimeTask
import com.zenbetor.app.common.LoadingDialog
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.helper.SoftKeyboardHelper
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.faultcode.adapter.DeviceFaultCodeContentAdapter
import com.zenbetor.app.faultcode.adapter.DeviceFaultCodeHeaderAdapter
import com.zenbetor.app.faultcode.viewmodel.DeviceFaultCodeViewModel
import com.zenbetor.app.repository.data.model.DeviceDocBody
import com.zenbetor.app.repository.data.model.DeviceFaultCode

class DeviceFaultCodeActivity : BaseActivity<ActivityDeviceFaultCodeBinding>(),
    OnRefreshListener, DeviceFaultCodeViewModel.OnHandlerDataSource {

    private val loadingDialog = LoadingDialog()
    /**
     * Set just before each request. Refresh, used for pull-to-refresh and for a cleared search
     * box, suppresses the loading dialog. Append, used for tab switches and searches, shows it.
     * onDismissLoading also passes this value on to end the refresh layout.
     */
    private var viewRefreshState = ViewRefreshState.Default
    /**
     * Empty means no device is known yet, and getDeviceFaultCode then reloads the device list
     * instead of fetching codes.
     */
    private var deviceCode = ""

    private val descAdapter = DeviceFaultCodeContentAdapter()
    private val faultCodeAdapter = DeviceFaultCodeHeaderAdapter()

    /**
     * Created lazily on first access, which happens in onInitView on the main thread. This
     * activity goes in as lifecycle owner through the creation extras the factory reads.
     */
    private val viewModel: DeviceFaultCodeViewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(DeviceFaultCodeViewModel::class.java, extras)
    }

    override fun onCreateViewBinding() =
        ActivityDeviceFaultCodeBinding.inflate(layoutInflater)

    override fun onInitView() {
        setToolbar(binding.deviceFaultCodeToolbar)
        binding.deviceFaultCodeToolbar.title = "故障代码"
        viewModel.setOnHandlerDataSource(this)
        binding.deviceFaultCodeRefresh.setOnRefreshListener(this)
        binding.deviceFaultCodeTab.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    viewRefreshState = ViewRefreshState.Append
                    binding.deviceFaultCodeEditor.text?.clear()
                    // A null tab falls back to position 0. If findDeviceByPosition gives no
                    // device, deviceCode becomes empty and the request below reloads the device
                    // list.
                    val body = viewModel.findDeviceByPosition(tab?.position ?: 0)
                    deviceCode = body?.code ?: ""
                    getDeviceFaultCode()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            }
        )
        binding.deviceFaultCodeEditor.background = createEditorBackground()
        binding.deviceFaultCodeEditor.setOnEditorActionListener { _, actionId, _ ->
            handleFaultCodeEditor(actionId)
        }
        binding.deviceFaultCodeEditor.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Runs each time the box becomes empty, for example when the last character is
                    // deleted. After 300 ms the codes are fetched again with no filter in Refresh
                    // mode, so no loading dialog appears.
                    if (s.isNullOrEmpty()) {
                        binding.deviceFaultCodeEditor.text?.clear()
                        SoftKeyboardHelper.hideSoftInput(binding.deviceFaultCodeEditor)
                        CountDownTimeTask.startCountDownTimeTask(this@DeviceFaultCodeActivity, 300L) {
                            viewRefreshState = ViewRefreshState.Refresh
                            getDeviceFaultCode()
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
        )
        binding.deviceFaultCodeSearch.background = createSearchBackground()
        binding.deviceFaultCodeSearch.setSingleClick { toSearchDeviceFaultCode() }
        binding.deviceFaultCodeList.background = createItemBackground()
        binding.deviceFaultCodeList.layoutManager = LinearLayoutManager(this)
        // Tapping a code in the header list shows that code's description in the second adapter.
        faultCodeAdapter.setOnItemClickListener { body ->
            descAdapter.setDataChanged(body)
        }
    }

    private fun createEditorBackground(): MaterialShapeDrawable {
        return MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(ShapeAppearanceModel.PILL)
                .build()
        ).apply {
            setStroke(3F, Color.parseColor("#CCFFFFFF"))
            setTint(Color.TRANSPARENT)
        }
    }

    private fun createSearchBackground(): MaterialShapeDrawable {
        return MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(ShapeAppearanceModel.PILL)
                .build()
        ).apply {
            setTint(Color.WHITE)
        }
    }

    private fun createItemBackground(): MaterialShapeDrawable {
        return MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(
                    resources.getDimensionPixelSize(R.dimen.x20)
                        .toFloat()
                )
                .build()
        ).apply {
            setTint(Color.WHITE)
        }
    }

    override fun onInitData() {
        viewModel.getDeviceList()
    }

    private fun handleFaultCodeEditor(actionId: Int): Boolean {
        // Any of these IME actions starts a search and consumes the event. Other actions return
        // false so the default handling still runs.
        when (actionId) {
            EditorInfo.IME_ACTION_NONE,
            EditorInfo.IME_ACTION_GO,
            EditorInfo.IME_ACTION_SEARCH,
            EditorInfo.IME_ACTION_SEND,
            EditorInfo.IME_ACTION_NEXT,
            EditorInfo.IME_ACTION_DONE -> {
                toSearchDeviceFaultCode()
                return true
            }
        }
        return false
    }

    private fun toSearchDeviceFaultCode() {
        val faultCode = TextHelper.getEditText(binding.deviceFaultCodeEditor)
        // Empty input only shows a prompt; reloading the unfiltered list is left to the text
        // watcher.
        if (faultCode.isEmpty()) {
            ToastUtil.showToast("请输入故障代码")
        } else {
            viewRefreshState = ViewRefreshState.Append
            SoftKeyboardHelper.hideSoftInput(binding.deviceFaultCodeEditor)
            getDeviceFaultCode()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        getDeviceFaultCode()
    }

    /**
     * Reads the editor text on every call. Empty text means an unfiltered request, so refresh,
     * search and tab switches all go through this one method.
     */
    internal fun getDeviceFaultCode() {
        if (deviceCode.isNotEmpty()) {
            val faultCode = TextHelper.getEditText(binding.deviceFaultCodeEditor)
            viewModel.getDeviceFaultCode(deviceCode, faultCode)
        } else {
            viewModel.getDeviceList()
        }
    }

    override fun onShowLoading() {
        // Pull-to-refresh already shows its own indicator. A dialog already attached under
        // LoadingDialog.TAG is not shown a second time.
        if (viewRefreshState != ViewRefreshState.Refresh) {
            supportFragmentManager.fragments.let { list ->
                if (list.any { it.tag == LoadingDialog.TAG }) {
                    return
                }
            }
            loadingDialog.showDialog(this)
        }
    }

    override fun onDismissLoading() {
        binding.deviceFaultCodeRefresh.finish(viewRefreshState)
        loadingDialog.cancel()
    }

    override fun onFailure(msg: String) {
        ToastUtil.showToast(msg)
    }

    override fun setDeviceList(deviceList: List<DeviceDocBody>) {
        // An empty device list leaves deviceCode empty and the tab row blank.
        deviceCode = deviceList.firstOrNull()?.code ?: ""
        binding.deviceFaultCodeTab.removeAllTabs()
        deviceList.forEach {
            binding.deviceFaultCodeTab.newTab().let { tab ->
                tab.text = it.name
                binding.deviceFaultCodeTab.addTab(tab)
            }
        }
    }

    override fun setDeviceFaultCodeList(dataList: List<DeviceFaultCode>) {
        // With no codes, the adapter is detached and the list shows nothing.
        if (dataList.isEmpty()) {
            binding.deviceFaultCodeList.adapter = null
            return
        }
        val faultCode = TextHelper.getEditText(binding.deviceFaultCodeEditor)
        binding.deviceFaultCodeList.adapter =
            ConcatAdapter(faultCodeAdapter, descAdapter)
        // 未输入搜索内容时最多显示 8 个故障代码
        val list =
            (if (faultCode.isNotEmpty() || dataList.size <= 8) {
                dataList
            } else {
                dataList.take(8)
            }).toMutableList()

        // With no search text, the code already selected in the header list is kept, so a refresh
        // keeps the user's choice. For example, if ten codes arrive, only the first eight are
        // listed; if the earlier selection is the fifth, index is 4 and its description is shown.
        val code = faultCode.ifEmpty {
            faultCodeAdapter.itemList
                .firstOrNull { it.isSelected }
                ?.faultCode ?: ""
        }
        val index = list.indexOfFirst { code == it.faultCode }
        // If the wanted code is not in the list, the first code is marked selected and its
        // description shown.
        if (index == -1 || index >= dataList.size) {
            list.firstOrNull()?.isSelected = true
            faultCodeAdapter.setDataChanged(list)
            list.firstOrNull()?.let { descAdapter.setDataChanged(it) }
        } else {
            list[index].isSelected = true
            faultCodeAdapter.setDataChanged(list)
            descAdapter.setDataChanged(list[index])
        }
    }
}
