/*
 * Hooks the router calls for the auth page class, the login check and the login mode; if not
 * overridden, the mode is 0 and the check returns false.
 */
package com.zenbetor.app.component.router

abstract class OnRouterInterceptor {

    /**
     * 默认登录模式
     */
    open fun defaultLoginMode(): Int {
        return 0
    }

    /**
     * 是否登录了
     */
    open fun isAuthToken(): Boolean {
        return false
    }

    /**
     * 登录页
     */
    abstract fun onAuthPageActivity(): Class<*>?

}
