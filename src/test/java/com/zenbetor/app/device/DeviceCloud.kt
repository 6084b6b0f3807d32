package com.zenbetor.app.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.zenbetor.app.auth.CloudTestSupport
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.Constant
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.data.db.TokenDatabase
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.cloud.CloudServer

/**
 * The device tests' way to the cloud stand-in (the run's one server, whose address the app reads from
 * app.cloud.host) and a signed-in user with a family, as the sign-in and family screens leave them.
 */
object DeviceCloud {

    private val users = AtomicInteger()
    private val http = OkHttpClient()

    /** The server, with the phone online (the app checks the active network before each request). */
    val server: CloudServer
        get() {
            val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
            return CloudTestSupport.cloud()
        }

    /** Signs a new user in (token stored where ClientRequest reads it) and gives them a family. */
    fun signIn(): String {
        server
        val phone = "1390000" + (1000 + users.incrementAndGet() + (System.nanoTime() % 5000).toInt())
        post("stub/user", "phone" to phone, "password" to "pass1234", "name" to "tester")
        val login = post("user/login", "phone" to phone, "password" to "pass1234")
        val token = Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(login)!!.groupValues[1]
        TokenDatabase.with().save(token, "")
        post("api/family/add", "familyName" to "我的家")
        return token
    }

    /** A form post as the device or another screen would make it; answers the body. */
    fun post(path: String, vararg params: Pair<String, Any>): String {
        val form = FormBody.Builder().apply { params.forEach { add(it.first, it.second.toString()) } }.build()
        val request = Request.Builder().url(Constant.getBaseHost(0) + path).post(form)
            .header("Authorization", TokenDatabase.with().getAccessToken()).build()
        return http.newCall(request).execute().use { it.body!!.string() }
    }

    /** The "data" text of a stand-in answer. */
    fun data(answer: String): String = com.zenbetor.app.component.helper.JSONHelper.getValue(answer, "data")

    /** A device of this product code that came online over BLE and was bound through bindPath; answers its id. */
    fun bindOverBle(code: String, mac: String, bindPath: String): String {
        val id = data(post("stub/bleOnline", "code" to code, "mac" to mac))
        post(bindPath, "deviceId" to id)
        return id
    }
}

/** A screen that stays resumed while the request runs. */
class TestOwner : LifecycleOwner {
    private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    override val lifecycle: Lifecycle get() = registry
}

/** Callbacks that a test waits on: the main looper runs until the answer is delivered. */
class Await<T> : OnRequestCallbacks<T> {
    var data: T? = null
    var error: ResponseException? = null
    private var done = false

    override fun onSuccess(data: T) {
        this.data = data
        done = true
    }

    override fun onFailure(e: ResponseException) {
        error = e
        done = true
    }

    fun get(): Await<T> {
        val end = System.currentTimeMillis() + 15_000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        check(done) { "no answer from the stand-in" }
        return this
    }
}

fun <T> await(call: (Await<T>) -> Unit): Await<T> = Await<T>().also(call).get()
