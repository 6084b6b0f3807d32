/*
 * Renders the home screen's device cards in a RecyclerView grid and diffs lists with the item
 * callback from DeviceBodyCompat. Callers replace the whole list through setDataChanged, or patch
 * one row through notifyDeviceDataChanged or notifyDeviceBoostChanged. Each of these submits a new
 * list copy, and the single-row methods also force that row to rebind. onBindViewHolder passes
 * every item to bindDeviceViewData, which switches on productId and sets the text, icons and
 * visibility of the card views shared by all device kinds. The holder builds the card and
 * boost-button shapes as MaterialShapeDrawables, and taps go out through two nullable listener
 * fields that callers assign.
 */
package com.zenbetor.app.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ItemHomeDeviceBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.DeviceBodyCompat
import com.zenbetor.app.repository.data.model.DeviceType

class DeviceGridAdapter:ListAdapter<DeviceBody,DeviceGridAdapter.ViewHolder>(DeviceBodyCompat.deviceItemDiff()) {
    /**
     * Called with the item found at the holder's creation index when a card is tapped. While this
     * is null, taps do nothing.
     */
    var onItemClickListener:((DeviceBody)->Unit)? = null
    /**
     * Called only from gateway rows, with the bean captured at bind time, when the boost container
     * is tapped.
     */
    var onBoostClickListener:((DeviceBody)->Unit)? = null

    class ViewHolder(val binding: ItemHomeDeviceBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Set once per holder, so later binds only change content and never the card shape.
            binding.root.background = createItemCardBackground(binding.root.context)
        }
        fun setBoostBackground(isOnline: Boolean){
            // The tint depends only on the flag, and the caller passes true only for an online
            // gateway whose boostPower is 1.
            val colorStr = if (isOnline) {
                "#79BF81"
            }  else {
                "#9FA3AC"
            }
            val radiusY = itemView.context.resources.getDimensionPixelSize(R.dimen.x14).toFloat()
            // Only the top-left and bottom-right corners get the x14 radius, which gives the boost
            // button a diagonal shape. The other corners keep the builder's default size.
            binding.deviceDeviceBoost.background = MaterialShapeDrawable(ShapeAppearanceModel.builder()
                .setTopLeftCornerSize(radiusY)
                .setBottomRightCornerSize(radiusY)
                .build()).apply {
                    setTint(colorStr.toColorInt())
            }
        }
        private fun createItemCardBackground(context: Context): MaterialShapeDrawable {
            val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.x14).toFloat()

