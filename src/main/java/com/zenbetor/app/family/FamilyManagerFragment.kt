/*
 * Shows a pull-to-refresh list of families with a swipe-out delete button and an add footer,
 * loading and deleting through FamilyViewModel. onInitData requests the list and observes the list
 * and delete results, whose handlers stop the refresh indicator and push changes into
 * FamilyAdapter. Item taps and the footer send navigation requests to the host activity, which
 * must implement OnFragmentNavigationCallbacks to receive them. A back press first leaves delete
 * mode and only then finishes the activity.
 */
package com.zenbetor.app.family

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentFamilyBinding
import com.galbetia.viessmanndemo.databinding.ItemFamilyBottomFooterBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.swipe.recyclerview.OnItemMenuClickListener
import com.swipe.recyclerview.SwipeMenuCreator
import com.swipe.recyclerview.SwipeMenuItem
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.ColorHelper
import com.zenbetor.app.component.helper.DisplayHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.LinearDividerDecoration
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.family.adapter.FamilyAdapter
import com.zenbetor.app.family.viewmodel.FamilyViewModel
import com.zenbetor.app.repository.LiveEventTask
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.FamilyBody

@WidgetMarker("家庭管理")
class FamilyManagerFragment : BaseFragment<FragmentFamilyBinding>(), OnRefreshListener {

    /**
     * Set in onAttach only when the host activity implements the interface; otherwise it stays
     * null and every call through it does nothing.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null
    private var onFamilyActionCallbacks: OnFamilyActionCallbacks? = null

    private val adapter = FamilyAdapter()
    /**
     * Passed to the refresh layout's finish call on each list result; onRefresh switches it to
     * Refresh.
     */
    private var viewRefreshState = ViewRefreshState.Default
    private val viewModel: FamilyViewModel by lazy {
        // Built once, on first access; reaching it off the main thread throws before any ViewModel
        // is created, and the fragment is supplied as lifecycle owner through the creation extras.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(FamilyViewModel::class.java, extras)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
        if (context is OnFamilyActionCallbacks) {
            onFamilyActionCallbacks = context
        }
    }


    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFamilyBinding {
        return FragmentFamilyBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.familyRefresh.setOnRefreshListener(this)
        // A transparent divider leaves a y20-sized gap between rows.
        binding.familyList.addItemDecoration(
            LinearDividerDecoration.Builder(requireContext())
                .setSize(resources.getDimensionPixelSize(R.dimen.y20))
                .setStyle(2)
                .setColor(Color.TRANSPARENT)
                .build()
        )
        binding.familyList.layoutManager = LinearLayoutManager(requireContext())
        binding.familyList.setOnItemMenuClickListener(onItemMenuClickListener)
        binding.familyList.addFooterView(createBottomFooterView())
        binding.familyList.setSwipeMenuCreator(swipeMenuCreator)
        binding.familyList.adapter = adapter
        // Item click navigates to target 1 with the clicked item under the family_detail key,
        // while the footer uses the same target with no bundle.
        adapter.setOnItemClickListener {
            onFragmentNavigationCallbacks?.onNavigation(
                1,
                bundleOf("family_detail" to it),
            )
        }
        // The adapter reports a position whose right-side delete menu should slide open.
        adapter.setOnShowDeleteListener {
            binding.familyList.smoothOpenRightMenu(it)
        }

        setOnHandleBackPressed {
            // In delete mode, back turns the mode off, closes any open swipe menu and notifies the
            // host instead of leaving the screen.
            if (adapter.isShowDeleteMenu) {
                adapter.isShowDeleteMenu = false
                binding.familyList.smoothCloseMenu()
                onFamilyActionCallbacks?.onMenuChanged(true)
            } else {
                requireActivity().finish()
            }
        }
    }

    /**
     * 创建右侧菜单
     */
    private val swipeMenuCreator = SwipeMenuCreator { _, swipeMenu, _ ->
        val width = resources.getDimensionPixelSize(R.dimen.x140)
        val textSize = resources.getDimensionPixelSize(R.dimen.x30)
        // Adds one full-height menu item per row; sizes come from dimension resources in pixels,
        // so the text unit is set to pixels to match.
        swipeMenu?.addMenuItem(SwipeMenuItem(requireContext()).apply {
            setBackground(createMenuBackground())
            setText("删除")
            setTextColor(Color.WHITE)
            setTextSize(textSize)
            setTextUnit(TypedValue.COMPLEX_UNIT_PX)
            setWidth(width)
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        })
    }

