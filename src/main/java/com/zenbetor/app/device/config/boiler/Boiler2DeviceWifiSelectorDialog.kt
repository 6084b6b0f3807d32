/*
 * Bottom sheet that lists the Wi-Fi networks scanned by the boiler device and reports the one the
 * user taps. onInitData asks the view model for the list over a new ViConnection. The request
 * shows the loading view, fills the adapter on success, and toasts and closes the sheet on
 * failure. A row tap hands the item to the consumer from setOnItemClickListener and then
 * dismisses; Cancel only dismisses. The dismiss listener runs from onDestroyView. Listeners are
 * read only when used, so they must be set before the user interacts.
 */
package com.zenbetor.app.device.config.boiler

import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.DialogBoilerDeviceWifiSelectorBinding
import com.galbetia.viessmanndemo.databinding.ItemBoilerDeviceWifiSelectorBinding
import com.galbetia.widget.CommonLoadingView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseBottomSheetDialog
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.helper.DisplayHelper
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.component.widget.LinearDividerDecoration
import com.zenbetor.app.device.config.boiler.viewmodel.BoilerConfigNetworkViewModel
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.BoilerDeviceScanWiFi
import com.zenbetor.vicommunication.ViConnection

class Boiler2DeviceWifiSelectorDialog : BaseBottomSheetDialog<DialogBoilerDeviceWifiSelectorBinding>() {
    private val adapter: DeviceWifiAdapter = DeviceWifiAdapter()
    private var onItemClickListener: Consumer<BoilerDeviceScanWiFi>? = null
    /**
     * Invoked from onDestroyView, so it fires whenever the view is torn down, whether by a row
     * tap, Cancel, a failed fetch or another dismissal.
     */
    private var onDismissListener: (() -> Unit)? = null

    /**
     * Built on first use because it needs both a context and the binding; its first access is in
     * onLoading, after the view exists.
     */
    private val loadingView: CommonLoadingView by lazy {
        CommonLoadingView(requireContext(), binding.root)
    }

    /**
     * Created directly through AndroidViewModelFactory with this dialog under LIFECYCLE_OWNER_KEY.
     * The first access throws if it is not on the main thread.
     */
    private val viewModel: BoilerConfigNetworkViewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        AndroidViewModelFactory(this)
            .create(BoilerConfigNetworkViewModel::class.java, MutableCreationExtras().apply {
                set(AndroidViewModelFactory.LIFECYCLE_OWNER_KEY, this@Boiler2DeviceWifiSelectorDialog)
            })
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogBoilerDeviceWifiSelectorBinding {
        return DialogBoilerDeviceWifiSelectorBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        setNavigationBarColor(Color.WHITE)
        binding.root.setBackgroundColor(Color.WHITE)
        // The list is fixed at half the screen height, e.g. a 2400 px screen gives a 1200 px list,
        // so long scans scroll inside it.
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
        // Forwards the tapped item first and then dismisses. Allowing state loss keeps the
        // dismissal from throwing if the state has already been saved.
        adapter.onItemClickListener = {
            onItemClickListener?.accept(it)
            this.dismissAllowingStateLoss()
        }
        binding.boilerDeviceWifiCancel.setSingleClick {
            this.dismissAllowingStateLoss()
        }
    }

    override fun onInitData() {
        // Each onInitData call builds a new connection object for the fetch.
        val connection = ViConnection()
        viewModel.getBoiler2DeviceWifiList(connection, object : OnRequestCallbacks<ResultBody<List<BoilerDeviceScanWiFi>>> {
            override fun onLoading() {
                loadingView.show()
            }

            override fun onSuccess(result: ResultBody<List<BoilerDeviceScanWiFi>>) {
                loadingView.dismiss()
                // A null result is shown as an empty list rather than failing.
                adapter.setDataChanged(result.result ?: emptyList())
            }

            override fun onFailure(e: ResponseException?) {
                loadingView.dismiss()
                // Uses the exception's message when there is one, and a fixed fallback text when
                // the exception or its msg is null.
                ToastUtil.showToast(e?.msg ?: "获取Wi-Fi列表失败，请重试")
                this@Boiler2DeviceWifiSelectorDialog.dismissAllowingStateLoss()
            }
        })
    }

    /**
     * Returns the dialog so the call can be chained before showing it.
     */
    fun setOnItemClickListener(listener: Consumer<BoilerDeviceScanWiFi>): Boiler2DeviceWifiSelectorDialog {
        this.onItemClickListener = listener
        return this
    }

    fun setOnDismissListener(listener: () -> Unit) {
        this.onDismissListener = listener
    }

    override fun onDestroyView() {
        onDismissListener?.invoke()
        super.onDestroyView()
    }

    override fun dialogExpandState(): Int {
        return BottomSheetBehavior.STATE_EXPANDED
    }

    class DeviceWifiAdapter : RecyclerView.Adapter<DeviceWifiAdapter.ViewHolder>() {
        private val wifiList: MutableList<BoilerDeviceScanWiFi> = ArrayList()
        var onItemClickListener: ((BoilerDeviceScanWiFi) -> Unit)? = null

        /**
         * Replaces the whole list and redraws every row; there are no per-item change
         * notifications.
         */
        fun setDataChanged(data: List<BoilerDeviceScanWiFi>) {
            wifiList.clear()
            wifiList.addAll(data)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return wifiList.size
        }

        private fun getItem(position: Int): BoilerDeviceScanWiFi {
            return wifiList[position]
        }

        // Each position has its own view type, so viewType equals the item position
        override fun getItemViewType(position: Int): Int {
            return position
        }

        /**
         * Because viewType equals the position, the click handler treats viewType as a fixed
         * index. getItem then reads whatever wifiList holds at that index when the tap happens.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val viewHolder = ViewHolder(
                ItemBoilerDeviceWifiSelectorBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            viewHolder.binding.root.setOnClickListener {
                onItemClickListener?.invoke(getItem(viewType))
            }
            return viewHolder
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val binding = holder.binding
            val wifiItem = wifiList[position]
            binding.boilerDeviceWifiSsidName.text = wifiItem.ssid
            // The formatted signal is converted to an Int and bucketed: -70 shows the low icon,
            // -66 through -56 inclusive (e.g. -60) the half icon, and anything above -56 (e.g.
            // -50) the full icon.
            val signal = BigDecimalHelper.format(wifiItem.signal).toInt()
            when {
                signal < -66 -> {
                    binding.boilerDeviceWifiSignal.setImageResource(R.drawable.ic_signal_low)
                }

                signal in -66..-56 -> {
                    binding.boilerDeviceWifiSignal.setImageResource(R.drawable.ic_signal_half)
                }

                else -> {
                    binding.boilerDeviceWifiSignal.setImageResource(R.drawable.ic_signal_full)
                }
            }
            // Only cipher values 2 and 4 get the lock image; for any other value this method
            // leaves the lock view's image unset.
            if (wifiItem.cipher == 2 || wifiItem.cipher == 4) {
                binding.boilerDeviceWifiLock.setImageResource(R.drawable.ic_wifi_lock)
            }
        }

        /**
         * Holds the row binding so binding and click setup reach the row views without lookups.
         */
        class ViewHolder(val binding: ItemBoilerDeviceWifiSelectorBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
