package com.zenbetor.app.component.arch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class AndroidViewModelFactory(val lifecycleOwner: LifecycleOwner) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Ignores extras and always uses the constructor's owner. Only a missing owner-taking
     * constructor falls back to a public no-arg constructor; errors from the constructor propagate.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Prefer a constructor taking the LifecycleOwner, fall back to the no-arg one
        val newInstance: Any? = try {
            modelClass.getConstructor(LifecycleOwner::class.java)
                .newInstance(lifecycleOwner)
        } catch (e: NoSuchMethodException) {
            super.create(modelClass)
        }
        // Unchecked cast.
        return newInstance as T
    }

    companion object {
        /**
         * create never reads this key.
         */
        object LifecycleOwnerKeyImpl : CreationExtras.Key<LifecycleOwner>

        @JvmStatic
        val LIFECYCLE_OWNER_KEY: CreationExtras.Key<LifecycleOwner> = LifecycleOwnerKeyImpl
    }
}
