/*
 * Sets up each page's window and content: it turns on edge-to-edge drawing, locks portrait
 * orientation, sets the bar colors, builds the page binding through onCreateViewBinding and then
 * calls onInitView followed by onInitData. On Android 15 and later, the page view is placed inside
 * the content container of a root layout. A listener on that root sizes the statusBar view to the
 * top system-bar inset and pads the content by all four insets. On older versions the page view is
 * set directly and the system fits it to the bars. The toolbar helpers install a MaterialToolbar
 * as the action bar, and its home item goes to the back dispatcher.
 */
package com.zenbetor.app.component.base

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.galbetia.viessmanndemo.databinding.ActivityBaseRootBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.color.MaterialColors
import com.zenbetor.app.component.helper.StatusBarHelper

/**
 * Base activity that creates the page's view binding and handles the status bar,
 * navigation bar and system bar insets.
 */
abstract class BaseActivity<V : ViewBinding> : AppCompatActivity(), IUiProvider {
    /**
     * Set in onCreate before onInitView runs, so subclasses can use it from onInitView onward;
     * reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: V

    /**
     * Inflated on first access, and only the Android 15+ branches touch it, so older versions
     * never inflate this layout.
     */
    private val rootViewBinding: ActivityBaseRootBinding by lazy {
        ActivityBaseRootBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // 自行处理页面状态栏的颜色： setAppearanceLightStatusBars
        windowInsetsController.isAppearanceLightStatusBars = false

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // 强制竖屏

        setStatusBarColor(statusBarColor)
        // 需要设置导航栏的亮色模式的页面请自行设置
        setNavigationBarColor(0xFFFFFFFF.toInt())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            //去除系统默认的状态栏处理
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // For example, a top inset of 80 px makes the statusBar view 80 px tall and pads the
            // content 80 px from the top; the insets are returned unconsumed so child views still
            // receive them.
            rootViewBinding.root.setOnApplyWindowInsetsListener { _, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                rootViewBinding.statusBar.layoutParams.height = insets.top
                rootViewBinding.content.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                windowInsets
            }

            // The page view is added to content before setContentView, so the whole tree is
            // attached when insets are first dispatched.
            binding = onCreateViewBinding()
            rootViewBinding.content.addView(binding.root)
            setContentView(rootViewBinding.root)
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, true)
            binding = onCreateViewBinding()
            setContentView(binding.root)
            binding.root.setBackgroundColor(Color.WHITE)
        }

        // Runs after setContentView in both branches, so views are attached when subclass setup
        // starts.
        onInitView()
        onInitData()
    }

    // Android15沉浸式兼容
    override fun onResume() {
        super.onResume()
        // Repeats on every resume, replacing the inset listener set in onCreate with an identical
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            rootViewBinding.root.setOnApplyWindowInsetsListener { _, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                rootViewBinding.statusBar.layoutParams.height = insets.top
                rootViewBinding.content.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                windowInsets
            }
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, true)
            // Reads statusBarColor again on each resume, so an overridden getter that returns a
            // different value takes effect here.
            setStatusBarColor(statusBarColor)
        }
    }

    abstract fun onCreateViewBinding(): V

    open fun setAppearanceLightStatusBars(mode: Boolean) {
        StatusBarHelper.setAppearanceLightStatusBars(this@BaseActivity, mode)
    }

    open fun setStatusBarColor(statusBarColor: Int) {
        StatusBarHelper.translucent(this@BaseActivity, statusBarColor)
    }

    open fun setNavigationBarColor(navigationBarColor: Int) {
        window.navigationBarColor = navigationBarColor
    }

    open fun setToolbar(toolbar: MaterialToolbar) {
        setToolbar(toolbar, true)
    }

    open fun setToolbar(toolbar: MaterialToolbar, showHomeAsUp: Boolean) {
        setToolbar(toolbar, showHomeAsUp, true)
    }

    /**
     * 设置ToolBar
     *
     * @param toolbar       容器
     * @param showHomeAsUp  是否显示HomeAsUp
     * @param showTitle     是否显示Title
     */
    open fun setToolbar(toolbar: MaterialToolbar, showHomeAsUp: Boolean, showTitle: Boolean) {
        // Runs at once when called on the main thread and is posted to it otherwise, so it is safe
        // to call from a background thread.
        runOnUiThread {
            setSupportActionBar(toolbar)
            supportActionBar?.let {
                // The title is cleared even when shown; setTitle fills it in later.
                it.title = ""
                it.setDisplayShowTitleEnabled(showTitle)
                it.setDisplayHomeAsUpEnabled(showHomeAsUp)
            }
        }
    }

    /**
     * Does nothing until setToolbar has installed an action bar.
     */
    open fun setTitle(title: String) {
        supportActionBar?.let {
            it.title = title
        }
    }

    open fun setDisplayHomeAsUpEnabled(enable: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(enable)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Treats the toolbar's home (up) button as a back press, so any registered back
            // callbacks get it.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Resolves the theme's statusBarColor attribute and falls back to black when it is missing;
     * onCreate and onResume read it, and subclasses may override it.
     */
    open val statusBarColor: Int
        get() {
            return MaterialColors.getColor(this, android.R.attr.statusBarColor, Color.BLACK)
        }
}
