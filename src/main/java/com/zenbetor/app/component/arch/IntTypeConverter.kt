/*
 * Room converter storing an Int list as a JSON string; null or empty lists become an empty string,
 * which reads back as an empty list.
 */
package com.zenbetor.app.component.arch

import androidx.room.TypeConverter
import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.helper.TextHelper

class IntTypeConverter {

    @TypeConverter
    fun from(value: List<Int>?): String {
        return if (null == value || value.isEmpty()) "" else JSONHelper.toJson(value)
    }

    @TypeConverter
    fun to(value: String?): List<Int> {
        return if (TextHelper.isNotEmpty(value)) JSONHelper.fromJsonToArray(value, Int::class.java) else listOf()
    }
}
