/*
 * Lets the user create a new family or edit an existing one by filling in a name, a
 * province/city/district region, a detailed address and three radio choices, and then submitting
 * them as a map of strings through FamilyViewModel. The region comes from a wheel picker or, when
 * the field is still empty, from a device location fix. Typing the detailed address runs a
 * suggestion search limited to the selected city, and picking a suggestion fills the field. The
 * selected region, the last coordinates and the isKeepSearchAddress flag are shared by the picker,
 * the location listener, the search and submission. onInitData reads the arguments and registers
 * the location listener; each onResume then starts the permission, service and location sequence.
 */
package com.zenbetor.app.family

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.galbetia.utils.StringUtil
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentFamilyEditorBinding
import com.galbetia.widget.CommonLoadingView
import com.baidu.location.Address
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.zenbetor.app.auth.AuthActivity
import com.zenbetor.app.common.PlatformSdkCore
import com.zenbetor.app.common.RegionSearchListAdapter
import com.zenbetor.app.common.WheelRegionPicker
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.ActivityStackHelper
import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.permission.OnPermissionCallback
import com.zenbetor.app.component.permission.PermissionCompatHelper
import com.zenbetor.app.component.router.RouteHelper
import com.zenbetor.app.component.widget.LinearDividerDecoration
import com.zenbetor.app.family.viewmodel.FamilyViewModel
import com.zenbetor.app.main.MainActivity
import com.zenbetor.app.repository.LiveEventTask
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.db.FamilyDatabase
import com.zenbetor.app.repository.data.db.UserDatabase
import com.zenbetor.app.repository.data.model.FamilyBody
import com.zenbetor.app.repository.data.model.RegionSearch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@WidgetMarker(name = "家庭信息")
class FamilyEditorFragment : BaseFragment<FragmentFamilyEditorBinding>(),
    OnGetSuggestionResultListener {


    /**
     * Parsed from the "family_detail" argument. When it is non-null the form is prefilled and
     * submission calls modifyFamily with its familyId; when it is null submission calls
     * createFamily.
     */
    private var family: FamilyBody? = null
    /**
     * True when the database has a selected family id greater than zero or a family was passed in.
     * toAuthActivity uses it to choose between leaving for the auth screen and the normal exit.
     */
    private var isHasFamily: Boolean = false

    // 回调对象
    private var onFamilyActionCallbacks: OnFamilyActionCallbacks? = null

    // 选中的 省市区
    private var selectProvince: String = ""
    /**
     * Required by both the suggestion search and submission. setRegionInfo is the only writer of
     * the three region fields.
     */
    private var selectCity: String = ""
    private var selectDistrict: String = ""

    /**
     * Holds "longitude,latitude" from the last location fix, or stays empty if no fix has arrived.
     * It is sent as the "location" field.
     */
    private var locationInfo: String = ""

    /**
     * One-shot flag that suppresses the suggestion search for the next programmatic setText.
     * refreshAddressChanged resets it to true without searching. It is only consumed when a city
     * is selected and the text is non-empty.
     */
    private var isKeepSearchAddress = true

    // 地址搜索适配器
    private val searchListAdapter = RegionSearchListAdapter()

    /**
     * Keeps the host only if it implements OnFamilyActionCallbacks. Otherwise the callback stays
     * null and startMainPager skips onMenuChanged.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFamilyActionCallbacks) {
            onFamilyActionCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFamilyEditorBinding {
        return FragmentFamilyEditorBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.familyEditorAddress.setOnClickListener { showRegionPicker() }

        // Results of requestSuggestion come back to onGetSuggestionResult on this fragment.
        suggestionSearch.setOnGetSuggestionResultListener(this)

        // 地址搜索
        binding.familyEditorAddressDetail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Also fires for setText calls, which is why isKeepSearchAddress exists.
            override fun afterTextChanged(s: Editable?) {
                refreshAddressChanged()
            }
        })

        binding.familyEditorAddressList.layoutManager = LinearLayoutManager(requireContext())
        binding.familyEditorAddressList.addItemDecoration(
            LinearDividerDecoration.Builder(requireContext())
                .setSize(resources.getDimensionPixelSize(R.dimen.y1))
                .setStyle(3)
                .setColor(Color.parseColor("#cdcdcd"))
                .build()
        )
        binding.familyEditorAddressList.adapter = searchListAdapter
        // Clears the flag before setText, so the text change caused by picking a suggestion does
        // not search again and reopen the list. The cursor is moved to the end 200 ms later.
        searchListAdapter.setOnItemClickListener {
            isKeepSearchAddress = false
            binding.familyEditorAddressList.visibility = View.GONE
            binding.familyEditorAddressDetail.setText(it.key)

            binding.familyEditorAddressDetail.postDelayed({
                binding.familyEditorAddressDetail.setSelection(it.key.length)
            }, 200L)
        }

        binding.familyEditorSubmit.setSingleClick { createFamily() }
    }

    override fun onBackStack() {
        super.onBackStack()

    }

    override fun setOnHandleBackPressed(callback: (() -> Unit)?) {
        super.setOnHandleBackPressed(callback)
    }

    override fun onInitData() {
        // Back presses go through startMainPager, so they follow the same routing as a successful
        // save.
        setOnHandleBackPressed { startMainPager() }

        // Runs before locationClient is first created at the end of this method.
        if (!PlatformSdkCore.isAgreePrivacyPolicy) {
            PlatformSdkCore.agreePrivacyPolicy()
        }

        // 读取传入的家庭数据
        val bundle = arguments ?: Bundle.EMPTY
        // API 33+ uses the typed getParcelable; older versions cast. Any exception leaves family
        // null, which means create mode.
        family = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("family_detail", FamilyBody::class.java)
            } else {
                (bundle.getParcelable<Parcelable>("family_detail")) as? FamilyBody
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        isHasFamily = FamilyDatabase.with().getSelectedFamilyId() > 0

        // Edit mode: the flag is cleared first, so the address setText below consumes it instead
        // of triggering a search, provided the family has a city and an address.
        family?.let {
            isHasFamily = true
            isKeepSearchAddress = false

            binding.familyEditorName.setText(it.familyName)
            setRegionInfo(it.province, it.city, it.county)
            binding.familyEditorAddressDetail.setText(it.address)

            // Only "单层" selects the single-layer button; any other value, including null, selects
            // multi-layer, mirroring how createFamily writes the value back.
            val radioButtonId = if (it.glass == "单层") {
                binding.familyEditorGlassSingleLayer.id
            } else binding.familyEditorGlassMultiLayer.id
            binding.familyEditorGlassLayer.check(radioButtonId)


            // 1 maps to floor heating and anything else to radiator, matching createFamily's
            // encoding of 1 or 2.
            val heatingTypeId = if (it.heatingType == 1) {
                binding.familyEditorFloorHeating.id
            } else binding.familyEditorRadiator.id
            binding.familyEditorHeatingType.check(heatingTypeId)


            // 1 means a fan tray is present and anything else means none, matching createFamily's
            // encoding of 1 or 0.
            val windPallet = if (it.fanTrayStatus == 1) {
                binding.familyEditorWindPalletHave.id
            } else binding.familyEditorWindPalletNone.id
            binding.familyEditorWindPallet.check(windPallet)
        }

        // Both create and modify report through this single LiveData. It is observed with the
        // fragment itself as owner.
        viewModel.familyChangedResult.observe(this, ::setCreateFamilyResult)

        // 定位客户端参数设置
        locationClient.locOption = PlatformSdkCore.getLocationClientOption()
        // 注册定位结果监听
        locationClient.registerLocationListener(locationListener)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, for example after returning from a settings page, so permission
        // and service state are checked again. The 800 ms delay is cancelled along with
        // lifecycleScope.
        lifecycleScope.launch {
            delay(800L)
            requestLocation()
        }
    }

    /**
     * The client is stopped and the listener removed before the view goes away, because the
     * listener writes to binding.
     */
    override fun onDestroyView() {
        // 停止定位
        locationClient.stop()
        // 解除定位结果监听
        locationClient.unRegisterLocationListener(locationListener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // 释放地点搜索
        suggestionSearch.destroy()
        super.onDestroy()
    }

    private fun showRegionPicker() {
        val regionPicker = WheelRegionPicker()
        // The picker opens on the current selection, which may be empty strings.
        val arguments = bundleOf(
            "default_current_province" to selectProvince,
            "default_current_city" to selectCity,
            "default_current_district" to selectDistrict
        )

        try {
            // An existing picker with the same tag is removed only if it is visible, before the
            // new one is shown.
            var fragment: Fragment? = childFragmentManager.findFragmentByTag("WheelRegionPicker")
            if (fragment != null && fragment.isVisible) {
                childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }

            if (arguments != null) {
                regionPicker.arguments = arguments
            }
            regionPicker.show(childFragmentManager, "WheelRegionPicker")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A chosen region overwrites all three fields and the displayed text through
        // setRegionInfo.
        regionPicker.setOnSelectedResultListener { province, city, district ->
            setRegionInfo(province.name, city.name, district.name)
        }
    }

    /**
     * 地点搜索
     */
    private val suggestionSearch = SuggestionSearch.newInstance()

    /**
     * 百度定位
     */
    private val locationClient: LocationClient by lazy {
        // Lazy, because requireContext needs an attached fragment and is unavailable at
        // construction.
        LocationClient(requireContext())
    }

    // 创建家庭 和 修改家庭统一使用 ViewModel 进行实现
    private val viewModel: FamilyViewModel by lazy {
        // Throws if first touched off the main thread. The first access is the observe call in
        // onInitData.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        // The fragment is passed as the lifecycle owner through the creation extras of
        // AndroidViewModelFactory.
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(FamilyViewModel::class.java, extras)
    }

    /**
     * 地址选择改变
     */
    private fun refreshAddressChanged() {
        // All spaces are stripped, so input of only spaces counts as empty and hides the
        // suggestion list.
        val address = TextHelper.getEditText(binding.familyEditorAddressDetail).replace(" ", "")
        if (selectCity.isNotEmpty() && address.isNotEmpty()) {
            if (!isKeepSearchAddress) {
                isKeepSearchAddress = true
                return
            }

            val option = SuggestionSearchOption()
            option.city(selectCity)
            // Suggestions are restricted to selectCity. For example, typing "road" with a selected
            // city only returns matches inside that city.
            option.citylimit(true)
            option.keyword(address)
            suggestionSearch.requestSuggestion(option)

        } else {
            binding.familyEditorAddressList.visibility = View.GONE
        }
    }

    private val locationManager: LocationManager by lazy {
        requireContext().getSystemService(LocationManager::class.java)
    }

    /**
     * 请求定位
     * 先判断定位权限，定位权限获取后再判断手机定位服务是否开启
     */
    private fun requestLocation() {

        // Permission is checked first and the providers second. Either fine or coarse permission
        // is enough, and either the GPS or the network provider being enabled is enough.
        val isGPSProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        val hasLocationPermission = PermissionCompatHelper.isGranted(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) || PermissionCompatHelper.isGranted(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        if (!hasLocationPermission) {
            // 如果没有权限，则提示授权说明
            showLocationPermissionAlert()
            return
        }

        if (!isGPSProvider && !isNetworkProvider) {
            showLocationServiceAlert()
            return
        }


        // Fixes arrive asynchronously in locationListener.
        locationClient.start()
    }

    /**
     * 打开 定位服务 提示框
     */
    private fun showLocationServiceAlert() {

        showMsgAlert {
            setTitle("服务说明")
            setMessage("为了帮助您快速创建家庭信息需要您开启定位服务，定位服务未开启将导致无法获取到位置信息，无法帮助您快速的创建家庭信息。")
            setOnCancelListener("取消")
            setOnConfirmListener("去开启") { alert ->
                alert.dismissAllowingStateLoss()
                try {
                    // If no activity handles the settings intent, the error is only logged. The
                    // next onResume repeats the checks.
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    requireContext().startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    logD("打开定位服务设置页面异常：${e.message}")
                }
            }
        }
    }

    /**
     * 定位权限 授权说明 提示框
     */
    private fun showLocationPermissionAlert() {
        // Dismissing with the cancel button does nothing more. Because requestLocation runs on
        // every resume, this alert reappears on later resumes while permission is still missing.
        showMsgAlert {
            setTitle("授权说明")
            setMessage("为了帮助您快速创建家庭信息需要获取您的位置权限，您可以选择仅在使用应用时允许，或拒绝授权。")
            setOnCancelListener("拒绝")
            setOnConfirmListener("同意") { alert ->
                alert.dismissAllowingStateLoss()
                requestLocationPermission()
            }
        }
    }

    /**
     * 请求定位权限
     */
    private fun requestLocationPermission() {

        PermissionCompatHelper.with()
            .permission(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .request(object : OnPermissionCallback {
                // Same service check as requestLocation, since permission alone does not produce a
                // fix when both providers are off.
                override fun onGranted(permission: List<String>, all: Boolean) {

                    val isGPSProvider =
                        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    val isNetworkProvider =
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

                    if (!isGPSProvider && !isNetworkProvider) {
                        showLocationServiceAlert()
                        return
                    }

                    locationClient.start()
                }

                override fun onDenied(permission: List<String>, never: Boolean) {
                    // never signals a permanent denial, so the app settings page is offered.
                    // Otherwise the explanation alert is shown again, and the cycle repeats until
                    // permission is granted or denied permanently.
                    if (never) {
                        showLocationDoNotAlert()
                    } else {
                        showLocationPermissionAlert()
                    }
                }
            })

    }

    /**
     * 提示 拒绝授权 对话框
     */
    private fun showLocationDoNotAlert() {
        showMsgAlert {
            setTitle("授权说明")
            setMessage("位置权限被拒绝并禁止申请，导致无法正常获取您当前位置信息，为了帮助您快速创建家庭信息需要您手动设置。")
            setOnCancelListener("取消")
            setOnConfirmListener("去设置") { alert ->
                alert.dismissAllowingStateLoss()
                try {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The package URI opens this app's own details page in system settings.
                    intent.data = Uri.fromParts("package", requireContext().packageName, null)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    logD("打开权限页面异常：${e.message}")
                }
            }
        }
    }

    private val locationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            logD("经纬度信息：${location?.latitude}\t${location?.longitude}\t${JSONHelper.toJson(location?.address)}")

            // A null result is ignored, and locationInfo keeps its previous value.
            if (location == null) {
                return
            }

            // 记录当前定位的 经度 和 纬度，请求创建家庭接口传参使用
            locationInfo = "${location.longitude},${location.latitude}"

            location.address?.let { updateRegionInfo(it) }
        }
    }

    /**
     * 根据定位结果更新地址信息
     */
    private fun updateRegionInfo(detail: Address) {

        // Switches to the main dispatcher before reading and writing views.
        lifecycleScope.launch(Dispatchers.Main) {
            val province: String = detail.province ?: ""
            val city: String = detail.city ?: ""
            val district: String = detail.district ?: ""
            val regionInfo: String? = binding.familyEditorAddress.text?.toString()

            // The region is filled only when all three parts are present and the region field is
            // still empty, so a picked or prefilled region is never overwritten by a later fix.
            if (province.isNotEmpty() && city.isNotEmpty() && district.isNotEmpty()
                && (regionInfo == null || regionInfo.isEmpty())
            ) {

                setRegionInfo(province, city, district)
            }

        }
    }

    internal fun setRegionInfo(
        province: String,
        city: String,
        district: String
    ) {
        selectProvince = province
        selectCity = city
        selectDistrict = district
        // Shows the parts concatenated without separators; for example, "A", "B" and "C" display
        // as "ABC".
        binding.familyEditorAddress.setText(
            "${selectProvince}${selectCity}${selectDistrict}"
        )
    }

    override fun onGetSuggestionResult(result: SuggestionResult?) {
        // Results can arrive after the view is destroyed, when binding must not be touched.
        if (view == null) {
            return
        }
        val searchList = arrayListOf<RegionSearch>()
        result?.allSuggestions?.forEach {
            // Entries without a key, city or district are dropped. A null result yields an empty
            // list, which hides the list.
            if (it.key.isNotEmpty() && it.city.isNotEmpty() && it.district.isNotEmpty()) {

                searchList.add(RegionSearch(it.key, it.city, it.district, it.address))
            }
        }

        binding.familyEditorAddressList.visibility = if (searchList.isNotEmpty()) {
            View.VISIBLE
        } else View.GONE
        searchListAdapter.setDataChanged(searchList)
    }

    /**
     * 创建家庭
     */
    private fun createFamily() {
        // 家庭名称
        val familyName = TextHelper.getEditText(binding.familyEditorName).replace(" ", "")
        // Checks run in order, and the first failure shows a toast and aborts.
        if (familyName.isEmpty()) {
            ToastUtil.showErrorToast("请填写家庭名称！")
            return
        }
        if (StringUtil.containsEmoji(familyName)) {
            ToastUtil.showErrorToast("家庭名称不能含有特殊字符！")
            return
        }
        // The limit is applied to StringUtil.calculateCustomLength, not to the plain character
        // count.
        if (StringUtil.calculateCustomLength(familyName) > 20) {
            ToastUtil.showErrorToast("家庭名称长度控制在10个字内！")
            return
        }

        // 省市区
        val province = formatProvinceText(selectProvince)
        // The district is not required, so an empty value is sent as "county".
        if (selectProvince.isEmpty() || selectCity.isEmpty()) {
            ToastUtil.showErrorToast("请选择省市区！")
            return
        }

        // 省市区详细地址
        val detailAddress = TextHelper.getEditText(binding.familyEditorAddressDetail).replace(" ", "")
        if (detailAddress.isEmpty()) {
            ToastUtil.showErrorToast("请填写详细地址！")
            return
        }
        if (StringUtil.containsEmoji(detailAddress)) {
            ToastUtil.showErrorToast("详细地址不能含有特殊字符！")
            return
        }

        // 玻璃层级
        val glassLayer =
            if (binding.familyEditorGlassLayer.checkedRadioButtonId == binding.familyEditorGlassSingleLayer.id) {
                "单层"
            } else "多层"

        // 供热方式
        val heatingType =
            if (binding.familyEditorHeatingType.checkedRadioButtonId == binding.familyEditorFloorHeating.id) {
                1
            } else 2

        // 是否有风盘
        val windPallet =
            if (binding.familyEditorWindPallet.checkedRadioButtonId == binding.familyEditorWindPalletHave.id) {
                1
            } else 0

        // Every value is a string. The floor, numberOfPeople, installDirection and keepWarm fields
        // are always sent empty.
        val createInfo = mutableMapOf(
            "userId" to UserDatabase.with().userId.toString(),
            "familyName" to familyName,
            "province" to province,
            "city" to selectCity,
            "county" to selectDistrict,
            "address" to detailAddress,
            "location" to locationInfo,
            "floor" to "",
            "numberOfPeople" to "",
            "installDirection" to "",
            "keepWarm" to "",
            "glass" to glassLayer,
            "heatingType" to heatingType.toString(),
            "fanTrayStatus" to windPallet.toString()
        )

        family?.let {
            // Edit mode adds familyId; the result of either call arrives in setCreateFamilyResult.
            createInfo["familyId"] = (family?.familyId ?: 0).toString()
            viewModel.modifyFamily(createInfo)
        } ?: viewModel.createFamily(createInfo)
    }

    private fun formatProvinceText(province: String): String {
        return when (province) {
            "北京市" -> "北京"
            "天津市" -> "天津"
            "上海市" -> "上海"
            "重庆市" -> "重庆"
            else -> province
        }
    }

    /**
     * Lazy, so it is created on the first LOADING state after binding exists.
     */
    private val loadingView: CommonLoadingView by lazy { CommonLoadingView(binding.root) }

    /**
     * 创建家庭结果
     */
    private fun setCreateFamilyResult(requestBody: RequestBody<ResultBody<String>>) {
        // The same texts are shown for create and modify. After a failure the form stays open for
        // another attempt.
        when (requestBody.state) {
            State.LOADING -> {
                loadingView.setContent("正在创建家庭")
                loadingView.show()
            }

            State.SUCCEED -> {
                loadingView.dismiss()
                ToastUtil.showSuccessToast("创建家庭成功")

                startMainPager()
            }

            State.FAILED -> {
                loadingView.dismiss()
                ToastUtil.showErrorToast("创建家庭失败")
            }
        }
    }

    private fun startMainPager() {
        // A "refresh_family_list" action is posted before routing, whichever route is taken.
        LiveEventTask.setRefreshAction("refresh_family_list")

        // Inside FamilyActivity, actionMode 2 goes to the main screen; any other mode notifies the
        // host and pops the back stack. Any other host also goes to the main screen.
        if (requireActivity() is FamilyActivity) {
            if ((requireActivity() as FamilyActivity).actionMode == 2) {
                toMainActivity()
            } else {
                onFamilyActionCallbacks?.onMenuChanged(true)
                super.onBackStack()
            }
        } else {
            toMainActivity()
        }
    }

    private fun toMainActivity() {
        // Navigates to MainActivity, finishes every other activity, then finishes the current
        // host.
        RouteHelper.getDefault().with(this, MainActivity::class.java).navigation()
        ActivityStackHelper.getDefault().finishOtherActivity(MainActivity::class.java)
        requireActivity().finish()
    }

    /**
     * Without a family, the push alias is deleted, then after 500 ms all activities are finished
     * and AuthActivity is started. With a family, it follows startMainPager.
     */
    fun toAuthActivity() {
        if (!isHasFamily) {
            // 先解绑推送别名
            PlatformSdkCore.deletePushAlias()

            lifecycleScope.launch {
                delay(500L)
                ActivityStackHelper.getDefault().finishAllActivity()
                startActivity(Intent(requireContext(), AuthActivity::class.java))
                requireActivity().finish()
            }

        } else {
            startMainPager()
        }
    }
}
