/*
 * Creates BaseViewModel instances through AndroidViewModelFactory, handing it the lifecycle owner
 * both in its constructor and in CreationExtras under its owner key. Creation is allowed only on
 * the main thread.
 */
package com.zenbetor.app.component.arch;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

public class ViewModelCore {

    /**
     * @see #createViewModels(LifecycleOwner, Class)
     */
    public static <T extends BaseViewModel> T createViewModels(Fragment fragment, Class<T> modelClass) {
        // Uses the fragment's view lifecycle owner, so this overload works only while the fragment
        // has a view; getViewLifecycleOwner throws IllegalStateException otherwise.
        return createViewModels(fragment.getViewLifecycleOwner(), modelClass);
    }


    /**
     * 为 Activity 或 Fragment 创建 ViewModel
     */
    public static <T extends BaseViewModel> T createViewModels(LifecycleOwner lifecycleOwner, Class<T> modelClass) {

        // Off the main looper thread this throws a RuntimeException instead of creating anything.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("create ViewModel must call in mainThread!");
        }
        //通过CreationExtras传递lifecycleOwner
        MutableCreationExtras creationExtras = new MutableCreationExtras();
        creationExtras.set(AndroidViewModelFactory.getLIFECYCLE_OWNER_KEY(), lifecycleOwner);
        return new AndroidViewModelFactory(lifecycleOwner).create(modelClass, creationExtras);
    }

}
