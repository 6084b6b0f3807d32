/*
 * Shows the user's room list and lets the user open, add or delete rooms, or, in select-only mode,
 * pick one room and hand it back to the host. The view model loads and deletes rooms, and the
 * fragment turns its loading, success and failure states into list updates and toasts. Navigation
 * and selection go through callback interfaces that the host activity implements. Other fragments
 * can send a "refresh_room_list" fragment result to make the list load again.
 */
package com.zenbetor.app.room

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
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
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.LinearDividerDecoration
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.Room
import com.zenbetor.app.room.adapter.RoomAdapter
import com.zenbetor.app.room.viewmodel.RoomViewModel

/**
 * Also acts as the pull-to-refresh listener for the refresh layout, so a pull calls onRefresh
 * below.
 */
class RoomManagerFragment : BaseFragment<FragmentFamilyBinding>(), OnRefreshListener {

    /**
     * Both callbacks are set in onAttach only when the host implements them; otherwise they stay
     * null and the ?. calls below do nothing.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null
    private var onRoomActionCallbacks: OnRoomActionCallbacks? = null

    /**
     * Passed to finish() so the refresh layout ends the state it started; onRefresh switches it to
     * Refresh.
     */
    private var viewRefreshState: ViewRefreshState = ViewRefreshState.Default //加载状态

    private val adapter = RoomAdapter()

    // ViewModel is created through the app's factory and must be created on the main thread
    private val viewModel by lazy {
        // Fails fast when first used off the main thread, because lazy runs this block on
        // whichever thread first reads viewModel.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        // Passes this fragment as the lifecycle owner through the creation extras so the factory
        // can use it when building RoomViewModel.
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(RoomViewModel::class.java, extras)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnRoomActionCallbacks) {
            this.onRoomActionCallbacks = context
        }

        if (context is OnFragmentNavigationCallbacks) {
            this.onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFamilyBinding {
        return FragmentFamilyBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.familyRefresh.setOnRefreshListener(this) //设置刷新监听器
        binding.familyList.addItemDecoration(
            LinearDividerDecoration.Builder(requireContext()).setSize(resources.getDimensionPixelSize(R.dimen.y20))
                .setStyle(2).setColor(Color.TRANSPARENT).build()
        )

        // Back first hides the delete menus when they are shown and closes any open swipe menu;
        // only a later back press finishes the activity.
        setOnHandleBackPressed {
            if (adapter.isShowDeleteMenu) {
                adapter.isShowDeleteMenu = false
                binding.familyList.smoothCloseMenu()
            } else {
                requireActivity().finish()
            }
        }
    }

    override fun onInitData() {
        // Missing arguments fall back to an empty bundle, so select-only mode defaults to false.
        val args = arguments ?: Bundle.EMPTY
        val onlySelectRoom = args.getBoolean("only_select_room", false)

        // In select-only mode rows cannot be swiped, and no footer or delete menu is added.
        binding.familyList.isSwipeItemMenuEnabled = !onlySelectRoom
        binding.familyList.layoutManager = LinearLayoutManager(requireContext())
        binding.familyList.setOnItemMenuClickListener(onItemMenuClickListener)
        if (!onlySelectRoom) {
            binding.familyList.addFooterView(createBottomFooterView())
            binding.familyList.setSwipeMenuCreator(swipeMenuCreator)
        }
        binding.familyList.adapter = adapter

        // One click listener serves both modes: select-only returns the room to the host,
        // otherwise it navigates with code 2 and the room under "room_detail".
        adapter.setOnItemClickListener { item ->
            if (onlySelectRoom) {
                onRoomActionCallbacks?.onSelectedResult(item)
            } else {
                onFragmentNavigationCallbacks?.onNavigation(
                    2, bundleOf("room_detail" to item)
                )
            }
        }

        // The adapter reports a row index, and the list opens that row's right-side delete menu.
        adapter.setOnShowDeleteListener { index ->
            binding.familyList.smoothOpenRightMenu(index)
        }

        viewModel.getRoomList()
        viewModel.roomListResult.observe(viewLifecycleOwner) {
            setRoomListResult(it)
        }
        viewModel.deleteRoomResult.observe(viewLifecycleOwner) {
            setDeleteRoomResult(it)
        }

        // Results under "refresh_room_list" from the parent fragment manager reload the whole
        // list; the bundle itself is ignored.
        parentFragmentManager.setFragmentResultListener(
            "refresh_room_list", this
        ) { _, _ ->
            viewModel.getRoomList()
        }
    }


    private fun createBottomFooterView(): View {
        // The footer is wrapped in a FrameLayout sized to the full screen width so it spans the
        // list.
        val width = DisplayHelper.getScreenWidth()
        val headerFooter = ItemFamilyBottomFooterBinding.inflate(layoutInflater)
        headerFooter.familyBottomFooter.text = "添加房间"
        headerFooter.familyBottomFooter.setOnClickListener {
            // Uses the same navigation code 2 as a row click but passes no bundle, so the target
            // gets no "room_detail" entry.
            onFragmentNavigationCallbacks?.onNavigation(2)
        }

        val layoutParams = FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT)
        val frameLayout = FrameLayout(requireContext())
        frameLayout.addView(headerFooter.root, layoutParams)
        return frameLayout
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Marks the load as a pull refresh before asking again, so the result handler ends the
        // refresh with this state.
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getRoomList()
    }

