package com.zenbetor.app.repository.auth

/**
 * Description: 鉴权状态观察者
 */
interface OnAuthChangedObserver {
    /**
     * 鉴权状态观察者回调
     */
    fun onAuthChanged(isTokenAuth: Boolean)
}
