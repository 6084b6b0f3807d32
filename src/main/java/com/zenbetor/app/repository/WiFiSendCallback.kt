/*
 * Turns the OkHttp result of sending Wi-Fi details to a boiler into a ResultBody, delivered on the
 * main thread through the owner's lifecycle scope. A network failure and a non-success status both
 * arrive via onSuccess, built with 200 and false.
 */
package com.zenbetor.app.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

internal class WiFiSendCallback(
    private val owner: LifecycleOwner,
    private val callbacks: OnRequestCallbacks<ResultBody<Boolean>>?
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // The IOException itself is dropped, and nothing is delivered if the owner's lifecycle
        // scope has already been cancelled.
        owner.lifecycleScope.launch(Dispatchers.Main) {
            logD("发送Wi-Fi信息到壁挂炉失败")
            callbacks?.onSuccess(
                ResultBody.builder(
                    200,
                    "发送失败",
                    "",
                    false
                )
            )
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val successful = response.isSuccessful
        // The status is read and the response is closed on the OkHttp thread, so the body is
        // released even if the coroutine never runs.
        response.close()
        owner.lifecycleScope.launch(Dispatchers.Main) {
            // Any 2xx status counts as success: 204 gives true, while 500 gives false.
            if (successful) {
                logD("发送Wi-Fi信息到壁挂炉成功")
                callbacks?.onSuccess(
                    ResultBody.builder(
                        200,
                        "发送成功",
                        "",
                        true
                    )
                )
            } else {
                logD("发送Wi-Fi信息到壁挂炉失败")
                callbacks?.onSuccess(
                    ResultBody.builder(
                        200,
                        "发送失败",
                        "",
                        false
                    )
                )
            }
        }
    }
}
