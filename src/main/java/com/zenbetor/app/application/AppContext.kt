package com.zenbetor.app.application

import android.app.Application
import com.arialyy.aria.core.Aria
import com.baidu.location.LocationClient
import com.galbetia.application.MyApplication
import com.galbetia.service.LocService
import com.galbetia.utils.SPUtils
import com.zenbetor.app.auth.AuthActivity
import com.zenbetor.app.component.ApplicationWrapper
import com.zenbetor.app.component.router.OnRouterInterceptor
import com.zenbetor.app.component.router.RouteHelper
import com.zenbetor.app.repository.auth.AuthTaskCore
import com.zenbetor.app.repository.data.db.UserDatabase
import com.zenbetor.app.repository.worker.UpdateTaskHelper

/**
 * The app's Application: registers the application-wide helpers at start-up and holds the state the
 * device-adding screens share.
 */
class AppContext : Application() {

    companion object {
        /** The kind of device being added, set by the device selector. */
        @JvmField
        var ADD_DEVICE_TYPE = 0

        @JvmField
        var LINK_TEST_MODE = 0

        /** The failure the user picked after a new device failed to link. */
        @JvmField
        var ERR_TYPE_OF_NEW_DEVICE = ""
    }

    override fun onCreate() {
        super.onCreate()
        ApplicationWrapper.register(this)
        Aria.init(this)
        // The older screens read the context and, once the user agreed to the terms, the location service here.
        MyApplication.mApplicationContext = this
        if (SPUtils.getBooleanShareData(this, "userAgree", false)) {
            LocationClient.setAgreePrivacy(true)
            MyApplication.locService = LocService(this)
        }
        // Routes that need a login go to the login page while no token is stored.
        RouteHelper.getDefault().register(this, object : OnRouterInterceptor() {
            override fun isAuthToken() = UserDatabase.with().isAuthToken()
            override fun onAuthPageActivity() = AuthActivity::class.java
        })
        AuthTaskCore.register()
        UpdateTaskHelper.with().register(this)
    }
}
