/*
 * Supplies ViewPager2 pages from a list of OnFragmentController entries, each giving a fragment
 * and a title. setDataChanged replaces the list and refreshes the pager. Item ids come from each
 * entry's identity hash, so FragmentStateAdapter keeps the fragments whose entry objects survive a
 * replacement. The adapter watches the host lifecycle and empties the list on destroy.
 */
package com.zenbetor.app.component.adapter

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder

class FragmentPageAdapter : FragmentStateAdapter, DefaultLifecycleObserver {

    private val currentList: MutableList<OnFragmentController> = mutableListOf()

    constructor(activity: FragmentActivity) : this(activity.supportFragmentManager, activity.lifecycle)
    constructor(fragment: Fragment) : this(fragment.childFragmentManager, fragment.lifecycle)

    /**
     * Both other constructors route here, so every adapter registers as an observer of the host
     * lifecycle and gets onDestroy.
     */
    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(fragmentManager, lifecycle) {
        lifecycle.addObserver(this)
    }

    fun setDataChanged(vararg dataChanged: OnFragmentController): FragmentPageAdapter {
        return setDataChanged(dataChanged.asList())
    }

    fun setDataChanged(dataChanged: List<OnFragmentController>): FragmentPageAdapter {
        currentList.clear()
        currentList.addAll(dataChanged)
        notifyDataSetChanged()
        return this
    }

    fun getPageTitle(position: Int): String {
        return currentList[position].createTitle()
    }

    fun getPageTitleArray(): List<String> {
        return currentList.map { it.createTitle() }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return currentList[position].createFragment()
    }

    /**
     * Ids follow the entry object, not its position: passing the same controller again keeps its
     * id, while an equal but distinct one gets a new id.
     */
    override fun getItemId(position: Int): Long {
        return System.identityHashCode(currentList[position]).toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return currentList.any { System.identityHashCode(it).toLong() == itemId }
    }

    /**
     * One view type per position stops RecyclerView from reusing a page's holder at another
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onViewDetachedFromWindow(holder: FragmentViewHolder) {
        if (holder.itemView is FrameLayout) {
            (holder.itemView as FrameLayout).removeAllViews()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        currentList.clear()
    }

}
