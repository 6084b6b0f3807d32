/*
 * Wraps one FragmentManager so screens can add, replace, show, hide, detach and remove fragments
 * and learn which fragment is current. Construction registers the navigator on the owner's
 * lifecycle. On create it installs itself as the manager's fragment factory, listens to back stack
 * changes and registers resume callbacks, and on destroy it removes the listener and callbacks.
 * One listener from setOnDestinationChangedListener is fed by both sources: the last BaseFragment
 * after each back stack change, and any resumed fragment, including those in child managers.
 */
package com.zenbetor.app.component.helper

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.galbetia.viessmanndemo.R
import com.zenbetor.app.component.base.BaseFragment
import kotlin.collections.ArrayDeque

class FragmentNavigator(lifecycle: Lifecycle, val fragmentManager: FragmentManager) : FragmentFactory(),
    DefaultLifecycleObserver, FragmentManager.OnBackStackChangedListener {

    private val callbacks = FragmentCallbacks()

    init {
        // If the lifecycle is already past CREATED, adding the observer dispatches onCreate at
        // once, so setup does not depend on when the navigator is built.
        lifecycle.addObserver(this)
    }

    /**
     * Returns an uncommitted transaction; the caller chains operations and commits it.
     */
    fun setCustomAnimations(
        enter: Int = 0, exit: Int = 0, popEnter: Int = 0, popExit: Int = 0
    ): FragmentTransaction = fragmentManager.beginTransaction().setCustomAnimations(enter, exit, popEnter, popExit)


    fun add(
        containerViewId: Int,
        tClass: Class<out BaseFragment<*>>,
        args: Bundle = Bundle.EMPTY,
        tag: String = "",
        enter: Int = R.anim.backstack_push_enter,
        exit: Int = R.anim.backstack_push_exit,
        popEnter: Int = R.anim.backstack_pop_enter,
        popExit: Int = R.anim.backstack_pop_exit
    ): FragmentTransaction {
        // The manager builds the fragment from its class through its factory, which onCreate sets
        // to this navigator; nothing is committed or put on the back stack here.
        return fragmentManager.beginTransaction().setCustomAnimations(
            enter, exit, popEnter, popExit
        ).add(containerViewId, tClass, args, tag)
    }

    fun replace(
        containerViewId: Int,
        tClass: Class<out BaseFragment<*>>,
        args: Bundle = Bundle.EMPTY,
        tag: String = "",
        enter: Int = 0,
        exit: Int = 0,
        popEnter: Int = 0,
        popExit: Int = 0
    ): FragmentTransaction {
        // Unlike add, no animation is applied by default, and every fragment already in the
        // container is removed before the new one is added.
        return fragmentManager.beginTransaction().setCustomAnimations(
            enter, exit, popEnter, popExit
        ).replace(containerViewId, tClass, args, tag)
    }

    fun findFragmentByTag(tag: String = ""): Fragment? {
        return fragmentManager.findFragmentByTag(tag)
    }

    fun show(tag: String = "") {
        val fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            // commitAllowingStateLoss lets this run after the host saved its state, though the
            // change can then be lost on restore; an unknown tag does nothing.
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        }
    }

    fun hide(tag: String = "") {
        val fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
        }
    }

    fun remove(tClass: Class<*>, onCompleted: () -> Unit = {}) {
        // Matching is by simple class name, so the first fragment in manager order with that name
        // is removed, even one from another package; onCompleted runs right after the commit is
        // scheduled, match or not.
        fragmentManager.fragments.firstOrNull { it.javaClass.simpleName == tClass.simpleName }
            ?.let { fragment ->
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        onCompleted()
    }

    fun remove(tag: String = "") {
        val fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    fun detach(tag: String = "") {
        val fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            fragmentManager.beginTransaction().detach(fragment).commitAllowingStateLoss()
        }
    }

    fun removeAll() {
        val fragments = fragmentManager.fragments
        if (fragments.isEmpty()) return
        for (fragment in fragments) {
            // Each fragment is removed in its own transaction rather than one shared transaction.
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    fun popBackStack() {
        fragmentManager.popBackStack()
    }

    fun getFragmentTransaction(): FragmentTransaction = fragmentManager.beginTransaction()

    private var onDestinationChangedListener: ((Fragment) -> Unit)? = null
    fun setOnDestinationChangedListener(listener: ((Fragment) -> Unit)) {
        onDestinationChangedListener = listener
        // The same listener is kept for back stack changes and handed to the resume callbacks, so
        // one navigation can call it twice.
        callbacks.setCallbacks(listener)
    }


    override fun onCreate(owner: LifecycleOwner) {
        fragmentManager.fragmentFactory = this
        fragmentManager.addOnBackStackChangedListener(this)
        // The true flag also reports fragments resumed in child fragment managers.
        fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        fragmentManager.removeOnBackStackChangedListener(this)
        fragmentManager.unregisterFragmentLifecycleCallbacks(callbacks)
        super.onDestroy(owner)
    }

    override fun onBackStackChanged() {
        // Only BaseFragment instances are kept, in the manager's order, and the last one is
        // reported; if there are none, nothing is reported.
        val fragmentChain = ArrayDeque<Fragment>()
        fragmentManager.fragments.forEach { fragment ->
            if (fragment is BaseFragment<*>) {
                fragmentChain.add(fragment)
            }
        }
        try {
            fragmentChain.lastOrNull()?.let { fragment ->
                onDestinationChangedListener?.invoke(fragment)
            }
        } catch (e: Exception) {
            // Exceptions from the listener are printed to standard output and not rethrown.
            println("Fragment栈异常${e.message}")
        }
    }

    private class FragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        private var onCallbacks: ((Fragment) -> Unit)? = null
        fun setCallbacks(callback: (Fragment) -> Unit) {
            onCallbacks = callback
        }

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            onCallbacks?.invoke(f)
        }
    }

}
