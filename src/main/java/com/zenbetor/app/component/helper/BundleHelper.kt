/*
 * Reads a Parcelable value or list from a Bundle by key. On API 33 (TIRAMISU) and later it uses
 * the class-typed getter, and before that the deprecated untyped one. Any exception is printed and
 * turned into null or an empty list.
 */
package com.zenbetor.app.component.helper

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.util.ArrayList

inline fun <reified T: Parcelable> Bundle.parcelable(key: String): T? {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION") getParcelable<T>(key)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

inline fun <reified T: Parcelable> Bundle.parcelableArrayList(key: String): ArrayList<T> {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A missing key gives null, and casting null to the non-null list type throws, so a
            // missing key also ends in an empty list.
            getParcelableArrayList(key, T::class.java) as ArrayList<T>
        } else {
            @Suppress("DEPRECATION") getParcelableArrayList<T>(key) as ArrayList<T>
        }
    } catch (e: Exception) {
        e.printStackTrace()
        arrayListOf()
    }
}
