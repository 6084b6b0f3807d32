package com.zenbetor.app.component.network.interceptor

import com.zenbetor.app.component.ApplicationWrapper
import com.zenbetor.app.component.helper.NetworkHelper
import com.zenbetor.app.component.network.exception.NetworkException
import com.zenbetor.app.component.network.exception.ResponseException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * @description: 请求异常拦截器
 */
class RequestErrorInterceptor : Interceptor {
    @Throws(ResponseException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            // Connectivity is checked before the request is sent, so no network call is attempted
            // while offline.
            return if (!NetworkHelper.isConnected(ApplicationWrapper.getAppContext()))
                throw NetworkException.NETWORK_CONNECTED_EXCEPTION
            else
                chain.proceed(chain.request())
        } catch (e: Exception) {
            // The offline failure above is passed on as is; every other failure goes through
            // handleException, so callers see only what it returns.
            throw if (e === NetworkException.NETWORK_CONNECTED_EXCEPTION) e else NetworkException.handleException(e)
        }

    }
}
