/*
 * Base ViewModel that keeps the LifecycleOwner it was built with and requests a garbage collection
 * once cleared.
 */
package com.zenbetor.app.component.arch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

open class BaseViewModel(
    lifecycleOwner: LifecycleOwner
) : ViewModel() {

    val lifecycleOwner: LifecycleOwner

    init {
        this.lifecycleOwner = lifecycleOwner
    }

    override fun onCleared() {
        super.onCleared()
        System.gc()
    }
}
