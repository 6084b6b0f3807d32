/*
 * Drives the home screen: a family picker, room tabs, a two-column device grid with
 * pull-to-refresh, and tap and boost actions on each device. The fragment registers itself as the
 * view model's data source, asks it for data, and receives the results through the
 * setDefaultSelectedFamily, setFamilyListData, setRoomListData and setDeviceListData callbacks,
 * plus the loading and failure callbacks. Before each load it sets viewRefreshState and
 * isClickNavTabSwitch. Those two fields decide whether the loading overlay appears and whether the
 * grid jumps back to the top. The selected family and room ids are kept here and handed back to
 * the view model. A device tap is routed by product id to a detail screen, and several routes
 * write shared preferences before they start that screen.
 */
package com.zenbetor.app.home

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.graphics.toColorInt
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.GridLayoutManager

import com.galbetia.utils.SPUtils
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.DeviceDetailActivity
import com.galbetia.viessmanndemo.DeviceWkqDetailActivity
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentHomeBinding
import com.galbetia.widget.CommonLoadingView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.common.BoostModeSelectorDialog
import com.zenbetor.app.common.PlatformSdkCore
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.helper.setDefaultTabTextStyle
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.popup.IQuickPopupDataSource
import com.zenbetor.app.component.popup.QuickPopups
import com.zenbetor.app.component.router.RouteHelper
import com.zenbetor.app.component.snackbar.showSnackBar
import com.zenbetor.app.component.widget.refresh.RefreshViewHeader
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.boiler.Boiler4GDeviceActivity
import com.zenbetor.app.device.boiler.BoilerVpDeviceActivity
import com.zenbetor.app.device.config.bind.DeviceBindActivity
import com.zenbetor.app.device.gateways.GatewaysDeviceActivity
import com.zenbetor.app.device.gateways.InMachineDeviceActivity
import com.zenbetor.app.device.ottemp.OTTempDeviceActivity
import com.zenbetor.app.device.temp.TempDeviceActivity
import com.zenbetor.app.family.FamilyActivity
import com.zenbetor.app.home.adapter.DeviceGridAdapter
import com.zenbetor.app.home.viewmodel.HomeViewModel
import com.zenbetor.app.home.viewmodel.OnHomeViewModelDataSource
import com.zenbetor.app.repository.LiveEventTask
import com.zenbetor.app.repository.data.db.FamilyDatabase
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.FamilyBody
import com.zenbetor.app.repository.data.model.RoomBody
import com.zenbetor.app.repository.data.model.RoomDeviceInfo
import com.zenbetor.app.room.RoomActivity
import com.zenbetor.app.socket.DeviceSocketHelper

