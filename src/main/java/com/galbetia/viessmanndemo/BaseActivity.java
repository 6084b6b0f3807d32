/*
 * Builds the shared screen frame that subclasses fill: onCreate inflates a base layout, inserts
 * the subclass layout named by getContentLayoutRes into its container, and fills the toolbar with
 * inflated title, logo, right-side and back views. Subclasses then show, hide or wire those views
 * through the setters below. On API 35 and above the window draws behind the system bars, and an
 * insets listener sizes the status bar spacer and pads the content by the bar insets; below that
 * the content view uses fitsSystemWindows instead. onResume repeats the status bar and insets
 * setup. The toolbar views exist only once onCreate has run, so subclasses must call the setters
 * after super.onCreate.
 */
package com.galbetia.viessmanndemo;

import android.graphics.Color;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.galbetia.viessmanndemo.databinding.ActivityBaseBinding;
import com.google.android.material.color.MaterialColors;
import com.zenbetor.app.component.helper.StatusBarHelper;

public abstract class BaseActivity extends SuperBaseActivity {

    /**
     * Found in the base layout by id; the title, logo, right and back views below are inflated and
     * added to it in onCreate.
     */
    public Toolbar toolbar;
    public ImageView logoImg;
    public LinearLayout root;
    protected ImageView back;
    /**
     * Unlike the other toolbar views, this one is not attached in onCreate;
     * setDisplayHomeAsUpEnabled(View.OnClickListener) attaches it on first use.
     */
    protected ImageView back2;
    public TextView title;
    public TextView left;
    public TextView title2;
    public TextView right;
    public ImageView right3;
    public LinearLayout right2;

