/*
 * Turns an exception raised while making a request into a ResponseException, so callers can tell
 * failure kinds apart by code. The predefined instances are shared singletons with fixed negative
 * codes. HTTP errors instead get a new instance that carries the status code.
 */
package com.zenbetor.app.component.network.exception

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import java.text.ParseException
import org.json.JSONException
import retrofit2.HttpException

object NetworkException {

    // 异常码定义
    const val NETWORK_CONNECTED_EXCEPTION_CODE = -101
    private const val REQUEST_TIMEOUT_EXCEPTION_CODE = -102
    const val HTTP_REQUEST_EXCEPTION_CODE = -103
    const val DATA_PARSE_EXCEPTION_CODE = -104
    private const val UNKNOWN_NETWORK_EXCEPTION_CODE = -105

    @JvmField
    val NETWORK_CONNECTED_EXCEPTION = ResponseException(
        NETWORK_CONNECTED_EXCEPTION_CODE,
        "网络连接异常"
    )
    @JvmField
    val REQUEST_TIMEOUT_EXCEPTION = ResponseException(
        REQUEST_TIMEOUT_EXCEPTION_CODE,
        "请求超时"
    )
    @JvmField
    val HTTP_REQUEST_EXCEPTION = ResponseException(
        HTTP_REQUEST_EXCEPTION_CODE,
        "网络异常"
    )
    @JvmField
    val DATA_PARSE_EXCEPTION = ResponseException(
        DATA_PARSE_EXCEPTION_CODE,
        "解析异常"
    )
    @JvmField
    val UNKNOWN_NETWORK_EXCEPTION = ResponseException(
        UNKNOWN_NETWORK_EXCEPTION_CODE,
        "网络异常"
    )

    /**
     * 将异常转换为ResponseException
     */
    @JvmStatic
    fun handleException(throwable: Exception): ResponseException {
        // 处理HTTP相关异常
        return when (throwable) {
            is HttpException -> {
                // The code is the HTTP status, for example 404, which is positive and so stays
                // apart from the negative local codes.
                ResponseException.builder(
                    throwable.code(),
                    throwable.message() ?: "网络异常"
                )
            }
            // 解析异常处理
            is JsonParseException, is JSONException, is ParseException, is MalformedJsonException -> {
                // All four parse failures collapse into one shared instance, and the original
                // cause is dropped.
                DATA_PARSE_EXCEPTION
            }
            // 处理中断异常
            is InterruptedException -> {
                // An interrupted thread is reported as a timeout.
                REQUEST_TIMEOUT_EXCEPTION
            }
            // 其他未知异常
            else -> {
                // Connection failures such as UnknownHostException end up here too, because no
                // branch matches plain IO errors.
                UNKNOWN_NETWORK_EXCEPTION
            }
        }
    }
}