    private fun setRoomListResult(it: RequestBody<List<Room>>) {
        when (it.state) {
            State.LOADING -> {}
            // LOADING is ignored; on success a null result is shown as an empty list.
            State.SUCCEED -> {
                binding.familyRefresh.finish(viewRefreshState)
                adapter.setDataChanged(it.result ?: emptyList())
            }
            State.FAILED -> {
                binding.familyRefresh.finish(viewRefreshState)
                ToastUtil.showErrorToast(it.throwable?.msg ?: "获取房间列表失败")
            }
        }
    }

    private fun setDeleteRoomResult(it: RequestBody<ResultBody<Int>>) {
        when (it.state) {
            State.LOADING -> {}
            State.SUCCEED -> {
                ToastUtil.showSuccessToast("删除房间成功")
                // The deleted room id comes from the nested result body; if either level is null,
                // the room stays in the adapter.
                it.result?.result?.let { id ->
                    adapter.deleteRoom(id)
                }
            }
            State.FAILED -> {
                // On failure, finish() is called with the current refresh state and an error toast
                // is shown, using the throwable's message when it has one.
                binding.familyRefresh.finish(viewRefreshState)
                ToastUtil.showErrorToast(it.throwable?.msg ?: "删除房间失败")
            }
        }
    }

    /**
     * Each row gets one right-side delete item and the left menu is left untouched; the text size
     * is set in pixels because it comes from getDimensionPixelSize.
     */
    private val swipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, position ->
        val width = resources.getDimensionPixelSize(R.dimen.x140)
        val textSize = resources.getDimensionPixelSize(R.dimen.x30)
        rightMenu?.apply {
            val item = SwipeMenuItem(requireContext()).apply {
                background = createMenuBackground()
                text = "删除"
                textColor = Color.WHITE
                setTextSize(textSize)
                setTextUnit(TypedValue.COMPLEX_UNIT_PX)
                setWidth(width)
                setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            }
            addMenuItem(item)
        }
    }

    private fun createMenuBackground(): Drawable {
        val size = resources.getDimensionPixelSize(R.dimen.x10).toFloat()
        // The menu background is a rounded shape tinted with the theme's colorAccent attribute.
        val color = ColorHelper.getAttrColorValue(requireActivity(), com.bumptech.glide.R.attr.colorAccent)

        val shapeDrawable = MaterialShapeDrawable(
            ShapeAppearanceModel.builder().setAllCornerSizes(size).build()
        )
        shapeDrawable.setTint(color)
        return shapeDrawable
    }

    private val onItemMenuClickListener = OnItemMenuClickListener { menuBridge, adapterPosition ->
        val item = adapter.currentList[adapterPosition]
        val roomId = item.roomId
        viewModel.deleteRoom(roomId, adapterPosition)
        menuBridge.closeMenu()
    }

    /**
     * Flips the delete-menu flag on the adapter; the back handler reads this same flag to decide
     * whether back hides the menus or finishes the activity.
     */
    fun onMenuClick() {
        adapter.isShowDeleteMenu = !adapter.isShowDeleteMenu
    }
}
