/*
 * Hosts the family screens in one fragment container, choosing the first screen from an intent
 * extra and switching between a manager fragment and an editor fragment. The mode picks both the
 * fragment and the toolbar title, and the destination listener resets the title and menu button
 * whenever the shown fragment changes. A single menu item is visible only on the manager screen
 * and forwards edits to FamilyManagerFragment. The back gesture, the toolbar home button and the
 * back key all go through onBackClick.
 */
package com.zenbetor.app.family

import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.helper.FragmentNavigator
import com.zenbetor.app.component.helper.createFragmentNavigator
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks

class FamilyActivity : BaseActivity<ActivityFragmentContainerBinding>(), OnFragmentNavigationCallbacks, OnFamilyActionCallbacks {

    private val fragmentNavigator: FragmentNavigator by lazy {
        createFragmentNavigator(this)
    }

    /**
     * Written only in onInitData from the intent; the destination listener reads it to pick
     * between the new-family title and the family-info title for the editor.
     */
    var actionMode: Int = 0
        private set

    /**
     * Read by onPrepareOptionsMenu and changed only through onMenuChanged, which invalidates the
     * menu so the new value takes effect.
     */
    private var isShowMenuButton = false

    override fun onCreateViewBinding(): ActivityFragmentContainerBinding =
        ActivityFragmentContainerBinding.inflate(layoutInflater)

    override fun onInitView() {
        setToolbar(binding.toolbar)
        fragmentNavigator.setOnDestinationChangedListener {
            val show = it is FamilyManagerFragment
            onMenuChanged(show)

            if (show) {
                binding.toolbar.title = "家庭管理"
            } else {
                if (actionMode == MODE_CREATE_FAMILY)
                    binding.toolbar.title = "新建家庭"
                else
                    binding.toolbar.title = "家庭信息"
            }
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackClick()
        })
    }

    override fun onInitData() {
        // A missing extras bundle or key gives MODE_FAMILY_MANAGER; getInt's default of 0 has the
        // same value, so both cases open the manager.
        actionMode = intent?.extras?.getInt(EXTRAS_FAMILY_MODE) ?: MODE_FAMILY_MANAGER
        onNavigation(actionMode)
    }

    override fun onNavigation(mode: Int, args: Bundle) {
        when (mode) {
            MODE_FAMILY_MANAGER -> {
                onMenuChanged(true)
                binding.toolbar.title = "家庭管理"
                fragmentNavigator.replace(binding.container.id, FamilyManagerFragment::class.java)
                    .commitAllowingStateLoss()
            }

            MODE_FAMILY_EDITOR -> {
                onMenuChanged(false)
                binding.toolbar.title = "家庭信息"
                // The editor is added above the manager and recorded on the back stack, so popping
                // it returns to the manager.
                fragmentNavigator.add(binding.container.id, FamilyEditorFragment::class.java, args)
                    .addToBackStack("FamilyEditorFragment")
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }

            MODE_CREATE_FAMILY -> {
                onMenuChanged(false)
                binding.toolbar.title = "新建家庭"
                // Creating a family replaces the container without a back-stack entry, so the
                // editor is the only fragment. Any mode other than 0, 1 or 2 changes nothing.
                fragmentNavigator.replace(binding.container.id, FamilyEditorFragment::class.java)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.apply { menuInflater.inflate(R.menu.menu_confirm, this) }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.confirm)?.apply {
            title = "编辑"
            // The item is inflated in every mode but only shown while isShowMenuButton is true.
            isVisible = isShowMenuButton
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.confirm -> {
                // The button is hidden before the manager fragment is asked to start editing.
                onMenuChanged(false)
                onEditorClick()
                true
            }

            android.R.id.home -> {
                onMenuChanged(false)
                onBackClick()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onMenuChanged(isVisible: Boolean) {
        isShowMenuButton = isVisible
        invalidateOptionsMenu()
    }

    private fun onEditorClick() {
        // The last fragment in the manager's list is treated as the one on screen; clicks are
        // ignored unless it is FamilyManagerFragment.
        val fragment = fragmentNavigator.fragmentManager.fragments.lastOrNull()
        if (fragment != null && fragment is FamilyManagerFragment) fragment.onEditorClick()
    }

    private fun onBackClick() {
        val fragment = fragmentNavigator.fragmentManager.fragments.lastOrNull()
        if (fragment != null) {
            // An editor fragment handles leaving through toAuthActivity; the back stack is not
            // popped here.
            if (fragment is FamilyEditorFragment) {
                fragment.toAuthActivity()
            } else {
                // With the manager plus another fragment, the size is 2 and the top one is popped;
                // with the manager alone, the size is 1 and the activity finishes.
                if (fragmentNavigator.fragmentManager.fragments.size > 1)
                    fragmentNavigator.fragmentManager.popBackStack()
                else
                    fragment.requireActivity().finish()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick()
            // The back key is routed through onBackClick and returns false without calling super.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /** 家庭页面操作类型 */
        const val EXTRAS_FAMILY_MODE = "family_mode"

        /** 家庭管理页面 */
        const val MODE_FAMILY_MANAGER = 0x00

        /** 家庭编辑页面 */
        const val MODE_FAMILY_EDITOR = 0x01

        /** 新建家庭页面 */
        const val MODE_CREATE_FAMILY = 0x02
    }
}
