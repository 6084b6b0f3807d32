/*
 * Reads JSON numbers leniently. Null, blank and unparsable strings become 0, numeric strings
 * become BigDecimal, and JSON numbers stay lazily parsed. Writing passes the number through, or
 * writes null.
 */
package com.zenbetor.app.component.helper

import com.google.gson.TypeAdapter
import com.google.gson.internal.LazilyParsedNumber
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Number型适配器，当后端为null或空字符串时解析为0
 */
class NumberEmptyAdapter : TypeAdapter<Number>() {
    override fun read(data: JsonReader): Number {
        return when (data.peek()) {
            JsonToken.NULL -> {
                data.nextNull()
                0
            }
            JsonToken.STRING -> {
                val text = data.nextString()
                // A string such as " 12.5 " is trimmed to 12.5; text such as "abc" gives 0.
                if (text.isNullOrBlank()) 0 else text.trim().toBigDecimalOrNull() ?: 0
            }
            else -> LazilyParsedNumber(data.nextString())
        }
    }

    override fun write(out: JsonWriter, value: Number?) {
        if (value == null) out.nullValue() else out.value(value)
    }
}