    /**
     * Kept so onResume can reinstall the insets listener on the same root, spacer and content
     * views.
     */
    private ActivityBaseBinding rootViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolves the theme's status bar color attribute and falls back to black if the theme
        // does not define it.
        int statusBarColor = MaterialColors.getColor(this, android.R.attr.statusBarColor, Color.BLACK);
        StatusBarHelper.translucent(this, statusBarColor);
        getWindow().setNavigationBarColor(Color.WHITE);
        // Inflated before setContentView so the insets listener can be attached to its root first
        // on API 35 and above.
        rootViewBinding = ActivityBaseBinding.inflate(getLayoutInflater());
        //兼容android 15
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // 适配WindowInsets，避免界面被状态栏和导航栏遮挡
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            // For example, bar insets of top 63 px and bottom 48 px set the spacer height to 63
            // and pad the content by 63 on top and 48 on the bottom. The insets are returned
            // unconsumed, so child views still receive them.
            rootViewBinding.getRoot().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    ViewGroup.LayoutParams lp = rootViewBinding.statusBar.getLayoutParams();
                    lp.height = systemBars.top;
                    rootViewBinding.content.setPadding(systemBars.left,
                            systemBars.top,
                            systemBars.right,
                            systemBars.bottom);
                    return insets;
                }
            });
            setContentView(rootViewBinding.getRoot());
        } else {
            setContentView(rootViewBinding.getRoot());
            // Below API 35 the content view reserves room for the system bars itself, so no
            // listener is needed.
            rootViewBinding.content.setFitsSystemWindows(true);
        }
        root = rootViewBinding.content;
        // The subclass layout is inflated without a parent, so its root's own layout attributes
        // are ignored and it is set to fill the container in both directions.
        rootViewBinding.containerBase
                .addView(getLayoutInflater().inflate(getContentLayoutRes(), null), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Found only after setContentView, so the base layout must contain a view with this id.
        toolbar = findViewById(R.id.tool_bar);
        // Clearing the navigation icon and its start inset lets the custom views start at the
        // toolbar's edge.
        toolbar.setNavigationIcon(null);
        toolbar.setContentInsetStartWithNavigation(0);

        // Inflating against the toolbar without attaching gives each view layout params parsed
        // from its layout file; they are attached by the addView calls below.
        logoImg = (ImageView) LayoutInflater.from(this).inflate(R.layout.toolbar_center_title_img, toolbar, false);
        left = (TextView) LayoutInflater.from(this).inflate(R.layout.toolbar_left_title, toolbar, false);// get标题
        title = (TextView) LayoutInflater.from(this).inflate(R.layout.toolbar_center_title, toolbar, false);// get标题
        title2 = (TextView) LayoutInflater.from(this).inflate(R.layout.toolbar_left_title, toolbar, false);// get标题
        right = (TextView) LayoutInflater.from(this).inflate(R.layout.toolbar_right_title, toolbar, false);// get标题
        right3 = (ImageView) LayoutInflater.from(this).inflate(R.layout.toolbar_right_title3, toolbar, false);
        right2 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.toolbar_right_title2, toolbar, false);
        back = (ImageView) LayoutInflater.from(this).inflate(R.layout.toolbar_left_back, toolbar, false);
        back2 = (ImageView) LayoutInflater.from(this).inflate(R.layout.toolbar_left_back2, toolbar, false);

        // Views are added in this order, and back2 is left out.
        toolbar.addView(left);
        toolbar.addView(title);
        toolbar.addView(title2);
        toolbar.addView(logoImg);
        toolbar.addView(right2);
        toolbar.addView(right3);
        toolbar.addView(right);
        toolbar.addView(back);

        // Only left and right are hidden here; the other views keep the visibility set in their
        // layout files.
        left.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on every resume, so the status bar color and the insets listener are
        // applied again, and the new listener replaces the earlier one. The content view is not
        // set again here.
        int statusBarColor = MaterialColors.getColor(this, android.R.attr.statusBarColor, Color.BLACK);
        StatusBarHelper.translucent(this, statusBarColor);
        //兼容android 15
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // 适配WindowInsets，避免界面被状态栏和导航栏遮挡
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            rootViewBinding.getRoot().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    ViewGroup.LayoutParams lp = rootViewBinding.statusBar.getLayoutParams();
                    lp.height = systemBars.top;
                    rootViewBinding.content.setPadding(systemBars.left,
                            systemBars.top,
                            systemBars.right,
                            systemBars.bottom);
                    return insets;
                }
            });
        } else {
            rootViewBinding.content.setFitsSystemWindows(true);
        }
    }

    /**
     * Layout resource that onCreate inflates into the base container.
     */
    protected abstract int getContentLayoutRes();

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        this.title.setText(title);
        this.title.setVisibility(View.VISIBLE);
        title2.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        this.title.setText(titleId);
        this.title.setVisibility(View.VISIBLE);
        title2.setVisibility(View.GONE);
    }

    /**
     * Null or empty text hides the right view; the text is still written, so the old label is
     * cleared too.
     */
    public void setRight(CharSequence right) {
        if (TextUtils.isEmpty(right)) {
            this.right.setText(right);
            this.right.setVisibility(View.GONE);
        } else {
            this.right.setText(right);
            this.right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The size goes to TextView.setTextSize, which reads it as sp, and it is applied only when the
     * text is non-empty.
     */
    public void setRight(CharSequence right, int size) {
        if (TextUtils.isEmpty(right)) {
            this.right.setText(right);
            this.right.setVisibility(View.GONE);
        } else {
            this.right.setText(right);
            this.right.setVisibility(View.VISIBLE);
            this.right.setTextSize(size);
        }
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setRightVisiable(int visiable) {
        right.setVisibility(visiable);
    }

    public void setRightClickListener(View.OnClickListener clickListener) {
        right.setOnClickListener(clickListener);
    }

    /**
     * A resId of -1 or a null listener hides the icon; otherwise resId becomes its background and
     * the listener handles taps.
     */
    public void setRight3(int resId, View.OnClickListener clickListener) {
        if (resId == -1 || clickListener == null) {
            right3.setVisibility(View.GONE);
        } else {
            right3.setVisibility(View.VISIBLE);
            right3.setBackgroundResource(resId);
            right3.setOnClickListener(clickListener);
        }
    }

    /**
     * When enabled, tapping the back view runs onBackPressed; when disabled, the view is hidden.
     */
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        if (enabled) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            back.setVisibility(View.GONE);
        }
    }

    /**
     * 自定义回退按钮点击
     */
    public void setDisplayHomeAsUpEnabled2(View.OnClickListener clickListener) {
        // Uses the same back view as setDisplayHomeAsUpEnabled(boolean), but with the caller's
        // handler; a null listener hides it.
        if (clickListener != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(clickListener);
        } else {
            back.setVisibility(View.GONE);
        }
    }

    public void setDisplayHomeAsUpEnabled(View.OnClickListener onClickListener) {
        // The parent check keeps back2 from being added a second time, since Android rejects a
        // view that already has a parent with an IllegalStateException.
        if (back2.getParent() == null) {
            toolbar.addView(back2);
        }
        back2.setVisibility(View.VISIBLE);
        back2.setOnClickListener(onClickListener);
    }

    public void show() {
        toolbar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // For the home item, the superclass gets the first chance to handle it; if it does not,
        // the screen goes back. Either way the event counts as consumed.
        if (item.getItemId() == android.R.id.home) {

            if (!super.onOptionsItemSelected(item)) {
                onBackPressed();
            }
            return true;

        }
        return super.onOptionsItemSelected(item);

    }
}
