/*
 * Models a whole push payload with Body and Extra nested inside it, and Gson fills it from the
 * JSON string. The defaults cover absent keys, and parceling flattens the nested objects into one
 * stream.
 */
package com.zenbetor.app.notification

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NotificationMessage(
    @SerializedName("agoo_msg_id")
    val agooMsgId: String = "",

    @SerializedName("body")
    val body: Body = Body(),

    @SerializedName("display_type")
    val displayType: String = "",

    @SerializedName("extra")
    val extra: Extra = Extra(),

    @SerializedName("msg_id")
    val msgId: String = ""
) : Parcelable {

    /**
     * The stream holds agooMsgId, then the seven body strings, then displayType, then the four
     * extra strings, then msgId.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(agooMsgId)
        body.writeToParcel(dest, flags)
        dest.writeString(displayType)
        extra.writeToParcel(dest, flags)
        dest.writeString(msgId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationMessage> =
            object : Parcelable.Creator<NotificationMessage> {
                // The nested creators are called at the same points as on writing, and each reads
                // exactly the fields it wrote. Reordering any step would shift every later value.
                override fun createFromParcel(source: Parcel): NotificationMessage {
                    return NotificationMessage(
                        source.readString()!!,
                        Body.CREATOR.createFromParcel(source),
                        source.readString()!!,
                        Extra.CREATOR.createFromParcel(source),
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<NotificationMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
