/*
 * A bottom-sheet dialog that lets the user pick a province, city and district on three linked
 * wheels and passes the chosen objects to a listener. Region data is read from the local region
 * database. When the database has no provinces, the view model fetches them, and its SUCCEED
 * result reloads the wheels from the database. The three position fields are shared: wheel
 * callbacks on the main thread write them, the loading code on the IO dispatcher writes them, and
 * confirmation reads them. A province or city change resets the lower positions to 0 and reloads
 * the lower lists, and confirm queries the lists again to turn positions into objects.
 */
package com.zenbetor.app.common

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.DialogWheelRegionPickerBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseBottomSheetDialog
import com.zenbetor.app.component.helper.ColorHelper
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.wheel.WheelPicker
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.db.RegionDatabase
import com.zenbetor.app.repository.data.model.City
import com.zenbetor.app.repository.data.model.District
import com.zenbetor.app.repository.data.model.Province
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WheelRegionPicker : BaseBottomSheetDialog<DialogWheelRegionPickerBinding>() {

    /**
     * Argument keys for the starting names. Each is matched by exact equality against database
     * names, and a missing key reads as "".
     */
    companion object {
        const val EXTRAS_DEFAULT_CURRENT_PROVINCE = "default_current_province"
        const val EXTRAS_DEFAULT_CURRENT_CITY = "default_current_city"
        const val EXTRAS_DEFAULT_CURRENT_DISTRICT = "default_current_district"
    }

    /**
     * Indexes into provinceList and into the city and district lists derived from the selected
     * province and city.
     */
    private var selectProvincePosition = 0
    private var selectCityPosition = 0
    private var selectDistrictPosition = 0

    /**
     * Called on the main thread, and only once all three lookups in confirmSelectedRegion succeed.
     */
    private var onSelectedResultListener: ((Province, City, District) -> Unit)? = null

    /**
     * Returns this so it can be chained after construction.
     */
    fun setOnSelectedResultListener(listener: (Province, City, District) -> Unit): WheelRegionPicker {
        this.onSelectedResultListener = listener
        return this
    }

    /**
     * Filled from arguments in onInitData and read only by getRegionData to choose the starting
     * positions.
     */
    private var currentProvince = ""
    private var currentCity = ""
    private var currentDistrict = ""

    /**
     * Created on first access. That access must happen on the main thread or it throws. The dialog
     * itself is passed as the lifecycle owner through the creation extras.
     */
    private val viewModel: RegionPickerViewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(RegionPickerViewModel::class.java, extras)
    }

    /**
     * Cleared and refilled on the IO dispatcher in getRegionData. The refresh and confirm methods
     * read it to turn a wheel position into a province id.
     */
    private val provinceList = ArrayList<Province>()

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogWheelRegionPickerBinding {
        return DialogWheelRegionPickerBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        // Back press and outside touches no longer dismiss the dialog, so only the cancel and
        // confirm buttons close it.
        isCancelable = false

        //背景和指示器
        binding.root.background = createBackgroundShape()

        // One accent colour tints both the loading indicator and the confirm text.
        val accentColor = ColorHelper.getAttrColorValue(requireActivity(), com.bumptech.glide.R.attr.colorAccent)
        binding.regionPickerLoading.setColor(accentColor)
        binding.regionPickerConfirm.setTextColor(accentColor)

        binding.regionPickerIndicator.background = createIndicatorShape()

        binding.regionPickerCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.regionPickerConfirm.setOnClickListener {
            confirmSelectedRegion()
        }
    }

    /**
     * Only the top two corners are rounded, so the sheet stays square where it meets the bottom of
     * the screen.
     */
    private fun createBackgroundShape(): Drawable {
        val radius = resources.getDimensionPixelSize(R.dimen.x10).toFloat()
        val shapeModel = ShapeAppearanceModel.builder()
            .setTopLeftCornerSize(radius)
            .setTopRightCornerSize(radius)
            .build()
        val background = MaterialShapeDrawable(shapeModel)
        background.setTint(Color.WHITE)
        return background
    }

    private fun createIndicatorShape(): Drawable {
        val radius = resources.getDimensionPixelSize(R.dimen.x8).toFloat()
        val shapeModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(radius)
            .build()
        val background = MaterialShapeDrawable(shapeModel)
        background.setTint(Color.parseColor("#EFEFEF"))
        return background
    }


    override fun onInitData() {
        // Null arguments become an empty bundle, so every lookup falls back to its default.
        val extras = arguments ?: Bundle.EMPTY
        currentProvince = extras.getString(EXTRAS_DEFAULT_CURRENT_PROVINCE, "")
        currentCity = extras.getString(EXTRAS_DEFAULT_CURRENT_CITY, "")
        currentDistrict = extras.getString(EXTRAS_DEFAULT_CURRENT_DISTRICT, "")

        binding.regionPickerProvince.setOnWheelChangeListener(object :
            WheelPicker.OnWheelChangeListener {
            override fun onWheelScrolled(offset: Int) {

            }

            // Lower positions reset to 0 to match refreshCityData, which selects the first city
            // and the first district.
            override fun onWheelSelected(position: Int) {
                selectProvincePosition = position
                selectCityPosition = 0
                selectDistrictPosition = 0
                refreshCityData(position)
            }

            override fun onWheelScrollStateChanged(state: Int) {

            }
        })

        binding.regionPickerCity.setOnWheelChangeListener(object :
            WheelPicker.OnWheelChangeListener {
            override fun onWheelScrolled(offset: Int) {

            }

            // The district position resets to 0, matching refreshDistrictData selecting index 0.
            override fun onWheelSelected(position: Int) {
                selectCityPosition = position
                selectDistrictPosition = 0
                refreshDistrictData(position)
            }

            override fun onWheelScrollStateChanged(state: Int) {

            }
        })

        binding.regionPickerDistrict.setOnWheelChangeListener(object :
            WheelPicker.OnWheelChangeListener {
            override fun onWheelScrolled(offset: Int) {

            }

            override fun onWheelSelected(position: Int) {
                selectDistrictPosition = position
            }

            override fun onWheelScrollStateChanged(state: Int) {
            }
        })
        // Loading starts before the observer is attached. A later SUCCEED result calls
        // getRegionData again to read the newly filled database.
        getRegionData()
        viewModel.regionResult.observe(this) { result ->
            setRegionResult(result)
        }
    }

    /**
     * Runs on the IO dispatcher. An empty province table triggers a network request and returns,
     * leaving the wheels empty until that request succeeds. Otherwise each level is resolved in
     * turn. For example, with provinces [A, B] and currentProvince "B", the province index is 1,
     * cities come from B, and a city name that is not found falls back to position 0 and B's first
     * city.
     */
    private fun getRegionData() {
        lifecycleScope.launch(Dispatchers.IO) {
            provinceList.clear()
            provinceList.addAll(RegionDatabase.with().getProvinceList())
            if (provinceList.isEmpty()) {
                //获取省
                viewModel.getRegion()
                return@launch
            }
            //查找省下标
            val provinceIndex = provinceList.indexOfFirst { province ->
                province.name == currentProvince
            }
            var selectProvinceId = ""
            if (provinceIndex != -1) {
                selectProvincePosition = provinceIndex
                selectProvinceId = provinceList[provinceIndex].id
            } else {
                selectProvincePosition = 0
                selectProvinceId = provinceList.firstOrNull()?.id ?: ""
            }
            // The city list depends on the province chosen above, so the three lookups must run in
            // this order.
            val cityList = RegionDatabase.with().findCityById(selectProvinceId)
            //查找市下标
            val cityIndex = cityList.indexOfFirst { city ->
                city.name == currentCity
            }
            var selectCityId = ""
            if (cityIndex != -1) {
                selectCityPosition = cityIndex
                selectCityId = cityList[cityIndex].id
            } else {
                selectCityPosition = 0
                selectCityId = cityList.firstOrNull()?.id ?: ""
            }

            val districtList = RegionDatabase.with().findDistrictById(selectCityId)
            //查找区下标
            val districtIndex = districtList.indexOfFirst { dist ->
                dist.name == currentDistrict
            }
            if (districtIndex != -1) {
                selectDistrictPosition = districtIndex
            } else {
                selectDistrictPosition = 0
            }
            // Views are touched only on the main thread. Each wheel gets its data before its
            // position, so the position indexes the new list.
            withContext(Dispatchers.Main) {
                binding.regionPickerIndicator.visibility = View.VISIBLE
                binding.regionPickerProvince.setData(provinceList.map { item ->
                    item.name
                })
                binding.regionPickerProvince.setSelectedItemPosition(selectProvincePosition, false)
                binding.regionPickerCity.setData(cityList.map { item -> item.name })
                binding.regionPickerCity.setSelectedItemPosition(selectCityPosition, false)
                binding.regionPickerDistrict.setData(districtList.map { item -> item.name })
                binding.regionPickerDistrict.setSelectedItemPosition(selectDistrictPosition, false)
            }
        }
    }

    /**
     * Mirrors the request state on the loading overlay. Only SUCCEED triggers a reload of the
     * wheels.
     */
    private fun setRegionResult(result: RequestBody<ResultBody<List<Province>>>) {
        when (result.state) {
            State.LOADING -> {
                binding.regionPickerState.visibility = View.VISIBLE
                binding.regionPickerLoading.start()
            }
            State.SUCCEED -> {
                binding.regionPickerState.visibility = View.GONE
                binding.regionPickerLoading.stop()
                getRegionData()
            }
            State.FAILED -> {
                // Falls back to a generic message when the failure carries no text.
                val errorMsg = result.throwable?.msg ?: "获取数据失败"
                ToastUtil.showErrorToast(errorMsg)
                binding.regionPickerState.visibility = View.GONE
                binding.regionPickerLoading.stop()
            }
        }
    }

    /**
     * Province positions index provinceList, which may still be empty while the data is loading.
     */
    private fun refreshCityData(position: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Out-of-range positions are ignored and the lower wheels are left as they were.
            if (position >= provinceList.size) {
                return@launch
            }
            val provinceId = provinceList[position].id
            val cityList = RegionDatabase.with().findCityById(provinceId)
            // The district list is that of the first city, matching the city wheel being reset to
            // position 0 below.
            val cityId = cityList.firstOrNull()?.id ?: ""
            val districtList = RegionDatabase.with().findDistrictById(cityId)
            withContext(Dispatchers.Main) {
                binding.regionPickerCity.setData(cityList.map { item ->
                    item.name
                })
                binding.regionPickerCity.setSelectedItemPosition(0, false)
                binding.regionPickerDistrict.setData(districtList.map { item ->
                    item.name
                })
                binding.regionPickerDistrict.setSelectedItemPosition(0, false)
            }
        }
    }

    /**
     * Reads selectProvincePosition, which the province listener has already updated. The city list
     * is queried again here because only names are kept on the wheels.
     */
    private fun refreshDistrictData(position: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            if (selectProvincePosition >= provinceList.size) {
                return@launch
            }
            val provinceId = provinceList[selectProvincePosition].id
            val cityList = RegionDatabase.with().findCityById(provinceId)
            // When the city position is past the end of the list, the district wheel is emptied
            // instead.
            if (position >= cityList.size) {
                withContext(Dispatchers.Main) {
                    binding.regionPickerDistrict.setData(emptyList())
                }
                return@launch
            }
            val cityId = cityList[position].id
            val districtList = RegionDatabase.with().findDistrictById(cityId)
            withContext(Dispatchers.Main) {
                binding.regionPickerDistrict.setData(districtList.map { item -> item.name })
                binding.regionPickerDistrict.setSelectedItemPosition(0, false)
            }
        }
    }

    /**
     * Rebuilds the selection from the stored positions by querying the database again.
     */
    private fun confirmSelectedRegion() {
        lifecycleScope.launch(Dispatchers.IO) {
            // An empty list or a stale position throws an index error, so the dialog closes
            // without calling the listener.
            try {
                val selectedProvince = provinceList[selectProvincePosition]
                val cityList = RegionDatabase.with().findCityById(selectedProvince.id)
                val selectedCity = cityList[selectCityPosition]
                val districtList = RegionDatabase.with().findDistrictById(selectedCity.id)
                val selectedDistrict = districtList[selectDistrictPosition]
                withContext(Dispatchers.Main) {
                    // The listener runs before dismissal, while the dialog is still attached.
                    onSelectedResultListener?.invoke(selectedProvince, selectedCity, selectedDistrict)
                    dismissAllowingStateLoss()
                }
            } catch (e: Exception) {
                dismissAllowingStateLoss()
            }
        }
    }
}
