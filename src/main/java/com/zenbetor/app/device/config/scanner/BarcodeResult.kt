/*
 * Carries a scanned value's type code and text across Parcel boundaries, and its companion builds
 * JSON strings for wifi, text and url QR payloads.
 */
package com.zenbetor.app.device.config.scanner

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONObject

data class BarcodeResult(val valueType: Int = 0, val content: String = "") : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeResult> = object : Parcelable.Creator<BarcodeResult> {
            override fun createFromParcel(parcel: Parcel): BarcodeResult {
                // Reads in the order writeToParcel writes, int first and then string; the !!
                // throws if the string read back is null.
                return BarcodeResult(parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<BarcodeResult?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun wifi(ssid: String, password: String, encryptionType: Int): String {
            val wifiQR = JSONObject()
            wifiQR.put("ssid", ssid)
            wifiQR.put("password", password)
            wifiQR.put("encryptionType", encryptionType)
            return wifiQR.toString()
        }

        @JvmStatic
        fun text(text: String): String {
            val textQR = JSONObject()
            textQR.put("text", text)
            return textQR.toString()
        }

        @JvmStatic
        fun url(title: String, url: String): String {
            val urlQR = JSONObject()
            urlQR.put("title", title)
            urlQR.put("url", url)
            return urlQR.toString()
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(valueType)
        parcel.writeString(content)
    }
}
