/*
 * Converts between JSON text and objects with Gson, and reads single keys with org.json. Every
 * Gson call builds a new instance through jsonConverter, so all methods share its settings, such
 * as upper camel case field names. Where TextHelper judges the input empty, the readers return
 * null, an empty list, an empty string or false without parsing; getJsonElement has no such check.
 */
package com.zenbetor.app.component.helper

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.internal.GsonTypes
import java.lang.reflect.ParameterizedType
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

@Suppress("unused")
object JSONHelper {

    @JvmStatic
    fun <T> fromJson(json: String?, tClass: Class<T>): T? {
        if (TextHelper.isEmpty(json)) {
            return null
        }
        // Malformed text is not caught here, so Gson's parse exception reaches the caller.
        return jsonConverter().fromJson(json, tClass)
    }

    @JvmStatic
    fun <T> fromJsonToArray(json: String?, tClass: Class<T>): List<T> {
        if (TextHelper.isEmpty(json)) {
            return emptyList()
        }
        // Builds the runtime type ArrayList<T> so Gson keeps the element class: User.class gives a
        // list of User rather than of maps.
        val type: ParameterizedType = GsonTypes.newParameterizedTypeWithOwner(
            null, ArrayList::class.java, tClass
        )
        return try {
            jsonConverter().fromJson(json, type) as List<T>
        } catch (e: JsonIOException) {
            arrayListOf()
        }
    }

    /**
     * 对象序列化
     *
     * @param any Any?
     * @return String
     */
    @JvmStatic
    fun toJson(any: Any?): String {
        return jsonConverter().toJson(any) ?: ""
    }

    /**
     * 根据指定的Key，从JSON字符串中中获取对应的值
     *
     * @param json String?
     * @param key String
     * @return String
     */
    @JvmStatic
    fun getValue(json: String?, key: String): String {
        var value = ""
        if (json != null && !TextHelper.isEmpty(json)) {
            try {
                // optString gives "" for a missing key, and a parse failure is swallowed, leaving
                // "".
                value = JSONObject(json).optString(key)
            } catch (e: JSONException) {
            }
        }
        return value
    }

    /**
     * 根据指定的Key，从JSON字符串中中获取对应的JSONObject
     *
     * @param json String?
     * @param key String
     * @return JSONObject?
     */
    @JvmStatic
    fun getJSONObject(json: String?, key: String): JSONObject? {
        var data: JSONObject? = null
        if (json != null && !TextHelper.isEmpty(json)) {
            try {
                // The result is null when the key is missing, its value is not an object, or the
                // text does not parse.
                data = JSONObject(json).optJSONObject(key)
            } catch (e: JSONException) {
            }
        }
        return data
    }

    @JvmStatic
    fun getJsonElement(json: String?): JsonElement {
        return JsonParser.parseString(json ?: "")
    }

    /**
     * 检测JSON字符串是否合法
     *
     * @param json String?
     * @return Boolean
     */
    @JvmStatic
    fun isJsonValid(json: String?): Boolean {
        //空数据直接返回false
        if (TextHelper.isEmpty(json) || json == null) {
            return false
        }
        //使用Gson的JsonParser的parseString解析，解析失败返回false
        val element = try {
            // The parse alone can accept text such as a bare word, so the bracket and type checks
            // below decide: "abc" ends false, while "[1,2]" is true.
            JsonParser.parseString(json)
        } catch (ex: JsonParseException) {
            return false
        }
        //检验结果，null直接返回false
        if (element == null) {
            return false
        }
        //正常String，"{"开头"}"结尾
        if (json.startsWith("{") && json.endsWith("}") && element.isJsonObject) {
            return true
        }
        //正常String，"["开头"]"结尾
        if (json.startsWith("[") && json.endsWith("]") && element.isJsonArray) {
            return true
        }
        // Text that parsed but is not a bracketed object or array is reported invalid.
        return false
    }

    @JvmStatic
    fun isJsonObject(json: String?): Boolean {
        // Only the first and last characters are checked and nothing is parsed, so "{oops}"
        // returns true.
        return json != null && TextHelper.isNotEmpty(json) && json.startsWith("{") && json.endsWith("}")
    }

    @JvmStatic
    fun isJsonArray(json: String?): Boolean {
        return json != null && TextHelper.isNotEmpty(json) && json.startsWith("[") && json.endsWith("]")
    }

    /**
     * 获取Gson序列器
     *
     * @return Gson
     */
    @JvmStatic
    fun jsonConverter(): Gson {
        return GsonBuilder().apply {
            // These adapters match only properties declared exactly as String or Number; Int or
            // Double properties keep Gson's defaults.
            registerTypeAdapter(String::class.java, StringNullAdapter())
            registerTypeAdapter(Number::class.java, NumberEmptyAdapter())
            // A property userName is read and written under the key "UserName".
            setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
            enableComplexMapKeySerialization()
            disableInnerClassSerialization()
            // Characters such as < and = stay literal instead of becoming unicode escapes.
            disableHtmlEscaping()
            // Null properties are written as "Key": null instead of being left out.
            serializeNulls()
        }.create()
    }

}
