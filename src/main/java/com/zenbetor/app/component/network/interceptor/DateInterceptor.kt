/*
 * Reads the HTTP "date" header of each response and hands the server time, in epoch milliseconds,
 * to the optional callback. The response is returned unchanged.
 */
package com.zenbetor.app.component.network.interceptor

import com.zenbetor.app.component.helper.TextHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/**
 * description：日期拦截器
 * Reports the server time from the response "date" header.
 */
class DateInterceptor(val callback: ((Long) -> Unit)? = null) : Interceptor {

    private val dateFormat by lazy {
        SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val date = response.header("date") ?: ""
        if (TextHelper.isNotEmpty(date)) {
            try {
                // One SimpleDateFormat is shared by every call and it is not thread-safe, so
                // parsing holds a lock on it. A header that won't parse reports 0 instead.
                val parse = synchronized(dateFormat) { dateFormat.parse(date) }
                callback?.invoke(parse?.time ?: 0)
            } catch (e: ParseException) {
                e.printStackTrace()
                callback?.invoke(0)
            }
        }
        return response
    }
}