/**
 * Acts as its own pull-to-refresh listener and as the view model's callback target, so the view
 * model drives every screen update through the overridden methods below.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>(), OnRefreshListener,
        OnHomeViewModelDataSource {

    /**
     * Stays -1 until setDefaultSelectedFamily runs, then holds the chosen family id, or 0 when no
     * family was given; each device-list request uses it.
     */
    private var currentFamilyId: Int = -1
    /**
     * Marks which room tab setRoomListData preselects; a family switch resets it to the
     * whole-house tab.
     */
    private var currentRoomId: Int = RoomBody.WHOLE_HOUSE_TAB_ID
    private var currentRoomName: String = "全屋"
    /**
     * Kept in the same order as the room tabs, so a selected tab's text can be looked up here to
     * recover its room id.
     */
    private val roomList = mutableListOf<RoomDeviceInfo>() //存储房间列表数据
    /**
     * Set to true only by a user tab switch. Every other load path resets it to false, so the grid
     * scrolls to the top only after a tab switch.
     */
    private var isClickNavTabSwitch: Boolean = false
    /**
     * Refresh hides the loading overlay because the pull-to-refresh header already shows progress.
     * Append shows the overlay.
     */
    private var viewRefreshState = ViewRefreshState.Default
    private val adapter = DeviceGridAdapter()
    private val roomManager: QuickPopups by lazy { QuickPopups() }
    private val familySelector: QuickPopups by lazy { QuickPopups() }
    /**
     * The first access must happen on the main thread or it throws. The extras pass this fragment
     * as the lifecycle owner to the factory.
     */
    private val viewModel: HomeViewModel by lazy {
        // ViewModel must be created on the main thread
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(HomeViewModel::class.java, extras)
    }
    /**
     * Built on first use over the binding root, so it must not be touched before the view binding
     * exists.
     */
    private val loadingView: CommonLoadingView by lazy {
        CommonLoadingView(requireContext(), binding.root)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    /**
     * Wires listeners and list setup only. No data is requested here; that starts in onInitData.
     */
    override fun onInitView() {
        //家庭选择器
        binding.homeFamilySelector.setSingleClick {
            //箭头旋转动画
            binding.homeFamilySelectorIcon.animate().rotationBy(180f).start()
            //显示家庭列表数据
            familySelector.showDialog(
                childFragmentManager, familySelector.javaClass.simpleName ?: "",
                bundleOf("content_y_offset" to
                    binding.homeFamilySelector.height + resources.getDimensionPixelSize(R.dimen.x20))
            )
        }
        //家庭列表关闭监听器
        familySelector.setOnDismissListener { //箭头旋转动画
            // Undoes the +180 degree turn made when the picker opened, so the arrow returns to its
            // resting angle.
            binding.homeFamilySelectorIcon.animate().rotationBy(-180f).start()
        }
        //添加设备点击监听器
        binding.homeDeviceSelector.setOnClickListener {
            // Opens the device binding screen with mode 0; the empty-state button below reuses
            // this handler through performClick.
            RouteHelper.getDefault().with(requireContext(), DeviceBindActivity::class.java)
                .withInt("mode", 0).navigation()
        }
        //空视图按钮点击监听器
        binding.homeStatusButton.setOnClickListener { binding.homeDeviceSelector.performClick() }
        //房间设置按钮样式
        binding.homeRoomMenuIcon.background = with(MaterialShapeDrawable(
            ShapeAppearanceModel.builder().setAllCornerSizes(ShapeAppearanceModel.PILL).build()))
            {
                // Tints the pill-shaped drawable light grey to form the room menu button's
                // background.
                setTint(Color.parseColor("#DDDDDD"))
                this
            }
        //房间设置按钮点击监听器
        binding.homeRoomMenu.setSingleClick { showRoomManagerWindow(menu = binding.homeRoomMenu) }
        // Pulling down calls onRefresh on this fragment.
        binding.homeRefresh.setOnRefreshListener(this)
        binding.homeRefresh.setRefreshHeader(with(RefreshViewHeader(requireContext())) {
            setPrimaryColors(Color.parseColor("#666666"))
            this
        })
        //初始化列表布局
        binding.homeListView.layoutManager = GridLayoutManager(requireContext(), 2)
        // The adapter is a single field instance, so later setDataChanged calls update the grid in
        // place.
        binding.homeListView.adapter = adapter
        //列表条目监听器
        adapter.onItemClickListener = { data -> setDeviceListItemClick(data) }
        //列表条目加速按钮监听器
        adapter.onBoostClickListener = { data -> setGatewaysDeviceBoostMode(data) }
    }

    /**
     * The data source must be registered before getHomeDataSource is called so its results have a
     * receiver.
     */
    override fun onInitData() {
        viewModel.setOnHandlerDataSource(this)
        viewModel.getHomeDataSource()
        //添加事件监听器
        LiveEventTask.refreshAction.observe(this) { action ->
            isClickNavTabSwitch = false
            when (action) {
                "refresh_family_list" -> {
                    viewRefreshState = ViewRefreshState.Append
                    viewModel.getHomeDataSource()
                }
                "refresh_device_list" -> {
                    viewRefreshState = ViewRefreshState.Refresh
                    viewModel.getDeviceList(currentFamilyId)
                }
                "refresh_room_list" -> {
                    viewRefreshState = ViewRefreshState.Append
                    viewModel.getHomeDataSource()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the platform authorization is repeated each time the screen
        // returns to the foreground.
        PlatformSdkCore.setJDSmartAuthorize()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Hiding the fragment closes the overlay so it does not linger while another screen is
            // in front.
            loadingView.dismiss()
        }
    }

    /**
     * Reloads devices for the current family in Refresh state, so only the pull header shows
     * progress.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        isClickNavTabSwitch = false
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getDeviceList(currentFamilyId)
    }

    /**
     * Public entry for a full device reload. Unlike onRefresh it uses Append, so the loading
     * overlay is shown.
     */
    fun refreshAllData() {
        isClickNavTabSwitch = false
        viewRefreshState = ViewRefreshState.Append
        viewModel.getDeviceList(currentFamilyId)
    }

    /**
     * Rebuilds the room menu items on each open and places the popup below the menu button: its y
     * offset is the button's on-screen top plus the x20 dimension, with the content aligned to the
     * end side.
     */
    private fun showRoomManagerWindow(menu: View) {
        val rooms: List<IQuickPopupDataSource> = viewModel.buildRoomSelectorData(requireContext())
        roomManager.setDataChanged(rooms)
        val location = IntArray(2)
        menu.getLocationOnScreen(location)
        roomManager.showDialog(childFragmentManager, roomManager.javaClass.simpleName,
            bundleOf("content_y_offset" to location[1] + resources.getDimensionPixelSize(R.dimen.x20),
                    "content_gravity" to Gravity.END))
        // Set after showDialog on every open, replacing the previous listener. Item 0 opens
        // RoomActivity with action_type 0, and every other item opens it with action_type 1.
        roomManager.setOnItemClickListener { _, index ->
            roomManager.dismissAllowingStateLoss()
            val path = if (index == 0) 0 else 1
            RouteHelper.getDefault().with(requireContext(), RoomActivity::class.java)
                .withInt("action_type", path)
                .navigation()
        }
    }

    override fun onShowLoading() {
        // Shown for Append and Default states; skipped for Refresh.
        if(viewRefreshState != ViewRefreshState.Refresh) {
            loadingView.show()
        }
    }

    override fun onDismissLoading() {
        // Both the pull header and the overlay are closed, whichever one was showing.
        binding.homeRefresh.finishRefresh()
        loadingView.dismiss()
    }

    override fun onFailure(msg: String) {
        // When showSnackBar returns null, nothing is shown.
        showSnackBar(msg)?.apply {
            setIcon(R.drawable.toast_error)
            setIconColorTint(Color.WHITE)
            show()
        }
    }

    override fun onCreateFamily() {
        // Called when no family exists: a toast explains that devices need a family, then
        // FamilyActivity opens with family_mode 2.
        ToastUtil.showErrorToast("请先创建家庭，否则无法获取到设备列表")
        RouteHelper.getDefault().with(this, FamilyActivity::class.java)
            .withInt("family_mode", 2)
            .navigation()
    }

    override fun setDefaultSelectedFamily(family: FamilyBody?) {
        // A null family leaves the id at 0 and shows the placeholder label in the picker.
        this.currentFamilyId = family?.familyId ?: 0
        binding.homeFamilySelectorText.text = family?.familyName ?: "选择家庭"
    }

    /**
     * Replaces the picker items and rebinds the click listener against this family list. An index
     * below family.size selects that family. Any later index opens FamilyActivity without a mode.
     */
    override fun setFamilyListData(family: List<FamilyBody>) {
        val families: List<IQuickPopupDataSource> = viewModel.buildFamilySelectorData(requireContext(), family)
        familySelector.setDataChanged(families)
        familySelector.setOnItemClickListener { _, index ->
            familySelector.dismissAllowingStateLoss()
            if (index < family.size) { //切换家庭
                family[index].familyId.run {
                    // Picking the family that is already current only closes the popup. A
                    // different one is saved, announced to the socket helper, and resets the room
                    // to whole house before all home data reloads.
                    if (this != currentFamilyId) {
                        binding.homeFamilySelectorIcon.animate().rotationBy(0f).start()
                        setDefaultSelectedFamily(family[index])
                        FamilyDatabase.with().saveFamilyId(familyId = this)
                        DeviceSocketHelper.notifySwitchFamily(
                                familyId = this)
                        currentRoomId = RoomBody.WHOLE_HOUSE_TAB_ID
                        currentRoomName = "全屋"
                        viewModel.notifySelectedRoomData(currentRoomId, currentRoomName)
                        viewRefreshState = ViewRefreshState.Append
                        viewModel.getHomeDataSource()
                    }
                }
            } else { //跳转至家庭列表页面
                RouteHelper.getDefault().with(this, FamilyActivity::class.java)
                    .navigation()
            }
        }
    }

    /**
     * Rebuilds every room tab from the new list.
     */
    override fun setRoomListData(room: List<RoomDeviceInfo>) {
        roomList.clear()
        roomList.addAll(room)
        binding.homeRoomTabs.removeAllTabs()
        //移除导航数据选中事件监听器
        binding.homeRoomTabs.removeOnTabSelectedListener(onTabSelectedListener)
        roomList.forEachIndexed { index, item ->
            val tab: TabLayout.Tab = binding.homeRoomTabs.newTab().setText(item.roomName)
            // Only the tab whose roomId equals currentRoomId is added as selected.
            binding.homeRoomTabs.addTab(tab, index, item.roomId == currentRoomId)
        }
        binding.homeRoomTabs.addOnTabSelectedListener(onTabSelectedListener)
        // The bold style is applied by hand here because the selection happened while the listener
        // was detached.
        val selectedTabPosition = binding.homeRoomTabs.selectedTabPosition
        if (binding.homeRoomTabs.tabCount > selectedTabPosition) {
            binding.homeRoomTabs.getTabAt(selectedTabPosition)?.also {
                it.setDefaultTabTextStyle(style = Typeface.BOLD)
            }
        }
    }

    /**
     * Tabs are matched to rooms by name, so if two rooms share a name, the first one in roomList
     * wins. A tab whose text matches no room is ignored.
     */
    private val onTabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Bolds the newly selected tab; onTabUnselected restores normal weight on the previous
            // one.
            tab.setDefaultTabTextStyle(style = Typeface.BOLD)
            //获取选中的房间数据
            roomList.indexOfFirst { it.roomName == tab.text }.apply {
                if (this != -1) {
                    // The flag and Append state together make setDeviceListData scroll the grid to
                    // the top for the new room.
                    isClickNavTabSwitch = true
                    viewRefreshState = ViewRefreshState.Append
                    currentRoomId = roomList[this].roomId
                    currentRoomName = roomList[this].roomName
                    viewModel.notifySelectedRoomData(currentRoomId, currentRoomName)
                    //加载设备列表数据
                    viewModel.notifyDeviceList()
                }
            }
        }
        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.setDefaultTabTextStyle(style = Typeface.NORMAL)
        }
        // Re-tapping the current tab updates the selected room in the view model without reloading
        // the list or changing the scroll position.
        override fun onTabReselected(tab: TabLayout.Tab) {
            //获取选中的房间数据
            roomList.indexOfFirst { it.roomName == tab.text }.apply {
                if (this != -1) {
                    currentRoomId = roomList[this].roomId
                    currentRoomName = roomList[this].roomName
                    viewModel.notifySelectedRoomData(currentRoomId, currentRoomName)
                }
            }
        }
    }

    /**
     * The empty-state icon, text and button share one visibility rule: all are shown only when the
     * list is empty.
     */
    override fun setDeviceListData(devices: List<DeviceBody>) {
        //暂无结果视图显示隐藏
        binding.homeStatusIcon.visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
        binding.homeStatusText.visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
        binding.homeStatusButton.visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
        adapter.setDataChanged(devices) {
            // Runs as the adapter's callback after the data is applied, so the scroll targets the
            // new list; pull-to-refresh and event reloads keep the current position.
            if (viewRefreshState == ViewRefreshState.Append && isClickNavTabSwitch) {
                binding.homeListView.scrollToPosition(0)
            }
        }
    }

    /**
     * Routes a tapped device by productId. Boiler types, gateways, in-machine and group ids open
     * their own screens. Socket, OT thermostat, heat-pump thermostat and gas heater types first
     * write ids into shared preferences, and unmatched ids do nothing.
     */
    private fun setDeviceListItemClick(body: DeviceBody) {
        when (body.productId) {
            DeviceType.BOILER_1.code,
            DeviceType.BOILER_2.code,
            DeviceType.BOILER_4G.code,
            DeviceType.BOILER_VP.code -> {
                // A null serial counts as empty. A VP serial takes priority over a 4G serial, and
                // each branch returns so later checks are skipped.
                if ((body.vpMobileSerial ?: "").isNotEmpty()) {
                    RouteHelper.getDefault().with(requireContext(), BoilerVpDeviceActivity::class.java)
                        .withString("device_id", body.physicsId)
                        .withString("device_name", body.deviceName)
                        .withString("device_run_mode", body.sysPattern)
                        .withInt("boiler_external_water_tank", body.haveCylinder)
                        .navigation()
                    return
                }
                if ((body.mobileSerial ?: "").isNotEmpty()) {
                    RouteHelper.getDefault().with(requireContext(), Boiler4GDeviceActivity::class.java)
                        .withString("device_id", body.physicsId)
                        .withString("device_name", body.deviceName)
                        .withString("device_run_mode", body.sysPattern)
                        .withInt("boiler_external_water_tank", body.haveCylinder)
                        .navigation()
                    return
                }
                // With neither serial set, the boiler must be found by the view model. If the
                // lookup returns null, the tap does nothing.
                viewModel.findBoilerDeviceBodyById(body.deviceId, body.physicsId)?.run {
                    // The formatted id is parsed with toLong, which throws if the formatted text
                    // is not a whole number; for example "1024" becomes 1024.
                    val deviceId = BigDecimalHelper.format(body.deviceId).toLong()
                    SPUtils.setShareData(requireContext(), "device_num", body.physicsId)
                    SPUtils.setLongShareData(requireContext(), "device_id", deviceId)
                    SPUtils.setShareData(requireContext(), "sysMode", body.sysPattern)
                    SPUtils.setShareData(requireContext(), "boilerAlias", body.deviceName)
                    SPUtils.setIntShareData(requireContext(), "device_running_status", body.status)
                    // joinToString uses ", " as separator, so two sensors give "a, b" and an empty
                    // list stores an empty string.
                    SPUtils.setShareData(requireContext(), "device_physics_ids", sensorBasicInfo.joinToString { it.physicsId })
                    startActivity(Intent(requireContext(), DeviceDetailActivity::class.java))
                }
            }
            DeviceType.JD_SMART_SOCKET.code -> {
                // This route writes only the device id to preferences; the type, id and room
                // travel as intent extras.
                SPUtils.setShareData(requireContext(), "device_id_wkq", body.deviceId)
                val intent = Intent(requireContext(), DeviceWkqDetailActivity::class.java)
                intent.putExtra("device_type", body.productId)
                intent.putExtra("device_id", body.deviceId)
                intent.putExtra("room_id", body.roomId)
                startActivity(intent)
            }
            DeviceType.OT_TEMPERATURE.code -> {
                // device_num is written only when the thermostat lookup succeeds; otherwise any
                // earlier value in preferences stays in place.
                SPUtils.setShareData(requireContext(), "device_id_wkq", body.deviceId)
                SPUtils.setShareData(requireContext(), "sysMode", body.sysMode)
                SPUtils.setShareData(requireContext(), "boilerAlias", body.deviceName)
                SPUtils.setIntShareData(requireContext(), "device_running_status", body.status)
                viewModel.findOTThermostatDeviceBodyById(body.deviceId)?.run {
                    SPUtils.setShareData(requireContext(), "device_num", boilerPhysicalId)
                }
                RouteHelper.getDefault().with(requireContext(), OTTempDeviceActivity::class.java)
                        .withString("device_name", body.deviceName)
                        .withInt("device_type", body.productId)
                        .withString("device_id", body.deviceId)
                        .withInt("room_id", body.roomId)
                        .navigation()
            }
            DeviceType.HEATER_TEMP.code -> {
                // Same steps as the OT thermostat branch, but with the heat-pump lookup and
                // TempDeviceActivity.
                SPUtils.setShareData(requireContext(), "device_id_wkq", body.deviceId)
                SPUtils.setShareData(requireContext(), "sysMode", body.sysMode)
                SPUtils.setShareData(requireContext(), "boilerAlias", body.deviceName)
                SPUtils.setIntShareData(requireContext(), "device_running_status", body.status)
                viewModel.findHeatPimpThermostatDeviceBodyById(body.deviceId)?.run {
                    SPUtils.setShareData(requireContext(), "device_num", boilerPhysicalId)
                }
                RouteHelper.getDefault().with(requireContext(), TempDeviceActivity::class.java)
                    .withString("device_name", body.deviceName)
                    .withInt("device_type", body.productId)
                    .withString("device_id", body.deviceId)
                    .withInt("room_id", body.roomId)
                    .navigation()
            }
            DeviceType.GAS_WATER_HEATER.code -> {
                // Uses its own preference key, device_id_heater, and opens the same detail screen
                // as the smart socket.
                SPUtils.setShareData(requireContext(), "device_id_heater", body.deviceId)
                SPUtils.setShareData(requireContext(), "boilerAlias", body.deviceName)
                val intent = Intent(requireContext(), DeviceWkqDetailActivity::class.java)
                intent.putExtra("device_type", body.productId)
                intent.putExtra("device_id", body.deviceId)
                intent.putExtra("room_id", body.roomId)
                startActivity(intent)
            }
            DeviceType.GATEWAYS.code -> {
                // The gateway body found by the view model is passed whole as a parcelable. If it
                // is not found, nothing opens.
                viewModel.findGatewaysDeviceBodyById(body.deviceId)?.run {
                    RouteHelper.getDefault().with(requireContext(), GatewaysDeviceActivity::class.java)
                        .withParcelable("device_body", this)
                        .navigation()
                }
            }
            DeviceType.IN_MACHINE.code -> {
                RouteHelper.getDefault().with(requireContext(), InMachineDeviceActivity::class.java)
                    .withBoolean("in_machine_device_group", false)
                    .withInt("device_type", body.productId)
                    .withString("device_id", body.deviceId)
                    .withInt("room_id", body.roomId)
                    .navigation()
            }
            DeviceType.GROUP_LIST.code ->  {
                RouteHelper.getDefault().with(requireContext(), InMachineDeviceActivity::class.java)
                    .withBoolean("in_machine_device_group", true)
                    .withInt("device_type", body.productId)
                    .withString("device_id", body.deviceId)
                    .withInt("room_id", body.roomId)
                    .navigation()
            }
            else -> {}
        }
    }

    /**
     * Only status 3 lets a boost action go ahead; any other status shows the offline toast.
     */
    private fun setGatewaysDeviceBoostMode(body: DeviceBody) {
        if (body.status != 3) { //网关设备离线
            ToastUtil.showToast("设备已离线")
            return
        }
        val mode: Int = BigDecimalHelper.format(body.mode).toInt()
        // When boost is already on, the running time is fetched and the result comes back through
        // onShowGatewaysDeviceBoostModeRunningTime. Otherwise a dialog asks for a boost mode.
        if (body.boostPower == 1) {
            viewModel.getGatewaysDeviceBoostModeRunningTime(body.deviceId, mode)
        } else {
            //输入内机模式
            val bundle = bundleOf("external_machine_mode" to mode)
            BoostModeSelectorDialog().apply {
                arguments = bundle
                showDialog(this@HomeFragment.childFragmentManager, javaClass.simpleName, null)
                // The chosen mode is sent with power 1 to turn boost on for this device.
                setBoostModeSelectedCallbacks { boostMode ->
                    viewModel.setGatewaysDeviceBoostPower(body.deviceId, 1, boostMode)
                }
            }
        }
    }

    override fun onShowGatewaysDeviceBoostModeRunningTime(deviceId: String, time: Int, mode: Int) {
        // Mode 1 is labelled as heating; any other value is labelled as cooling.
        val modeName = if (mode == 1) "制热" else "制冷"
        showMsgAlert {
            setTitle("${modeName}高效模式已运行${time}分钟")
            setTitleSize(14f)
            setTitleColor("#666666".toColorInt())
            setMessage("确认关闭高效模式？")
            setMessageSize(16f)
            setMessageGravity(1)
            setMessageColor("#333333".toColorInt())
            setOnCancelListener("取消") { it.dismissAllowingStateLoss() }
            setOnConfirmListener("确认") {
                it.dismissAllowingStateLoss()
                // Confirming sends power 0 with no mode to turn boost off.
                viewModel.setGatewaysDeviceBoostPower(deviceId, 0)
            }
        }
    }

    override fun onNotifyGatewaysDeviceBoostStateChanged(deviceId: String, code: Int) {
        // Only the adapter's boost state for this device is updated; the list is not reloaded.
        adapter.notifyDeviceBoostChanged(deviceId, code)
    }
}
