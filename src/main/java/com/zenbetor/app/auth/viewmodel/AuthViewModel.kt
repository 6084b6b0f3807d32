/*
 * Forwards each authentication action from the UI to an AuthRepository built on the same lifecycle
 * owner, passing along one of five ResultLiveData holders. No method returns a value: callers
 * observe the holder for the outcome instead.
 */
package com.zenbetor.app.auth.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.repository.AuthRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.ResultLiveData
import com.zenbetor.app.repository.data.model.ModifyUserProfileBody
import com.zenbetor.app.repository.data.model.UserBody

class AuthViewModel(lifecycleOwner: LifecycleOwner) : BaseViewModel(lifecycleOwner) {
    private val repository = AuthRepository(lifecycleOwner)

    val loginResult = ResultLiveData<ResultBody<UserBody>>()
    val verifyCodeResult = ResultLiveData<ResultBody<String>>()
    val registerResult = ResultLiveData<ResultBody<String>>()
    val saveUserProfileResult = ResultLiveData<ResultBody<ModifyUserProfileBody>>()
    val resetPasswordResult = ResultLiveData<ResultBody<String>>()

    fun login(mobile: String, password: String) {
        repository.login(mobile, password, loginResult)
    }

    fun getVerifyCode(isRegister: Boolean, mobile: String) {
        repository.getVerifyCode(isRegister, mobile, verifyCodeResult)
    }

    /**
     * Publishes into the same loginResult as password login, so one observer covers both login
     * paths.
     */
    fun useSmsCodeLogin(mobile: String, code: String) {
        repository.useSmsCodeLogin(mobile, code, loginResult)
    }

    fun register(mobile: String, password: String, verifyCode: String, empower: String) {
        repository.register(mobile, password, verifyCode, empower, registerResult)
    }

    fun setNickname(nickname: String) {
        repository.setNickname(nickname, saveUserProfileResult)
    }

    fun resetPassword(mobile: String, code: String, password: String) {
        repository.resetPassword(mobile, code, password, resetPasswordResult)
    }
}
