/*
 * Lets the user move a device to another room by choosing from a spinner. onInitData reads the
 * room list and the current room id from the fragment arguments. It fills RoomSpinnerAdapter with
 * the list and preselects the current room. Confirm reports the chosen Room to
 * OnSelectedResultCallbacks only when it differs from the current one, then dismisses; cancel just
 * dismisses. createBackground supplies the grey rounded shape used by the spinner container, the
 * popup and each item row.
 */
package com.zenbetor.app.common

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.DialogModifyDeviceBindRoomBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.component.base.BaseDialogFragment
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.repository.data.model.Room

class ModifyDeviceBindRoomDialog : BaseDialogFragment<DialogModifyDeviceBindRoomBinding>() {

    private var onSelectedResultCallbacks: OnSelectedResultCallbacks? = null
    /**
     * Created lazily on first use in onInitView. It is an inner class so its item views can call
     * createBackground.
     */
    private val adapter: RoomSpinnerAdapter by lazy { RoomSpinnerAdapter() }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogModifyDeviceBindRoomBinding {
        return DialogModifyDeviceBindRoomBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        // Turning off clipping lets children draw beyond their own bounds and into the root's
        // padding without being cut off.
        binding.root.clipChildren = false
        binding.root.clipToPadding = false
        val radius = resources.getDimensionPixelSize(R.dimen.x16).toFloat()
        binding.root.background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(radius).build()
        ).apply {
            setTint(Color.WHITE)
        }
        binding.modifyDeviceBindRoomSpinnerContainer.background = createBackground()
        binding.modifyDeviceBindRoomSpinner.adapter = adapter
        binding.modifyDeviceBindRoomSpinner.setPopupBackgroundDrawable(createBackground())
        // Shifts the dropdown popup down by the x80 dimension, measured from the spinner.
        binding.modifyDeviceBindRoomSpinner.dropDownVerticalOffset =
            resources.getDimensionPixelSize(R.dimen.x80)
        binding.modifyDeviceBindRoomCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * A new drawable is built on every call because a single Drawable instance keeps one set of
     * bounds and state, so it should not be shared by several views.
     */
    private fun createBackground(): MaterialShapeDrawable {
        val cornerSize = resources.getDimensionPixelSize(R.dimen.x10).toFloat()
        return MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(cornerSize).build()
        ).apply { setTint(Color.parseColor("#F1F1F3")) }
    }

    override fun onInitData() {
        // With no arguments, the empty bundle gives roomId 0 and a null list, which the elvis
        // operator below turns into an empty list.
        val bundle: Bundle = arguments ?: Bundle.EMPTY
        val roomId = bundle.getInt("selected_room_id", 0)
        val datalist = try {
            // API 33 and later use the typed overload, while older versions fall back to the
            // untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList(
                    "room_list",
                    Room::class.java
                )
            } else {
                bundle.getParcelableArrayList<Room>("room_list")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            arrayListOf<Room>()
        } ?: emptyList()
        // The spinner is disabled for zero or one room, since there is nothing to switch to.
        binding.modifyDeviceBindRoomSpinner.isEnabled = datalist.size > 1
        adapter.setDataChanged(datalist)
        // Example: room ids [3, 7] with roomId 7 give position 1. With no match, the spinner stays
        // at its default position.
        val position = datalist.indexOfFirst { it.roomId == roomId }
        if (position != -1) {
            binding.modifyDeviceBindRoomSpinner.setSelection(position)
        }
        binding.modifyDeviceBindRoomConfirm.setSingleClick {
            // No selection exists when the room list is empty
            val data = datalist.getOrNull(binding.modifyDeviceBindRoomSpinner.selectedItemPosition)
            // Example: if roomId is 7 and the selected room is also 7, no callback is sent and the
            // dialog only closes.
            if (data != null && data.roomId != roomId) {
                onSelectedResultCallbacks?.onSelectedResult(data)
            }
            dismissAllowingStateLoss()
        }
    }

    fun setOnSelectedResultCallbacks(callbacks: OnSelectedResultCallbacks) {
        this.onSelectedResultCallbacks = callbacks
    }

    interface OnSelectedResultCallbacks {
        fun onSelectedResult(data: Room)
    }

    inner class RoomSpinnerAdapter : BaseAdapter() {

        private val currentList: ArrayList<Room> = arrayListOf()

        /**
         * Copies the given list into the adapter's own list, so later changes to the caller's list
         * are not shown until this is called again.
         */
        fun setDataChanged(data: List<Room>) {
            currentList.clear()
            currentList.addAll(data)
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return currentList.size
        }

        override fun getItem(position: Int): Room {
            return currentList[position]
        }

        /**
         * The id is just the position, so ids are not stable if the list changes.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses convertView when one is passed. The ViewHolder is stored in the TextView's tag so
         * it can be read back on reuse.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View
            val viewHolder: ViewHolder
            if (convertView == null) {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_modify_device_bind_room, parent, false)
                viewHolder = ViewHolder()
                // The item layout's root must be a TextView, or this cast throws.
                viewHolder.roomName = view as TextView
                viewHolder.roomName?.background = createBackground()
                viewHolder.roomName?.tag = viewHolder
            } else {
                view = convertView
                viewHolder = view.tag as ViewHolder
            }
            viewHolder.roomName?.text = currentList[position].roomName
            return view
        }

        inner class ViewHolder {
            var roomName: TextView? = null
        }
    }
}
