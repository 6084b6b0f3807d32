/*
 * Asks the server for a boiler's bind status by POSTing the device id as a form field, with the
 * stored access token, through the shared client without blocking. OkHttp runs its callbacks on a
 * background thread, so each outcome is handed back into the owner's lifecycle scope. Bodies of
 * successful responses go to bindStatusResponse on Dispatchers.Default, and failures reach the
 * callbacks on Main.
 */
package com.zenbetor.app.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.Constant
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.data.db.TokenDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.HttpURLConnection

internal fun requestBoilerBindStatus(
    deviceId: String,
    owner: LifecycleOwner,
    callbacks: OnRequestCallbacks<BoilerDeviceRepository.BoilerDeviceState>?
) {
    val accessToken = TokenDatabase.with().accessToken
    val url = "${Constant.getBaseHost(0)}${"api/3/device/getDeviceStatus"}"
    val request = Request.Builder()
        .url(url)
        .header("Authorization", accessToken)
        .post(
            FormBody.Builder()
                .add("physicsId", deviceId)
                .build()
        )
        .build()
    BoilerDeviceRepository.HTTP_CLIENT.newCall(request).enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) {
            if (response.isSuccessful) {
                // A missing body becomes an empty string. string() reads the whole body and closes
                // it, so this branch needs no separate close.
                val json = response.body?.string() ?: ""
                owner.lifecycleScope.launch(Dispatchers.Default) {
                    bindStatusResponse(owner, json, callbacks)
                }
            } else {
                // Closed explicitly because the body is never read on this branch.
                response.close()
                // Any unsuccessful status is reported as HTTP_UNAUTHORIZED with a fixed message,
                // whatever code the server actually sent.
                owner.lifecycleScope.launch(Dispatchers.Main) {
                    callbacks?.onFailure(
                        ResponseException.builder(
                            HttpURLConnection.HTTP_UNAUTHORIZED,
                            "获取壁挂炉绑定状态失败"
                        )
                    )
                }
            }
        }

        // Network-level IOExceptions, such as a lost connection, go to bindStatusFailure on Main.
        override fun onFailure(call: Call, e: IOException) {
            owner.lifecycleScope.launch(Dispatchers.Main) {
                bindStatusFailure(callbacks)
            }
        }
    })
}
