/*
 * Room converter storing a String list as a JSON string; null or empty lists are written as an
 * empty string, which reads back as an empty list.
 */
package com.zenbetor.app.component.arch

import androidx.room.TypeConverter
import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.helper.TextHelper

class StringTypeConverter {

    @TypeConverter
    fun from(value: List<String>?): String {
        return if (null == value || value.isEmpty()) "" else JSONHelper.toJson(value)
    }

    @TypeConverter
    fun to(value: String?): List<String> {
        return if (TextHelper.isNotEmpty(value)) JSONHelper.fromJsonToArray(value, String::class.java) else listOf()
    }
}
