/*
 * Maps a JSON object to a mutable pair of deviceId and flag, which default to an empty string and
 * false.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

data class JDSmartSocketBindStatus(
        @SerializedName("deviceId")
        var deviceId: String? = "",
        @SerializedName("flag")
        var flag: Boolean? = false
)
