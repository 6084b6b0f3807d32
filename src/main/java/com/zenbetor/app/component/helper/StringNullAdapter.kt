/*
 * Gson adapter that reads JSON null, or a missing reader, as an empty string. When writing, it
 * emits a null value as JSON null.
 */
package com.zenbetor.app.component.helper

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * String型适配器，当后端为null时解析为空字符串
 */
class StringNullAdapter : TypeAdapter<String>() {
    override fun read(data: JsonReader?): String {
        if (data?.peek() == JsonToken.NULL) {
            data.nextNull()
            return ""
        }

        // nextString also accepts a JSON number and returns its text.
        return if (data != null) data.nextString() ?: "" else ""
    }

    override fun write(out: JsonWriter?, value: String?) {
        if (value == null) {
            out?.nullValue()
            return
        }

        out?.value(value)
    }
}
