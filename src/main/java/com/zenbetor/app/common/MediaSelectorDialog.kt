/*
 * Shows a bottom sheet with three choices: take a photo, pick from the album, or cancel. Each
 * photo choice first checks its runtime permission. If it is granted, the tap goes straight to the
 * caller's OnActionCallbacks. If not, an explanation alert appears, and its confirm button starts
 * the permission request. A grant in that request forwards to the same callback. A denial leads to
 * one of two alerts: a settings link if the system will no longer prompt, or an offer to request
 * again, which loops back into the request. The camera and album flows mirror each other and
 * differ only in the permission and the callback method.
 */
package com.zenbetor.app.common

import android.Manifest
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.DialogMediaSelectorBinding
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.base.BaseBottomSheetDialog
import com.zenbetor.app.component.permission.OnPermissionCallback
import com.zenbetor.app.component.permission.PermissionCompatHelper

class MediaSelectorDialog : BaseBottomSheetDialog<DialogMediaSelectorBinding>() {

    /**
     * Nullable, and every call site uses ?., so if no listener is set, a tap that passes the
     * permission check does nothing.
     */
    private var onActionCallbacks: OnActionCallbacks? = null

    override fun dialogStyle(): Int {
        return R.style.AppTheme_MediaSelectorBottomSheetDialog
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogMediaSelectorBinding {
        return DialogMediaSelectorBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        // The window is null until the dialog exists, and let then skips the styling. The
        // draws-system-bar-backgrounds flag is needed for navigationBarColor to apply. Light
        // navigation bar appearance makes the bar's icons dark so they stay visible on white.
        dialog?.window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.navigationBarColor = Color.WHITE
            val controller = WindowCompat.getInsetsController(it, it.decorView)
            controller.isAppearanceLightNavigationBars = true
        }
    }

    override fun onInitData() {
        binding.mediaCamera.setOnClickListener {
            // The grant state is read on every tap rather than cached, so a permission changed in
            // system settings is picked up on the next tap.
            if (!PermissionCompatHelper.isGranted(requireContext(), Manifest.permission.CAMERA)) {
                showCameraAlert()
            } else {
                onActionCallbacks?.onTakePicture()
            }
        }
        binding.mediaPicture.setOnClickListener {
            if (!PermissionCompatHelper.isGranted(
                    requireContext(),
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            ) {
                showPictureAlert()
            } else {
                onActionCallbacks?.onFromAlbumSelect()
            }
        }
        binding.mediaCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun showCameraAlert() {
        // The alert's cancel button only closes the alert. Its confirm button closes the alert
        // first and then starts the system request.
        showMsgAlert {
            setMessage("为使用头像功能，我们需要开启相机摄像头权限，请授权允许，完成头像编辑后可以手动关闭此权限。")
            setOnCancelListener("拒绝") {
                it.dismissAllowingStateLoss()
            }
            setOnConfirmListener("允许") {
                it.dismissAllowingStateLoss()
                requestCameraPermission()
            }
        }
    }

    private fun requestCameraPermission() {
        // allGranted is ignored because only one permission is requested, so reaching onGranted
        // means the camera is available.
        PermissionCompatHelper.with()
            .permission(Manifest.permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    onActionCallbacks?.onTakePicture()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // When doNotAskAgain is true, the system will not show its prompt again, so
                    // the only way forward is the settings page.
                    if (doNotAskAgain) {
                        showSettingCameraPermissionAlert()
                    } else {
                        showCameraPermissionDeniedAlert()
                    }
                }
            })
    }

    private fun showSettingCameraPermissionAlert() {
        showMsgAlert {
            setMessage("相机权限被拒绝，导致无法使用拍照功能，继续使用，需要手动去设置相机权限。")
            setOnCancelListener("取消") {
                it.dismissAllowingStateLoss()
            }
            setOnConfirmListener("去设置") {
                it.dismissAllowingStateLoss()
                // The result of the settings page is not observed here. The next tap on the camera
                // option re-checks the grant through isGranted.
                PermissionCompatHelper.startPermissionActivity(
                    requireContext(),
                    Manifest.permission.CAMERA
                )
            }
        }
    }

    private fun showCameraPermissionDeniedAlert() {
        showMsgAlert {
            setMessage("相机权限被拒绝，导致无法使用拍照功能，继续使用，请先允许授权。")
            setOnCancelListener("取消") {
                it.dismissAllowingStateLoss()
            }
            // Confirming re-requests the permission, so this alert and the request can repeat as
            // long as the user denies without choosing do-not-ask-again.
            setOnConfirmListener("授权") {
                it.dismissAllowingStateLoss()
                requestCameraPermission()
            }
        }
    }

    private fun showPictureAlert() {
        showMsgAlert {
            // The album flow mirrors the camera flow but uses READ_MEDIA_IMAGES and
            // onFromAlbumSelect.
            setMessage("为使用头像功能，我们需要读写手机上的相册文件权限，请授权允许，完成头像编辑后可以手动关闭此权限。")
            setOnCancelListener("拒绝") {
                it.dismissAllowingStateLoss()
            }
            setOnConfirmListener("允许") {
                it.dismissAllowingStateLoss()
                requestPicturePermission()
            }
        }
    }

    private fun requestPicturePermission() {
        PermissionCompatHelper.with()
            .permission(Manifest.permission.READ_MEDIA_IMAGES)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    onActionCallbacks?.onFromAlbumSelect()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        showSettingPicturePermissionAlert()
                    } else {
                        showPicturePermissionDeniedAlert()
                    }
                }
            })
    }

    private fun showSettingPicturePermissionAlert() {
        showMsgAlert {
            setMessage("相册权限被拒绝，导致无法使用相册功能，继续使用，需要手动去设置相册权限。")
            setOnCancelListener("取消") {
                it.dismissAllowingStateLoss()
            }
            setOnConfirmListener("去设置") {
                it.dismissAllowingStateLoss()
                PermissionCompatHelper.startPermissionActivity(
                    requireContext(),
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            }
        }
    }

    private fun showPicturePermissionDeniedAlert() {
        showMsgAlert {
            setMessage("相册权限被拒绝，导致无法使用相册功能，继续使用，请先允许授权。")
            setOnCancelListener("取消") {
                it.dismissAllowingStateLoss()
            }
            setOnConfirmListener("授权") {
                it.dismissAllowingStateLoss()
                requestPicturePermission()
            }
        }
    }

    /**
     * Passing null detaches the listener. Later permitted taps then do nothing.
     */
    fun setOnActionCallbacks(callbacks: OnActionCallbacks?) {
        this.onActionCallbacks = callbacks
    }

    interface OnActionCallbacks {
        fun onTakePicture()
        fun onFromAlbumSelect()
    }
}
