/*
 * Creates a ViewModel for an activity or fragment through AndroidViewModelFactory, passing the
 * host as the LifecycleOwner. Each call builds a new instance without going through a
 * ViewModelStore, and calls off the main thread throw before anything is created.
 */
@file:JvmName("ViewModelCreatorKt")

package com.zenbetor.app.component.arch

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.MutableCreationExtras

inline fun <reified T : ViewModel> FragmentActivity.createViewModels(tClass: Class<T>): T {
    if (Thread.currentThread() !== Looper.getMainLooper().thread) {
        throw RuntimeException("create ViewModel must call in mainThread!")
    }
    val extras = MutableCreationExtras()
    extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
    // The view model class needs a public constructor taking a LifecycleOwner or a public no-arg
    // one.
    return AndroidViewModelFactory(this).create(tClass, extras)
}

inline fun <reified T : ViewModel> Fragment.createViewModels(tClass: Class<T>): T {
    if (Thread.currentThread() !== Looper.getMainLooper().thread) {
        throw RuntimeException("create ViewModel must call in mainThread!")
    }
    val extras = MutableCreationExtras()
    extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
    return AndroidViewModelFactory(this).create(tClass, extras)
}
