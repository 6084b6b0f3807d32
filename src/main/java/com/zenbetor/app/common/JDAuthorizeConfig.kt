/*
 * Fixed authorization constants; PlatformSdkCore sends state with the user's authorize request.
 */
package com.zenbetor.app.common

/**
 * 京东智能云授权参数（appKey、回调地址、state）
 */
object JDAuthorizeConfig {
    const val appKey = "zenbetor_app"
    const val redirectUri = "https://smartcloud.jd.example/redirect"
    const val state = "zenbetor"
}
