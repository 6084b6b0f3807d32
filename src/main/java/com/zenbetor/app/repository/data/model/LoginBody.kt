/*
 * Models a login response as read by Gson: an envelope with an API code, message, request id and
 * status code, wrapping a Data object that holds the token fields. The @SerializedName keys fix
 * the JSON names, including the snake_case token keys.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

data class LoginBody(
    @SerializedName("apiCode")
    val apiCode: String = "",
    @SerializedName("data")
    val `data`: Data = Data(),
    @SerializedName("message")
    val message: String = "",
    @SerializedName("requestId")
    val requestId: String = "",
    @SerializedName("statusCode")
    val statusCode: Int = 0
) {
    data class Data(
        @SerializedName("access_token")
        val accessToken: String = "",
        @SerializedName("expire_in")
        val expireIn: String = "",
        @SerializedName("id_token")
        val idToken: String = "",
        @SerializedName("refresh_token")
        val refreshToken: String = "",
        @SerializedName("scope")
        val scope: String = "",
        @SerializedName("token_type")
        val tokenType: String = ""
    )
}
