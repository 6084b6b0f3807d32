/*
 * A Retrofit call adapter factory that claims only Observable return types and returns null for
 * the rest, so Retrofit moves on to other factories. For an Observable it takes the next factory
 * registered after this one and wraps that adapter, so emissions and errors reach subscribers on
 * the given scheduler.
 */
package com.zenbetor.app.component.network.adapter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * 自定义 CallAdapterFactory，用于将结果回调切换到指定线程
 *
 * @param scheduler 指定观察结果的线程
 */
class ObserveOnMainCallAdapterFactory(
    val scheduler: Scheduler
) : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // 只处理 Observable 类型
        if (getRawType(returnType) != Observable::class.java) {
            return null
        }

        // 获取后续的 CallAdapter
        val adapter = retrofit.nextCallAdapter(this, returnType, annotations)
                as CallAdapter<Any, Observable<*>>

        // 返回一个包装后的 CallAdapter，将结果切换到 scheduler 线程
        return object : CallAdapter<Any, Any> {
            override fun responseType(): Type = adapter.responseType()

            override fun adapt(call: Call<Any>): Any {
                // 获取原始的 Observable 并在 scheduler 上观察
                val observable = adapter.adapt(call)
                // observeOn moves only the downstream observation, and the call itself still runs
                // wherever the wrapped adapter places it.
                return observable.observeOn(scheduler) // 切换到 scheduler 线程
            }
        }
    }
}
