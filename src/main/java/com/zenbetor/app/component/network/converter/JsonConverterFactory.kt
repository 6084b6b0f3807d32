package com.zenbetor.app.component.network.converter

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Hands the raw response text to [transform] and returns its result, whatever body type the
 * service method declares.
 */
class JsonConverterFactory<T>(private val transform: (String) -> T) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> = Converter<ResponseBody, T> { body -> body.use { transform(it.string()) } }
}
