/*
 * Runs the rest of the chain first, then returns whatever the callback makes of the response.
 */
package com.zenbetor.app.component.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * @description: 响应拦截器
 */
class ResponseInterceptor(val callback: (Response) -> Response) :
        Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return callback.invoke(response)
    }
}
