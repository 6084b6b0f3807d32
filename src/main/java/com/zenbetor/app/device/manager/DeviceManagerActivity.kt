/*
 * Hosts the device management screen. onInitView sets up the toolbar and places
 * DeviceManagerFragment into the binding's container through a lazily created fragment navigator.
 * The options menu adds an entry that routes to DeviceBindActivity.
 */
package com.zenbetor.app.device.manager

import android.view.Menu
import android.view.MenuItem
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.helper.createFragmentNavigator
import com.zenbetor.app.component.router.RouteHelper
import com.zenbetor.app.device.config.bind.DeviceBindActivity

/**
 * 设备管理页面
 * @see com.zenbetor.app.device.manager.DeviceManagerFragment
 */
class DeviceManagerActivity : BaseActivity<ActivityFragmentContainerBinding>() {
    /**
     * 创建Fragment导航器
     */
    private val fragmentNavigator by lazy {
        // Built on first access, which is the replace call in onInitView.
        createFragmentNavigator()
    }

    /**
     * 创建ViewBinding
     */
    override fun onCreateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    /**
     * 初始化View
     */
    override fun onInitView() {
        // 设置标题栏
        setToolbar(binding.toolbar)
        // The title is assigned after setToolbar, so it is applied to the toolbar that is already
        // installed.
        binding.toolbar.title = "设备管理"
        // 加载页面内容
        fragmentNavigator.replace(
            binding.container.id, DeviceManagerFragment::class.java
        ).commitAllowingStateLoss()
    }

    /**
     * 创建操作栏菜单
     * @param menu 菜单项
     * @return True 执行
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // 为菜单Item绑定View布局
        menu?.let {
            // A null menu is skipped; super's return value still decides whether the menu is
            // shown.
            menuInflater.inflate(R.menu.menu_device_manager, it)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * 监听操作栏Item点击事件
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // 处理添加设备点击事件
        if (item.itemId == R.id.device_manager_add) {
            // Opens the bind screen with the integer extra "mode" set to 0.
            RouteHelper.default.with(this, DeviceBindActivity::class.java)
                .withInt("mode", 0)
                .navigation()
            // Returning true consumes the click, so super only handles other item ids.
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
