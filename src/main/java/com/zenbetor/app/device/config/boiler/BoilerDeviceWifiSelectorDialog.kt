/*
 * Shows a bottom sheet that polls the boiler device for the Wi-Fi networks it scanned and lets the
 * user pick one. onInitData sends the first request, observes the view model's result LiveData and
 * starts a 10-second countdown. An empty or failed result schedules another request 2 seconds
 * later, and only a non-empty list stops the retries. The shared flag isCountDownTimerFinish is
 * set by the countdown, a row click or cancel, and the next scheduled poll then stops requesting.
 * A chosen network goes to the caller's consumer before the dialog dismisses, and the dismiss
 * listener runs when the view is destroyed.
 */
package com.zenbetor.app.device.config.boiler

import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.DialogBoilerDeviceWifiSelectorBinding
import com.galbetia.viessmanndemo.databinding.ItemBoilerDeviceWifiSelectorBinding
import com.galbetia.widget.CommonLoadingView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenbetor.app.common.CountDownTimeTask
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseBottomSheetDialog
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.helper.DisplayHelper
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.LinearDividerDecoration
import com.zenbetor.app.device.config.boiler.viewmodel.BoilerConfigNetworkViewModel
import com.zenbetor.app.repository.data.model.BoilerDeviceScanWiFi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BoilerDeviceWifiSelectorDialog : BaseBottomSheetDialog<DialogBoilerDeviceWifiSelectorBinding>() {
    private val adapter = DeviceWifiAdapter()
    /**
     * Once true, the next scheduled poll stops requesting, hides the loading view and may show an
     * error toast instead.
     */
    private var isCountDownTimerFinish = false
    private var onDismissListener: (() -> Unit)? = null
    private var onItemClickListener: Consumer<BoilerDeviceScanWiFi>? = null
    /**
     * Lazy, so requireContext and binding are read only after the view exists.
     */
    private val loadingView: CommonLoadingView by lazy {
        CommonLoadingView(
            requireContext(),
            binding.root
        )
    }
    /**
     * Built on first access, which must happen on the main thread or it throws; the factory gets
     * this dialog as lifecycle owner through the creation extras.
     */
    private val viewModel: BoilerConfigNetworkViewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(BoilerConfigNetworkViewModel::class.java, extras)
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogBoilerDeviceWifiSelectorBinding {
        return DialogBoilerDeviceWifiSelectorBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.root.setBackgroundColor(Color.WHITE)
        // Fixes the list height to half the screen, for example 1000 px on a 2000 px tall screen.
        binding.boilerDeviceWifiList.layoutParams.height = DisplayHelper.getScreenHeight() / 2
        binding.boilerDeviceWifiList.addItemDecoration(
            LinearDividerDecoration.newBuilder(requireContext())
                .setStyle(3)
                .setSize(resources.getDimensionPixelSize(R.dimen.x1))
                .setColor(Color.parseColor("#EDEDED"))
                .build()
        )
        binding.boilerDeviceWifiList.layoutManager = LinearLayoutManager(requireContext())
        binding.boilerDeviceWifiList.adapter = adapter
        // The flag is set before dismissing so that a pending delayed poll ends without sending
        // another request.
        adapter.onItemClickListener = {
            isCountDownTimerFinish = true
            onItemClickListener?.accept(it)
            dismissAllowingStateLoss()
        }
        binding.boilerDeviceWifiCancel.setSingleClick {
            isCountDownTimerFinish = true
            dismissAllowingStateLoss()
        }
    }

    override fun onInitData() {
        loopGetDeviceWifiList()
        viewModel.getDeviceWifiListResult().observe(this) {
            setDeviceWifiListResult(it)
        }
        // After 10000 ms only the flag flips, and a running retry notices it at its next 2-second
        // check, so loading can stay visible up to about 2 seconds longer.
        CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 10 * 1000L) {
            isCountDownTimerFinish = true
        }
    }

    /**
     * Each call either sends one request or ends the loop; the result comes back through the
     * observer, which decides whether to call again.
     */
    private fun loopGetDeviceWifiList() {
        if (isCountDownTimerFinish) {
            loadingView.dismiss()
            // The failure toast appears only when no networks were ever shown.
            if (adapter.itemCount <= 0) ToastUtil.showToast("获取Wi-Fi列表失败，请重试")
        } else {
            viewModel.getBoilerDeviceWiFiList()
        }
    }

    private fun delayGetDeviceWifiList() {
        // Runs in the dialog's lifecycleScope, so a pending delay is cancelled when that scope
        // ends.
        lifecycleScope.launch {
            delay(2000)
            loopGetDeviceWifiList()
        }
    }

    private fun setDeviceWifiListResult(it: RequestBody<List<BoilerDeviceScanWiFi>>) {
        when (it.state) {
            State.LOADING -> loadingView.show()
            State.SUCCEED -> {
                val wifiList = it.result ?: emptyList()
                logD("配网-获取WiFi列表成功：${wifiList}")
                // An empty success is treated like a failure and retried, while a non-empty list
                // ends polling and fills the adapter.
                if (wifiList.isNotEmpty()) {
                    loadingView.dismiss()
                    adapter.setDataChanged(wifiList)
                } else {
                    delayGetDeviceWifiList()
                }
            }

            State.FAILED -> {
                logD("配网-获取WiFi列表失败：${it.throwable?.msg}")
                delayGetDeviceWifiList()
            }
        }
    }

    /**
     * Returns the dialog so the call can be chained after construction.
     */
    fun setOnItemClickListener(listener: Consumer<BoilerDeviceScanWiFi>): BoilerDeviceWifiSelectorDialog {
        onItemClickListener = listener
        return this
    }

    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    override fun onDestroyView() {
        // The dismiss listener runs before the superclass tears down the view, so it fires however
        // the dialog closes.
        onDismissListener?.invoke()
        super.onDestroyView()
    }

    override fun dialogExpandState(): Int {
        return BottomSheetBehavior.STATE_EXPANDED
    }

    class DeviceWifiAdapter : RecyclerView.Adapter<DeviceWifiAdapter.ViewHolder>() {
        private val wifiList = mutableListOf<BoilerDeviceScanWiFi>()
        var onItemClickListener: ((BoilerDeviceScanWiFi) -> Unit)? = null
        /**
         * Replaces the whole contents and redraws every row.
         */
        fun setDataChanged(data: List<BoilerDeviceScanWiFi>) {
            wifiList.clear()
            wifiList.addAll(data)
            notifyDataSetChanged()
        }

        // Each position has its own view type, so the view type identifies the item position
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun getItemCount(): Int {
            return wifiList.size
        }

        private fun getItem(position: Int): BoilerDeviceScanWiFi {
            return wifiList[position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val holder = ViewHolder(
                ItemBoilerDeviceWifiSelectorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            // Because viewType equals the position, each holder's click is tied to the position it
            // was created for. For example, a holder made for type 3 always reports the item at
            // index 3.
            holder.binding.root.setOnClickListener {
                onItemClickListener?.invoke(getItem(viewType))
            }
            return holder
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val binding = holder.binding
            val data = wifiList[position]
            binding.boilerDeviceWifiSsidName.text = data.ssid
            // The signal is formatted, then truncated to an Int. For example, -70 shows the low
            // icon, -60 the half icon and -50 the full icon.
            val level = BigDecimalHelper.format(data.signal).toInt()
            if (level < -66) {
                binding.boilerDeviceWifiSignal.setImageResource(R.drawable.ic_signal_low)
            } else if (level < -55) {
                binding.boilerDeviceWifiSignal.setImageResource(R.drawable.ic_signal_half)
            } else {
                binding.boilerDeviceWifiSignal.setImageResource(R.drawable.ic_signal_full)
            }
            // Only cipher values 2 and 4 set the lock icon; any other value leaves the image the
            // layout already holds.
            if (data.cipher == 2 || data.cipher == 4) {
                binding.boilerDeviceWifiLock.setImageResource(R.drawable.ic_wifi_lock)
            }
        }

        class ViewHolder(val binding: ItemBoilerDeviceWifiSelectorBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