    /**
     * 创建菜单背景
     */
    private fun createMenuBackground(): Drawable {
        // Rounded shape with x10 corners, tinted with the theme colorAccent resolved from the
        // activity.
        val cornerSize = resources.getDimensionPixelSize(R.dimen.x10).toFloat()
        val background = ColorHelper.getAttrColorValue(requireActivity(), com.bumptech.glide.R.attr.colorAccent)
        return MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(cornerSize)
                .build()
        ).apply { setTint(background) }
    }

    /**
     * 创建列表底部视图
     */
    private fun createBottomFooterView(): View {
        // The inflated footer is wrapped in a FrameLayout at full screen width and content height.
        val width = DisplayHelper.screenWidth
        val inflate = ItemFamilyBottomFooterBinding.inflate(layoutInflater).also {
            it.familyBottomFooter.apply {
                text = "添加家庭"
                setOnClickListener {
                    onFragmentNavigationCallbacks?.onNavigation(1)
                }
            }
        }
        val linearLayoutParams = FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT)
        return FrameLayout(requireContext()).apply {
            addView(inflate.root, linearLayoutParams)
        }
    }

    /**
     * 接收到切换菜单显示
     */
    fun onEditorClick() {
        // Toggles delete mode; the back handler reads the same flag to decide whether to leave the
        // screen.
        adapter.isShowDeleteMenu = !adapter.isShowDeleteMenu
    }

    /**
     * 删除item点击事件
     */
    private val onItemMenuClickListener = OnItemMenuClickListener { bridge, adapterPosition ->
        val familyBody = adapter.currentList[adapterPosition]
        // The position indexes currentList directly and is sent along with the family id; the Int
        // in the delete result is later used as the row to remove, and the menu closes at once,
        // before the request finishes.
        viewModel.deleteFamily(familyBody.familyId, adapterPosition)
        bridge.closeMenu()
    }

    override fun onInitData() {
        // Loads on start, and again whenever the shared refreshAction event carries
        // refresh_family_list, so any sender of that event can trigger a reload.
        viewModel.getFamilyList()
        viewModel.familyListResult.observe(this) {
            setFamilyListResult(it)
        }
        viewModel.deleteFamilyResult.observe(this) {
            setDeleteFamilyResult(it)
        }
        LiveEventTask.refreshAction.observe(this) {
            if (it == "refresh_family_list") {
                viewModel.getFamilyList()
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Makes the next finish call end a pull refresh rather than use the default state.
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getFamilyList()
    }

    private fun setFamilyListResult(body: RequestBody<ResultBody<List<FamilyBody>>>) {
        when (body.state) {
            State.LOADING -> Unit
            State.SUCCEED -> {
                // A missing result is treated as an empty list, so the adapter is cleared instead
                // of keeping old rows.
                binding.familyRefresh.finish(viewRefreshState)
                val familyBodyList = body.result?.result ?: emptyList()
                adapter.setDataChanged(familyBodyList)
            }
            State.FAILED -> {
                // The indicator is stopped on failure too, and the error's msg is shown when
                // present, otherwise a fixed message.
                binding.familyRefresh.finish(viewRefreshState)
                ToastUtil.showErrorToast(body.throwable?.msg ?: "获取家庭列表失败")
            }
        }
    }

    private fun setDeleteFamilyResult(body: RequestBody<ResultBody<Int>>) {
        when (body.state) {
            State.LOADING -> Unit
            State.SUCCEED -> {
                ToastUtil.showSuccessToast("删除家庭成功")
                // The result Int is the position to remove. When it equals itemCount - 1, the list
                // is requested again before the local removal; e.g. with 4 items, deleting
                // position 3 triggers a reload and position 1 does not.
                body.result?.result?.let {
                    if (it == adapter.itemCount - 1) {
                        viewModel.getFamilyList()
                    }
                    adapter.deleteFamily(it)
                }
            }
            State.FAILED -> ToastUtil.showErrorToast(body.throwable?.msg ?: "删除家庭失败")
        }
    }

}
