/*
 * Shows a rounded dialog explaining the permissions passed under EXTRAS_PERMISSION_LIST, with
 * cancel and confirm buttons. onInitData copies the argument list into permissionList. On each
 * onResume, the list is filtered down to permissions PermissionCompatHelper reports as not
 * granted, and that subset goes to the inner adapter. If nothing is missing, the dialog closes
 * itself. Both buttons run their optional Runnable and then dismiss.
 */
package com.zenbetor.app.common

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.DialogPermissionDescriptionBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textview.MaterialTextView
import com.zenbetor.app.component.base.BaseDialogFragment
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.permission.PermissionCompatHelper
import com.zenbetor.app.repository.data.model.PermissionBody
import android.view.View

class PermissionDescriptionDialog : BaseDialogFragment<DialogPermissionDescriptionBinding>() {

    /**
     * Holds every permission from the arguments; the adapter shows only the ungranted subset
     * computed in onResume.
     */
    private val permissionList = mutableListOf<PermissionBody>()
    private var onCancelPermissionListener: Runnable? = null
    /**
     * Both listeners are optional; when unset, the buttons only dismiss.
     */
    private var onConfirmPermissionListener: Runnable? = null

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogPermissionDescriptionBinding {
        return DialogPermissionDescriptionBinding.inflate(inflater, container, false)
    }

    /**
     * 适配器
     */
    private val adapter = PermissionDescAdapter()

    override fun onInitView() {
        // 对话弹出界面
        binding.permissionDescContainer.background = createRootBackground()
        // 权限列表
        binding.permissionDescList.layoutManager = LinearLayoutManager(requireContext())
        // The adapter already exists at construction, so it can be attached here before any data
        // has been loaded.
        binding.permissionDescList.adapter = adapter
        // 取消按钮
        binding.permissionDescCancel.setSingleClick {
            // The listener runs before the dismiss, so it can still act while the dialog is
            // attached.
            onCancelPermissionListener?.run()
            dismissAllowingStateLoss()
        }
        // 确认按钮
        binding.permissionDescConfirm.setSingleClick {
            onConfirmPermissionListener?.run()
            dismissAllowingStateLoss()
        }
    }

    fun setOnCancelPermissionListener(listener: Runnable) {
        onCancelPermissionListener = listener
    }

    fun setOnConfirmPermissionListener(listener: Runnable) {
        onConfirmPermissionListener = listener
    }

    /**
     * 界面背景
     */
    private fun createRootBackground(): MaterialShapeDrawable {
        // The corner size is read from resources, so it scales with the dimension defined for the
        // device.
        val cornersize = resources.getDimensionPixelSize(R.dimen.x15).toFloat()
        return MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCorners(RoundedCornerTreatment())
                .setAllCornerSizes(cornersize)
                .build()
        ).apply {
            setTint(Color.WHITE)
        }
    }

    override fun onInitData() {
        val argument = arguments ?: Bundle.EMPTY
        // API 33 and later use the class-typed overload; older versions use the deprecated untyped
        // call. A missing list becomes empty either way.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            argument.getParcelableArrayList(EXTRAS_PERMISSION_LIST, PermissionBody::class.java)
                ?: emptyList()
        } else {
            @Suppress("DEPRECATION")
            argument.getParcelableArrayList<PermissionBody>(EXTRAS_PERMISSION_LIST)
                ?: emptyList()
        }
        // Clearing first makes a repeated call replace the list rather than append duplicates.
        permissionList.clear()
        permissionList.addAll(data)
    }

    /**
     * 界面恢复
     */
    override fun onResume() {
        super.onResume()
        // 没有 获取过的权限
        val deficientPermission = permissionList.mapNotNull { body ->
            return@mapNotNull if (!PermissionCompatHelper.isGranted(requireContext(), body.permission)) {
                // Only entries whose permission is not yet granted are kept for display.
                body
            } else {
                null
            }
        }
        // This also covers an empty argument list. For example, with three permissions all granted
        // after returning from settings, the dialog closes instead of showing an empty list.
        if (deficientPermission.isEmpty()) {
            // 权限均已授权，关闭当前页面
            dismissAllowingStateLoss()
            return
        }
        // Recomputing on every resume drops rows for permissions the user granted while away.
        adapter.setDataChanged(deficientPermission)
    }

    /**
     * 权限说明
     */
    inner class PermissionDescAdapter : RecyclerView.Adapter<PermissionDescAdapter.ViewHolder>() {

        /**
         * 列表数据
         */
        private val currentList = mutableListOf<PermissionBody>()

        @SuppressLint("NotifyDataSetChanged")
        fun setDataChanged(data: List<PermissionBody>) {
            currentList.clear()
            currentList.addAll(data)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return currentList.size
        }

        /**
         * Positions come from getItemCount, so the index stays within currentList.
         */
        private fun getItem(position: Int): PermissionBody {
            return currentList[position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_permission_description, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Each row shows only the title and desc of its PermissionBody.
            holder.title.text = getItem(position).title
            holder.text.text = getItem(position).desc
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Views are looked up once per holder and reused on every bind.
             */
            val title: MaterialTextView = itemView.findViewById(R.id.permission_desc_title)
            val text: MaterialTextView = itemView.findViewById(R.id.permission_desc_text)
        }

    }

    companion object {
        /**
         * 参数 - 权限列表
         */
        const val EXTRAS_PERMISSION_LIST = "permission_list"
    }

}
