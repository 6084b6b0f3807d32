/*
 * Room converter mapping Date to epoch milliseconds; null columns read as null, and null dates are
 * written as 0.
 */
package com.zenbetor.app.component.arch

import androidx.room.TypeConverter
import java.util.Date

class DateTypeConverter {

    @TypeConverter
    fun from(value: Long?): Date? {
        return if (value == null) null else Date(value)
    }

    @TypeConverter
    fun to(date: Date?): Long {
        return date?.time ?: 0L
    }
}
