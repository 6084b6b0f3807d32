/*
 * Edits a room passed as room_detail, or creates one when none is passed. onInitData fills the
 * name field and observes the view model's change result. The host's menu click calls onMenuClick,
 * which validates the name and asks the view model to create or modify the room. On success the
 * fragment posts refresh_room_list and leaves; on failure it shows an error.
 */
package com.zenbetor.app.room

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.StringUtil
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.databinding.FragmentRoomEditorBinding
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.SoftKeyboardHelper
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.Room
import com.zenbetor.app.room.viewmodel.RoomViewModel

class RoomEditorFragment : BaseFragment<FragmentRoomEditorBinding>() {

    private var room: Room? = null

    private var onRoomActionCallbacks: OnRoomActionCallbacks? = null

    private val viewModel: RoomViewModel by lazy {
        // Built by hand on first access, so that first use must be on the main thread or this
        // throws.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(RoomViewModel::class.java, extras)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without an implementing host, title updates are silently skipped.
        if (context is OnRoomActionCallbacks) {
            onRoomActionCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRoomEditorBinding {
        return FragmentRoomEditorBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        setOnHandleBackPressed { super.onBackStack() }
    }

    override fun onInitData() {
        val args = arguments ?: Bundle.EMPTY
        val room = try {
            // From API 33 the typed getParcelable is used. Older versions keep the Parcelable only
            // if it is a Room, and any read error is treated as no room.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("room_detail", Room::class.java)
            } else {
                val parcelable = args.getParcelable<Parcelable>("room_detail")
                if (parcelable is Room) parcelable else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        this.room = room
        onRoomActionCallbacks?.onTitleChanged(if (room == null) "添加房间" else "编辑房间")
        binding.roomEditorName.setText(room?.roomName ?: "")
        // After 200 ms, once the text is set, the caret moves to the end of the existing name.
        binding.roomEditorName.postDelayed(
            {
                val length = TextHelper.getEditText(binding.roomEditorName).length
                binding.roomEditorName.setSelection(length)
            }, 200
        )
        viewModel.roomChangedResult.observe(viewLifecycleOwner, this::setRoomChangedResult)
    }

    fun onMenuClick() {
        // 隐藏软键盘
        SoftKeyboardHelper.hideSoftInput(binding.roomEditorName)
        // Every space is removed, so "Living Room" is saved as "LivingRoom" and a blank field
        // fails the empty check.
        val roomName = TextHelper.getEditText(binding.roomEditorName).replace(" ", "")
        if (roomName.isEmpty()) {
            ToastUtil.showErrorToast("请填写房间名称")
            return
        }
        if (StringUtil.containsEmoji(roomName)) {
            ToastUtil.showErrorToast("房间名称不能含有特殊字符")
            return
        }
        if (roomName.contains("共享设备", ignoreCase = true)) {
            ToastUtil.showErrorToast("建议更改房间名称，以免被共享设备时，房间名称冲突。")
            return
        }
        // Length follows the utility's own counting rule, not String.length, and only values above
        // 12 are rejected.
        val roomNameLength = StringUtil.calculateCustomLength(roomName)
        if (roomNameLength > 12) {
            ToastUtil.showToast("房间名称长度不能超过12个字符")
            return
        }
        if (room == null) {
            // new
            viewModel.createRoom(roomName)
        } else {
            // The fallbacks only cover the nullable read of the mutable field. The existing remark
            // is sent back unchanged.
            val roomId = room?.roomId ?: 0
            val remark = room?.remark ?: ""
            viewModel.modifyRoom(roomId, roomName, remark)
        }
    }

    private fun setRoomChangedResult(it: RequestBody<ResultBody<Boolean>>) {
        when (it.state) {
            State.LOADING -> {}
            State.SUCCEED -> {
                // A missing or non-Boolean result counts as false. True shows the creation toast
                // and false the modification toast.
                val result = (it.result?.result as? Boolean) ?: false
                if (result) {
                    ToastUtil.showSuccessToast("创建房间成功")
                } else {
                    ToastUtil.showSuccessToast("房间修改成功")
                }
                // Lets any refresh_room_list listener on the parent manager reload the list before
                // this editor leaves.
                parentFragmentManager.setFragmentResult("refresh_room_list", Bundle.EMPTY)
                super.onBackStack()
            }

            State.FAILED -> {
                val msg = if (this.room != null) "修改房间失败" else "创建房间失败"
                // A server message, when present, takes priority over the generic text for edit or
                // create.
                ToastUtil.showErrorToast(it.throwable?.msg ?: msg)
            }
        }
    }
}
