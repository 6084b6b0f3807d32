/*
 * Backs the user-centre screens: each operation method hands a private ResultLiveData to
 * UserCenterRepository, which reports the outcome into it, and observers read that same holder
 * through the matching public member. The avatar pieces are separate calls: createTakePictureUri
 * supplies a FileProvider Uri, startCrop crops a source Uri into a square PNG under the app's
 * Avatar folder, and modifyAvatar passes a File to the repository.
 */
package com.zenbetor.app.user.viewmodel

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner

import com.media.picture.ucrop.UCrop
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.repository.UserCenterRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.ResultLiveData
import com.zenbetor.app.repository.data.model.ModifyUserProfileBody
import com.zenbetor.app.repository.data.model.UserBody

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class UserCenterViewModel(
    lifecycleOwner: LifecycleOwner,
) : BaseViewModel(lifecycleOwner) {

    /**
     * The repository is bound to the same lifecycle owner as the view model.
     */
    private val _repository = UserCenterRepository(lifecycleOwner)

    /**
     * These holders are written by the repository, and the public members below return the same
     * instances, so repeated calls of one operation all report into one holder.
     */
    private val _userProfileResult = ResultLiveData<UserBody>()
    private val _uploadAvatarResult = ResultLiveData<ResultBody<ModifyUserProfileBody>>()
    private val _modifyNicknameResult = ResultLiveData<ResultBody<ModifyUserProfileBody>>()
    private val _deleteAccountResult = ResultLiveData<ResultBody<String>>()
    private val _deviceOTABadgeResult = ResultLiveData<ResultBody<Boolean>>()
    private val _modifyPasswordResult = ResultLiveData<ResultBody<String>>()

    fun getUserProfile() {
        _repository.getUserProfile(_userProfileResult)
    }

    val userProfileResult: ResultLiveData<UserBody>
        get() = _userProfileResult


    /**
     * Builds a content Uri for a new timestamped PNG in the shared Pictures directory, using the
     * authority packageName + ".fileprovider", which must match a FileProvider declared by the
     * app. Only the directory is created here, not the file itself.
     */
    fun createTakePictureUri(context: Context): Uri {
        var directory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        if (!directory.exists()) directory.mkdirs()
        directory = File(directory, createFileOutputName())
        return FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".fileprovider",
            directory
        )
    }

    /**
     * Starts UCrop with the given launcher, so the crop result arrives in that launcher's
     * callback. The output is forced to a 1:1 aspect ratio, at most 400 by 400 pixels, and written
     * to a new file named by getAvatarOutputUri.
     */
    fun startCrop(
        context: Context,
        source: Uri,
        launcher: ActivityResultLauncher<Intent>,
    ) {
        UCrop.of(source, getAvatarOutputUri(context))
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(400, 400)
            .withOptions(buildCropOptions())
            .start(context, launcher)
    }

    /**
     * Styles the crop screen: bottom controls, grid and frame are hidden behind a circular dimmed
     * overlay, the toolbar and status bar are dark, and output is PNG.
     */
    private fun buildCropOptions(): UCrop.Options {
        return UCrop.Options().apply {
            setHideBottomControls(true)
            setNavigationBarColor(Color.BLACK)
            setToolbarWidgetColor(Color.WHITE)
            setRootViewBackgroundColor(Color.BLACK)
            setToolbarColor(Color.parseColor("#393a3e"))
            setStatusBarColor(Color.parseColor("#393a3e"))
            setCompressionFormat(Bitmap.CompressFormat.PNG)
            setShowCropGrid(false)
            setShowCropFrame(false)
            setCircleDimmedLayer(true)
            setCompressionQuality(80)
            setMaxScaleMultiplier(100f)
            setCropFrameColor(Color.WHITE)
        }
    }

    /**
     * Returns a file Uri in an Avatar folder under the app-specific external files directory,
     * creating the folder if it is absent. Each call names a new file through
     * createFileOutputName.
     */
    private fun getAvatarOutputUri(context: Context): Uri {
        val dir = File(context.getExternalFilesDir("")?.absolutePath, "Avatar")
        if (!dir.exists()) dir.mkdirs()
        return Uri.fromFile(File(dir, createFileOutputName()))
    }

    /**
     * Names files IMG_ followed by the local time to the second and .png, so two names made within
     * the same second are identical and point to the same path.
     */
    private fun createFileOutputName(): String {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(System.currentTimeMillis())
        return "IMG_$timeStamp.png"
    }

    fun modifyAvatar(avatar: File) {
        _repository.modifyAvatar(avatar, _uploadAvatarResult)
    }

    val modifyAvatarResult: ResultLiveData<ResultBody<ModifyUserProfileBody>>
        get() = _uploadAvatarResult

    fun modifyNickname(nickname: String) {
        _repository.modifyNickname(nickname, _modifyNicknameResult)
    }

    /**
     * Unlike its sibling results this one is exposed through a function rather than a property. It
     * returns the same holder that modifyNickname writes to.
     */
    fun modifyNicknameResult(): ResultLiveData<ResultBody<ModifyUserProfileBody>> {
        return _modifyNicknameResult
    }

    fun deleteAccount() {
        _repository.deleteAccount(_deleteAccountResult)
    }

    val deleteAccountResult: ResultLiveData<ResultBody<String>>
        get() = _deleteAccountResult

    fun getDeviceOTABadge() {
        _repository.getDeviceOTABadge(_deviceOTABadgeResult)
    }

    val deviceOTABadgeResult: ResultLiveData<ResultBody<Boolean>>
        get() = _deviceOTABadgeResult

    fun modifyPassword(oldPassword: String, newPassword: String) {
        _repository.modifyPassword(oldPassword, newPassword, _modifyPasswordResult)
    }

    val modifyPasswordResult: ResultLiveData<ResultBody<String>>
        get() = _modifyPasswordResult

}
