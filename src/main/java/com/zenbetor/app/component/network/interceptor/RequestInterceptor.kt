/*
 * Passes each outgoing request through the callback and sends on the request it returns, not the
 * original.
 */
package com.zenbetor.app.component.network.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * @description: 请求拦截器
 */
class RequestInterceptor(val callback: (Request) -> Request) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = callback.invoke(chain.request())
        return chain.proceed(request)
    }
}
