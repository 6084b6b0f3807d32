/*
 * Schedules one-shot or repeating callbacks with RxJava timers that subscribe on the io scheduler
 * and deliver on the Android main thread. The overloads that take a LifecycleOwner bind the
 * subscription through AutoDispose, so it ends with the owner's lifecycle and nothing is returned
 * to cancel it sooner. The overload without an owner returns the Disposable, and the caller must
 * dispose it to stop the ticks.
 */
package com.zenbetor.app.common

import androidx.lifecycle.LifecycleOwner
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object CountDownTimeTask {

    /**
     * Fixes the unit to milliseconds and forwards to the overload below, so a delay of 500 fires
     * after half a second.
     */
    @JvmStatic
    fun startCountDownTimeTask(
        owner: LifecycleOwner,
        delay: Long,
        onCompleted: Runnable? = null,
    ) {
        startCountDownTimeTask(owner, delay, TimeUnit.MILLISECONDS, onCompleted)
    }

    @JvmStatic
    fun startCountDownTimeTask(
        owner: LifecycleOwner,
        delay: Long,
        unit: TimeUnit = TimeUnit.MILLISECONDS,
        onCompleted: Runnable? = null,
    ) {
        // Emits once after the delay. If the owner's lifecycle ends first, AutoDispose disposes
        // the timer and onCompleted never runs.
        Single.timer(delay, unit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
            .subscribe {
                onCompleted?.run()
            }
    }

    @JvmStatic
    fun startCountDownTimeTask(
        delay: Long,
        unit: TimeUnit = TimeUnit.MILLISECONDS,
        onTick: Consumer<Long>? = null,
    ): Disposable {
        // No lifecycle is attached, so ticks keep arriving on the main thread until the caller
        // disposes the returned subscription.
        return Observable.interval(delay, unit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onTick?.accept(it)
            }
    }

    @JvmStatic
    fun startCountDownTimeTask(
        owner: LifecycleOwner,
        delay: Long,
        unit: TimeUnit = TimeUnit.MILLISECONDS,
        onTick: Consumer<Long>? = null,
        onCompleted: Runnable? = null,
    ) {
        // Emits 0, 1, 2 and so on, one value per delay period, without end. doOnDispose sits
        // before the AutoDispose step so the lifecycle-triggered disposal reaches it and runs
        // onCompleted.
        Observable.interval(delay, unit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { onCompleted?.run() }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
            .subscribe({
                onTick?.accept(it)
            }, {
                // errors are ignored
            }, {
                onCompleted?.run()
            })
    }
}