            return MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                    .setAllCornerSizes(cornerRadius)
                    .build()
            ).apply {
               // A plain white tint with zero elevation, so the rounded card shows no shadow from
               // this drawable.
               setTint(Color.WHITE)
               elevation = 0f
            }

        }


    }

    // One view type per position, so a holder is always created for the position it shows
    override fun getItemViewType(pos: Int): Int {
        return pos
    }

    /**
     * toList makes a new list instance, so the differ compares it against its current list instead
     * of skipping it as the list it already holds. commitCallback runs once the diff is applied.
     */
    fun setDataChanged(data: List<DeviceBody>, commitCallback:Runnable? = null){
        this.submitList(data.toList(),commitCallback)
    }
    fun notifyDeviceDataChanged(index:Int,body:DeviceBody){
        // index must be inside currentList, or the assignment below throws. The copy keeps the
        // differ's own list unchanged until submitList swaps it.
        val data = currentList.toMutableList()
        data[index] = body
        submitList(data)
        // Forces a rebind of the row right away, without waiting for the asynchronous diff to
        // report the change.
        notifyItemChanged(index)
    }
    fun notifyDeviceBoostChanged(deviceId:String,mode:Int){
        // toMutableList copies the list but not its elements, so the boostPower write below
        // changes the same DeviceBody instance that the current list already shows.
        val data = currentList.toMutableList()
        val posIndex = data.indexOfFirst { it.deviceId == deviceId }
        // An unknown deviceId is ignored with no submit and no rebind.
        if(posIndex == -1) return
        data[posIndex].boostPower = mode
        submitList(data)
        // The diff may see no change because the instance was edited in place, so this call is
        // what makes the row rebind with the new boost state.
        notifyItemChanged(posIndex)
    }


    @SuppressLint("SetTextI18n")
    private fun bindDeviceViewData(holder:ViewHolder,bean: DeviceBody){
        val v = holder.binding
        // Each branch sets the visibility of every shared view it uses, because a holder keeps
        // whatever the previous bind left. A productId that matches no branch leaves the views as
        // they were.
        when(bean.productId){
            DeviceType.BOILER_1.code,DeviceType.BOILER_2.code,DeviceType.BOILER_VP.code,DeviceType.BOILER_4G.code->{
                //壁挂炉
                v.deviceName.text = bean.deviceName.ifEmpty { "壁挂炉" }
                v.deviceLogo.setImageResource(getBoilerDeviceLogo(bean))
                // Boilers count as online when status is 1, while every other branch checks for
                // status 3.
                setOnlineStatus(v.deviceOnlineStatus,bean.status == 1)
                v.deviceRunningMode.visibility = View.VISIBLE
                v.deviceRunningMode.text = DeviceBodyCompat.buildBoilerRunningMode(bean)
                v.deviceBottomText.visibility = View.VISIBLE
                // The contains test alone decides this case, so any mode string holding "10" lands
                // here. It is checked before "15", so a mode such as "10,15" shows the antifreeze
                // text.
                if(bean.mode == "10"
                    || bean.mode.contains("10")
                    || bean.mode.startsWith("10")
                ){
                    //防冻状态
                    v.deviceLeftText.visibility = View.VISIBLE
                    v.deviceLeftText.text = "防冻保护中"
                    v.deviceRightText.visibility = View.INVISIBLE
                }else if(bean.mode == "15"
                    || bean.mode.contains("15")
                    || bean.mode.startsWith("15")
                ){
                    // In hot-water-only mode the hot-water value moves to the left slot, and the
                    // right slot is hidden but keeps its space.
                    v.deviceRightText.visibility = View.INVISIBLE
                    //仅热水（热水也是需要判断是否为单热）
                    if(!bean.isSingleHeating){
                        v.deviceLeftText.visibility = View.VISIBLE
                    }else{
                        // A single-heating boiler shows hot water only when it has a cylinder, so
                        // haveCylinder 0 hides the slot while keeping its space.
                        v.deviceLeftText.visibility = if(bean.haveCylinder == 1) View.VISIBLE else View.INVISIBLE
                    }
                    setBoilerHotWaterTempValue(v.deviceLeftText,bean)
                }else{
                    v.deviceLeftText.visibility = View.VISIBLE
                    // An empty heating setpoint shows "--" instead of going through the number
                    // formatting.
                    val chSetText = if (bean.chSet.isEmpty()) {
                        "--"
                    } else {
                        DeviceBodyCompat.buildTempValue(bean.chSet)
                    }
                    // The online flag is passed along, so the builder can render offline devices
                    // differently.
                    v.deviceLeftText.text = DeviceBodyCompat.buildTempValue(bean.status == 1, "供暖:", chSetText, "℃")
                    if(!bean.isSingleHeating){
                        v.deviceRightText.visibility = View.VISIBLE
                    }else{
                        // Same single-heating and cylinder rule as in the hot-water-only case,
                        // applied here to the right slot.
                        v.deviceRightText.visibility = if(bean.haveCylinder == 1) View.VISIBLE else View.INVISIBLE
                    }
                    setBoilerHotWaterTempValue(v.deviceRightText,bean)
                }
                // Gateway-only and switch-type views are turned off explicitly, because a holder
                // may have shown another device kind before.
                v.deviceGatewaysSummaryText.visibility = View.GONE
                v.deviceGoodsSwitch.visibility = View.GONE
                v.deviceDeviceBoostContainer.visibility = View.GONE
            }
            DeviceType.GATEWAYS.code->{
                //网关
                v.deviceLogo.setImageResource(R.drawable.icon_gateways_device)
                v.deviceName.text = bean.deviceName.ifEmpty { "CNS智能网关" }
                // Gateways count as online only when status is 3. The same check also drives the
                // summary, the switch icon and the boost tint below.
                setOnlineStatus(v.deviceOnlineStatus,bean.status == 3)
                v.deviceRunningMode.visibility = View.GONE
                v.deviceBottomText.visibility = View.GONE
                v.deviceGatewaysSummaryText.visibility = View.VISIBLE
                v.deviceGatewaysSummaryText.text = DeviceBodyCompat.buildGatewaysOnlineDeviceSummary(
                    bean.status == 3,
                    bean.gatewaysOnlineDeviceCount,
                    bean.gatewaysOfflineDeviceCount,
                )
                v.deviceGoodsSwitch.visibility = View.VISIBLE
                // The switch shows as on only when the device is online and power is 1. An offline
                // device always shows the off icon.
                setSwitchOnlineOrOff(v.deviceGoodsSwitch,bean.status == 3 && bean.power == 1)
                v.deviceDeviceBoostContainer.visibility = View.VISIBLE
                // The tint is active only when boost is on and the gateway is online. A gateway
                // that goes offline greys out even if boostPower is 1.
                holder.setBoostBackground(bean.boostPower == 1 && bean.status == 3 )
            }
            DeviceType.IN_MACHINE.code->{
                //采暖机
                v.deviceLogo.setImageResource(R.drawable.icon_in_machine_device)
                v.deviceName.text = bean.deviceName
                setOnlineStatus(v.deviceOnlineStatus,bean.status == 3)
                v.deviceRunningMode.visibility = View.VISIBLE
                v.deviceRunningMode.text = DeviceBodyCompat.buildInMachineRunningMode(bean.mode)
                v.deviceBottomText.visibility = View.VISIBLE
                v.deviceLeftText.visibility = View.VISIBLE
                // The true flag passed to buildTempValue is used for both the in-machine and the
                // group-control temperatures.
                val currentTemp = DeviceBodyCompat.buildTempValue(bean.inMachineCurrentTemp, true)
                v.deviceLeftText.text = DeviceBodyCompat.buildTempValue(bean.status == 3, "当前:", currentTemp, "℃")
                v.deviceRightText.visibility = View.VISIBLE
                val targetTemp = DeviceBodyCompat.buildTempValue(bean.inMachineTargetTemp, true)
                v.deviceRightText.text = DeviceBodyCompat.buildTempValue(bean.status == 3, "目标:", targetTemp, "℃")
                v.deviceGatewaysSummaryText.visibility = View.GONE
                v.deviceGoodsSwitch.visibility = View.VISIBLE
                setSwitchOnlineOrOff(v.deviceGoodsSwitch,bean.status == 3 && bean.power == 1)
                v.deviceDeviceBoostContainer.visibility = View.GONE
            }
            DeviceType.HEATER_TEMP.code->{
                //热泵温控器
                v.deviceName.text = bean.deviceName.ifEmpty { "热泵温控器" }
                v.deviceLogo.setImageResource(R.drawable.deviceicon_rbwkq)
                setOnlineStatus(v.deviceOnlineStatus,bean.status == 3)
                v.deviceRunningMode.visibility = View.VISIBLE
                v.deviceRunningMode.text = DeviceBodyCompat.buildHeatPumpThermostatRunningMode(bean.mode)
                v.deviceBottomText.visibility = View.VISIBLE
                val roomTemp = DeviceBodyCompat.buildTempValue(bean.roomTemp)
                v.deviceLeftText.visibility = View.VISIBLE
                v.deviceLeftText.text = DeviceBodyCompat.buildTempValue(bean.status == 3, "室内:", roomTemp, "℃")
                val desireTemp = DeviceBodyCompat.buildTempValue(bean.desireTemp)
                v.deviceRightText.visibility = View.VISIBLE
                v.deviceRightText.text = DeviceBodyCompat.buildTempValue(bean.status == 3, "目标:", desireTemp, "℃")
                v.deviceGatewaysSummaryText.visibility = View.GONE
                v.deviceGoodsSwitch.visibility = View.GONE
                v.deviceDeviceBoostContainer.visibility = View.GONE
            }
            DeviceType.GAS_WATER_HEATER.code->{
                //燃气热水器
                v.deviceLogo.setImageResource(R.drawable.icon_device_heater_gas)
                v.deviceName.text = bean.deviceName.ifEmpty { "燃气热水器" }
                setOnlineStatus(v.deviceOnlineStatus,bean.status == 3)
                // preheat is read two ways: as a formatted number for the mode text, and as a flag
                // only when the raw string is exactly "1" and the device is online.
                val preheatValue = BigDecimalHelper.format(bean.preheat).toInt()
                v.deviceRunningMode.visibility = View.VISIBLE
                v.deviceRunningMode.text = DeviceBodyCompat.buildGasWaterHeaterRunningMode(
                    bean.status == 3 && bean.preheat == "1",
                    preheatValue,
                )
                v.deviceBottomText.visibility = View.VISIBLE
                v.deviceLeftText.visibility = View.VISIBLE
                val tempValue = DeviceBodyCompat.buildTempValue(bean.temSet)
                v.deviceLeftText.text = DeviceBodyCompat.buildTempValue(bean.status == 3, "目标:", tempValue, "℃")
                v.deviceRightText.visibility = View.VISIBLE
                // The right slot shows the water heater mode instead of a temperature.
                v.deviceRightText.text = DeviceBodyCompat.buildWaterHeaterMode(bean.mode)
                v.deviceGatewaysSummaryText.visibility = View.GONE
                v.deviceGoodsSwitch.visibility = View.GONE
                v.deviceDeviceBoostContainer.visibility = View.GONE
            }
            DeviceType.JD_SMART_SOCKET.code->{
                //京东智能插座
                v.deviceName.text = bean.deviceName.ifEmpty { "京东智能插座" }
                v.deviceLogo.setImageResource(R.drawable.deviceicon_jyz)
                setOnlineStatus(v.deviceOnlineStatus,bean.status == 3)
                v.deviceRunningMode.visibility = View.VISIBLE
                v.deviceRunningMode.text = if (bean.power == 1) "开关状态:开" else "开关状态:关"
                // A socket shows only its power state in the running-mode line and hides the
                // bottom row.
                v.deviceBottomText.visibility = View.GONE
                v.deviceGatewaysSummaryText.visibility = View.GONE
                v.deviceGoodsSwitch.visibility = View.GONE
                v.deviceDeviceBoostContainer.visibility = View.GONE
            }
            DeviceType.OT_TEMPERATURE.code->{
                //OT温控器
                v.deviceName.text = bean.deviceName.ifEmpty { "智能OT温控器" }
                v.deviceLogo.setImageResource(R.drawable.deviceicon_wkq)
                setOnlineStatus(v.deviceOnlineStatus,bean.status == 3)
                v.deviceRunningMode.visibility = View.VISIBLE
                v.deviceRunningMode.text = DeviceBodyCompat.buildOTTempDeviceRunningMode(bean.mode)
                v.deviceBottomText.visibility = View.VISIBLE
                val roomTemp = DeviceBodyCompat.buildTempValue(bean.roomTemp)
                v.deviceLeftText.visibility = View.VISIBLE
                v.deviceLeftText.text = DeviceBodyCompat.buildTempValue(bean.status == 3, "室内:", roomTemp, "℃")
                val desireTemp = DeviceBodyCompat.buildTempValue(bean.desireTemp)
                v.deviceRightText.visibility = View.VISIBLE
                v.deviceRightText.text = DeviceBodyCompat.buildTempValue(bean.status == 3, "目标:", desireTemp, "℃")
                v.deviceGatewaysSummaryText.visibility = View.GONE
                v.deviceGoodsSwitch.visibility = View.GONE
                v.deviceDeviceBoostContainer.visibility = View.GONE
            }
            DeviceType.GROUP_LIST.code->{
                //群控机
                v.deviceLogo.setImageResource(R.drawable.icon_in_machine_device)
                v.deviceName.text = bean.deviceName
                setOnlineStatus(v.deviceOnlineStatus,bean.status == 3)
                v.deviceRunningMode.visibility = View.VISIBLE
                v.deviceRunningMode.text = DeviceBodyCompat.buildGroupDeviceRunningMode(bean.mode)
                v.deviceBottomText.visibility = View.VISIBLE
                v.deviceLeftText.visibility = View.VISIBLE
                val groupTemp = DeviceBodyCompat.buildTempValue(bean.inMachineCurrentTemp, true)
                v.deviceLeftText.text = DeviceBodyCompat.buildTempValue(bean.status == 3, "目标:", groupTemp, "℃")
                // Group-control cards show a single temperature. The right slot is hidden but
                // keeps its space.
                v.deviceRightText.visibility = View.INVISIBLE
                v.deviceGatewaysSummaryText.visibility = View.GONE
                v.deviceGoodsSwitch.visibility = View.VISIBLE
                setSwitchOnlineOrOff(v.deviceGoodsSwitch,bean.status == 3 && bean.power == 1)
                v.deviceDeviceBoostContainer.visibility = View.GONE
            }
        }
    }

    /**
     * A non-empty vpMobileSerial always wins. Without one, isNewDevice 1 picks the touch icon and
     * any other value picks the default icon. A null serial counts as empty.
     */
    private fun getBoilerDeviceLogo(bean: DeviceBody): Int {
        return bean.vpMobileSerial.orEmpty().takeIf { it.isNotEmpty() }?.run {R.drawable.icon_vp_boiler_device}?:
        (if (bean.isNewDevice == 1) R.drawable.icon_touch_boiler_device else R.drawable.deviceicon1).run {
            this
        }
    }

    /**
     * Always makes the badge visible and sets its text, color and background together, so no state
     * from a previous bind remains.
     */
    private fun setOnlineStatus(statusView: TextView, isOnline:Boolean){
        statusView.visibility = View.VISIBLE
        statusView.text = if(isOnline) "在线" else "离线"
        statusView.setTextColor(if(isOnline) "#FFFFFF".toColorInt() else "#858585".toColorInt())
        statusView.setBackgroundResource(if(isOnline) R.drawable.sy_device_online else R.drawable.sy_device_unonlone)
    }

    /**
     * Only the image changes. Visibility is left to the caller.
     */
    private fun setSwitchOnlineOrOff(statusView: AppCompatImageView, isOpen:Boolean){
        statusView.setImageResource(if(isOpen) R.drawable.wkq_kaiguan else R.drawable.wkq_kaiguan_hui)
    }

    /**
     * Empty setpoints show "--". A setpoint of 25 or less shows "OFF" with no unit, and anything
     * above shows the formatted value with ℃, so 25 gives "OFF" and 26 gives a temperature. The
     * online check uses status 1, because only boilers call this.
     */
    private fun setBoilerHotWaterTempValue(textView: TextView,bean: DeviceBody){
        if(bean.dhwSet.isEmpty()){
            textView.text = DeviceBodyCompat.buildTempValue(bean.status == 1, "热水:", "--", "℃")
        }else{
            val dhwSetNum = BigDecimalHelper.format(bean.dhwSet).toInt()
            if(dhwSetNum <= 25){
                textView.text = DeviceBodyCompat.buildTempValue(bean.status == 1, "热水:", "OFF", "")
            }else{
                val dhwSet = DeviceBodyCompat.buildTempValue(bean.dhwSet)
                textView.text = DeviceBodyCompat.buildTempValue(bean.status == 1, "热水:", dhwSet, "℃")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHomeDeviceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Since viewType is the position, each holder is tied to one index for its whole life.
        val holder =  ViewHolder(binding)
        // viewType is the item position, see getItemViewType
        holder.itemView.setSingleClick { _ ->
        getItem(viewType)?.let{
            // The item is looked up when the tap fires, so the callback gets whatever item sits at
            // that index in the list current at that moment.
            onItemClickListener?.invoke(it)
        }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item skips the bind and leaves the holder's views unchanged.
        val bean = getItem(position)?: return
        bindDeviceViewData(holder,bean)
        if(bean.productId == DeviceType.GATEWAYS.code){
            // The listener is attached on every bind, so it always captures the newest bean for
            // this row. Non-gateway rows never get this listener.
            holder.binding.deviceDeviceBoostContainer.setSingleClick {
                onBoostClickListener?.invoke(bean)
            }
        }
    }


}
