/*
 * Hosts the room screens in one container and picks the list or the editor from the intent's
 * action type. onInitData passes that mode to onNavigation, which swaps in the fragment and sets
 * the menu label. The destination listener keeps the label and title in step as fragments change.
 * The menu item forwards clicks to the last added fragment, and onSelectedResult returns a room to
 * the caller.
 */
package com.zenbetor.app.room

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.os.bundleOf
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.helper.FragmentNavigator
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.createFragmentNavigator
import com.zenbetor.app.repository.data.model.Room

class RoomActivity : BaseActivity<ActivityFragmentContainerBinding>(), OnFragmentNavigationCallbacks, OnRoomActionCallbacks {

    companion object {
        const val EXTRAS_ACTION_TYPE = "action_type"

        /** 普通展示  */
        const val MODE_DEFAULT = 0

        /** 新建房间  */
        const val MODE_CREATE = 1

        /** 编辑房间  */
        const val MODE_MODIFY = 2

        /** 选取房间  */
        const val MODE_SELECTOR = 3
    }

    /**
     * Set once in onInitData. MODE_SELECTOR hides the menu item, and every mode but MODE_DEFAULT
     * changes the list title.
     */
    private var actionType = MODE_DEFAULT

    private val fragmentNavigator: FragmentNavigator by lazy { createFragmentNavigator(this) }

    /**
     * onPrepareOptionsMenu reads this, so each change is followed by invalidateOptionsMenu.
     */
    private var menuText: String = "编辑"

    override fun onCreateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun onInitView() {
        setToolbar(binding.toolbar)
        fragmentNavigator.setOnDestinationChangedListener {
            if (it is RoomManagerFragment) {
                menuText = "编辑"
                invalidateOptionsMenu()
                binding.toolbar.title =
                    if (actionType == MODE_DEFAULT) "房间管理" else "选择设备要绑定的房间"
            }
            if (it is RoomEditorFragment) {
                menuText = "保存"
                invalidateOptionsMenu()
            }
        }
    }

    override fun onInitData() {
        // Missing extras fall back to an empty bundle, so the mode becomes MODE_DEFAULT and the
        // list is shown.
        val args = intent.extras ?: Bundle.EMPTY
        actionType = args.getInt(EXTRAS_ACTION_TYPE, MODE_DEFAULT)
        onNavigation(actionType, args)
    }

    override fun onTitleChanged(title: String) {
        binding.toolbar.setTitle(title)
    }

    override fun onSelectedResult(data: Room) {
        val intent = Intent().apply {
            putExtra("room_id", data.roomId)
        }
        // The caller receives the room under room_id with result code 200.
        setResult(200, intent)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_room, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.room_menu)?.apply {
            isVisible = actionType != MODE_SELECTOR
            title = menuText
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.room_menu) {
            // The last fragment in the manager counts as the visible one. If it is neither room
            // fragment, the click falls through to the default handling.
            val fragment = fragmentNavigator.fragmentManager.fragments.lastOrNull()
            if (fragment is RoomManagerFragment) {
                fragment.onMenuClick()
                return true
            }
            if (fragment is RoomEditorFragment) {
                fragment.onMenuClick()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNavigation(mode: Int, args: Bundle) {
        when (mode) {
            MODE_CREATE -> {
                menuText = "保存"
                invalidateOptionsMenu()
                // Create replaces the container with an editor that gets no arguments, so it
                // starts without a room.
                fragmentNavigator.replace(
                    binding.container.id,
                    RoomEditorFragment::class.java
                ).commitAllowingStateLoss()
            }

            MODE_MODIFY -> {
                menuText = "保存"
                invalidateOptionsMenu()
                // Modify adds the editor over the current screen with the intent's extras, so the
                // room to edit reaches it, and the entry can be popped off the back stack.
                fragmentNavigator.add(
                    binding.container.id,
                    RoomEditorFragment::class.java,
                    args
                ).addToBackStack("RoomEditorFragment")
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }

            MODE_DEFAULT, MODE_SELECTOR -> {
                menuText = "编辑"
                invalidateOptionsMenu()
                fragmentNavigator.replace(
                    binding.container.id,
                    RoomManagerFragment::class.java,
                    bundleOf("only_select_room" to (mode == MODE_SELECTOR))
                ).commitAllowingStateLoss()
            }
        }
    }
}
