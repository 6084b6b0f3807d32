/*
 * A countdown that registers itself as an observer of the given lifecycle owner and stops when
 * that owner is destroyed. Each tick passes the raw remaining milliseconds to one listener, and a
 * day, hour, minute, second and millisecond split, formatted by formatNum, to another. When the
 * countdown finishes it calls the end listener, and the setters return this so they can be
 * chained.
 */
package com.zenbetor.app.component.countdown

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

open class LifecycleCountDownTimer @JvmOverloads constructor(
    owner: LifecycleOwner,
    millisInFuture: Long,
    countDownInterval: Long = 1000
) : CountDownTimer(millisInFuture, countDownInterval), DefaultLifecycleObserver {

    private var onCountdownEndListener: (() -> Unit)? = null
    private var onCountDownTimerListener: ((String, String, String, String, String) -> Unit)? = null
    private var onTickListener: ((Long) -> Unit)? = null

    init {
        owner.lifecycle.addObserver(this)
    }

    fun setOnTickListener(listener: (Long) -> Unit): LifecycleCountDownTimer {
        onTickListener = listener
        return this
    }

    fun setOnCountdownEndListener(listener: () -> Unit): LifecycleCountDownTimer {
        onCountdownEndListener = listener
        return this
    }

    fun setOnCountDownTimerListener(
        listener: (String, String, String, String, String) -> Unit
    ): LifecycleCountDownTimer {
        onCountDownTimerListener = listener
        return this
    }

    override fun onTick(millisUntilFinished: Long) {
        onTickListener?.invoke(millisUntilFinished)

        // Each unit takes the remainder left by the larger unit; for example, 90061001 ms splits
        // into 1 day, 1 hour, 1 minute, 1 second and 1 ms.
        val day = (millisUntilFinished / (1000 * 60 * 60 * 24)).toInt()
        val hour = ((millisUntilFinished % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)).toInt()
        val minute = ((millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60)).toInt()
        val second = ((millisUntilFinished % (1000 * 60)) / 1000).toInt()
        val millis = (millisUntilFinished % 1000).toInt()

        onCountDownTimerListener?.invoke(
            formatNum(day),
            formatNum(hour),
            formatNum(minute),
            formatNum(second),
            formatNum(millis)
        )
    }

    override fun onFinish() {
        onCountdownEndListener?.invoke()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregisters from the destroyed owner, then calls the base class stop().
        owner.lifecycle.removeObserver(this)
        super.stop()
    }

}
